package standin;

// Stand-in server: balance, token packages of the user's region, orders and their payment (checkout page, saved cards,
// SMS one-time code), order status, top-up history and vouchers. Payments are billing: a tried payment is refused
// (ERROR, DENIED_ERROR) unless the test's own markPaid() call accepted that order; only then are the tokens credited.

import com.fasterxml.jackson.databind.JsonNode;

import java.util.*;

import static standin.StandInServer.now;
import static standin.StandInServer.obj;

class Shop {
    static class Order {
        long id, time;
        User user;
        JsonNode pkg;
        String status = "PENDING", smsCode, phone;
        boolean tried, paid;
        int smsTries, otpTries;
        Map<String, Object> card;
    }

    static void routes(StandInServer s) {
        s.on("GET /users/me/balance", r -> {
            List<Object> loyalties = new ArrayList<>();
            for (Map.Entry<Long, Integer> t : new TreeMap<>(r.user.tokens).entrySet()) {
                if (t.getKey() == 0) continue;
                JsonNode c = s.company(t.getKey());
                loyalties.add(obj("companyId", t.getKey(), "companyName", c.path("name").asText(), "tokenCurrency",
                        c.path("tokenCurrency").asText(), "tokenAmount", t.getValue(), "expirationDate", r.user.expires.get(t.getKey())));
            }
            return obj("r2wTokenAmount", r.user.tokens.get(0L), "expirationDate", r.user.expires.get(0L), "loyalties", loyalties);
        });
        s.on("GET /regions/myRegion/tokenPackages", r -> s.region(r.user).path("tokenPackages"));
        s.on("POST /order/{}/create", r -> {
            Order o = new Order();
            for (JsonNode p : s.region(r.user).path("tokenPackages")) if (p.path("id").asLong() == r.id(0)) o.pkg = p;
            if (o.pkg == null) throw new StandInServer.Fail(404, "PACKAGE_NOT_FOUND");
            o.id = ++s.ids;
            o.time = now();
            o.user = r.user;
            s.orders.put(o.id, o);
            return json(o);
        });
        s.on("GET /vas/orders/{}/paymentMethods", r -> s.region(order(s, r).user).path("paymentMethods"));
        s.on("POST /vas/orders/{}/checkout", r -> {
            Order o = tried(order(s, r), null);
            return page(o, "Card payment", "<input name=\"card\" placeholder=\"Card number\"><input name=\"holder\" placeholder=\"Holder\">");
        });
        // A saved card: with text/html the provider's confirmation page, else paid straight away.
        s.on("POST /vas/orders/{}/registrationOrder", r -> {
            String id = r.json().path("registrationId").asText();
            Map<String, Object> card = r.user.cards.stream().filter(c -> id.equals(c.get("registrationId"))).findFirst()
                    .orElseThrow(() -> new StandInServer.Fail(404, "CARD_NOT_FOUND"));
            Order o = tried(order(s, r), card);
            return r.header("Accept").contains("html") ? page(o, "Confirm the payment with card " + card.get("lastFourDigits"), "") : null;
        });
        // The operator sends a one-time code to the phone; the server keeps it (a test reads it with smsCode()).
        s.on("POST /vas/orders/{}/initSmsPayment", r -> {
            Order o = order(s, r);
            JsonNode b = r.json();
            String number = b.path("phoneNumber").asText();
            if (o.tried) throw new StandInServer.Fail(400, "ERROR_UPDATING_EXECUTED_ORDER");
            if (++o.smsTries > 3) throw new StandInServer.Fail(400, "EXCEEDED_NUMBER_INPUT_COUNT_FOR_ORDER");
            if (!number.matches("\\+?\\d{8,15}")) throw new StandInServer.Fail(400, "ERROR_NUMBER_NOT_IN_NETWORK");
            o.phone = number.replace("+", "");
            o.smsCode = String.format("%06d", new Random().nextInt(1_000_000));
            o.otpTries = 0;
            if (b.path("storePhoneNumber").asBoolean() && r.user.phones.stream().noneMatch(p -> o.phone.equals(p.get("number"))))
                r.user.phones.add(obj("id", ++s.ids, "number", o.phone));
            return null;
        });
        s.on("POST /vas/orders/{}/confirmSmsPayment", r -> {
            Order o = order(s, r);
            if (o.tried) throw new StandInServer.Fail(400, "ORDER_ALREADY_EXECUTED");
            if (o.smsCode == null || !o.smsCode.equals(r.json().path("code").asText()))
                throw new StandInServer.Fail(400, ++o.otpTries >= 3 ? "EXCEEDED_OTP_CODE_INPUT_COUNT_FOR_ORDER" : "INVALID_OTP_CODE_FOR_ORDER");
            // The operator charges the phone bill at once: billing decides the order here.
            settle(s, tried(o, obj("registrationId", null, "cardBrand", "MTS", "holder", o.phone, "expiryMonth", null, "expiryYear", null,
                    "lastFourDigits", o.phone.substring(o.phone.length() - 4))));
            if (!o.status.equals("SUCCESS")) throw new StandInServer.Fail(400, "ERROR_COMMIT_CHARGING");
            return null;
        });
        s.on("GET /vas/orders/{}/status", r -> {
            Order o = settle(s, order(s, r));
            return obj("status", o.status, "errorType", o.status.equals("ERROR") ? "DENIED_ERROR" : null, "paymentDetails", details(o));
        });
        s.on("GET /users/me/topUps", r -> {
            List<Object> paid = new ArrayList<>();
            for (Order o : s.orders.values())
                if (o.user == r.user && settle(s, o).status.equals("SUCCESS")) paid.add(0, details(o));
            return StandInServer.page(paid, r.num("page", 0), r.num("size", 10));
        });
        s.on("GET /vas/cachePayment", r -> r.user.cards);
        s.on("DELETE /vas/cachePayment", r -> {
            if (!r.user.cards.removeIf(c -> Objects.equals(c.get("registrationId"), r.q.get("registrationId"))))
                throw new StandInServer.Fail(404, "CARD_NOT_FOUND");
            return null;
        });
        s.on("GET /vouchers/by", r -> {
            Map<String, Object> v = voucher(s, r.q.get("code"));
            long company = ((Number) v.get("companyId")).longValue();
            return obj("code", v.get("code"), "company", company == 0 ? "R2W" : s.company(company).path("name").asText(),
                    "issuedAt", v.get("issuedAt"), "redeemedAt", v.get("redeemedAt"), "tokens", v.get("tokens"));
        });
        s.on("POST /vouchers/redeem", r -> {
            Map<String, Object> v = voucher(s, r.json().path("code").asText());
            if (v.get("redeemedAt") != null) throw new StandInServer.Fail(400, "ALREADY_USED");
            s.credit(r.user, ((Number) v.get("companyId")).longValue(), (int) v.get("tokens"), 365);
            v.put("redeemedAt", now());
            v.put("redeemedBy", r.user.email);
            return null;
        });
    }

