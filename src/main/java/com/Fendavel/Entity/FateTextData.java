/*
 * Holds the demo samples as string constants built by concatenation, with only a private
 * constructor and no methods, so each sample is edited as raw JSON text that nothing checks at
 * build time. The samples describe one chart: vecSiZhu in the career and wealth samples (four
 * stems, then four branches), the vecZhu pairs of the marriage sample and sGzInfo of the 2018 days
 * all spell 庚辰 甲申 丙寅 甲午, so changing the demo person means changing all of them together. Array
 * lengths carry meaning: 12 hour periods, 7 week days, 12 months, 30 days in the month sample, and
 * 11 wealth values running from 2020 to 2030.
 */
package com.Fendavel.Entity;

/**
 * Sample results for the demo person (PeopleInfo.getDemoUser: 张三, male, born 2000-09-05 12:23,
 * bazi 庚辰 甲申 丙寅 甲午). The data getters return these in place of asking the server when the
 * person is the demo one, read by JsonUtils into the getter's result class, so each text is JSON
 * in that class's shape. The dated samples are fixed: they read the same whatever date is shown.
 */
public class FateTextData {

    /**
     * Private and empty so the class cannot be instantiated from outside; every member is a static
     * constant read through the class name.
     */
    private FateTextData() {
    }

    /**
     * Career (CareerGetter). vecShiShenPower (比劫, 食伤, 财星, 官杀, 印星; the same in the wealth
     * sample) is on the radar's scale, 0 to 4 (NetDegreeView).
     */
    public static final String careerAnalysis = "{"
            + "\"sShiYeZongPing\":\"日主丙火生于申月，财星当令，事业以求财为主线，中年后渐入佳境。\","
            + "\"sWorkQianZhi\":\"做事有冲劲，善于把握时机，适合在变化中开拓局面。\","
            + "\"vecWorkBestYear\":[2024,2026,2031],"
            + "\"vecWorkWorstYear\":[2025,2029],"
            + "\"sBestWork\":\"市场营销\","
            + "\"sBetterWork\":\"金融投资\","
            + "\"sBestCareerType\":\"开拓型\","
            + "\"sBestWordReason\":\"火旺主表达，与人打交道易得认可。\","
            + "\"sBetterWorkReason\":\"财星得地，对数字和行情敏感。\","
            + "\"sZhuYiShiXiang\":\"切忌急于求成，重要决定宜多听取长辈意见。\","
            + "\"vecShiShenPower\":[2.5,1.5,3.5,1.0,3.0],"
            + "\"vecSiZhu\":[\"庚\",\"甲\",\"丙\",\"甲\",\"辰\",\"申\",\"寅\",\"午\"],"
            + "\"sZiWeiMainStar\":\"太阳\"}";

    /**
     * Day luck (DayLuckGetter): 2011-05-10, lunar 四月初八.
     */
    public static final String yearFateLuck2011 = "{"
            + "\"sTimeTitle\":\"2011年5月10日 （辛卯年四月初八）\","
            + "\"dzFateInfo\":{\"sBzFate\":\"正财\",\"sBzFateExp\":\"正财主事，收入平稳，宜踏实做事。\","
            + "\"sZwStar\":\"天府\",\"sZwStarExp\":\"天府守命，处事稳重，易得他人信任。\"},"
            + "\"palaceValue\":{\"iFlowMingGValue\":72,\"iFlowGuanLuGValue\":65,\"iFlowFuQiGValue\":58,"
            + "\"iFlowCaiBoGValue\":80},"
            + "\"vecYunShiExp\":["
            + "{\"sTitle\":\"基础概述\",\"sExplain\":\"今日运势平稳向好，按部就班即可有所收获。\"},"
            + "{\"sTitle\":\"身体健康\",\"sExplain\":\"精神不错，注意午后补充水分。\"},"
            + "{\"sTitle\":\"事业运势\",\"sExplain\":\"工作进展顺利，适合整理计划、跟进旧事。\"},"
            + "{\"sTitle\":\"婚恋情缘\",\"sExplain\":\"与伴侣相处融洽，单身者可多参加聚会。\"}]}";

