/*
 * Holds one explore category and gives its entries a depth as the sub-entries are listed.
 */
package com.brivotor.frame.data.entities.rule

import com.brivotor.frame.data.entities.IExploreKind

/** An explore category written in a source's exploreUrl ("title::url"); [subKind] are its sub-entries. */
data class ExploreKind(
    override val title: String = "",
    override val url: String? = null,
    val style: Int = 0,
    val subKind: MutableList<ExploreKind>? = arrayListOf()
) : IExploreKind {
    /**
     * Transient, so it is not serialized; it is set only when a parent's subKind() lists this
     * entry, and root entries stay at 0.
     */
    @Transient
    var level = 0

    override fun level(): Int = level

    // the sub-entries sit one level below this one
    override fun subKind(): List<IExploreKind> = subKind.orEmpty().onEach { it.level = level + 1 }
}
