// Stand-in for the app's own settings server: answers GET /api/api.php?get_settings on this
// machine's loopback with the JSON settings file it was given (stubs/settings.json as shipped),
// read again on each request so that edits to it count; any other request gets 404.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

public class SettingsServer {

    private final HttpServer server;

    public SettingsServer(int port, Path settings) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            boolean known = "GET".equals(exchange.getRequestMethod())
                    && "/api/api.php".equals(uri.getPath()) && "get_settings".equals(uri.getQuery());
            byte[] body = known ? Files.readAllBytes(settings) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(known ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
