/*
 * Concrete second registration step that gives RegisterFormFragment its inputs, its next button
 * and its error dialog helper. onCreate briefly installs its own OnViewChangedNotifier so that
 * injectViews can register this fragment and create errorNotifier, and then restores the previous
 * notifier. After onCreateView sets rootView, onViewCreated fires onViewChanged. That method finds
 * the three inputs, wires the next button to submitForm and finally calls setupListeners.
 * onDestroyView drops rootView and the inputs.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualenia.karcher.R;
import com.qualenia.karcher.util.DialogPresenter;
import com.qualenia.karcher.view.Input;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * A simple fragment subclass.
 * Use the {@link #builder()} factory method to
 * create an instance of this fragment.
 */
public final class RegisterStep2Fragment extends RegisterFormFragment implements HasViews,
    OnViewChangedListener {
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private View rootView;

  public RegisterStep2Fragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
    // errorNotifier is created here, before super.onCreate, so it exists before any validation can
    // show a dialog.
    injectViews(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Falls back to the step-two layout when the superclass supplies no view.
      rootView = inflater.inflate(R.layout.fragment_register_step2, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    // The inputs are cleared along with the view. onPause, which saves them, comes before
    // onDestroyView in the fragment lifecycle, so saving still sees them.
    this.email = null;
    this.password = null;
    this.confirmPassword = null;
  }

  @Override
  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so onViewChanged only finds views
    // in the current hierarchy.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.email = (Input) hasViews.internalFindViewById(R.id.email);
    this.password = (Input) hasViews.internalFindViewById(R.id.password);
    this.confirmPassword = (Input) hasViews.internalFindViewById(R.id.confirmPassword);
    final View nextStep = hasViews.internalFindViewById(R.id.nextStep);
    if (nextStep != null) {
      nextStep.setOnClickListener(new RegisterNextClickListener(this));
    }
    // Must follow the lookups, because setupListeners attaches its listener to confirmPassword and
    // captures the activity that saveFields and restoreFields need later.
    setupListeners();
  }

  private void injectViews(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    this.errorNotifier = DialogPresenter.create(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewInjector.notifyViewChanged((HasViews) this);
  }

  /**
   * Get the builder for this fragment.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Declared to build a RegisterFormFragment, but it always creates a RegisterStep2Fragment
   * carrying the builder's arguments.
   */
  public static class Builder extends FragmentBuilder<Builder, RegisterFormFragment> {
    @Override
    public RegisterFormFragment build() {
      RegisterStep2Fragment fragment = new RegisterStep2Fragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
