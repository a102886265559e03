/*
 * Decides whether a VIP-expired prompt may be shown by remembering the last end-date and time pair
 * it approved. Separately, it tests expiry by comparing the stored end date with the current date
 * string. shouldShow and clear share that one remembered key and are synchronized on the single
 * instance.
 */
package com.bratetra.appBase.util;

import android.text.TextUtils;

import com.bratetra.appBase.bean.UserInfoBean;

/**
 * VIP过期弹窗管理器
 * 统一管理VIP过期弹窗的显示逻辑，防止重复弹窗
 */
public class VipExpiredDialogManager {

    private static VipExpiredDialogManager sInstance;

    /** 上次弹窗的 key，格式：vipenddate_time */
    private String lastExpiredDialogKey = "";

    private VipExpiredDialogManager() {}

    public static VipExpiredDialogManager getInstance() {
        if (sInstance == null) {
            synchronized (VipExpiredDialogManager.class) {
                if (sInstance == null) {
                    sInstance = new VipExpiredDialogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 判断是否应该显示VIP过期弹窗（防重复）
     *
     * @param vipEndDate VIP到期日期
     * @param curTime    当前时间
     * @return true-应该显示, false-不应该显示（重复）
     */
    public synchronized boolean shouldShow(String vipEndDate, String curTime) {
        // Example: end date E and time T give the key "E_T". A repeat call with the same pair
        // returns false, while a new time T2 gives "E_T2" and returns true.
        String currentKey = buildDialogKey(vipEndDate, curTime);
        if (TextUtils.isEmpty(currentKey)) {
            return false;
        }

        // 如果当前key和上次显示的key相同，说明是重复弹窗，不应该显示
        if (TextUtils.equals(currentKey, lastExpiredDialogKey)) {
            return false;
        }

        // 更新记录，表示即将显示弹窗
        lastExpiredDialogKey = currentKey;
        // The key is recorded on approval, before any dialog exists, so a concurrent second caller
        // with the same pair is refused.
        return true;
    }

    /**
     * 清除弹窗记录
     */
    public synchronized void clear() {
        // After clearing, the most recently approved pair is accepted once more.
        lastExpiredDialogKey = "";
    }

    /**
     * 判断用户的 VIP 是否已过期
     *
     * @param userInfoBean 用户信息
     * @return true-已过期, false-未过期
     */
    public boolean isVipExpired(UserInfoBean userInfoBean) {
        if (userInfoBean == null || userInfoBean.getInfo() == null) {
            return false;
        }

        String enddate = userInfoBean.getInfo().getEnddate();
        if (TextUtils.isEmpty(enddate)) {
            return false;
        }

        String curDate = DateUtils.getCurrentDate();
        // This is a plain string comparison, which matches date order only when both strings share
        // one fixed-width format. Equal strings count as expired, so the end day itself already
        // returns true.
        return curDate.compareTo(enddate) >= 0;
    }


    /**
     * 构建弹窗唯一标识
     *
     * @param vipEndDate VIP到期日期
     * @param curTime    当前时间
     * @return 弹窗唯一标识
     */
    private String buildDialogKey(String vipEndDate, String curTime) {
        // If either part is null or empty, the key is empty, and shouldShow refuses an empty key.
        if (TextUtils.isEmpty(vipEndDate) || TextUtils.isEmpty(curTime)) {
            return "";
        }
        return vipEndDate + "_" + curTime;
    }
}
