/*
 * A small working replacement of the school's web API, for running and testing the app here.
 * It answers every path the app requests under /api/ with the JSON shapes the app reads, computed
 * from the school's records in a data file (stubs/school-data.json): sign-in with the school code
 * hands out a token, every other call is answered for the student of that token, and leave
 * requests, messages, device tokens and quiz answers are stored in the live data.
 *
 * Start: SchoolServer <port> <data.json>   (listens on 127.0.0.1 only; prints its base URL)
 * Tests: SchoolServer.start(0, file) on a free port, baseUrl() for the app's setting, data() to
 * see what the server now holds, stop() at the end.
 */
package schoolserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SchoolServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject data;
    private final SchoolApi api;

    private SchoolServer(HttpServer http, ExecutorService executor, JsonObject data) {
        this.http = http;
        this.executor = executor;
        this.data = data;
        this.api = new SchoolApi(data);
    }

    public static SchoolServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "school-server");
                t.setDaemon(true);
                return t;
            }
        });
        final SchoolServer server = new SchoolServer(http, executor, data);
        http.createContext("/", exchange -> server.serve(exchange));
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The live data: the school's records plus everything stored since the start. */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: SchoolServer <port> <data.json>");
            System.exit(2);
        }
        SchoolServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        SchoolApi.Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (!path.startsWith("/api/")) {
                reply = SchoolApi.error(404, "not found");
            } else {
                String host = exchange.getRequestHeaders().getFirst("Host");
                Request request = new Request(exchange.getRequestMethod(), path.substring(5),
                        exchange.getRequestURI().getRawQuery(), host != null ? host : "127.0.0.1:" + port(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
                synchronized (data) {
                    reply = api.handle(request);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = SchoolApi.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
