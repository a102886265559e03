package com.bratetra.appBase.bean

/**
 * 测试 实体类
 */
class TestBean {
    /**
     * Defaults to an empty string, so name is never null.
     */
    var name: String = ""
}
