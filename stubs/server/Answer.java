/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. One response: status, content type, extra headers and body.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Answer {

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Answer(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with a JSON text (an object, an array, or a bare value such as an error code). */
    static Answer json(Object json) {
        return json(200, json);
    }

    static Answer json(int status, Object json) {
        return new Answer(status, "application/json; charset=utf-8",
                String.valueOf(json).getBytes(StandardCharsets.UTF_8));
    }

    /** The API's own error shape: errcode and errdesc, and msg for the app's error reader. */
    static Answer error(int status, String message) {
        return json(status, Json.obj("errcode", status, "errdesc", message, "msg", message));
    }

    static Answer html(int status, String html) {
        return new Answer(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with an HTML page: the title, as heading too, over body (HTML). */
    static Answer page(String title, String body) {
        String heading = AstroServer.escapeHtml(title);
        return html(200, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + heading + "</title></head>\n<body>\n"
                + "<h3>" + heading + "</h3>\n" + body + "</body></html>\n");
    }

    static Answer bytes(String contentType, byte[] body) {
        return new Answer(200, contentType, body);
    }

    /** 302 to location. */
    static Answer redirect(String location) {
        Answer answer = html(302, "<html><body><a href=\"" + AstroServer.escapeHtml(location)
                + "\">continue</a></body></html>");
        answer.headers.put("Location", location);
        return answer;
    }
}
