package com.brivotor.frame.data.entities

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

    override fun subKind(): List<IExploreKind>? {
        return subType
    }
}