    static Map<String, Object> voucher(StandInServer s, String code) {
        Map<String, Object> v = s.vouchers.get(code);
        if (v == null) throw new StandInServer.Fail(400, "INVALID_VOUCHER");
        return v;
    }

    static Order order(StandInServer s, StandInServer.Req r) {
        Order o = s.orders.get(r.id(0));
        if (o == null || o.user != r.user) throw new StandInServer.Fail(404, "ORDER_NOT_FOUND");
        return o;
    }

    /** The payment of the order is tried (with a saved card, an SMS, or null: a new card typed into the checkout page). */
    static Order tried(Order o, Map<String, Object> card) {
        if (o.tried) throw new StandInServer.Fail(400, "ORDER_ALREADY_EXECUTED");
        o.tried = true;
        o.card = card;
        return o;
    }

    /** Billing decides a tried payment: paid only when the test marked the order paid; then the tokens are credited. */
    static Order settle(StandInServer s, Order o) {
        if (!o.tried || !o.status.equals("PENDING")) return o;
        o.status = o.paid ? "SUCCESS" : "ERROR";
        if (o.paid) {
            s.credit(o.user, 0, o.pkg.path("tokens").path("amount").asInt(), o.pkg.path("validity").asInt());
            if (o.card == null) {
                o.card = obj("registrationId", "R" + o.id, "cardBrand", "VISA", "holder", o.user.firstName + " " + o.user.lastName,
                        "expiryMonth", "12", "expiryYear", "2030", "lastFourDigits", "1111");
                o.user.cards.add(o.card);
            }
        }
        return o;
    }

    static Map<String, Object> json(Order o) {
        return obj("id", o.id, "orderId", o.id, "description", o.pkg.path("name").asText(), "timestamp", o.time,
                "orderItems", List.of(obj("description", o.pkg.path("name").asText(), "price", o.pkg.path("price"),
                        "quantity", o.pkg.path("tokens").path("amount").asInt())),
                "orderItemsIds", List.of(o.pkg.path("id").asLong()));
    }

    static Map<String, Object> details(Order o) {
        Map<String, Object> c = o.card == null ? Map.of() : o.card;
        boolean paid = o.status.equals("SUCCESS");
        return obj("id", o.id, "cardOwner", c.get("holder"), "cardExpirationMonth", c.get("expiryMonth"),
                "cardExpirationYear", c.get("expiryYear"), "paymentBrand", c.get("cardBrand"), "transactionTime", o.time,
                "bankAuthorizationCode", paid ? "AUTH" + o.id : null, "cardLastDigits", c.get("lastFourDigits"),
                "transactionNumber", paid ? "T" + o.id : null, "order", json(o));
    }

    /** The provider's payment page; submitting it ends in .../payment, which the app takes as done. */
    static StandInServer.Text page(Order o, String title, String fields) {
        JsonNode price = o.pkg.path("price");
        return new StandInServer.Text("text/html", "<html><body><h1>" + title + "</h1><p>" + o.pkg.path("name").asText() + ": "
                + price.path("amount").asText() + " " + price.path("code").asText() + "</p><form method=\"post\" action=\""
                + "https://api.payments.example/api/vas/orders/" + o.id + "/payment\">" + fields + "<button>Pay</button></form></body></html>");
    }
}
