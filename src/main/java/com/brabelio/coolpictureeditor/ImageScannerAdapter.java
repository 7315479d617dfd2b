/*
 * Asks the system media scanner to index one file path as a JPEG. The null callback means the
 * caller is never told when the scan ends.
 */
package com.brabelio.coolpictureeditor;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Hands saved images to the media scanner, so that the gallery lists them.
 */
public class ImageScannerAdapter {

	private Context context;

	public ImageScannerAdapter(Context c) {
		context = c;
	}

	public void scanImage(String path) {
		MediaScannerConnection.scanFile(context, new String[] { path }, new String[] { "image/jpeg" }, null);
	}
}
