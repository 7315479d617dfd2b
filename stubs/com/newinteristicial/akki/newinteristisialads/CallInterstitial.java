/* Stand-in for the ad SDK's interstitial call: the SDK can't be had, and no ad is shown. */
package com.newinteristicial.akki.newinteristisialads;

import android.app.Activity;

public class CallInterstitial {
	public CallInterstitial(Activity activity, String orientation, String publisher) {
	}
}
