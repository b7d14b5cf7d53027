/*
 * First wash step for a facility and balance passed in through the fragment arguments. onCreate
 * injects those arguments and builds the dialog, balance, adapter and API helpers before the base
 * onCreate runs. onViewCreated fires viewHelper, which binds the balance views and the add-tokens
 * button, then sets up the recycler. UI-changing overrides queue the base implementation on the
 * main thread. loadBalance and refreshWashFacility run the base work on BackgroundExecutor and
 * pass any throwable to the default uncaught exception handler. The refresh menu item calls
 * refresh.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.WashBoxAdapterImpl;
import com.qualenia.karcher.api.WashFacilityApiClient;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;
import com.qualenia.karcher.util.CachedBalanceService;
import com.qualenia.karcher.util.DialogPresenter;
import com.qualenia.karcher.view.SingleTokenBalance;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class WashStep1Fragment extends WashFacilityFragment implements HasViews, OnViewChangedListener {
	private View rootView;
	/**
	 * Made current while onCreate runs, so the static registration in setupComponents attaches
	 * this fragment to it; onViewCreated fires it.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	/**
	 * Reads the two Parcels-wrapped values that WashStep1Builder stores under the same keys. A
	 * missing bundle or key leaves that field untouched.
	 */
	private void injectArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			if (arguments.containsKey("washFacility")) {
				facility = (WashFacility) Parcels.unwrap(arguments.getParcelable("washFacility"));
			}
			if (arguments.containsKey("balance")) {
				balance = (CompleteBalanceDto) Parcels.unwrap(arguments.getParcelable("balance"));
			}
		}
	}

	public static WashStep1Builder builder() {
		return new WashStep1Builder();
	}

	/**
	 * Runs before super.onCreate, so base-class code sees the injected arguments and helpers.
	 * setHasOptionsMenu makes the host call onCreateOptionsMenu.
	 */
	private void setupComponents(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		injectArguments();
		dialogHelper = DialogPresenter.create(getActivity());
		balanceProvider = CachedBalanceService.create(getActivity());
		commonBoxAdapter = WashBoxAdapterImpl.create(getActivity());
		washFacilityApi = new WashFacilityApiClient(getActivity());
		setHasOptionsMenu(true);
	}

	@Override
	void setContainerVisibility(final int visibility) {
		// The visibility value is captured in ShowPaymentErrorRunnable and applied later on the
		// main thread, so this returns before the view changes.
		UiThreadExecutor.runTask("", new ShowPaymentErrorRunnable(this, visibility), 0L);
	}

	@Override
	void updateBalanceUi() {
		UiThreadExecutor.runTask("", new ReloadDataRunnable2(this), 0L);
	}

	/**
	 * Static entry points that let runnables in the package call the base versions, which the
	 * overrides here route through UiThreadExecutor.
	 */
	static void callSuperSetContainerVisibility(WashStep1Fragment fragment, int visibility) {
		fragment.superSetContainerVisibility(visibility);
	}

	static void callSuperUpdateBalanceUi(WashStep1Fragment fragment) {
		fragment.superUpdateBalanceUi();
	}

	private void superSetContainerVisibility(int visibility) {
		super.setContainerVisibility(visibility);
	}

	private void superUpdateBalanceUi() {
		super.updateBalanceUi();
	}

	@Override
	void loadBalance() {
		// The base loadBalance runs on a background thread. Any throwable is handed to the default
		// uncaught exception handler instead of leaving execute.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					WashStep1Fragment.super.loadBalance();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void refreshWashFacility() {
		// Same pattern as loadBalance: base work on a background thread, throwables passed to the
		// default handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					WashStep1Fragment.super.refreshWashFacility();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void setFacility(final WashFacility facility) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				// WashStep1Fragment.super reaches the WashFacilityFragment method. A bare super
				// inside the anonymous Runnable would mean Object, and facility is final so the
				// Runnable can capture it.
				WashStep1Fragment.super.setFacility(facility);
			}
		}, 0L);
	}

	@Override
	void showError(final int message) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				WashStep1Fragment.super.showError(message);
			}
		}, 0L);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Yields null rather than throwing when no view exists yet or it was destroyed.
		return this.rootView == null ? null : this.rootView.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// viewHelper is current only during this onCreate. The previous notifier is restored at
		// the end so the global notifier is unchanged afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		setupComponents(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Adds the refresh item handled in onOptionsItemSelected, then lets the base class add its
		// own items.
		inflater.inflate(R.menu.refresh_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view from the base class takes priority; fragment_wash_step1 is inflated only when the
		// base returns null.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_wash_step1, container, false);
		}
		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		// View references are dropped after the base call so the fragment does not hold the
		// destroyed hierarchy; onViewChanged sets them again for a new view.
		super.onDestroyView();
		this.rootView = null;
		this.balanceContainer = null;
		this.recyclerView = null;
		this.tokenBalanceView = null;
		this.r2wBalanceView = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the refresh item is consumed here. Any other item goes to the base class, and its
		// result is returned.
		if (item.getItemId() == R.id.refresh) {
			refresh();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reached from onViewCreated through viewHelper. A view absent from the layout stays null and
	 * gets no listener, and setupRecyclerView runs after binding either way.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		this.balanceContainer = (LinearLayout) hasViews.internalFindViewById(R.id.overlay);
		this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.boxRecycler);
		this.tokenBalanceView = (SingleTokenBalance) hasViews.internalFindViewById(R.id.companyBalance);
		this.r2wBalanceView = (SingleTokenBalance) hasViews.internalFindViewById(R.id.r2wBalance);
		View addTokensButton = hasViews.internalFindViewById(R.id.addTokensBtn);
		if (addTokensButton != null) {
			addTokensButton.setOnClickListener(new RetryClickListener3(this));
		}
		setupRecyclerView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires viewHelper, which calls onViewChanged because setupComponents registered this
		// fragment during onCreate.
		this.viewHelper.notifyViewChanged((HasViews) this);
	}

	/**
	 * build returns this subclass carrying the collected args. Each setter stores its value
	 * Parcels-wrapped under the key that injectArguments reads.
	 */
	public static class WashStep1Builder extends FragmentBuilder<WashStep1Builder, WashFacilityFragment> {
		@Override
		public WashFacilityFragment build() {
			WashStep1Fragment fragment = new WashStep1Fragment();
			fragment.setArguments(this.args);
			return fragment;
		}

		/**
		 * Calling a setter twice keeps only the last value, because the same key is overwritten.
		 */
		public WashStep1Builder washFacility(WashFacility washFacility) {
			this.args.putParcelable("washFacility", Parcels.wrap(washFacility));
			return this;
		}

		public WashStep1Builder balance(CompleteBalanceDto balance) {
			this.args.putParcelable("balance", Parcels.wrap(balance));
			return this;
		}
	}

}
