/*
 * Turns a long share URL into a short link through two chained HTTP posts: the first returns an
 * access token, and the second sends the URL with that token and returns the short link. Any
 * missing or failed step leaves the long URL as the result.
 */
package com.Fendavel.modules.share.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.request.ShortUrlRequest;
import com.Fendavel.modules.share.request.WxFunctionRequest;
import com.Fendavel.modules.share.response.AccessTokenResult;
import com.Fendavel.modules.share.response.ShortUrlResult;
import com.Fendavel.persistent.http.HttpModule;

/**
 * 短链获取请求
 */
public class ShareTextFetcher {
    @Nullable
    public static String fetchShareContent(@NonNull String longUrl) {
        // TextUtils.isEmpty also accepts null, so a null or empty URL returns null despite the
        // @NonNull hint.
        if (TextUtils.isEmpty(longUrl)) return null;
        // falls back to the original url when no short link is obtained
        String shareUrl = longUrl;
        try {
            final HttpModule httpModule = ModuleProvider.getModule(HttpModule.class);
            //1.获取accessToken
            final AccessTokenResult accessTokenResult = httpModule.post(new WxFunctionRequest(longUrl), AccessTokenResult.class);
            if (accessTokenResult != null) {
                //2.获取短链
                String token = accessTokenResult.getAccessToken();
                final ShortUrlResult shortUrlResult = httpModule.post(new ShortUrlRequest(longUrl, token), ShortUrlResult.class);
                if (shortUrlResult != null && shortUrlResult.isSuccess()) {
                    shareUrl = shortUrlResult.getShortUrl();
                }
            }
        } catch (Exception e) {
            // Every exception from either post ends here, so callers never see a failure, only the
            // long URL.
            e.printStackTrace();
        }
        return shareUrl;
    }
}
