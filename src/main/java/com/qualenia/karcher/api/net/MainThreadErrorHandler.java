/*
 * Error handler for REST calls made off the main thread, built from the given context with its own
 * user presenter and dialog presenter. It overrides the four UI hooks of ErrorHandler so toasts,
 * dialogs and the login redirect run on the main thread, while clearing the user and deleting the
 * Firebase token still run on the calling thread.
 */
package com.qualenia.karcher.api.net;

import android.content.Context;

import com.qualenia.karcher.util.DialogPresenter;
import org.androidannotations.api.UiThreadExecutor;
import org.springframework.core.NestedRuntimeException;

/**
 * Each UI step posts the parent's code as a Runnable with zero delay; the parent's onRestClientExceptionThrown still
 * rethrows without waiting for that work.
 */
public final class MainThreadErrorHandler
  extends ErrorHandler
{
  private Context appContext;
  
  private MainThreadErrorHandler(Context appContext)
  {
    this.appContext = appContext;
    init();
  }
  
  public static MainThreadErrorHandler create(Context context)
  {
    return new MainThreadErrorHandler(context);
  }
  
  private void init()
  {
    this.userManager = UserPresenterImpl.create(this.appContext);
    this.dialog = DialogPresenter.create(this.appContext);
    // context is the same object as appContext, so the parent's null checks pass whenever a
    // context was given.
    this.context = this.appContext;
  }
  
  @Override
  void redirectToLogin()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MainThreadErrorHandler.super.redirectToLogin();
      }
    }, 0L);
  }
  
  @Override
  void showToast(final int message)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MainThreadErrorHandler.super.showToast(message);
      }
    }, 0L);
  }
  
  @Override
  protected void showConnectionError(final NestedRuntimeException exception)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MainThreadErrorHandler.super.showConnectionError(exception);
      }
    }, 0L);
  }
  
  @Override
  void showServiceUnavailable(final NestedRuntimeException exception)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MainThreadErrorHandler.super.showServiceUnavailable(exception);
      }
    }, 0L);
  }
}
