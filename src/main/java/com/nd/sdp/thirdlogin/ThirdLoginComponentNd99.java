/*
 * Registers the nd99 login factory with ThirdLoginManager when the component framework calls
 * afterInit. The other lifecycle and page callbacks do nothing, and getPage returns null, so the
 * component opens no pages of its own.
 */
package com.nd.sdp.thirdlogin;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.uc.thirdLogin.ThirdLoginManager;

public class ThirdLoginComponentNd99 extends ComponentBase {

    public ThirdLoginComponentNd99() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Runs after super.afterInit(). The key used here is the same constant that
        // ThirdPlatformAuthFactoryNd99.getPlatform returns.
        ThirdLoginManager.getInstance().setFactory(ThirdLoginUtilNd99.PLATFORM_TYPE_ND99, new ThirdPlatformAuthFactoryNd99());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }
}
