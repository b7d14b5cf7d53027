package com.qualenia.karcher.api.net;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.LoginRegisterActivity_;
import com.qualenia.karcher.rest.dto.UserRole;
import com.qualenia.karcher.util.DialogHelper;

import java.io.IOException;

/**
 * Shows feedback for a rest client error, then rethrows it, except for 401 and for 403 with the
 * terms role, which return normally.
 */
public class ErrorHandler
  implements g.a.b.a.a.b_2
{
  private static final String TAG = "e";
  protected Context context;
  protected UserPresenter userManager;
  protected DialogHelper dialog;

  private void deleteFirebaseToken()
  {
    try
    {
      FirebaseInstanceId.c().a();
    }
    catch (IOException e)
    {
      Log.e(TAG, "deleteFirebaseToken: ", e);
      // A failed token delete only shows a toast; the caller's logout steps still run.
      showToast(R.string.unknown_error);
    }
  }
  
  void redirectToLogin()
  {
    showToast(R.string.accept_new_terms);
    this.userManager.clear();
    g.a.a.a.e_2 intentBuilder = LoginRegisterActivity_.intent(this.context).shouldGoToLogin(true);
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
    intentBuilder.a(335544320);
    ((LoginRegisterActivity_.IntentBuilder_) intentBuilder).start();
  }
  
  void showToast(int message)
  {
    // With no context the toast is silently skipped.
    if (this.context != null) {
      Toast.makeText(this.context, message, 0).show();
    }
  }
  
  @Override
  public void a(g.b.b.c_2 exception)
  {
    // Status errors are handled by code; all other exceptions by their class.
    if ((exception instanceof g.b.e.a.f_2))
    {
      g.b.e.a.f_2 httpException = (g.b.e.a.f_2)exception;
      g.b.c.j statusCode = httpException.b();
      switch (statusCode)
      {
      // Logs the user out and returns without rethrowing, so the calling client returns null.
      case UNAUTHORIZED: 
      {
        this.userManager.clear();
        deleteFirebaseToken();
        // Unlike redirectToLogin, no toast and no shouldGoToLogin flag.
        g.a.a.a.e_2 intentBuilder = LoginRegisterActivity_.intent(this.context);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intentBuilder.a(335544320);
        ((LoginRegisterActivity_.IntentBuilder_) intentBuilder).start();
        return;
      }
      case BAD_REQUEST: 
        handleBadRequest(httpException);
        break;
      case FORBIDDEN: 
        // A 403 without this role falls through to the rethrow with no message shown.
        if (this.userManager.hasRole(UserRole.ACCEPT_TERMS_AND_CONDITIONS))
        {
          Log.d(TAG, "Clearing user store and redirecting to login.");
          deleteFirebaseToken();
          redirectToLogin();
          return;
        }
        break;
      case SERVICE_UNAVAILABLE: 
        showServiceUnavailable(exception);
        break;
      default:
        Log.e(TAG, "handleError - HttpStatusCodeException: unexpected response status code " + statusCode + " ---> " + 
          httpException.a());
        showToast(R.string.retrieve_data_error);
      }
    }
    else if ((exception instanceof g.b.c.b.g_2))
    {
      Log.d(TAG, "onRestClientExceptionThrown - HttpMessageNotReadableException: " + 
        exception.getMessage());
      showToast(R.string.retrieve_data_error);
    }
    else if ((exception instanceof g.b.e.a.h_2))
    {
      showConnectionError(exception);
    }
    else
    {
      Log.e(TAG, "onRestClientExceptionThrown - ResourceAccessException: " + 
        exception.getMessage());
      showToast(R.string.unknown_error);
    }
    // Reached by every case that did not return above.
    throw exception;
  }
  
  protected void handleBadRequest(g.b.e.a.f_2 exception)
  {
    Log.e(TAG, "handleError: bad request ---> " + exception.a());
    showToast(R.string.retrieve_data_error);
  }
  
  protected void showConnectionError(g.b.b.c_2 exception)
  {
    Log.i(TAG, "connectionError: connection error");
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
  
  void showServiceUnavailable(g.b.b.c_2 exception)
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
