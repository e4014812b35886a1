package com.frame.book.reader.transfer

import com.frame.book.reader.transfer.CharsetType
import com.frame.book.reader.ActivityBaseReader

/**
 * The transfer reader is stored under its ActivityBaseReader type, so callers see only base-reader
 * members.
 */
class TransferReaderContext(reader: ActivityTransferReader, val charset: CharsetType) {
    val reader: ActivityBaseReader = reader
}
