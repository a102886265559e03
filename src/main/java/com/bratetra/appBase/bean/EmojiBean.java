/*
 * One emoji entry from a sync change set, with a delete marker.
 */
package com.bratetra.appBase.bean;

/**
 * 表情项
 */
public class EmojiBean {
    public Long id;
    public String updatedAt;
    public String name;
    public String category;
    public String num;
    public String fileName;
    public String fileUrl;
    public Integer isdelete;       // 0/1

    /**
     * A null isdelete counts as not deleted; only the value 1 counts as deleted.
     */
    public boolean isDeleted() {
        return isdelete != null && isdelete == 1;
    }
}
