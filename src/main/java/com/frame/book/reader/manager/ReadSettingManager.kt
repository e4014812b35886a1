/*
 * Holds the reader's settings as one process-wide singleton, backed by a single SpUtils store
 * named "ReadSettingManager". Most properties keep an in-memory field with a sentinel value (null,
 * -1, 0 or a negative number) that means "not loaded yet". The first read fills that field from
 * the store, and setters write through to the store. pageStyle also depends on the dark-theme flag
 * in PlankCacheConfig and on the current user's UUID, so each user keeps a separate style. The
 * init block registers a listener on EnvironmentManager that wipes the store; the in-memory fields
 * keep whatever they already hold.
 */
package com.frame.book.reader.manager

import androidx.camera.camera2.internal.y0_2
import app.util2.AppServices
import app.util.JsonUtils
import app.util.NumberUtils
import app.util.SpUtils
import app.util.AppSettings
import com.frame.book.crawl.site.BaiduSite
import com.frame.book.crawl.site.BingSite
import com.frame.book.crawl.site.Qihu360Site
import com.frame.book.crawl.site.SearchSite
import com.frame.book.crawl.site.SougouSite
import com.frame.book.reader.font.FontData
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.pageStyle.PageStyleRepository
import com.frame.book.reader.register.ScreenOffMode
import com.frame.plank.bean.BookRecordData
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.env.EnvironmentManager
import com.google.android.gms.internal.ads.qh0
import com.frame.book.reader.pageLoader.PageMode

object ReadSettingManager {

    /**
     * -1 means not loaded. The textSize getter fills it from the store with a default of 20, and
     * saveTextSize overwrites it directly.
     */
    private var textSizeCache = -1

    /**
     * Starts at -1.0. saveParaSize updates it together with the stored string; no getter in this
     * object loads it from the store.
     */
    var paraSizeCache = -1.0

    /**
     * A negative value means not loaded. spaceSize parses the stored string into it, with 0.5 as
     * the default.
     */
    private var spaceSizeCache = -1.0

    /**
     * Created lazily on first access. Every property, cookie and book record in this object reads
     * and writes through this one store.
     */
    val sp by lazy { SpUtils.getInstance("ReadSettingManager") }

    val audioFloatLocationXKey by lazy { "KEY_AUDIO_FLOAT_LOCATION_X" }
    var audioFloatLocationXCache = -1
    val audioFloatLocationYKey by lazy { "KEY_AUDIO_FLOAT_LOCATION_Y" }
    var audioFloatLocationYCache = -1
    val audioFloatDirectionKey by lazy { "KEY_AUDIO_FLOAT_DIRECTION" }
    var audioFloatDirectionCache = -1
    val paraSizeKey by lazy { "KEY_PARA_SIZE" }
    val spaceSizeKey by lazy { "KEY_SPACE_SIZE" }
    /**
     * A null backing field means not loaded, and the getter then reads the store with a default of
     * true. The setter ignores null, so the value cannot be cleared back to the unloaded state. It
     * writes only when the value changes.
     */
    var listenBookFlowTip: Boolean? = null
        get() {
            if (field == null) {
                field = sp.getBoolean(listenBookFlowTipKey, true)
            }
            return field
        }
        set(b) {
            if (b == null) return
            if (field != b) {
                sp.putBoolean(listenBookFlowTipKey, b)
                field = b
            }
        }
    val listenBookFlowTipKey by lazy { "KEY_LISTEN_BOOK_FLOW_TIP" }

    /**
     * Same lazy pattern as listenBookFlowTip, but with a default of false. The setter writes to
     * the store on every non-null assignment, even when the value is unchanged.
     */
    var volumeTurnPage: Boolean? = null
        get() {
            if (field == null) {
                field = ReadSettingManager.sp.getBoolean(volumeTurnPageKey, false)
            }
            return field
        }
        set(b) {
            if (b == null) return
            ReadSettingManager.sp.putBoolean(volumeTurnPageKey, b)
            field = b
        }

    val volumeTurnPageKey by lazy { "KEY_READ_VOLUME_TURN_PAGE" }

    var fullScreen: Boolean? = null
        get() {
            if (field == null) {
                field = ReadSettingManager.sp.getBoolean(fullScreenKey, false)
            }
            return field
        }
        set(b) {
            if (b == null) return
            ReadSettingManager.sp.putBoolean(fullScreenKey, b)
            field = b
        }

