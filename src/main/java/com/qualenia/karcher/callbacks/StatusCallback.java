/*
 * Callback for reporting integer progress values and a separate completion signal.
 */
package com.qualenia.karcher.callbacks;

public interface StatusCallback {
    void onProgress(final int progress);

    void onComplete();
}
