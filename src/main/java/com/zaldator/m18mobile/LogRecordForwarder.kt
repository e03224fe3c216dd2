package com.zaldator.m18mobile

import java.util.logging.Handler
import java.util.logging.LogRecord

/**
 * JUL LogRecord转发处理器
 * 将 JUL Logger 的日志记录转发到 AppLogger 统一处理
 */
object LogRecordForwarder : Handler() {
    override fun publish(record: LogRecord) {
    // record.message is the raw message, so JUL parameters are not substituted here.
    AppLogger.log(record.loggerName, LogLevelMapper.toLevel(record), record.message, record.thrown)
    }

    override fun flush() {
        // 空实现
    }

    override fun close() {
        // 空实现
    }
}
