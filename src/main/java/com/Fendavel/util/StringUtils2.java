/*
 * String helpers for Chinese-language UI text: month and day labels, name checks with dash
 * formatting, simplified-to-traditional conversion, digit extraction and splitting, MD5 hex
 * digests and lenient number parsing. Both conversion methods ask ModuleProvider's language module
 * on every call and change text only in traditional mode. toTraditionalChars maps single
 * characters through two parallel tables held in static fields. formatNameWithDash reports bad
 * input through CommonUtils toasts and returns null.
 */
package com.Fendavel.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ExtraErrorInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2 {

    /**
     * This is a parallel lookup table: the character at each index of simplifiedChars is replaced
     * by the one at the same index here. Both strings must keep the same length and alignment.
     */
    private static String traditionalChars = "\u9a5a\u87c4\u7a2e\u6691\u8655\u5bf6\u6eff\u7bc0\u5a66\u6a39\u52de\u52d5\u5152\u6b78\u8a95\u570b\u6176\u7d00\u6fd5\u6c23\u611b\u5b78\u92d2\u5b6b\u570b\u969b\u7a2e\u6a02\u8207\u9b25\u58d3\u8996\u89ba\u90f5\u842c\u806f\u6a19\u7ce7\u8ca7\u91ab\u85e5\u5109\u8996\u7d50\u885b\u904b\u52d5\u50b3\u5716\u805e\u7d05\u8b77\u96fb\u9928\u71df\u990a\u7121\u7159\u7bc9\u9ad4\u8a18\u8ecd\u7db2\u9f8d\u6383\u5e2b\u6f54\u4e00\u904a\u554f\u8996\u8072\u63f4\u6b98\u7d93\u6b0a\u8b8a\u6b78\u7c43\u8056\u66f8\u4e9e\u65b0\u74b0\u8b77\u5e79\u6230\u722d\u6b61\u52dd\u6fa4\u6771\u6f54\u6c27\u5c64\u50b3\u6703\u7fa9\u7d93\u6fdf\u767c\u9858\u54e1\u6bba\u8b39\u8a18\u6dda\u89aa\u807e\u6e1b\u707d\u8f15\u98a8\u91cd\u967d\u81d8";
    private static String simplifiedChars = "\u60ca\u86f0\u79cd\u6691\u5904\u5b9d\u6ee1\u8282\u5987\u6811\u52b3\u52a8\u513f\u5f52\u8bde\u56fd\u5e86\u7eaa\u6e7f\u6c14\u7231\u5b66\u950b\u5b59\u56fd\u9645\u79cd\u4e50\u4e0e\u6597\u538b\u89c6\u89c9\u90ae\u4e07\u8054\u6807\u7cae\u8d2b\u533b\u836f\u4fed\u89c6\u7ed3\u536b\u8fd0\u52a8\u4f20\u56fe\u95fb\u7ea2\u62a4\u7535\u9986\u8425\u517b\u65e0\u70df\u7b51\u4f53\u8bb0\u519b\u7f51\u9f99\u626b\u5e08\u6d01\u4e00\u6e38\u95ee\u89c6\u58f0\u63f4\u6b8b\u7ecf\u6743\u53d8\u5f52\u7bee\u5723\u4e66\u4e9a\u65b0\u73af\u62a4\u5e72\u6218\u4e89\u6b22\u80dc\u6cfd\u4e1c\u6d01\u6c27\u5c42\u4f20\u4f1a\u4e49\u7ecf\u6d4e\u53d1\u613f\u5458\u6740\u8c28\u8bb0\u6cea\u4eb2\u804b\u51cf\u707e\u8f7b\u98ce\u91cd\u9633\u814a";

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Any char code from 913 to 65509 inclusive passes, so ASCII letters, digits and spaces fail.
     */
    private static Boolean isCjkChar(char c) {
        if (c >= 913 && c <= 65509) {
            return true;
        } else {
            return false;
        }
    }

    /* 将1至12月转换为中文名 */
    public static String getChineseMonthName(int month) {
        // Returns null outside 1-12; otherwise it indexes month-1, so 1 gives the first entry.
        if (month < 1 || month > 12) {
            return null;
        }
        final String[] months = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        return months[month - 1];
    }

    /**
     * Joins each entry as [key:value] with a comma after every entry, the last included;
     * ExtraErrorInfo values contribute only their message. A null or empty map gives an empty
     * string, and the order follows the map's key set.
     */
    @NonNull
    public static String mapToString(MapScriptable result) {
        String resultString = "";
        if (null != result) {

            Object value;
            for (Object k : result.keySet()) {
                value = result.get(k);
                if (value instanceof ExtraErrorInfo) {
                    resultString += "[" + k + ":" + ((ExtraErrorInfo) value).getMessage() + "],";
                } else {
                    resultString += "[" + k + ":" + value + "],";
                }
            }
        }
        return resultString;
    }

    /**
     * Keeps the ASCII digits 0-9 in order, so "a1b-2" gives "12". Null or empty input gives an
     * empty string.
     */
    public static String extractDigits(String input) {
        String result = "";
        if (TextUtils.isEmpty(input))
            return result;
        else {
            char c;
            for (int i = 0; i < input.length(); i++) {
                c = input.charAt(i);
                if (c <= '9' && c >= '0')
                    result += input.substring(i, i + 1);
            }
            return result;
        }
    }

    /**
     * Inserts a dash after the surname: one character for a plain name, or two when isComposition
     * is true. It returns null with a toast when the name is shorter than 2, is exactly 2 with a
     * two-character surname, or has a character that fails isCjkChar. nameTemp and isComposition
     * must not be null.
     */
    public static String formatNameWithDash(String nameTemp, Boolean isComposition, Context context) {
        int length = nameTemp.length();
        if (length < 2) {
            CommonUtils.showToastById(context, R.string.error_wrong_name_lengh_10);
            return null;
        }
        if (length == 2 && isComposition) {
            CommonUtils.showToastById(context, R.string.error_wrong_name_lengh_fuxing);
            return null;
        }
        for (int i = 0; i < length; ++i) {
            if (!isCjkChar(nameTemp.charAt(i))) {
                CommonUtils.showToastById(context, R.string.error_wrong_name_character_11);
                return null;
            }
        }
        // Long names are cut, not rejected: to 5 characters with a two-character surname, else to
        // 4, with a hint toast when characters are dropped. For example, a 6-character composite
        // name keeps 5 and becomes two characters, a dash and three characters.
        if (length > 4) {
            if (isComposition) {
                nameTemp = nameTemp.substring(0, 5);
                if (length > 5)
                    CommonUtils.showToastAt(context, R.string.hint_maxlengh5, 0, 0);
            } else {
                nameTemp = nameTemp.substring(0, 4);
                if (length > 4)
                    CommonUtils.showToastAt(context, R.string.hint_maxlengh4, 0, 0);
            }
        }
        if (isComposition)
            return nameTemp.substring(0, 2) + "-" + nameTemp.substring(2);
        else
            return nameTemp.substring(0, 1) + "-" + nameTemp.substring(1);
    }

    public static String getChineseDayName(int day) {
        final String[] days = {
                "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
                "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九",
                "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九",
                "三十"
        };
        // Only days 1-30 have labels; 0, 31 or negative values give null.
        if (day < 1 || day > 30) {
            return null;
        }
        return days[day - 1];
    }

    /**
     * Empty input gives null, and a single character is returned as is even if it is not a digit.
     * Longer strings split on runs of non-digits, so "12ab34" gives [12, 34]. "x12" gives an empty
     * first element because String.split drops only trailing empties.
     */
    public static String[] splitNonDigits(String str) {
        int length = str.length();
        if (0 == length)
            return null;
        else if (1 == length)
            return new String[]{str};
        else {
            return str.split("\\D+");
        }
    }

    /**
     * Remove all characters after the last punctuation.(，；。)
     */
    public static String truncateAtPunctuation(String text) {
        int index1 = text.lastIndexOf("，");
        int index2 = text.lastIndexOf("。");
        int index3 = text.lastIndexOf("；");
        // Takes the largest of the three last-indices, which is the position of the last
        // full-width comma, full stop or semicolon in the text.
        int index = index1 >= index2 ? index1 : index2;
        index = index >= index3 ? index : index3;
        String omitted = "...";
        // The mark itself is dropped with the tail and "..." is appended. For "A，B。C" the last
        // mark is at index 3, giving "A，B...". A mark at index 0, or no mark at all, leaves the
        // text unchanged.
        if (index > 0)
            text = text.substring(0, index) + omitted;
        return text;
    }

    /**
     * Hashes the UTF-8 bytes and returns 32 lowercase hex digits. If MD5 is unavailable, the
     * process exits.
     */
    public static String md5(String sourceText) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(sourceText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            java.lang.System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] output = md.digest();
        StringBuffer hexString = new StringBuffer();
        String tempHex;
        for (int i = 0; i < output.length; i++) {
            // Masking with 0xff turns a negative byte into 0-255. A single-digit result gets a
            // leading zero so each byte takes two characters; for example, 0x0a becomes "0a".
            tempHex = Integer.toHexString(0xff & output[i]);
            if (tempHex.length() == 1)
                hexString.append("0").append(Integer.toHexString(0xff & output[i]));
            else
                hexString.append(Integer.toHexString(0xff & output[i]));
        }
        return hexString.toString();
    }

    public static String toTraditionalPhrases(String text) {
        // Applies a fixed list of word and character swaps only in traditional mode. Each replace
        // runs on the output of the one before it.
        if (ModuleProvider.getLanguageModule().isTraditional())
            return text.replace("东", "東").replace("湿", "濕").replace("风", "風").replace("冻", "凍")
                    .replace("阵", "陣").replace("雾", "霧").replace("阴", "陰").replace("气", "氣")
                    .replace("暂无实况", "暫無實況").replace("云", "雲").replace("转", "轉")
                    .replace("腊", "臘").replace("丑", "醜");
        else return text;
    }

    public static String toTraditionalChars(String text) {
        // Builds the result one char at a time. A char found in simplifiedChars becomes the
        // traditionalChars entry at the first matching index, and any other char is kept. Null or
        // empty text, or non-traditional mode, returns the text unchanged.
        if (!TextUtils.isEmpty(text) && ModuleProvider.getLanguageModule().isTraditional()) {
            String result = "";
            int index = -1, length = text.length();
            char ch;
            for (int i = 0; i < length; i++) {
                ch = text.charAt(i);
                if ((index = simplifiedChars.indexOf(ch)) > -1) {
                    ch = traditionalChars.charAt(index);
                }
                result += ch;
            }
            return result;
        }
        return text;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * If integer parsing fails, this falls back to parseFloatSafe and truncates toward zero. So
     * "3.7" gives 3, "-2.9" gives -2, and text that is not a number gives 0. Each failed parse
     * prints a stack trace.
     */
    public static int parseIntSafe(String source) {
        int result;
        try {
            result = Integer.parseInt(source);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = (int) parseFloatSafe(source);
        }
        return result;
    }

    /**
     * Text that is not a valid float gives 0.
     */
    public static float parseFloatSafe(String source) {
        float result;
        try {
            result = Float.parseFloat(source);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = 0f;
        }
        return result;
    }

    public static String extractInsideParentheses(String content) {
        if (content == null) return null;
        // The lookbehind needs a full-width opening parenthesis, and the match runs to the first
        // full-width closing one, or to the end if there is none. So "A（B）C" gives "B", and
        // without a match the input is returned unchanged.
        Pattern pattern = Pattern.compile("(?<=（)[^）]+");
        String result = content;
        Matcher matcher = pattern.matcher(result);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }
}
