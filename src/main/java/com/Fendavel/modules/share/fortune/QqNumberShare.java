/*
 * QQ-number variant of the number-test share: number and result go unchanged to NumberTestShare,
 * and this class only supplies the title placed before the number.
 */
package com.Fendavel.modules.share.fortune;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.imapp.fix.Hack;

/**
 * QQ号码
 */
public class QqNumberShare extends NumberTestShare {
    public QqNumberShare(String number, String result) {
        super(number, result);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getNumberTitle() {
        return ComponentConfig.getAppContext().getString(R.string.numbertest_qq_number);
    }

}
