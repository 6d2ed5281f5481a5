/*
 * Holds a calendar date with optional hour, minute and second plus a flag, and converts it to and
 * from Date, epoch milliseconds and separated text. Year is stored in full and month is 1-based,
 * matching the shifts the Date constructor applies. Ordering and equality look only at year, month
 * and day, and compareWidthMinute extends that order to hour and minute. The text constructors
 * mark input they cannot parse by setting year to -1, so callers check year before using the
 * result.
 */
package com.ralrazo.CommData;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Fendavel.UI.R;
import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CalendarUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

@Cached
public class DateInfo
    implements Serializable, Comparable<DateInfo>
{
    private static final long serialVersionUID = 4851794828420914656L;
    /**
     * The public fields are read and written directly as well as through the accessors, and
     * nothing here checks their ranges.
     */
    public int day;
    public int hour;
    /**
     * The copy constructor and copy() carry this flag and toString prints it, but equals, hashCode
     * and both compare methods ignore it.
     */
    public boolean isRunYue;
    public int minute;
    public int month;
    public int second;
    public int year;

    public DateInfo()
    {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
        year = 0;
        month = 0;
        day = 0;
        hour = 0;
        minute = 0;
        isRunYue = false;
    }

    /**
     * Hour, minute and second keep their default 0 and the flag stays false.
     */
    public DateInfo(int year, int month, int day)
    {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * l is read as epoch milliseconds and passed through the Date constructor, so the fields come
     * out in the device's default time zone.
     */
    public DateInfo(long l)
    {
        this(new Date(l));
    }

    /**
     * Copies year through minute and the flag; second keeps its default 0.
     */
    public DateInfo(DateInfo other)
    {
        year = other.year;
        month = other.month;
        day = other.day;
        hour = other.hour;
        minute = other.minute;
        isRunYue = other.isRunYue;
    }

    // Parses "year-month-day"; year is -1 when the text can't be parsed
    public DateInfo(String s)
    {
        if (!TextUtils.isEmpty(s) && s.length() >= 0)
        {
            // split takes a regular expression; text made only of dashes splits to an empty array,
            // which the next check catches.
            String[] parts = s.split("-");
            if (parts.length == 0)
            {
                year = -1;
                return;
            }
            try
            {
                // Fewer than three parts throws ArrayIndexOutOfBoundsException and a non-numeric
                // part throws NumberFormatException. Both land in the catch, which sets year to -1
                // but leaves any month already parsed in place.
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]);
                day = Integer.parseInt(parts[2]);
                return;
            }
            catch (Exception exception)
            {
                year = -1;
                return;
            }
        } else
        {
            year = -1;
            return;
        }
    }

    // Parses the first ten characters, split by the given separator; year is -1 when they can't be parsed
    public DateInfo(String s, String s1)
    {
        if (TextUtils.isEmpty(s) || s.length() < 0)
        {
            year = -1;
            return;
        }
        // The text must be at least ten characters long, because substring runs before the try. s1
        // is a regular expression, so a separator such as "." must be escaped.
        String[] parts = s.substring(0, 10).split(s1);
        if (parts.length == 0)
        {
            year = -1;
            return;
        }

        try
        {
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        }
        catch (Exception exception)
        {
            year = -1;
        }
        return;
    }

    public DateInfo(Date date)
    {
        // Date counts years from 1900 and months from 0, so both are shifted to the full year and
        // 1-based month this class stores.
        year = date.getYear() + 1900;
        month = date.getMonth() + 1;
        day = date.getDate();
        hour = date.getHours();
        minute = date.getMinutes();
        second = date.getSeconds();
        CalendarUtil.markLeapMonth(this);
    }

    public static DateInfo getToday()
    {
        // The value is read as epoch milliseconds, so today's fields are taken in the device's
        // default time zone.
        long l = ModuleProvider.getAccountModule().getCurrentLogin().calculateServerTime();
        return new DateInfo(l);
    }

    @Override
    public int compareTo(DateInfo dateinfo)
    {
        // Returns 0 for null and otherwise the difference in the first field that differs. For
        // example, year 5 month 3 against year 5 month 7 gives 3 - 7 = -4.
        int i = 0;
        if (dateinfo != null)
        {
            if (year != dateinfo.year)
            {
                i = year - dateinfo.year;
            } else
            if (month != dateinfo.month)
            {
                i = month - dateinfo.month;
            } else
            if (day != dateinfo.day)
            {
                i = day - dateinfo.day;
            }
        }
        return i;
    }

    public int compareWidthMinute(@NonNull DateInfo dateinfo)
    {
        // On the same day, ties break on hour and then minute, so 10:15 against 10:40 gives 15 -
        // 40 = -25; seconds are never compared.
        int j = compareTo(dateinfo);
        int i = j;
        if (j == 0)
        {
            if (hour != dateinfo.hour)
            {
                i = hour - dateinfo.hour;
            } else
            if (minute != dateinfo.minute)
            {
                return minute - dateinfo.minute;
            } else
            {
                return 0;
            }
        }
        return i;
    }

    public DateInfo copy()
    {
        DateInfo dateinfo = new DateInfo();
        dateinfo.year = year;
        dateinfo.month = month;
        dateinfo.day = day;
        dateinfo.hour = hour;
        dateinfo.minute = minute;
        dateinfo.isRunYue = isRunYue;
        return dateinfo;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // The classes must match exactly, so a subclass instance never equals a plain DateInfo.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        DateInfo other = (DateInfo)obj;
        if (year != other.year)
        {
            return false;
        }
        if (month != other.month)
        {
            return false;
        }
        if (day != other.day)
        {
            return false;
        }
        return true;
    }

    public int getDay()
    {
        return day;
    }

    public String getDayString()
    {
        // Month and day are padded to two digits but year is not, so year 7, month 3, day 9 gives
        // "7|03|09".
        String s = String.format(Locale.getDefault(), "%02d", new Object[] {
            Integer.valueOf(day)
        });
        return (new StringBuilder()).append(year).append("|").append(String.format(Locale.getDefault(), "%02d", new Object[] {
            Integer.valueOf(month)
        })).append("|").append(s).toString();
    }

    public String getFormatDateStr()
    {
        String s;
        try
        {
            // Year is padded to four digits, so year 5, month 3, day 9 gives "0005-03-09"; a
            // formatting failure returns an empty string.
            s = String.format(Locale.getDefault(), "%04d-%02d-%02d", new Object[] {
                Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)
            });
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return "";
        }
        return s;
    }

    public int getHour()
    {
        return hour;
    }

    public int getMinute()
    {
        return minute;
    }

    public int getMonth()
    {
        return month;
    }

    public String getMonthString()
    {
        // Gives "year|MM", for example "12|04" for year 12, month 4.
        return (new StringBuilder()).append(year).append("|").append(String.format(Locale.getDefault(), "%02d", new Object[] {
            Integer.valueOf(month)
        })).toString();
    }

    public String getMonthStringWithoutDivider()
    {
        // Year 12, month 4 gives "1204", so a year below 1000 makes the result shorter than six
        // characters.
        return (new StringBuilder()).append(year).append(String.format(Locale.getDefault(), "%02d", new Object[] {
            Integer.valueOf(month)
        })).toString();
    }

    public String getWordDateStr()
    {
        String s1;
        String s2;
        String s3;
        try
        {
            // The unit words from resources are spliced into the format pattern itself, so a "%"
            // in a translation breaks the pattern; that exception ends in the catch and an empty
            // string.
            Context context = ComponentConfig.getAppContext();
            s1 = context.getString(R.string.astro_common_year);
            s2 = context.getString(R.string.astro_common_month);
            s3 = context.getString(R.string.astro_common_day);
            s1 = String.format(Locale.getDefault(), (new StringBuilder()).append("%04d").append(s1).append("%02d").append(s2).append("%02d").append(s3).toString(), new Object[] {
                Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)
            });
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return "";
        }
        return s1;
    }

    public int getYear()
    {
        return year;
    }

    @Override
    public int hashCode()
    {
        // Standard 31-multiplier combination of year, month and day, the fields equals compares.
        int i = ((year * 31 + month) * 31 + day) * 31;
        return i;
    }

    /**
     * Autoboxes the field; setIsRunYue unboxes its argument, so passing null there throws
     * NullPointerException.
     */
    public Boolean isRunYue()
    {
        return isRunYue;
    }

    public boolean isToday()
    {
        // Today is fetched afresh on each call, so the answer can change across midnight.
        DateInfo dateinfo = getToday();
        return year == dateinfo.year && month == dateinfo.month && day == dateinfo.day;
    }

    public void setDay(int day)
    {
        this.day = day;
    }

    public void setHour(int hour)
    {
        this.hour = hour;
    }

    public void setIsRunYue(Boolean runYue)
    {
        isRunYue = runYue;
    }

    public void setMinute(int minute)
    {
        this.minute = minute;
    }

    public void setMonth(int month)
    {
        this.month = month;
    }

    public void setSecond(int second)
    {
        this.second = second;
    }

    public void setYear(int year)
    {
        this.year = year;
    }

    public long toMillisSeconds()
    {
        // The deprecated Date constructor uses the default time zone and is lenient, so month 13
        // rolls into the next year; seconds and milliseconds come out as 0.
        Date date = new Date(year - 1900, month - 1, day);
        date.setHours(hour);
        date.setMinutes(minute);
        return date.getTime();
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("DateInfo{year=").append(year).append(", month=").append(month).append(", day=").append(day).append(", hour=").append(hour).append(", minute=").append(minute).append(", isRunYue=").append(isRunYue).append(", second=").append(second).append("}").toString();
    }
}
