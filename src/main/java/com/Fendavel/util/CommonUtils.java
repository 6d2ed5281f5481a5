/*
 * Static helpers used across the app: month and quarter arithmetic, dp and sp to pixel conversion,
 * centred short toasts, contact and device queries, a network check and screen metrics. The
 * methods keep no state of their own and can be called in any order. fillDatePeriods relies on
 * getDaysInMonth returning -1 for bad input. Every toast helper ends in one of the two showToastAt
 * overloads, and logDebug writes only while RuntimeState.enabled is set.
 */
package com.Fendavel.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Contacts.People;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.RuntimeState;
import com.Fendavel.UI.R;
import com.Fendavel.UI.WebViewActivity;
import com.Fendavel.modules.data.localRequest.SimpleDate;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class CommonUtils {
    /**
     * A new Random is created on each call and the result lies in 0 to bound-1. bound must be
     * positive, or nextInt throws IllegalArgumentException.
     */
    public static int randomInt(int bound) {
        return new Random().nextInt(bound);
    }

    /**
     * @param month 1-12
     */
    public static int getDaysInMonth(int year, int month) {
        // Years below 1 and months outside 1-12 give -1, which fillDatePeriods tests for.
        if (year <= 0 || month < 1 || month > 12) return -1;
        int days = -1;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // This is the Gregorian leap rule: divisible by 4 but not by 100, or divisible by
                // 400. So 2024 and 2000 give 29, and 1900 gives 28.
                days = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
                break;
        }
        return days;
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, so the result rounds to
     * the nearest pixel. For example, 3dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Could throw OutOfMemoryError, return null in this case.
     *
     * @param v view to capture
     */
    @Nullable
    public static Bitmap captureView(View v) {
        Bitmap bitmap = null;
        try {
            // Dropping the old cache first makes buildDrawingCache render the view as it is now.
            v.destroyDrawingCache();
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            bitmap = v.getDrawingCache();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Names only a few early API levels. Any other level comes back as its number formatted as a
     * string, so level 23 gives "23".
     */
    public static String getAndroidVersionName() {
        int SDK_INT = Build.VERSION.SDK_INT;
        String releaseVersion;
        switch (SDK_INT) {
            case 3:
                releaseVersion = "V1.5";
                break;
            case 4:
                releaseVersion = "V1.6";
                break;
            case 7:
                releaseVersion = "V2.1";
                break;
            case 8:
                releaseVersion = "V2.2";
                break;
            case 9:
            case 10:
                releaseVersion = "V2.3.3";
                break;
            default:
                releaseVersion = String.format(Locale.getDefault(), "%d", SDK_INT);
        }
        return releaseVersion;
    }

    /**
     * Queries all contacts sorted by display name in descending order and returns each distinct
     * name once, in that order. A null cursor yields an empty list.
     */
    public static List<String> getContactNames(Activity activity) {
        ContentResolver cr = activity.getContentResolver();
        String sortOrder = People.DISPLAY_NAME + " desc";
        Cursor pCur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, sortOrder);
        List<String> names = new ArrayList<String>();
        if (pCur != null) {
            int size = pCur.getCount();
            pCur.moveToFirst();
            int nameFieldColumnIndex = pCur.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            for (int i = 0; i < size; i++) {
                pCur.moveToPosition(i);
                String name = pCur.getString(nameFieldColumnIndex);
                // Repeated display names are skipped, keeping the first one. List.contains also
                // matches null, so at most one null name is kept.
                if (!names.contains(name)) names.add(name);
            }
            pCur.close();
        }
        return names;
    }

    /**
     * Fills fromTo with the first and last day of the quarter; leaves it unchanged for invalid input.
     */
    public static void fillDatePeriods(int quarter, int year, SimpleDate[] fromTo) {
        // Every check must pass, including an array of exactly two slots; otherwise fromTo is left
        // as it was.
        if (quarter >= 1 && quarter <= 4 && fromTo != null && fromTo.length == 2 && year > 0) {
            // Quarter q starts at month 3(q-1)+1 and ends two months later. For example, quarter 4
            // gives months 10 to 12, so fromTo becomes year-10-1 and year-12-31.
            int startMonth = (quarter - 1) * 3 + 1;
            int lastMonth = startMonth + 2;
            int days = getDaysInMonth(year, lastMonth);
            if (days != -1) {
                fromTo[0] = new SimpleDate(year, startMonth, 1);
                fromTo[1] = new SimpleDate(year, lastMonth, days);
            }
        }
    }

    /**
     * Shows a string resource in the centre of the screen. If that throws, a fixed fallback text
     * is shown and the stack trace is printed.
     */
    public static void showToastById(Context context, int resId) {
        try {
            showToastAt(context, resId, 0, 0);
        } catch (Exception ex) {
            showToastAt(context, "未知错误", 0, 0);
            ex.printStackTrace();
        }
    }

    /**
     * The resource is resolved before the toast is built, so an unknown id throws
     * Resources.NotFoundException to the caller.
     */
    public static void showToastAt(Context context, int resId, int offsetH, int offsetV) {
        Toast toast = Toast.makeText(context, context.getResources().getString(resId), Toast.LENGTH_SHORT);
        // Gravity.CENTER places the toast mid-screen, and offsetH and offsetV shift it from there
        // in pixels.
        toast.setGravity(Gravity.CENTER, offsetH, offsetV);
        toast.show();
    }

    public static void showToast(Context context, String msg) {
        showToastAt(context, msg, 0, 0);
    }

    public static void showToastAt(Context context, String msg, int offsetH, int offsetV) {
        // A null message is swapped for a fixed non-null notice, so the recursive call takes the
        // else branch and stops after one level.
        if (null == msg) {
            showToastAt(context, "提示信息为空", 0, 0);
        } else {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, offsetH, offsetV);
            toast.show();
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) cursor.close();
    }

    public static void logDebug(String message) {
        // Output depends on the shared RuntimeState.enabled flag, which is read on every call.
        if (RuntimeState.enabled) {
            Log.d("debug", message);
        }
    }

    /**
     * Returns true once any network known to the manager is CONNECTED. It returns false when none
     * is, when the list is null, or when the manager is missing; the missing-manager case also
     * shows a toast.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkInfoList = cm.getAllNetworkInfo();
            if (networkInfoList != null) {
                for (int i = 0; i < networkInfoList.length; i++) {
                    if (networkInfoList[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } else Toast.makeText(context, "getSystemService rend null", Toast.LENGTH_SHORT).show();
        return false;
    }

    public static float spToPx(Context context, float sp) {
        // applyDimension with COMPLEX_UNIT_SP uses the scaled density, so the result follows the
        // user's font-size setting and is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Buckets scores in steps of 20: 80 and up gives 5, 60-79 gives 4, 40-59 gives 3 and 20-39
     * gives 2. Anything lower, negatives included, gives 1.
     */
    public static int scoreToLevel(int score) {
        return score >= 80 ? 5 : score >= 60 ? 4 : score >= 40
                ? 3 : score >= 20 ? 2 : 1;
    }

    public static int getDimensionOffset(Context context, int id) {
        // getDimensionPixelOffset truncates the converted pixel value to an int instead of
        // rounding it.
        return context.getResources().getDimensionPixelOffset(id);
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first non-IPv6
     * address whose text is not 127.0.0.1. It returns null if none qualifies or if listing the
     * interfaces throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!(inetAddress instanceof Inet6Address)) {
                        String ipString = inetAddress.getHostAddress();
                        if (!"127.0.0.1".equals(ipString)) {
                            return ipString;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when the telephony service is unavailable; otherwise it returns the
        // manager's reported id.
        return tm == null ? null : tm.getDeviceId();
    }

    public static void applyStatusBarColor(Activity context) {
        // setStatusBarColor exists only from API 21, so on older versions the status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 21)
            context.getWindow().setStatusBarColor(context.getResources().getColor(R.color.astro_status_bar_color));
    }

    public static float getStatusBarHeight() {
        // Reads the platform's own status_bar_height dimension from system resources, in pixels,
        // without needing any activity or app theme.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimension(resourceId);
    }

    /**
     * @return 1~4; -1 for invalid parameter
     */
    public static int monthToQuarter(int month) {
        // Groups months in threes. For example, month 5 gives (5-1)/3+1 = 2, while 0 or 13 gives
        // -1.
        return month > 0 && month <= 12 ? (month - 1) / 3 + 1 : -1;
    }

    public static void openDetailPage(Context context) {
        // Launches WebViewActivity on ApiUrls.DETAIL_URL, titled with the
        // R.string.astro_ljj_detail text; the final false is passed through as is.
        WebViewActivity.startKeepCache(context, ApiUrls.DETAIL_URL, context.getString(R.string.astro_ljj_detail), false);
    }

    public static float getScreenWidth(@NonNull Context context) {
        // Returns the width in raw pixels from the current display metrics, as a float.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
