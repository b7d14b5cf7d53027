/*
 * Hooks AndroidAnnotations view injection into BaseActivity. During onCreate this activity's own
 * OnViewChangedNotifier is installed, so listeners that register while the superclass creates the
 * activity attach to it, and the previous notifier is put back afterwards. Each setContentView
 * variant notifies those listeners once the content is in place, and they find views through
 * internalFindViewById.
 */
package com.qualenia.karcher.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity_ extends BaseActivity implements HasViews {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Empty: the saved-state bundle is accepted here but nothing is read from it.
     */
    private void initFromBundle(Bundle bundle) {
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier currentViewNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        initFromBundle(bundle);
        super.onCreate(bundle);
        // Restoring the previous notifier keeps the swap limited to this activity's creation.
        OnViewChangedNotifier.replaceNotifier(currentViewNotifier);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Notified only after super has set the content, so listeners can find the new views.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged(this);
    }
}
