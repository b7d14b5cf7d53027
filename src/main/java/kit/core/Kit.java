/*
 * Base for a unit of background work that a KitRegistry runs. init must come before startTask: it
 * stores the registry, whose executor runs the KitTask, and wraps the given context in a
 * KitContext scoped to the kit's identifier and path. Subclasses supply runInBackground, the
 * identifier and the version, and may override the success and failure hooks, which do nothing by
 * default. compareTo uses the class's DependsOn annotation to order kits.
 */
package kit.core;

import android.content.Context;

import vendor.kit.sdk.core.support.common.IdentityManager;
import vendor.kit.sdk.core.support.tasks.Dependency;
import vendor.kit.sdk.core.support.tasks.DependsOn;

import java.io.File;
import java.util.Collection;

public abstract class Kit<Result> implements Comparable<Kit> {

    Context context;
    KitRegistry registry;
    InitCallback<Result> callback;
    KitTask<Result> task = new KitTask<>(this);
    IdentityManager identityManager;

    /**
     * Read once per instance from the concrete runtime class; it is null when that class carries
     * no DependsOn.
     */
    final DependsOn annotation = getClass().getAnnotation(DependsOn.class);

    // Kits sort after the kits they depend on; annotated kits sort after plain ones
    @Override
    public int compareTo(Kit another) {
        // If kit A lists B's class in DependsOn, A.compareTo(B) returns 1 and B.compareTo(A)
        // returns -1, so A sorts after B.
        if (dependsOn(another)) {
            return 1;
        }

        if (another.dependsOn(this)) {
            return -1;
        }

        // When neither kit depends on the other, a kit with DependsOn sorts after one without it,
        // and two kits with the same annotation status compare equal.
        if (isAnnotated() && !another.isAnnotated()) {
            return 1;
        }

        if (!isAnnotated() && another.isAnnotated()) {
            return -1;
        }

        return 0;
    }

    void init(Context context, KitRegistry registry, InitCallback<Result> callback, IdentityManager identityManager) {
        this.registry = registry;
        // The stored context is always this wrapper, never the raw context passed in.
        this.context = new KitContext(context, getIdentifier(), getPath());
        this.callback = callback;
        this.identityManager = identityManager;
    }

    protected abstract Result runInBackground();

    protected void onSuccess(final Result result) {
    }

    protected void onFailure(Result result) {
    }

    public Context getContext() {
        return context;
    }

    protected Collection<Dependency> getDependencies() {
        return task.getDependencies();
    }

    public KitRegistry getRegistry() {
        return registry;
    }

    protected IdentityManager getIdentityManager() {
        return identityManager;
    }

    /**
     * Returns the identifier of the kit.
     */
    public abstract String getIdentifier();

    /**
     * Returns the version of the kit.
     */
    public abstract String getVersion();

    /**
     * For identifier "abc" this gives ".Fabric/abc" where the separator is "/".
     */
    public String getPath() {
        return ".Fabric" + File.separator + getIdentifier();
    }

    /**
     * Returns true when any listed class is the other kit's class or one of its supertypes; an
     * unannotated kit depends on nothing.
     */
    boolean dependsOn(Kit kit) {
        if (isAnnotated()) {
            for (Class clazz : annotation.value()) {
                if (clazz.isAssignableFrom(kit.getClass())) {
                    return true;
                }
            }
        }

        return false;
    }

    boolean isAnnotated() {
        return annotation != null;
    }

    /**
     * Needs init first, since the executor comes from the registry; the task gets a single null
     * argument.
     */
    final void startTask() {
        task.executeOnExecutor(registry.getExecutorService(), (Void) null);
    }

    protected boolean isInitializable() {
        return true;
    }
}
