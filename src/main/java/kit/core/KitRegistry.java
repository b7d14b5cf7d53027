/*
 * Filters the given kits down to the initialisable ones and sorts them by their natural order. For
 * each kit, it records the tasks of the other kits it depends on, then initialises and starts it.
 * Every kit gets the same context, this registry, the caller's callback and one IdentityManager
 * that belongs to this registry.
 */
package kit.core;

import android.content.Context;

import vendor.kit.sdk.core.support.common.IdentityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Inits and starts kits in the background, each after the kits it depends on.
 */
public class KitRegistry {

    private final Context context;
    private final ExecutorService executorService;
    private final IdentityManager identityManager = new IdentityManager();

    public KitRegistry(Context context, ExecutorService executorService) {
        this.context = context;
        this.executorService = executorService;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Starts the initialisable kits in dependency order; the callback hears each kit's result.
     */
    @SuppressWarnings("unchecked")
    public void start(InitCallback callback, Kit... kits) {
        // Filtering into a new list leaves the caller's array untouched.
        List<Kit> sorted = new ArrayList<>();
        for (Kit kit : kits) {
            if (kit.isInitializable()) {
                sorted.add(kit);
            }
        }
        // Links are made only between kits that passed the filter, so a dependency on a
        // non-initialisable kit is never added to the list.
        Collections.sort(sorted);
        for (Kit kit : sorted) {
            for (Kit other : sorted) {
                if (other != kit && kit.dependsOn(other)) {
                    kit.getDependencies().add(other.task);
                }
            }
            kit.init(context, this, callback, identityManager);
            kit.startTask();
        }
    }
}
