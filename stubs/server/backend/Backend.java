/*
 * Stand-in for the app's backend server, which can't be had: a small working replacement on the
 * JDK's own HTTP server. It answers the three calls of com.prinevia.masterapp.server.Api, each
 * worked out afresh from the account file it is given (a JSON file like stubs/server/account.json):
 *   GET /withdraw       the balance, the sum of the account's transactions
 *   GET /notifications  the account's notifications, with a message when there are none
 *   GET /team_count     the number of the account's team members
 * Run: java -cp <gson jar> stubs/server/backend/Backend.java stubs/server/account.json [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Backend {

    public static HttpServer start(int port, Path accountFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String json = new String(Files.readAllBytes(accountFile), StandardCharsets.UTF_8);
            JsonObject account = new JsonParser().parse(json).getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            switch (exchange.getRequestURI().getPath()) {
                case "/withdraw":
                    double balance = 0;
                    for (JsonElement transaction : account.getAsJsonArray("transactions")) {
                        balance += transaction.getAsJsonObject().get("amount").getAsDouble();
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("CURRENT_AMOUNT", balance);
                    answer.add("data", data);
                    break;
                case "/notifications":
                    JsonArray notifications = account.getAsJsonArray("notifications");
                    answer.addProperty("message", notifications.size() == 0 ? "No notifications yet" : "");
                    answer.add("data", notifications);
                    break;
                case "/team_count":
                    answer.addProperty("data", account.getAsJsonArray("team").size());
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        start(port, Paths.get(args[0]));
        System.out.println("Backend on http://127.0.0.1:" + port + "/");
    }
}
