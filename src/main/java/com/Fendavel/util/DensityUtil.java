package com.Fendavel.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.Fendavel.Entity.RuntimeState;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Older screens' helpers: dip to pixel sizes, network state, messages and logging, device id.
 */
public class DensityUtil {

    private static final String TAG = "debug";

    /**
     * Secret joined to the IMEI for the portal's sid. The real key is not in this code.
     */
    private static final String PORTAL_SID_KEY = "YOUR_PORTAL_SID_KEY";

    /**
     * Rounds to the nearest pixel: 3dp at density 1.5 gives 5.
     */
    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /**
     * Debug log, written only while RuntimeState.enabled is set. A null message is logged as
     * "null".
     */
    public static void log(String message) {
        if (RuntimeState.enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showMessage(context, resId);
    }

    public static void toast(Context context, int resId) {
        showMessage(context, resId);
    }

    /**
     * Shows a server or request result code that has no message of its own.
     */
    public static void showError(Context context, int errorCode) {
        showMessage(context, "操作失败，错误码：" + errorCode);
    }

    /**
     * Shown only in debuggable builds; release builds just log it.
     */
    public static void showDebugMessage(Context context, String message) {
        Log.d(TAG, String.valueOf(message));
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when there is no telephony service or the id may not be read.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The portal's check value for an IMEI: lower-case hex MD5 of the UTF-8 text "imei|key".
     */
    public static String makeSid(String imei) {
        return StringUtils2.md5(imei + "|" + PORTAL_SID_KEY);
    }

    /**
     * bound must be positive; the result lies in 0 to bound - 1.
     */
    public static int randomInt(int bound) {
        return new Random().nextInt(bound);
    }

    /**
     * PNG bytes of the bitmap, e.g. for a share thumbnail. The bitmap is left as it is.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Names of the phone's contacts, each once, to pick a name from. Empty when there are none or
     * the contacts may not be read.
     */
    public static String[] getDefaultOptions(Context context) {
        List<String> names = new ArrayList<String>();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null,
                    ContactsContract.Contacts.DISPLAY_NAME);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (name != null && !names.contains(name)) {
                        names.add(name);
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return names.toArray(new String[names.size()]);
    }
}
