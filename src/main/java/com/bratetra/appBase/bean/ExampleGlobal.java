/*
 * Shared static flags and integer operation codes. The tag and alias codes run from 1001 to 1009,
 * so every operation has its own value.
 */
package com.bratetra.appBase.bean;

/**
 * 样例
 */
public class ExampleGlobal {
    /**
     * Mutable static fields that start false and can be read or changed from anywhere in the
     * process.
     */
    public static boolean isNotificationEnable = false
        , isConnectEnable = false;

    /**
     * Tag 操作
     */
    public final static int TAG_ADD = 1001;
    public final static int TAG_DELETE = 1002;
    public final static int TAG_UPDATE = 1003;
    public final static int TAG_QUERY = 1004;
    public final static int TAG_DELETE_ALL = 1005;
    public final static int TAG_QUERY_ALL = 1006;
    /**
     * Alias 操作
     */
    public final static int ALIAS_SET = 1007;
    public final static int ALIAS_GET = 1008;
    public final static int ALIAS_CLEAR = 1009;
}
