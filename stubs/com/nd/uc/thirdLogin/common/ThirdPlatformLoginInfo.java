/*
 * Stand-in for the sign-in SDK's third-party login result (com.nd.uc.thirdLogin.common.ThirdPlatformLoginInfo):
 * the platform's user id, access token and when the token runs out, made by its LoginInfoBuilder.
 */
package com.nd.uc.thirdLogin.common;

import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;

public class ThirdPlatformLoginInfo implements IThirdPlatformLoginInfo {

    private final String mUserId;
    private final String mAccessToken;
    private final long mInvalidTime;

    private ThirdPlatformLoginInfo(LoginInfoBuilder builder) {
        mUserId = builder.mUserId;
        mAccessToken = builder.mAccessToken;
        mInvalidTime = builder.mInvalidTime;
    }

    public static class LoginInfoBuilder {

        private String mUserId;
        private String mAccessToken;
        private long mInvalidTime;

        public LoginInfoBuilder setUserID(String userId) {
            mUserId = userId;
            return this;
        }

        public LoginInfoBuilder setAccessToken(String accessToken) {
            mAccessToken = accessToken;
            return this;
        }

        /** Time (ms since 1970) the token runs out. */
        public LoginInfoBuilder setInvalidTime(long invalidTime) {
            mInvalidTime = invalidTime;
            return this;
        }

        public ThirdPlatformLoginInfo build() {
            return new ThirdPlatformLoginInfo(this);
        }
    }
}
