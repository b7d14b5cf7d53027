/*
 * Subclass of the voucher screen that binds its views, registers its local broadcast receivers and
 * moves each voucher step onto the right thread. When the layout is set, the view notifier calls
 * onViewChanged, which binds the fields and then runs toolbar setup and the camera check. Lookup
 * and redemption are passed to the background executor, while loading, dialogs and pausing are
 * queued on the UI thread. The helper runnables call back through the static callSuper methods
 * into private super* methods. Those reach the base versions directly, so a runnable never lands
 * on the dispatching override again.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.VoucherApiClient;
import com.qualenia.karcher.rest.dto.Voucher;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoucherActivity_ extends VoucherActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the view-change listeners registered during init and notifies them every time
     * content is set.
     */
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    /**
     * Each filter and receiver pair is registered in init and unregistered in onDestroy.
     */
    private final IntentFilter codeScannedFilter = new IntentFilter();
    private final BroadcastReceiver codeScannedReceiver = new VoucherCodeReceiver(this);
    private final IntentFilter redeemFilter = new IntentFilter();
    private final BroadcastReceiver redeemReceiver = new VoucherCodeDispatchReceiver(this);


    public static VoucherActivityBuilder builder(Context context) {
        return new VoucherActivityBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        // onCreate has already swapped in viewFinder, so this registration lands there.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The dialog helper and the fullscreen window flag are set before super.onCreate and
        // before any view exists.
        dialogHelper = DialogPresenter.create(VoucherActivity_.this);getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        codeScannedFilter.addAction("Code scanned");
        redeemFilter.addAction("REDEEM_ACTION");
        voucherService = new VoucherApiClient(this);
        // Scanned codes arrive with action "Code scanned" and redeem requests with
        // "REDEEM_ACTION", both through the app-local broadcast manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(codeScannedReceiver, codeScannedFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(redeemReceiver, redeemFilter);
    }

    // Static accessors used by the helper runnables to reach the base implementations
    static void callSuperShowLoading(VoucherActivity_ activity) {
        activity.superShowLoading();
    }

    static void callSuperShowVoucher(VoucherActivity_ activity, Voucher voucher) {
        activity.superShowVoucher(voucher);
    }

    static void callSuperShowErrorDialog(VoucherActivity_ activity, String localizedMessage) {
        activity.superShowErrorDialog(localizedMessage);
    }

    static void callSuperHideLoading(VoucherActivity_ activity) {
        activity.superHideLoading();
    }

    static void callSuperLoadVoucher(VoucherActivity_ activity, String voucherCode) {
        activity.superLoadVoucher(voucherCode);
    }

    static void callSuperShowRedemptionSuccess(VoucherActivity_ activity) {
        activity.superShowRedemptionSuccess();
    }

    static void callSuperRedeemVoucher(VoucherActivity_ activity, String voucherCode) {
        activity.superRedeemVoucher(voucherCode);
    }

    static void callSuperPauseCamera(VoucherActivity_ activity) {
        activity.superPauseCamera();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after init, so only registrations made during
        // init go to this activity's viewFinder.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewFinder);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the view fields are null until this line
        // runs.
        setContentView(R.layout.activity_voucher);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies listeners, so the view fields are rebound whenever
        // the content changes.
        viewFinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewFinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewFinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noCameraText = ((TextView) hasViews.internalFindViewById(R.id.noCameraText));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        instructionsText = ((TextView) hasViews.internalFindViewById(R.id.instructionsText));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        // Toolbar setup and the camera check both use the fields bound just above, so they must
        // run after the lookups.
        setupToolbar();
        checkCameraPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.voucher_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Unregisters both receivers before the activity is torn down, matching the registration
        // in init.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(codeScannedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(redeemReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The enterManually menu item opens the typed-code dialog; other items fall through to the
        // default handling.
        if (item.getItemId() == R.id.enterManually) {
            showManualEntryDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    void showVoucher(final Voucher voucher) {
        // Queued on the UI thread with no delay, because the result may come from the background
        // lookup.
        UiThreadExecutor.runTask("", new VoucherDataRunnable(this, voucher), 0L);
    }

    @Override
    void loadVoucher(final String voucherCode) {
        // Runs the lookup off the UI thread with no delay, with the code passed along to the job.
        BackgroundExecutor.execute(new VoucherApplyJob(this, "", 0L, "", voucherCode));
    }

    @Override
    void redeemVoucher(final String voucherCode) {
        // Runs the redemption request off the UI thread, the same way as the lookup.
        BackgroundExecutor.execute(new VoucherCodeTask(this, "", 0L, "", voucherCode));
    }

    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new VoucherRefreshRunnable(this), 0L);
    }

    @Override
    void showLoading() {
        UiThreadExecutor.runTask("", new VoucherLoadRunnable(this), 0L);
    }

    @Override
    void showRedemptionSuccess() {
        UiThreadExecutor.runTask("", new VoucherSyncRunnable(this), 0L);
    }

    @Override
    void showErrorDialog(final String localizedMessage) {
        UiThreadExecutor.runTask("", new VoucherCodeRunnable(this, localizedMessage), 0L);
    }

    @Override
    void pauseCamera() {
        UiThreadExecutor.runTask("", new VoucherRefreshRunnable2(this), 0L);
    }

    /**
     * Builds the intent that opens this screen.
     */
    public static class VoucherActivityBuilder extends ActivityIntentBuilder<VoucherActivityBuilder> {

        private androidx.fragment.app.Fragment supportFragment;
        private Fragment fragment;

        public VoucherActivityBuilder(Context context) {
            super(context, VoucherActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher for a result: a support fragment, then a framework fragment, then
            // an activity. A context that is none of these can only start the activity without a
            // result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

    /**
     * These bypass the dispatching overrides; a runnable calling the public method would only
     * queue itself again.
     */
    private void superShowLoading() {
        super.showLoading();
    }

    private void superShowVoucher(Voucher voucher) {
        super.showVoucher(voucher);
    }

    private void superShowErrorDialog(String localizedMessage) {
        super.showErrorDialog(localizedMessage);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superLoadVoucher(String voucherCode) {
        super.loadVoucher(voucherCode);
    }

    private void superShowRedemptionSuccess() {
        super.showRedemptionSuccess();
    }

    private void superRedeemVoucher(String voucherCode) {
        super.redeemVoucher(voucherCode);
    }

    private void superPauseCamera() {
        super.pauseCamera();
    }

}
