/*
 * Concrete help screen that supplies the user store, layout and view wiring for HelpBaseFragment.
 * onCreate creates the store and registers for view callbacks while its own notifier is installed.
 * onCreateView provides fragment_help. onViewCreated then triggers onViewChanged, which binds the
 * contact container and version text, hooks the terms view to showTerms and calls showVersion.
 * onDestroyView drops the view references.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualenia.karcher.R;
import com.qualenia.karcher.net.UserStore;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpFragment extends HelpBaseFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public static HelpFragment.Builder builder() {
        return new HelpFragment.Builder();
    }

    private void initServices(Bundle savedInstanceState) {
        // The store exists before super.onCreate, and therefore before any terms tap can build the
        // URL from it.
        userStore = new UserStore(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, before onCreateView or after onDestroyView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the registration in initServices attach this fragment to viewBinder; the earlier
        // notifier is restored once onCreate is done.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept; fragment_help is inflated only when none is
        // returned.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_help, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed hierarchy is not held; showVersion must not
        // run again until onViewChanged rebinds them.
        rootView = null;
        contactContainer = null;
        versionText = null;

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contactContainer = hasViews.internalFindViewById(R.id.contactContainer);
        versionText = hasViews.internalFindViewById(R.id.version);

        View view2 = hasViews.internalFindViewById(R.id.terms);
        // The terms click handler is attached only when the layout contains a terms view.
        if (view2 != null) {
            view2.setOnClickListener(new TermsClickListener2(this));
        }
        // Runs after binding, because showVersion writes into versionText and contactContainer.
        showVersion();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the superclass has handled the new view.
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Builds a HelpFragment with the arguments collected by the inherited FragmentBuilder,
     * returned as HelpBaseFragment.
     */
    public static class Builder extends FragmentBuilder<HelpFragment.Builder, HelpBaseFragment> {
        public HelpBaseFragment build() {
            HelpFragment fragment = new HelpFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
