package vendor.kit.sdk.core.support.tasks;

/** Stand-in for the kit SDK's task dependency (not served by a registry): something a task waits for before it runs. */
public interface Dependency {

    /** Blocks until this dependency has finished. */
    void await() throws InterruptedException;
}
