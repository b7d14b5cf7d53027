/*
 * Registers the account routes on the StandInServer. Routes added with open make no use of r.user,
 * while those added with on act on r.user. They read and change the server's users, refresh and
 * access maps, its id counter and each User's lists. find returns a list entry by its numeric id
 * or fails with 404.
 */
package standin;

// Stand-in server: accounts, tokens, profile, account details, terms and push endpoints.

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import static standin.StandInServer.JSON;

class Accounts {
    static void routes(StandInServer s) {
        s.open("POST /emailSignIn", r -> {
            JsonNode b = r.json();
            User u = s.users.get(b.path("email").asText());
            if (u == null || !u.password.equals(b.path("password").asText())) throw new StandInServer.Fail(401, "BAD_CREDENTIALS");
            if (!u.verified) throw new StandInServer.Fail(403, "EMAIL_NOT_VERIFIED");
            return s.signIn(u);
        });
        s.open("POST /emailRegistration", r -> {
            JsonNode b = r.json();
            String email = b.path("email").asText();
            if (s.users.containsKey(email)) throw new StandInServer.Fail(409, "EMAIL_TAKEN", "Email already used");
            User u = s.addUser(email, b.path("password").asText(), b.path("firstName").asText(), b.path("lastName").asText(),
                    b.path("countryIsoCode").asText(), "CONSUMER");
            u.verified = false;
            u.details.put("language", b.path("language").asText("en"));
            u.mails.add("VERIFICATION");
            return null;
        });
        s.open("PUT /passwordReset", r -> s.known(r.json().path("email").asText()).mails.add("PASSWORD_RESET") ? null : null);
        s.open("POST /verificationMail", r -> s.known(r.body.trim()).mails.add("VERIFICATION") ? null : null);
        s.open("PUT /refreshToken", r -> {
            User u = s.refresh.get(r.body.trim());
            if (u == null || !s.users.containsValue(u)) throw new StandInServer.Fail(401, "UNAUTHORIZED");
            return s.signIn(u);
        });
        s.on("POST /users/me/delete", r -> {
            JsonNode b = r.json();
            if (!r.user.email.equals(b.path("email").asText()) || !r.user.password.equals(b.path("password").asText()))
                throw new StandInServer.Fail(401, "BAD_CREDENTIALS");
            s.users.remove(r.user.email);
            s.access.values().removeIf(g -> g.user() == r.user);
            return null;
        });
        s.on("GET /users/me", r -> s.profile(r.user));
        s.on("PUT /users/me", r -> {
            JsonNode b = r.json();
            String email = b.path("email").asText(r.user.email);
            if (!email.equals(r.user.email) && s.users.containsKey(email)) throw new StandInServer.Fail(409, "EMAIL_TAKEN");
            s.users.remove(r.user.email);
            r.user.email = email;
            r.user.firstName = b.path("firstName").asText(r.user.firstName);
            r.user.lastName = b.path("lastName").asText(r.user.lastName);
            s.users.put(email, r.user);
            return null;
        });
        s.on("GET /users/me/details", r -> r.user.details);
        // v3 also signs in again (the new roles); v2 only stores. Billing details make the user a SUBSCRIBER.
        s.on("PUT /users/me/details", r -> {
            Map<String, Object> d = JSON.convertValue(r.json(), Map.class);
            r.user.details.putAll(d);
            if (d.get("billingAddress") != null) r.user.roles.add("SUBSCRIBER");
            return r.header("Accept").contains("v3") ? s.signIn(r.user) : null;
        });
        s.on("POST /termsAndConditions/accept", r -> {
            r.user.terms = false;
            return null;
        });
        s.on("GET /endpoints", r -> r.user.endpoints);
        s.on("POST /endpoints", r -> {
            Map<String, Object> e = JSON.convertValue(r.json(), Map.class);
            e.put("id", ++s.ids);
            r.user.endpoints.add(e);
            return e.get("id");
        });
        s.on("PUT /endpoints/{}", r -> {
            Map<String, Object> e = find(r.user.endpoints, r.id(0));
            e.putAll(JSON.convertValue(r.json(), Map.class));
            e.put("id", r.id(0));
            return null;
        });
        s.on("DELETE /endpoints/{}", r -> r.user.endpoints.remove(find(r.user.endpoints, r.id(0))) ? null : null);
        s.on("GET /phoneNumber", r -> r.user.phones);
        s.on("DELETE /phoneNumber/{}", r -> r.user.phones.remove(find(r.user.phones, r.id(0))) ? null : null);
    }

    static Map<String, Object> find(Iterable<Map<String, Object>> list, long id) {
        for (Map<String, Object> m : list) if (((Number) m.get("id")).longValue() == id) return m;
        throw new StandInServer.Fail(404, "NOT_FOUND");
    }
}
