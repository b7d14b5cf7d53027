package standin;

// Stand-in server: one account and what the server keeps for it (tests read these fields to check the server state).

import java.util.*;

public class User {
    public long id;
    public String email, password, firstName, lastName, country;
    public boolean verified = true, terms;
    public final Set<String> roles = new LinkedHashSet<>();
    /** AccountDetails as last sent. */
    public final Map<String, Object> details = new LinkedHashMap<>();
    /** Token amounts and expiry times (epoch ms) by company id; 0 is R2W. */
    public final Map<Long, Integer> tokens = new HashMap<>();
    public final Map<Long, Long> expires = new HashMap<>();
    public final Set<Long> favorites = new HashSet<>(), memberships = new HashSet<>(), used = new HashSet<>();
    /** Ratings by facility id. */
    public final Map<Long, Double> reviews = new HashMap<>();
    public final List<Map<String, Object>> endpoints = new ArrayList<>(), phones = new ArrayList<>(), cards = new ArrayList<>();
    /** Box activations by reference: facilityId, companyId, tokens, time, status. */
    public final Map<String, Map<String, Object>> activations = new LinkedHashMap<>();
    /** Mails sent to the user: VERIFICATION, PASSWORD_RESET. */
    public final List<String> mails = new ArrayList<>();
}
