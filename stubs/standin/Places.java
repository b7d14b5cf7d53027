package standin;

// Stand-in server: wash facilities by distance, details, favourites, reviews, company memberships, campaign progress,
// news, box activation and point sessions (box lock, changer top-up).

import com.fasterxml.jackson.databind.JsonNode;

import java.util.*;

import static standin.StandInServer.DAY;
import static standin.StandInServer.JSON;
import static standin.StandInServer.now;
import static standin.StandInServer.obj;

class Places {
    static final Map<String, Double> RANGE_KM = Map.of("POINT", 0.1, "SHORT", 2.0, "MEDIUM", 10.0, "WIDE", 50.0);
    /** Each list of points of a facility and the name of its count. */
    static final String[][] POINTS = {{"washBoxes", "washBoxCount"}, {"vacuumCleaners", "vacuumCount"},
            {"tireShiners", "tireShineCount"}, {"windshieldLiquids", "windshieldCount"}, {"changers", "changersCount"},
            {"generics", "genericsCount"}, {"chemicalCleanings", "chemicalCleaningsCount"}, {"multipurposes", "multipurposesCount"},
            {"rimCleaners", "rimCleanersCount"}, {"interiorPerfumes", "interiorPerfumesCount"}, {"tireInflaters", "tireInflatersCount"}};
    static final long LOCK_MS = 5 * 60_000;