    val fullScreenKey by lazy { "KEY_FULL_SCREEN" }

    var audioPlayFloat: Boolean? = null
        get() {
            if (field == null) {
                field = ReadSettingManager.sp.getBoolean(audioPlayFloatKey, true)
            }
            return field
        }
        set(b) {
            if (b == null) return
            ReadSettingManager.sp.putBoolean(audioPlayFloatKey, b)
            field = b
        }

    val audioPlayFloatKey by lazy { "KEY_AUDIO_PLAY_FLOAT" }

    /**
     * Zero doubles as the "not loaded" marker, so while the stored value is 0, every read goes
     * back to the store. SpUtils.getInt here takes the default first and the key second.
     */
    var powerModeDiyTime = 0
        get() {
            if (field == 0) {
                field = ReadSettingManager.sp.getInt(0, powerModeDiyTimeKey)
            }
            return field
        }
        set(minutes) {
            ReadSettingManager.sp.putInt(minutes, powerModeDiyTimeKey)
            field = minutes
        }

    val powerModeDiyTimeKey by lazy { "KEY_POWER_MODE_DIY_TIME_1" }

    private var powerModeCache: ScreenOffMode? = null

    /**
     * Persisted as the enum ordinal. An ordinal below zero or at or above values().size falls back
     * to ScreenOffMode.None and is not written back.
     */
    var powerMode: ScreenOffMode
        get() {
            if (powerModeCache == null) {
                val modeDefs = ScreenOffMode.None
                val modeIndex = ReadSettingManager.sp.getInt(modeDefs.ordinal, powerModeKey)
                powerModeCache = if (modeIndex < ScreenOffMode.values().size && modeIndex >= 0) {
                    ScreenOffMode.values()[modeIndex]
                } else modeDefs
            }
            return powerModeCache ?: ScreenOffMode.None
        }
        set(powerMode) {
            // Writes the ordinal only when the mode differs from the cached one, so assigning the
            // same mode repeatedly costs no store write.
            if (powerModeCache != powerMode) {
                ReadSettingManager.sp.putInt(powerMode.ordinal, powerModeKey)
                powerModeCache = powerMode
            }
        }

    val powerModeKey by lazy { "KEY_POWER_MODE_1" }
    private var currentPageStyle: PageStyle? = null
    val lastPageModeKey by lazy { "KEY_LAST_PAGE_MODE" }
    private val pageModeKey by lazy { "KEY_PAGE_MODE" }
    /**
     * Has no in-memory cache, so every read hits the store. A missing key yields SIMULATION, and
     * an out-of-range ordinal returns SIMULATION immediately without being saved.
     */
    var pageMode: PageMode
        get() {
            var pageMode = PageMode.SIMULATION
            if (ReadSettingManager.sp.contains2(pageModeKey)) {
                val pageModeValue = ReadSettingManager.sp.getInt(0, pageModeKey)
                if (pageModeValue >= PageMode.values().size || pageModeValue < 0) {
                    return PageMode.SIMULATION
                }
                pageMode = PageMode.values()[pageModeValue]
            }
            // Auto paging is not restored on start; fall back to the last manual mode
            if (pageMode == PageMode.AutoPage) {
                pageMode = PageMode.SIMULATION
                if (ReadSettingManager.sp.contains2(lastPageModeKey)) {
                    val lastPageModeValue =
                        ReadSettingManager.sp.getInt(0, lastPageModeKey)
                    if (lastPageModeValue < PageMode.values().size && lastPageModeValue >= 0) {
                        pageMode = PageMode.values()[lastPageModeValue]
                        if (pageMode == PageMode.AutoPage) {
                            pageMode = PageMode.SIMULATION
                            this.pageMode = pageMode
                        }
                    } else {
                        pageMode = PageMode.SIMULATION
                    }
                }
                this.pageMode = pageMode
            }
            return pageMode
        }
        set(mode) {
            // Stores only the ordinal under pageModeKey. Nothing in this object writes
            // lastPageModeKey, so callers must save the previous manual mode themselves.
            ReadSettingManager.sp.putInt(mode.ordinal, pageModeKey)
        }

