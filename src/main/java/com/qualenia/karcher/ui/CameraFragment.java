/*
 * Extends ScannerFragment so the instance listens for two local broadcast actions, "Restart
 * camera" and "Pause camera", from onCreate until onDestroy. onCreate fills both filters and
 * registers one receiver per filter with LocalBroadcastManager. onDestroy unregisters the same two
 * receiver instances, so the receiver and filter fields are shared between the two calls. The view
 * comes from the superclass and is kept only between onCreateView and onDestroyView, which is the
 * window in which internalFindViewById can find children.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CameraFragment extends ScannerFragment implements HasViews {
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    private final IntentFilter pauseFilter = new IntentFilter();
    private final BroadcastReceiver pauseReceiver = new ReloadReceiver(this);
    private View rootView;
    private final IntentFilter restartFilter = new IntentFilter();
    private final BroadcastReceiver restartReceiver = new RefreshReceiver2(this);

    public static class Builder extends FragmentBuilder<Builder, ScannerFragment> {
        public ScannerFragment build() {
            CameraFragment fragment = new CameraFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    /**
     * Must run before the registerReceiver calls in onCreate, which register the receivers with
     * these filters as they are at that moment.
     */
    private void configureFilters(Bundle savedInstanceState) {
        this.restartFilter.addAction("Restart camera");
        this.pauseFilter.addAction("Pause camera");
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // rootView is null before onCreateView and after onDestroyView, so lookups outside that
        // window return null instead of throwing.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes binder the current notifier while this fragment is created, so any view-change
        // listener registered during creation attaches to this fragment's binder. The previous
        // notifier is restored at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.binder);
        configureFilters(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The receivers stay registered for the fragment's whole life, not only while its view
        // exists. Both here and in onDestroy the LocalBroadcastManager is taken from
        // getActivity().
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.restartReceiver, this.restartFilter);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.pauseReceiver, this.pauseFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the same receiver instances that onCreate registered, before the base
        // teardown runs.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.restartReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.pauseReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference so the destroyed view is not held and later lookups return
        // null.
        this.rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup so listeners on binder see a finished view and can reach its
        // children through internalFindViewById.
        this.binder.notifyViewChanged(this);
    }
}
