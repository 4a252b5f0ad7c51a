// Stands in for the shop's REST server: HTTP plumbing, request parsing and answers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String REST = "/index.php/rest/";

    private final HttpServer http;
    private final Store store = new Store();

    private ShopServer(HttpServer http) {
        this.http = http;
    }

    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + s.port() + "/vastro" + REST);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            byte[] body = ex.getRequestBody().readAllBytes();
            Object out;
            if (path.startsWith("/images/")) {
                byte[] img = store.image(path.substring(8));
                if (img != null) {
                    send(ex, img[0] == (byte) 0x89 ? "image/png" : "image/jpeg", img);
                    return;
                }
                out = Store.no("Image not found", 1);
            } else if (!path.contains(REST)) {
                out = Store.no("Unknown path " + path, 1);
            } else {
                Store.Req r = new Store.Req();
                r.method = ex.getRequestMethod();
                r.path = URLDecoder.decode(path.substring(path.indexOf(REST) + REST.length()), UTF_8);
                r.base = base;
                r.auth = ex.getRequestHeaders().getFirst("Authorization");
                form(ex.getRequestURI().getRawQuery(), r.q);
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    form(new String(body, UTF_8), r.q);
                } else if (type.startsWith("application/json") && body.length > 0) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().entrySet()) {
                        r.q.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } else if (type.startsWith("multipart/form-data")) {
                    multipart(type, body, r);
                }
                out = store.handle(r);
            }
            if (out instanceof String) send(ex, "text/html; charset=utf-8", ((String) out).getBytes(UTF_8));
            else send(ex, "application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF_8));
        } catch (RuntimeException e) {
            send(ex, "application/json; charset=utf-8", GSON.toJson(Store.no("Bad request: " + e, 0)).getBytes(UTF_8));
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) into.put(URLDecoder.decode(pair, UTF_8), "");
            else into.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(String type, byte[] body, Store.Req r) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            byte[] bytes = value.getBytes(ISO_8859_1);
            if (name == null) continue;
            if (file == null) {
                r.q.put(name, new String(bytes, UTF_8));
            } else if (bytes.length > 0) {
                r.file = bytes;
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
