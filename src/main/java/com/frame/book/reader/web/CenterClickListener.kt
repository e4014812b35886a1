/*
 * Holds a center-click handler that does nothing when invoked.
 */
package com.frame.book.reader.web

internal val onCenterClick: () -> Unit = {}