    /**
     * Day title and explanation (DayTitleExpGetter).
     */
    public static final String monthlyExplain = "{"
            + "\"sTitle\":\"稳中求进\","
            + "\"sExplain\":\"今日宜稳不宜急，先把手头的事做完，下午会有意外的好消息。\"}";

    /**
     * Peach blossom and marriage (LoveTaoHuaGetter).
     */
    public static final String marriageMatch = "{"
            + "\"lagResult\":\"命中桃花适中，感情专一，婚姻宜晚不宜早。\","
            + "\"vecMingJuTaoHua\":[{\"sTaoHua\":\"咸池桃花\",\"iNum\":1,\"sMean\":\"异性缘好，待人热情，易得好感。\"}],"
            + "\"vecXingYunTaoHua\":[{\"vecsTaoHua\":[\"红鸾\"],\"veciYear\":[2011]},"
            + "{\"vecsTaoHua\":[\"红鸾\",\"天喜\"],\"veciYear\":[2023,2027]},"
            + "{\"vecsTaoHua\":[\"天喜\"],\"veciYear\":[2035]},"
            + "{\"vecsTaoHua\":[\"红鸾\"],\"veciYear\":[2059]}],"
            + "\"sXiangPei\":\"属鼠、属猴\",\"sBuHe\":\"属狗\","
            + "\"sPeiOuSrc\":\"多经朋友或同事介绍相识\",\"sPeiOuPos\":\"配偶能干，家境中等\","
            + "\"sPeiOulooks\":\"面容清秀，身材匀称\",\"sPeiOuRel\":\"夫妻和睦，子女孝顺\","
            + "\"sSynAna\":\"感情稳定，婚后能相互扶持，家庭和乐。\","
            + "\"sMarryTime\":\"宜在二十七岁之后成婚\","
            + "\"veciMarryWang\":[2027,2028,2030],\"veciMarryRuo\":[2025,2029],"
            + "\"sMainStar\":\"太阴\",\"sFuQiStar\":\"天同\","
            + "\"vecZhu\":[{\"sGan\":\"庚\",\"sZhi\":\"辰\"},{\"sGan\":\"甲\",\"sZhi\":\"申\"},"
            + "{\"sGan\":\"丙\",\"sZhi\":\"寅\"},{\"sGan\":\"甲\",\"sZhi\":\"午\"}]}";

    /**
     * Today's fortune summary (MlzsGetter). getMlZs reads "正印" from sBzFateExp.
     */
    public static final String dailyFortune = "{"
            + "\"sTimeTitle\":\"今日运势\","
            + "\"sLoveResult\":\"感情平顺，适合一起吃顿饭聊聊近况。\","
            + "\"sWorkResult\":\"思路清晰，适合学习新技能。\","
            + "\"sFriendResult\":\"老朋友会带来有用的消息。\","
            + "\"sFamilyResult\":\"家中和睦，多陪长辈说说话。\","
            + "\"sYsJp\":\"贵人相助，宜静心做事。\","
            + "\"dzFateInfo\":{\"sBzFate\":\"正印\",\"sBzFateExp\":\"正印主事，得长辈提携，宜读书进修。\"},"
            + "\"palaceValue\":{\"iFlowMingGValue\":76},"
            + "\"luckInfo\":{\"iKyType\":1,\"nStarNumber\":4,\"sLuckyNumber\":\"3、8\",\"sLuckyColor\":\"绿色\","
            + "\"sLuckyPosition\":\"东方\",\"sExplain\":\"东方木气旺，出行宜向东。\"}}";

