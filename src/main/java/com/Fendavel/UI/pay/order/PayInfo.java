/*
 * Describes a purchasable item: its title and buy-button resources, product id, and value
 * formatting.
 */
package com.Fendavel.UI.pay.order;

public interface PayInfo {

    int getTitleRes();

    int getBuyRes();

    int getProductId();

    String formatValue(String value);

}
