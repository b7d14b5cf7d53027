/*
 * Concrete SubscribeFormFragment that connects a subscription form to its collaborators and to the
 * AndroidAnnotations view-binding runtime. During onCreate it makes its own binder the current
 * notifier, registers itself on it, reads the user type from the arguments, and builds the store,
 * dialog presenter, account manager and API client. After the view is created, the binder calls
 * onViewChanged, which looks up the form fields and attaches the click and focus listeners.
 * subscribe is moved to a background task, and showToast and sendSubscribeComplete are posted to
 * the UI thread. The static callSuper methods and private super-calls give the base
 * implementations a path that does not pass back through these overrides.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.UserApiClient;
import com.qualenia.karcher.api.net.UserPresenterImpl;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.AccountDetails;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubscribeFragment extends SubscribeFormFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    /**
     * Set only between onCreateView and onDestroyView; internalFindViewById returns null outside
     * that window.
     */
    private View rootView;

    private void setAccountType() {
        Bundle args = getArguments();
        // A missing bundle or a missing key leaves accountType unchanged. The value is written
        // under this key by Builder.userType.
        if (args != null && args.containsKey("userType")) {
            this.accountType = args.getInt("userType");
        }
    }

    // Accessors used by the task classes to reach the superclass implementations.
    static void callSuperSendSubscribeComplete(SubscribeFragment fragment) {
        // Goes through the private super-call so the base method runs. Calling
        // fragment.sendSubscribeComplete() here would reach the override, which only posts another
        // task.
        fragment.superSendSubscribeComplete();
    }

    static void callSuperShowToast(SubscribeFragment fragment, int stringRes) {
        fragment.superShowToast(stringRes);
    }

    static void callSuperSubscribe(SubscribeFragment fragment, AccountDetails accountDetails) {
        fragment.superSubscribe(accountDetails);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Bundle savedInstanceState) {
        this.languageProvider = new UserStore(getActivity());
        // Registers on whatever notifier is current; onCreate has just made that the binder. As a
        // result, this fragment receives onViewChanged when binder.notifyViewChanged runs in
        // onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setAccountType();
        // Each collaborator is built from getActivity(), so initialize depends on the fragment
        // being attached when onCreate runs.
        this.settings = DialogPresenter.create(getActivity());
        this.accountManager = UserPresenterImpl.create(getActivity());
        this.subscriptionService = new UserApiClient(getActivity());
    }

    @Override
    void subscribe(AccountDetails accountDetails) {
        // Runs the request off the UI thread with an empty id and serial and no delay. The task,
        // not this method, reaches the base subscribe.
        BackgroundExecutor.execute(new DtoRequestTask(this, "", 0L, "", accountDetails));
    }

    @Override
    void showToast(int stringRes) {
        // Posted to the UI thread with no delay, so showToast can be called from any thread.
        UiThreadExecutor.runTask("", new CheckTokenTask(this, stringRes), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored only after super.onCreate, so listener registration
        // both in initialize and in the base onCreate goes to this fragment's binder.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.binder);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view. Only when it returns null is fragment_subscribe
        // inflated, and then it is not attached to the container because the fragment manager adds
        // it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_subscribe, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the destroyed view hierarchy be released; onViewChanged
        // sets them again for the next view.
        this.rootView = null;
        this.companyNameInput = null;
        this.vatNumberInput = null;
        this.registrationNumberInput = null;
        this.streetInput = null;
        this.cityInput = null;
        this.firstNameInput = null;
        this.emailInput = null;
        this.lastNameInput = null;
        this.confirmEmailInput = null;
        this.postalCodeInput = null;
        this.businessFieldsWrapper = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the current layout yields null, so each listener below is attached
        // only when its view was found.
        this.companyNameInput = (TextInputEditText) hasViews.internalFindViewById(R.id.business_name);
        this.vatNumberInput = (TextInputEditText) hasViews.internalFindViewById(R.id.vat_reg_number);
        this.registrationNumberInput = (TextInputEditText) hasViews.internalFindViewById(R.id.reg_number);
        this.streetInput = (TextInputEditText) hasViews.internalFindViewById(R.id.street_1);
        this.cityInput = (TextInputEditText) hasViews.internalFindViewById(R.id.street_2);
        this.firstNameInput = (TextInputEditText) hasViews.internalFindViewById(R.id.city);
        this.emailInput = (TextInputEditText) hasViews.internalFindViewById(R.id.state);
        this.lastNameInput = (TextInputEditText) hasViews.internalFindViewById(R.id.country);
        this.confirmEmailInput = (TextInputEditText) hasViews.internalFindViewById(R.id.phone_number);
        this.postalCodeInput = (TextInputEditText) hasViews.internalFindViewById(R.id.post_code);
        this.businessFieldsWrapper = (LinearLayout) hasViews.internalFindViewById(R.id.business_wrapper);
        // The submit button is not kept in a field; only its click listener is set.
        View view_submit = hasViews.internalFindViewById(R.id.submit);
        if (view_submit != null) {
            view_submit.setOnClickListener(new ActionClickListener(this));
        }
        if (this.companyNameInput != null) {
            this.companyNameInput.setOnFocusChangeListener(new FocusChangeListener2(this));
        }
        if (this.vatNumberInput != null) {
            this.vatNumberInput.setOnFocusChangeListener(new FocusChangeListener3(this));
        }
        if (this.registrationNumberInput != null) {
            this.registrationNumberInput.setOnFocusChangeListener(new FocusListenerA(this));
        }
        if (this.streetInput != null) {
            this.streetInput.setOnFocusChangeListener(new FocusListenerB(this));
        }
        if (this.firstNameInput != null) {
            this.firstNameInput.setOnFocusChangeListener(new FocusListenerC(this));
        }
        if (this.emailInput != null) {
            this.emailInput.setOnFocusChangeListener(new FocusListenerD(this));
        }
        if (this.lastNameInput != null) {
            this.lastNameInput.setOnFocusChangeListener(new FieldFocusListener(this));
        }
        if (this.confirmEmailInput != null) {
            this.confirmEmailInput.setOnFocusChangeListener(new InputFocusListener(this));
        }
        if (this.postalCodeInput != null) {
            this.postalCodeInput.setOnFocusChangeListener(new FocusChangeListener(this));
        }
        // Runs after every field is rebound, so it works with views from the current layout rather
        // than an earlier one.
        updateBusinessVisibility();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the binder once the base setup is done.
        this.binder.notifyViewChanged(this);
    }

    @Override
    void sendSubscribeComplete() {
        // Posted to the UI thread with no delay; the base implementation runs inside that task.
        UiThreadExecutor.runTask("", new SubscribeDelayedTask(this), 0L);
    }

    /**
     * Arguments collected here become the fragment's arguments in build, where setAccountType
     * reads them during onCreate.
     */
    public static class Builder extends FragmentBuilder<SubscribeFragment.Builder, SubscribeFormFragment> {
        public SubscribeFormFragment build() {
            SubscribeFragment fragment = new SubscribeFragment();
            fragment.setArguments(this.args);
            return fragment;
        }

        public SubscribeFragment.Builder userType(int userType) {
            // Stored under "userType", the key that setAccountType looks for.
            this.args.putInt("userType", userType);
            return this;
        }
    }

    /**
     * These private super-calls let the static accessors reach the base methods. Going through the
     * overrides above would only schedule another task.
     */
    private void superSendSubscribeComplete() {
        super.sendSubscribeComplete();
    }

    private void superShowToast(int stringRes) {
        super.showToast(stringRes);
    }

    private void superSubscribe(AccountDetails accountDetails) {
        super.subscribe(accountDetails);
    }
}
