package com.bratetra.appBase.bean;

import java.math.BigDecimal;

/**
 * The user's membership; info is null until a membership (trial or paid) has been claimed.
 */
public class UserInfoBean {
    /**
     * Check for null before reading: with no membership claimed there is no Info.
     */
    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public static class Info {
        /**
         * isvip is a primitive int, so an absent flag reads as 0.
         */
        private int isvip;
        /**
         * BigDecimal keeps large byte counts exact; for example, 1073741824 bytes is 1 GiB.
         */
        private BigDecimal userize;
        private String enddate;

        public int getIsvip() {
            return isvip;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }

        /**
         * Cloud space used, in bytes.
         */
        public BigDecimal getUserize() {
            return userize;
        }

        public void setUserize(BigDecimal userize) {
            this.userize = userize;
        }

        /**
         * Membership end, "yyyy-MM-dd".
         */
        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }
    }
}
