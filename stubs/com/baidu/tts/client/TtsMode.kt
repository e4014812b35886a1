// Stand-in for the Baidu speech SDK's TtsMode (engine modes), which no registry serves.
package com.baidu.tts.client

enum class TtsMode { ONLINE, OFFLINE, MIX }
