/*
 * Tracks activation of a virtual changer top-up session and shows a processing, success or error
 * state. showProcessingState or resetToProcessing start the flow: startSession finds the
 * "CHANGER_TOPUP" session for userId, and checkStatus then looks it up up to five times until it
 * ends. An OK status plays the progress circle's final animation, whose end shows success; any
 * other final status or failure shows an error. Back navigation is turned off while processing and
 * back on for success or error through a local "BUY_VIRTUAL_TOKENS_TOGGLE_BACK" broadcast.
 */
package com.qualenia.karcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.github.jorgecastilloprz.listeners.FABProgressListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.SessionApi;
import com.qualenia.karcher.model.Session;

public class VirtualChangerFragment2 extends Fragment {
    // This class is written for virtual changer top up.
    private static final String TAG = VirtualChangerFragment2.class.getSimpleName();

    FABProgressCircle progressCircle;

    FloatingActionButton fab;

    TextView statusText;

    TextView titleText;

    LinearLayout detailsLayout;

    Button tryAgainButton;

    Button secondaryButton;

    Button doneButton;

    SessionApi sessionService;

    long userId;

    private long sessionId;

    /**
     * Set once checkStatus reaches a final status; onResume uses it to hide the progress circle
     * instead of showing it.
     */
    private boolean activated;
    /**
     * Counts status lookups, failed or successful, since the last reset; checkStatus stops at 5.
     */
    private volatile int retryCount;
    private ActivationSuccessListener successListener = new ActivationSuccessListener();

    /**
     * getContext() must be non-null, so this only works while the fragment is attached.
     */
    private void broadcastBackEnabled(boolean enabled) {
        Intent intent = new Intent("BUY_VIRTUAL_TOKENS_TOGGLE_BACK");
        intent.putExtra("backEnabled", enabled);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    void pauseProgress() {
        progressCircle.hide();
    }

    void showProcessingState() {
        secondaryButton.setVisibility(View.GONE);
        doneButton.setText(R.string.done);
        tryAgainButton.setText(R.string.try_again);
        statusText.setText(R.string.processing_payment);
        fab.setImageResource(R.drawable.ic_process);
        startSession();
    }

    public void startProgress() {
        // Does nothing when detached; otherwise the listener's end callback runs showSuccess after
        // the final animation.
        if (!isAdded()) return;
        progressCircle.attachListener(successListener);
        progressCircle.beginFinalAnimation();
    }

    void resetToProcessing() {
        broadcastBackEnabled(false);
        // Reset so a retry gets five fresh lookups and onResume shows the progress circle again.
        retryCount = 0;
        activated = false;
        progressCircle.show();

        fab.setImageResource(R.drawable.ic_process);
        statusText.setText(R.string.processing_payment);

        secondaryButton.setVisibility(View.GONE);
        tryAgainButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);

        startSession();
    }

    void finishActivity() {
        getActivity().finish();
    }

    void resetProgress() {
        progressCircle.show();
    }

    void showSuccess() {
        // A null statusText means the views are gone, so nothing is shown.
        if (statusText == null) return;
        // Sets RESULT_OK as the hosting activity's result.
        getActivity().setResult(Activity.RESULT_OK);
        broadcastBackEnabled(true);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.virtual_changer_activation_success);
        progressCircle.hide();
        doneButton.setVisibility(View.VISIBLE);
    }

    void startSession() {
        try {
            // Any exception here, including from a null session, ends in the start-session error
            // without polling.
            final Session session = sessionService.findSessionByKey(userId, "CHANGER_TOPUP");
            sessionId = session.getId();
            checkStatus();
        } catch (Exception e) {
            Log.e(TAG, "Error starting session: ", e);

            showError(R.string.failed_to_start_session);
        }
    }

    void retry() {
        resetToProcessing();
    }

    void showError(int resId) {
        if (statusText == null) return;
        broadcastBackEnabled(true);
        fab.setImageResource(R.drawable.ic_fail);
        statusText.setText(resId);
        statusText.setVisibility(View.VISIBLE);
        progressCircle.hide();
        tryAgainButton.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!activated) {
            resetProgress();
        } else {
            pauseProgress();
        }
    }

    void checkStatus() {
        // retryCount counts every lookup, so four PENDING results and one thrown lookup reach 5
        // and end in this error.
        if (retryCount >= 5) {
            showError(R.string.failed_to_start_session);
            return;
        }

        Session session;
        // A lookup that throws retries immediately and is counted toward the limit.
        try {
            session = sessionService.findSession(userId, sessionId);
        } catch (Exception e) {
            Log.e(TAG, "checkStatus: ", e);

            retryCount++;
            // Retries at once by recursion, with no delay between attempts.
            checkStatus();
            return;
        }

        retryCount++;

        Log.e(TAG, "checkStatus: " + session.getStatus());

        switch (session.getStatus()) {
            case OK:
                activated = true;
                startProgress();
                break;
            // PENDING polls again at once, also by recursion with no delay.
            case PENDING:
                checkStatus();
                break;
            case CHANGER_R2W_NOT_SELECTED:
                activated = true;
                Log.e(TAG, "Not selected");
                showError(R.string.virtual_changer_not_selected_error);
                break;
            // Any other status ends the flow with the generic session error.
            default:
                activated = true;
                Log.e(TAG, "Default error " + session.getStatus());
                showError(R.string.failed_to_start_session);
                break;
        }
    }

    /**
     * startProgress attaches it to the progress circle, and it shows the success state once the
     * final animation ends.
     */
    class ActivationSuccessListener implements FABProgressListener {

        @Override
        public void onFABProgressAnimationEnd() {
            showSuccess();
        }

    }

}
