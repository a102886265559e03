package com.bratetra.common.widget.indexRecycleview;

/**
 * A row of an indexed list: its index target (usually the name), that target's pinyin, and the
 * index letter the list is grouped by.
 */
public class BaseIndexPinyinBean {
    private String avatar;
    private String name;
    private String id;
    private String target;
    private String baseIndexPinyin;
    private String baseIndexTag;
    private boolean isTag;
    private boolean isSelected;
    private boolean isEnable = true;

    public BaseIndexPinyinBean(String avatar, String name, String id) {
        this.avatar = avatar;
        this.name = name;
        this.id = id;
        // The target starts as the name; setTarget can index the row by other text.
        this.target = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The text the list is sorted and indexed by.
     */
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * False when the target is already latin text and needs no pinyin.
     */
    public boolean isNeedToPinyin() {
        // Always true here. A subclass returns false so that its target is indexed by its
        // upper-cased text instead.
        return true;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        // Set by IndexBarDataHelper as upper-case pinyin without tones; it is the sort key.
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        // One of A-Z or "#", set by IndexBarDataHelper.fillInexTag.
        this.baseIndexTag = baseIndexTag;
    }

    /**
     * The letter shown above the group this row starts.
     */
    public String getSuspensionTag() {
        // Returns the same value as getBaseIndexTag.
        return baseIndexTag;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
