/*
 * Holds year, month and day as strings. It offers a strict parser for four-digit-year, two-digit
 * month and day text joined by dashes, an unpadded formatDate form and a zero-padded
 * formatStandard form. Fields are stored as given, so the int constructor and createInstance both
 * yield unpadded months and days.
 */
package com.Fendavel.modules.data.localRequest;

import android.text.TextUtils;

import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Locale;

@Cached
public class SimpleDate implements Serializable {

    private String year;
    private String month;
    private String day;

    public SimpleDate(int year, int month, int day) {
        this("" + year, "" + month, "" + day);
    }

    public SimpleDate(String year, String month, String day) {
        this.year = year;
        this.month = month;
        this.day = day;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null instead of throwing for empty text, a part count other than three, a year that
     * is not four digits starting with 1-9, or a month or day that is not exactly two digits.
     */
    public static SimpleDate createInstance(String dateStr)
    {
        if (TextUtils.isEmpty(dateStr))
            return null;

        String[] parts = dateStr.split("-");
        if (parts.length != 3)
            return null;

        if (!parts[0].matches("^[1-9][0-9]{3}$") ||
                !parts[1].matches("^[0-9]{2}$") ||
                !parts[2].matches("^[0-9]{2}$"))
            return null;

        // One leading zero is dropped, so "03" becomes "3", while "00" becomes "0" and is rejected
        // by the check below.
        parts[1] = parts[1].startsWith("0") ? parts[1].substring(1) : parts[1];
        parts[2] = parts[2].startsWith("0") ? parts[2].substring(1) : parts[2];

        if (parts[1].equals("0") || parts[2].equals("0"))
            return null;

        return new SimpleDate(parts[0], parts[1], parts[2]);
    }

    public String formatDate() {
        return year + "-" + month + "-" + day;
    }

    /**
     * Pads to four, two and two digits; if any part is not an integer, the exception is printed
     * and an empty string is returned.
     */
    public String formatStandard() {
        String result = "";
        try {
            result = String.format(Locale.getDefault(),"%04d-%02d-%02d",
                    Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
