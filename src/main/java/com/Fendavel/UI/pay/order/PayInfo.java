package com.Fendavel.UI.pay.order;

/**
 * Contract for three integer values plus a string formatting hook.
 */
public interface PayInfo {

    int getFirstValue();

    int getSecondValue();

    int getThirdValue();

    String formatValue(String value);

}
