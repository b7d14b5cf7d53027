/*
 * Checks that JwtUtils reads exp from the Base64 URL payload as seconds less 300, in milliseconds,
 * and gives 0 when the payload is not JSON.
 */
package com.qualenia.karcher.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JwtUtilsTest {

    private static String token(String payload) {
        return "h." + Base64.encodeToString(payload.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + ".s";
    }

    @Test
    public void expiryIsTheExpClaimInMillisLessFiveMinutes() {
        // 2,000,000,000 s less 300 is 1,999,999,700 s, which is 1,999,999,700,000 ms.
        assertEquals((2_000_000_000L - 300) * 1000, JwtUtils.getTokenExpirationTime(token("{\"exp\":2000000000}")));
    }

    @Test
    public void unreadablePayloadGivesZero() {
        assertEquals(0, JwtUtils.getTokenExpirationTime(token("not json")));
    }
}
