// Stand-in for Huawei's hmf Task: an answer that arrives later on the main thread, to the success or the failure listeners.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final boolean successful;
    private final TResult result;
    private final Exception exception;

    private Task(boolean successful, TResult result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    /** A task that fails with the given exception. */
    public static <T> Task<T> forFailure(Exception exception) {
        return new Task<>(false, null, exception);
    }

    /** A task that succeeds with the given result. */
    public static <T> Task<T> forResult(T result) {
        return new Task<>(true, result, null);
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<TResult> listener) {
        if (successful) {
            MAIN.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        if (!successful) {
            MAIN.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
