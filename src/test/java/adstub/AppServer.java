package adstub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A test's fake of the app's server on loopback: keeps each request ("path body") and answers with the given JSON. */
public final class AppServer implements AutoCloseable {

    private final HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    public volatile String answer = "{\"code\":200,\"msg\":\"ok\"}";

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestURI().getPath() + " " + body);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("app.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** The next request, waiting up to 5 s; null if none came. */
    public String take() throws InterruptedException {
        return requests.poll(5, TimeUnit.SECONDS);
    }

    public boolean idle() {
        return requests.isEmpty();
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("app.base.url");
    }
}