    /**
     * Month luck (MonthLuckGetter): lunar 四月 of 2011, one score a day.
     */
    public static final String monthFateLuck2011 = "{"
            + "\"sTimeTitle\":\"2011年5月 （辛卯年四月）\","
            + "\"vecChildJxValue\":["
            + "{\"iJxValue\":62},{\"iJxValue\":70},{\"iJxValue\":55},{\"iJxValue\":48},{\"iJxValue\":66},"
            + "{\"iJxValue\":81},{\"iJxValue\":74},{\"iJxValue\":72},{\"iJxValue\":59},{\"iJxValue\":40},"
            + "{\"iJxValue\":52},{\"iJxValue\":68},{\"iJxValue\":77},{\"iJxValue\":85},{\"iJxValue\":63},"
            + "{\"iJxValue\":57},{\"iJxValue\":49},{\"iJxValue\":61},{\"iJxValue\":73},{\"iJxValue\":69},"
            + "{\"iJxValue\":54},{\"iJxValue\":46},{\"iJxValue\":58},{\"iJxValue\":71},{\"iJxValue\":80},"
            + "{\"iJxValue\":75},{\"iJxValue\":64},{\"iJxValue\":51},{\"iJxValue\":60},{\"iJxValue\":67}],"
            + "\"dzFateInfo\":{\"sBzFate\":\"伤官\",\"sBzFateExp\":\"伤官主事，才思敏捷，但言语宜谨慎。\","
            + "\"sZwStar\":\"天机\",\"sZwStarExp\":\"天机入命，变动较多，适合调整计划。\"},"
            + "\"palaceValue\":{\"iFlowMingGValue\":66,\"iFlowGuanLuGValue\":70,\"iFlowFuQiGValue\":55},"
            + "\"vecYunShiExp\":["
            + "{\"sTitle\":\"基础概述\",\"sExplain\":\"本月起伏不大，中旬运势最好，适合推进重要事务。\"},"
            + "{\"sTitle\":\"身体健康\",\"sExplain\":\"作息规律即可，月末注意肠胃。\"},"
            + "{\"sTitle\":\"事业运势\",\"sExplain\":\"有表现机会，提出的想法容易得到采纳。\"},"
            + "{\"sTitle\":\"婚恋情缘\",\"sExplain\":\"说话多留余地，避免因小事争执。\"}]}";

    /**
     * Month title and explanation (MonthTitleExpGetter).
     */
    public static final String dailyExplain = "{"
            + "\"sTitle\":\"厚积薄发\","
            + "\"sExplain\":\"本月前半段宜积累准备，后半段机会增多，把握中旬的转折。\"}";

    /**
     * Name scores (NameExplainGetter).
     */
    public static final String nameAnalysis = "{"
            + "\"dNameScore\":86.5,"
            + "\"strNameComments\":\"姓名笔画简洁，音律响亮，三才配置较好。\","
            + "\"dGejuScore\":82.0,"
            + "\"iThScore\":4,"
            + "\"vecThreeTalentExp\":[{\"sTitle\":\"木火火\",\"sExplain\":\"天格生人格，人格与地格同气，基础稳固，易得助力。\"}],"
            + "\"iSymAddOrMinus\":2,\"iZyAddOrMinus\":0,\"iBzAddOrMinus\":-1}";

    /**
     * Name luck (NameLuckGetter), one NameLuckInfo object.
     */
    public static final String compatibilityReport = "{"
            + "\"sXgResult\":\"性格开朗，做事果断，待人真诚。\","
            + "\"sTdResult\":\"表达能力强，适合与人沟通协作的工作。\","
            + "\"sJkResult\":\"体质较好，注意心血管保养。\","
            + "\"sHyResult\":\"婚姻美满，夫妻互相体谅。\","
            + "\"sSyResult\":\"事业稳步上升，中年后有较大成就。\"}";

    /**
     * Name matching (NameMatchingGetter).
     */
    public static final String compatibilityTraits = "{"
            + "\"zsnum\":7,\"qdnum\":2,\"xgnum\":3,\"yfnum\":2,"
            + "\"zsstr\":\"两人名字相合，性格互补，相处融洽。\","
            + "\"manxg\":\"【性格】稳重可靠，遇事有主见。\","
            + "\"womanxg\":\"【性格】温柔细心，善解人意。\","
            + "\"manyf\":\"【姻缘】重感情，婚后顾家。\","
            + "\"womanyf\":\"【姻缘】姻缘平顺，得夫疼爱。\","
            + "\"manwt\":\"有时过于固执，宜多听对方意见。\","
            + "\"womanwt\":\"容易多虑，宜多表达自己的想法。\","
            + "\"manfd\":\"福气深厚，晚年安乐。\","
            + "\"womanfd\":\"家庭和睦，子女有出息。\","
            + "\"manjy\":\"适合养狗，忠诚相伴。\","
            + "\"womanjy\":\"适合养猫，安静温和。\"}";

