/*
 * Java side of a native calendar library. The constructor loads the library through
 * NativeLibraryBase, and every other method is native, mapping DateInfo, int and string inputs to
 * ints, strings, DateInfo, LunarInfo, FestivalInfo or string lists. No calculation happens in
 * Java.
 */
package com.ralrazo.Jni;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;

public class CalendarJni extends NativeLibraryBase
{
    public CalendarJni(String librarsyName)
    {
        // Calling a native method needs an instance, so the library is always loaded before the
        // first such call.
        super(librarsyName);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * JNI links each method by package, class and method name, so renaming any of them leads to an
     * UnsatisfiedLinkError when the method is called.
     */
    public native int GetLeapDays(int year);
    public native int GetLeapMonth(int year);
    public native int MonthDays(int year,int month);
    public native int GetYearByGanZhi(int year,String GanZhi);
    public native String GetLlGZMonth(DateInfo date);

    public native String GetLlGZDay(DateInfo date);
    public native String GetLlGZHour(String GuiShen, String HourName);

    public native String GetLlGZMonth_GanZhi(DateInfo date);
    public native LunarInfo GetLunarInfoByYanLiEx(DateInfo date);
    public native LunarInfo GetLunarInfoByYanLi(DateInfo date);
    public native int GetNWeekInYear(boolean hzdz, DateInfo date);
    public native DateInfo GetGlDate(DateInfo yanli);
    public native DateInfo Lunar(DateInfo yanli);
    public native String GetBefOrAferJieQi(DateInfo gl);
    public native DateInfo GetJieQiInAYear(int year, int idxjieqi);
    
    public native ArrayList<String> GetTimeJX(DateInfo yanli);
    public native DateInfo FestivalOfDateForType(int fType,  String tlfx,  DateInfo yanli, int day);
    public native FestivalInfo GetFestivalInfo(DateInfo yanli, boolean luanli);
    public native LunarInfo GetLunarInfo(DateInfo yanli);
}
