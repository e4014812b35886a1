package com.frame.log

class LogConfig {
    // 位标志：包含 4 时各 TagLogger 才输出日志
    var flags = 0b0001
}
