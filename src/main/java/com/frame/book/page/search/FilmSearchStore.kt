package com.frame.book.page.search

/** The book search over the enabled sources, under the name the detail and reader screens use. */
typealias FilmSearchStore = MeshSearchHelper
