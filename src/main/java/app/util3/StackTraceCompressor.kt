/*
 * Implementations return a shorter array of frames, made from the given one.
 */
package app.util3

/**
 * Shortens a stack trace whose frames repeat (deep recursion) before it is recorded.
 */
interface StackTraceCompressor {
  fun compressStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement>
}
