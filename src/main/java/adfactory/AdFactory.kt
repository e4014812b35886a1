package adfactory

/** The ad factory under the name `BannerAdFactoryRef` casts to: the app's one factory, `ad.AdFactory`. */
typealias AdFactory = ad.AdFactory
