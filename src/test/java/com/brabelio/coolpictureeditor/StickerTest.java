/*
 * Robolectric tests of the editor's sticker. Tapping the sticker button must start IconActivity
 * for a result, and the picker's result, passed back through receiveResult, decides which bitmap
 * the editor's imgIcon shows. shows checks that bitmap against a resource scaled as the editor
 * scales it. openPicker captures the start request so each test builds the picker from that exact
 * intent.
 */
package com.brabelio.coolpictureeditor;

import static com.brabelio.coolpictureeditor.EditorTest.openEditor;
import static com.brabelio.coolpictureeditor.LaunchAndMenuTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The sticker picker and the poster's sticker. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

	/**
	 * Compares pixels: the resource is scaled, unfiltered, to scaleX(25) on both sides, so a
	 * sticker drawn at another size fails; the cast assumes imgIcon holds a BitmapDrawable.
	 */
	static boolean shows(MainActivity editor, int sticker) {
		Bitmap shown = ((BitmapDrawable) editor.imgIcon.getDrawable()).getBitmap();
		Bitmap art = BitmapFactory.decodeResource(editor.getResources(), sticker);
		return shown.sameAs(Bitmap.createScaledBitmap(art, editor.scaleX(25), editor.scaleX(25), false));
	}

	/** Taps the sticker button and returns the picker it opens, with the request that opened it. */
	static ShadowActivity.IntentForResult openPicker(MainActivity editor) {
		click(editor, R.id.stickerBtn);
		return shadowOf(editor).getNextStartedActivityForResult();
	}

	@Test
	public void pickedStickerShowsOnThePoster() {
		MainActivity editor = openEditor();
		assertTrue(shows(editor, R.drawable.sticker_1));
		ShadowActivity.IntentForResult request = openPicker(editor);
		assertEquals(IconActivity.class.getName(), request.intent.getComponent().getClassName());
		IconActivity picker = Robolectric.buildActivity(IconActivity.class, request.intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.grid);
		assertEquals(60, grid.getAdapter().getCount());
		// Position 7 is zero-based, so this is the eighth cell; it is expected to return 7 as
		// redvalue and make the editor show sticker_8.
		grid.performItemClick(null, 7, 7);

		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(7, result.getIntExtra("redvalue", -1));
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertTrue(shows(editor, R.drawable.sticker_8));
	}

	@Test
	public void pickerClosedWithBackLeavesTheSticker() {
		MainActivity editor = openEditor();
		ShadowActivity.IntentForResult request = openPicker(editor);
		IconActivity picker = Robolectric.buildActivity(IconActivity.class, request.intent).setup().get();
		picker.onBackPressed();
		assertTrue(picker.isFinishing());
		// Back chooses nothing, so whatever code and intent the picker kept are passed on, and the
		// default sticker_1 must stay.
		shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertTrue(shows(editor, R.drawable.sticker_1));
	}
}