    static void routes(StandInServer s) {
        s.on("GET /washFacilities", r -> {
            Double km = RANGE_KM.get(r.q.get("range"));
            if (km == null) throw new StandInServer.Fail(400, "INVALID_RANGE");
            double lat = r.coord("latitude"), lon = r.coord("longitude");
            List<JsonNode> near = new ArrayList<>();
            for (JsonNode f : s.seed.path("facilities")) if (distance(f, lat, lon) <= km) near.add(f);
            near.sort(Comparator.comparingDouble(f -> distance(f, lat, lon)));
            List<Object> out = new ArrayList<>();
            for (JsonNode f : near) out.add(view(s, f, r.user));
            return out;
        });
        s.on("GET /washFacilities/{}/details", r -> {
            JsonNode f = facility(s, r.id(0));
            long company = f.path("company").path("id").asLong();
            Map<String, Object> m = view(s, f, r.user);
            m.put("following", r.user.memberships.contains(company));
            m.put("news", StandInServer.page(news(s, n -> n.path("companyId").asLong() == company), 0, 10));
            m.put("loyaltyProgress", progress(s, r.user, company));
            return m;
        });
        s.on("POST /washFacilities/{}/favorite", r -> r.user.favorites.add(facility(s, r.id(0)).path("id").asLong()) ? null : null);
        s.on("DELETE /washFacilities/{}/favorite", r -> r.user.favorites.remove(r.id(0)) ? null : null);
        s.on("POST /washFacilities/{}/review", r -> review(s, r, true));
        s.on("PUT /washFacilities/{}/review", r -> review(s, r, false));
        s.on("PUT /companies/{}/membership", r -> r.user.memberships.add(s.company(r.id(0)).path("id").asLong()) ? null : null);
        s.on("DELETE /companies/{}/membership", r -> r.user.memberships.remove(r.id(0)) ? null : null);
        s.on("GET /users/me/campaignProgress", r -> progress(s, r.user, 0));
        // News of the R2W platform (company 0) and of companies with a facility near by, as the user's news source says.
        s.on("GET /news/myNews", r -> {
            double lat = r.coord("latitude"), lon = r.coord("longitude");
            Set<Long> near = new HashSet<>(), liked = new HashSet<>(r.user.memberships);
            for (JsonNode f : s.seed.path("facilities")) {
                long c = f.path("company").path("id").asLong();
                if (distance(f, lat, lon) <= RANGE_KM.get("WIDE")) near.add(c);
                if (r.user.favorites.contains(f.path("id").asLong())) liked.add(c);
            }
            String source = String.valueOf(r.user.details.get("newsSource"));
            List<Object> news = news(s, n -> {
                long c = n.path("companyId").asLong();
                return switch (source) {
                    case "NONE" -> false;
                    case "R2W" -> c == 0;
                    case "FAVORITE" -> liked.contains(c);
                    default -> c == 0 || near.contains(c);
                };
            });
            return StandInServer.page(news, r.num("page", 0), r.num("size", 10));
        });
        // Spends the tokens (the company's loyalty tokens first, then R2W): EXECUTED, or CANCELED when they are short.
        s.on("POST /washFacilities/{}/boxes/{}/activation", r -> {
            JsonNode f = facility(s, r.id(0));
            long box = r.id(1), company = f.path("company").path("id").asLong();
            if (!points(f).containsKey(box)) throw new StandInServer.Fail(404, "BOX_NOT_FOUND");
            Map<String, Object> lock = lock(s, box);
            if (lock != null && !r.user.email.equals(lock.get("user"))) throw new StandInServer.Fail(400, "MISSING_WASH_SESSION");
            if (lock != null) s.sessions.values().remove(lock);
            int units = r.json().asInt(), own = s.live(r.user, company);
            String status = "CANCELED";
            if (units > 0 && own + s.live(r.user, 0) >= units) {
                if (own > 0) r.user.tokens.put(company, own - Math.min(own, units));
                r.user.tokens.merge(0L, -Math.max(0, units - own), Integer::sum);
                r.user.used.add(r.id(0));
                status = "EXECUTED";
            }
            String reference = "A" + ++s.ids;
            r.user.activations.put(reference, obj("facilityId", r.id(0), "companyId", company, "tokens", units, "time", now(), "status", status));
            return new StandInServer.Text("text/plain", reference);
        });
        s.on("GET /users/me/activations", r -> {
            Map<String, Object> a = r.user.activations.get(r.q.get("reference"));
            if (a == null) throw new StandInServer.Fail(404, "NOT_FOUND");
            return a.get("status");
        });
        // A text key (CHANGER_TOPUP) starts a changer top-up; a JSON body locks any point (box, changer ...) for the user.
        s.on("POST /points/{}/sessions", r -> {
            long point = r.id(0);
            String type = null;
            for (JsonNode f : s.seed.path("facilities")) if (points(f).containsKey(point)) type = points(f).get(point);
            boolean topUp = r.header("Content-Type").startsWith("text/plain");
            if (type == null || topUp && !type.equals("CHANGER")) throw new StandInServer.Fail(404, "POINT_NOT_FOUND");
            Map<String, Object> lock = lock(s, point);
            boolean other = lock != null && !r.user.email.equals(lock.get("user"));
            if (other && !topUp) throw new StandInServer.Fail(400, "POINT_IN_USE");
            if (lock != null && !other) s.sessions.values().remove(lock);
            long id = ++s.ids;
            Map<String, Object> session = obj("id", id, "startTime", now(), "endTime", now() + LOCK_MS,
                    "status", other ? "CHANGER_IN_USE" : topUp ? "PENDING" : "OK", "point", point, "user", r.user.email, "key", r.body.trim());
            s.sessions.put(id, session);
            return session;
        });
        // The changer answers a top-up: it takes R2W tokens only.
        s.on("GET /points/{}/sessions/{}", r -> {
            Map<String, Object> session = s.sessions.get(r.id(1));
            if (session == null || !r.user.email.equals(session.get("user")) || !session.get("point").equals(r.id(0)))
                throw new StandInServer.Fail(404, "SESSION_NOT_FOUND");
            if ("PENDING".equals(session.get("status")))
                session.put("status", s.live(r.user, 0) > 0 ? "OK" : "CHANGER_TOPUP_NOT_ALLOWED");
            return session;
        });
    }

    static JsonNode facility(StandInServer s, long id) {
        for (JsonNode f : s.seed.path("facilities")) if (f.path("id").asLong() == id) return f;
        throw new StandInServer.Fail(404, "FACILITY_NOT_FOUND");
    }

    /** Point id to point type of every point of the facility. */
    static Map<Long, String> points(JsonNode f) {
        Map<Long, String> m = new HashMap<>();
        for (String[] p : POINTS) for (JsonNode b : f.path(p[0])) m.put(b.path("id").asLong(), b.path("pointType").asText());
        return m;
    }

    /** The unexpired session that holds the point, or null. */
    static Map<String, Object> lock(StandInServer s, long point) {
        for (Map<String, Object> session : s.sessions.values())
            if (session.get("point").equals(point) && (long) session.get("endTime") > now()
                    && List.of("OK", "PENDING").contains(session.get("status")))
                return session;
        return null;
    }

