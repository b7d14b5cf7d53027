package standin;

// Stand-in for the app's REST backend, which cannot be had here: an HTTPS server on 127.0.0.1:443 that serves the
// /api calls of the app's clients from in-memory state and seed.json (facilities, token packages, vouchers, news).
// Payments are billing: an order tried with no markPaid() call from a test is refused. Tests start it with
// StandIn.server(); alone with `main` (README, "Stand-in server"). The build makes its certificate and hosts file.

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class StandInServer {
    static final ObjectMapper JSON = new ObjectMapper();
    static final long DAY = 86_400_000L;
    private static StandInServer instance;

    interface Handler { Object handle(Req r) throws Exception; }
    record Route(String method, Pattern path, boolean auth, boolean termsFlow, Handler handler) {}
    /** The signed-in calls that the terms flow itself makes (with sign-in and refresh): all a user whose terms are pending may make. */
    static final Set<String> TERMS_FLOW = Set.of("POST /termsAndConditions/accept", "GET /endpoints", "DELETE /endpoints/{}");
    record Text(String type, String body) {}
    record Grant(User user, long expires) {}

    /** An error answered with its status and a plain-text body, as the app compares it. */
    static class Fail extends RuntimeException {
        final int status; final String reason;
        Fail(int status, String body) { this(status, body, null); }
        /** reason: the text of the status line, where the app reads it. */
        Fail(int status, String body, String reason) { super(body); this.status = status; this.reason = reason; }
    }

    /** One request: path arguments, query, body and the signed-in user. */
    static class Req {
        final Map<String, String> headers; final String[] args; final String body; final Map<String, String> q = new HashMap<>(); User user;
        Req(Map<String, String> headers, String query, byte[] body, Matcher m) {
            this.headers = headers; args = new String[m.groupCount()];
            for (int i = 0; i < args.length; i++) args[i] = m.group(i + 1);
            this.body = new String(body, StandardCharsets.UTF_8);
            if (query != null) for (String p : query.split("&")) {
                String[] kv = p.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        long id(int i) { return Long.parseLong(args[i]); }
        int num(String k, int def) { return q.containsKey(k) ? Integer.parseInt(q.get(k)) : def; }
        double coord(String k) { return Double.parseDouble(q.getOrDefault(k, "0")); }
        JsonNode json() throws Exception { return JSON.readTree(body.isBlank() ? "{}" : body); }
        String header(String name) { return headers.getOrDefault(name.toLowerCase(Locale.ROOT), ""); }
    }

    final List<Route> routes = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Grant> access = new HashMap<>();
    final Map<String, User> refresh = new HashMap<>();
    final Map<Long, Shop.Order> orders = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> sessions = new HashMap<>();
    final Map<String, Map<String, Object>> vouchers = new HashMap<>();
    JsonNode seed;
    long ids = 1000;
    private final SSLServerSocket socket;
    private final Thread keeper;

    /** Starts the server once (idempotent) and returns it. */
    public static synchronized StandInServer start() {
        try {
            if (instance == null || !instance.keeper.isAlive()) instance = new StandInServer();
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Stand-in server listening on https://127.0.0.1:443/api");
    }

    private StandInServer() throws Exception {
        // A copy started by another class loader (another Robolectric sandbox) gives up the port first.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("standin")) { t.interrupt(); t.join(); }
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"))) { keys.load(in, password); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // A plain TLS socket rather than com.sun.net.httpserver, whose status lines carry only the standard texts.
        socket = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", 443), 50);
        ExecutorService workers = Executors.newCachedThreadPool();
        Accounts.routes(this);
        Places.routes(this);
        Shop.routes(this);
        reset();
        keeper = new Thread(() -> {
            try {
                while (true) {
                    Socket c = socket.accept();
                    workers.execute(() -> serve(c));
                }
            } catch (IOException e) {
                workers.shutdown();
            }
        }, "standin") {
            @Override
            public void interrupt() {
                super.interrupt();
                try { socket.close(); } catch (IOException ignored) { }
            }
        };
        keeper.setDaemon(true);
        keeper.start();
    }

    // ---- routing ----

    void on(String spec, Handler h) { route(spec, true, h); }
    void open(String spec, Handler h) { route(spec, false, h); }
    private void route(String spec, boolean auth, Handler h) {
        String[] p = spec.split(" ");
        routes.add(new Route(p[0], Pattern.compile("/api" + p[1].replace("{}", "([^/]+)")), auth, TERMS_FLOW.contains(spec), h));
    }

    /** One request per connection: request line, headers and a body of Content-Length bytes; the answer closes it. */
    private void serve(Socket c) {
        int status = 200;
        String type = "application/json;charset=UTF-8", reason = null;
        byte[] out = null;
        try (c; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream os = c.getOutputStream()) {
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            int qi = line[1].indexOf('?');
            String path = qi < 0 ? line[1] : line[1].substring(0, qi), query = qi < 0 ? null : line[1].substring(qi + 1);
            try {
                Object result = null;
                boolean found = false;
                for (Route route : routes) {
                    Matcher m = route.path.matcher(path);
                    if (!route.method.equals(line[0]) || !m.matches()) continue;
                    found = true;
                    Req r = new Req(headers, query, body, m);
                    synchronized (this) {
                        if (route.auth) r.user = authorise(r.header("Authorization"));
                        if (r.user != null && r.user.terms && !route.termsFlow) throw new Fail(403, "ACCEPT_TERMS_AND_CONDITIONS");
                        result = route.handler.handle(r);
                    }
                    break;
                }
                if (!found) throw new Fail(404, "NOT_FOUND");
                if (result instanceof Text t) {
                    type = t.type + ";charset=UTF-8";
                    out = t.body.getBytes(StandardCharsets.UTF_8);
                } else if (result != null) out = JSON.writeValueAsBytes(result);
            } catch (Fail f) {
                status = f.status;
                reason = f.reason;
                type = "text/plain;charset=UTF-8";
                out = f.getMessage().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 400;
                type = "text/plain;charset=UTF-8";
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            if (reason == null) reason = switch (status) {
                case 200 -> "OK"; case 401 -> "Unauthorized"; case 403 -> "Forbidden"; case 404 -> "Not Found"; case 409 -> "Conflict";
                default -> "Bad Request";
            };
            os.write(("HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                    + (out == null ? 0 : out.length) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (out != null) os.write(out);
            os.flush();
        } catch (Exception e) {
            System.err.println("standin: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int ch = in.read(); ch != -1 && ch != '\n'; ch = in.read()) if (ch != '\r') b.append((char) ch);
        return b.toString();
    }

    private User authorise(String header) {
        Grant g = header.startsWith("Bearer ") ? access.get(header.substring(7)) : null;
        if (g == null || g.expires < now()) throw new Fail(401, "UNAUTHORIZED");
        return g.user;
    }

    /** A SignInResponse with a new access token (a JWT whose payload has a numeric exp) and refresh token. */
    Map<String, Object> signIn(User u) throws Exception {
        long exp = now() / 1000 + 3600;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes()) + "."
                + b64.encodeToString(JSON.writeValueAsBytes(obj("sub", u.email, "exp", exp))) + "."
                + b64.encodeToString(UUID.randomUUID().toString().getBytes());
        access.put(token, new Grant(u, exp * 1000));
        String refreshToken = UUID.randomUUID().toString();
        refresh.put(refreshToken, u);
        List<String> roles = new ArrayList<>(u.roles);
        if (u.terms) roles.add("ACCEPT_TERMS_AND_CONDITIONS");
        return obj("accessToken", token, "refreshToken", refreshToken, "roles", roles, "user", profile(u), "countryIsoCode", u.country);
    }

    Map<String, Object> profile(User u) {
        return obj("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "email", u.email);
    }

    User known(String email) {
        User u = users.get(email);
        if (u == null) throw new Fail(404, "USER_NOT_FOUND");
        return u;
    }

    // ---- helpers ----

    static long now() { return Instant.now().toEpochMilli(); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A Spring-style page of the list. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.min(page * size, all.size()), to = Math.min(from + size, all.size());
        return obj("content", all.subList(from, to), "number", page, "size", size, "totalElements", all.size(),
                "totalPages", (all.size() + size - 1) / size, "first", page == 0, "last", to >= all.size());
    }

    JsonNode company(long id) {
        for (JsonNode c : seed.path("companies")) if (c.path("id").asLong() == id) return c;
        throw new Fail(404, "COMPANY_NOT_FOUND");
    }

    JsonNode region(User u) { return seed.path("regions").path(u.country == null ? "" : u.country); }

    /** Unexpired tokens of the company (0 = R2W). */
    int live(User u, long company) {
        return u.expires.getOrDefault(company, 0L) > now() ? u.tokens.getOrDefault(company, 0) : 0;
    }

    /** Adds tokens of the company (0 = R2W), keeping them at least `days` days. */
    void credit(User u, long company, int amount, int days) {
        if (live(u, company) == 0) u.tokens.put(company, 0);
        u.tokens.merge(company, amount, Integer::sum);
        u.expires.merge(company, now() + days * DAY, Math::max);
    }

    // ---- the test's own calls ----

    /** Clears all state back to the seed file. */
    public synchronized void reset() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            seed = JSON.readTree(in);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        users.clear(); access.clear(); refresh.clear(); orders.clear(); sessions.clear(); vouchers.clear();
        for (JsonNode v : seed.path("vouchers")) vouchers.put(v.path("code").asText(), JSON.convertValue(v, Map.class));
        for (JsonNode u : seed.path("users"))
            addUser(u.path("email").asText(), u.path("password").asText(), u.path("firstName").asText(),
                    u.path("lastName").asText(), u.path("country").asText(), JSON.convertValue(u.path("roles"), String[].class));
    }

    /** Adds a verified account; roles e.g. CONSUMER, SUBSCRIBER. */
    public synchronized User addUser(String email, String password, String firstName, String lastName, String country, String... roles) {
        User u = new User();
        u.id = ++ids; u.email = email; u.password = password; u.firstName = firstName; u.lastName = lastName; u.country = country;
        u.roles.addAll(List.of(roles));
        u.tokens.put(0L, 0);
        u.expires.put(0L, now() + 365 * DAY);
        u.details.putAll(obj("language", "en", "newsLanguage", "en", "newsSource", "ALL", "userType", "PRIVATE"));
        users.put(email, u);
        return u;
    }

    /** The account's server-side state (balance, favourites, memberships, reviews, endpoints, phones, cards ...). */
    public synchronized User user(String email) { return users.get(email); }

    /** A SignInResponse for the user, as POST /emailSignIn answers it. */
    public synchronized Map<String, Object> signInResponse(String email) {
        try {
            return signIn(users.get(email));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user has new terms to accept: sign-in and refresh carry ACCEPT_TERMS_AND_CONDITIONS until accepted. */
    public synchronized void requireTerms(String email) { users.get(email).terms = true; }

    /** Gives the user tokens of a company (0 = R2W), valid for a year. */
    public synchronized void addTokens(String email, long company, int amount) { credit(users.get(email), company, amount, 365); }

    public synchronized void addCard(String email, String registrationId, String brand, String lastFourDigits) {
        users.get(email).cards.add(obj("registrationId", registrationId, "cardBrand", brand, "holder", email,
                "expiryMonth", "12", "expiryYear", "2030", "lastFourDigits", lastFourDigits));
    }

    public synchronized void addPhone(String email, String number) {
        users.get(email).phones.add(obj("id", ++ids, "number", number));
    }

    /** The id of the user's newest order, 0 if none. */
    public synchronized long lastOrderId(String email) {
        long id = 0;
        for (Shop.Order o : orders.values()) if (o.user.email.equals(email)) id = o.id;
        return id;
    }

    /** Billing: the provider accepts the payment of this order when it is tried. */
    public synchronized void markPaid(long orderId) { orders.get(orderId).paid = true; }

    /** The one-time code the phone of an SMS payment would receive. */
    public synchronized String smsCode(long orderId) { return orders.get(orderId).smsCode; }

    /** PENDING, SUCCESS or ERROR. */
    public synchronized String orderStatus(long orderId) { return orders.get(orderId).status; }
}
