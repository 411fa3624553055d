// Stand-in for the wallpaper server (the host of the wallpaper manifest and images named by
// R.string.config_wallpaper_manifest_url_xxhdpi), which cannot be had here: a small static HTTP
// server on 127.0.0.1 serving the files in stubs/server/www.
// Start it alone with: java stubs/server/wallpaperserver/WallpaperServer.java [port]   (default 8765)

package wallpaperserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class WallpaperServer {

    public static final int PORT = 8765;

    /** Serves root on 127.0.0.1:port; returns false when the port is already taken (by another copy). */
    public static boolean start(Path root, int port) throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            return false;
        }
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "not found".getBytes();
            exchange.getResponseHeaders().set("Content-Type", !found ? "text/plain"
                    : file.toString().endsWith(".json") ? "application/json" : "image/png");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return true;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        Path root = Paths.get("stubs/server/www").toAbsolutePath();
        System.out.println(start(root, port) ? "Wallpaper server on http://127.0.0.1:" + port + "/"
                : "Port " + port + " is in use: a wallpaper server is already running");
    }
}
