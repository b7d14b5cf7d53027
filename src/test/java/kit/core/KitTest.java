/*
 * Tests Kit ordering and KitRegistry startup with small TestKit subclasses that record each
 * background run in the shared ran list. Dependencies are declared with @DependsOn, which forms a
 * chain from Annotated to Dependent to Plain. compareTo puts a kit after the kit it depends on and
 * after kits with no dependency. The registry runs kits on a thread pool and starts a dependent
 * only after its dependency has reported success to the callback. A failing kit reports its
 * exception message instead.
 */
package kit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.kit.sdk.core.support.tasks.DependsOn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class KitTest {

    /**
     * Synchronized because pool threads and the callback both add to it, so runs and results
     * interleave in one list. It is static and never cleared, but the ordering test runs no kit,
     * so only the registry test fills it.
     */
    static final List<String> ran = Collections.synchronizedList(new ArrayList<>());

    static class TestKit extends Kit<String> {
        @Override
        protected String runInBackground() {
            ran.add(getIdentifier());
            return getIdentifier() + " ready";
        }

        @Override
        public String getIdentifier() {
            // The simple class name gives each subclass its own identifier, such as "Plain", which
            // the assertions match.
            return getClass().getSimpleName();
        }

        @Override
        public String getVersion() {
            return "1";
        }
    }

    static class Plain extends TestKit {
    }

    static class SubPlain extends Plain {
    }

    @DependsOn(Plain.class)
    static class Dependent extends TestKit {
    }

    @DependsOn(Dependent.class)
    static class Annotated extends TestKit {
    }

    static class Failing extends TestKit {
        @Override
        protected String runInBackground() {
            throw new IllegalStateException("no network");
        }
    }

    @Test
    public void kitsSortAfterTheirDependenciesThenAfterPlainKits() {
        // both annotated: the dependency decides
        assertEquals(1, new Annotated().compareTo(new Dependent()));
        assertEquals(-1, new Dependent().compareTo(new Annotated()));
        // no dependency between them: the annotated one sorts after the plain one
        assertEquals(1, new Annotated().compareTo(new Plain()));
        assertEquals(-1, new Plain().compareTo(new Annotated()));
        // Neither kit has a dependency, so they compare equal.
        assertEquals(0, new Plain().compareTo(new Failing()));
        // depending on a class covers its subclasses
        assertTrue(new Dependent().dependsOn(new SubPlain()));
    }

    @Test
    public void registryRunsKitsAfterTheirDependenciesAndReportsEachResult() throws Exception {
        final List<String> results = new ArrayList<>();
        InitCallback<String> callback = new InitCallback<String>() {
            public void success(String result) {
                results.add(result);
                ran.add(result);
            }

            public void failure(Exception exception) {
                results.add(exception.getMessage());
            }
        };
        Dependent dependent = new Dependent();
        // Three threads would let all three kits start at once, so the order seen in ran comes
        // from the registry and not from the pool.
        new KitRegistry(RuntimeEnvironment.getApplication(), Executors.newFixedThreadPool(3))
                .start(callback, dependent, new Failing(), new Plain());
        // Idles the main looper each round so work posted to it runs, until three results arrive
        // or 10 s pass; after a timeout the assertions below fail.
        for (long end = System.currentTimeMillis() + 10_000; results.size() < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // each run and each reported result in order: the dependent runs, and reports, after its dependency reported
        assertEquals(List.of("Plain", "Plain ready", "Dependent", "Dependent ready"), ran);
        assertTrue(results.containsAll(List.of("Plain ready", "Dependent ready", "no network")));
        // The kit's context gives it its own files directory, whose path ends with the kit's
        // identifier.
        assertTrue(dependent.getContext().getFilesDir().getPath().endsWith(".Fabric/Dependent"));
    }
}
