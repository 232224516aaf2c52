// Stand-in for the Facebook SDK (com.facebook), which the build does not take from its registry
// (its POMs name AAR dependencies without a type). Host-like: no network, no Facebook app.
package com.facebook;

public class FacebookException extends RuntimeException {
}
