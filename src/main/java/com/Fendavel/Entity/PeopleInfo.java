/*
 * Holds one person's profile as a database row and JSON object: name, sex, birth date and time,
 * lunar date, birthplace and location data, head image, group, and delete, version and sync flags.
 * A new instance gets a random guid and the current date with its lunar conversion, so callers
 * overwrite the date fields after building one. Only the guid decides equality and hashing, and
 * copy() duplicates the fields under a new guid. The first and second names are split from
 * sPersonName by init() and cached, and getDemoUser() hands out one shared demo instance.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.tools.json.annotation.LocalOnly;
import com.Fendavel.common.json.annotation.TypeHint;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleChangeType;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.orm.frame.annotation.Column;
import com.orm.frame.annotation.Id;
import com.orm.frame.annotation.NoAutoIncrement;
import com.orm.frame.annotation.Table;
import com.orm.frame.annotation.Transient;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.UUID;

@Table(name = PeopleInfo.TABLE_NAME)
@Keep
@Cached
public class PeopleInfo implements Serializable, Cloneable {
    /**
     * COLUMN_FLAG, COLUMN_SYNC and COLUMN_GUID match the column names on iDelFlag, iSynchronize
     * and sGuid below.
     */
    public static final String TABLE_NAME = "people_info";
    public static final String COLUMN_FLAG = "iDelFlag";
    public static final String COLUMN_SYNC = "iSynchronize";
    public static final String COLUMN_GUID = "sGuid";
    public static final String COLUMN_UID = "uid";

    private static final long serialVersionUID = -9127054114546904496L;

    /**
     * Cached parts of sPersonName, not stored; they stay null until init() finds exactly one '-'
     * in the name.
     */
    @Transient
    private String mFirstName;
    @Transient
    private String mSecondName;

    // guid
    @Id(column = COLUMN_GUID)
    @FieldAlias(name = "dGuid")
    @NoAutoIncrement
    public String sGuid;

    /**
     * Full name; init() splits it at '-' into the first and second name, as in the demo value 张-三.
     */
    @Column(column = "sPersonName")
    public String sPersonName;

    @Column(column = "sPersonTitle")
    public String sPersonTitle;

    @Column(column = "sSex")
    public String sSex;

    @Column(column = "sLlHour")
    public String sLlHour;

    @Column(column = "iYear")
    public int iYear;

    @Column(column = "iMonth")
    public int iMonth;

    @Column(column = "iDay")
    public int iDay;

    @Column(column = "iHour")
    public int iHour;

    @Column(column = "iMinute")
    public int iMinute;

    @Column(column = "iLlYear")
    public int iLlYear;

    @Column(column = "iLlMonth")
    public int iLlMonth;

    @Column(column = "iLlDay")
    public int iLlDay;

    /**
     * Tagged with ValueConverter, whose methods map this boolean to 1 or 0 and read it back from
     * "true" or an integer.
     */
    @TypeHint(value = ValueConverter.class)
    @Column(column = "bIsHost")
    public boolean bIsHost;

    @Column(column = "sBirthplace")
    public String sBirthplace;

    // 时区
    @Column(column = "sTimeZone")
    private String sTimeZone;

    @Column(column = "sWdZone")
    private String sWdZone;

    // 时区时间差
    @Column(column = "iTimeZone")
    private int iTimeZone;

    // 经度
    @Column(column = "iLongitude")
    private int iLongitude;

    // 经度
    @Column(column = "iLongitude_ex")
    private int iLongitude_ex;

    // 纬度
    @Column(column = "iLatitude")
    private int iLatitude;
    @Column(column = "iLatitude_ex")
    private int iLatitude_ex;

    // 与真太阳时的时差
    @Column(column = "iDifRealTime")
    private int iDifRealTime;

    /**
     * The constructor fills this from the lunar conversion's isRunYue flag; it uses the same
     * ValueConverter mapping as bIsHost.
     */
    @TypeHint(value = ValueConverter.class)
    @Column(column = "bLeap")
    public boolean bLeap;

    // 组id
    @Column(column = "iGroupId")
    int iGroupId;

    //头像
    @FieldAlias(name = "sHeadPor")
    @Column(column = "sHeadPor")
    private String sHeadImg;

    // 删除标示
    @Column(column = "iDelFlag")
    public int iDelFlag;

    // 数据版本
    @Column(column = "iVersion")
    public int iVersion;

    // 是否同步  0:不同步, 1:同步
    @Column(column = "iSynchronize")
    private int iSynchronize;


    @Transient
    String sSaveUserInput;

    // 是否演示用户
    @LocalOnly
    @Transient
    private boolean mIsDemo;

    /**
     * Gives each String column a non-null default, then replaces the -1 date placeholders with the
     * current date and time.
     */
    public PeopleInfo() {
        // A random UUID per instance, so two freshly built objects are unequal under equals();
        // getDemoUser() and copy() overwrite it.
        sGuid = UUID.randomUUID().toString();

        sPersonName = "";
        sPersonTitle = "";
        sSex = "";
        sLlHour = "";

        iYear = -1;
        iMonth = -1;
        iDay = -1;
        iHour = -1;
        iMinute = 10;

        iLlYear = -1;
        iLlMonth = -1;
        iLlDay = -1;

        bIsHost = false;

        sBirthplace = "否|A|北京|市中心";

        sTimeZone = "E";
        sWdZone = "N";
        iTimeZone = -8;

        iLongitude = 116;
        iLongitude_ex = 27;
        iLatitude = 39;
        iLatitude_ex = 55;

        iDifRealTime = 0;

        bLeap = false;
        iGroupId = 0;

        sHeadImg = "000-1.png";

        // A new record starts marked with PeopleChangeType.ADD and iSynchronize 0, so
        // isSynchronized() is false until setSynchronize(true).
        iDelFlag = PeopleChangeType.ADD.getValue();

        iSynchronize = 0;
        sSaveUserInput = "";

        // The -1 and 10 values set above are only placeholders; these lines replace them with the
        // moment the object was built.
        DateInfo di = DateInfo.getToday();

        this.iYear = di.getYear();
        this.iMonth = di.getMonth();
        this.iDay = di.getDay();
        this.iHour = di.getHour();
        this.iMinute = di.getMinute();

        // 农历
        DateInfo sd = CalendarUtil.getSolarDate(di);
        // The converted date from CalendarUtil.getSolarDate fills the Ll fields; sLlHour stays
        // empty.
        iLlYear = sd.getYear();
        iLlMonth = sd.getMonth();
        iLlDay = sd.getDay();
        bLeap = sd.isRunYue();

        this.sLlHour = "";
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 转换字段值的类型
     */
    private static class ValueConverter {

        /**
         * A null value, or any text other than "true" in any letter case, gives 0, and "true" or
         * "TRUE" gives 1. The catch only matters if toString() throws, since parseBoolean itself
         * does not.
         */
        public Object toInteger(Object obj) {
            try {
                return obj != null ? (Boolean.parseBoolean(obj.toString()) ? 1 : 0) : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Accepts "true" in any case; otherwise it parses an integer, so "1" gives true and "0"
         * gives false. Text such as "false" or "yes" fails the parse, prints the exception and
         * gives false.
         */
        public Object toBoolean(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj.toString().equalsIgnoreCase("true")) {
                return true;
            }
            try {
                int value = Integer.parseInt(obj.toString());
                return value == 1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 创建一条演示数据
     */
    private static PeopleInfo mDemoUser;

    /**
     * Builds the demo person on the first call and returns that same object afterwards, so a
     * change one caller makes is seen by every later caller. It has the guid "demo_user", mIsDemo
     * set, sex 男 and a birth of 2000-09-05 12:23.
     */
    public static PeopleInfo getDemoUser() {
        if (mDemoUser == null) {
            mDemoUser = new PeopleInfo();

            // The language module picks the traditional or simplified form of the name; both keep
            // the '-' that init() splits on.
            if (ModuleProvider.getLanguageModule().isTraditional()) {
                mDemoUser.sPersonName = "張-三";
            } else {
                mDemoUser.sPersonName = "张-三";
            }


            mDemoUser.sSex = "男";

            mDemoUser.iYear = 2000;
            mDemoUser.iMonth = 9;
            mDemoUser.iDay = 5;
            mDemoUser.iHour = 12;
            mDemoUser.iMinute = 23;

            mDemoUser.mIsDemo = true;

            mDemoUser.iLlYear = 2000;
            mDemoUser.iLlMonth = 4;

            mDemoUser.sGuid = "demo_user";
        }
        return mDemoUser;
    }

    /**
     * Builds a fresh instance and overwrites it field by field through reflection, so the
     * constructor's date is replaced by this object's values while references are shared. A field
     * that refuses the write prints the exception and keeps the new instance's value. The new guid
     * at the end makes the copy unequal to this object.
     */
    public PeopleInfo copy() {
        PeopleInfo peopleInfo = new PeopleInfo();
        for (Field field : PeopleInfo.class.getDeclaredFields()) {
            field.setAccessible(true);
            try {
                field.set(peopleInfo, field.get(this));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        peopleInfo.sGuid = UUID.randomUUID().toString();
        return peopleInfo;
    }

    /**
     * Year followed by zero-padded month and day, e.g. 2000, 9, 5 gives "20000905".
     */
    public String getBirthDay() {
        String sTmpMonth = String.format(Locale.getDefault(), "%02d", iMonth);
        String sTmpDay = String.format(Locale.getDefault(), "%02d", iDay);
        return String.valueOf(iYear) + sTmpMonth + sTmpDay;
    }

    /**
     * getBirthDay plus the zero-padded hour: 2000-09-05 at hour 12 gives "2000090512".
     */
    public String getBirthHour() {
        String sTmpMonth = String.format(Locale.getDefault(), "%02d", iMonth);
        String sTmpDay = String.format(Locale.getDefault(), "%02d", iDay);
        String sTmpHour = String.format(Locale.getDefault(), "%02d", iHour);
        return String.valueOf(iYear) + sTmpMonth + sTmpDay + sTmpHour;
    }

    /**
     * 格式化的出生日期
     */
    public String getFormatBirthDay() {
        // The same parts as getBirthDay joined by dashes, giving "2000-09-05".
        String sTmpMonth = String.format(Locale.getDefault(), "%02d", iMonth);
        String sTmpDay = String.format(Locale.getDefault(), "%02d", iDay);
        return String.valueOf(iYear) + "-" + sTmpMonth + "-" + sTmpDay;
    }

    /**
     * Runs init() while the cached part is null, so for a name without exactly one '-' each call
     * splits again and still returns null.
     */
    public String getFirstName() {
        if (mFirstName == null) {
            init();
        }
        return mFirstName;
    }

    public String getSecondName() {
        if (mSecondName == null) {
            init();
        }
        return mSecondName;
    }

    public String getSimpleName() {
        return getFirstName() + getSecondName();
    }

    /**
     * Sex and birth day joined by '|', for example "男|20000905".
     */
    public String getConsumeParamBySex() {
        StringBuilder b = new StringBuilder();
        b.append(sSex);
        b.append("|");
        b.append(getBirthDay());
        return b.toString();
    }

    /**
     * Sets both names only when the split gives exactly two parts; "张三" (one part) or "a-b-c"
     * (three) leaves the earlier values as they were.
     */
    public void init() {
        String[] name_arr = sPersonName.split("-");
        if (name_arr.length == 2) {
            mFirstName = name_arr[0];
            mSecondName = name_arr[1];
        }
    }

    /**
     * True only for the exact string 男; an empty or any other value counts as not male.
     */
    public boolean isMale() {
        return "男".equals(sSex);
    }

    /**
     * True on the instance from getDemoUser(), and on its copies, since copy() carries the field
     * over.
     */
    public boolean isDemo() {
        return mIsDemo;
    }

    public int getMinute() {
        return iMinute;
    }

    public void setMinute(int iMinute) {
        this.iMinute = iMinute;
    }

    // get and set
    public String getGuid() {
        return sGuid;
    }

    public String getPersonName() {
        return sPersonName;
    }

    /**
     * Clears both cached parts before splitting again, so a new name without exactly one '-'
     * leaves them null instead of keeping the old name's parts.
     */
    public void setPersonName(String sPersonName) {
        this.sPersonName = sPersonName;
        mFirstName = null;
        mSecondName = null;
        init();
    }

    public void setPersonTitle(String sPersonTitle) {
        this.sPersonTitle = sPersonTitle;
    }

    public String getSex() {
        return sSex;
    }

    public void setSex(String sSex) {
        this.sSex = sSex;
    }

    public String getLlHour() {
        return sLlHour;
    }

    public void setLlHour(String sLlHour) {
        this.sLlHour = sLlHour;
    }

    public int getYear() {
        return iYear;
    }

    public void setYear(int iYear) {
        this.iYear = iYear;
    }

    public int getMonth() {
        return iMonth;
    }

    public void setMonth(int iMonth) {
        this.iMonth = iMonth;
    }

    public int getDay() {
        return iDay;
    }

    public void setDay(int iDay) {
        this.iDay = iDay;
    }

    public int getHour() {
        return iHour;
    }

    public void setHour(int iHour) {
        this.iHour = iHour;
    }

    public int getLlYear() {
        return iLlYear;
    }

    public void setLlYear(int iLlYear) {
        this.iLlYear = iLlYear;
    }

    public int getLlMonth() {
        return iLlMonth;
    }

    public void setLlMonth(int iLlMonth) {
        this.iLlMonth = iLlMonth;
    }

    public int getLlDay() {
        return iLlDay;
    }

    public void setLlDay(int iLlDay) {
        this.iLlDay = iLlDay;
    }

    public boolean isHost() {
        return bIsHost;
    }

    public void setIsHost(boolean bIsHost) {
        this.bIsHost = bIsHost;
    }

    public String getBirthplace() {
        return sBirthplace;
    }

    public boolean isLeap() {
        return bLeap;
    }

    public void setLeap(boolean bLeap) {
        this.bLeap = bLeap;
    }

    public int getDelFlag() {
        return iDelFlag;
    }

    public void setDelFlag(int iDelFlag) {
        this.iDelFlag = iDelFlag;
    }

    public int getVersion() {
        return iVersion;
    }

    public void setVersion(int iVersion) {
        this.iVersion = iVersion;
    }

    /**
     * Hash and equality use only sGuid, so two objects with the same guid match in sets and maps
     * even when their other fields differ.
     */
    @Override
    public int hashCode() {
        return sGuid.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PeopleInfo that = (PeopleInfo) o;
        return sGuid.equals(that.sGuid);
    }

    /**
     * Only a stored 1 reads as synchronized; 0 or any other value reads as false.
     */
    public boolean isSynchronized() {
        return iSynchronize == 1;
    }

    public void setSynchronize(boolean isSynchronize) {
        iSynchronize = isSynchronize ? 1 : 0;
    }
}
