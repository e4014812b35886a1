package com.frame.book.reader.mesh

/** Runs the reader's default back-press handling. */
internal class ExitReaderAction(
    private val reader: ActivityMeshReader,
) : () -> Unit {
    override fun invoke() {
        // Delegates to the default back handling instead of returning a result.
        callBackPressedSuper(reader)
    }
}
