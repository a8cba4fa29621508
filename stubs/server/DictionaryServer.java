/*
 * Stand-in for the dictionary server (dictionary.example/er/romany.php), which can't be had here.
 * Not part of the app. Run: java stubs/server/DictionaryServer.java <port> [entries file]
 * romany.php?s=COUNTRY;word;romany;description keeps the entry (one line in the file) and answers
 * with it; any other s is a lookup, answered with the kept entries that contain it, one a line.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.stream.Collectors;

public class DictionaryServer {

    public static void main(String[] args) throws IOException {
        Path entries = Paths.get(args.length > 1 ? args[1] : "entries.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/er/romany.php", exchange -> answer(exchange, entries));
        server.start();
        System.out.println("Dictionary server on 127.0.0.1:" + args[0] + ", entries in " + entries.toAbsolutePath());
    }

    static synchronized void answer(HttpExchange exchange, Path entries) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String value = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("s=")) value = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
        }
        String body;
        if (value.split(";", -1).length == 4) {
            Files.writeString(entries, value + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            body = value;
        } else {
            final String word = value;
            body = !Files.exists(entries) ? "" : Files.readAllLines(entries, StandardCharsets.UTF_8).stream()
                    .filter(line -> line.contains(word)).collect(Collectors.joining("\n"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
