/*
 * Holds fixed Chinese almanac lookup tables, each kept in a simplified and a traditional-character
 * copy, and returns the copy that matches the current language setting. Every getter asks
 * ModuleProvider's language module at call time whether traditional text is on, so the choice
 * follows the setting without any caching here. Getters return the static arrays themselves rather
 * than copies, so writing into a returned array changes what every later caller sees.
 */
package com.TortaRex.almanac;

import com.nd.sdp.imapp.fix.Hack;

public class AlmanacTables {


    /**
     * Six rows of twelve entries, each marked 吉 or 凶. Each row is the row above shifted right by
     * two places, with the last two entries wrapping to the front. For example, row 1 index 2
     * equals row 0 index 0 (天牢), and row 1 starts with row 0's last two entries.
     */
    private static final String[][] fortuneTable = new String[][]{
            new String[]{"天牢（凶）", "玄武（凶）", "司命（吉）", "勾陈（凶）", "青龙（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）"},
            new String[]{"白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）", "司命（吉）", "勾陈（凶）", "青龙（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）"},
            new String[]{"金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）", "司命（吉）", "勾陈（凶）", "青龙（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）"},
            new String[]{"天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）", "司命（吉）", "勾陈（凶）", "青龙（吉）", "明堂（吉）"},
            new String[]{"青龙（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）", "司命（吉）", "勾陈（凶）"},
            new String[]{"司命（吉）", "勾陈（凶）", "青龙（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）"}
    };


    /**
     * There are 22 entries: the first ten begin with the ten heavenly stems and the last twelve
     * with the earthly branches, in the same order as getEarthlyBranches. So branch index i sits
     * at position 10 + i; for example, 丑 (index 1) is entry 11.
     */
    private static final String[] dayTaboos = new String[]{
            "甲不开仓", "乙不栽植", "丙不修灶", "丁不剃头", "戊不受田", "己不破券", "庚不经络", "辛不合酱", "壬不决水", "癸不词讼",
            "子不问卜", "丑不冠带", "寅不祭祀", "卯不穿井", "辰不哭泣", "巳不远行", "午不苫盖", "未不服药", "申不安床", "酉不会客", "戌不吃犬", "亥不嫁娶"
    };


    /**
     * There are five direction tables of ten entries each. This one repeats with period five, so
     * index i and index i + 5 always hold the same value.
     */
    private static final String[] directionSetOne = new String[]{"东北", "西北", "西南", "正南", "东南", "东北", "西北", "西南", "正南", "东南"};
    private static final String[] directionSetTwo = new String[]{"东南", "东南", "正东", "正东", "正北", "正南", "西南", "西南", "西北", "正西"};
    /**
     * Values come in adjacent pairs: indices 0 and 1, 2 and 3, and so on.
     */
    private static final String[] directionSetThree = new String[]{"东北", "东北", "西南", "西南", "正北", "正北", "正东", "正东", "正南", "正南"};
    private static final String[] directionSetFour = new String[]{"西南", "西南", "正西", "西北", "东北", "正北", "东北", "东北", "正东", "东南"};
    private static final String[] directionSetFive = new String[]{"东北", "正北", "西北", "正西", "西南", "西南", "西南", "正南", "东南", "正东"};
    private static final String[] godNames = new String[]{"财神", "喜神", "福神", "贵人"};

    //繁体中文文本
    private static final String[][] fortuneTableTraditional = new String[][]{
            new String[]{"天牢（凶）", "玄武（凶）", "司命（吉）", "勾陳（凶）", "青龍（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）"},
            new String[]{"白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）", "司命（吉）", "勾陳（凶）", "青龍（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）"},
            new String[]{"金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）", "司命（吉）", "勾陳（凶）", "青龍（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）"},
            new String[]{"天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）", "司命（吉）", "勾陳（凶）", "青龍（吉）", "明堂（吉）"},
            new String[]{"青龍（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）", "司命（吉）", "勾陳（凶）"},
            new String[]{"司命（吉）", "勾陳（凶）", "青龍（吉）", "明堂（吉）", "天刑（凶）", "朱雀（凶）", "金匮（吉）", "天德（吉）", "白虎（凶）", "玉堂（吉）", "天牢（凶）", "玄武（凶）"}
    };


    private static final String[] dayTaboosTraditional = new String[]{
            "甲不開倉", "乙不栽植", "丙不修竈", "丁不剃頭", "戊不受田", "己不破券", "庚不經絡", "辛不合醬", "壬不決水", "癸不詞訟",
            "子不問蔔", "丑不冠帶", "寅不祭祀", "卯不穿井", "辰不哭泣", "巳不遠行", "午不苫蓋", "未不服藥", "申不安床", "酉不會客", "戌不吃犬", "亥不嫁娶"
    };
    /**
     * Index-for-index counterparts of the simplified direction sets above.
     */
    private static final String[] directionSetOneTraditional = new String[]{"東北", "西北", "西南", "正南", "東南", "東北", "西北", "西南", "正南", "東南"};
    private static final String[] directionSetTwoTraditional = new String[]{"東南", "東南", "正東", "正東", "正北", "正南", "西南", "西南", "西北", "正西"};
    private static final String[] directionSetThreeTraditional = new String[]{"東北", "東北", "西南", "西南", "正北", "正北", "正東", "正東", "正南", "正南"};
    private static final String[] directionSetFourTraditional = new String[]{"西南", "西南", "正西", "西北", "東北", "正北", "東北", "東北", "正東", "東南"};
    private static final String[] directionSetFiveTraditional = new String[]{"東北", "正北", "西北", "正西", "西南", "西南", "西南", "正南", "東南", "正東"};
    private static final String[] godNamesTraditional = new String[]{"財神", "喜神", "福神", "貴人"};

    //引用 Hack 类，条件恒为假，不会执行
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    public static String[][] getFortuneTable() {
        // The language check runs on each call, so two calls can return different scripts if the
        // setting changes between them.
        return com.Fendavel.modules.ModuleProvider.getLanguageModule().isTraditional()? fortuneTableTraditional:fortuneTable;
    }


    public static String[] getDayTaboos() {
        return com.Fendavel.modules.ModuleProvider.getLanguageModule().isTraditional()? dayTaboosTraditional : dayTaboos;
    }


    public static String[] getDirectionSetOne() {
        return com.Fendavel.modules.ModuleProvider.getLanguageModule().isTraditional()? directionSetOneTraditional : directionSetOne;
    }

    public static String[] getDirectionSetTwo() {
        return com.Fendavel.modules.ModuleProvider.getLanguageModule().isTraditional()? directionSetTwoTraditional : directionSetTwo;
    }

    public static String[] getDirectionSetThree() {
        return com.Fendavel.modules.ModuleProvider.getLanguageModule().isTraditional()? directionSetThreeTraditional :directionSetThree;
    }


    public static String[] getDirectionSetFour() {
        return com.Fendavel.modules.ModuleProvider.getLanguageModule().isTraditional()? directionSetFourTraditional : directionSetFour;
    }

    public static String[] getDirectionSetFive() {
        return com.Fendavel.modules.ModuleProvider.getLanguageModule().isTraditional()? directionSetFiveTraditional:directionSetFive;
    }

    public static String[] getGodNames() {
        return com.Fendavel.modules.ModuleProvider.getLanguageModule().isTraditional()? godNamesTraditional : godNames;
    }



    //地支
    public static final String[] getEarthlyBranches() {
        // Builds a new array on each call, so callers may modify it freely; there is only one
        // script version.
        return new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    }
}
