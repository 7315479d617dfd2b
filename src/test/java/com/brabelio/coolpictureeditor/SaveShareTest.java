/*
 * Checks the editor's save and share buttons through the paths that Robolectric's media scanner
 * shadow records. Each action that saves must add exactly one new path, and that path must decode
 * as a JPEG the size of the poster view lay1. scanned copies the recorded paths into a set, and
 * savedSince takes the difference from an earlier set.
 */
package com.brabelio.coolpictureeditor;

import static com.brabelio.coolpictureeditor.EditorTest.openEditor;
import static com.brabelio.coolpictureeditor.LaunchAndMenuTest.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** Save, the Facebook button, image share and Instagram. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

	static Set<String> scanned() {
		return new HashSet<>(ShadowMediaScannerConnection.getSavedPaths());
	}

	/** The one path scanned since those given, after checking that it holds the poster as a JPEG. */
	static String savedSince(MainActivity editor, Set<String> before) {
		Set<String> added = scanned();
		added.removeAll(before);
		// Exactly one new path is expected: none means nothing was saved or scanned, and two means
		// a double save.
		assertEquals(1, added.size());
		String path = added.iterator().next();
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap poster = BitmapFactory.decodeFile(path, options);
		assertEquals("image/jpeg", options.outMimeType);
		// The file must match lay1's size, so the saved image is the poster view itself.
		assertEquals(editor.lay1.getWidth(), poster.getWidth());
		assertEquals(editor.lay1.getHeight(), poster.getHeight());
		return path;
	}

	@Test
	public void saveAndFacebookWriteThePosterAndScanIt() {
		MainActivity editor = openEditor();
		Set<String> before = scanned();
		click(editor, R.id.saveBtn);
		String first = savedSince(editor, before);
		assertEquals("Saving...", ShadowToast.getTextOfLatestToast());
		// The first file is added to the known set, so the second save must produce a different
		// file to pass.
		before.add(first);
		click(editor, R.id.saveBtn);
		before.add(savedSince(editor, before));
		// The Facebook button also saves and scans one more file.
		click(editor, R.id.fbShareBtn);
		savedSince(editor, before);
	}

	@Test
	public void imageShareSendsTheSavedFile() {
		MainActivity editor = openEditor();
		Set<String> before = scanned();
		Intent chooser = click(editor, R.id.posterImgShareBtn);
		String path = savedSince(editor, before);
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.parse("file:///" + path), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void instagramGetsTheImageOnlyWhenInstalled() {
		MainActivity editor = openEditor();
		Set<String> before = scanned();
		Intent store = click(editor, R.id.instagramShareBtn);
		assertEquals("Instagram Application is not installed", ShadowToast.getTextOfLatestToast());
		assertEquals("market://details?id=com.instagram.android", store.getDataString());
		// When the app is missing, nothing is saved; the scanned set is unchanged.
		assertEquals(before, scanned());

		LaunchAndMenuTest.install("com.instagram.android");
		Intent share = click(editor, R.id.instagramShareBtn);
		String path = savedSince(editor, before);
		assertEquals("com.instagram.android", share.getPackage());
		// Once installed, the poster is saved and sent straight to that package, with no chooser.
		assertEquals(Uri.parse("file:///" + path), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
