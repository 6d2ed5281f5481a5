/*
 * Car-number variant of the number-test share: number and result pass unchanged to
 * NumberTestShare, and this class only supplies the title that attachDetail there places before
 * the number.
 */
package com.Fendavel.modules.share.fortune;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.imapp.fix.Hack;

public class CarNumberTest extends NumberTestShare {
    public CarNumberTest(String number, String result) {
        super(number, result);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getNumberTitle() {
        return ComponentConfig.getAppContext().getString(R.string.numbertest_car_number);
    }
}
