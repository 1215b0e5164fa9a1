/*
 * Stand-in for the servers the app signs in against, which can't be had here: the company gateway
 * (captcha, password login, IM secret, complaints), the IM app server (IM login) and the face cloud
 * (token for the app's key pair, face search over the faces added to it). One HTTP server on
 * localhost, started by the tests and the start launcher; the app is pointed at it through
 * TSAppService.APP_SERVER_ADDRESS (gateway()) and ImLogin.IM_APP_SERVER_ADDRESS (imAppServer()).
 * It checks what it is sent against its own users, captchas, tokens and secrets.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Answers each gateway, IM login and face cloud call from in-memory maps that the add and issue
 * methods fill, always with HTTP 200 and the outcome in the JSON body; state lasts only as long as
 * this server object.
 */
public class GatewayStubServer implements AutoCloseable {

    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> appTokens = new ConcurrentHashMap<>();
    private final Map<String, String> imSecrets = new ConcurrentHashMap<>();
    private final Map<String, String> imUsers = new ConcurrentHashMap<>();
    private final List<Map<String, String>> complaints = new CopyOnWriteArrayList<>();
    private final Map<String, String> faceKeys = new ConcurrentHashMap<>();
    private final Map<String, Boolean> faceTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, byte[]>> faces = new ConcurrentHashMap<>();

