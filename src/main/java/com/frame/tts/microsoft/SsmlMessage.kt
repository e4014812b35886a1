/*
 * Builds the SSML request message sent for speech synthesis. The constructor normalizes and
 * XML-escapes the text, stamps a time and derives a request id. toString then assembles the header
 * lines and the speak document with the voice and prosody settings.
 */
package com.frame.tts.microsoft

import java.util.Date
import java.util.Locale
import okio.ByteString.Companion.toByteString
import utils.SsmlUtils

class SsmlMessage(val text: String?, val voiceName: String?, private val rate: Short, private val volume: Short, private val pitch: Short) {
    private val timestamp: String
    private val content: StringBuilder
    private val language: String
    val requestId: String

    init {
        val date = Date()
        // toString appends the trailing Z after this formatted time.
        timestamp = SsmlUtils.SDF.format(date)
        content = StringBuilder(text)
        val locale = Locale.CHINA
        // Locale.CHINA gives zh-CN for the xml:lang attribute.
        language = locale.language + "-" + locale.country
        // Hashing the text together with the current millis gives an MD5 hex id that differs
        // between repeated requests for the same text.
        requestId = (text.plus(System.currentTimeMillis())).toByteArray().toByteString().md5().hex()

        // Newlines become spaces first, so the trimming below also removes them at the ends.
        SsmlUtils.replaceAllIn(content, "\n", " ")
        if (content.isNotEmpty()) {
            //去除前面的空白符
            var start = 0
            var curChar = content[start]
            while (Character.isWhitespace(curChar) || curChar == '　') {
                start++
                curChar = content[start]
            }
            if (start > 0) {
                content.delete(0, start)
            }

            //去除后面的空白符
            var end = content.length - 1
            curChar = content[end]
            while (Character.isWhitespace(curChar) || curChar == '　') {
                end--
                curChar = content[end]
            }
            if (end < content.length - 1) {
                content.delete(end + 1, content.length)
            }
        }

        //转义特殊字符
        SsmlUtils.replaceAllIn(content, "&", "&amp;") //做第一个
        SsmlUtils.replaceAllIn(content, "\"", "&quot;")
        SsmlUtils.replaceAllIn(content, "'", "&apos;")
        SsmlUtils.replaceAllIn(content, ">", "&gt;")
        SsmlUtils.replaceAllIn(content, "<", "&lt;")
    }

    /**
     * 获取 SSML 请求消息
     */
    override fun toString(): String {
        // Out-of-range values fall back to defaults; e.g. pitch 7 gives (7-5)*10 = 20%, rate 15
        // gives 50%, and volume 0 gives 100.
        return ("Path:ssml\r\n" +
                "X-RequestId:" +
                requestId +
                "\r\n" +
                "X-Timestamp:" +
                timestamp +  //固定Z
                "Z\r\n" +
                "Content-Type:application/ssml+xml\r\n" +
                "\r\n" +
                "<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" " +
                "xmlns:emo=\"http://www.w3.org/2009/10/emotionml\" xmlns:mstts=\"https://www.w3.org/2001/mstts\"" +
                " xml:lang=\"" +
                language +
                "\">" +
                "<voice name=\"" +
                voiceName +
                "\">" +
                "<prosody pitch=\"" +
                (if (pitch < 0 || pitch >= 11) "0" else (pitch - 5) * 10) +
                "%\"" +
                " rate=\"" +
                (if (rate < 0 || rate >= 31) "0" else (rate - 10) * 10) +
                "%\"" +
                " volume=\"" +
                (if (1 > volume || volume >= 101) 100 else volume) +
                "\">" +
                content.toString() +
                "</prosody></voice></speak>")
    }
}
