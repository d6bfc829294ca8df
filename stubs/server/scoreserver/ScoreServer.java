/*
 * Score server stand-in: the game's own online score server can't be had here, so this answers the
 * form POST that MainGame.submitScore() sends to /pianoplay/pianoplaytime.php, reads its topic, time
 * and name, keeps and prints each entry, and answers 200. Nothing else of the real server.
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    private final HttpServer server;
    private final List<Map<String, String>> entries = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/pianoplay/pianoplaytime.php", this::handle);
        server.start();
    }

    /** Starts the stand-in on this machine's port (80: the game's address names none). */
    public static ScoreServer start(int port) throws IOException {
        return new ScoreServer(port);
    }

    /** Each entry sent so far: its topic, time and name. */
    public List<Map<String, String>> entries() {
        return entries;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.ISO_8859_1),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
        }
        Map<String, String> entry = new HashMap<String, String>();
        for (String field : new String[] {"topic", "time", "name"})
            entry.put(field, form.get(field));
        entries.add(entry);
        System.out.println("Score server stand-in received: " + entry);
        byte[] answer = "OK".getBytes(StandardCharsets.ISO_8859_1);
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }
}
