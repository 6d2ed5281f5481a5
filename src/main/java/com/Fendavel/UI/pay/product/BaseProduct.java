/*
 * Base for pay products: formatValue fills the subclass's intro string resource with the price,
 * using the application context.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.pay.order.PayInfo;
import com.nd.smartcan.appfactory.AppFactory;

public abstract class BaseProduct implements PayInfo {
    
    abstract int getIntroRes();

    @Override
    public String formatValue(String price) {
        return AppFactory.instance().getIApfApplication().getApplicationContext().getString(getIntroRes(), price);
    }
}
