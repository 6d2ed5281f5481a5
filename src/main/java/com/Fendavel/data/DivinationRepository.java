/*
 * Answers divination lookups by running SQL on the two databases given to setDatabases, whose
 * fields start null, so it must be called first. db serves advice, clash, phone and good/bad hour
 * tables, and astroDb serves the dream and poem tables. Each method closes its cursor on both
 * paths, through close or CommonUtils.closeCursor. An out-of-range number skips the query and
 * gives the method's default: null, or empty text for getTelResult.
 */
package com.Fendavel.data;

import android.database.Cursor;

import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;
import com.Fendavel.util2.LunarCalendar;
import com.ralrazo.CommData.DateInfo;

import java.util.Vector;

public class DivinationRepository implements DivinationDataSource {

    private SqlDatabase db, astroDb;


    @Override
    public void setDatabases(SqlDatabase db, SqlDatabase astroDb) {
        this.db = db;
        this.astroDb = astroDb;
    }

    @Override
    public boolean fillDailyAdvice(DateInfo date, YjcInfo info) {
        boolean res = false;
        String dayGz = LunarCalendar.getInstance().getGanZhiDay(date);
        // Takes only the second character of the month's text and converts it to traditional
        // characters, so it can match b.monthDz; for a month string "XY" this gives "Y".
        String dGz = StringUtils2.toTraditionalPhrases(LunarCalendar.getInstance().getGanZhiMonth(CalendarUtil.toLunarInfoDate(date)).substring(1,2));
        String sql = "select appropriate,avoid from advices as a left join advice b on a.Code=b.Code where a.dayGz='" + StringUtils2.toTraditionalPhrases(dayGz) + "' and b.monthDz='" +dGz+ "'";
        Cursor c = db.rawQuery(sql, null);
        if(c != null) {
            if(c.moveToNext()) {
                info.setStrYi(c.getString(0));
                info.setStrJi(c.getString(1));
            }
            c.close();
            // Returns true whenever a cursor came back, even when no row matched, in which case
            // info is left unchanged.
            res = true;
        }
        return res;
    }

    @Override
    public String getTwelveClash(int codeId) {
        String result = null;
        Cursor c = null;
        // Only codes 0 to 11 are queried; any other value leaves the cursor null, and the result
        // is null.
        if((codeId>=0) && (codeId<=11)) {
            c = db.rawQuery("select sContents from TwelveClash where iCodeId = ?", new String[] { Integer.toString(codeId) });
        }
        if(c!=null && c.moveToNext()){
            result = "";
            // Walks every row but keeps only the last one's text; with a single row, this is
            // simply that row.
            for(int i=0;i<c.getCount();i++){
                c.moveToPosition(i);
                result = c.getString(0);
            }
            c.close();
        }else{
            CommonUtils.closeCursor(c);
        }
        return result;
    }

    @Override
    public String getTelResult(int code) {
        // Starts as empty text, so a code outside 0 to 79 or a miss returns "" rather than null.
        String result = "";
        Cursor c = null;
        if((code>=0) && (code<=79)) {
            c = db.rawQuery("select sResult from TelResult where iCode = ?", new String[] { Integer.toString(code) });
        }
        if(c!=null && c.moveToNext()){
            for(int i=0;i<c.getCount();i++){
                c.moveToPosition(i);
                result = c.getString(0);
            }
            c.close();
        }else{
            CommonUtils.closeCursor(c);
        }
        return result;
    }

    @Override
    public String getJiXiongResult(int firstIdx, int hourIdx) {
        String result = null;
        Cursor c = null;
        // Queries only when firstIdx is 0 to 5 and hourIdx is 0 to 11; otherwise the result is
        // null.
        if((firstIdx>=0) && (firstIdx<=5) && (hourIdx>=0) && (hourIdx<=11)) {
            c = db.rawQuery("select sJxResult from JiXiongResult where iFirstIdx = ? and iHourIdx = ?", new String[]{Integer.toString(firstIdx), Integer.toString(hourIdx)});
        }
        if(c!=null && c.moveToNext()){
            result = "";
            for(int i=0;i<c.getCount();i++){
                c.moveToPosition(i);
                result = c.getString(0);
            }
            c.close();
        }else{
            CommonUtils.closeCursor(c);
        }
        return result;
    }

    @Override
    public String getZhouGongResult(String dream, int type) {
        String result = null;
        Cursor c;
        // Type 0 matches any result text containing the dream; every other type needs an exact
        // dream name.
        if(type == 0) {
            dream = "%"+dream+"%";
            c = astroDb.rawQuery("select sResult from ZhouGong where sResult like ?", new String[] { dream });
        }else {
            c = astroDb.rawQuery("select sResult from ZhouGong where sDream = ?", new String[] { dream });
        }
        if(c!=null && c.moveToNext()){
            result = "";
            for(int i=0;i<c.getCount();i++){
                c.moveToPosition(i);
                // Joins all matching rows with no separator, for example rows "A" and "B" give
                // "AB".
                result+=c.getString(0);
            }
            c.close();
        }else{
            CommonUtils.closeCursor(c);
        }
        return result;
    }

    @Override
    public Vector<String> getGuanYinPoem(int randomNumber) {
        Vector<String> poem = null;
        Cursor c = astroDb.rawQuery("select sNumber,sStandOrFall,sStory,sPoetry,sParaphrase,sResult,sParticularStory from GuanYin where iRandomNumber = ?", new String[] { Integer.toString(randomNumber) });
        if(c!=null && c.moveToNext()){
            poem = new Vector<String>();
            String item;
            // Reads the seven columns in select order, and an entry that is blank after trimming
            // is replaced by a fixed placeholder string.
            for(int i=0; i<7; i++){
                item = c.getString(i).trim();
                if(item.isEmpty()){
                    item = "空白";
                }
                poem.add(item);
            }
            c.close();
        }else{
            CommonUtils.closeCursor(c);
        }
        return poem;
    }

    @Override
    public Vector<String> searchDreams(String dream) {
        Vector<String> dreams = null;
        dream = "%"+dream+"%";
        Cursor c = astroDb.rawQuery("select sDream from ZhouGong where sSort like ?", new String[] { dream });
        // Gives null when nothing matches, never an empty vector.
        if(c==null || c.getCount()==0){
            CommonUtils.closeCursor(c);
        }else{
            dreams = new Vector<String>();
            while (c.moveToNext()) {
                dreams.add(c.getString(0));
            }
            c.close();
        }
        return dreams;
    }
}
