/*
 * Drives both colour pickers through MainActivity as a user would: click a colour button, take the
 * newest AlertDialog from the Robolectric shadow, send touch events to the picker view, press a
 * dialog button, then read the panels, text lines or poster background. The editor is reached with
 * EditorTest.openEditor, and clicks and presses reuse the LaunchAndMenuTest helpers, which idle
 * the main looper so posted listeners run.
 */
package com.brabelio.coolpictureeditor;

import static com.brabelio.coolpictureeditor.EditorTest.openEditor;
import static com.brabelio.coolpictureeditor.LaunchAndMenuTest.press;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The text and background colour pickers. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

	/** Opens a colour button's picker. */
	static AlertDialog open(MainActivity editor, int button) {
		LaunchAndMenuTest.click(editor, button);
		// ColorPickerDialog extends AlertDialog, so the newest AlertDialog after the click is the
		// picker just opened.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Touches the dialog's picker view at x, y as a finger does. */
	static void touch(AlertDialog dialog, float x, float y) {
		View picker = dialog.findViewById(R.id.color_picker_view);
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point: the down picks the region and sets the value, and the up
		// sets the same value again.
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Touches the hue bar, at the picker's right edge above the alpha bar, a third of the way down: green. */
	static void touchGreen(AlertDialog dialog) {
		View picker = dialog.findViewById(R.id.color_picker_view);
		// 40 dp is the alpha bar's 30 dp plus its 10 dp gap from ColorPickerView.areas, so this
		// assumes the alpha slider is shown. A third of the remaining height gives a hue of 120,
		// which turns the red that the picker opens with into exactly Color.GREEN.
		float alphaBar = 40 * picker.getResources().getDisplayMetrics().density;
		touch(dialog, picker.getWidth() - 1, (picker.getHeight() - alphaBar) / 3);
	}

	static int colorOf(View view) {
		// Backgrounds set with setBackgroundColor are ColorDrawables; any other background would
		// fail this cast.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void textColourPickGivesTheLinesThatColour() {
		MainActivity editor = openEditor();
		AlertDialog dialog = open(editor, R.id.txtcolorBtn);
		assertEquals(Color.RED, colorOf(dialog.findViewById(R.id.old_color_panel)));
		touchGreen(dialog);
		assertEquals(Color.GREEN, colorOf(dialog.findViewById(R.id.new_color_panel)));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// The default text has five lines, one TextView each, and all of them must take the picked
		// colour.
		assertEquals(5, editor.txt_layout.getChildCount());
		for (int i = 0; i < 5; i++)
			assertEquals(Color.GREEN, ((TextView) editor.txt_layout.getChildAt(i)).getCurrentTextColor());
	}

	@Test
	public void backgroundPickWithAlphaGivesThePosterThatBackground() {
		MainActivity editor = openEditor();
		AlertDialog dialog = open(editor, R.id.backgroundcolorBtn);
		View picker = dialog.findViewById(R.id.color_picker_view);
		// x at half the width gives alpha round(255 x 0.5) = 128, 0x80, while hue, saturation and
		// value stay those of the red background, giving 0x80FF0000.
		touch(dialog, picker.getWidth() / 2f, picker.getHeight() - 1); // the middle of the alpha bar
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0x80FF0000, colorOf(editor.lay1));
	}

	@Test
	public void cancelLeavesTheColoursAsTheyWere() {
		MainActivity editor = openEditor();
		AlertDialog dialog = open(editor, R.id.backgroundcolorBtn);
		touchGreen(dialog);
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		// After cancel the poster must still be red and the first line still black, even though
		// the picker had moved to green.
		assertEquals(Color.RED, colorOf(editor.lay1));

		dialog = open(editor, R.id.txtcolorBtn);
		touchGreen(dialog);
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Color.BLACK, editor.t1.getCurrentTextColor());
	}
}