    /**
     * Name plate (NamePlateGetter): the characters of 张三 and the five pattern numbers.
     */
    public static final String kxNameData = "{"
            + "\"pep_kxname\":{"
            + "\"chrKxFamilyName\":[{\"sCharacter\":\"张\",\"sTraditChar\":\"張\",\"sFiveElement\":\"火\","
            + "\"sPronunciation\":\"zhang\",\"sTone\":\"1\",\"sPhonetic\":\"zhāng\",\"iWordCount\":11,"
            + "\"iWordCountJt\":7,\"sSimpleWordMean\":\"开弓，扩大\",\"sGoodAndBad\":\"吉\"}],"
            + "\"chrKxSecondName\":[{\"sCharacter\":\"三\",\"sTraditChar\":\"三\",\"sFiveElement\":\"金\","
            + "\"sPronunciation\":\"san\",\"sTone\":\"1\",\"sPhonetic\":\"sān\",\"iWordCount\":3,"
            + "\"iWordCountJt\":3,\"sSimpleWordMean\":\"数目，多次\",\"sGoodAndBad\":\"吉\"}]},"
            + "\"five_pattern_nums\":{\"iTianPatternNum\":12,\"iRenPatternNum\":14,\"iDiPatternNum\":4,"
            + "\"iZongPatternNum\":14,\"iWaiPatternNum\":2,\"sTianPatternFiveE\":\"木\",\"sRenPatternFiveE\":\"火\","
            + "\"sDiPatternFiveE\":\"火\",\"sZongPatternFiveE\":\"火\",\"sWaiPatternFiveE\":\"木\"}}";

    /**
     * The demo person's 2018 fortune days (PeopleDataGetter), read both as a YearFortune (the
     * five-element days) and as a DateFortune (the dated days). Unlocked.
     */
    public static final String calendarOrders2018 = "{"
            + "\"iYear\":2018,\"sGzInfo\":\"庚辰 甲申 丙寅 甲午\",\"sGlDate\":\"2000-09-05 12:23\","
            + "\"sNlDate\":\"庚辰年八月初八 午时\",\"pepName\":\"张三\",\"sSex\":\"男\",\"mIsUnlock\":true,"
            + "\"vecWxDays\":["
            + "{\"sShiShen\":\"印星\",\"sWxName\":\"木\",\"sResult\":\"木日得贵人相助，宜学习、拜访长辈。\",\"sDays\":\"甲、乙日\"},"
            + "{\"sShiShen\":\"财星\",\"sWxName\":\"金\",\"sResult\":\"金日财运较好，宜谈合作、理财。\",\"sDays\":\"庚、辛日\"},"
            + "{\"sShiShen\":\"官杀\",\"sWxName\":\"水\",\"sResult\":\"水日压力较大，宜守不宜攻。\",\"sDays\":\"壬、癸日\"}],"
            + "\"vecOrderDays\":["
            + "{\"sShiShen\":\"正财\",\"sWxName\":\"金\",\"sResult\":\"求财顺利，适合签约。\",\"sGlDate\":\"2018-03-08\"},"
            + "{\"sShiShen\":\"正印\",\"sWxName\":\"木\",\"sResult\":\"贵人运旺，适合拜访。\",\"sGlDate\":\"2018-06-16\"},"
            + "{\"sShiShen\":\"食神\",\"sWxName\":\"土\",\"sResult\":\"心情愉快，适合出游。\",\"sGlDate\":\"2018-10-02\"}]}";

