// Stand-in for the rental server (it commands the cars and is not rebuilt): a small HTTP server on loopback that the app reaches as its HTTP proxy (http.proxyHost/http.proxyPort) and that answers every endpoint from in-memory state.
package rentalserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class RentalServer implements HttpHandler {

    /** A 16x16 PNG served for every image that was not uploaded. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOYd/QFSYhhVMOohuGrAQDFrksfYVAVhwAAAABJRU5ErkJggg==");
    /** The update download: an empty zip archive, as an APK is a zip. */
    static final byte[] APK = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final State state = new State();
    private final HttpServer server;

    private RentalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static RentalServer start(int port) throws IOException {
        return new RentalServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The payment provider's notice that a payment went through (what a test calls after setting a pay stand-in paid). */
    public boolean notifyPaid(String tradeText) {
        synchronized (state) {
            return state.notifyPaid(tradeText);
        }
    }

    public static void main(String[] args) throws Exception {
        RentalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Rental server stand-in on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // A proxied request carries an absolute URI (http://host:port/path); only its path is read.
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] file = null;
        if (type != null && type.startsWith("multipart/")) {
            file = multipart(body, type, params);
        } else {
            form(new String(body, UTF_8), params);
        }
        JSONObject reply = null;
        synchronized (state) {
            if (path.equals("/cs_img/upload/imgUpload")) {
                reply = state.upload(file, params.get("\0filename"));
            } else if (path.startsWith("/cs_img/")) {
                byte[] image = state.images.get(path);
                send(exchange, 200, image != null && image[0] == (byte) 0xFF ? "image/jpeg" : "image/png", image != null ? image : PNG);
                return;
            } else if (path.startsWith("/cs_ipc/") && path.endsWith(".html")) {
                send(exchange, 200, "text/html;charset=utf-8", page(path.substring(path.lastIndexOf('/') + 1)).getBytes(UTF_8));
                return;
            } else if (path.startsWith("/cs_ipc/") && path.endsWith(".apk")) {
                send(exchange, 200, "application/vnd.android.package-archive", APK);
                return;
            } else if (path.startsWith("/cs_ipc/")) {
                try {
                    reply = state.api(path.substring("/cs_ipc/".length()).trim(), params);
                } catch (RuntimeException e) {
                    reply = State.reply(201, "参数错误", null);
                }
            }
        }
        if (reply == null) {
            send(exchange, 404, "application/json;charset=utf-8", State.reply(404, "接口不存在", null).toJSONString().getBytes(UTF_8));
        } else {
            send(exchange, 200, "application/json;charset=utf-8", reply.toJSONString().getBytes(UTF_8));
        }
    }

    static String page(String name) {
        String title = name.equals("activity.html") ? "活动" : name.equals("subAgreement.html") ? "用户协议"
                : name.equals("xieyi.html") ? "押金协议" : name.equals("registrationCertificateCoupon.html") ? "注册送优惠券" : "快享租车";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>快享租车 · " + title + "</p></body></html>";
    }

    static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Reads the text fields of a multipart body into params and returns the first file (its name under "\0filename"). */
    static byte[] multipart(byte[] body, String type, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] file = null;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher fileName = FILE_NAME.matcher(part.substring(0, split));
            if (!fileName.find()) {
                params.put(name.group(1), new String(value, UTF_8));
            } else if (file == null) {
                file = value;
                params.put("\0filename", new String(fileName.group(1).getBytes(ISO_8859_1), UTF_8));
            }
        }
        return file;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