    /**
     * Lazy Boolean with a default of false. It ignores null and writes only on change, like
     * listenBookFlowTip.
     */
    var openEyeMode: Boolean? = null
        get() {
            if (field == null) {
                field = ReadSettingManager.sp.getBoolean(openEyeModeKey, false)
            }
            return field
        }
        set(b) {
            if (b == null) return
            if (field != b) {
                ReadSettingManager.sp.putBoolean(openEyeModeKey, b)
                field = b
            }
        }
    private val openEyeModeKey by lazy { "KEY_OPEN_EYE_MODE" }

    var pageStyle: PageStyle
        get() {
            // The dark-theme flag is read from PlankCacheConfig's in-memory value first. When that
            // is null, it falls back to PlankCacheConfig's own store and caches the result there.
            var isDarkTheme: Boolean? = PlankCacheConfig.darkTheme
            if (isDarkTheme == null) {
                isDarkTheme = PlankCacheConfig.sp.getBoolean(PlankCacheConfig.darkThemeKey, false)
                PlankCacheConfig.darkTheme = isDarkTheme
            }
            // In dark theme the getter returns NIGHT without touching currentPageStyle, so the
            // user's day style is kept for when dark theme is turned off.
            if (isDarkTheme ?: false) {
                return PageStyle.NIGHT
            }
            // Throws if the user-center service is null. The UUID keys each user's saved style
            // separately.
            val userName = AppServices.getUserCenterService()!!.getUUID("default")
            // Reloads when nothing is cached or the user has changed since the last load, tracked
            // through cachedUuid.
            if (currentPageStyle == null || cachedUuid != userName) {
                cachedUuid = userName
                val styleId = ReadSettingManager.sp.getStringOr(
                    y0_2.b(ReadSettingManager.pageStyleKey, userName),
                    ReadSettingManager.defaultPageStyle.styleId
                )
                // "MixPageStyleId" marks a custom style saved as a whole object rather than a
                // reference to a predefined style.
                if (styleId != "MixPageStyleId") {
                    val vipStyles = mutableListOf<PageStyle>()
                    val styles = mutableListOf<PageStyle>()
                    styles.addAll(PageStyleRepository.builtinStyles())
                    styles.addAll(PageStyleRepository.themeStyles())
                    vipStyles.addAll(styles)
                    // The search list is builtin, then theme, then extra styles. Because
                    // firstOrNull is used, earlier lists win on duplicate ids, and an unknown id
                    // falls back to the default style.
                    vipStyles.addAll(PageStyleRepository.extraStyles())
                    var currentPageStyle =
                        vipStyles.firstOrNull { it.styleId == styleId }
                            ?: ReadSettingManager.defaultPageStyle
                    // A VIP style loaded for a non-VIP user is replaced by the default style. The
                    // default id is saved so later loads don't repeat the check with the old id.
                    if (currentPageStyle.isVip && !AppServices.getUserCenterService()!!.isVip()) {
                        currentPageStyle = ReadSettingManager.defaultPageStyle
                        ReadSettingManager.sp.putString(
                            y0_2.b(
                                ReadSettingManager.pageStyleKey,
                                userName
                            ), currentPageStyle.styleId
                        )
                    }
                    this.currentPageStyle = currentPageStyle
                } else {
                    this.currentPageStyle = ReadSettingManager.sp.getObject(
                        PageStyle::class.java,
                        ReadSettingManager.pageStyleKey + userName + "MixPageStyleId"
                    ) as PageStyle?
                }
            }
            return this.currentPageStyle ?: ReadSettingManager.defaultPageStyle
        }
        set(pageStyle) {
            // Styles whose isDarkStyle() is true are never persisted; the night look comes only
            // from the dark-theme flag in the getter.
            if (pageStyle.isDarkStyle()) {
                return
            }
            val userName = AppServices.getUserCenterService()!!.getUUID("default")
            ReadSettingManager.sp.putString(
                y0_2.b(ReadSettingManager.pageStyleKey, userName),
                pageStyle.styleId
            )
            // A custom style stores its whole object in addition to its id, because the getter
            // cannot look it up among the predefined styles.
            if (pageStyle.styleId == "MixPageStyleId") {
                ReadSettingManager.sp.putObject<PageStyle>(
                    pageStyle,
                    ReadSettingManager.pageStyleKey + userName + "MixPageStyleId"
                )
            }
            this.currentPageStyle = pageStyle
        }
    /**
     * Used for a missing or unknown style id, a VIP style the user is not entitled to, and an
     * unreadable custom style.
     */
    private val defaultPageStyle by lazy { PageStyle.QingLu }
    private val pageStyleKey by lazy { "KEY_PAGE_STYLE" }
    /**
     * Both start at 0.0 and are updated by saveMarginHorizontal and saveMarginVertical; nothing
     * here loads them from the store.
     */
    var marginHorizontalCache = 0.0
    var marginVerticalCache = 0.0
    /**
     * Stored as JSON. If the JSON fails to parse or the font no longer exists, the stored entry is
     * removed. A fresh system-font object is returned on each such read and is not cached in the
     * field.
     */
    var font: FontData? = null
        get() {
            if (field == null) {
                if (ReadSettingManager.sp.contains2(fontKey)) {
                    val datas = ReadSettingManager.sp.getString2(fontKey)
                    val data = JsonUtils.parseAuto(FontData::class.java, datas) as FontData?
                    if (data == null || !data.isExist) {
                        ReadSettingManager.sp.remove2(fontKey)
                    } else {
                        field = data
                    }
                }
            }
            return field ?: FontData("-8888", "系统字体", null, null, 0, "system")
        }
        set(value) {
            // Only an existing font is persisted. Assigning null or a missing font changes the
            // in-memory field but leaves the previously stored JSON in place.
            if (value != null && value.isExist) {
                ReadSettingManager.sp.putString(fontKey, JsonUtils.toJson(value))
            }
            field = value
        }

