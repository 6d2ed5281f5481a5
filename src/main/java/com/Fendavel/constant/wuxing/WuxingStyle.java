/*
 * Supplies name prefixes for year-fortune wuxing text colors and title backgrounds through the
 * Prefixed contract.
 */
package com.Fendavel.constant.wuxing;

import com.Fendavel.constant.Prefixed;

public enum WuxingStyle implements Prefixed {
    YEAR_FORTUNE_WUXING_TEXT_COLOR {
        @Override
        public String getPrefix() {
            return "astro_year_fortune_wuxing_";
        }
    },
    YEAR_FORTUNE_WUXING_TITLE_BG {
        @Override
        public String getPrefix() {
            return "astro_year_fortune_wuxing_bg_";
        }
    }
}
