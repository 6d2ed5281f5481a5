/*
 * Contract for divination lookups backed by two databases given through setDatabases, which must
 * come before any query; results return as text or string vectors.
 */
package com.Fendavel.data;

import com.Fendavel.Entity.YjcInfo;
import com.ralrazo.CommData.DateInfo;

import java.util.Vector;

public interface DivinationDataSource {

    String getJiXiongResult(int firstIdx, int hourIdx);

    String getZhouGongResult(String dream, int type);

    Vector<String> getGuanYinPoem(int randomNumber);

    Vector<String> searchDreams(String dream);

    void setDatabases(SqlDatabase db, SqlDatabase astro);

    boolean fillDailyAdvice(DateInfo date, YjcInfo info);

    String getTwelveClash(int codeId);

    String getTelResult(int code);

}
