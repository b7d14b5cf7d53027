package kit.core;

import android.os.AsyncTask;

import vendor.kit.sdk.core.support.tasks.Dependency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;

/**
 * Runs a kit's background work once the tasks it depends on have finished, then reports the result on the main thread.
 */
class KitTask<Result> extends AsyncTask<Void, Void, Result> implements Dependency {

    private final Kit<Result> kit;
    private final Collection<Dependency> dependencies = new ArrayList<>();
    private final CountDownLatch finished = new CountDownLatch(1);
    private Exception error;

    KitTask(Kit<Result> kit) {
        this.kit = kit;
    }

    Collection<Dependency> getDependencies() {
        return dependencies;
    }

    @Override
    public void await() throws InterruptedException {
        finished.await();
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            for (Dependency dependency : dependencies) {
                dependency.await();
            }
            return kit.runInBackground();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (error == null) {
            kit.onSuccess(result);
            kit.callback.success(result);
        } else {
            kit.onFailure(result);
            kit.callback.failure(error);
        }
        // Released only now, so a dependent's result is reported after this one.
        finished.countDown();
    }
}
