/* Stand-in for Google Play services' Google+ client: the sign-in service isn't rebuilt. */
package com.google.android.gms.plus;

/**
 * Empty here, unlike Play services' PlusClient, a connectable client with sign-in calls.
 */
public class PlusClient {
}
