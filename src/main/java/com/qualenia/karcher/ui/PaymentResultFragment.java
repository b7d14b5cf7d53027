/*
 * Binds a payment outcome to the result views and reports the user's next step as app-local
 * broadcasts. displayResult stores the Notification2 and marks it ready. The animation-end
 * callback and onResume both render it through showResult, so showResult relies on displayResult
 * having run first. broadcastOutcome and the retry helpers answer with ON_RETRY_ACTION or
 * ON_CONTINUE_ACTION, depending on hasFailed.
 */
package com.qualenia.karcher.ui;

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
import com.qualenia.karcher.activity.BuyTokensActivity;
import com.qualenia.karcher.model.notification.BuyTokensNotification;
import com.qualenia.karcher.model.notification.Notification2;
import com.qualenia.karcher.model.notification.WashNotification;

/**
 * Shows the outcome of a payment as a Notification2. On success the result is held back until the
 * progress animation ends (FabAnimationListener) or the fragment resumes; a failure is shown at
 * once.
 */
public class PaymentResultFragment extends Fragment {
  private static final String TAG = "PaymentResultFragment";
  FABProgressCircle progressCircle;
  Button selectServiceButton;
  Button secondaryButton;
  Button primaryButton;
  TextView transactionText;
  TextView bankAuthText;
  LinearLayout cardInfoWrapper;
  TextView cardInfoText;
  FloatingActionButton actionFab;
  TextView descriptionText;
  TextView titleText;
  /**
   * Set when the final animation ends, or when onResume renders a result that is already ready.
   */
  private boolean animationDone;
  /**
   * Set at the start of each showResult call, before the view check; read through isResultShown.
   */
  private boolean resultShown;
  /**
   * True once displayResult has stored a result; onResume reads it to choose between showing the
   * spinner and rendering the result.
   */
  private boolean resultReady;
  private Notification2 result;
  FabAnimationListener animationListener = new FabAnimationListener();

  /**
   * Sends ON_RETRY_ACTION through the app-local LocalBroadcastManager, the same intent that
   * broadcastRetry sends.
   */
  void sendRetry() {
    Intent intent = new Intent("ON_RETRY_ACTION");
    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
  }

  public boolean isResultShown() {
    return resultShown;
  }

  void showFailure() {
    actionFab.setImageResource(R.drawable.ic_fail);
    progressCircle.hide();
  }

  void showProgress() {
    Log.d(TAG, "showProgress: showing ....");
    progressCircle.show();
  }

  /**
   * Reads title, description and button text from the stored result, so result must be set before
   * this runs. It returns early, drawing nothing, when the views are not bound yet.
   */
  public void showResult() {
    resultShown = true;
    if (descriptionText == null || titleText == null || primaryButton == null) {
      return;
    }
    if (progressCircle != null) {
      progressCircle.hide();
    }
    descriptionText.setText(result.generateDescription());
    titleText.setText(result.generateTitle());
    primaryButton.setText(result.generateButtonText());
    primaryButton.setVisibility(View.VISIBLE);
    // Only wash results get the secondary button. On a wash result the select-service button's
    // visibility follows hasFailed, and a failed result gives that button new text and a retry
    // listener.
    if (result instanceof WashNotification) {
      selectServiceButton.setVisibility(result.hasFailed() ? View.GONE: View.VISIBLE);
      setupSecondaryButton();
      if (result.hasFailed()) {
        selectServiceButton.setText(R.string.select_another_service);
        selectServiceButton.setOnClickListener(new RetryClickListener(this));
      }
    }
    // The card, bank authorization and transaction texts appear only for a successful result that
    // carries card info.
    if (!result.hasFailed()) {
      if (result.hasCardInfo()) {
        cardInfoWrapper.setVisibility(View.VISIBLE);
        cardInfoText.setText(result.generateCardInfo());
        bankAuthText.setText(result.generateBankAuth());
        transactionText.setText(result.generateTransactionNumber());
      }
      primaryButton.setOnClickListener(new CancelClickListener(this));
      actionFab.hide();
    } else {
      showFailure();
    }
    primaryButton.setOnClickListener(new RefreshClickListener(this));
  }

  private void setupSecondaryButton() {
    secondaryButton.setVisibility(View.VISIBLE);
    secondaryButton.setOnClickListener(new HomeClickListener(this));
  }

  final void broadcastContinue() {
    Intent intent = new Intent("ON_CONTINUE_ACTION");
    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
  }

  private void broadcastRetry() {
    Intent intent = new Intent("ON_RETRY_ACTION");
    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
  }

  /**
   * Maps the outcome to a broadcast: a failed result sends ON_RETRY_ACTION and any other result
   * sends ON_CONTINUE_ACTION. result must already be set.
   */
  public void broadcastOutcome() {
    if (result.hasFailed()) {
      broadcastRetry();
    } else {
      broadcastContinue();
    }
  }

  void onConfirmationReceived(BuyTokensNotification notification) {
    if (!isAdded()) {
      Log.d(TAG, "confirmationReceived: fragment !added returning ... ");
      return;
    }
    // The activity cast runs before displayResult. If the host is not a BuyTokensActivity, the
    // exception skips displayResult and the result is never displayed.
    try {
      ((BuyTokensActivity) getActivity()).resultShown = true;
      displayResult(notification);
    } catch (ClassCastException castException) {
      castException.printStackTrace();
    }
  }

  public void displayResult(Notification2 result) {
    if (!isAdded()) {
      Log.e(TAG, "initShowingResult: Processing fragment isnt added !");
      return;
    }
    this.result = result;
    resultReady = true;
    // A success starts the circle's final animation and waits for FabAnimationListener to render
    // the result. A failure renders at once.
    if (!result.hasFailed()) {
      progressCircle.attachListener(animationListener);
      progressCircle.beginFinalAnimation();
    } else {
      showResult();
    }
  }

  void showProcessing() {
    if (!isAdded()) {
      Log.e(TAG, "init: Processing fragment isnt added !");
      return;
    }
    descriptionText.setText(R.string.processing_payment);
    actionFab.setImageResource(R.drawable.ic_process);
  }

  @Override public void onResume() {
    super.onResume();
    if (!isAdded()) {
      Log.e(TAG, "onResume: Processing fragment isnt added !");
      return;
    }
    // Before any result arrives, resuming shows the spinner. With a result ready, it skips the
    // animation and sets the success icon first. For a failed result, showResult then replaces
    // that icon with ic_fail through showFailure.
    if (!resultReady) {
      showProgress();
    } else {
      Log.d(TAG, "onResume: beginning final animation on resume ..");
      animationDone = true;
      actionFab.setImageResource(R.drawable.ic_success);
      progressCircle.hide();
      showResult();
    }
  }

  /**
   * Renders the stored result when the progress circle's final animation ends. displayResult
   * attaches this listener only after storing the result.
   */
  class FabAnimationListener implements FABProgressListener {
    @Override public void onFABProgressAnimationEnd() {
      Log.d(TAG, "onFABProgressAnimationEnd: progress bar animation callback ..");
      animationDone = true;
      showResult();
    }
  }
}
