/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. Wallet and purchases. There is no payment here: nothing is bought and every order stays
 * unpaid.
 * - findisbuy: PaymentDetail, errcode 402 "not bought" with the rule's price;
 * - findisshare: UnlockResult, 401 "locked, sharing unlocks it" (200 once the user's share link for that
 *   rule and birthday was opened);
 * - the shared link's two steps, on the hosts the app's share link names (routed here): the WeChat sign-in
 *   (/connect/oauth2/authorize, back to its redirect_uri with a code) and the share backend's page
 *   (/backend/weixin/AppShare.php), where a state "123$<openid>|<ruleid>|<birthday>" counts a share;
 * - walletorder: OrderInfo, a new order number; unpaid;
 * - walletbalance: AccountBalance, no coins; buylist: the user's paid orders of the month asked for: none;
 * - signin: 200 on a user's first sign-in of the day, 410 after that.
 */
package server;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

final class PayHandlers {

    private static final int NOT_BOUGHT = 402;
    private static final int SHARE_LOCKED = 401;
    private static final int ALREADY_SIGNED = 410;

    /** What the app's paid readings are, by the rule id its getters ask about. */
    private static final Map<Integer, String> RULE_NAMES = new HashMap<>();

    static {
        RULE_NAMES.put(42004, "姓名运势");
        RULE_NAMES.put(42009, "姓名配对");
        RULE_NAMES.put(42010, "姓名流年");
        RULE_NAMES.put(42013, "手机号码测试");
        RULE_NAMES.put(42014, "事业指数");
        RULE_NAMES.put(42015, "招财分析");
        RULE_NAMES.put(42016, "三煞日历");
        RULE_NAMES.put(45010, "流年运势");
        RULE_NAMES.put(45011, "流月流日运势");
        RULE_NAMES.put(49001, "时辰吉凶");
        RULE_NAMES.put(49002, "时辰吉凶（下半月）");
        RULE_NAMES.put(30001, "流年吉日");
        RULE_NAMES.put(30002, "命卦方位");
    }

    /** The number of orders placed. */
    private final AtomicInteger mOrderCount = new AtomicInteger();
    /** "userid|yyyy-MM-dd" of each sign-in. */
    private final Set<String> mSignIns = new HashSet<>();
    /** The shares counted: "openid|ruleid|birthday" of each share link opened. */
    private final Set<String> mShares = new HashSet<>();

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/astro/findisbuy", this::findIsBuy);
        routes.put("/astro/findisshare", this::findIsShare);
        routes.put("/astro/walletorder", this::walletOrder);
        routes.put("/astro/walletbalance", this::walletBalance);
        routes.put("/astro/buylist", this::buyList);
        routes.put("/astro/signin", this::signIn);
        routes.put("/connect/oauth2/authorize", this::wxAuthorize);
        routes.put("/backend/weixin/AppShare.php", this::shareOpened);
    }

    private static String ruleName(int ruleId) {
        String name = RULE_NAMES.get(ruleId);
        return name != null ? name : "付费内容 " + ruleId;
    }

    /** The price in coins of a rule, from its id. */
    private static int price(int ruleId) {
        return Seed.of("price", ruleId).between(2, 30);
    }

    /** PaymentDetail: not bought, with the price, the price before discount and the rule's name. */
    private Answer findIsBuy(Call call) {
        call.need("userid");
        int ruleId = call.json.optInt("ruleid");
        return Answer.json(Json.obj("errcode", NOT_BOUGHT,
                "errdesc", "未购买：" + ruleName(ruleId) + "（" + call.json.optString("custominfo") + "）",
                "price", String.valueOf(price(ruleId)), "sourprice", String.valueOf(price(ruleId) * 2),
                "rulename", ruleName(ruleId)));
    }

    /** UnlockResult: 200 unlocked when the user's share link for the rule and birthday was opened, else 401. */
    private Answer findIsShare(Call call) {
        String share = AccountHandlers.openIdOf(call.need("userid")) + "|" + call.json.optString("ruleid") + "|"
                + call.json.optString("birthday");
        boolean shared;
        synchronized (mShares) {
            shared = mShares.contains(share);
        }
        return Answer.json(Json.obj("errcode", shared ? 200 : SHARE_LOCKED,
                "errdesc", shared ? "" : "分享后解锁" + ruleName(call.json.optInt("ruleid"))));
    }

    /** OrderInfo: a new order, unpaid (the payment component decides, and there is none). */
    private Answer walletOrder(Call call) {
        call.need("userid");
        String orderId = "AO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", mOrderCount.incrementAndGet());
        JSONObject param = Json.obj("code", 0, "message", "订单已创建，待支付", "quick_pay", 0, "payment_channel", "wallet",
                "exempt", false, "to_open", false, "pay_type", String.valueOf(call.json.optInt("paytype")),
                "status_code", 0);
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "orderid", orderId, "param", param));
    }

    /** AccountBalance: no coins, since nothing can be paid in. */
    private Answer walletBalance(Call call) {
        call.need("userid");
        return Answer.json(Json.obj("errcode", "200", "errdesc", "", "summoney", "0", "freemoney", "0", "money", "0"));
    }

    /** ConsumeListResult: the user's paid orders in the month of ddate: none, since no order is paid. */
    private Answer buyList(Call call) {
        call.need("userid");
        Call.date(call.needObject("ddate"));
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "recordnum", 0, "data", Json.arr()));
    }

    /** The WeChat sign-in step a shared link starts with: back to its redirect_uri with a code and the state. */
    private Answer wxAuthorize(Call call) throws Exception {
        String redirect = call.param("redirect_uri");
        if (redirect.length() == 0) {
            throw new Call.BadRequest("missing redirect_uri");
        }
        String state = call.param("state");
        return Answer.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code="
                + Seed.md5Hex("wx|" + state).substring(0, 16) + "&state=" + URLEncoder.encode(state, "UTF-8"));
    }

    /**
     * The share backend's page a shared link leads to: a state "123$<openid>|<ruleid>|<birthday>" reached
     * through the sign-in step (with its code) counts as a share of that user, rule and birthday.
     */
    private Answer shareOpened(Call call) {
        String state = call.param("state");
        String[] share = state.substring(state.indexOf('$') + 1).split("\\|");
        if (call.param("code").length() == 0 || !state.contains("$") || share.length != 3) {
            return Answer.html(400, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>分享</title></head>"
                    + "<body><p>分享链接无效</p></body></html>\n");
        }
        synchronized (mShares) {
            mShares.add(share[0] + "|" + share[1] + "|" + share[2]);
        }
        return Answer.html(200, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>分享</title></head>"
                + "<body><p>感谢查看！好友的“" + AstroServer.escapeHtml(ruleName(Integer.parseInt(share[1])))
                + "”已解锁。</p></body></html>\n");
    }

    /** SignInResult: 200 the first time a user signs in on a day, 410 (already signed) after that. */
    private Answer signIn(Call call) {
        String uid = call.need("userid");
        boolean first;
        synchronized (mSignIns) {
            first = mSignIns.add(uid + "|" + LocalDate.now());
        }
        return Answer.json(Json.obj("errcode", first ? 200 : ALREADY_SIGNED, "errdesc", first ? "签到成功" : "今天已签到"));
    }
}
