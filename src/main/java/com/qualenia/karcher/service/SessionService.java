/*
 * A bound Android service built around a session REST client, whose errors go to a handler that
 * turns a bad request with a non-blank body into a ValidationException carrying the trimmed body.
 * Each bind returns a new LocalBinder. endSession leaves the foreground state, removes its
 * notification and stops the service. The subclass supplies the client and the notification
 * manager and then calls registerHandler.
 */
package com.qualenia.karcher.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.qualenia.karcher.api.SessionApi;
import com.qualenia.karcher.api.net.ErrorHandler;

import org.springframework.util.StringUtils;
import org.springframework.web.client.HttpStatusCodeException;

public class SessionService extends Service {

    private static final String LOG_TAG = SessionService.class.getSimpleName();

    NotificationManager notificationManager;
    SessionApi sessionBus;

    final BadRequestHandler badRequestHandler = new BadRequestHandler();

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }



    public class BadRequestHandler extends ErrorHandler {

        @Override
        public void handleBadRequest(HttpStatusCodeException e) {

            Log.d(LOG_TAG, "badRequest: in bad request area");
            String message = e.getResponseBodyAsString();
            // A bad request whose body is empty or only whitespace is swallowed here and throws
            // nothing.
            if (StringUtils.hasText(message)) {
                throw new ValidationException(message);
            }
        }
    }

    public void endSession() {
        Log.i(LOG_TAG, "Ending session.");

        stopForeground(true);

        stopSelf();
    }

    void registerHandler() {
        sessionBus.setRestErrorHandler(badRequestHandler);
    }


    public class ValidationException extends IllegalStateException {

        public ValidationException(String s) {
            super(s.trim());
            Log.d(LOG_TAG, "ValidationException: creating validation exception " + s);
        }
    }

    public class LocalBinder extends Binder {
        private SessionService service;

        LocalBinder(SessionService service) {
            this.service = service;
        }

    }
}
