/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had. The services of
 * the maker's rj and SNS share libraries that their screens (com.nd.rj.common.*, com.nd.android.snsshare)
 * ask, under the same rules as the app's own sign-in (AccountHandlers): there are no accounts, no password
 * or SMS code is checked, every id is derived from the name; nothing is kept but what the screens keep.
 * - /rj/login: a session for any name; /rj/regist, /rj/smscode, /rj/registmobile: registration by mail or
 *   mobile number, answered with the account name to sign in with (no SMS is sent);
 * - /rj/softlist: the recommended software: none (like the ad list);
 * - GET /uaplogin/forget/..., GET /WebStaticPage/...: the pages the login screens open (password recovery,
 *   the registration agreement), saying what this stand-in does;
 * - /sns/servertime: the server's clock; /sns/share: a share to an SNS site, acknowledged with its id.
 */
package server;

import java.util.Map;

final class RjHandlers {

    void addTo(Map<String, AstroServer.Endpoint> routes, Map<String, AstroServer.Endpoint> prefixRoutes) {
        routes.put("/rj/login", this::login);
        routes.put("/rj/regist", this::registByMail);
        routes.put("/rj/smscode", this::smsCode);
        routes.put("/rj/registmobile", this::registByMobile);
        routes.put("/rj/softlist", this::softList);
        routes.put("/sns/servertime", this::serverTime);
        routes.put("/sns/share", this::share);
        prefixRoutes.put("/uaplogin/forget/", this::forgetPage);
        prefixRoutes.put("/WebStaticPage/", this::agreementPage);
    }

    /** A session for the name: user and unit id, ticket and session key, all derived from the name. */
    private Answer login(Call call) {
        String name = call.need("username").trim();
        call.need("password");
        String uid = AccountHandlers.uidOf(name);
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "username", name, "uid", Long.parseLong(uid),
                "unitid", Integer.parseInt(Seed.md5Hex("unit|" + name).substring(0, 4), 16),
                "ticket", AccountHandlers.sidOf(name), "blowfish", Seed.md5Hex("bf|" + name).substring(0, 16)));
    }

    private Answer registByMail(Call call) {
        String email = call.need("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Answer.json(Json.obj("errcode", 400, "errdesc", "bad mail address " + email, "msg", "邮箱地址无效"));
        }
        call.need("password");
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "username", email,
                "nickname", call.need("nickname"), "uid", Long.parseLong(AccountHandlers.uidOf(email))));
    }

    /** "Sent": no SMS leaves this machine; the number is echoed masked, with the wait before another. */
    private Answer smsCode(Call call) {
        String mobile = mobile(call);
        if (mobile == null) {
            return Answer.json(Json.obj("errcode", 400, "errdesc", "bad mobile number", "msg", "手机号码无效"));
        }
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "seconds", 60,
                "msg", "验证码已发送至 " + mobile.substring(0, 3) + "****" + mobile.substring(7)));
    }

    private Answer registByMobile(Call call) {
        String mobile = mobile(call);
        if (mobile == null) {
            return Answer.json(Json.obj("errcode", 400, "errdesc", "bad mobile number", "msg", "手机号码无效"));
        }
        call.need("code");
        call.need("password");
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "username", mobile,
                "nickname", call.need("nickname"), "uid", Long.parseLong(AccountHandlers.uidOf(mobile))));
    }

    private static String mobile(Call call) {
        String mobile = call.need("mobile").trim();
        return mobile.matches("1\\d{10}") ? mobile : null;
    }

    /** The recommend list for the app id asked about: this stand-in recommends nothing. */
    private Answer softList(Call call) {
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "appid", call.json.optString("appid"),
                "count", 0, "softs", Json.arr()));
    }

    private Answer serverTime(Call call) {
        long now = System.currentTimeMillis();
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "time", Lore.timeText(now), "timestamp", now));
    }

    /** A share of content (and, when sent, an image) to the site of type, under an id derived from it. */
    private Answer share(Call call) {
        int type = call.json.optInt("type");
        String content = call.need("content");
        String id = Seed.md5Hex("share|" + type + "|" + call.json.optString("user") + "|" + content).substring(0, 16);
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "type", type, "id", id,
                "length", content.length(), "image", call.json.optString("image").length() > 0));
    }

    private Answer forgetPage(Call call) {
        String kind = call.path.endsWith("/phone") ? "手机号码" : "邮箱";
        return page("找回密码", "此服务器替身不保存密码，也不检查密码：用" + kind + "对应的账号和任意密码即可登录。");
    }

    private Answer agreementPage(Call call) {
        return page("用户协议", "此服务器替身不保存登录、注册和分享的内容；"
                + "它不发送短信，不检查密码，也不收取任何费用。");
    }

    private static Answer page(String title, String text) {
        return Answer.page(title, "<p>" + AstroServer.escapeHtml(text) + "</p>\n");
    }
}
