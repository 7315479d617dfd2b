/* Stand-in for Google Play services' client callbacks: the sign-in service isn't rebuilt. */
package com.google.android.gms.common;

/**
 * Only callbacks here, and onConnected takes no argument, unlike Play services, whose onConnected
 * receives a Bundle.
 */
public interface GooglePlayServicesClient {

	interface ConnectionCallbacks {
		void onConnected();

		void onDisconnected();
	}

	interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
