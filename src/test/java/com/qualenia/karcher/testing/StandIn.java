package com.qualenia.karcher.testing;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.qualenia.karcher.api.net.UserPresenterImpl;
import com.qualenia.karcher.rest.dto.SignInResponse;

import standin.StandInServer;

/**
 * The stand-in REST server (stubs/standin) for tests: started in-process once per JVM, reset to its seed data by fresh().
 * Its control calls (addUser, requireTerms, addTokens, addCard, addPhone, lastOrderId, markPaid, smsCode, orderStatus,
 * user(email) for the server-side state) are plain methods of the returned server; the seed holds demo1@mail.example.
 */
public final class StandIn {
    private StandIn() {
    }

    /** The running server (started on the first call), with the state the earlier calls left. */
    public static StandInServer server() {
        return StandInServer.start();
    }

    /** The running server, reset to its seed data: call it at the start of each test. */
    public static StandInServer fresh() {
        StandInServer server = StandInServer.start();
        server.reset();
        return server;
    }

    /** Signs the user in as the login screen ends: the server's SignInResponse bound by the app's UserPresenter. */
    public static void signIn(Context context, String email) {
        SignInResponse response = new ObjectMapper().convertValue(server().signInResponse(email), SignInResponse.class);
        UserPresenterImpl.create(context).bindLoginResponse(response);
    }
}
