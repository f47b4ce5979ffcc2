package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the sign-in server behind https://api.newsapp.example, run on this machine
 * (127.0.0.1:443; the JVM's hosts file points the name here). It reads the app's real requests,
 * URL-decoded JSON {"oauth", "body", "sign"}: getSmsCode makes a 6-digit code for body.phoneNo and
 * prints it (the SMS); userSmsLogin signs in when body.phoneNo and body.smsCode match; the
 * protocol path answers a short page. Its key store is the system property standin.keystore.
 */
public final class SignInServer {

    private static final String PROTOCOL = "<html><head><meta charset=\"utf-8\"></head>"
            + "<body><h3>用户服务协议</h3><p>使用本应用即表示您同意本协议。</p></body></html>";
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = https();
        server.createContext("/api/uc/sms/getSmsCode", exchange -> {
            String phone = field(body(exchange), "phoneNo");
            if (phone.isEmpty()) {
                answer(exchange, 200, json("200001", "手机号不能为空", null));
                return;
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            answer(exchange, 200, json("1000", "发送成功", null));
        });
        server.createContext("/api/uc/user/userSmsLogin", exchange -> {
            JsonObject body = body(exchange);
            String phone = field(body, "phoneNo");
            if (phone.isEmpty() || !field(body, "smsCode").equals(codes.get(phone))) {
                answer(exchange, 200, json("200002", "验证码错误", null));
                return;
            }
            codes.remove(phone);
            Map<String, String> data = new HashMap<>();
            data.put("nickName", "用户" + phone.substring(phone.length() - 4));
            data.put("headImg", "https://api.newsapp.example/img/head.png");
            data.put("userId", Integer.toString(Math.abs(phone.hashCode())));
            data.put("token", UUID.randomUUID().toString());
            data.put("prohibitCodes", "");
            data.put("rankCode", "1");
            data.put("inviteCode", Integer.toString(Math.abs(phone.hashCode()) % 1000000, 36).toUpperCase());
            answer(exchange, 200, json("1000", "登录成功", data));
        });
        server.createContext("/api/v1/cms/resource/view/userProtocol.html",
                exchange -> answer(exchange, 200, PROTOCOL));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The code last sent to the phone, or null. */
    public static String sentCode(String phone) {
        return codes.get(phone);
    }

    /** An HTTPS server on 127.0.0.1:443 with the stand-in's key store, not yet started. */
    public static HttpsServer https() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        return https;
    }

    public static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                text.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(URLDecoder.decode(text, "UTF-8")).getAsJsonObject().getAsJsonObject("body");
    }

    private static String field(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static String json(String resultCode, String resultDesc, Map<String, String> data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("resultCode", resultCode);
        answer.put("resultDesc", resultDesc);
        answer.put("data", data);
        return new Gson().toJson(answer);
    }
}
