/*
 * Runs a multi-screen wash flow on a fragment back stack: instructions, a first step, a second
 * step for the chosen box, and a processing screen that shows the payment result. Each screen is
 * pushed by showFragment with a Step name as both fragment tag and back-stack name, so
 * getCurrentStep can read the top entry back as a Step, and the duplicate-screen guards, back
 * handling and toolbar updates all rely on that. A box click checks the balance and a request
 * counter, then lockRemoteSession opens a remote session and shows the second step. activateUnit
 * asks the token service to start the box, polls the activation status and hands the outcome to
 * the processing fragment. The shared lock guards every step check, transaction and counter
 * update, and the paused flag set in onPause and cleared in onResume stops navigation calls in
 * between.
 */
package com.qualenia.karcher.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.qualenia.karcher.R;
import com.qualenia.karcher.model.OrderStatus;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.notification.Notification2;
import com.qualenia.karcher.model.notification.WashNotification;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;
import com.qualenia.karcher.ui.InstructionsFragment;
import com.qualenia.karcher.ui.PaymentResultFragment;
import com.qualenia.karcher.ui.ProcessingFragment;
import com.qualenia.karcher.ui.WashStep1Fragment;
import com.qualenia.karcher.ui.WashTokensFragment;

import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.util.StringUtils;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;

public class WashActivity extends NavigationBaseActivity {

    /**
     * Log tag used by every log call in this class and its inner classes.
     */
    private static final String TAG = WashActivity.class.getSimpleName();

    /**
     * Serves activateBox and getActivationByReference; its bad-request errors go through
     * SessionErrorHandler once registerListeners has run.
     */
    com.qualenia.karcher.api.BalanceApi tokenService;
    /**
     * Serves getSession when a box is locked; it shares the same session error handler.
     */
    com.qualenia.karcher.api.SessionApi boxService;
    com.qualenia.karcher.util.BalanceService balanceManager;
    com.qualenia.karcher.api.net.ErrorHandler errorHandler;

    /**
     * Supplies the facility id for activation and the company id for the balance check, and is
     * passed on to the instructions, step screens and token purchase.
     */
    WashFacility facility;

    com.qualenia.karcher.util.DialogHelper notifier;

    FrameLayout frameLayout;

    /**
     * Null until refreshBalance runs in onResume, and onBoxItemClick refuses to go on while it is
     * null; it is fetched again after each status check.
     */
    private CompleteBalanceDto balance;
    /**
     * Set by onBoxItemClick so that lockSelectedBox can lock the same box again later.
     */
    private WashBox selectedBox;

    private boolean paused;

    /**
     * Step checks, fragment transactions and the counter check-and-increment all happen inside
     * this lock, so two callers cannot push the same screen or start two locks at once.
     */
    final Object lock = new Object();
    /**
     * Counts lockRemoteSession calls in flight; it is tested and raised together under the lock,
     * so at most one runs, and the finally block of lockRemoteSession lowers it.
     */
    final AtomicInteger activeRequests = new AtomicInteger(0);

    private final BackStackListener backStackListener = new BackStackListener();
    /**
     * Created lazily by showProgress and reused afterwards.
     */
    private ProgressDialog progressDialog;
    private final SessionErrorHandler sessionErrorHandler = new SessionErrorHandler();

    /**
     * Left empty because BackStackListener sets the toolbar title from the top step.
     */
    @Override
    void setToolbarTitle() {
    }

    /**
     * With SessionErrorHandler on both services, bad responses that carry a body reach
     * activateUnit and lockRemoteSession as SessionInUseException.
     */
    void registerListeners() {
        tokenService.setRestErrorHandler(sessionErrorHandler);
        boxService.setRestErrorHandler(sessionErrorHandler);
        balanceManager.clearBalance();
    }

    /**
     * The listener is added before the first fragment, so the toolbar and drawer are updated for
     * the instructions screen too.
     */
    void showInitialScreen() {
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        showInstructions(facility);
    }

    void refreshBalance() {
        balance = balanceManager.fetchBalance();
    }

