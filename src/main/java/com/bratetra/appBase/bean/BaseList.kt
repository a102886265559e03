package com.bratetra.appBase.bean

/**
 * One page of a paged list.
 */
class BaseList<T> {
    /**
     * Null when the page carries no records, so read it null-safely.
     */
    var records: List<T>? = null
    var current = 0
    var size = 0
    var total = 0
}
