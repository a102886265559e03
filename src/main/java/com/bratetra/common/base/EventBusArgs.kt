package com.bratetra.common.base

/**
 * An event posted on LiveDataBus "DATAS": a type tag and its data.
 */
class EventBusArgs<T>(val type: String? = null, val data: T? = null)
