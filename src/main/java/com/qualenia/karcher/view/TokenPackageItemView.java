/*
 * Builds a selectable token package row by inflating token_package_item and binding the fields
 * that SelectableTokenPackageView works with. The constructor registers the view on its own
 * notifier, and onFinishInflate inflates once and fires it. onViewChanged looks up the texts,
 * selection icon and background, then makes a tap on the background call toggleSelection through
 * PackageItemClickListener. build creates the row in code and runs the inflation step itself.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TokenPackageItemView extends SelectableTokenPackageView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TokenPackageItemView(Context context) {
        super(context);
        initialize();
    }

    public static SelectableTokenPackageView build(Context context) {
        TokenPackageItemView tokenPackageItemView_ = new TokenPackageItemView(context);
        // Without this call the views are never inflated or bound, and bind would fail on null
        // text views.
        tokenPackageItemView_.onFinishInflate();
        return tokenPackageItemView_;
    }

    private void initialize() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    public void onFinishInflate() {
        // Repeat calls skip inflation, so the layout is attached at most once.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.token_package_item, this);
            this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        this.nameAndPriceView = (TextView) hasViews.internalFindViewById(R.id.packagePrice);
        this.validityView = (TextView) hasViews.internalFindViewById(R.id.packageValidity);
        this.tokenAmountView = (TextView) hasViews.internalFindViewById(R.id.tokenAmount);
        this.selectionIcon = (ImageView) hasViews.internalFindViewById(R.id.packageSelection);
        this.backgroundLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.packageItem);
        // When the background layout is missing, the row still shows but cannot be toggled by
        // tapping.
        if (this.backgroundLayout != null) {
            this.backgroundLayout.setOnClickListener(new PackageItemClickListener(this));
        }
    }
}
