package com.google.android.gms.internal.ads

/**
 * How the reader turns pages while a book is read aloud, as the stored code [a]: 0 the page stays,
 * 1 the page follows the voice, 2 the other turning mode of the listen settings; -1 means not
 * read from the settings yet.
 */
class qh0(@JvmField val a: Int)
