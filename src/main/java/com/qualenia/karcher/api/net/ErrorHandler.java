/*
 * Turns failed REST calls into user feedback and session cleanup. onRestClientExceptionThrown
 * dispatches on the exception type and, for HTTP errors, on the status: 401 logs the user out and
 * opens login, 403 does the same only for accounts that must accept new terms, and other cases
 * show a toast or dialog. It rethrows in every case except those two logouts, so callers still see
 * the failure. Context, user presenter and dialog are filled by subclasses, and the UI methods are
 * hooks a subclass can override.
 */
package com.qualenia.karcher.api.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.LoginRegisterActivity_;
import com.qualenia.karcher.rest.dto.UserRole;
import com.qualenia.karcher.util.DialogHelper;

import java.io.IOException;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;

public class ErrorHandler
  implements RestErrorHandler
{
  private static final String TAG = "ErrorHandler";
  protected Context context;
  protected UserPresenter userManager;
  protected DialogHelper dialog;

  private void deleteFirebaseToken()
  {
    try
    {
      FirebaseInstanceId.getInstance().deleteInstanceId();
    }
    catch (IOException e)
    {
      Log.e(TAG, "deleteFirebaseToken: ", e);
      showToast(R.string.unknown_error);
    }
  }
  
  void redirectToLogin()
  {
    showToast(R.string.accept_new_terms);
    this.userManager.clear();
    IntentBuilder intentBuilder = LoginRegisterActivity_.intentBuilder(this.context).shouldGoToLogin(true);
    // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP removes
    // screens above an existing login screen.
    intentBuilder.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    ((LoginRegisterActivity_.IntentBuilder_) intentBuilder).start();
  }
  
  void showToast(int message)
  {
    // Without a context the message is dropped silently.
    if (this.context != null) {
      Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public void onRestClientExceptionThrown(NestedRuntimeException exception)
  {
    if ((exception instanceof HttpStatusCodeException))
    {
      HttpStatusCodeException httpException = (HttpStatusCodeException)exception;
      HttpStatus statusCode = httpException.getStatusCode();
      // Only these four statuses get special handling; any other HTTP status is logged with its
      // response body and shown as a retrieval error.
      switch (statusCode)
      {
      case UNAUTHORIZED: 
      {
        // The user is cleared and the Firebase token removed before login opens, and the method
        // returns without rethrowing.
        this.userManager.clear();
        deleteFirebaseToken();
        IntentBuilder intentBuilder = LoginRegisterActivity_.intentBuilder(this.context);
        intentBuilder.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((LoginRegisterActivity_.IntentBuilder_) intentBuilder).start();
        return;
      }
      case BAD_REQUEST: 
        handleBadRequest(httpException);
        break;
      case FORBIDDEN: 
        if (this.userManager.hasRole(UserRole.ACCEPT_TERMS_AND_CONDITIONS))
        {
          Log.d(TAG, "Clearing user store and redirecting to login.");
          deleteFirebaseToken();
          redirectToLogin();
          return;
        }
        // A 403 for an account without the terms role is rethrown with no message shown.
        break;
      case SERVICE_UNAVAILABLE: 
        showServiceUnavailable(exception);
        break;
      default:
        Log.e(TAG, "handleError - HttpStatusCodeException: unexpected response status code " + statusCode + " ---> " + 
          httpException.getResponseBodyAsString());
        showToast(R.string.retrieve_data_error);
      }
    }
    else if ((exception instanceof HttpMessageNotReadableException))
    {
      Log.d(TAG, "onRestClientExceptionThrown - HttpMessageNotReadableException: " + 
        exception.getMessage());
      showToast(R.string.retrieve_data_error);
    }
    else if ((exception instanceof ResourceAccessException))
    {
      showConnectionError(exception);
    }
    else
    {
      Log.e(TAG, "onRestClientExceptionThrown - ResourceAccessException: " + 
        exception.getMessage());
      showToast(R.string.unknown_error);
    }
    // Reached in every case but the two logout returns, so the caller's catch still unwinds.
    throw exception;
  }
  
  protected void handleBadRequest(HttpStatusCodeException exception)
  {
    Log.e(TAG, "handleError: bad request ---> " + exception.getResponseBodyAsString());
    showToast(R.string.retrieve_data_error);
  }
  
  protected void showConnectionError(NestedRuntimeException exception)
  {
    Log.i(TAG, "connectionError: connection error");
    // Both the context and the dialog helper must be present; otherwise the error is only logged.
    if ((this.context != null) && 
      (this.dialog != null))
    {
      this.dialog.showOkDialog(R.string.connection_error);
    }
    else
    {
      Log.d(TAG, "connectionError: context or dialog is NULL");
    }
  }
  
  void showServiceUnavailable(NestedRuntimeException exception)
  {
    Log.d(TAG, "serviceUnavailable: ");
    if ((this.context != null) && 
      (this.dialog != null))
    {
      this.dialog.showOkDialog(R.string.service_not_available);
    }
    else
    {
      Log.d(TAG, "connectionError: context or dialog is NULL");
    }
  }
}
