/*
 * Binds the first-name and last-name inputs and two buttons for NameEntryFragment, then calls
 * bindActivity. onCreate registers with this fragment's own notifier and creates the
 * DialogPresenter, and onViewCreated fires onViewChanged once rootView exists. The alreadyUser
 * button leads to showFirstStep and the nextStep button to submit. onDestroyView clears the input
 * fields.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualenia.karcher.R;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * First step of the registration.
 */
public final class RegisterStep1Fragment extends NameEntryFragment
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private View rootView;

  public static RegisterStep1Fragment.Builder builder() {
    return new RegisterStep1Fragment.Builder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    firstNameInput = hasViews.internalFindViewById(R.id.firstName);
    lastNameInput = hasViews.internalFindViewById(R.id.lastName);

    View alreadyUserButton = hasViews.internalFindViewById(R.id.alreadyUser);
    View nextStepButton = hasViews.internalFindViewById(R.id.nextStep);
    if (alreadyUserButton != null) {
      alreadyUserButton.setOnClickListener(new AlreadyUserClickListener(this));
    }
    if (nextStepButton != null) {
      nextStepButton.setOnClickListener(new NextStepClickListener(this));
    }

    // Called after the inputs are bound, whether or not the buttons were found.
    bindActivity();
  }

  private void initialize(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate runs, so the base onCreate already has messages.
    messages = DialogPresenter.create(getActivity());
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    View view = rootView;
    // rootView is null before the view is created and after it is destroyed, so the lookups in
    // onViewChanged must tolerate null.
    if (view == null) {
      return null;
    }
    return view.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The registration in initialize goes to viewHelper only during this window. The previous
    // notifier is put back afterwards.
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Used only when the base class returns no view.
      rootView = inflater.inflate(R.layout.fragment_register_step1, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    firstNameInput = null;
    lastNameInput = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs onViewChanged now that rootView can answer lookups.
    viewHelper.notifyViewChanged(this);
  }

  /**
   * Builds a new {@link RegisterStep1Fragment}.
   */
  public static class Builder extends FragmentBuilder<RegisterStep1Fragment.Builder, NameEntryFragment> {

    /**
     * This builder adds no arguments of its own.
     */
    public NameEntryFragment build() {
      NameEntryFragment fragment_ = new RegisterStep1Fragment();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