    public GatewayStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gateway/essp-service/esspCaptcha/getCaptcha", this::captcha);
        server.createContext("/gateway/essp-service/auth/createToken2", this::login);
        server.createContext("/gateway/approval/app/service/getThirdSysAppToken", this::imSecret);
        server.createContext("/gateway/staffvoice/feedback", this::complaint);
        server.createContext("/im/login", this::imLogin);
        server.createContext("/oauth/2.0/token", this::faceToken);
        server.createContext("/rest/2.0/face/v3/search", this::faceSearch);
        server.start();
    }

    /** The face cloud's base URL, for the face calls' paths (oauth/2.0/token, rest/2.0/face/v3/search). */
    public String faceCloud() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** An app key pair the face cloud gives tokens to. */
    public GatewayStubServer addFaceApp(String apiKey, String secretKey) {
        faceKeys.put(apiKey, secretKey);
        return this;
    }

    /** A face (a picture, Base64) the face cloud knows as this user in this group. */
    public GatewayStubServer addFace(String groupId, String userId, String imageBase64) {
        faces.computeIfAbsent(groupId, group -> new ConcurrentHashMap<>()).put(userId, Base64.getDecoder().decode(imageBase64));
        return this;
    }

    public GatewayStubServer addUser(String userName, String password) {
        passwords.put(userName, password);
        return this;
    }

    /** The base the app's gateway calls go to. */
    public String gateway() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The base the app's IM login goes to. */
    public String imAppServer() {
        return gateway() + "/im";
    }

    /** An app token for a user, as a password login would issue it. */
    public String issueAppToken(String userName) {
        String token = UUID.randomUUID().toString().replace("-", "");
        appTokens.put(token, userName);
        return token;
    }

    /** What the captcha image with this key shows, as a person would read it. */
    public String captchaText(String key) {
        return captchas.get(key);
    }

    /** The complaints filed, each with the user who filed it under "user". */
    public List<Map<String, String>> complaints() {
        return complaints;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void captcha(HttpExchange exchange) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_LETTERS.charAt(random.nextInt(CAPTCHA_LETTERS.length())));
        }
        String key = UUID.randomUUID().toString();
        captchas.put(key, text.toString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(text.toString())));
        data.put("key", key);
        reply(exchange, gatewayAnswer(200, "success", data));
    }

    private static byte[] png(String text) throws IOException {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, 120, 40);
        g.setColor(new Color(0x1F3A5F));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(text, 16, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The password comes as the app sends it: Base64 of the percent-encoded password. */
    private void login(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        String userName = text(body, "username");
        String key = text(body, "key");
        String expected = key == null ? null : captchas.remove(key);
        String code = text(body, "verCode");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (expected == null || code == null || !expected.equalsIgnoreCase(code.trim())) {
            answer.put("status", 400);
            answer.put("description", "验证码错误");
        } else if (userName == null || !passwords.containsKey(userName) || !passwords.get(userName).equals(decodePassword(text(body, "password")))) {
            answer.put("status", 401);
            answer.put("description", "用户名或密码错误");
        } else {
            String token = issueAppToken(userName);
            answer.put("code", "0");
            answer.put("message", "success");
            answer.put("access_token", token);
            answer.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            answer.put("group", "staff");
            answer.put("status", 200);
            answer.put("description", "登录成功");
        }
        reply(exchange, answer);
    }

    private static String decodePassword(String sent) {
        try {
            return URLDecoder.decode(new String(Base64.getMimeDecoder().decode(sent), StandardCharsets.UTF_8).replace("+", "%2B"), "UTF-8");
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    private void imSecret(HttpExchange exchange) throws IOException {
        String userName = appTokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        if (userName == null) {
            reply(exchange, gatewayAnswer(401, "token无效或已过期", null));
            return;
        }
        String secret = UUID.randomUUID().toString().replace("-", "");
        imSecrets.put(secret, userName);
        reply(exchange, gatewayAnswer(200, "success", secret));
    }

    /** A complaint needs a signed-in user (the token header) and its type, target and description. */
    private void complaint(HttpExchange exchange) throws IOException {
        String userName = appTokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        JsonObject body = body(exchange);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (userName == null) {
            answer.put("status", "401");
            answer.put("description", "请先登录");
        } else if (text(body, "complaintType") == null || text(body, "targetId") == null || text(body, "description") == null) {
            answer.put("status", "400");
            answer.put("description", "投诉信息不完整");
        } else {
            Map<String, String> complaint = new LinkedHashMap<>();
            complaint.put("user", userName);
            for (String field : body.keySet()) {
                complaint.put(field, text(body, field));
            }
            complaints.add(complaint);
            answer.put("status", "200");
            answer.put("description", "提交成功");
        }
        reply(exchange, answer);
    }

    private void imLogin(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        String userName = text(body, "code") == null ? null : imSecrets.remove(text(body, "code"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (userName == null || !userName.equals(text(body, "mobile")) || text(body, "clientId") == null) {
            answer.put("code", 9);
            answer.put("message", "IM登录凭证无效");
        } else {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("userId", imUsers.computeIfAbsent(userName, name -> "im" + UUID.randomUUID().toString().substring(0, 8)));
            result.put("token", UUID.randomUUID().toString());
            answer.put("code", 0);
            answer.put("message", "success");
            answer.put("result", result);
        }
        reply(exchange, answer);
    }

    private void faceToken(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        String secret = faceKeys.get(String.valueOf(form.get("client_id")));
        if (!"client_credentials".equals(form.get("grant_type")) || secret == null || !secret.equals(form.get("client_secret"))) {
            answer.put("error", "invalid_client");
            answer.put("error_description", "unknown client id");
        } else {
            String token = UUID.randomUUID().toString();
            // The answer gives expires_in, but this stub never drops a face token, while a real
            // token service stops accepting a token once that time has passed.
            faceTokens.put(token, true);
            answer.put("access_token", token);
            answer.put("expires_in", 2592000);
        }
        reply(exchange, answer);
    }

    /** Scores each known face of the asked groups (the asked user's only, when one is given) by how much of the picture it shares, byte for byte (100: the same picture). */
    private void faceSearch(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String token = query == null || !query.startsWith("access_token=") ? null : query.substring("access_token=".length());
        JsonObject body = body(exchange);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (token == null || !faceTokens.containsKey(token)) {
            answer.put("error_code", 110);
            answer.put("error_msg", "Access token invalid or no longer valid");
        } else if (text(body, "image") == null) {
            answer.put("error_code", 222001);
            answer.put("error_msg", "param[image] is null");
        } else {
            byte[] image = Base64.getDecoder().decode(text(body, "image"));
            List<Map<String, Object>> users = new java.util.ArrayList<>();
            String onlyUser = text(body, "user_id");
            for (String group : String.valueOf(text(body, "group_id_list")).split(",")) {
                faces.getOrDefault(group, Map.of()).forEach((userId, face) -> {
                    if (onlyUser != null && !onlyUser.equals(userId)) {
                        return;
                    }
                    int same = 0;
                    // Scores by counting bytes that are equal at the same offset, so only the same
                    // encoded picture scores near 100. A real face search compares the faces
                    // themselves, so another photo of the same person would score high there but
                    // mostly low here.
                    for (int i = 0; i < Math.min(face.length, image.length); i++) {
                        same += face[i] == image[i] ? 1 : 0;
                    }
                    Map<String, Object> user = new LinkedHashMap<>();
                    user.put("group_id", group);
                    user.put("user_id", userId);
                    user.put("score", 100.0 * same / Math.max(face.length, image.length));
                    users.add(user);
                });
            }
            answer.put("error_code", 0);
            answer.put("error_msg", "SUCCESS");
            answer.put("result", Map.of("user_list", users));
        }
        reply(exchange, answer);
    }

    private static Map<String, Object> gatewayAnswer(int status, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private void reply(HttpExchange exchange, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
