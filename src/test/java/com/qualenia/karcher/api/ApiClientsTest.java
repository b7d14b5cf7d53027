/*
 * Exercises the app's REST clients against the StandInServer. Before each test the server is
 * reset, and the seeded account signs in through AuthApiClient and the UserPresenter, which fills
 * the UserStore that later calls read. The tests then change the store or the server. They check
 * that a call sends the token, refreshes an expired one, clears it on 401, or hands a 400 body to
 * the caller's handler.
 */
package com.qualenia.karcher.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.qualenia.karcher.activity.LoginRegisterActivity_;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.api.net.UserPresenterImpl;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.AccountDto;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpStatusCodeException;

import standin.StandInServer;

/** The REST clients as the app builds them (own request factory, shared auth interceptor) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientsTest {
    private static final String EMAIL = "demo1@mail.example";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same stored token and expiry that the clients read, so the tests can change them under
     * the clients.
     */
    private final UserStore store = new UserStore(app);
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandIn.fresh();
        UserPresenterImpl.create(app).bindLoginResponse(new AuthApiClient(app).signIn(new AccountDto(EMAIL, "Demo1234")));
    }

    @Test
    public void signedInCallCarriesTokenAndMapsBalance() {
        BalanceApiClient balance = new BalanceApiClient(app);
        // The balance is read first so the check does not depend on the seed: adding 7 under key 0
        // must raise it by exactly 7.
        int before = balance.getBalance().getR2WTokenAmount();
        server.addTokens(EMAIL, 0, 7);
        assertEquals(before + 7, balance.getBalance().getR2WTokenAmount());
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheCall() {
        String token = store.getToken().get();
        // An expiry of 0 is in the past, so the next call must refresh first; afterwards the token
        // is different and the new expiry lies in the future.
        store.getExpirationTime().put(0L);
        assertNotNull(new BalanceApiClient(app).getBalance());
        assertNotEquals(token, store.getToken().get());
        assertTrue(store.getExpirationTime().get() > System.currentTimeMillis());
    }

    @Test
    public void unauthorizedClearsTheSession() {
        // The server does not know this token and answers 401. With the main-thread handler set,
        // the call returns null, the stored token becomes empty and the login screen is started.
        store.getToken().put("revoked");
        BalanceApiClient balance = new BalanceApiClient(app);
        balance.setRestErrorHandler(MainThreadErrorHandler.create(app));
        assertNull(balance.getBalance());
        assertEquals("", store.getToken().get());
        assertEquals(LoginRegisterActivity_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointInUseReachesTheCallersHandler() {
        // The seeded user takes point 101 first; the second user then signs in and asks for the
        // same point.
        new SessionRestClient(app).getSession(101);
        server.addUser("other@mail.example", "other1234", "Other", "User", "HR", "CONSUMER");
        UserPresenterImpl.create(app).bindLoginResponse(new AuthApiClient(app).signIn(new AccountDto("other@mail.example", "other1234")));
        String[] body = new String[1];
        SessionRestClient sessions = new SessionRestClient(app);
        // The override records the 400 body. assertThrows below shows that the caller still gets
        // BadRequest after the handler has run.
        sessions.setRestErrorHandler(new ErrorHandler() {
            @Override
            protected void handleBadRequest(HttpStatusCodeException exception) {
                body[0] = exception.getResponseBodyAsString();
            }
        });
        assertThrows(HttpClientErrorException.BadRequest.class, () -> sessions.getSession(101));
        assertEquals("POINT_IN_USE", body[0]);
    }
}