    /**
     * Saves the font's path under fontKey followed by the id, e.g. id "12" gives key "KEY_FONT12".
     * A null or empty id, or an empty path, is ignored.
     */
    fun putFontProperty(fontId: String?, fontPath: String) {
        if (fontId == null || fontId.length <= 0 || fontPath.length <= 0)
            return
        sp.putString(fontKey + fontId, fontPath)
    }

    val fontKey by lazy { "KEY_FONT" }
    /**
     * Line spacing is stored as a string by saveSpaceSize and parsed back here. A value that is
     * unreadable or missing becomes 0.5.
     */
    val spaceSize: Double
        get() {
            if (spaceSizeCache < 0) {
                spaceSizeCache = NumberUtils.parseDouble(
                    ReadSettingManager.sp.getString2(
                        ReadSettingManager.spaceSizeKey
                    ), 0.5
                )
            }
            return spaceSizeCache
        }

    /**
     * The stored integer is written by saveTextSize, with 20 as the default.
     */
    val textSize: Int
        get() {
            if (textSizeCache < 0) {
                textSizeCache = ReadSettingManager.sp.getInt(20, ReadSettingManager.textSizeKey)
            }
            return textSizeCache

        }

    val marginHorizontalKey by lazy { "KEY_MARGIN_HORIZONTAL" }
    val marginVerticalKey by lazy { "KEY_MARGIN_VERTICAL" }
    val textSizeKey by lazy { "KEY_TEXT_SIZE" }
    /**
     * A value of zero or less means not loaded; the stored string is parsed with 1.0 as the
     * default. The setter is private and never called here, so the value comes only from the
     * store.
     */
    var audioSpeed = 0.0
        get() {
            if (field <= 0) field = NumberUtils.parseDouble(
                ReadSettingManager.sp.getString2(
                    ReadSettingManager.audioSpeedKey
                ), 1.0
            )
            return field
        }
        private set
    private val audioSpeedKey by lazy { "KEY_AUDIO_SPEED" }
    /**
     * A qh0 whose a is -1 means not loaded, and the stored integer then defaults to 1.
     */
    var pageTurning: qh0 = qh0(-1)
        get() {
            if (field.a == -1) {
                field = qh0(
                    ReadSettingManager.sp.getInt(
                        1,
                        ReadSettingManager.listenBookPageTurningKey
                    )
                )
            }
            // While the page mode is SCROLL, a stored 1 is reported as a new qh0(0) without
            // changing the stored value. Because pageMode is re-read from the store on every
            // access, this check always follows the current mode.
            if (field.a == 1 && ReadSettingManager.pageMode == PageMode.SCROLL) {
                return qh0(
                    0
                )
            }
            return field
        }
        set(pageTurning) {
            // Compares by the a value, not by object identity, and writes only when that value
            // changes.
            if (pageTurning.a != field.a) {
                ReadSettingManager.sp.putInt(
                    pageTurning.a,
                    ReadSettingManager.listenBookPageTurningKey
                )
                field = pageTurning
            }
        }
    private val listenBookPageTurningKey by lazy { "KEY_LISTEN_BOOK_PAGE_TURNING" }

