/*
 * Stand-in for the app's API server, which can't be had here. It serves on 127.0.0.1 only, on the
 * port of the setting api.port (0, the default, takes a free one):
 *   GET  /splash/<device_id>/221  the splash or exit data file of that device id (the JSON that
 *                                 SplashLoader reads), ${base} in it replaced by this server's address;
 *                                 {"status":false} for another device id
 *   POST /token                   a device token registration (app_id, device_token), kept in
 *                                 registrations() and answered with {"status":true}
 * pointApp() sets the SecureEnvironment settings api_splash and api_token to this server.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private final HttpServer server;
    private final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/splash/", this::splash);
        server.createContext("/token", this::token);
        server.start();
    }

    public static ApiServer start() throws IOException {
        return new ApiServer(Integer.getInteger("api.port", 0));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void pointApp() {
        System.setProperty("api_splash", baseUrl() + "/splash/");
        System.setProperty("api_token", baseUrl() + "/token");
    }

    public List<Map<String, String>> registrations() {
        return registrations;
    }

    public void stop() {
        server.stop(0);
    }

    private void splash(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        InputStream data = parts.length == 4 && parts[3].equals("221")
                ? ApiServer.class.getResourceAsStream(parts[2] + ".json") : null;
        if (data == null) {
            answer(exchange, 200, "{\"status\":false}");
            return;
        }
        try (InputStream in = data) {
            answer(exchange, 200, new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", baseUrl()));
        }
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        boolean ok = "POST".equals(exchange.getRequestMethod()) && form.containsKey("device_token");
        if (ok) {
            registrations.add(form);
        }
        answer(exchange, ok ? 200 : 400, "{\"status\":" + ok + "}");
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start();
        System.out.println("API stand-in on " + server.baseUrl() + ": run the app with -Dapi_splash="
                + server.baseUrl() + "/splash/ -Dapi_token=" + server.baseUrl() + "/token");
    }
}
