// Stand-in: a local HTTP server that stands in for the three servers the app talks to (the
// movie-database web API, the ad settings server and the promo feed), for tests on the host JVM.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the server once per JVM and sends every http and https URL connection to it, keeping
 * path and query. Paths under /3/ are the movie API, an image address answers 404, any other POST
 * is the settings request and any other GET is the promo feed.
 */
public final class StandInServer {

    /** Holds the local base address once the server runs; also guards against a second start. */
    public static final String BASE_PROPERTY = "standin.base";

    /** While set, every request answers 503, as when the servers can't be reached. */
    public static final String DOWN_PROPERTY = "standin.down";

    /** Optional folder of settings.json and promo.json; default stubs/data. */
    public static final String DATA_PROPERTY = "standin.data";

    private StandInServer() {
    }

    /**
     * Starts the server and installs the URL hook, unless this JVM already did (also from another
     * class loader). Returns the base address, e.g. "http://127.0.0.1:PORT".
     */
    public static synchronized String start() {
        String base = System.getProperty(BASE_PROPERTY);
        if (base != null) {
            return base;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Made before the factory is set, so it keeps the JDK's own http handler.
            final URL localBase = new URL(base);
            URL.setURLStreamHandlerFactory(protocol -> {
                if (!"http".equals(protocol) && !"https".equals(protocol)) {
                    return null;
                }
                return new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        return new URL(localBase, u.getFile()).openConnection();
                    }
                };
            });
            System.setProperty(BASE_PROPERTY, base);
            return base;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        int status = 200;
        String body;
        String path = exchange.getRequestURI().getPath();
        if (System.getProperty(DOWN_PROPERTY) != null) {
            status = 503;
            body = "{\"status_message\":\"Service unavailable\"}";
        } else if (path.startsWith("/3/")) {
            MovieCatalogue.Answer answer = MovieCatalogue.answer(path, exchange.getRequestURI().getRawQuery());
            status = answer.status;
            body = answer.body;
        } else if (path.matches(".*\\.(png|jpe?g|webp|gif)")) {
            // No images can be had here: an image address answers 404.
            status = 404;
            body = "";
        } else if ("POST".equals(exchange.getRequestMethod())) {
            body = readData("settings.json");
        } else {
            body = readData("promo.json");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // -1 tells the server the body is empty.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Read on each request, so a run can edit the file between requests. */
    private static String readData(String name) throws IOException {
        String dir = System.getProperty(DATA_PROPERTY, "stubs/data");
        return new String(Files.readAllBytes(Paths.get(dir, name)), StandardCharsets.UTF_8);
    }
}
