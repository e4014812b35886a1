package com.frame.mine.http

import com.dorvilin.base.rxhttp.parse.BeanParser
import com.frame.plank.http.SimpleResponse

/**
 * Parser bound to SimpleResponse.
 */
internal class SimpleResponseParser : BeanParser<SimpleResponse>()
