/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. The person a request is about, read from the shapes the app sends one in: a whole
 * PeopleInfo ("sPersonName" as "surname-given name", "sSex", "iYear", "iMonth", "iDay", "iHour"), or a name,
 * a sex and a birth date object.
 */
package server;

import org.json.JSONObject;

import java.time.DateTimeException;
import java.time.LocalDate;

final class Person {

    /** The name as shown: the stored "surname-given name" without its dash. */
    final String name;
    final String sex;
    final LocalDate birth;
    /** Birth hour 0 to 23 (12 when the request gives none). */
    final int hour;

    Person(String storedName, String sex, LocalDate birth, int hour) {
        this.name = storedName == null ? "" : storedName.replace("-", "");
        this.sex = sex == null ? "" : sex;
        this.birth = birth;
        this.hour = hour >= 0 && hour <= 23 ? hour : 12;
    }

    /** The person of a PeopleInfo object. */
    static Person of(JSONObject peopleInfo) {
        if (peopleInfo == null) {
            throw new Call.BadRequest("missing person");
        }
        LocalDate birth;
        try {
            birth = LocalDate.of(peopleInfo.optInt("iYear"), peopleInfo.optInt("iMonth"), peopleInfo.optInt("iDay"));
        } catch (DateTimeException e) {
            throw new Call.BadRequest("bad birth date in " + peopleInfo);
        }
        return new Person(peopleInfo.optString("sPersonName"), peopleInfo.optString("sSex"), birth,
                peopleInfo.optInt("iHour", 12));
    }

    /** The person of a name, a sex and a birth date object ({year, month, day[, hour]}). */
    static Person of(String name, String sex, JSONObject birthDate) {
        int hour = 12;
        if (birthDate != null && birthDate.optString("hour").trim().length() > 0) {
            try {
                hour = Integer.parseInt(birthDate.optString("hour").trim());
            } catch (NumberFormatException e) {
                throw new Call.BadRequest("bad hour in " + birthDate);
            }
        }
        return new Person(name, sex, Call.date(birthDate), hour);
    }

    /** "张三" for a named person, else "男命"/"女命". */
    String who() {
        if (name.length() > 0) {
            return name;
        }
        return "女".equals(sex) ? "女命" : "男命";
    }

    /** A seed of this person and the other values. */
    Seed seed(Object... more) {
        return Seed.of(name, sex, birth, hour).with(more);
    }
}
