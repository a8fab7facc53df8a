// Stand-in for the fish service (book/get_text.php and book/img_analyze.php under the API base
// URL), which can't be had here: a small HTTP server on localhost. It checks what the app signs
// (HMAC-SHA256 of "token&time" with the secret PostAccess uses) and that an uploaded image
// decodes, then answers the notice and the candidates from data.json beside it (read on every
// request, so a run may edit it) and serves the pictures that its answers name from pictures/.
package fishservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class FishServiceStandIn {
    private static final String TOKEN = "YOUR_API_TOKEN";
    private static final String SECRET = "YOUR_API_SECRET";
    private final HttpServer server;
    private final Path dir;

    private FishServiceStandIn(HttpServer server, Path dir) {
        this.server = server;
        this.dir = dir;
    }

    /** Starts the server on localhost (port 0 takes a free one), serving the data and pictures in dir. */
    public static FishServiceStandIn start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FishServiceStandIn standIn = new FishServiceStandIn(server, dir);
        server.createContext("/book/get_text.php", standIn::notice);
        server.createContext("/book/img_analyze.php", standIn::analyze);
        server.createContext("/pictures/", standIn::picture);
        server.start();
        return standIn;
    }

    /** The API base URL that points the app here. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        FishServiceStandIn standIn = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/fishservice"));
        System.out.println("Fish service stand-in at " + standIn.url());
    }

    private JsonObject data() throws IOException {
        return new Gson().fromJson(Files.readString(dir.resolve("data.json")), JsonObject.class);
    }

    private void notice(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        if (!signed(form.get("token"), form.get("time"), form.get("signature"))) {
            reply(exchange, 403, "{\"error\":\"bad signature\"}");
            return;
        }
        JsonObject notice = data().getAsJsonObject("notice");
        JsonObject answer = new JsonObject();
        answer.addProperty("infotime", notice.get("infotime").getAsString());
        answer.addProperty("infoimg", url() + "pictures/" + notice.get("picture").getAsString());
        answer.addProperty("infourl", notice.get("infourl").getAsString());
        JsonObject body = new JsonObject();
        body.add("data", answer);
        reply(exchange, 200, body.toString());
    }

    private void analyze(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = multipart(exchange);
        if (!signed(text(parts.get("token")), text(parts.get("time")), text(parts.get("signature")))) {
            reply(exchange, 403, "{\"error\":\"bad signature\"}");
            return;
        }
        byte[] image = parts.get("image");
        if (image == null || ImageIO.read(new ByteArrayInputStream(image)) == null) {
            reply(exchange, 400, "{\"error\":\"no image\"}");
            return;
        }
        JsonArray candidates = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("candidates")) {
            JsonObject fish = element.getAsJsonObject().deepCopy();
            JsonArray images = new JsonArray();
            for (JsonElement picture : fish.remove("pictures").getAsJsonArray()) {
                images.add(url() + "pictures/" + picture.getAsString());
            }
            fish.add("images", images);
            candidates.add(fish);
        }
        JsonObject body = new JsonObject();
        body.add("data", candidates);
        reply(exchange, 200, body.toString());
    }

    private void picture(HttpExchange exchange) throws IOException {
        Path file = dir.resolve("pictures").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            reply(exchange, 404, "{\"error\":\"no picture\"}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, Files.readAllBytes(file));
    }

    private static boolean signed(String token, String time, String signature) {
        if (!TOKEN.equals(token) || time == null || signature == null) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((token + "&" + time).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equals(signature);
        } catch (Exception e) {
            return false;
        }
    }

    /** The parts of a multipart/form-data body by name; bytes kept as sent. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headerEnd < 0 || nameStart < 0 || nameStart > headerEnd) continue;
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
