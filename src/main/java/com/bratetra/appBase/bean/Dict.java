package com.bratetra.appBase.bean;

/**
 * A dictionary entry shown in choice lists.
 */
public class Dict {
    /**
     * This is the only field kept, and choice lists show it.
     */
    private String dictName;

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
