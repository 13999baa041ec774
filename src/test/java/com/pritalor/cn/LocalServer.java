/*
 * Runs a JDK HttpServer on a free loopback port. It answers each path with the bytes registered
 * through serve and gives 404 for any other path, logging the method, URI and body of every
 * request in arrival order. Tests register a body and pass the returned URL to the code under
 * test. Then waitUntil or Answer.await pumps Robolectric's main looper until the asynchronous
 * callback has run. The static helpers build fixture payloads: a PNG of a chosen size, a news item
 * JSON and a settings JSON whose api map points each key at /api/<key>.
 */
package com.pritalor.cn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritalor.cn.internet.InterfaceCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** An HTTP server on 127.0.0.1 that serves what a test gives it and records each request. */
class LocalServer implements AutoCloseable {
    /**
     * Tests read its port directly, and close stops it.
     */
    final HttpServer server;
    /**
     * Keyed by URI path only, so a query string does not change which body is served. Concurrent
     * because the handler runs on the server's own thread while the test thread writes.
     */
    final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /**
     * Each entry is "METHOD URI BODY", e.g. "POST /api telephone=13800000000&password=p%26w". The
     * logged URI keeps its query, unlike the lookup path.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();

    LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back. A backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The request body is read fully before responding, so a POST's form data is logged
            // even for a path with no registered body.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
            byte[] body = bodies.get(path);
            // A length of -1 tells HttpServer that no body follows, which suits the 404. A 200
            // declares the exact byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
    }

    /**
     * Turns the checked IOException into an AssertionError so a field initializer can create the
     * server, as RequestServicesTest does.
     */
    static LocalServer start() {
        try {
            return new LocalServer();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    String serve(String path, String json) {
        return serve(path, json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Registering the same path again replaces the earlier body. The returned URL points at this
     * server's port.
     */
    String serve(String path, byte[] body) {
        bodies.put(path, body);
        return url(path);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // A delay of 0 stops at once, so later requests to the port fail to connect.
        // RequestServicesTest relies on this.
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    /** A PNG image of the given size. */
    static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An unpainted RGB image; callers only check its width or height.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 2000 rounds of idling the main looper and sleeping 5 ms give the ten-second limit.
        // Idling runs callbacks that background threads posted to the main looper.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Checks once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A news item with two entries in each array. */
    static String news(String id) {
        // Every array has two entries, so tests can expect sizes of 2. The second video has an
        // empty video_seconds. The id feeds the title and content, e.g. news("8") gives title "t8"
        // and content "body8".
        return "{\"id\":\"" + id + "\",\"channelId\":\"7\",\"title\":\"t" + id + "\",\"isVote\":1,\"description\":\"d\","
                + "\"coverImg\":\"c.png\",\"coverImgCaption\":\"cc\",\"supportCount\":3,\"opposeCount\":4,"
                + "\"isOutsideLink\":0,\"thumbnail\":\"th.png\",\"source\":\"s\",\"tag\":\"g\",\"pubDate\":\"2015-06-01\","
                + "\"weburl\":\"w\",\"content\":\"body" + id + "\","
                + "\"stdImage\":[" + twice("{\"pic\":\"p\",\"caption\":\"c\",\"is_show_in_content\":1}") + "],"
                + "\"video\":[{\"pic\":\"p\",\"caption\":\"c\",\"url\":\"v1.mp4\",\"video_seconds\":\"125\"},"
                + "{\"pic\":\"p\",\"caption\":\"c\",\"url\":\"v2.mp4\",\"video_seconds\":\"\"}],"
                + "\"extImage\":[" + twice("{\"width\":120,\"height\":80,\"caption\":\"c\",\"url\":\"e\"}") + "],"
                + "\"related\":[" + twice("{\"title\":\"r\",\"rel_inside_newsid\":\"9\",\"url\":\"u\"}") + "],"
                + "\"content_special_character\":[" + twice("{\"character\":\"x\",\"size\":18}") + "]}";
    }

    /**
     * The api keys of the settings response; each maps to the path /api/<key>.
     */
    static final String[] API = {"userTrackSendApi", "chkUserVerifycode", "findUserPassword", "getFavoriteChannelList",
            "getFavoriteNewsList", "getNewsInfo", "getNewsList", "getNewsVote", "getNoticeList", "getTraceNewsBykeywords",
            "getNewsListMultiChannel", "getUserVerifycode", "setDiscloseLog", "setFavoriteChannel", "setFavoriteNews",
            "setNewsVote", "setUserInfo", "setUserLogourl", "setUserPassword", "userLogin", "userRegister", "pushRegDevice"};

    /** A settings response whose channel list holds the given channel ids. */
    static String settings(int... channelIds) {
        // Starts with "lastUpdate":"5" and appends each key, e.g.
        // ,"getNewsInfo":"/api/getNewsInfo".
        StringBuilder api = new StringBuilder("\"lastUpdate\":\"5\"");
        for (String key : API) api.append(",\"").append(key).append("\":\"/api/").append(key).append('"');
        StringBuilder channels = new StringBuilder();
        for (int id : channelIds) {
            // A comma is written only before the second and later entries. With no ids the channel
            // list stays empty.
            channels.append(channels.length() == 0 ? "" : ",").append("{\"id\":").append(id).append(",\"name\":\"n").append(id)
                    .append("\",\"url\":\"u\",\"logo\":\"l\",\"description\":\"d\",\"weixin_code\":\"w\",\"lastUpdateNews\":\"100\"}");
        }
        return "{\"startPic\":{\"lastUpdate\":\"1\",\"1080,1920\":\"big.png\",\"web_url\":\"http://web\",\"ad_time\":\"5\"},"
                + "\"config\":{\"android\":{\"appVersionText\":\"1.1\",\"appVersion\":\"2\",\"appLinkUrl\":\"app.apk\",\"appUpgradeInfo\":\"fix\"}},"
                + "\"ad\":{\"pageAd\":{\"link\":\"pl\",\"img_url\":\"pi\",\"end_time\":\"pe\"},"
                + "\"listAd\":{\"link\":\"ll\",\"img_url\":\"li\",\"end_time\":\"le\"}},"
                + "\"channel\":{\"lastUpdate\":\"3\",\"channelList\":[" + channels + "]},\"api\":{" + api + "},"
                + "\"aboutUs\":{\"lastUpdate\":\"4\",\"email\":\"me@example.org\",\"url\":\"about\"},"
                + "\"customMenu\":{\"lastUpdate\":\"6\",\"menu\":[{\"name\":\"m\",\"url\":\"mu\"}]},"
                + "\"discloseAddr\":{\"telephone\":[\"110\",\"120\"],\"email\":[\"tip@example.org\"]}}";
    }

    private static String twice(String item) {
        return item + "," + item;
    }

    /** Records the one answer of a request. */
    static class Answer implements InterfaceCallback {
        /**
         * Volatile so that a write from the callback's thread is seen by the polling loop.
         */
        volatile boolean done;
        int requestCode;
        Object obj;
        /**
         * Stays null after a success, so a null errorNo marks a successful answer.
         */
        Integer errorNo;
        String msg;

        @Override
        public void onSuccess(int requestCode, Object obj) {
            this.requestCode = requestCode;
            this.obj = obj;
            done = true;
        }

        @Override
        public void onFailed(Throwable t, int errorNo, String strMsg, int requestCode) {
            this.requestCode = requestCode;
            this.errorNo = errorNo;
            this.msg = strMsg;
            done = true;
        }

        /**
         * Returns this so a call can chain straight to the recorded fields.
         */
        Answer await() throws InterruptedException {
            waitUntil(() -> done);
            return this;
        }
    }
}
