/*
 * Binds the account form views and moves profile work between threads on top of ProfileFragment.
 * onCreate swaps in this fragment's OnViewChangedNotifier while init registers the fragment and
 * wires the error handler and UserApiClient. onViewCreated then fires onViewChanged, which binds
 * the inputs and buttons, attaches click listeners and starts loadProfile. loadProfile and
 * submitProfile run the base methods on a background thread through task objects, while
 * showProfile and showUpdateSuccess post runnables to the main thread. Each scheduled object
 * reaches its base implementation through a static callSuper bridge and a private super wrapper.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.UserApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.rest.dto.ProfileDto;
import com.qualenia.karcher.rest.dto.ProfileUpdateDto;
import com.qualenia.karcher.view.EditTextWithIcon;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountDetailsFragment extends ProfileFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    /**
     * Private notifier that init registers into; onViewCreated notifies it so that onViewChanged
     * runs once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    // Static bridges so the scheduled tasks can run the base implementations.
    static void callSuperShowUpdateSuccess(AccountDetailsFragment fragment) {
        fragment.superShowUpdateSuccess();
    }

    static void callSuperShowProfile(AccountDetailsFragment fragment, ProfileDto profileDto) {
        fragment.superShowProfile(profileDto);
    }

    static void callSuperSubmitProfile(AccountDetailsFragment fragment, ProfileUpdateDto profileDto) {
        fragment.superSubmitProfile(profileDto);
    }

    static void callSuperLoadProfile(AccountDetailsFragment fragment) {
        fragment.superLoadProfile();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs before super.onCreate. attachErrorHandler comes after profileRepository is assigned.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        errorHandler = MainThreadErrorHandler.create(getActivity());
        profileRepository = new UserApiClient(getActivity());
        attachErrorHandler();
    }

    @Override
    void loadProfile() {
        // Returns at once; the base loadProfile runs on a BackgroundExecutor thread through
        // FetchAccountTask, with an empty id and tag and no delay.
        BackgroundExecutor.execute(new FetchAccountTask(this, "", 0L, ""));
    }

    @Override
    void showProfile(ProfileDto profileDto) {
        // Posts ProfileUpdateRunnable, carrying the DTO, to the main thread with zero delay, so
        // this call returns before any UI work happens.
        UiThreadExecutor.runTask("", new ProfileUpdateRunnable(this, profileDto), 0L);
    }

    @Override
    void submitProfile(ProfileUpdateDto profileDto) {
        // The same DTO instance is handed to SaveAccountTask, which runs the base submitProfile on
        // a background thread.
        BackgroundExecutor.execute(new SaveAccountTask(this, "", 0L, "", profileDto));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks each button.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier first makes the registerOnViewChangedListener call
        // in init target it; the previous notifier is put back afterwards so that other components
        // keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; fragment_account_details is inflated only when super
        // returns null, and it is not attached to container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_account_details, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references after the base teardown keeps the fragment from holding the
        // destroyed hierarchy; internalFindViewById then returns null.
        contentView = null;
        firstNameInput = null;
        lastNameInput = null;
        emailInput = null;
        submitButton = null;
        editButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id that is missing from the layout leaves its field null.
        firstNameInput = (EditTextWithIcon) hasViews.internalFindViewById(R.id.firstName);
        lastNameInput = (EditTextWithIcon) hasViews.internalFindViewById(R.id.lastName);
        emailInput = (EditTextWithIcon) hasViews.internalFindViewById(R.id.email);
        this.submitButton = (Button) hasViews.internalFindViewById(R.id.save);
        this.editButton = (Button) hasViews.internalFindViewById(R.id.cancel);
        Button submitButton = this.submitButton;
        if (submitButton != null) {
            submitButton.setOnClickListener(new SaveClickListener(this));
        }
        Button editButton = this.editButton;
        if (editButton != null) {
            editButton.setOnClickListener(new BackClickListener2(this));
        }
        // The profile load starts only after the inputs are bound, and again each time the view is
        // recreated.
        loadProfile();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the base onViewCreated has run.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    void showUpdateSuccess() {
        // Posts RefreshRunnable to the main thread with zero delay.
        UiThreadExecutor.runTask("", new RefreshRunnable(this), 0L);
    }

    public static class Builder extends FragmentBuilder<Builder, ProfileFragment> {
        public ProfileFragment build() {
            AccountDetailsFragment fragment = new AccountDetailsFragment();
            // args is the Bundle collected by FragmentBuilder; the fragment is returned typed as
            // ProfileFragment.
            fragment.setArguments(args);
            return fragment;
        }
    }

    private void superShowUpdateSuccess() {
        // These private wrappers let the static bridges reach the base methods, which the
        // overrides above replace with scheduling.
        super.showUpdateSuccess();
    }

    private void superShowProfile(ProfileDto profileDto) {
        super.showProfile(profileDto);
    }

    private void superSubmitProfile(ProfileUpdateDto profileDto) {
        super.submitProfile(profileDto);
    }

    private void superLoadProfile() {
        super.loadProfile();
    }
}
