/*
 * Stand-in for the host SDK's main screen hooks (com.nd.smartcan.appfactory.businessInterface.
 * IMaincomInjectInterface), implemented by the parent activity that has the tab bar.
 */
package com.nd.smartcan.appfactory.businessInterface;

import android.view.View;

public interface IMaincomInjectInterface {

    View getTabBar();
}
