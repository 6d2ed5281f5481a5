/*
 * Holds an ad configuration whose fields are filled from the JSON keys named in each @FieldAlias,
 * and getData obtains one through AdSenseVersionGetter.fetchAdSense. The outer object carries a
 * version string, a count and a list of AdItem entries. Each entry describes one ad's link, image,
 * size, display rule, stop flag and time window. AdItem turns its begin and end strings into
 * DateInfo objects through decodeDate, which parses again on every call. The constants name the
 * string values that the display rule and stop flag hold per their field comments, and integer IDs
 * for ad placements.
 */
package com.Fendavel.Entity.ads;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.AdSenseVersionGetter;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class AdConfig implements Serializable {
    public static final String RULE_DISPLAY_OUTER = "1"; // 外层弹窗
    public static final String RULE_DISPLAY_INNER = "2"; // 内层弹窗
    /**
     * Matches the "1" that mStopFlag holds for a stopped ad, per that field's comment.
     */
    public static final String STOP_FLAG = "1";

    public static final int ID_AD_HOME = 1; // 首页广告
    public static final int ID_AD_ML = 2;
    public static final int ID_AD_ZJ = 3;
    public static final int ID_AD_NAME = 4; // 起名广告
    public static final int ID_AD_PALM = 5; // 手相广告
    public static final int ID_AD_STARS = 6; // 星象广告

    @FieldAlias("maxver")
    private String mAdVersion; // 广告最大版本号

    /**
     * Read from its own JSON key apart from the list, so nothing here keeps it equal to
     * mItems.size().
     */
    @FieldAlias("ebscount")
    private int mAdSenseCount; // 广告个数

    @FieldAlias("ebslist")
    private List<AdItem> mItems;

    /**
     * Boolean.FALSE unboxes to false, so the branch never runs and construction has no side
     * effect.
     */
    public AdConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each call creates a fresh getter and returns whatever fetchAdSense yields; no result is kept
     * here.
     */
    public static AdConfig getData() {
        return new AdSenseVersionGetter().fetchAdSense();
    }

    public int getAdSenseCount() {
        return mAdSenseCount;
    }

    public String getAdVersion() {
        return mAdVersion;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes to it show up in this
     * object.
     */
    public List<AdItem> getItems() {
        return mItems;
    }


    /**
     * Width, height, rule and stop flag stay strings exactly as received; no numeric conversion
     * happens in this class.
     */
    public static class AdItem implements Serializable {
        @FieldAlias("ebsid")
        private String mAdId; // 广告ID

        @FieldAlias("ebsurl")
        private String mUrl; // 点击链接

        @FieldAlias("imgurl")
        private String mImgUrl; // 广告图片

        @FieldAlias("iwidth")
        private String mImgWidth; // 图片宽度

        @FieldAlias("iheight")
        private String mImgHeight; // 图片高度

        @FieldAlias("irule")
        private String mDisplayRule; // 展示规则  1-外层，  2-内层弹窗

        @FieldAlias("begdate")
        private String mBeginDate; // 广告开始时间

        @FieldAlias("enddate")
        private String mEndDate; // 广告结束时间

        @FieldAlias("bstop")
        private String mStopFlag; // 0--未停止， 1-- 已停止

        public AdItem() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getAdId() {
            return mAdId;
        }

        /**
         * Parses anew on each call and returns a new DateInfo, or null when mBeginDate does not
         * fit the expected shape.
         */
        public DateInfo getBeginDate() {
            return decodeDate(mBeginDate);
        }

        public String getDisplayRule() {
            return mDisplayRule;
        }

        public DateInfo getEndDate() {
            return decodeDate(mEndDate);
        }

        public String getImgHeight() {
            return mImgHeight;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        public String getImgWidth() {
            return mImgWidth;
        }

        public String getStopFlag() {
            return mStopFlag;
        }

        public String getUrl() {
            return mUrl;
        }

        // 解析 "yyyy-MM-dd HH:mm:ss"，格式不符时返回 null
        private static DateInfo decodeDate(String dateStr) {
            // Stays null unless every shape check and number conversion below succeeds, so null is
            // the single failure signal.
            DateInfo dateInfo = null;
            try {
                DateInfo parsed = new DateInfo();
                // A null dateStr throws NullPointerException here, which the catch turns into a
                // null result. A value with two spaces gives three pieces and is rejected.
                String[] dates = dateStr.split(" ");
                if (dates.length == 2) {
                    String date = dates[0];
                    String[] ymds = date.split("-");
                    String time = dates[1];
                    String[] hms = time.split(":");
                    // Seconds must be present but hms[2] is never parsed, so "12:30" fails while
                    // "12:30:xx" passes and keeps only hour 12 and minute 30.
                    if (ymds.length == 3 && hms.length == 3) {
                        // Integer.valueOf throws NumberFormatException on a non-numeric part.
                        // There is no range check, so a month of 13 is stored as given.
                        parsed.setYear(Integer.valueOf(ymds[0]));
                        parsed.setMonth(Integer.valueOf(ymds[1]));
                        parsed.setDay(Integer.valueOf(ymds[2]));
                        parsed.setHour(Integer.valueOf(hms[0]));
                        parsed.setMinute(Integer.valueOf(hms[1]));
                        // Assigned only after all five setters succeed, so a failure partway
                        // returns null rather than a half-filled object.
                        dateInfo = parsed;
                    }
                }
            } catch (Exception e) {
                // The exception is printed and swallowed; the caller only sees null.
                e.printStackTrace();
            }
            return dateInfo;
        }

    }
}
