/*
 * A Gson-read config of nullable fields, each left null when its key is absent.
 */
package com.frame.plank.bean

import com.google.gson.annotations.SerializedName

/**
 * The base config: the API sites to choose from, and the image host.
 */
class ApiSiteConfig {

    /**
     * The JSON keys are snake_case, hence the explicit names. The unannotated fields match by
     * their property names.
     */
    @SerializedName("api_site_list")
    val apiSiteList: List<ApiSiteUrl?>? = null

    @SerializedName("img_host")
    val imgHost: String? = null

    val speakerConfig: SpeakerConfig? = null

    /** Whether posting asks for a bound phone or a verified email. */
    val saysConfig: SaysConfig? = null

    /** Whether registering by phone is open. */
    val registerConfig: RegisterConfig? = null

    /** How many web books a user or a member may keep on the shelf. */
    val limits: BookStoreLimit? = null
}