    /**
     * Personality (PersonalityGetter).
     */
    public static final String characterAnalysis = "{"
            + "\"strMainResult\":{\"sWeak\":\"性子急，容易冲动，说话有时不留情面。\","
            + "\"sMerit\":\"热情开朗，行动力强，乐于帮助别人。\","
            + "\"sAdvice\":\"遇事先缓一缓再做决定，多穿绿色衣物有助平和心气。\"},"
            + "\"strNatureScore\":{\"iWitScore\":78,\"iKindScore\":72,\"iSteadyScore\":55,\"iJustScore\":80,"
            + "\"iContactScore\":85},"
            + "\"sZwFateInfo\":\"太阳坐命，光明磊落，乐于付出。\","
            + "\"sBzFateInfo\":\"丙火日主，性情如日，热情直爽。\"}";

    /**
     * Hours of one day (ScjxGetter), the twelve two-hour periods from 子时 on; ScjxHours.init
     * labels their hours.
     */
    public static final String hourlyAlmanac = "{\"vecScJx\":["
            + "{\"stgdz\":\"甲子\",\"sshishen\":\"偏印\",\"sgood\":\"吉\",\"sresult\":\"宜休息养神\"},"
            + "{\"stgdz\":\"乙丑\",\"sshishen\":\"正印\",\"sgood\":\"吉\",\"sresult\":\"宜静思\"},"
            + "{\"stgdz\":\"丙寅\",\"sshishen\":\"比肩\",\"sgood\":\"凶\",\"sresult\":\"忌争执\"},"
            + "{\"stgdz\":\"丁卯\",\"sshishen\":\"劫财\",\"sgood\":\"凶\",\"sresult\":\"忌借贷\"},"
            + "{\"stgdz\":\"戊辰\",\"sshishen\":\"食神\",\"sgood\":\"吉\",\"sresult\":\"宜出行\"},"
            + "{\"stgdz\":\"己巳\",\"sshishen\":\"伤官\",\"sgood\":\"凶\",\"sresult\":\"慎言语\"},"
            + "{\"stgdz\":\"庚午\",\"sshishen\":\"偏财\",\"sgood\":\"吉\",\"sresult\":\"宜求财\",\"sadvice\":\"午时财气旺，可谈生意。\"},"
            + "{\"stgdz\":\"辛未\",\"sshishen\":\"正财\",\"sgood\":\"吉\",\"sresult\":\"宜签约\"},"
            + "{\"stgdz\":\"壬申\",\"sshishen\":\"七杀\",\"sgood\":\"凶\",\"sresult\":\"忌冒进\"},"
            + "{\"stgdz\":\"癸酉\",\"sshishen\":\"正官\",\"sgood\":\"吉\",\"sresult\":\"宜办公事\"},"
            + "{\"stgdz\":\"甲戌\",\"sshishen\":\"偏印\",\"sgood\":\"平\",\"sresult\":\"宜读书\"},"
            + "{\"stgdz\":\"乙亥\",\"sshishen\":\"正印\",\"sgood\":\"吉\",\"sresult\":\"宜早睡\"}]}";

    /**
     * Wealth (TreasureGetter); the curve runs yearly from 2020.
     */
    public static final String wealthAnalysis = "{"
            + "\"iCurveBeginYear\":2020,\"iRichValue\":4,\"iGetMoneyPower\":4,"
            + "\"vecUserCFValue\":[45,52,60,58,66,74,70,78,82,76,80],"
            + "\"sRichValueExp\":\"财富指数中上，靠本事赚钱，积累稳定。\","
            + "\"vecTrapForMoney\":[2025,2029],"
            + "\"sCaifuAttitude\":\"重视实际收益，花钱有计划。\","
            + "\"sBzCaifuInfo\":\"日主丙火，申金为财，财星当令，一生不缺财源。\","
            + "\"vecSiZhu\":[\"庚\",\"甲\",\"丙\",\"甲\",\"辰\",\"申\",\"寅\",\"午\"],"
            + "\"sCaifuType\":\"正财型\","
            + "\"vecShiShenPower\":[2.5,1.5,3.5,1.0,3.0],"
            + "\"sZwCBGExp\":\"财帛宫武曲坐守，理财能力强。\","
            + "\"sZwCaifuInfo\":\"太阳主贵，先名后利。\","
            + "\"sZiWeiMainStar\":\"武曲\","
            + "\"sEarnAndCoop\":{\"sCooperateFromBiJie\":\"与同辈合作易成事\",\"sLuckyColor\":\"金色、白色\","
            + "\"sMonthBad\":\"农历十一月\",\"sMonthGood\":\"农历七月、八月\",\"sQiuCaiPossion\":\"西方\","
            + "\"sQiuCaiSuggest\":\"稳健投资，少碰投机\",\"sShengXiaoBad\":\"属狗\",\"sShengXiaoGood\":\"属鼠、属猴\"}}";

