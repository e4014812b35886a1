package com.brivotor.frame.data.entities

import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.utils.GSON
import com.brivotor.frame.utils.isJsonArray
import com.google.gson.reflect.TypeToken

data class MiExploreKind(override val title: String = "",
                         override val url: String = "",
                         val jointSign: String = "",
                         var subType: List<MiExploreKind> = emptyList()) : IExploreKind {
    /**
     * Kept out of serialization, so level is back to 0 after a round trip and must be set again by
     * the caller.
     */
    @Transient
    var level = 0
    override fun level(): Int {
        return level
    }

    override fun subKind(): List<IExploreKind> {
        return subType
    }
}

/**
 * The source's explore categories: the groups of [BookSource.miUrl] (a JSON list of groups of
 * kinds, each with its sub-kinds) when it has one, else those written in its exploreUrl.
 */
val BookSource.miExploreKinds: List<List<IExploreKind>>
    get() {
        val json = miUrl
        if (json.isNullOrBlank() || !json.isJsonArray()) {
            return FilmSource(exploreUrl = exploreUrl).exploreKinds
        }
        val groups = runCatching {
            GSON.fromJson<List<List<MiExploreKind>>>(json, object : TypeToken<List<List<MiExploreKind>>>() {}.type)
        }.getOrNull().orEmpty()
        fun setLevel(kinds: List<MiExploreKind>, level: Int) {
            kinds.forEach { it.level = level; setLevel(it.subType.orEmpty(), level + 1) }
        }
        groups.forEach { setLevel(it, 0) }
        return groups.filter { it.isNotEmpty() }
    }
