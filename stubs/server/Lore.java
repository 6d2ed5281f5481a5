/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. This holds the words the stand-in's answers are made of (stems and branches, signs,
 * directions, colours, star names, ...), the plain calendar facts it names (the stem-branch pair of a year,
 * month, day and hour, the year's sign), and the sentences that put a person, a date and a hashed score
 * together. Which word a reading gets is picked by a Seed of the request, never worked out.
 */
package server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Lore {

    static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    static final String[] SHENGXIAO = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    static final String[] SHICHEN = {"子时", "丑时", "寅时", "卯时", "辰时", "巳时", "午时", "未时", "申时", "酉时",
            "戌时", "亥时"};
    static final String[] WUXING = {"木", "火", "土", "金", "水"};
    /** The five elements of the stems, in GAN order. */
    static final String[] GAN_WUXING = {"木", "木", "火", "火", "土", "土", "金", "金", "水", "水"};
    /** The names of the sixty stem-branch pairs, two pairs a name. */
    static final String[] NAYIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土",
            "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "沙中金", "山下火", "平地木", "壁上土",
            "金箔金", "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};
    /** The stems hidden in each branch, in ZHI order. */
    static final String[][] CANG_GAN = {{"癸"}, {"己", "癸", "辛"}, {"甲", "丙", "戊"}, {"乙"}, {"戊", "乙", "癸"},
            {"丙", "庚", "戊"}, {"丁", "己"}, {"己", "丁", "乙"}, {"庚", "壬", "戊"}, {"辛"}, {"戊", "辛", "丁"},
            {"壬", "甲"}};

    static final String[] TEN_GODS = {"比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"};
    static final String[] LIUQIN = {"父母", "兄弟", "子孙", "妻财", "官鬼"};
    static final String[] WANGSHUAI = {"旺", "相", "休", "囚", "死"};
    static final String[] ZW_STARS = {"紫微", "天机", "太阳", "武曲", "天同", "廉贞", "天府", "太阴", "贪狼", "巨门",
            "天相", "天梁", "七杀", "破军"};
    static final String[] MANSIONS = {"角", "亢", "氐", "房", "心", "尾", "箕", "斗", "牛", "女", "虚", "危", "室", "壁",
            "奎", "娄", "胃", "昴", "毕", "觜", "参", "井", "鬼", "柳", "星", "张", "翼", "轸"};
    static final String[] MANSION_PAIRS = {"命命", "业胎", "胎业", "荣亲", "亲荣", "友衰", "衰友", "安坏", "坏安", "危成", "成危"};
    static final String[] DIRECTIONS = {"正东", "正南", "正西", "正北", "东南", "东北", "西南", "西北"};
    static final String[] NINE_STARS = {"一白", "二黑", "三碧", "四绿", "五黄", "六白", "七赤", "八白", "九紫"};
    static final String[] NINE_STAR_NAMES = {"贪狼星", "巨门星", "禄存星", "文曲星", "廉贞星", "武曲星", "破军星",
            "左辅星", "右弼星"};
    static final String[] COLORS = {"红色", "黄色", "绿色", "蓝色", "白色", "黑色", "紫色", "金色", "橙色", "粉色", "灰色",
            "青色"};
    static final String[] TITLES = {"稳中求进", "厚积薄发", "顺水推舟", "静待花开", "守正出奇", "否极泰来", "乘风破浪",
            "韬光养晦", "循序渐进", "左右逢源", "柳暗花明", "未雨绸缪", "一鸣惊人", "按部就班"};
    static final String[] YI_THINGS = {"祭祀", "祈福", "求嗣", "开光", "出行", "嫁娶", "纳采", "订盟", "入宅", "移徙",
            "安床", "动土", "破土", "开市", "交易", "立券", "纳财", "栽种", "修造", "安葬", "会亲友", "理发", "沐浴",
            "扫舍", "裁衣", "求医", "上梁", "出火"};
    static final String[] GOOD_GODS = {"天德", "月德", "天恩", "母仓", "时德", "民日", "天巫", "福德", "益后", "续世",
            "玉堂", "金匮", "司命", "青龙", "明堂"};
    static final String[] BAD_GODS = {"月破", "大耗", "五虚", "九空", "往亡", "天吏", "致死", "血支", "天刑", "朱雀",
            "白虎", "天牢", "玄武", "勾陈"};
    static final String[] JX = {"吉", "凶", "平"};
    static final String[] FOODS = {"清蒸鱼", "番茄炒蛋", "小米粥", "红烧豆腐", "青菜汤", "南瓜饼", "牛肉面", "莲藕排骨汤"};
    static final String[] DRINKS = {"绿茶", "红茶", "柠檬水", "豆浆", "菊花茶", "酸梅汤", "牛奶", "咖啡"};
    static final String[] FRUITS = {"苹果", "香蕉", "橙子", "葡萄", "西瓜", "草莓", "桃子", "梨"};
    static final String[] DESSERTS = {"红豆糕", "双皮奶", "绿豆沙", "芒果布丁", "桂花糕", "蛋挞"};
    static final String[] SPORTS = {"慢跑", "游泳", "瑜伽", "羽毛球", "散步", "骑行", "太极拳", "爬山"};
    static final String[] ORNAMENTS = {"玉佩", "红绳", "银镯", "水晶", "木珠", "铜钱"};
    static final String[] JOBS = {"市场营销", "金融投资", "教育培训", "软件开发", "医疗护理", "设计创意", "行政管理",
            "法律咨询", "餐饮服务", "文化传媒", "工程建设", "贸易物流"};
    static final String[] CAREER_TYPES = {"开拓型", "稳健型", "技术型", "管理型", "创意型", "服务型"};
    static final String[] TAOHUA = {"咸池桃花", "红鸾", "天喜", "沐浴桃花", "墙外桃花", "遍野桃花"};
    static final String[] WEALTH_TYPES = {"正财型", "偏财型", "技艺型", "经营型", "积累型"};

    private static final String[] LEVELS = {"凶", "小凶", "平", "吉", "大吉"};
    private static final String[][] ADVICE = {
            {"宜守不宜攻，凡事多留余地。", "诸事宜缓，先把手头的事做稳。", "少做决定，多听身边人的意见。"},
            {"小有阻滞，耐心处理即可化解。", "说话做事多一分谨慎。", "不宜冒进，按原计划行事。"},
            {"起伏不大，按部就班即有收获。", "平稳度过，适合整理和准备。", "宜静心做好分内之事。"},
            {"进展顺利，适合推进计划。", "得人相助，宜主动沟通。", "机会渐多，可大胆尝试。"},
            {"顺风顺水，宜把握良机。", "贵人运旺，所求多能如愿。", "气势正盛，适合开拓新局面。"}};

    private static final LocalDate DAY_ORIGIN = LocalDate.of(1900, 1, 1);
    /** The stem-branch number (0 = 甲子) of 1900-01-01, a 甲戌 day. */
    private static final int DAY_ORIGIN_INDEX = 10;
    /** The day of each month on which its solar month begins (小寒, 立春, 惊蛰, ... 大雪), about. */
    private static final int[] MONTH_START_DAY = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};

    private Lore() {
    }

    /** The name of a stem-branch number, 0 = 甲子 to 59 = 癸亥. */
    static String ganZhi(int index) {
        return GAN[index % 10] + ZHI[index % 12];
    }

    /** The number of the pair of this stem and branch. */
    static int ganZhiIndex(int gan, int zhi) {
        return Math.floorMod(6 * gan - 5 * zhi, 60);
    }

    /** The stem-branch number of the day. */
    static int dayIndex(LocalDate date) {
        return (int) Math.floorMod(DAY_ORIGIN_INDEX + ChronoUnit.DAYS.between(DAY_ORIGIN, date), 60L);
    }

    /** The stem-branch number of the year the date is in, the year beginning at 立春 (about 4 February). */
    static int yearIndex(LocalDate date) {
        int year = date.getYear();
        if (date.getMonthValue() < 2 || (date.getMonthValue() == 2 && date.getDayOfMonth() < 4)) {
            year--;
        }
        return yearIndex(year);
    }

    /** The stem-branch number of a calendar year (the year that begins in it). */
    static int yearIndex(int year) {
        return Math.floorMod(year - 4, 60);
    }

    /** The stem-branch number of the solar month the date is in. */
    static int monthIndex(LocalDate date) {
        int month = date.getMonthValue();
        int zhi = date.getDayOfMonth() >= MONTH_START_DAY[month - 1] ? month % 12 : (month + 11) % 12;
        int firstGan = (yearIndex(date) % 10 * 2 + 2) % 10;
        int gan = (firstGan + Math.floorMod(zhi - 2, 12)) % 10;
        return ganZhiIndex(gan, zhi);
    }

    /** The stem-branch number of the two-hour period holding hour (0 to 23) of a day with this day number. */
    static int hourIndex(int dayIndex, int hour) {
        int zhi = ((hour + 1) / 2) % 12;
        return ganZhiIndex((dayIndex % 10 * 2 + zhi) % 10, zhi);
    }

    /** "2024年5月". */
    static String monthText(LocalDate date) {
        return date.getYear() + "年" + date.getMonthValue() + "月";
    }

    /** "2024年5月10日". */
    static String dateText(LocalDate date) {
        return monthText(date) + date.getDayOfMonth() + "日";
    }

    /** "2024-05-10 08:30:00", the time of millis since 1970. */
    static String timeText(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** "甲辰年 己巳月 丙寅日". */
    static String ganZhiText(LocalDate date) {
        return ganZhi(yearIndex(date)) + "年 " + ganZhi(monthIndex(date)) + "月 " + ganZhi(dayIndex(date)) + "日";
    }

    /** The four pillars of a birth as eight characters: the four stems, then the four branches. */
    static List<String> siZhu(LocalDate date, int hour) {
        int[] pillars = pillars(date, hour);
        List<String> result = new ArrayList<>();
        for (int pillar : pillars) {
            result.add(GAN[pillar % 10]);
        }
        for (int pillar : pillars) {
            result.add(ZHI[pillar % 12]);
        }
        return result;
    }

    /** The stem-branch numbers of the year, month, day and hour of a birth. */
    static int[] pillars(LocalDate date, int hour) {
        int day = dayIndex(date);
        return new int[]{yearIndex(date), monthIndex(date), day, hourIndex(day, hour)};
    }

    /** The band of a score from 0 to 100: 0 (凶) to 4 (大吉). */
    static int band(int score) {
        return Math.min(4, Math.max(0, score / 20));
    }

    /** The word for a score from 0 to 100: 凶, 小凶, 平, 吉, 大吉. */
    static String level(int score) {
        return LEVELS[band(score)];
    }

    /** A piece of advice for a score, picked by the seed. */
    static String advice(Seed seed, int score) {
        return seed.pick(ADVICE[band(score)]);
    }

    /** "张三2024年5月10日的事业运势：吉（72分）。进展顺利，适合推进计划。" */
    static String reading(Seed seed, String who, String when, String aspect, int score) {
        return who + when + "的" + aspect + "：" + level(score) + "（" + score + "分）。" + advice(seed, score);
    }
}
