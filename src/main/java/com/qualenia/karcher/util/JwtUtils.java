package com.qualenia.karcher.util;

import android.util.Base64;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JwtUtils {
    private static final String logTag = "JwtUtils";

    /**
     * @param token JSON web token to be parsed
     * @return expiration time of the token in millis, moved five minutes earlier, or 0 if it can't be read
     */
    public static long getTokenExpirationTime(String token) {
        // IOException and runtime failures are caught. A null token, a missing second segment, or an
        // "exp" that is absent or not numeric gives 0.
        try {
            String[] split = token.split("\\.");

            byte[] decoded = Base64.decode(split[1], Base64.URL_SAFE);

            ObjectMapper objectMapper = new ObjectMapper();
            JsonNode jsonNode = objectMapper.readTree(decoded);

            long expTime = Long.valueOf(jsonNode.get("exp").asText());

            // exp is in seconds. Example: exp 1000 gives (1000 - 300) * 1000 = 700000 ms.
            return (expTime - 5 * 60) * 1000;
        } catch (IOException | RuntimeException e) {
            Log.e(logTag, "getTokenExpirationTime: ", e);
        }
        return 0;
    }
}
