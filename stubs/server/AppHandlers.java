/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. The app's service paths:
 * - getverinfo: a JSON array of one VersionInfo, the build this stand-in serves (the manifest's version,
 *   so the app finds itself up to date) with its download address; /astro/download/<name>.apk: that
 *   download, a small dummy archive;
 * - ebslist (AdConfig: no ads, list version "1"); pushquery (the operator's pushes: none, "[]");
 * - /advice/submitsuggest and /advice/getanswer: suggestions are kept in memory and each is answered with
 *   an acknowledgement naming it;
 * - /rlogger: log upload, acknowledged; /CrashCollection/collect: crash upload, a deflated JSON array of
 *   crash reports, answered with the JSON array of the "id"s of the reports that carry one;
 * - the share short link: /wxfunction (an access token for a URL), /cgi-bin/shorturl (long2short, the
 *   WeChat API's shape) and /s/<code>, which redirects to the long URL.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppHandlers {

    /** The version the stand-in reports as the newest: the one in src/main/AndroidManifest.xml. */
    static final int LATEST_VERSION_CODE = 1;
    static final String LATEST_VERSION_NAME = "1.0";
    static final String DOWNLOAD_PATH = "/astro/download/";
    /** The version of the (empty) ad list. */
    private static final String AD_LIST_VERSION = "1";

    /** questno -> the suggestion as submitted, plus its answer once given. */
    private final Map<String, JSONObject> mSuggestions = new LinkedHashMap<>();
    /** short link code -> long URL. */
    private final Map<String, String> mShortLinks = new LinkedHashMap<>();

    void addTo(Map<String, AstroServer.Endpoint> routes, Map<String, AstroServer.Endpoint> prefixRoutes) {
        routes.put("/astro/getverinfo", this::versionInfo);
        routes.put("/astro/ebslist", this::adList);
        routes.put("/astro/pushquery", this::pushQuery);
        routes.put("/advice/submitsuggest", this::submitSuggest);
        routes.put("/advice/getanswer", this::getAnswer);
        routes.put("/CrashCollection/collect", this::collectCrashes);
        routes.put("/wxfunction", this::wxFunction);
        routes.put("/cgi-bin/shorturl", this::shortUrl);
        prefixRoutes.put("/rlogger", this::logUpload);
        prefixRoutes.put(DOWNLOAD_PATH, this::download);
        prefixRoutes.put("/s/", this::followShortLink);
    }

    /** A JSON array of one VersionInfo. */
    private Answer versionInfo(Call call) {
        String software = call.json.optString("iSoftware", "");
        String name = software.matches("[A-Za-z0-9_.-]+") ? software : "app";
        return Answer.json(Json.arr(Json.obj("iServerVer", LATEST_VERSION_CODE, "sVerCode", LATEST_VERSION_NAME,
                "sDownUrl", call.base + DOWNLOAD_PATH + name + ".apk",
                "sUpdateInfo", "版本 " + LATEST_VERSION_NAME + "（服务器替身提供的构建）",
                "iHolidayVer", LocalDate.now().getYear(), "lMinVer", 0, "bUpdate", 0)));
    }

    /** The update download: a small zip archive that only says what it is. */
    private Answer download(Call call) throws IOException {
        String name = call.path.substring(DOWNLOAD_PATH.length());
        if (!name.matches("[A-Za-z0-9_.-]+\\.apk")) {
            return Answer.error(404, "no such file " + name);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("stand-in.txt"));
        zip.write(("Placeholder for " + name + " version " + LATEST_VERSION_NAME
                + ", served by the fortune server stand-in; not an installable package.\n")
                .getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return Answer.bytes("application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** AdConfig: no ads, under a fixed list version, so the app keeps it once it has it. */
    private Answer adList(Call call) {
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "maxver", AD_LIST_VERSION, "ebscount", 0,
                "ebslist", new JSONArray()));
    }

    /** The operator's push messages (PushQueryResponse's raw text): there are none. */
    private Answer pushQuery(Call call) {
        return Answer.json(new JSONArray());
    }

    /** SubmitSuggestResult: the suggestion (a SendSuggestInfo) is kept under its questno. */
    private Answer submitSuggest(Call call) {
        String questno = call.need("questno");
        synchronized (mSuggestions) {
            mSuggestions.put(questno, call.json);
        }
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "msg", "已收到建议 " + questno));
    }

    /** GetAnswerResult: the answered SendSuggestInfo of each asked questno the stand-in has. */
    private Answer getAnswer(Call call) {
        JSONArray asked = call.json.optJSONArray("vecquestno");
        if (asked == null) {
            throw new Call.BadRequest("missing vecquestno");
        }
        List<JSONObject> answers = new ArrayList<>();
        synchronized (mSuggestions) {
            for (int i = 0; i < asked.length(); i++) {
                JSONObject entry = asked.optJSONObject(i);
                JSONObject suggestion = entry == null ? null : mSuggestions.get(entry.optString("questno"));
                if (suggestion == null) {
                    continue;
                }
                if (suggestion.optInt("flag") != 1) {
                    Json.put(suggestion, "flag", 1);
                    Json.put(suggestion, "answer", "已收到您" + suggestion.optString("ask_time") + "提交的建议“"
                            + suggestion.optString("quest") + "”，谢谢！");
                    Json.put(suggestion, "answer_time", Lore.timeText(System.currentTimeMillis()));
                }
                answers.add(suggestion);
            }
        }
        return Answer.json(Json.obj("vecanswer", Json.arr(answers)));
    }

    /** Log upload: whatever is sent is acknowledged. */
    private Answer logUpload(Call call) {
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "received", call.body.length));
    }

    /** The ids of the uploaded crash reports, the acknowledgement UploadCrashInfoService deletes by. */
    private Answer collectCrashes(Call call) throws IOException {
        String text;
        try {
            text = new String(AstroServer.readAll(new InflaterInputStream(new ByteArrayInputStream(call.body))),
                    StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new Call.BadRequest("body is not deflated: " + e.getMessage());
        }
        JSONArray crashes = Json.parseArray(text);
        if (crashes == null) {
            throw new Call.BadRequest("body is not a JSON array of crashes");
        }
        JSONArray ids = new JSONArray();
        for (int i = 0; i < crashes.length(); i++) {
            JSONObject crash = crashes.optJSONObject(i);
            if (crash != null && crash.has("id")) {
                ids.put(crash.optLong("id"));
            }
        }
        return Answer.json(ids);
    }

    /** An access token for the short link service, for the URL sent. */
    private Answer wxFunction(Call call) {
        String url = call.need("url");
        return Answer.json(Json.obj("access_token", "at." + Seed.md5Hex("token|" + url), "expires_in", 7200));
    }

    /** long2short in the WeChat API's shape: errcode 0 and short_url, a link to /s/<code> on this server. */
    private Answer shortUrl(Call call) {
        if (call.param("access_token").length() == 0 || "null".equals(call.param("access_token"))) {
            return Answer.json(Json.obj("errcode", 40001, "errmsg", "invalid credential"));
        }
        if (!"long2short".equals(call.json.optString("action"))) {
            return Answer.json(Json.obj("errcode", 40009, "errmsg", "invalid action"));
        }
        String longUrl = call.need("long_url");
        String code = Seed.md5Hex("short|" + longUrl).substring(0, 8);
        synchronized (mShortLinks) {
            mShortLinks.put(code, longUrl);
        }
        return Answer.json(Json.obj("errcode", 0, "errmsg", "ok", "short_url", call.base + "/s/" + code));
    }

    private Answer followShortLink(Call call) {
        String target;
        synchronized (mShortLinks) {
            target = mShortLinks.get(call.path.substring("/s/".length()));
        }
        return target == null ? Answer.error(404, "no such link " + call.path) : Answer.redirect(target);
    }
}
