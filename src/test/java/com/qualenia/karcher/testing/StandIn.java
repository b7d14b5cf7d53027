package com.qualenia.karcher.testing;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.api.net.SharedTestAccountSettings;
import com.qualenia.karcher.api.net.UserPresenterImpl;
import com.qualenia.karcher.rest.dto.SignInResponse;
import com.qualenia.karcher.service.LocationService;
import com.qualenia.karcher.util.SharedBalanceCache;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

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

    /**
     * The running server, reset to its seed data, the app's process-wide singletons dropped (they keep the
     * previous test's context) and the manifest's FirebaseInitProvider created, as Android does at process start:
     * call it at the start of each test.
     */
    public static StandInServer fresh() {
        for (Class<?> type : new Class<?>[] {DefaultAuthInterceptor.class, SharedTestAccountSettings.class, LocationService.class,
                SharedBalanceCache.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        FirebaseApp.clearInstancesForTest();
        FirebaseInstanceId.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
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
