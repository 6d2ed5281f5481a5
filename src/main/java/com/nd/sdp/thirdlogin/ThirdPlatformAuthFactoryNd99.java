/*
 * Factory that ThirdLoginManager keeps for the nd99 platform. It checks the login parameter and
 * returns a new Nd99LoginAuth, and it supplies the logo and label resource ids and the platform
 * name.
 */
package com.nd.sdp.thirdlogin;

import android.text.TextUtils;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.thirdlogin.internal.interfaceImpl.Nd99LoginAuth;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.common.ErrorParamException;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;

class ThirdPlatformAuthFactoryNd99 implements IThirdPlatformAuthFactory {

    ThirdPlatformAuthFactoryNd99() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public IThirdPlatformAuthBase getThirdLoginHandler(IThirdLoginParam iThirdLoginParam) throws ErrorParamException {
        // A null parameter fails with error code 1. A platform type that is empty or is anything
        // other than "nd99" fails with code 6, so a handler is built only for matching requests.
        if (iThirdLoginParam == null) {
            throw new ErrorParamException(1);
        }
        String platformType = iThirdLoginParam.getPlatformType();
        if (TextUtils.isEmpty(platformType) || !platformType.equals(ThirdLoginUtilNd99.PLATFORM_TYPE_ND99)) {
            throw new ErrorParamException(6);
        }
        IThirdPlatformAuthBase third = new Nd99LoginAuth(iThirdLoginParam);

        return third;
    }

    @Override
    public int getLogoId() {
        return R.drawable.third_login_component_logo_nd99;
    }

    @Override
    public int getTextId() {
        return R.string.third_login_component_nd99;
    }

    @Override
    public String getPlatform() {
        return ThirdLoginUtilNd99.PLATFORM_TYPE_ND99;
    }

}
