/*
 * Start, Loading and Failed are single objects compared by identity. Progress and Finished are
 * data classes, so events with equal fields are equal.
 */
package g5

/**
 * The steps of importing official book sources (IFengShenService.importAllBookSource and
 * importSelectBookSourceIds): started, loading, one source imported with the running count,
 * finished with the count, or failed.
 */
sealed class ImportEvent {
    object Start : ImportEvent()
    object Loading : ImportEvent()
    data class Progress(val id: String, val count: Int) : ImportEvent()
    data class Finished(val count: Int) : ImportEvent()
    object Failed : ImportEvent()
}
