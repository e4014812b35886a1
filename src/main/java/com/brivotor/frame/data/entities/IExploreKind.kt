/*
 * Lets explore menus walk categories as a tree through subKind(), whatever class implements an
 * entry.
 */
package com.brivotor.frame.data.entities

/** One entry of a source's explore (book city) categories, with its sub-entries one level down. */
interface IExploreKind {
    val title: String
    val url: String?
    fun level(): Int
    fun subKind(): List<IExploreKind>
}
