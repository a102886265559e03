package com.bratetra.appBase.bean;

import java.util.List;

/**
 * A group's owner key id and its member key ids.
 */
public class GroupNumbersBean {
    /**
     * owner is a primitive long, so an absent owner reads as 0.
     */
    private long owner;
    /**
     * May be null; check it before iterating.
     */
    private List<Long> memberIds;

    public long getOwner() {
        return owner;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public List<Long> getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(List<Long> memberIds) {
        this.memberIds = memberIds;
    }
}
