/*
 * Lets a cached module react when the active account id changes.
 */
package com.Fendavel.modules;

public interface AccountChangeListener extends Module {

    void onAccountChanged(String accId);
}
