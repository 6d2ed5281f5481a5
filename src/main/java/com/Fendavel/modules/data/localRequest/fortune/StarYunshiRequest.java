/*
 * Builds the request for the "peoyunshijx" endpoint from one person's details. Name, sex, a
 * separately given year and a nested birth time are sent under their aliased field names, and a
 * check code is built from the name.
 */
package com.Fendavel.modules.data.localRequest.fortune;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.BaseRequest;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class StarYunshiRequest extends BaseRequest {
    @FieldAlias(value = "peoname")
    private String peopleName;
    @FieldAlias(value = "sex")
    private String sex;
    @FieldAlias(value = "birthdate")
    private BirthTime birthTime;
    @FieldAlias(value = "iyear")
    private String birthYear;

    public StarYunshiRequest(PeopleInfo info, String birthYear) {
        this.peopleName = info.getPersonName();
        this.sex = info.getSex();
        this.birthYear = birthYear;
        // The birth parts come from PeopleInfo, but the "iyear" value comes from the birthYear
        // argument, so the two can differ.
        this.birthTime = new BirthTime(info.getYear(), info.getMonth(), info.getDay(), info.getHour(), info.getMinute());
        // The key is set before buildCheckCode, so it is already in place for that call.
        secretKey = "YOUR_STAR_API_SECRET";
        buildCheckCode(peopleName);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getUrl() {
        // The session id is read from the current login each time the URL is asked for, not when
        // the request is built.
        return ApiUrls.baseUrl + "peoyunshijx?sid=" + ModuleProvider.getAccountModule().getCurrentLogin().getSid();
    }

    @Cached
    public static class BirthTime implements Serializable {
        private String year;
        private String month;
        private String day;
        private String hour;
        private String minute;

        public BirthTime(int year, int month, int day, int hour, int minute) {
            // Plain string conversion adds no padding, so month 3 becomes "3", not "03".
            this.year = year + "";
            this.month = month + "";
            this.day = day + "";
            this.hour = hour + "";
            this.minute = minute + "";
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