    void reloadActivity() {
        recreate();
    }

    /**
     * The fragment is pushed under the PROCESSING tag, which deliverNotification and onBackPressed
     * use to find it again as a PaymentResultFragment.
     */
    public void showProcessing() {
        synchronized (lock) {
            if (getCurrentStep() == Step.PROCESSING) {
                // already showing the processing step
                return;
            }
            final PaymentResultFragment fragment = ProcessingFragment.builder().build();
            showFragment(fragment, Step.PROCESSING.name());
        }
    }

    @Override
    int getNavigationId() {
        return R.id.pulsator;
    }

    @Override
    protected void closeActivity() {
    }


    void openBuyTokens() {
        // Request code 1; the result code is handled by onBuyTokensResult.
        BuyVirtualTokensActivity_.builder(this).withWashFacility(facility).startForResult(1);
    }

    void dismissProgress() {
        // Reads the field into a local so the null check and dismiss act on the same dialog.
        final ProgressDialog dialog = progressDialog;
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Flag 0 keeps the WASH_STEP_1 entry and pops only what lies above it; the call is ignored
     * between onPause and onResume.
     */
    public void continueToFirstStep() {
        if (paused) {
            return;
        }

        Log.d(TAG, "onContinue: ");
        getSupportFragmentManager().popBackStack(Step.WASH_STEP_1.name(), 0);
        // by popping the backstack, we go back to the first step
        getSupportFragmentManager().executePendingTransactions();
        Log.d(TAG, "onContinue: popped");
    }

    /**
     * Locks the box from the last click again, using the same one-request gate as onBoxItemClick
     * but without the balance check.
     */
    public void lockSelectedBox() {
        if (paused) {
            return;
        }

        synchronized (lock) {
            if (activeRequests.get() > 0) {
                return;
            }
            activeRequests.addAndGet(1);
        }
        lockRemoteSession(selectedBox);
    }


    @Override
    public void onBackPressed() {
        // An open drawer takes the back press before any step handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        // PROCESSING pops only after a result is shown, INSTRUCTIONS leaves for the main screen,
        // and all other steps use the default back behaviour.
        switch (getCurrentStep()) {
            case PROCESSING:
                // leaving is only allowed once the result is shown
                final PaymentResultFragment paymentResultFragment =
                        (PaymentResultFragment) getSupportFragmentManager()
                                .findFragmentByTag(Step.PROCESSING.name());
                if (paymentResultFragment.isResultShown()) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    Toast.makeText(this, R.string.not_allowed, Toast.LENGTH_SHORT).show();
                }
                break;
            case INSTRUCTIONS:
                // return to the main screen
                MainActivity_.intentBuilder(this).start();
                finish();
                break;
            default:
                super.onBackPressed();
        }
    }


