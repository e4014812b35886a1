package com.brivotor.frame.data

/**
 * The database under its function spelling, as some Kotlin callers write it.
 */
fun getAppDb(): AppDatabase = appDb