    static double distance(JsonNode f, double lat, double lon) {
        double la = Math.toRadians(f.path("latitude").asDouble() - lat), lo = Math.toRadians(f.path("longitude").asDouble() - lon);
        double a = Math.pow(Math.sin(la / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(f.path("latitude").asDouble())) * Math.pow(Math.sin(lo / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** The facility as the user sees it: point counts, own and average rating, favourite, tokens usable there. */
    static Map<String, Object> view(StandInServer s, JsonNode f, User u) {
        Map<String, Object> m = JSON.convertValue(f, LinkedHashMap.class);
        long id = f.path("id").asLong(), company = f.path("company").path("id").asLong();
        for (String[] p : POINTS) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) m.computeIfAbsent(p[0], k -> new ArrayList<>());
            for (Map<String, Object> box : list) {
                Map<String, Object> lock = lock(s, ((Number) box.get("id")).longValue());
                box.put("available", lock == null || u.email.equals(lock.get("user")));
            }
            m.put(p[1], list.size());
        }
        double sum = 0;
        int count = 0;
        for (User other : s.users.values()) if (other.reviews.containsKey(id)) { sum += other.reviews.get(id); count++; }
        m.put("averageRating", count == 0 ? 0 : sum / count);
        m.put("reviewsCount", count);
        m.put("rating", u.reviews.getOrDefault(id, 0.0));
        m.put("favorite", u.favorites.contains(id));
        m.put("tokensAvailable", s.live(u, company) + s.live(u, 0));
        m.put("activeCampaign", s.company(company).path("campaigns").size() > 0);
        m.put("changerAvailable", !((List<?>) m.get("changers")).isEmpty());
        return m;
    }

    static Object review(StandInServer s, StandInServer.Req r, boolean create) throws Exception {
        long id = facility(s, r.id(0)).path("id").asLong();
        if (!r.user.used.contains(id)) throw new StandInServer.Fail(400, "NOT_USED_FACILITY");
        if (create && r.user.reviews.containsKey(id)) throw new StandInServer.Fail(400, "ALREADY_REVIEWED");
        r.user.reviews.put(id, r.json().path("rating").asDouble());
        return null;
    }

    /** The news the filter takes, newest first, each with its company's name. */
    static List<Object> news(StandInServer s, java.util.function.Predicate<JsonNode> filter) {
        List<JsonNode> picked = new ArrayList<>();
        for (JsonNode n : s.seed.path("news")) if (filter.test(n)) picked.add(n);
        picked.sort(Comparator.comparingLong(n -> -n.path("timestamp").asLong()));
        List<Object> out = new ArrayList<>();
        for (JsonNode n : picked) {
            long c = n.path("companyId").asLong();
            out.add(obj("title", n.path("title").asText(), "content", n.path("content").asText(),
                    "company", c == 0 ? "R2W" : s.company(c).path("name").asText(), "timestamp", n.path("timestamp").asLong()));
        }
        return out;
    }

    /** Progress of the campaigns of one company (or of every company the user follows, for 0) from the user's washes. */
    static List<Object> progress(StandInServer s, User u, long only) {
        List<Object> out = new ArrayList<>();
        for (JsonNode c : s.seed.path("companies")) {
            long company = c.path("id").asLong();
            if (only == 0 ? !u.memberships.contains(company) : only != company) continue;
            for (JsonNode campaign : c.path("campaigns")) {
                long from = now() - campaign.path("numberOfDays").asLong() * DAY, first = now();
                double current = 0;
                for (Map<String, Object> a : u.activations.values()) {
                    long time = (long) a.get("time");
                    if (!a.get("companyId").equals(company) || time < from || !"EXECUTED".equals(a.get("status"))) continue;
                    current += campaign.path("type").asText().equals("MONEY") ? (int) a.get("tokens") : 1;
                    first = Math.min(first, time);
                }
                Map<String, Object> m = JSON.convertValue(campaign, LinkedHashMap.class);
                m.putAll(obj("company", c.path("name").asText(), "companyId", company, "current", current,
                        "currentValidUntil", first + campaign.path("numberOfDays").asLong() * DAY, "validUntil", now() + 365 * DAY));
                out.add(m);
            }
        }
        return out;
    }
}
