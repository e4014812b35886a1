package com.frame.admob.base.core.interfaces

/** A banner ad: the in-page ad [IAd] that `ad.AdFactory.createAd` makes for a non-feed slot. */
typealias IBannerAd = IAd
