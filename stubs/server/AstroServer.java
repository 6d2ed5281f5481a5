/*
 * Stand-in for the app's fortune server, which can't be had (its computations would outgrow their callers).
 * It computes no real fortune: each answer is built from the request itself -- texts that name the person
 * and the dates asked about, scores and picks derived deterministically from a hash of the request's values,
 * lists sized as the app reads them -- in the JSON shape of the entity class the app parses it into.
 *
 * A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver). Paths, as the app builds them from
 * the one setting, the Java system property "astro.server" (AppFactory.SERVER_PROPERTY, default
 * AppFactory.SERVER_DEFAULT):
 * - /astro/<endpoint>: the fortune API (JSON POST, "?sid=" token in the query), ApiUrls.hostUrl;
 * - /rj/..., /sns/...: the services of the maker's rj and SNS share libraries (RjHandlers);
 * - /advice/getanswer, /advice/submitsuggest: suggestions and their answers, SuggestConfig.baseUrl;
 * - /rlogger: log upload; /CrashCollection/collect: crash upload (deflated JSON array, answered with ids);
 * - /Oauth2/Authorize, /smaccess, /nd99/...: the sign-in pages the login web views open;
 * - /wxfunction, /cgi-bin/shorturl, /s/<code>: the share short link; /astro/download/<name>.apk: the update;
 * - /news/...: the news module's news types, lists and pages (NewsHandlers).
 * Anything else is 404 with a JSON error. Nothing is bought and no order is paid.
 */
package server;

import com.nd.smartcan.appfactory.AppFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AstroServer {

    private static final Logger LOG = Logger.getLogger("AstroServer");
    private static final String HOST = "127.0.0.1";

    /** The server ensureStarted started in this process, if any. */
    private static AstroServer sShared;

    /** A handler of one path: the answer to a request. */
    interface Endpoint {
        Answer answer(Call call) throws Exception;
    }

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    /** Exact paths. */
    private final Map<String, Endpoint> mRoutes = new LinkedHashMap<>();
    /** Path prefixes, for paths that carry a name (the short links, the APK). */
    private final Map<String, Endpoint> mPrefixRoutes = new LinkedHashMap<>();

    private AstroServer(HttpServer server) {
        mServer = server;
        new AccountHandlers().addTo(mRoutes);
        new PayHandlers().addTo(mRoutes);
        new RjHandlers().addTo(mRoutes, mPrefixRoutes);
        new LuckHandlers().addTo(mRoutes);
        new NameHandlers().addTo(mRoutes);
        new AlmanacHandlers().addTo(mRoutes);
        new FengShuiHandlers().addTo(mRoutes);
        new StarHandlers().addTo(mRoutes);
        new AppHandlers().addTo(mRoutes, mPrefixRoutes);
        new NewsHandlers().addTo(mRoutes);
        new OldVersionHandlers().addTo(mRoutes);
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "AstroServer");
                thread.setDaemon(true);
                return thread;
            }
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /**
     * Starts a server on 127.0.0.1 at port (0 = any free port) and returns it. Its threads are daemon
     * threads, so it does not keep the process alive; stop() ends it.
     */
    public static AstroServer start(int port) throws IOException {
        final AstroServer server = new AstroServer(HttpServer.create(new InetSocketAddress(HOST, port), 0));
        // The server's dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                server.mServer.start();
            }
        }, "AstroServer-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        LOG.info("fortune server stand-in at " + server.baseUrl());
        return server;
    }

    /**
     * Makes sure the server the app is configured for answers: when nothing listens yet on the port of the
     * astro.server setting (default http://127.0.0.1:18080), starts one there and returns it. Returns the one
     * this process started before, if it still runs, and null when something else already listens there.
     */
    public static synchronized AstroServer ensureStarted() throws IOException {
        if (sShared != null) {
            return sShared;
        }
        URI uri = URI.create(System.getProperty(AppFactory.SERVER_PROPERTY, AppFactory.SERVER_DEFAULT));
        int port = uri.getPort() > 0 ? uri.getPort() : 80;
        if (isListening(port)) {
            return null;
        }
        sShared = start(port);
        return sShared;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>", no trailing slash. */
    public String baseUrl() {
        return "http://" + HOST + ":" + port();
    }

    public void stop() {
        synchronized (AstroServer.class) {
            if (sShared == this) {
                sShared = null;
            }
        }
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            URI uri = exchange.getRequestURI();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host != null && host.length() > 0 ? "http://" + host : baseUrl();
            Call call = new Call(uri.getPath(), uri.getRawQuery(),
                    readAll(exchange.getRequestBody()), base);
            answer = dispatch(call);
        } catch (Call.BadRequest e) {
            answer = Answer.error(400, e.getMessage());
        } catch (Exception e) {
            LOG.log(Level.WARNING, "failed: " + exchange.getRequestURI(), e);
            answer = Answer.error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> header : answer.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(answer.body);
        } finally {
            out.close();
        }
    }

    private Answer dispatch(Call call) throws Exception {
        Endpoint endpoint = mRoutes.get(call.path);
        if (endpoint == null) {
            for (Map.Entry<String, Endpoint> prefix : mPrefixRoutes.entrySet()) {
                if (call.path.startsWith(prefix.getKey())) {
                    endpoint = prefix.getValue();
                    break;
                }
            }
        }
        if (endpoint == null) {
            return Answer.error(404, "unknown path " + call.path);
        }
        return endpoint.answer(call);
    }

    private static boolean isListening(int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(InetAddress.getByName(HOST), port), 500);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // nothing was open
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