    /**
     * Reads the name of the topmost back-stack entry; for example, after instructions and then
     * step 1 the count is 2 and entry 1 holds "WASH_STEP_1", which valueOf turns into WASH_STEP_1.
     */
    private Step getCurrentStep() {
        final FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            // An empty back stack gives null, which BackStackListener treats as a step that is
            // neither locked nor titled.
            return null;
        }
        final String text = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        return Step.valueOf(text);
    }

    /**
     * Flag 0 leaves WASH_STEP_2 on top, removing the processing screen pushed after it.
     */
    void goToSecondStep() {
        getSupportFragmentManager().popBackStack(Step.WASH_STEP_2.name(), 0);
        // by popping the backstack, we go back to the second step
        getSupportFragmentManager().executePendingTransactions();
    }

    void showProgress() {
        // The dialog is built once as indeterminate and cancelable, later calls only show it
        // again, and nothing is shown while the activity is finishing.
        if (progressDialog == null && !isFinishing()) {
            progressDialog = ProgressDialog.show(WashActivity.this, "", getString(R.string.please_wait), true, true);
        } else if (!isFinishing()) {
            progressDialog.show();
        }
    }

    void showNotEnoughFunds() {
        notifier.showOkDialog(R.string.not_enough_funds);
    }

    /**
     * Activates the specified unit.
     *
     * @param unitId    to activate
     * @param units     to buy
     */
    public void activateUnit(final long unitId, int units) {
        // The processing screen is shown first so deliverNotification has a fragment to receive
        // every outcome below.
        showProcessing();
        Log.d(TAG, "activateUnit: still doing work ...");
        try {
            Log.d(TAG, "activateUnit: "+ facility.getId() + ":" + unitId +" : " + units);
            // Blocks until the server returns a reference, which checkInsertTokenStatus then
            // polls.
            final String reference = tokenService.activateBox(facility.getId(),  unitId, units);
            checkInsertTokenStatus(reference, units, unitId);
        } catch (final SessionInUseException e) {
            if ("MISSING_WASH_SESSION".equals(e.getMessage())) {
                deliverNotification(new WashNotification(this, getString(R.string.in_use_error)));
            } else {
                deliverNotification(new WashNotification(WashActivity.this));
            }
        } catch (final HttpStatusCodeException e) {
            switch (e.getStatusCode()) {
                // A 403 status means the box cannot be used; every other HTTP status gets the
                // generic error text.
                case FORBIDDEN:
                    deliverNotification(new WashNotification(WashActivity.this, getString(R.string.box_not_functional)));
                    break;
                default:
                    final String msg = getString(R.string.unknown_error);
                    Log.d(TAG, "activate: something went wrong");
                    deliverNotification(new WashNotification(WashActivity.this, msg));
                    break;
            }

        } catch (final ResourceAccessException e) {
            Log.e(TAG, "activate: ", e);
            deliverNotification(new WashNotification(this, getString(R.string.connection_error)));
        } catch (final Exception e) {
            Log.e(TAG, "activate: ", e);
            deliverNotification(new WashNotification(this, getString(R.string.unknown_error)));
        }
    }

    /**
     * Shows the first wash step.
     */
    public void showWashStep1(final WashFacility facility) {
        // Guarded under the lock so a repeated call while step 1 is on top pushes nothing.
        synchronized (lock) {
            if (getCurrentStep() == Step.WASH_STEP_1) {
                // do not go twice to the first step
                return;
            }

            WashStep1Fragment.WashStep1Builder builder = WashStep1Fragment.builder();
            builder.washFacility(facility);
            // The step gets the balance as last fetched, which may still be null before onResume.
            builder.balance(balance);
            final Fragment fragment = builder.build();
            showFragment(fragment, Step.WASH_STEP_1.name());
        }
    }

    void showFragment(final Fragment fragment, final String backStackTag) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add keeps earlier screens in the frame beneath the new one, and the tag doubles as the
        // back-stack name that getCurrentStep and findFragmentByTag read.
        transaction.add(R.id.frame, fragment, backStackTag);
        transaction.addToBackStack(backStackTag);
        transaction.commit();
        // Applies the transaction at once so later step checks under the lock see the new top.
        getSupportFragmentManager().executePendingTransactions();
    }

    void showWashStep2(final WashBox selectedUnit) {
        synchronized (lock) {
            // From the processing screen this pops back to the existing step 2 instead of pushing
            // a second one.
            if (getCurrentStep() == Step.PROCESSING) {
                // if the processing step is shown, pop back to the second step
                goToSecondStep();
                return;
            }
            if (getCurrentStep() == Step.WASH_STEP_2) {
                // do not go twice to the second step
                return;
            }

            WashTokensFragment.Builder builder = WashTokensFragment.builder();
            builder.washBox(selectedUnit);
            builder.washFacility(facility);
            final Fragment fragment = builder.build();
            showFragment(fragment, Step.WASH_STEP_2.name());
        }
    }

    @Override
    void showToast(final int text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    void onBuyTokensResult(final int resultCode) {
        // -1 is Activity.RESULT_OK, so a cancelled purchase (0) leaves the current screen as it
        // is.
        if (resultCode != -1) {
            return;
        }
        showWashStep1(facility);
    }

    public void showInstructions(final WashFacility facility) {
        synchronized (lock) {
            if (getCurrentStep() == Step.INSTRUCTIONS) {
                // do not show the instructions twice
                return;
            }

            InstructionsFragment.Builder builder = InstructionsFragment.builder();
            builder.withWashFacility(facility);
            final Fragment fragment = builder.build();
            showFragment(fragment, Step.INSTRUCTIONS.name());
        }
    }

    /**
     * A notification that arrives while the processing screen is not on top is dropped.
     */
    public void deliverNotification(final Notification2 notification) {
        synchronized (lock) {
            // deliver the result to the result fragment
            if (getCurrentStep() == Step.PROCESSING) {
                ((PaymentResultFragment) getSupportFragmentManager().findFragmentByTag(Step.PROCESSING.name()))
                    .displayResult(notification);
            }
        }
    }

    /**
     * Recursively checks the status of inserting the tokens and calls the result fragment
     * when payment fails or succeeds.
     *
     * @param reference to check status for
     * @param units     number of tokens
     * @param unitId    of the activated unit
     */
    public void checkInsertTokenStatus(final String reference, final int units, final long unitId) {
        final OrderStatus status;
        try {
            status = this.tokenService.getActivationByReference(reference);
        } catch (Exception e) {
            Log.e(TAG, "Error checking status", e);
            // retry until the status can be read
            checkInsertTokenStatus(reference, units, unitId);
            return;
        }

        Log.d(TAG, "checkInsertTokenStatus: " + status + " for refrence " + reference);

        WashNotification currentNotification;

        // A missing status gets the default notification, the same as CANCELED and any other
        // status.
        if (status == null) {
            deliverNotification(new WashNotification(this));
            return;
        }

        switch (status) {
            case PENDING:
                checkInsertTokenStatus(reference, units, unitId);
                break;
            case EXECUTED:
                // For example, units 3 and unitId 5 pick the plural form for 3 and format the
                // string with 3 and 5.
                currentNotification = new WashNotification(this, units,
                        getResources().getQuantityString(R.plurals.inserted_tokens, units, units, unitId));
                deliverNotification(currentNotification);
                break;
            case CANCELED:
                currentNotification = new WashNotification(this);
                deliverNotification(currentNotification);
                break;
            default:
                currentNotification = new WashNotification(this);
                deliverNotification(currentNotification);
                break;

        }

        // Each call level reaches this line, including those that only passed on a PENDING status,
        // so the balance is fetched once per level.
        this.balance = balanceManager.fetchBalance();

    }

    /**
     * Callers raise activeRequests before calling, and the finally block hides the progress dialog
     * and lowers the counter on every path, success or failure.
     */
    void lockRemoteSession(final WashBox box) {
        try {
            showProgress();
            // The returned session is not kept; only reaching the next line without an exception
            // counts as success.
            boxService.getSession(box.getId());
            showWashStep2(box);
        } catch (final SessionInUseException e) {
            // The server body POINT_IN_USE means another user holds the box; other bodies get the
            // generic error.
            if ("POINT_IN_USE".equals(e.getMessage())) {
                Log.d(TAG, "onServiceConnected: got error" + e.getMessage());
                showToast(R.string.in_use_error);
            } else {
                showToast(R.string.unknown_error);
            }
        } catch (HttpStatusCodeException errorResponse) {
            switch (errorResponse.getStatusCode()) {
                case FORBIDDEN:
                    // the box is not functional
                    notifier.showOkDialog(R.string.box_not_functional);
                    break;
                case BAD_REQUEST:
                    // the box may already be in use
                    if ("POINT_IN_USE".equals(errorResponse.getMessage())) {
                        Log.d(TAG, "onServiceConnected: got error" + errorResponse.getMessage());
                        showToast(R.string.in_use_error);
                    } else {
                        notifier.showOkDialog(R.string.unknown_error);
                    }
                    break;
                default:
                    showToast(R.string.unknown_error);
            }
        } catch (ResourceAccessException e) {
            // check the connection
            Log.e(TAG, "lockRemoteSession: ", e);
            notifier.showOkDialog(R.string.connection_error);
        } catch (Exception e) {
            // something else wrong
            Log.e(TAG, "lockRemoteSession: ", e);
            showToast(R.string.unknown_error);
        } finally {
            dismissProgress();
            synchronized (lock) {
                activeRequests.addAndGet(-1);
            }
        }
    }

    /**
     * Balance check, funds check and counter gate all run under the lock, while the remote call
     * runs outside it.
     */
    void onBoxItemClick(final WashBox box) {
        synchronized (lock) {

            if (balance == null) {
                Log.e(TAG, "onServiceBoxItemClick: Balance is null.");
                return;
            }

            // For example, a company balance of 0 for the facility's company opens the
            // not-enough-funds dialog and sends no request.
            if (balance.getCompanyAndR2WBalance(facility.getCompany().getId()) < 1) {
                showNotEnoughFunds();
                return;
            }

            if (activeRequests.get() > 0) {
                return;
            }
            activeRequests.addAndGet(1);
        }
        selectedBox = box;
        // we lock and get the information on the remote server side
        lockRemoteSession(box);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Makes continueToFirstStep and lockSelectedBox return without acting until onResume.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Each resume fetches the balance again, which is what first fills it.
        refreshBalance();
    }


    /**
     * Dismissed on each back-stack change if it has been set.
     */
    private Snackbar snackbar = null;

    class SessionErrorHandler extends com.qualenia.karcher.api.net.ErrorHandler {

        @Override
        public void handleBadRequest(final HttpStatusCodeException response) {
            final String body = response.getResponseBodyAsString();
            // A bad request with an empty body is not turned into an exception here.
            if (StringUtils.hasText(body)) {
                // When the body has text, the bad request turns into a
                // SessionInUseException that carries the body. Callers compare that message with
                // MISSING_WASH_SESSION or POINT_IN_USE.
                throw new SessionInUseException(body);
            }
        }

    }

    /**
     * Thrown with the error body returned by the server.
     */
    class SessionInUseException extends IllegalStateException {
        public SessionInUseException(final String message) {
            // Trimming lets a body with surrounding whitespace still equal POINT_IN_USE or
            // MISSING_WASH_SESSION.
            super(message.trim());
        }
    }

    /**
     * Keeps toolbar and drawer in step with the top screen after every push or pop.
     */
    class BackStackListener implements FragmentManager.OnBackStackChangedListener {

        @Override
        public void onBackStackChanged() {
            final Step currentStep = getCurrentStep();
            Log.d(TAG, "onBackStackChanged: current fragment: " + currentStep);
            if (currentStep != null) {
                // The two wash steps keep their current toolbar title, while the other steps set
                // their own.
                if (currentStep != Step.WASH_STEP_1 && currentStep != Step.WASH_STEP_2) {
                    toolbar.setTitle(currentStep.titleRes);
                }
            }

            // The drawer is locked and the toolbar hidden while processing or showing a result,
            // and both come back for every other step and for an empty stack.
            if (currentStep == Step.PROCESSING || currentStep == Step.RESULT) {
                lockDrawer();
            } else {
                unlockDrawer();
            }

            if (snackbar != null) {
                snackbar.dismiss();
            }

            final boolean hide = Step.PROCESSING.equals(currentStep) || Step.RESULT.equals(currentStep);
            toolbar.setVisibility(hide ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Each name doubles as a fragment tag and back-stack name, and titleRes is the toolbar title
     * used by BackStackListener.
     */
    enum Step {

        INSTRUCTIONS(R.string.instructions),
        WASH_STEP_1(R.string.wash_step_1),
        WASH_STEP_2(R.string.wash_step_2),
        PROCESSING(R.string.app_name),
        RESULT(R.string.app_name);

        final int titleRes;

        Step(final int titleRes) {
            this.titleRes = titleRes;
        }

    }

}
