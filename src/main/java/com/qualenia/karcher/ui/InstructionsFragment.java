/*
 * Binds the instructions screen's views onto FacilityFragment fields and moves three base
 * behaviours onto executors: showWelcome and showTokens are posted to the UI thread, and
 * loadBalance runs in the background. In onCreate the fragment registers with its own notifier,
 * reads its wash facility and creates the balance helper. Once the view exists, onViewCreated
 * fires onViewChanged, which looks up views, attaches click listeners and calls setupViews. The
 * callSuper* statics reach the base implementations directly, and onDestroyView drops every view
 * reference.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.util.CachedBalanceService;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstructionsFragment extends FacilityFragment
    implements HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier. onCreate installs it so the registration in initialize lands here, and
   * notifyViewChanged then reaches only this fragment.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  private View rootView;

  public static InstructionsFragment.Builder builder() {
    return new InstructionsFragment.Builder();
  }

  // Entry points for the task classes to run the superclass implementations.
  static void callSuperShowWelcome(InstructionsFragment fragment) {
    fragment.superShowWelcome();
  }

  static void callSuperShowTokens(InstructionsFragment fragment, int tokens) {
    fragment.superShowTokens(tokens);
  }

  static void callSuperLoadBalance(InstructionsFragment fragment) {
    fragment.superLoadBalance();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null when no view exists, so these fields can stay null.
    titleView = hasViews.internalFindViewById(R.id.title);
    balanceView = hasViews.internalFindViewById(R.id.tokenAmount);
    actionButton = hasViews.internalFindViewById(R.id.goToChanger);

    // selectService goes to the first step and goToChanger opens the virtual changer. Either one
    // is skipped when absent.
    View presenterRequest = hasViews.internalFindViewById(R.id.selectService);
    if (presenterRequest != null) {
      presenterRequest.setOnClickListener(new PresenterRetryClickListener(this));
    }
    Button exitLink = actionButton;
    if (exitLink != null) {
      exitLink.setOnClickListener(new PresenterCloseClickListener(this));
    }

    // Runs last so it sees the fields and listeners set up above.
    setupViews();
  }

  /**
   * A missing bundle or key leaves facility unchanged. The key must match the one
   * Builder.withWashFacility writes.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if(args.containsKey("washFacility")) {
        facility = org.parceler.Parcels.unwrap(args.getParcelable("washFacility"));
      }
    }
  }

  private void initialize(Bundle savedInstanceState) {
    // Registers with whichever notifier is current; onCreate swaps in viewHelper before calling
    // this.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
    balanceHelper = CachedBalanceService.create(getActivity());
  }

  @Override
  void showWelcome() {
    UiThreadExecutor.runTask("", new SkipToHandleShownRunnable(this), 0L);
  }

  @Override
  void loadBalance() {
    BackgroundExecutor.execute(new ShowHandleTask(this, "", 0L, ""));
  }

  @Override
  void showTokens(int tokens) {
    UiThreadExecutor.runTask("", new UnlockHandleRunnable(this, tokens), 0L);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, which is why onViewChanged checks
    // its lookups for null.
    View view = rootView;
    if (view == null) {
      return null;
    }
    return view.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this fragment's notifier for initialize and the base onCreate, then restores the
    // previous one so that later registrations go elsewhere.
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
    // Runs before super.onCreate, so facility and balanceHelper are already set when the base
    // onCreate runs.
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    // Inflates fragment_instructions only when the base class supplies no view.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_instructions, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the view references so the destroyed hierarchy is not held by this fragment.
    rootView = null;
    titleView = null;
    balanceView = null;
    actionButton = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged on this fragment now that rootView is set.
    viewHelper.notifyViewChanged(this);
  }

  /**
   * Builds a new {@link InstructionsFragment} with its arguments.
   */
  public static class Builder extends FragmentBuilder<InstructionsFragment.Builder, FacilityFragment> {

    public FacilityFragment build() {
      // The arguments collected by the with* methods become the fragment's arguments.
      FacilityFragment fragment_ = new InstructionsFragment();
      fragment_.setArguments(args);
      return fragment_;
    }

    public InstructionsFragment.Builder withWashFacility(WashFacility facility) {
      // Wrapped with Parceler under the key that readArguments unwraps.
      args.putParcelable("washFacility", org.parceler.Parcels.wrap(facility));
      return this;
    }
  }

  /**
   * Calls the base method directly. Going through the showWelcome override would only post another
   * task, and the same holds for the other super* methods.
   */
  private void superShowWelcome() {
    super.showWelcome();
  }

  private void superShowTokens(int tokens) {
    super.showTokens(tokens);
  }

  private void superLoadBalance() {
    super.loadBalance();
  }
}
