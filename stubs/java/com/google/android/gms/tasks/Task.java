// Stand-in for Google Sign-In and Tasks (play-services-auth, -tasks), which the build does not
// take from its registry. Host-like: no network, no Google account on the device.
// A finished task: its result, or the exception it failed with.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The result; a failure of type exceptionType is thrown as it is, any other wrapped. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        throw new IllegalStateException(exception);
    }
}
