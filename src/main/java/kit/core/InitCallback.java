package kit.core;

/**
 * Hears how a kit's initialisation ended, on the main thread.
 */
public interface InitCallback<Result> {

    void success(Result result);

    void failure(Exception exception);
}