    /**
     * Lazy Boolean with a default of false. It ignores null and writes only on change.
     */
    var hideNavigation: Boolean? = null
        get() {
            if (field == null) {
                field = ReadSettingManager.sp.getBoolean(
                    ReadSettingManager.hideNavigationKey,
                    false
                )
            }
            return field
        }
        set(b) {
            if (b == null) return
            if (field != b) {
                ReadSettingManager.sp.putBoolean(
                    ReadSettingManager.hideNavigationKey,
                    b
                )
                field = b
            }
        }
    private val hideNavigationKey by lazy { "KEY_HIDE_NAVIGATION" }

    var tempFreeVipVoice: Boolean? = null
        get() {
            if (field == null) {
                field = ReadSettingManager.sp.getBoolean(
                    ReadSettingManager.tempFreeVipVoiceKey,
                    false
                )
            }
            return field
        }
        set(value) {
            ReadSettingManager.sp.putBoolean(ReadSettingManager.tempFreeVipVoiceKey, value == true)
            field = value
        }

    private val tempFreeVipVoiceKey by lazy { "KEY_TEMP_FREE_VIP_VOICE" }

    var autoReadSpeedCache = -1
    /**
     * Has nine entries, keyed 0 to 8 by their first element. This matches the step range that
     * autoReadSpeed accepts.
     */
    val autoReadSpeedTable = arrayListOf(
        Triple(0, 1, 60),
        Triple(1, 1, 50),
        Triple(2, 1, 40),
        Triple(3, 1, 30),
        Triple(4, 1, 20),
        Triple(5, 1, 10),
        Triple(6, 1, 1),
        Triple(7, 2, 1),
        Triple(8, 3, 1)
    )
    /**
     * The stored step defaults to 3, and any step outside 0..8 also becomes 3; that replacement is
     * not written back.
     */
    val autoReadSpeed: Int
        get() {
            if (autoReadSpeedCache < 0) {
                val speedSteps =
                    ReadSettingManager.sp.getInt(3, autoReadSpeedKey)
                autoReadSpeedCache =
                    if (speedSteps in 0..8) {
                        speedSteps
                    } else {
                        3
                    }
            }
            return autoReadSpeedCache
        }

    val autoReadSpeedKey by lazy { "KEY_AUTO_READ_SPEED" }

    /**
     * A negative value means not loaded, with 40 as the stored default. Assigning a value changes
     * only the in-memory value; nothing here writes brightnessKey.
     */
    var brightness = -1
        get() {
            if (field < 0) {
                field = ReadSettingManager.sp.getInt(40, ReadSettingManager.brightnessKey)
            }
            return field
        }
    /**
     * Defaults to 0. The setter writes to the store only when the value changes.
     */
    var brightnessModel: Int = -1
        get() {
            if (field < 0) {
                field = ReadSettingManager.sp.getInt(0, ReadSettingManager.brightnessModelKey)
            }
            return field
        }
        set(value) {
        if (field != value) {
            ReadSettingManager.sp.putInt(value, ReadSettingManager.brightnessModelKey)
            field = value
        }
    }
    private val brightnessModelKey by lazy { "KEY_BRIGHTNESS_MODEL" }
    val brightnessKey by lazy { "KEY_BRIGHTNESS" }

    /**
     * The caller chooses the key, and saveBookRecord writes the whole record object under that
     * same key.
     */
    fun getBookRecord(key: String): BookRecordData? {
        return ReadSettingManager.sp.getObject(BookRecordData::class.java, key) as BookRecordData?
    }

    fun saveBookRecord(key: String, record: BookRecordData) {
        ReadSettingManager.sp.putObject<BookRecordData>(record, key)
    }

    /**
     * The user UUID that currentPageStyle was loaded for. The pageStyle getter compares it with
     * the current UUID to decide when to reload.
     */
    var cachedUuid: String = ""
    var cachedVipUuid: String = ""
    /**
     * -2 marks "not loaded"; a user with no stored expiration reads as -1.
     */
    var vipExpirationTime: Long = -2L

