/*
 * Holds a user's identity and credentials as a serializable, @Cached object. It also tracks the
 * offset between the server clock and the local clock. setLoginTime parses the server's login time
 * and stores the difference, and calculateServerTime adds that difference to the local clock.
 * mUcToken is protected so a subclass can fill it directly; getSid exposes it.
 */
package com.Fendavel.account;

import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 存放用户个人信息
 * */
@Cached
public class UserSession implements Serializable {

    private String mUid = "";
    private String mOpenId;
    private String mOpenToken;
    private String mPsw;
    protected String mUcToken;
    private long mLoginTime;
    private String mUserName;
    private String mTableName;
    /**
     * Server time minus local time, in milliseconds; it stays 0 until setLoginTime parses
     * successfully, so calculateServerTime returns plain local time until then.
     */
    private long mTimeDifference = 0;

    public UserSession(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        // Defaults to local construction time; setLoginTime overwrites it with the parsed server
        // time.
        mLoginTime = System.currentTimeMillis();
    }

    /**
     * Example: the server reports 10:00:05 when local time is 10:00:00, giving a difference of
     * 5000 ms; a later call at local 10:05:00 returns 10:05:05.
     */
    public long calculateServerTime(){
        return System.currentTimeMillis() + mTimeDifference;
    }

    public long getLoginTime() {
        return mLoginTime;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getOpenToken() {
        return mOpenToken;
    }

    public String getPsw() {
        return mPsw;
    }

    public String getSid() {
        return mUcToken;
    }

    public String getTableName() {
        return mTableName;
    }

    public String getUid() {
        return mUid;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setLoginTime(String timeStr) {
        try {
            // Parsed in the default locale and time zone; on a ParseException both mLoginTime and
            // mTimeDifference keep their previous values.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            mLoginTime = format.parse(timeStr).getTime();
            mTimeDifference = mLoginTime - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setOpenToken(String openToken) {
        mOpenToken = openToken;
    }

    public void setPsw(String psw) {
        mPsw = psw;
    }

    public void setTableName(String tableName) {
        mTableName = tableName;
    }

    public void setUcToken(String ucToken) {
        mUcToken = ucToken;
    }

    public void setUid(String uid) {
        // A null uid is ignored, so in the shown code mUid stays at least the empty string.
        if (null != uid) {
            mUid = uid;
        }
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
