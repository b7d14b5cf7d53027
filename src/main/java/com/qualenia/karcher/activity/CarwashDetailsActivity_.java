/*
 * Fills the inherited helper, API-client and intent-extra fields of CarwashDetailsActivity during
 * onCreate, inflates the details layout, and then binds views and starts the first loads when the
 * layout reports it is ready. Control runs onCreate, then injectDependencies, then init_ (extras,
 * clients, setupServices queued in the background), then super.onCreate, then setContentView, then
 * onViewChanged. Every posted task reads and writes the superclass fields assigned here. The
 * nested IntentBuilder writes the same three extra keys that readExtras reads, so a key renamed in
 * one place must change in both.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.CompanyApiClient;
import com.qualenia.karcher.api.NewsApiImpl;
import com.qualenia.karcher.api.ReviewApiClient;
import com.qualenia.karcher.api.WashFacilityApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.model.NewsPage;
import com.qualenia.karcher.model.News;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.rest.dto.WashFacilityDetails;
import com.qualenia.karcher.service.LocationService;
import com.qualenia.karcher.util.ContextBinding;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires dependencies, intent extras and views into CarwashDetailsActivity. Each overridden hook
 * posts a task to the main thread or a background executor, and that task ends in the matching
 * super method.
 */
public final class CarwashDetailsActivity_ extends CarwashDetailsActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance only. It is the current notifier only while onCreate injects
     * dependencies, and every setContentView overload fires it so onViewChanged runs after each
     * inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the one it replaced;
        // registerOnViewChangedListener in injectDependencies adds this activity to whichever
        // notifier is current, so injection must sit between the two replaceNotifier calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the helpers, clients and extras are already set when the
        // superclass onCreate executes.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier so listeners registered later by other components do not
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which fires onViewChanged; every view field
        // stays null until this line.
        setContentView(R.layout.activity_carwash_details);
    }

    /**
     * All three overloads notify, so replacing the layout by any route binds every view field
     * again and re-runs the loading calls at the end of onViewChanged.
     */
    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Registration comes first so that it lands on the notifier onCreate installed; the helpers
     * are then created with this activity as their Context.
     */
    private void injectDependencies(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        listener = MainThreadErrorHandler.create(this);
        mapLauncher = ContextBinding.create(this);
        locationTracker = LocationService.getInstance(this);
        dialogs = DialogPresenter.create(this);
        init_(savedInstanceState_);
    }

    /**
     * Extras are read before the clients are built, and setupServices is called only after every
     * client field is set; its override queues the work on BackgroundExecutor, so init_ returns at
     * once.
     */
    private void init_(Bundle savedInstanceState) {
        readExtras();
        facilityRepository = new WashFacilityApiClient(this);
        ratingService = new ReviewApiClient(this);
        newsService = new NewsApiImpl(this);
        followService = new CompanyApiClient(this);
        setupServices();
    }

    /**
     * Each field is overwritten only when its key is present; null extras or a missing key keep
     * the current value. For example, an intent carrying only "distance" = 2.5 sets distance to
     * 2.5 and leaves facility and location as they were.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("distance")) {
                distance = bundle.getDouble("distance");
            }
            if (bundle.containsKey("facility")) {
                // setFacility wraps the facility with Parceler, so it is unwrapped back to a
                // WashFacility here; the location is a platform Parcelable and is read as it is.
                facility = org.parceler.Parcels.unwrap(bundle.getParcelable("facility"));
            }
            if (bundle.containsKey("myLocation")) {
                location = bundle.getParcelable("myLocation");
            }
        }
    }

    /**
     * Lets the notifier find views through HasViews; findViewById returns null for ids absent from
     * the current layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A cast throws ClassCastException if a layout id points to a different widget type. A
        // missing id leaves its field null, and only the three clickable views below are
        // null-checked.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        contentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.frame);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        subtitleText = (TextView) hasViews.internalFindViewById(R.id.servicesTitle);
        servicesContainer = (LinearLayout) hasViews.internalFindViewById(R.id.servicesContainer);
        infoTitle = (TextView) hasViews.internalFindViewById(R.id.campaignsTitle);
        campaignsContainer = (LinearLayout) hasViews.internalFindViewById(R.id.progressContainer);
        newsTitle = (TextView) hasViews.internalFindViewById(R.id.newsTitle);
        newsCard = (CardView) hasViews.internalFindViewById(R.id.newsCard);
        newsContainer = (LinearLayout) hasViews.internalFindViewById(R.id.newsContainer);
        addressContainer = (LinearLayout) hasViews.internalFindViewById(R.id.infoList);
        nameText = (TextView) hasViews.internalFindViewById(R.id.washFacilityName);
        companyText = (TextView) hasViews.internalFindViewById(R.id.companyName);
        infoText = (TextView) hasViews.internalFindViewById(R.id.description);
        logoImage = (ImageView) hasViews.internalFindViewById(R.id.coverImage);
        favoriteIcon = (ImageView) hasViews.internalFindViewById(R.id.favoriteIcon);
        averageRatingBar = (RatingBar) hasViews.internalFindViewById(R.id.ratingBarIndicator);
        userRatingBar = (RatingBar) hasViews.internalFindViewById(R.id.ratingBarActive);
        averageRatingText = (TextView) hasViews.internalFindViewById(R.id.rating);
        ratingLabel = (TextView) hasViews.internalFindViewById(R.id.currentRatingText);
        reviewsText = (TextView) hasViews.internalFindViewById(R.id.reviews);
        View view_navigate = hasViews.internalFindViewById(R.id.navigate);
        View view_useServices = hasViews.internalFindViewById(R.id.useServices);
        // A listener is attached only when its view exists, so a layout that lacks one of these
        // ids still binds without error.
        if (favoriteIcon != null) {
            favoriteIcon.setOnClickListener(new CarwashDetailsFavoriteClickListener(this));
        }
        if (view_navigate != null) {
            view_navigate.setOnClickListener(new CarwashDetailsLocationClickListener(this));
        }
        if (view_useServices != null) {
            view_useServices.setOnClickListener(new CarwashDetailsPulsatorClickListener(this));
        }
        // These run after all fields are bound. showNames is posted to the main thread and
        // loadFacility to the background executor, so both return before their work is done;
        // setupRatingBar, loadFacilityImage and setupToolbar are not overridden here and run
        // inline.
        setupRatingBar();
        loadFacilityImage();
        showNames();
        loadFacility();
        setupToolbar();
    }

    /**
     * Callers chain setDistance, setFacility and setMyLocation on the returned builder and then
     * start it; the extras are stored under the keys readExtras expects.
     */
    public static CarwashDetailsActivity_.IntentBuilder intentBuilder(Context context) {
        return new CarwashDetailsActivity_.IntentBuilder(context);
    }

    /**
     * Reading the extras again lets a new intent update distance, facility and location, but
     * nothing here binds views again or restarts a load.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readExtras();
    }

    /**
     * Hooks that change views post to the main thread through UiThreadExecutor, so callers on a
     * background thread may use them. showEmptyCampaigns, hideProgress and enableFavoriteButton
     * post a lambda that calls the static accessor directly.
     */
    @Override
    void showEmptyNews() {
        UiThreadExecutor.runTask("", new CarwashDetailsShowEmptyNewsRunnable(this), 0L);
    }

    @Override
    void showEmptyCampaigns() {
        UiThreadExecutor.runTask("", () -> callSuperShowEmptyCampaigns(this), 0L);
    }

    /**
     * Loading and sending hooks queue a task on BackgroundExecutor and return at once. The
     * superclass body then runs off the main thread, and Android allows view changes only on the
     * main thread, so those changes belong in the UI-posting hooks.
     */
    @Override
    void loadNews() {
        BackgroundExecutor.execute(new CarwashDetailsLoadNewsTask(this, "", 0L, ""));
    }

    @Override
    void submitRating(double rating) {
        // The rating is a primitive handed to the task when submitRating is called, so later moves
        // of the rating bar do not change the value that is sent.
        BackgroundExecutor.execute(new CarwashDetailsSubmitRatingTask(this, "", 0L, "", rating));
    }

    @Override
    void showRating(double average, double userRating, int reviewCount) {
        UiThreadExecutor.runTask("", new CarwashDetailsShowRatingRunnable(this, average, userRating, reviewCount), 0L);
    }

    @Override
    void showNews(NewsPage<News> page) {
        UiThreadExecutor.runTask("", new CarwashDetailsShowNewsRunnable(this, page), 0L);
    }

    @Override
    void showDetails(WashFacilityDetails details) {
        UiThreadExecutor.runTask("", new CarwashDetailsShowDetailsRunnable(this, details), 0L);
    }

    @Override
    void showCampaigns(WashFacilityDetails details) {
        UiThreadExecutor.runTask("", new CarwashDetailsShowCampaignsRunnable(this, details), 0L);
    }

    @Override
    void showServices(WashFacilityDetails details) {
        UiThreadExecutor.runTask("", new CarwashDetailsShowServicesRunnable(this, details), 0L);
    }

    @Override
    void showMessage(int messageRes) {
        UiThreadExecutor.runTask("", new CarwashDetailsShowMessageRunnable(this, messageRes), 0L);
    }

    @Override
    void showError(int messageRes) {
        UiThreadExecutor.runTask("", new CarwashDetailsShowErrorRunnable(this, messageRes), 0L);
    }

    @Override
    void showNames() {
        UiThreadExecutor.runTask("", new CarwashDetailsShowNamesRunnable(this), 0L);
    }

    @Override
    void showProgress() {
        UiThreadExecutor.runTask("", new CarwashDetailsShowProgressRunnable(this), 0L);
    }

    @Override
    void hideProgress() {
        UiThreadExecutor.runTask("", () -> callSuperHideProgress(this), 0L);
    }

    @Override
    void sendFavorite() {
        BackgroundExecutor.execute(new CarwashDetailsSendFavoriteTask(this, "", 0L, ""));
    }

    @Override
    void enableFavoriteButton() {
        UiThreadExecutor.runTask("", () -> callSuperEnableFavoriteButton(this), 0L);
    }

    @Override
    void loadCampaigns() {
        BackgroundExecutor.execute(new CarwashDetailsLoadCampaignsTask(this, "", 0L, ""));
    }

    @Override
    void setupServices() {
        BackgroundExecutor.execute(new CarwashDetailsSetupServicesTask(this, "", 0L, ""));
    }

    @Override
    void loadFacility() {
        BackgroundExecutor.execute(new CarwashDetailsLoadFacilityTask(this, "", 0L, ""));
    }

    @Override
    void updateFavoriteIcon() {
        UiThreadExecutor.runTask("", new CarwashDetailsUpdateFavoriteIconRunnable(this), 0L);
    }

    // Accessors through which the posted tasks reach the superclass implementations.
    static void callSuperShowProgress(CarwashDetailsActivity_ activity) {
        activity.superShowProgress();
    }

    static void callSuperSubmitRating(CarwashDetailsActivity_ activity, double rating) {
        activity.superSubmitRating(rating);
    }

    static void callSuperShowRating(CarwashDetailsActivity_ activity, double average, double userRating, int reviewCount) {
        activity.superShowRating(average, userRating, reviewCount);
    }

    static void callSuperShowError(CarwashDetailsActivity_ activity, int messageRes) {
        activity.superShowError(messageRes);
    }

    static void callSuperShowNews(CarwashDetailsActivity_ activity, NewsPage page) {
        activity.superShowNews(page);
    }

    static void callSuperShowDetails(CarwashDetailsActivity_ activity, WashFacilityDetails details) {
        activity.superShowDetails(details);
    }

    static void callSuperSetupServices(CarwashDetailsActivity_ activity) {
        activity.superSetupServices();
    }

    static void callSuperShowMessage(CarwashDetailsActivity_ activity, int messageRes) {
        activity.superShowMessage(messageRes);
    }

    static void callSuperShowServices(CarwashDetailsActivity_ activity, WashFacilityDetails details) {
        activity.superShowServices(details);
    }

    static void callSuperLoadFacility(CarwashDetailsActivity_ activity) {
        activity.superLoadFacility();
    }

    static void callSuperShowCampaigns(CarwashDetailsActivity_ activity, WashFacilityDetails details) {
        activity.superShowCampaigns(details);
    }

    static void callSuperLoadNews(CarwashDetailsActivity_ activity) {
        activity.superLoadNews();
    }

    static void callSuperLoadCampaigns(CarwashDetailsActivity_ activity) {
        activity.superLoadCampaigns();
    }

    static void callSuperSendFavorite(CarwashDetailsActivity_ activity) {
        activity.superSendFavorite();
    }

    static void callSuperHideProgress(CarwashDetailsActivity_ activity) {
        activity.superHideProgress();
    }

    static void callSuperShowNames(CarwashDetailsActivity_ activity) {
        activity.superShowNames();
    }

    static void callSuperEnableFavoriteButton(CarwashDetailsActivity_ activity) {
        activity.superEnableFavoriteButton();
    }

    static void callSuperShowEmptyCampaigns(CarwashDetailsActivity_ activity) {
        activity.superShowEmptyCampaigns();
    }

    static void callSuperShowEmptyNews(CarwashDetailsActivity_ activity) {
        activity.superShowEmptyNews();
    }

    static void callSuperUpdateFavoriteIcon(CarwashDetailsActivity_ activity) {
        activity.superUpdateFavoriteIcon();
    }

    /**
     * The self-type parameter lets the inherited builder methods return IntentBuilder, so setters
     * and start calls can be chained.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<CarwashDetailsActivity_.IntentBuilder> {

        private Fragment fragment;

        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CarwashDetailsActivity_.class);
        }

        public IntentBuilder setDistance(double distance) {
            super.extra("distance", distance);
            return this;
        }

        public IntentBuilder setMyLocation(android.location.Location myLocation) {
            super.extra("myLocation", myLocation);
            return this;
        }

        /**
         * Wrapped with Parceler so the WashFacility travels as a Parcelable; readExtras unwraps it
         * under the same "facility" key.
         */
        public IntentBuilder setFacility(WashFacility facility) {
            super.extra("facility", org.parceler.Parcels.wrap(facility));
            return this;
        }

        /**
         * Chooses the launcher in this order: support fragment, then framework fragment, then an
         * Activity context, so the result goes back to the most specific caller. With a plain
         * Context no result can come back, so startActivity is used and requestCode is dropped;
         * for example, a builder made with an Application context ignores requestCode 5. Only the
         * last three paths pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            androidx.fragment.app.Fragment supportFragment = this.supportFragment;
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                Fragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

    /**
     * Each superX runs the CarwashDetailsActivity body and skips this class's override; calling
     * the hook itself would post the task again and never reach the real work. They are private,
     * so tasks outside this class reach them through the static callSuper accessors.
     */
    private void superShowProgress() {
        super.showProgress();
    }

    private void superSubmitRating(double rating) {
        super.submitRating(rating);
    }

    private void superShowRating(double average, double userRating, int reviewCount) {
        super.showRating(average, userRating, reviewCount);
    }

    private void superShowError(int messageRes) {
        super.showError(messageRes);
    }

    private void superShowNews(NewsPage page) {
        super.showNews(page);
    }

    private void superShowDetails(WashFacilityDetails details) {
        super.showDetails(details);
    }

    private void superSetupServices() {
        super.setupServices();
    }

    private void superShowMessage(int messageRes) {
        super.showMessage(messageRes);
    }

    private void superShowServices(WashFacilityDetails details) {
        super.showServices(details);
    }

    private void superLoadFacility() {
        super.loadFacility();
    }

    private void superShowCampaigns(WashFacilityDetails details) {
        super.showCampaigns(details);
    }

    private void superLoadNews() {
        super.loadNews();
    }

    private void superLoadCampaigns() {
        super.loadCampaigns();
    }

    private void superSendFavorite() {
        super.sendFavorite();
    }

    private void superEnableFavoriteButton() {
        super.enableFavoriteButton();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superShowNames() {
        super.showNames();
    }

    private void superShowEmptyCampaigns() {
        super.showEmptyCampaigns();
    }

    private void superShowEmptyNews() {
        super.showEmptyNews();
    }

    private void superUpdateFavoriteIcon() {
        super.updateFavoriteIcon();
    }
}
