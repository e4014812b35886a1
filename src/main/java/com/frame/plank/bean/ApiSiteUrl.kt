/*
 * Holds one address string in value, null when absent.
 */
package com.frame.plank.bean

/**
 * One API site address offered by the base config.
 */
class ApiSiteUrl {
    val value: String? = null
}
