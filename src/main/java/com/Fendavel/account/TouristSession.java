/*
 * Builds a guest session whose constructor assembles a token and stores it in the inherited
 * mUcToken, which getSid returns. It then sets the fixed tourist open id. The token carries the
 * product id, app version and IP in Base64, plus an MD5 hex digest. The digest also covers the
 * current date and the key, which are not sent in clear.
 */
package com.Fendavel.account;

import com.Fendavel.component.ComponentConfig;
import com.Fendavel.util.Base64Encoder;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 存放游客的个人信息
 * */
public class TouristSession extends UserSession {

    public static final String TOURIST_OPEN_ID = "888888";
    private static final String PRODUCT_ID = "YOUR_PRODUCT_ID";
    private static final String USER_TAG = "longyiguest";
    private static final String IP = "203.0.113.21";
    private static final String KEY = "YOUR_KEY";

    public TouristSession() {

        DateInfo date = CalendarUtil.getCurrentDate();
        String version = ComponentConfig.getVersionName();
        // The date is part of the hashed input, so the digest, and with it the token, changes from
        // one date to the next.
        String data = PRODUCT_ID + "|" + version + "|" + IP + "|"
                + date.getFormatDateStr() + "|" + KEY;
        String hex = StringUtils2.md5(data);

        // Token layout: tag | Base64(product) | Base64(version) | Base64(IP) | MD5 hex.
        StringBuilder sb = new StringBuilder();

        sb.append(USER_TAG);
        sb.append("|");

        sb.append(getBase64Code(PRODUCT_ID));
        sb.append("|");

        sb.append(getBase64Code(version));
        sb.append("|");

        sb.append(getBase64Code(IP));
        sb.append("|");

        sb.append(hex);

        try {
            // If GBK is unsupported, the stack trace is printed and mUcToken keeps its inherited
            // value, which is null because UserSession gives it no initializer.
            mUcToken = URLEncoder.encode(sb.toString(), "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        setOpenId(TouristSession.TOURIST_OPEN_ID);

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * getBytes() uses the platform default charset, so non-ASCII input depends on the device
     * setting.
     */
    private static String getBase64Code(String org) {
        String encodeNew = org;
        Base64Encoder toEncoder = new Base64Encoder(encodeNew.getBytes());
        return new String(toEncoder.encode());
    }
}
