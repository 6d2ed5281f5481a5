/*
 * Lists fixed string prefixes for icon resource names, grouped by feature: stars, Chinese zodiac,
 * five elements, palm reading and feng shui. Each of the twenty constants overrides getPrefix from
 * Prefixed with its own body and returns a constant string ending in an underscore. Nothing is
 * stored per constant, and no method here combines a prefix with any suffix.
 */
package com.Fendavel.fortune.icon;

import com.Fendavel.constant.Prefixed;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Because every constant has a body, each is an instance of its own anonymous subclass: getClass()
 * on a constant does not return IconPrefix, so code comparing enum types must use
 * getDeclaringClass().
 */
public enum IconPrefix implements Prefixed {

    //Stars
    STARS_COMMON {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            // The shared stars stem; the two constants below extend it with a qualifier, so
            // stars_icon_ is also the leading part of their prefixes.
            return "stars_icon_";
        }
    },
    STARS_WHO_EARN {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "stars_icon_who_earn_";
        }
    },
    STARS_LOVE_MATCH {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "stars_icon_love_match_";
        }
    },

    //year
    SHENGXIAO_WORD {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            // This prefix is also the start of the yellow and brown prefixes below, so a match by
            // startsWith alone cannot tell these three constants apart.
            return "sx_icon_";
        }
    },
    ShengXiaoIcon{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            // Unlike the sx_icon_ family around it, this prefix uses the astro_ stem shared by
            // most constants further down.
            return "astro_shengxiao_";
        }
    },
    SHENGXIAO_ICON_YELLOW {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "sx_icon_yellow_";
        }
    },
    SHENGXIAO_ICON_BROWN {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "sx_icon_brown_";
        }
    },
    SHENGXIAO_TAISUI {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "taisui_icon_";
        }
    },

    //Five Element
    YEAR_FORTUNE_WUXING_ICON {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_year_fortune_wuxing_icon_";
        }
    },
    YEAR_FORTUNE_WUXING_DAY_BG {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_year_fortune_day_bg_";
        }
    },

    //palm
    REGION_PALM_PRINT_NORMAL{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            // Each palm region comes as a NORMAL and SELECT pair whose prefixes differ only in
            // that word, here for the print and below for the eight mounds.
            return "astro_palm_print_normal_";
        }
    },
    REGION_PALM_PRINT_SELECT{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_palm_print_select_";
        }
    },
    REGION_PALM_EIGHT_MOUNDS_NORMAL{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_palm_eight_mounds_normal_";
        }
    },
    REGION_PALM_EIGHT_MOUNDS_SELECT{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_palm_eight_mounds_select_";
        }
    },
    PALM_WORD{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_palm_word_";
        }
    },

    //FengShui
    FENGSHUI_GATE{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            // The feng shui prefixes all start with astro_, but not all with astro_fengshui_: the
            // wenchang image uses astro_wenchang_ instead.
            return "astro_fengshui_locate_img_";
        }
    },
    FENGSHUI_WENCHANG_DIRECT_IMG{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_wenchang_img_show_";
        }
    },
    FENGSHUI_HOUSE_DIRECT_IMG{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_fengshui_house_direction_";
        }
    },
    FENGSHUI_DIVINE_WORD{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_fengshui_divine_word_";
        }
    },
    FENGSHUI_GUA_ICON{
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String getPrefix() {
            return "astro_fengshui_divine_word_";
        }
    };

    /**
     * Takes no arguments because the prefix comes from each constant's getPrefix override, not
     * from a field set here; it runs once for each constant when the enum class is first
     * initialized.
     */
    IconPrefix() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
