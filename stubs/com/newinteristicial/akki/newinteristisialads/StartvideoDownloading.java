/* Stand-in for the ad SDK's video ad download: the SDK can't be had, and nothing is downloaded. */
package com.newinteristicial.akki.newinteristisialads;

import android.app.Activity;

public class StartvideoDownloading {
	public StartvideoDownloading(Activity activity, String publisher) {
	}
}
