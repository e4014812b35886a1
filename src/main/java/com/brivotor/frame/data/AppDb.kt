/*
 * The single AppDatabase, built lazily; Kotlin's lazy is synchronized by default, so concurrent
 * first uses get one instance.
 */
package com.brivotor.frame.data

import androidx.room.Room
import app.AppHolder

/**
 * The app's database, opened on first use with the application held by AppHolder. The app's
 * screens and search helpers read it on the thread they run on, the main thread included.
 */
val appDb: AppDatabase by lazy {
    Room.databaseBuilder(AppHolder.application, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
        .allowMainThreadQueries()
        .build()
}
