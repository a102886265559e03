/*
 * Event carrying a single mutable refresh flag, set at construction and readable directly or
 * through its accessor.
 */
package com.bratetra.appBase.event;

/**
 * @Description 刷新分享按钮
 */
public class _RefreshShareBtn {

    public boolean isRefresh;

    public _RefreshShareBtn(boolean refresh){
        this.isRefresh = refresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
