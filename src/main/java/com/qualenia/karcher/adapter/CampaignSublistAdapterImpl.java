/*
 * Concrete CampaignSublistAdapter built through create(context). It fills the inherited context,
 * dialogs and service fields, then spreads the unfollow flow across threads. The prompt is shown
 * on the UI thread, the delete request runs on a background thread, and the row removal that
 * follows is posted back to the UI thread.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;

import com.qualenia.karcher.api.CompanyApiImpl;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class CampaignSublistAdapterImpl extends CampaignSublistAdapter {

    private Context context2;

    private CampaignSublistAdapterImpl(Context context) {
        super();
        context2 = context;
        init();
    }

    public static CampaignSublistAdapterImpl create(Context context) {
        return new CampaignSublistAdapterImpl(context);
    }

    /**
     * Must run in the constructor, because the base class reads these three fields without null
     * checks.
     */
    private void init() {
        dialogs = DialogPresenter.create(context2);
        context = context2;
        service = new CompanyApiImpl(context2);
    }

    // Shows the dialog on the UI thread
    @Override
    void showUnfollowDialog(final int position, final String company) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                CampaignSublistAdapterImpl.super.showUnfollowDialog(position, company);
            }

        }, 0l);
    }

    // Calls the service in the background
    @Override
    void unfollow(final long id, final int position) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {

            public void execute() {
                try {
                    CampaignSublistAdapterImpl.super.unfollow(id, position);
                } catch (Throwable _e_) {
                    // Anything thrown in the background task goes to the default
                    // uncaught-exception handler instead of being lost with the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e_);
                }
            }

        });
    }

    // Updates the list on the UI thread
    @Override
    void removeItem(final int position) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                CampaignSublistAdapterImpl.super.removeItem(position);
            }

        }, 0l);
    }

}
