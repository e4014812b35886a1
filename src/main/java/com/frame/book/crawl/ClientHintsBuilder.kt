package com.frame.book.crawl

import androidx.lifecycle.MutableLiveData
import config.AppConfig
import com.frame.log.LogRegistry
/* The Play-services ads role (R8 merged it into this class; its types are not served):
import com.google.android.gms.internal.ads.am0
import com.google.android.gms.internal.ads.c5_2
import com.google.android.gms.internal.ads.kj1
import com.google.android.gms.internal.ads.l22
import com.google.android.gms.internal.ads.me0
import com.google.android.gms.internal.ads.pe0
import com.google.android.gms.internal.ads.pi1
import com.google.android.gms.internal.ads.sz1
import com.google.android.gms.internal.ads.wo0
import com.google.android.gms.internal.ads.xl0
import app.util.NumberUtils
*/

/**
 * The crawl's request headers and log: config is the sec-ch-ua brand list, headers the site's
 * cookie, cookies the user agent; messages carries the log lines of the test app.
 */
class ClientHintsBuilder /* : xl0 */ {

    val config: String
    var headers: String = ""
    var cookies: String = ""
    var messages: Any? = null
    var eventSink: Any? = null

/*
    constructor(config: pe0) {
        this.config = config
    }
*/

    constructor() {
        // Sec-CH-UA style brand list, used as the config when no pe0 is given.
        config = "\"Chromium\";v=\"92\", \" Not A;Brand\";v=\"99\", \"Microsoft Edge\";v=\"92\""
        headers = ""
        cookies = ""
        messages = MutableLiveData<String>("")
        // eventSink and messages point at the same object, so zzh hands one instance in both
        // roles.
        eventSink = messages
    }


/*
    /**
     * Stores the kj1 as headers; returns this so calls can be chained.
     */
    override infix fun b(b: kj1): xl0 {
        headers = b
        return this
    }
*/

    fun logMessage(message: String) {
        // Messages are posted and logged only in the test app; elsewhere this does nothing.
        if (AppConfig.isTestApp) {
            (messages as MutableLiveData<String>).postValue(message)
            val dbgLogger = LogRegistry.crawlWebLogger
            dbgLogger.info(message)
        }
    }

/*
    override fun a(c: pi1): xl0 {
        cookies = c
        return this
    }

    /**
     * Requires config to be a pe0, messages a wo0, eventSink an am0, headers a kj1 and cookies a
     * pi1; any other value makes a cast throw ClassCastException.
     */
    override fun zzh(): me0 {
        val msgReceiver = messages
        val eventSink = eventSink
        val cfg = config
        val trigger = msgReceiver
        l22.j(wo0::class.java, msgReceiver as wo0)
        l22.j(am0::class.java, eventSink as am0)
        val httpClientFactory = c5_2()
        val jsonParserFactory = sz1()
        val cookieConfig = cookies
        val headerConfig = headers

        return me0(
            cfg as pe0,
            NumberUtils(),
            httpClientFactory,
            jsonParserFactory,
            trigger as wo0, eventSink,
            headerConfig as kj1,
            cookieConfig as pi1
        )
    }
*/

}
