/*
 * Contract for fortune lookups: setDatabases supplies the two databases, the fill methods write
 * into a passed-in entity and report success as a boolean, and the rest return text or title
 * lists.
 */
package com.Fendavel.contract;

import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.Entity.TdyGoodTime;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.data.SqlDatabase;
import com.ralrazo.CommData.DateInfo;

import java.util.Vector;

public interface FortuneApi {
    void setDatabases(SqlDatabase db, SqlDatabase astroDb);

    boolean fillGoodTime(DateInfo date, TdyGoodTime time);

    boolean fillDailyAdvice(DateInfo date, YjcInfo info);

    boolean fillTitle(String code, TITLE_EXP exp);

    Vector<String> getTitleList(String code);

    Vector<String> getAllTitles();

    String getDetail(String id);

    String getFortuneText(String title, String title2, String title3);

    String getAdviceText(String dayGz, int strYueJiang);
}
