/* Stand-in for the ad SDK's banner call: the SDK can't be had, and no ad is shown. */
package com.newinteristicial.akki.newinteristisialads;

import android.app.Activity;

public class BannerCall {
	public BannerCall(Activity activity, String orientation, String publisher) {
	}
}
