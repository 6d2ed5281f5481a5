/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. Sign-in and account data:
 * - the sign-in page the login screen opens in a web view (/Oauth2/Authorize, also under /nd99/ for the
 *   99 sign-in): a form of txtUserName and txtPassword; submitted with a user name it redirects to the
 *   redirect_uri with a code that encodes that name (base64url), which the app trades for a session;
 * - loginsmuc (code) and logintoken (user id + open token): a session in LoginUCResult's shape, the user
 *   name taken from the code or token; userinit: the user's people table name and the server time;
 * - downloaddata / uploaddata: the people list kept per table in memory, versioned as the app syncs it;
 * - wxgzhfind: whether the user follows the WeChat account (never, here).
 * Every id and token is derived from the user name, so a session survives a restart of the stand-in. No
 * password is checked: there are no accounts, any name signs in.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountHandlers {

    /** Where the login screen waits for the code when the request names no redirect_uri. */
    static final String DEFAULT_REDIRECT = "https://smapi.auth.example/smaccess";
    private static final String OPEN_TOKEN_PREFIX = "ot.";
    /** The answer of a people download with nothing newer than the version asked for. */
    private static final int NO_MORE_NEW = 403;

    /** szTabname -> dGuid -> the PeopleInfo row as uploaded. */
    private final Map<String, Map<String, JSONObject>> mTables = new HashMap<>();

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/Oauth2/Authorize", this::authorize);
        routes.put("/nd99/Oauth2/Authorize", this::authorize);
        routes.put("/smaccess", this::landing);
        routes.put("/nd99/redirect", this::landing);
        routes.put("/nd99/Oauth2/Access_Token", this::accessToken);
        routes.put("/astro/loginsmuc", this::loginSmuc);
        routes.put("/astro/logintoken", this::loginToken);
        routes.put("/astro/userinit", this::userInit);
        routes.put("/astro/downloaddata", this::download);
        routes.put("/astro/uploaddata", this::upload);
        routes.put("/astro/wxgzhfind", this::wxFind);
    }

    /** The code the sign-in page hands out for a user name: its UTF-8 bytes in base64url, no padding. */
    static String codeOf(String userName) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(userName.getBytes(StandardCharsets.UTF_8));
    }

    /** The user name a code stands for, or null when it is no code of this server. */
    static String userNameOf(String code) {
        if (code == null || code.length() == 0) {
            return null;
        }
        try {
            String name = new String(Base64.getUrlDecoder().decode(code.trim()), StandardCharsets.UTF_8);
            return name.trim().length() > 0 ? name : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The user id of a name: eight digits from its hash. */
    static String uidOf(String userName) {
        long value = Long.parseLong(Seed.md5Hex("uid|" + userName).substring(0, 12), 16);
        return String.valueOf(10000000L + value % 90000000L);
    }

    /** The open id of a user id (what the app's share links carry for the user). */
    static String openIdOf(String uid) {
        return Seed.md5Hex("openid|" + uid).substring(0, 16);
    }

    /** The session token ("sid", the app's uctoken) of a name. */
    static String sidOf(String userName) {
        return Seed.md5Hex("sid|" + userName);
    }

    private Answer authorize(Call call) {
        String userName = call.query.get("txtUserName");
        if (userName != null && userName.trim().length() > 0) {
            String redirect = call.param("redirect_uri");
            if (redirect.length() == 0) {
                redirect = DEFAULT_REDIRECT;
            }
            return Answer.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + codeOf(userName.trim()));
        }
        StringBuilder hidden = new StringBuilder();
        for (Map.Entry<String, String> param : call.query.entrySet()) {
            if (!param.getKey().equals("txtUserName") && !param.getKey().equals("txtPassword")) {
                hidden.append("<input type=\"hidden\" name=\"").append(AstroServer.escapeHtml(param.getKey()))
                        .append("\" value=\"").append(AstroServer.escapeHtml(param.getValue())).append("\">\n");
            }
        }
        String notice = userName != null ? "<p class=\"error\">请输入用户名</p>\n" : "";
        return Answer.page("登录", notice
                + "<form method=\"get\" action=\"" + AstroServer.escapeHtml(call.path) + "\">\n" + hidden
                + "<p><input type=\"text\" id=\"txtUserName\" name=\"txtUserName\" placeholder=\"用户名\"></p>\n"
                + "<p><input type=\"password\" id=\"txtPassword\" name=\"txtPassword\" placeholder=\"密码\"></p>\n"
                + "<p><input type=\"submit\" id=\"btnLogin\" value=\"登录\"></p>\n"
                + "</form>\n");
    }

    private Answer landing(Call call) {
        String name = userNameOf(call.param("code"));
        return Answer.html(200, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>登录</title></head>"
                + "<body><p>" + (name != null ? AstroServer.escapeHtml(name) + "，登录成功" : "登录码无效")
                + "</p></body></html>\n");
    }

    private Answer accessToken(Call call) {
        String name = userNameOf(call.param("code"));
        if (name == null) {
            return Answer.error(400, "invalid code");
        }
        return Answer.json(Json.obj("access_token", OPEN_TOKEN_PREFIX + codeOf(name), "expires_in", 7200L,
                "refresh_token", "rt." + codeOf(name), "userid", uidOf(name)));
    }

    private Answer loginSmuc(Call call) {
        String name = userNameOf(call.json.optString("code"));
        if (name == null) {
            return Answer.json(Json.obj("errcode", 401, "errdesc", "invalid code"));
        }
        return Answer.json(session(name));
    }

    private Answer loginToken(Call call) {
        String token = call.json.optString("opentoken");
        String name = token.startsWith(OPEN_TOKEN_PREFIX) ? userNameOf(token.substring(OPEN_TOKEN_PREFIX.length())) : null;
        if (name == null || !uidOf(name).equals(call.json.optString("userid"))) {
            return Answer.json(Json.obj("errcode", 401, "errdesc", "invalid token"));
        }
        return Answer.json(session(name));
    }

    /** LoginUCResult: errcode, errdesc, userid, openid, uctoken (the sid), opentoken, username. */
    private static JSONObject session(String name) {
        return Json.obj("errcode", 200, "errdesc", "", "userid", uidOf(name),
                "openid", openIdOf(uidOf(name)), "uctoken", sidOf(name),
                "opentoken", OPEN_TOKEN_PREFIX + codeOf(name), "username", name);
    }

    /** StbInfo: the user's people table and the server time ("yyyy-MM-dd HH:mm:ss"). */
    private Answer userInit(Call call) {
        String uid = call.need("userid");
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "stbname", "pep_" + uid,
                "sysdate", Lore.timeText(System.currentTimeMillis())));
    }

    /** The people table a request names: param.szTabname. */
    private static String table(Call call) {
        String table = call.needObject("param").optString("szTabname");
        if (table.length() == 0) {
            throw new Call.BadRequest("missing param.szTabname");
        }
        return table;
    }

    /** PeopleListResult: the rows of the table newer than param.iVersion, oldest first; 403 when none. */
    private Answer download(Call call) {
        String table = table(call);
        int version = call.needObject("param").optInt("iVersion");
        List<JSONObject> rows = new ArrayList<>();
        synchronized (mTables) {
            Map<String, JSONObject> stored = mTables.get(table);
            if (stored != null) {
                for (JSONObject row : stored.values()) {
                    if (row.optInt("iVersion") > version) {
                        rows.add(row);
                    }
                }
            }
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(a.optInt("iVersion"), b.optInt("iVersion"));
            }
        });
        if (rows.isEmpty()) {
            return Answer.json(Json.obj("errcode", NO_MORE_NEW, "errdesc", "no data newer than version " + version,
                    "data", new JSONArray()));
        }
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "data", Json.arr(rows)));
    }

    /** PeopleDataResult: stores each uploaded row under its dGuid (replacing the older one) and returns them. */
    private Answer upload(Call call) {
        String table = table(call);
        JSONArray data = call.json.optJSONArray("data");
        if (data == null) {
            throw new Call.BadRequest("missing data");
        }
        List<JSONObject> stored = new ArrayList<>();
        synchronized (mTables) {
            Map<String, JSONObject> rows = mTables.get(table);
            if (rows == null) {
                rows = new LinkedHashMap<>();
                mTables.put(table, rows);
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.optJSONObject(i);
                if (row == null || row.optString("dGuid").length() == 0) {
                    throw new Call.BadRequest("row " + i + " has no dGuid");
                }
                rows.put(row.optString("dGuid"), row);
                stored.add(row);
            }
        }
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "data", Json.arr(stored)));
    }

    /** SubscribeWxInfo: the user follows no WeChat account here, and nothing is switched on. */
    private Answer wxFind(Call call) {
        call.need("userid");
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "iAllFlag", 0, "iUseFlag", 0));
    }
}
