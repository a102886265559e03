/*
 * Data holder for one blacklist entry. It holds a row id, the owner's and the blocked user's key
 * IDs as longs, and a creation time.
 */
package com.bratetra.appBase.bean;

/**
 * 黑名单实体类
 */
public class BlackListBean {
    private int id;
    private long ownerKeyId;      // 黑名单拥有者keyId
    private long blockedKeyId;    // 被拉黑用户keyId
    /**
     * Kept as a string, so no date parsing or time-based ordering happens in this class.
     */
    private String createTime;     // 创建时间

    // Getters and Setters

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOwnerKeyId() {
        return ownerKeyId;
    }

    public void setOwnerKeyId(long ownerKeyId) {
        this.ownerKeyId = ownerKeyId;
    }

    public long getBlockedKeyId() {
        return blockedKeyId;
    }

    public void setBlockedKeyId(long blockedKeyId) {
        this.blockedKeyId = blockedKeyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
