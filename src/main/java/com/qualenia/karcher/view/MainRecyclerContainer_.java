/*
 * Binds the card container to its layout. Construction creates the card adapter and registers for
 * view binding. The first onFinishInflate inflates the layout, locates the list, empty panel,
 * message text and retry button, and then configures the list. Because the adapter is created
 * before any view exists, both the list and its adapter are ready by the time onViewChanged calls
 * setUpRecycler.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.WasherCardAdapterImpl;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainRecyclerContainer_
    extends MainRecyclerContainer
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean alreadyInflated = false;

    public MainRecyclerContainer_(Context context) {
        super(context);
        initComponents();
    }

    public MainRecyclerContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponents();
    }

    public MainRecyclerContainer_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initComponents();
    }

    public MainRecyclerContainer_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponents();
    }

    private void initComponents() {
        // Registration and adapter creation both happen while this view's notifier is current. The
        // previous notifier is restored afterwards, so other views are unaffected.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = WasherCardAdapterImpl.create(getContext());

        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onFinishInflate() {
        // Inflating only once keeps repeated onFinishInflate calls from duplicating the children.
        if (!alreadyInflated) {
            alreadyInflated = true;
            LinearLayout.inflate(getContext(), R.layout.main_recycler_container, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
        emptyView = ((LinearLayout) hasViews.internalFindViewById(R.id.emptyRecyclerView));
        messageView = ((TextView) hasViews.internalFindViewById(R.id.message));
        View view_tryAgain = hasViews.internalFindViewById(R.id.tryAgain);
        // The retry button is optional in the layout; if it is absent, no click listener is
        // attached.
        if (view_tryAgain!= null) {
            view_tryAgain.setOnClickListener(new ContainerClickListener(this));
        }
        // Runs last because it uses recyclerView, which is assigned just above, and the adapter
        // set during construction.
        setUpRecycler();
    }

}
