// Stands in for the config part of the app's own backend: base config (API sites, image host),
// server time, version check, ad config, bottom text ads and home announcements, the calls the app
// makes at start.
package stub.server

/**
 * What the config part holds; tests and runs may change it while the server runs.
 */
object ConfigData {

    /**
     * API sites offered by the base config; empty means the server's own address only.
     */
    val apiSites: MutableList<String> = ArrayList()

    // The newest version: name, build number, the lowest build that may stay installed, and notes.
    var versionName: String = "1.0.0"
    var versionBuild: Int = 1
    var minBuild: Int = 0
    var changelog: String = ""

    /**
     * Ad slots by code with their on/off state (1: on).
     */
    val adSlots: MutableMap<String, Int> = linkedMapOf("open" to 0, "stimulate_ad" to 0, "banner" to 0)

    /**
     * The Google ad unit of a slot, by code (its one ad, on); a slot without one has no ad to load.
     */
    val adUnits: MutableMap<String, String> = LinkedHashMap()

    val textAds: MutableList<String> = ArrayList()

    /**
     * Home announcements, each a map of the popup fields (id, type, app_place: the home tab,
     * place: what a tap opens, frequency, imgUrl, url).
     */
    val popups: MutableList<Map<String, String>> = ArrayList()

    fun reset() {
        apiSites.clear()
        versionName = "1.0.0"
        versionBuild = 1
        minBuild = 0
        changelog = ""
        adSlots.clear()
        adSlots.putAll(linkedMapOf("open" to 0, "stimulate_ad" to 0, "banner" to 0))
        adUnits.clear()
        textAds.clear()
        popups.clear()
    }
}

object ConfigRoutes {

    fun register(server: StubServer) {
        ConfigData.reset()

        server.route("v3/config/base_config") {
            val sites = ConfigData.apiSites.ifEmpty { listOf(server.url) }
            mapOf(
                "api_site_list" to sites.map { site -> mapOf("value" to site) },
                "img_host" to server.url + "img/",
                // Every pay channel offered ("0": on); each channel's stand-in answers unpaid.
                "pay_config" to mapOf("PAYPAL_ENABLED" to "0", "GOOGLEPAY_ENABLED" to "0", "ALIPAY_ENABLED" to "0",
                    "HUAWEIPAY_ENABLED" to "0", "KSHERPAY_ENABLED" to "0"),
                // Registering by phone is open ("1").
                "registerConfig" to mapOf("POST_REGISTER_PHONE_SWITCH" to "1")
            )
        }

        // Seconds since the epoch, read when asked.
        server.route("v3/config/server_time") {
            mapOf("timestamp" to System.currentTimeMillis() / 1000)
        }

        // The newest version; forced when the asking build is below the lowest allowed one.
        server.route("v3/config/version") { request ->
            val build = request.param("build")?.toIntOrNull()
            mapOf(
                "versionShort" to ConfigData.versionName,
                "build" to ConfigData.versionBuild.toString(),
                "installUrl" to server.url + "app/" + ConfigData.versionName + ".apk",
                "forceUpdate" to (build != null && build < ConfigData.minBuild),
                "changelog" to ConfigData.changelog
            )
        }

        server.route("v3/config/asdiuyes") {
            var id = 0L
            ConfigData.adSlots.map { (code, state) ->
                val slot = ++id
                // service_type 1 is Google; key is the unit, key_x/key_y the landscape and portrait units.
                val ads = ConfigData.adUnits[code]?.let { unit ->
                    listOf(mapOf("id" to slot, "place_id" to slot, "service_type" to 1, "place_type" to 0, "state" to 1,
                        "key" to unit, "key_x" to unit, "key_y" to unit, "expire_minutes" to ""))
                } ?: emptyList()
                mapOf("id" to slot, "code" to code, "place" to code, "state" to state, "ads" to ads)
            }
        }

        server.route("v3/config/popup") {
            mapOf("popup_list" to ConfigData.popups)
        }

        server.route("v3/config/text_ad") {
            mapOf("text_list" to ConfigData.textAds.mapIndexed { i, text -> mapOf("id" to i + 1, "content" to text) })
        }
    }
}
