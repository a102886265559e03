package com.bratetra.appBase.bean;

/**
 * The id of a newly created group.
 */
public class CreateGroupBean {
    /**
     * A boxed Long, so null means the response carried no id, which is distinct from 0.
     */
    private Long groupId;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
