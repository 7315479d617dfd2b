/* Stand-in for Google Play services' connection result: the sign-in service isn't rebuilt. */
package com.google.android.gms.common;

/**
 * Empty here, unlike Play services' ConnectionResult, which reports an error code.
 */
public class ConnectionResult {
}
