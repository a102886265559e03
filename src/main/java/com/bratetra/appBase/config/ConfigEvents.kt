package com.bratetra.appBase.config

/**
 *  事件配置
 */
object ConfigEvents {
    /**
     * 事件 1：未读消息数量
     */
    const val EVENT_UNREAD_NUM = "EVENT_UNREAD_NUM"
}
