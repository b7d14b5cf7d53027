/*
 * Fragment that shows the landing layout, attaches a click listener to each of its two buttons,
 * and then captures the activity. During onCreate it swaps in its own OnViewChangedNotifier so
 * that injectViews registers this fragment as the view-change listener, and then it restores the
 * previous notifier. onCreateView keeps the superclass view or inflates the landing layout.
 * onViewCreated then fires the notifier, which calls onViewChanged, and onViewChanged finds views
 * through internalFindViewById on rootView. The static Builder creates instances that carry the
 * builder's arguments.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualenia.karcher.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * A simple fragment subclass.
 * Use the {@link #builder()} factory method to
 * create an instance of this fragment.
 */
public final class LandingFragment extends LoginRegisterFragment
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private View rootView;

  public LandingFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installing viewInjector first makes the registration inside injectViews land on this
    // fragment's notifier. Restoring previousNotifier afterwards puts back whatever notifier was
    // current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
    injectViews(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // The superclass supplied no view, so the landing layout is inflated without attaching it to
      // the container, because the fragment framework attaches the returned view itself.
      rootView = inflater.inflate(R.layout.fragment_landing, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so that internalFindViewById returns null once the view is gone, instead of
    // searching a destroyed hierarchy.
    this.rootView = null;
  }

  @Override
  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  public <T extends View> T internalFindViewById(int id) {
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    final View v_getStarted = hasViews.internalFindViewById(R.id.getStarted);
    // The login view gets FirstOptionClickListener and getStarted gets SecondOptionClickListener.
    // Either view may be missing from the layout, which is why each one is null-checked.
    final View v_option2 = hasViews.internalFindViewById(R.id.login);
    if (v_getStarted != null) {
      v_getStarted.setOnClickListener(new SecondOptionClickListener(this));
    }
    if (v_option2 != null) {
      v_option2.setOnClickListener(new FirstOptionClickListener(this));
    }
    // captureActivity runs after both click listeners are attached.
    captureActivity();
  }

  private void injectViews(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged only now that rootView is set, so the lookups there find the inflated
    // views.
    viewInjector.notifyViewChanged((HasViews) this);
  }

  /**
   * Get the builder for this fragment.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends FragmentBuilder<Builder, LoginRegisterFragment> {
    @Override
    public LoginRegisterFragment build() {
      LandingFragment fragment = new LandingFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
