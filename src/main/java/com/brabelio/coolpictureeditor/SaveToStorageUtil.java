/*
 * Compresses a bitmap to JPEG at quality 90 in the public pictures folder. createTempFile gives
 * each call a new unique name starting with poster_, so saves never overwrite each other and the
 * files are not deleted.
 */
package com.brabelio.coolpictureeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes posters to the device's storage.
 */
public class SaveToStorageUtil {

	/**
	 * Writes the bitmap as a JPEG to a new file in the pictures folder.
	 * @return the file's absolute path
	 */
	public static String save(Bitmap bitmap, Context context) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The result is ignored; if the folder still doesn't exist, createTempFile throws and the
		// catch below reports it.
		dir.mkdirs();
		try {
			File file = File.createTempFile("poster_", ".jpg", dir);
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			// Turns a checked I/O failure into an unchecked one, so callers get no return value to
			// check and must catch it themselves if they want to recover.
			throw new IllegalStateException("Can't save the poster in " + dir, e);
		}
	}
}