    /**
     * A week of days (WeekLuckGetter), from a Monday on; WeeklyLuck.init dates them.
     */
    public static final String lifeYearScores = "{\"iErrType\":0,\"vecJxValue\":["
            + "{\"sTgDz\":\"甲子\",\"sLiuQin\":\"父母\",\"sZwStar\":\"紫微\",\"iFlowMingGValue\":75},"
            + "{\"sTgDz\":\"乙丑\",\"sLiuQin\":\"父母\",\"sZwStar\":\"天机\",\"iFlowMingGValue\":68},"
            + "{\"sTgDz\":\"丙寅\",\"sLiuQin\":\"兄弟\",\"sZwStar\":\"太阳\",\"iFlowMingGValue\":60},"
            + "{\"sTgDz\":\"丁卯\",\"sLiuQin\":\"兄弟\",\"sZwStar\":\"武曲\",\"iFlowMingGValue\":52},"
            + "{\"sTgDz\":\"戊辰\",\"sLiuQin\":\"子孙\",\"sZwStar\":\"天同\",\"iFlowMingGValue\":81},"
            + "{\"sTgDz\":\"己巳\",\"sLiuQin\":\"子孙\",\"sZwStar\":\"廉贞\",\"iFlowMingGValue\":64},"
            + "{\"sTgDz\":\"庚午\",\"sLiuQin\":\"妻财\",\"sZwStar\":\"天府\",\"iFlowMingGValue\":86}]}";

    /**
     * Year luck (YearLuckGetter): 2011, one score a lunar month.
     */
    public static final String yearFateMonthly2011 = "{"
            + "\"sTimeTitle\":\"2011年 （辛卯年）\","
            + "\"vecChildJxValue\":["
            + "{\"sDateTile\":\"1月\",\"iJxValue\":58},{\"sDateTile\":\"2月\",\"iJxValue\":64},"
            + "{\"sDateTile\":\"3月\",\"iJxValue\":71},{\"sDateTile\":\"4月\",\"iJxValue\":66},"
            + "{\"sDateTile\":\"5月\",\"iJxValue\":49},{\"sDateTile\":\"6月\",\"iJxValue\":55},"
            + "{\"sDateTile\":\"7月\",\"iJxValue\":78},{\"sDateTile\":\"8月\",\"iJxValue\":82},"
            + "{\"sDateTile\":\"9月\",\"iJxValue\":69},{\"sDateTile\":\"10月\",\"iJxValue\":61},"
            + "{\"sDateTile\":\"11月\",\"iJxValue\":47},{\"sDateTile\":\"12月\",\"iJxValue\":63}],"
            + "\"dzFateInfo\":{\"sBzFate\":\"正印\",\"sBzFateExp\":\"正印主事，贵人运旺，利于学习和考试。\","
            + "\"sZwStar\":\"天梁\",\"sZwStarExp\":\"天梁入流年命宫，多得长辈照顾，遇事能逢凶化吉。\"},"
            + "\"palaceValue\":{\"iFlowMingGValue\":68,\"iFlowGuanLuGValue\":72,\"iFlowFuQiGValue\":60},"
            + "\"vecYunShiExp\":["
            + "{\"sTitle\":\"基础概述\",\"sExplain\":\"全年运势前稳后升，农历七、八月最为顺利。\"},"
            + "{\"sTitle\":\"身体健康\",\"sExplain\":\"整体健康，冬季注意保暖防寒。\"},"
            + "{\"sTitle\":\"事业运势\",\"sExplain\":\"有升迁或进修的机会，宜主动争取。\"},"
            + "{\"sTitle\":\"婚恋情缘\",\"sExplain\":\"感情稳定，下半年适合谈婚论嫁。\"}]}";
}
