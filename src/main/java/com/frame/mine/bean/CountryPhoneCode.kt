package com.frame.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * A country and its telephone code, e.g. "China" and "86".
 */
data class CountryPhoneCode(
    @SerializedName("country_name")
    val countryName: String? = "",
    @SerializedName("phone_code")
    val phoneCode: String? = ""
)
