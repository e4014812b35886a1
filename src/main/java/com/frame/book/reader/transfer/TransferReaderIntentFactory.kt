/*
 * Builds an explicit Intent that starts ActivityTransferReader, with the reader as its Context.
 */
package com.frame.book.reader.transfer

import android.content.Intent

class TransferReaderIntentFactory(private val reader: ActivityTransferReader) : () -> Intent {
    override fun invoke(): Intent {
        return Intent(reader, ActivityTransferReader::class.java)
    }
}
