// Stand-in for Google Sign-In and Tasks (play-services-auth, -tasks), which the build does not
// take from its registry. Host-like: no network, no Google account on the device.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
