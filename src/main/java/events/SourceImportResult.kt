package events

/** The outcome of a book-source import that the source manager reports. */
sealed class SourceImportResult {
    /** count sources were added. */
    class Added(val count: Int) : SourceImportResult()
}
