/*
 * Concrete changer-list fragment that takes its wash facility from its arguments, creates its
 * adapter and services, binds the recycler and toolbar, and then fills the list through setupList.
 * The facility travels as a Parceler-wrapped argument under washFacility, written by the Builder
 * and read in readArguments. View binding uses a notifier swap: onCreate makes viewState current
 * while the listener is registered, and onViewCreated fires onViewChanged, which binds the views
 * and builds the list.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.WashBoxAdapterImpl;
import com.qualenia.karcher.api.SessionRestClient;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class VirtualChangerFragment extends ChangerListFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    public VirtualChangerFragment() {
    }

    /**
     * Without the washFacility argument, facility stays null, yet setupList reads its name and
     * changers.
     */
    private void readArguments() {
        Bundle arguments = this.getArguments();
        if(arguments != null && arguments.containsKey("washFacility")) {
            this.facility = (WashFacility)Parcels.unwrap(arguments.getParcelable("washFacility"));
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Arguments are read before the adapter and services are created; all of this happens during
     * onCreate, before any view exists.
     */
    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        this.readArguments();
        this.adapter = WashBoxAdapterImpl.create(this.getActivity());
        this.settings = DialogPresenter.create(this.getActivity());
        this.changerService = new SessionRestClient(this.getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in initDependencies lands on viewState because viewState is
        // current here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewState);
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            // fragment_virtual_changer is inflated only when the superclass supplies no view.
            this.rootView = inflater.inflate(R.layout.fragment_virtual_changer, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Dropped with the view; onViewChanged binds them again for the next view.
        this.recyclerView = null;
        this.toolbar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.boxRecycler);
        this.toolbar = (Toolbar)hasViews.internalFindViewById(R.id.toolbar);
        // setupList uses recyclerView and toolbar, so it runs only after both are bound.
        this.setupList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewState.notifyViewChanged((HasViews)this);
    }

    /**
     * Callers should use setFacility, because the fragment reads its facility from the argument
     * that setter writes.
     */
    public static class Builder extends FragmentBuilder<Builder, ChangerListFragment> {
        public Builder() {
        }

        public ChangerListFragment build() {
            VirtualChangerFragment fragment = new VirtualChangerFragment();
            fragment.setArguments(this.args);
            return fragment;
        }

        public Builder setFacility(WashFacility facility) {
            this.args.putParcelable("washFacility", Parcels.wrap(facility));
            return this;
        }
    }
}
