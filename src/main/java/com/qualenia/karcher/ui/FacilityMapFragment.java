package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.WashFacilityInfoWindowAdapterImpl;
import com.qualenia.karcher.api.WashFacilityApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.util.ContextBinding;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The map fragment showing {@linkplain WashFacility wash facilities} around the user's location.
 * <p/>
 * It registers for the {@code LOCATION_RECEIVED} broadcast to receive location updates.
 */
public final class FacilityMapFragment extends MapFragment implements HasViews, OnViewChangedListener {
    /**
     * Collects onViewChanged registrations made during onCreate and fires them once the view
     * exists.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final IntentFilter locationFilter = new IntentFilter();
    private final BroadcastReceiver locationReceiver = new LocationReceiver2(this);
    private View contentView;

    /**
     * The base handling runs on a background thread. Any throwable goes to the default
     * uncaught-exception handler.
     */
    @Override
    void onLocationReceived(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FacilityMapFragment.super.onLocationReceived(location);
                } catch (Throwable ex) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
                }
            }
        });
    }

    /**
     * Markers and the location marker are applied on the UI thread, where the map's views may be
     * touched.
     */
    static void callSuperCreateMarkers(FacilityMapFragment fragment, Location location, List facilities) {
        fragment.superCreateMarkers(location, facilities);
    }

    private void superCreateMarkers(Location location, List<WashFacility> facilities) {
        super.createMarkers(location, facilities);
    }

    @Override
    void createMarkers(Location location, List<WashFacility> facilities) {
        UiThreadExecutor.runTask("", new LocationFacilitiesRunnable(this,
                location,
                facilities
        ), 0);
    }

    @Override
    void showCurrentLocation(final Location location) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FacilityMapFragment.super.showCurrentLocation(location);
            }
        }, 0);
    }

    @Override
    void updateCurrentLocationMarker(final Location location) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FacilityMapFragment.super.updateCurrentLocationMarker(location);
            }
        }, 0);
    }


    /**
     * This can be used to find views of another activity or fragment that are part of
     * this component's composite
     * <p/>
     * Care should be taken to not create memory leaks
     *
     * @param id The resource ID to search for
     * @return A view with the given id
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This fragment's notifier is current during setup, so its onViewChanged registration
        // lands in viewHelper. The previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        // setUp runs before super.onCreate, so services and the filter action exist before the
        // base class and the receiver use them.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so location broadcasts can still arrive
        // while no view exists.
        LocalBroadcastManager.
                getInstance(getActivity()).
                registerReceiver(locationReceiver, locationFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns the view created by the {@link MapFragment}, or inflates {@code fragment_map}
     * if it created none.
     *
     * @param inflater           the layout inflater with which to inflate the {@linkplain MapFragment map fragment's} layout.
     * @param container          the view container of the {@linkplain MapFragment map fragment}.
     * @param savedInstanceState the saved instance state of the {@linkplain MapFragment map fragment}.
     * @return the inflated view containing the map.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Fallback when the base class returns no view, so contentView is never null after
            // this method.
            contentView = inflater.inflate(R.layout.fragment_map, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.
                getInstance(getActivity()).
                unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so internalFindViewById returns null and the destroyed view and button are not
        // kept.
        contentView = null;
        this.fab = null;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // The button must be bound before initMap runs.
        this.fab = (FloatingActionButton) hasViews.internalFindViewById(R.id.showMyLocation);
        this.initMap();
    }

    private void setUp(final Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.errorHandler = MainThreadErrorHandler.create(this.getActivity());
        this.infoWindowAdapter = WashFacilityInfoWindowAdapterImpl.create(this.getActivity());
        this.navigator = ContextBinding.create(this.getActivity());
        // The action must be added before registerReceiver in onCreate, or no broadcasts match.
        this.locationFilter.addAction("LOCATION_RECEIVED");
        this.facilitiesLoader = new WashFacilityApiClient(this.getActivity());
        // Called during onCreate, before any view exists.
        this.attachErrorHandler();
    }

    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires the onViewChanged registered in setUp now that the view is available.
        this.viewHelper.notifyViewChanged(this);
    }

    public static FacilityMapFragmentBuilder builder() {
        return new FacilityMapFragmentBuilder();
    }

    public static class FacilityMapFragmentBuilder extends FragmentBuilder<FacilityMapFragmentBuilder, MapFragment> {


        /**
         * Always builds this subclass, so the wrappers above take effect.
         */
        public MapFragment build() {
            MapFragment fragment_ = new FacilityMapFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
