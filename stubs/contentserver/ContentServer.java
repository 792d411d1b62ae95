// Stand-in for the app's content server, which can't be had here. It serves the media lists and
// the essays that the app asks for, from content.json beside this file, on this machine only.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {

    public static final int DEFAULT_PORT = 8089;

    private final JSONArray items;
    private final HttpServer server;

    /** Serves on this port of the loopback address; port 0 picks a free one. */
    public ContentServer(int port) throws IOException, JSONException {
        items = new JSONArray(read(ContentServer.class.getResourceAsStream("content.json")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/reportlist", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, reportList(query(exchange)));
            }
        });
        server.createContext("/api/essay", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, essay(query(exchange).get("id")));
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** One page of the category's items: page counts from 1, rows items a page. */
    JSONObject reportList(Map<String, String> query) {
        int page = Math.max(1, number(query.get("page"), 1));
        int rows = Math.max(1, number(query.get("rows"), 10));
        JSONArray list = new JSONArray();
        int skip = (page - 1) * rows;
        for (int i = 0; i < items.length() && list.length() < rows; i++) {
            JSONObject item = items.optJSONObject(i);
            if (item.optString("category").equals(query.get("categoryid")) && skip-- <= 0) {
                list.put(item);
            }
        }
        return object("reportlist", list);
    }

    /** The item with that id, or null when there is none. */
    JSONObject essay(String id) {
        for (int i = 0; i < items.length(); i++) {
            if (items.optJSONObject(i).optString("id").equals(id)) {
                return object("essay", items.optJSONObject(i));
            }
        }
        return null;
    }

    private static JSONObject object(String name, Object value) {
        try {
            return new JSONObject().put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, JSONObject body) throws IOException {
        byte[] bytes = (body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
