/*
 * Shows one wash facility's details: company and name, loyalty campaigns with a follow button,
 * news, info text, rating bars, service counts and contact rows. loadFacility fetches the details
 * (its own comment says off the UI thread), caches the user's rating, average, review count and
 * favorite flag, then fills every section. Toggling the favorite flips the flag and icon first and
 * reverts both if the request throws. Rating submissions pick create or update from the cached
 * rating and then recompute the average locally, without fetching it again. The review service's
 * error handler turns bad-request bodies into ServerErrorException, whose message selects the
 * reaction in submitRating. Follow and unfollow both end by reloading the whole facility.
 */
package com.qualenia.karcher.activity;

import android.graphics.Rect;
import android.location.Location;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.CompanyApi;
import com.qualenia.karcher.api.NewsApi;
import com.qualenia.karcher.api.ReviewApi;
import com.qualenia.karcher.api.WashFacilityApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.model.ContactType;
import com.qualenia.karcher.model.FacilityService;
import com.qualenia.karcher.model.News;
import com.qualenia.karcher.model.NewsPage;
import com.qualenia.karcher.model.Review;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.rest.dto.LoyaltyCampaign;
import com.qualenia.karcher.rest.dto.WashFacilityDetails;
import com.qualenia.karcher.service.LocationTracker;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.util.NavigationHelper;
import com.qualenia.karcher.view.CampaignHeaderView;
import com.qualenia.karcher.view.CampaignHeaderView_;
import com.qualenia.karcher.view.CampaignView;
import com.qualenia.karcher.view.CampaignView_;
import com.qualenia.karcher.view.ContactItemView;
import com.qualenia.karcher.view.ContactRowView;
import com.qualenia.karcher.view.NewsItemView;
import com.qualenia.karcher.view.WashingServiceIndicatorHeaderView;
import com.qualenia.karcher.view.WashingServiceIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.util.StringUtils;
import org.springframework.web.client.HttpStatusCodeException;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class CarwashDetailsActivity extends BaseActivity {
	static final String TAG = CarwashDetailsActivity.class.getSimpleName();
	/**
	 * Cleared and refilled by each showCampaigns call; the position in this list decides which
	 * campaign view carries the follow button.
	 */
	private final List<LoyaltyCampaign> loyaltyProgress = new ArrayList<>();

	Toolbar toolbar;

	FrameLayout contentContainer;
	ProgressBar progressBar;

	//region Header
	ImageView logoImage;

	TextView companyText;

	TextView nameText;

	TextView subtitleText;

	ImageView favoriteIcon;
	//endregion

	//region Info cards
	LinearLayout campaignsContainer;

	CardView newsCard;
	TextView newsTitle;
	LinearLayout newsContainer;

	TextView infoTitle;
	TextView infoText;

	LinearLayout addressContainer;

	LinearLayout servicesContainer;

	RatingBar averageRatingBar;

	RatingBar userRatingBar;

	TextView averageRatingText;

	TextView ratingLabel;

	TextView reviewsText;
	//endregion

	ReviewApi ratingService;

	NewsApi newsService;

	CompanyApi followService;

	DialogHelper dialogs;

	ErrorHandler listener;

	NavigationHelper mapLauncher;

	WashFacilityApi facilityRepository;

	LocationTracker locationTracker;

	Location location;
	double distance;
	WashFacility facility;

	/**
	 * These four values are cached by loadFacility; submitRating and the average updates read and
	 * change them between reloads.
	 */
	private double userRating;
	private double averageRating;
	private int reviewsCount;
	private boolean favorite;
	/**
	 * Set from the details in showCampaigns before any campaign or header view is built, because
	 * those views are bound with it.
	 */
	boolean following;

	void setupToolbar() {
		toolbar.setTitle(R.string.back);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new CarwashDetailsBackListener(this));
	}

	void loadFacilityImage() {
		// Turns on Picasso's debug indicators, which mark each image by where it was loaded from.
		Picasso.with(this).setIndicatorsEnabled(true);
		RequestCreator request = Picasso.with(this)
				.load("https://api.carwash.example/api/washFacilities/" + facility.getId() + "/image");
		// Shows the bundled logo when the facility image fails to load.
		request.error(R.drawable.ic_logo_with_text);
		request.into(logoImage);
	}

	void setupServices() {
		facilityRepository.setRestErrorHandler(listener);
		// The facility service shares the activity's error handler, while the review service gets
		// its own, so bad-request answers on reviews reach submitRating as ServerErrorException.
		ratingService.setRestErrorHandler(new ReviewErrorHandler());
	}

	void showNames() {
		nameText.setText(facility.getName());
		companyText.setText(facility.getCompany().getName());
	}

	/**
	 * Runs off the UI thread; the views are filled by the show methods, which the subclass posts
	 * to the UI thread. The cached rating fields below are what later rating submissions
	 * calculate from.
	 */
	void loadFacility() {
		showProgress();
		// A blocking network call; every section below is filled from this single response.
		WashFacilityDetails details = facilityRepository.getFacilityDetails(facility.getId());

		userRating = details.getRating();
		averageRating = details.getAverageRating();
		reviewsCount = details.getReviewsCount();
		favorite = details.isFavorite();

		showCampaigns(details);
		showDetails(details);
		updateFavoriteIcon();
		showNews(details.getNews());

		hideProgress();
	}

	void loadCampaigns() {
		// Fetches the full details again just to rebuild the campaign views.
		showCampaigns(facilityRepository.getFacilityDetails(facility.getId()));
	}

	void loadNews() {
		showNews(facilityRepository.getFacilityDetails(facility.getId()).getNews());
	}

	void showEmptyCampaigns() {
		// With no campaigns, a header view alone keeps a follow button on screen.
		CampaignHeaderView header = CampaignHeaderView_.create(this).setFollowed(following);
		campaignsContainer.addView(header);
		bindFollowButton(header.getFollowButton());
	}

	void showCampaigns(WashFacilityDetails details) {
		loyaltyProgress.clear();
		loyaltyProgress.addAll(details.getLoyaltyProgress());
		following = details.isFollowing();
		campaignsContainer.removeAllViews();
		if (loyaltyProgress.isEmpty()) {
			showEmptyCampaigns();
		} else {
			for (int i = 0; i < loyaltyProgress.size(); ++i) {
				LoyaltyCampaign progress = loyaltyProgress.get(i);
				// Only the first campaign gets the follow button, so the list shows one button
				// however many campaigns there are.
				boolean followButton = i == 0;
				try {
					addCampaignView(progress, followButton);
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}
	}

	private void addCampaignView(LoyaltyCampaign progress, boolean addFollowButton) {
		CampaignView campaign = CampaignView_.create(this).bindCampaignState(progress, following);
		campaignsContainer.addView(campaign);
		if (addFollowButton) {
			campaign.showFollowButton();
			bindFollowButton(campaign.getFollowButton());
		}
	}

	private void bindFollowButton(Button followButton) {
		followButton.setOnClickListener(new CarwashDetailsClickListener(this));
	}

	void setupRatingBar() {
		userRatingBar.setEnabled(true);
		userRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		// Posted so the label has been laid out before its hit rect is read; taps inside the
		// label's bounds are then passed to the user rating bar.
		contentContainer.post(() -> {
			Rect rect = new Rect();
			ratingLabel.getHitRect(rect);
			((ViewGroup) userRatingBar.getParent()).setTouchDelegate(new TouchDelegate(rect, userRatingBar));
		});
	}

	void enableFavoriteButton() {
		favoriteIcon.setEnabled(true);
	}

	void enableRating() {
		userRatingBar.setIsIndicator(false);
	}

	void toggleFavorite() {
		favorite = !favorite;
		updateFavoriteIcon();
		// The icon stays disabled until sendFavorite finishes, so a second tap cannot start
		// another request meanwhile.
		favoriteIcon.setEnabled(false);
		sendFavorite();
	}

	void openLocation() {
		mapLauncher.navigateTo(facility.getLocation());
	}

	void sendFavorite() {
		try {
			if (favorite) {
				Log.d(TAG, "favor: about to favor");
				facilityRepository.addFavorite(facility.getId());
			} else {
				Log.d(TAG, "favor: about to disfavor");
				facilityRepository.removeFavorite(facility.getId());
			}
		} catch (Exception e) {
			// Reverts the flag and the icon when the request throws.
			favorite = !favorite;
			updateFavoriteIcon();
		}
		// Runs on success and on failure, so the icon never stays disabled.
		enableFavoriteButton();
	}

	void openPulsator() {
		PulsatorActivity_.intentBuilder(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Location updates run only while the screen is in the foreground; onPause stops them.
		locationTracker.fetchLocation();
	}

	@Override
	protected void onPause() {
		locationTracker.stopLocationUpdates();
		super.onPause();
	}

	void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
	}

	void hideProgress() {
		progressBar.setVisibility(View.GONE);
		contentContainer.setVisibility(View.VISIBLE);
	}

	void submitRating(double rating) {
		try {
			// A cached rating above zero means the user already has a review, so it is updated;
			// zero means none, so one is created.
			if (userRating > 0) {
				ratingService.updateReview(facility.getId(), new Review(rating));
				showMessage(R.string.successfully_updated_rating);
				// onRatingUpdated runs before userRating is overwritten below, so it still
				// subtracts the old rating.
				onRatingUpdated(rating);
			} else {
				ratingService.createReview(facility.getId(), new Review(rating));
				showMessage(R.string.thanks_for_rating);
				onRatingAdded(rating);
			}
			// Recorded only after the request succeeds, so a later call picks the update path.
			userRating = rating;
		} catch (ServerErrorException e) {
			// The message is the trimmed response body from ReviewErrorHandler and is compared
			// against fixed codes.
			switch (e.getMessage()) {
				case "NOT_USED_FACILITY": {
					showError(R.string.rating_error_must_use_facility);
					break;
				}
				case "ALREADY_REVIEWED": {
					// Setting userRating makes the retry take the update branch instead of create.
					userRating = rating;
					submitRating(rating);
					break;
				}
				default: {
					Log.e(TAG, "rate: ", e);
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			// After any error the bars are reset to the last cached values, undoing the rating the
			// user just dragged.
			showRating(userRating, averageRating, reviewsCount);
		}
	}

	private void onRatingAdded(double value) {
		// Adds one vote to the running mean: average 4.0 over 3 reviews plus a 5 gives (12 + 5) /
		// 4 = 4.25, and the pre-increment leaves reviewsCount at 4.
		averageRating = (averageRating * reviewsCount + value) / ++reviewsCount;
		showRating(value, averageRating, reviewsCount);
	}

	private void onRatingUpdated(double value) {
		// Swaps the user's old vote for the new one: average 4.0 over 3 reviews, old 2, new 5
		// gives (12 - 2 + 5) / 3 = 5.0, with the count unchanged.
		averageRating = (averageRating * reviewsCount - userRating + value) / reviewsCount;
		showRating(value, averageRating, reviewsCount);
	}

	void follow() {
		try {
			followService.addMembership(facility.getCompany().getId());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			dialogs.showToast(R.string.failed_to_follow);
		}
		// The reload runs whether or not the request failed, so the following flag and the
		// campaigns always show the server's answer.
		loadFacility();
	}

	void followFacility() {
		// Progress is shown before the request starts, so the screen is covered while the
		// membership call runs.
		showProgress();
		follow();
	}

	void unfollow() {
		try {
			followService.removeMembership(facility.getCompany().getId());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			dialogs.showToast(R.string.failed_to_unfollow);
		}
		loadFacility();
	}

	final void confirmUnfollow() {
		String confirmMessage = getString(R.string.confirm_unfollow, facility.getCompany().getName());
		// Separate listeners handle the OK and Cancel buttons; only the confirming one is meant to
		// lead to unfollow.
		dialogs.showTwoButtonMessage(confirmMessage, R.string.ok, new CarwashDetailsDialogListener(this),
				R.string.cancel, new CarwashDetailsDialogListener2(this));
	}

	void showRating(double userValue, double average, int reviewsCount) {
		// Locale.US keeps a dot as the decimal separator, and one decimal place rounds 4.25 to
		// "4.3".
		averageRatingText.setText(String.format(Locale.US, "%.1f", average));
		averageRatingBar.setRating((float) average);
		userRatingBar.setRating((float) userValue);
		// The plural form follows reviewsCount, and the count is also passed in as the format
		// argument.
		reviewsText.setText(getResources().getQuantityString(R.plurals.reviews, reviewsCount, reviewsCount));
		enableRating();
	}

	void showNews(NewsPage<News> news) {
		// An empty news page hides both the card and its title instead of showing an empty card.
		if (news.getContent().isEmpty()) {
			showEmptyNews();
			return;
		}
		newsCard.setVisibility(View.VISIBLE);
		newsTitle.setVisibility(View.VISIBLE);
		Log.d(TAG, "appendNews: " + news);
		newsContainer.removeAllViews();
		for (News newsItem : news.getContent()) {
			newsContainer.addView(NewsItemView.build(this, newsItem));
		}
	}

	void showEmptyNews() {
		newsCard.setVisibility(View.GONE);
		newsTitle.setVisibility(View.GONE);
	}

	void showDetails(WashFacilityDetails details) {
		infoText.setText(details.getInfo());
		showRating(details.getRating(), details.getAverageRating(), details.getReviewsCount());
		showServices(details);
		showAddress(details);
	}

	void showAddress(WashFacilityDetails details) {
		// The address row always comes first; phone, website and working-hours rows are added only
		// for values with non-whitespace text.
		addressContainer.removeAllViews();
		ContactRowView address = ContactItemView.create(this);
		address.setLocation(details.getAddress(), details.getLatitude(), details.getLongitude());
		addressContainer.addView(address);

		if (StringUtils.hasText(details.getPhone1())) {
			addInfoRow(ContactType.PHONE_NUMBER, details.getPhone1());
		}
		if (StringUtils.hasText(details.getPhone2())) {
			addInfoRow(ContactType.PHONE_NUMBER, details.getPhone2());
		}
		if (StringUtils.hasText(details.getWebsite())) {
			addInfoRow(ContactType.WEBSITE, details.getWebsite());
		}
		if (StringUtils.hasText(details.getWorkingHours())) {
			addInfoRow(ContactType.WORKING_HOURS, details.getWorkingHours());
		}
	}

	private void addInfoRow(ContactType type, String contact) {
		ContactRowView info = ContactItemView.create(this);
		info.setContact(type, contact);
		addressContainer.addView(info);
	}

	void showServices(WashFacilityDetails details) {
		servicesContainer.removeAllViews();
		// Only services with a count above zero get an indicator, and they appear in the fixed
		// order of these checks.
		List<ServiceCount> serviceCounts = new ArrayList<>();
		if (details.getWashBoxCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.WASH_BOX, details.getWashBoxCount()));
		if (details.getChangersCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.CHANGER, details.getChangersCount()));
		if (details.getVacuumCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.VACUUM, details.getVacuumCount()));
		if (details.getTireShineCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.TIRE_SHINE, details.getTireShineCount()));
		if (details.getWindshieldCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.WINDSHIELD_LIQUID, details.getWindshieldCount()));
		if (details.getTireInflatersCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.TIRE_INFLATER, details.getTireInflatersCount()));
		if (details.getChemicalCleaningsCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.CHEMICAL_CLEANING, details.getChemicalCleaningsCount()));
		if (details.getRimCleanersCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.RIM_CLEANER, details.getRimCleanersCount()));
		if (details.getInteriorPerfumesCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.INTERIOR_PERFUME, details.getInteriorPerfumesCount()));
		if (details.getMultipurposesCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.MULTIPURPOSE, details.getMultipurposesCount()));
		if (details.getGenericsCount() > 0)
			serviceCounts.add(new ServiceCount(FacilityService.GENERIC, details.getGenericsCount()));

		for (ServiceCount serviceCount : serviceCounts) {
			WashingServiceIndicatorView indicator = WashingServiceIndicatorHeaderView.create(this);
			indicator.bind(serviceCount.type, serviceCount.count);
			servicesContainer.addView(indicator);
		}
	}

	void showMessage(int messageId) {
		Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
	}

	void showError(int userMustUse) {
		Toast.makeText(this, userMustUse, Toast.LENGTH_SHORT).show();
	}

	void updateFavoriteIcon() {
		Log.d(TAG, "setFavoriteIcon: setting icon, value: " + favorite);
		favoriteIcon.setImageResource(favorite ? R.drawable.ic_favourite : R.drawable.ic_not_favourite_white);
	}

	private class ServiceCount {
		private final FacilityService type;
		private final int count;

		private ServiceCount(FacilityService type, int count) {
			this.type = type;
			this.count = count;
		}
	}

	/**
	 * Only bad requests are overridden: a body with text becomes a ServerErrorException, and a
	 * blank body returns without throwing.
	 */
	private class ReviewErrorHandler extends ErrorHandler {
		@Override
		public void handleBadRequest(HttpStatusCodeException response) {
			String message = response.getResponseBodyAsString();
			if (StringUtils.hasText(message)) {
				throw new ServerErrorException(message);
			}
		}
	}

	private class ServerErrorException extends IllegalStateException {
		private ServerErrorException(String message) {
			// Trimming lets codes such as "ALREADY_REVIEWED" match the switch in submitRating even
			// when the body has surrounding whitespace.
			super(message.trim());
		}
	}
}
