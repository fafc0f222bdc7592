/*
 * Stand-in for the app's backend, which is not to be had here: a small working replacement on the
 * JDK's HTTP server, on loopback, with users, reset codes and payments in memory. Every api/ call
 * must carry the Authentication header that Utility.getAuthentication computes (USER, ":", the
 * Base64 HMAC-SHA256 keyed by PASSWORD of method, path and body). No mail is sent: reset codes are
 * printed. Payments are unpaid: the 3-D Secure page ends on the failure address unless a test's own
 * call put the order into approvedOrders.
 * Start: java -cp <classes> server.BackendServer <port> <user> <password>
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    public final Map<String, String> resetCodes = new ConcurrentHashMap<>();
    public final Set<String> approvedOrders = ConcurrentHashMap.newKeySet();
    private final Map<String, String[]> users = new ConcurrentHashMap<>();
    private final Map<String, String> paymentOrders = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final String user, password;
    private final HttpServer http;

    public BackendServer(int port, String user, String password) throws IOException {
        this.user = user;
        this.password = password;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, String.valueOf(e));
            }
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("Backend stand-in on http://localhost:" + server.port() + "/");
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/payment/3ds")) {
            payment(exchange, query(exchange.getRequestURI().getRawQuery()).getOrDefault("paymentId", ""));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!signed(exchange.getRequestMethod() + "\n" + path + "\n" + body, exchange.getRequestHeaders().getFirst("Authentication"))) {
            send(exchange, 401, "Unauthorized");
            return;
        }
        if (path.equals("/api/checkout")) {
            sendJson(exchange, checkout(exchange, gson.fromJson(body, Map.class)));
            return;
        }
        Map<String, String> form = query(body);
        String email = form.getOrDefault("email", "");
        String[] account = users.get(email);
        switch (path) {
            case "/api/login":
                if (account == null && email.equals(form.get("password"))) {
                    // a social login: user and password are the same social id
                    account = new String[]{email, "", ""};
                    users.put(email, account);
                }
                if (account == null || !account[0].equals(form.get("password"))) {
                    sendJson(exchange, answer("500", "Incorrect email or password.", null));
                } else {
                    exchange.getResponseHeaders().add("Session", UUID.randomUUID().toString());
                    sendJson(exchange, answer("200", "Welcome", Map.of("name", account[1], "email", account[2])));
                }
                return;
            case "/api/register":
                if (account != null) {
                    sendJson(exchange, answer("409", "This email is already registered.", null));
                } else {
                    users.put(email, new String[]{form.get("password"), form.get("name"), email});
                    sendJson(exchange, answer("200", "Registered", null));
                }
                return;
            case "/api/forgot-password":
                if (account == null) {
                    sendJson(exchange, answer("404", "No account with this email.", null));
                } else {
                    String code = String.format("%06d", random.nextInt(1000000));
                    resetCodes.put(email, code);
                    System.out.println("Reset code for " + email + ": " + code);
                    sendJson(exchange, answer("200", "A reset code was sent.", null));
                }
                return;
            case "/api/reset-password":
                if (account == null || !String.valueOf(form.get("code")).equals(resetCodes.get(email))) {
                    sendJson(exchange, answer("400", "Incorrect code.", null));
                } else {
                    resetCodes.remove(email);
                    account[0] = form.get("password");
                    sendJson(exchange, answer("200", "Password reset.", null));
                }
                return;
            default:
                send(exchange, 404, "Not found");
        }
    }

    /** A valid card gets a link to its 3-D Secure page; an invalid one gets no link. */
    private Map<String, Object> checkout(HttpExchange exchange, Map<?, ?> request) {
        String number = String.valueOf(request.get("number")).replace(" ", "");
        int month = Integer.parseInt(String.valueOf(request.get("expiry_month")));
        boolean valid = number.matches("\\d{13,19}") && luhn(number) && month >= 1 && month <= 12
                && String.valueOf(request.get("cvv")).matches("\\d{3,4}");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!valid) {
            answer.put("status", "Declined");
            return answer;
        }
        String paymentId = "pay_" + UUID.randomUUID().toString().replace("-", "");
        paymentOrders.put(paymentId, String.valueOf(request.get("orderId")));
        String href = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/payment/3ds?paymentId=" + paymentId;
        answer.put("status", "Pending");
        answer.put("_links", Map.of("redirect", Map.of("href", href)));
        return answer;
    }

    /** The 3-D Secure page sends the browser on to the success or failure address, which the app watches for. */
    private void payment(HttpExchange exchange, String paymentId) throws IOException {
        String orderId = paymentOrders.get(paymentId);
        if (orderId == null) {
            send(exchange, 404, "Not found");
            return;
        }
        exchange.getResponseHeaders().add("Location", "/payment/" + (approvedOrders.contains(orderId) ? "success" : "failure")
                + "?orderId=" + URLEncoder.encode(orderId, StandardCharsets.UTF_8) + "&paymentId=" + paymentId);
        send(exchange, 302, "");
    }

    private boolean signed(String data, String header) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = user + ":" + Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        return expected.equals(header);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static Map<String, String> query(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static Map<String, Object> answer(String status, String msg, Object data) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", status);
        response.put("msg", msg);
        response.put("data", data);
        return Map.of("response", response);
    }

    private void sendJson(HttpExchange exchange, Object body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
