/*
 * Keeps one shared LogConfig and Application reference and hands out one TagLogger per fixed tag.
 * Each logger is built lazily on first access and then reused. Every TagLogger call reads
 * config.flags, so flag changes reach loggers that already exist. Set application before any
 * logger is first touched, because a logger reads it only once, when it is built.
 */
package com.frame.log

import android.app.Application

object LogRegistry {

    /**
     * Every TagLogger call checks bit 4 of these flags before writing anything.
     */
    val config = LogConfig()

    /**
     * Read only when a logger is constructed; a logger built while this is null keeps the path it
     * built then.
     */
    var application: Application? = null

    private val admobTag = "AdmobLog"
    /**
     * By lazy, the logger is created on first access and the same instance is returned afterwards;
     * every logger below works this way.
     */
    val admobLogger by lazy { TagLogger(admobTag) }

    private val huaweiPayTag = "HuaWeiPayLog"
    val huaweiPayLogger by lazy { TagLogger(huaweiPayTag) }

    private val googlePayTag = "GooglePayLog"
    val googlePayLogger by lazy { TagLogger(googlePayTag) }
    private val payPalTag = "PayPal"
    val payPalLogger by lazy { TagLogger(payPalTag) }
    private val ksherTag = "KSher"
    val ksherLogger by lazy { TagLogger(ksherTag) }

    private val meshBookTag = "MeshBookLog"
    val meshBookLogger by lazy { TagLogger(meshBookTag) }

    private val webBookTag = "WebBookLog"
    val webBookLogger by lazy { TagLogger(webBookTag) }

    private val readTimeTag = "ReadTimeLog"
    val readTimeLogger by lazy { TagLogger(readTimeTag) }

    private val voiceTag = "VoiceLog"
    val voiceLogger by lazy { TagLogger(voiceTag) }

    private val ownBookTag = "AcmeBook"
    val ownBookLogger by lazy { TagLogger(ownBookTag) }

    private val crawlWebTag = "CrawlWeb"
    val crawlWebLogger by lazy { TagLogger(crawlWebTag) }

    private val audioBookTag = "AudioBook"
    val audioBookLogger by lazy { TagLogger(audioBookTag) }

    private val pushTag = "Push"
    val pushLogger by lazy { TagLogger(pushTag) }
}
