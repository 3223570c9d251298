// Stand-in for the AI photo services that DetailsActivity uploads to, which can't be reached here:
// one local server on the hosts, schemes and ports of their URLs (stubs/hosts points the names at
// 127.0.0.2 and 127.0.0.3). No AI: every result is the uploaded photo in grey scale, as JPEG.
// Run from the project root: java stubs/AiServer.java (root binds 443). It prints "ready" once
// it listens.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AiServer {
    static final char[] PASSWORD = "stand-in".toCharArray();
    /** Results of /upload by id, fetched later on any port. */
    static final Map<String, byte[]> results = new ConcurrentHashMap<>();
    static final Pattern RESULT = Pattern.compile("/(?:db_)?results/([0-9a-f]+)(?:_a|_4x|_f_tn)?\\.jpg");

    public static void main(String[] args) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/ai-services.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        for (int port : new int[] {443, 8661, 8559, 8997, 8998, 6708}) {
            listen(HttpsServer.create(new InetSocketAddress("127.0.0.2", port), 0), tls);
        }
        for (int port : new int[] {5111, 8889}) {
            listen(HttpServer.create(new InetSocketAddress("127.0.0.2", port), 0), null);
        }
        for (int port : new int[] {8999, 8889}) {
            listen(HttpsServer.create(new InetSocketAddress("127.0.0.3", port), 0), tls);
        }
        System.out.println("ready");
    }

    static void listen(HttpServer server, SSLContext tls) {
        if (tls != null) {
            ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls));
        }
        server.createContext("/", AiServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (exchange) {
            if ("GET".equals(exchange.getRequestMethod())) {
                Matcher m = RESULT.matcher(path);
                byte[] result = m.matches() ? results.get(m.group(1)) : null;
                reply(exchange, result == null ? 404 : 200, "image/jpeg", result);
                return;
            }
            String field = path.equals("/predict") ? "picture" : path.equals("/upload") ? "myfile" : "image";
            byte[] grey = grey(part(exchange, field));
            if (grey == null) {
                reply(exchange, 400, "text/plain", "not an image".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/upload")) {
                String id = UUID.randomUUID().toString().replace("-", "");
                results.put(id, grey);
                reply(exchange, 200, "text/plain", id.getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, "image/jpeg", grey);
            }
        }
    }

    /** The bytes of the multipart/form-data part with the given name, or null. */
    static byte[] part(HttpExchange exchange, String name) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char and back, so the body can be searched as text.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end > 0 && part.substring(0, end).contains("name=\"" + name + "\"")) {
                String content = part.substring(end + 4);
                return content.substring(0, Math.max(0, content.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** The image in grey scale as JPEG, or null when the bytes are not a readable image. */
    static byte[] grey(byte[] bytes) throws IOException {
        BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            return null;
        }
        BufferedImage grey = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        grey.getGraphics().drawImage(image, 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(grey, "jpg", out);
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
    }
}
