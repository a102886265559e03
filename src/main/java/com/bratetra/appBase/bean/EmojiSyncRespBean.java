/*
 * Emoji sync response: the server time plus the emoji entries that changed.
 */
package com.bratetra.appBase.bean;

import java.util.List;

public class EmojiSyncRespBean {
    public String serverTime;
    public List<EmojiBean> items;      // 变更集
}