    // The temporary VIP stays active until the expiration time stored for the current user
    fun isVipActive(): Boolean {
        // The cached time is reloaded on first use or when the user changes. It is read from
        // tempVipExpirationTimeKey plus the UUID, with -1 as the default, so a user with no entry
        // is inactive.
        val uuid = AppServices.getUserCenterService()!!.getUUID("default")
        if (vipExpirationTime == -2L || cachedVipUuid != uuid) {
            cachedVipUuid = uuid
            vipExpirationTime = ReadSettingManager.sp.getLong(
                -1,
                ReadSettingManager.tempVipExpirationTimeKey + uuid
            )
        }
        return vipExpirationTime > AppSettings.currentTime()
    }

    val tempVipExpirationTimeKey by lazy { "KEY_TEMP_VIP_EXPIRATION_TIME" }

    var qihuCookie: String = ""
    val qihuCookieKey by lazy { "KEY_QIHU_COOKIE" }
    var sougouCookie: String = ""
    val sougouCookieKey by lazy { "KEY_SOUGOU_COOKIE" }
    var bingCookie: String = ""
    val bingCookieKey by lazy { "KEY_BING_COOKIE" }
    var baiduCookie: String = ""
    val baiduCookieKey by lazy { "KEY_BAIDU_COOKIE" }

    /**
     * Identifies the site by comparing its siteName with a fresh instance of each known site
     * class. A site matching none of the four is ignored, and a store write happens only when the
     * cookie changes.
     */
    fun setSiteCookie(site: SearchSite, cookie: String) {
        val name = site.siteName()
        if (BaiduSite().siteName() == name) {
            if (baiduCookie != cookie) {
                ReadSettingManager.sp.putString(ReadSettingManager.baiduCookieKey, cookie)
                baiduCookie = cookie
            }
        } else if (Qihu360Site().siteName() == name) {
            if (qihuCookie != cookie) {
                ReadSettingManager.sp.putString(ReadSettingManager.qihuCookieKey, cookie)
                qihuCookie = cookie
            }
        } else if (SougouSite().siteName() == name) {
            if (sougouCookie != cookie) {
                ReadSettingManager.sp.putString(ReadSettingManager.sougouCookieKey, cookie)
                sougouCookie = cookie
            }
        } else if (BingSite().siteName() == name) {
            if (bingCookie != cookie) {
                ReadSettingManager.sp.putString(ReadSettingManager.bingCookieKey, cookie)
                bingCookie = cookie
            }
        }
    }

    init {
        // Registered once, when the object is first initialised. On each environment change it
        // clears every entry in this store, but cached fields such as textSizeCache or
        // currentPageStyle keep their old values.
        EnvironmentManager.listeners().add {
            ReadSettingManager.sp.clear2()
        }
    }

    /**
     * Returns the same store instance that all the properties use, not a copy.
     */
    fun getPrefStore(): SpUtils = sp

    /** Saves the text size (dp) the page engine lays pages out with. */
    fun saveTextSize(size: Int) {
        // The cache is set before the write so textSize returns the new size at once, without
        // reading back from the store.
        textSizeCache = size
        sp.putInt(size, textSizeKey)
    }

    /** Saves the line spacing, a multiple of the text size. */
    fun saveSpaceSize(size: Double) {
        spaceSizeCache = size
        // Saved as text via toString; spaceSize reads it back with NumberUtils.parseDouble.
        sp.putString(spaceSizeKey, size.toString())
    }

    /** Saves the paragraph spacing, a multiple of the text size. */
    fun saveParaSize(size: Double) {
        paraSizeCache = size
        // Saved as text like the line spacing; the cache is updated first so readers of
        // paraSizeCache see the new value at once.
        sp.putString(paraSizeKey, size.toString())
    }

    /** Saves the left/right margin ratio. */
    fun saveMarginHorizontal(ratio: Double) {
        marginHorizontalCache = ratio
        // Saved as text under marginHorizontalKey, with the in-memory cache updated first.
        sp.putString(marginHorizontalKey, ratio.toString())
    }

    /** Saves the top/bottom margin ratio. */
    fun saveMarginVertical(ratio: Double) {
        marginVerticalCache = ratio
        // Saved as text under marginVerticalKey, with the in-memory cache updated first.
        sp.putString(marginVerticalKey, ratio.toString())
    }
}
