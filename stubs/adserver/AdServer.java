/* Stand-in for the game's ad server (adver/adverList, adver/adIdList, adver/adverResponse): a plain
   HTTP server on this machine that serves the orders and cooldowns of its JSON data file
   (ad-data.json beside it) and records the event reports it gets; not the real server. */
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AdServer {

    public static final String DEFAULT_DATA = "stubs/adserver/ad-data.json";

    private final HttpServer server;
    private final JsonObject orders;
    private final JsonObject config;
    private final List<JsonObject> reports = new ArrayList<>();

    private AdServer(int port, String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        orders = data.getAsJsonObject("orders");
        config = data.getAsJsonObject("config");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/adver/adverList", ex -> {
            JsonObject reply = reply();
            reply.add("data", orders);
            reply.add("config", config);
            send(ex, reply);
        });
        server.createContext("/adver/adIdList", ex -> {
            JsonObject body = body(ex);
            String adClassId = body.has("adClassId") ? body.get("adClassId").getAsString() : "";
            JsonElement list = orders.get(adClassId);
            JsonObject reply = reply();
            reply.add("data", list != null ? list : new JsonArray());
            send(ex, reply);
        });
        server.createContext("/adver/adverResponse", ex -> {
            JsonObject body = body(ex);
            synchronized (reports) {
                reports.add(body);
            }
            JsonObject order = body.has("responseOrder") && body.get("responseOrder").isJsonObject()
                    ? body.getAsJsonObject("responseOrder") : new JsonObject();
            System.out.println("adverResponse: channel " + order.get("adCannalId") + " class " + order.get("adClassId")
                    + " adId " + order.get("adId") + " handle " + body.get("handle"));
            send(ex, reply());
        });
        server.start();
    }

    public static AdServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static AdServer start(int port, String dataFile) throws IOException {
        return new AdServer(port, dataFile);
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    // The event reports received so far, oldest first, each the JSON body as sent.
    public List<JsonObject> getReports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private static JsonObject reply() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        return reply;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement json = text.isBlank() ? null : JsonParser.parseString(text);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange ex, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        AdServer s = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("ad server on http://127.0.0.1:" + s.getPort() + "/");
    }
}
