/*
 * Uploads stored crash records in batches each time the service receives an intent, and does
 * nothing if no network is connected. Each batch holds 5 records over Wi-Fi or 1 over mobile data.
 * Every record is turned into JSON carrying a persisted device id, build details and the static
 * appCode, and the batch array is deflated and posted through CrashUploader. The server answers
 * with a JSON array of accepted crash ids, and only those ids are deleted from CrashDatabase. The
 * loop continues only while Wi-Fi stays connected and the server keeps confirming ids.
 */
package com.nd.crashcollection.lib;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报崩溃数据
 * 负责从数据库读取崩溃数据，上报完成后删除
 */
public class UploadCrashInfoService extends IntentService {

    /** 服务器地址 **/
    private static final String CRASH_SERVER_URL = "https://crash.example/CrashCollection/collect";
    /**
     * Static, so it is shared by all uploads; it is 0 until setAppCode is called, and it should be
     * set before the service runs.
     */
    private static int appCode = 0;

    public UploadCrashInfoService() {
        super("UploadCrashInfoService");
    }

    /**
     * 压缩字符串
     */
    private static String compress(String src) {
        // A null or empty input is returned unchanged and is not compressed.
        String result = src;
        if (src != null && src.length() != 0) {
            try {
                // 使用ISO-8859-1可以让ByteArrayOutputStream只写入原字符的低8位(丢弃高8位)，
                // 可以减小占用的内存
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                DeflaterOutputStream dout = new DeflaterOutputStream(out);
                dout.write(src.getBytes("ISO-8859-1"));
                dout.close();
                // ISO-8859-1 maps each byte 0-255 to exactly one char, so the compressed bytes
                // pass through a String unchanged.
                result = out.toString("ISO-8859-1");
            } catch (Exception exp) {
                // If compression fails, an empty string is posted instead.
                result = "";
            }
        }
        return result;
    }

    /**
     * 生成崩溃json
     */
    private static JSONObject buildCrashJson(String deviceId, CrashInfo crash) {
        JSONObject result;
        try {
            result = new JSONObject();
            result.put("id", crash.getId());
            result.put("imei", deviceId);
            result.put("manufacturer", Build.MANUFACTURER);
            result.put("brand", Build.BRAND);
            result.put("model", Build.MODEL);
            result.put("app_code", appCode);
            result.put("android_sdk", crash.getAndroidSdk());
            result.put("android_release", crash.getAndroidRelease());
            result.put("language", crash.getLanguage());
            result.put("app_version", crash.getAppVersion());
            result.put("network_type", crash.getNetworkType());
            result.put("crash_type", crash.getCrashType());
            result.put("crash_info", crash.getCrashInfo());
            result.put("crash_time", crash.getCrashTime());
            String md5 = crash.getCrashStackMd5();
            // org.json drops a key whose value is put as null, so an empty string keeps
            // crash_stack_md5 present in every record.
            if (md5 == null) {
                md5 = "";
            }
            result.put("crash_stack_md5", md5);
        } catch (JSONException exp) {
            // A null result makes the caller skip this record while still sending the rest of the
            // batch.
            result = null;
        }

        return result;
    }

    /**
     * 设置应用码
     */
    public static void setAppCode(int code) {
        appCode = code;
    }

    /**
     * 是否有wifi网络
     */
    private static boolean isWifiConnected(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    /**
     * 获取deviceid
     */
    private static String getOrCreateDeviceId(Context ctx) {
        SharedPreferences preference = ctx.getSharedPreferences("deviceId", MODE_PRIVATE);
        // Lookup order: the stored id, then the telephony device id, then a random UUID without
        // dashes (32 hex characters).
        String deviceId = preference.getString("deviceId", null);
        if (!TextUtils.isEmpty(deviceId)) {
            // 如果获取到直接返回，没获取到生成并持久化
            return deviceId;
        }
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception exp) {
            // 可能没有READ_PHONE_STATE权限
        }
        if (TextUtils.isEmpty(deviceId)) {
            // 获取不到手机的唯一编码则生成唯一编码
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("deviceId", deviceId);
        // commit writes synchronously, so later calls, including those in the next loop pass,
        // return this same id.
        editor.commit();
        return deviceId;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Without a connected active network, the service returns and the records stay stored for
        // a later intent.
        boolean hasNetwork = (info == null || !info.isConnected()) ? false : true;
        if (!hasNetwork) {
            return;
        }
        boolean isWifi = isWifiConnected(this);
        int wifiCount = 5;
        int phoneCount = 1;
        // Over mobile data, one record per request keeps the amount of data sent small.
        int totalCount = isWifi ? wifiCount : phoneCount;
        CrashDatabase crashDatabase = new CrashDatabase(this);
        // The database must be opened before queryCrashes and deleteCrashes are called.
        crashDatabase.open();
        List<CrashInfo> crashList = crashDatabase.queryCrashes(totalCount);
        // The loop ends on an empty batch, an empty reply, a reply that is not a JSON array of
        // numbers, a reply with no ids, or a lost Wi-Fi connection.
        while (!crashList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            String deviceId = getOrCreateDeviceId(this);
            for (CrashInfo crash : crashList) {
                JSONObject jsonObject = buildCrashJson(deviceId, crash);
                if (jsonObject != null) {
                    jsonArray.put(jsonObject);
                }
            }
            String compressStr = compress(jsonArray.toString());
            CrashUploader crashUploader = CrashUploaderFactory.create(this);
            StringBuilder result = new StringBuilder();
            // post writes the server reply into result; an empty builder afterwards means there
            // was no usable reply.
            crashUploader.post(CRASH_SERVER_URL, compressStr, result);

            String resultString = result.toString();
            if (TextUtils.isEmpty(resultString)) {
                break;
            }
            // 如果返回结果格式为[1,2,3]则表明上报的数据包含1,2和3，确认的崩溃需要从数据库删除
            List<Long> results = new ArrayList<Long>();
            try {
                JSONArray resultArray = new JSONArray(resultString);
                int len = resultArray.length();
                for (int i = 0; i < len; i++) {
                    // A non-numeric element makes getLong throw, which ends the whole upload run
                    // without deleting anything.
                    results.add(resultArray.getLong(i));
                }
            } catch (JSONException e) {
                break;
            }
            if (results.isEmpty()) {
                break;
            }
            // 删除已上报成功的记录
            crashDatabase.deleteCrashes(results);

            // Wi-Fi is checked again after each batch, so a switch to mobile data stops the upload
            // after the current batch.
            if (!isWifiConnected(this)) {
                // 非wifi下退出
                break;
            }
            crashList = crashDatabase.queryCrashes(totalCount);
        }

    }

}
