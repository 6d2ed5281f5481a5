/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. The paths only the older version of the app (its screens are compiled, not reached) asks:
 * - regist: a new account {account, password, nickname}; the user id is the one the sign-in derives from
 *   the name (AccountHandlers.uidOf), so the account then signs in through loginsmuc; a name registered
 *   before (in memory) is refused with errcode 409. No password is kept.
 */
package server;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class OldVersionHandlers {

    /** account -> nickname, of the accounts registered since the server started. */
    private final Map<String, String> mAccounts = new HashMap<>();

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/astro/regist", this::regist);
    }

    /** {errcode, errdesc, userid, username}: 200 for a new account, 409 for a name already taken. */
    private Answer regist(Call call) {
        String account = call.need("account");
        String nickname = call.json.optString("nickname", account);
        synchronized (mAccounts) {
            if (mAccounts.containsKey(account)) {
                return Answer.json(Json.obj("errcode", 409, "errdesc", "账号 " + account + " 已注册"));
            }
            mAccounts.put(account, nickname);
        }
        return Answer.json(Json.obj("errcode", 200, "errdesc", "注册成功：" + nickname,
                "userid", AccountHandlers.uidOf(account), "username", nickname));
    }
}
