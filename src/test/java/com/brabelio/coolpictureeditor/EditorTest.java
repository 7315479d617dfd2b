/*
 * Exercises MainActivity once it has been opened from the menu: the default text, font and colour,
 * which of the three bars is shown, how edited text becomes one TextView per non-empty line and is
 * shrunk to fit, font picking, and the exit dialog. Dialogs are reached through Robolectric
 * shadows and answered through the press helper. Fonts are told apart by the width they give the
 * same text, because the tests compare Typeface objects only by their measurements.
 */
package com.brabelio.coolpictureeditor;

import static com.brabelio.coolpictureeditor.LaunchAndMenuTest.back;
import static com.brabelio.coolpictureeditor.LaunchAndMenuTest.click;
import static com.brabelio.coolpictureeditor.LaunchAndMenuTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The editor, its bars, edit text, font pick and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/** Opens the editor as a user does: the menu's Create poster button. */
	static MainActivity openEditor() {
		// The menu click supplies the exact intent the menu would send; setup then runs the editor
		// through create, start and resume.
		Intent create = click(LaunchAndMenuTest.openMenu(), R.id.postorcreateBtn);
		MainActivity editor = Robolectric.buildActivity(MainActivity.class, create).setup().get();
		// Runs anything the editor posted to the main looper during setup before any test reads
		// its views.
		shadowOf(Looper.getMainLooper()).idle();
		return editor;
	}

	/**
	 * Width of the text at size 40 in the given typeface; equal widths within 0.01 count as the
	 * same font.
	 */
	static float width(String text, Typeface typeface) {
		Paint paint = new Paint();
		paint.setTextSize(40);
		paint.setTypeface(typeface);
		return paint.measureText(text);
	}

	static void editText(MainActivity editor, String text) {
		editor.findViewById(R.id.txteditBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		// The edit dialog must open with the editor's current text, msg, already in its input.
		assertEquals(editor.msg, input.getText().toString());
		input.setText(text);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/** The pixels that setTextSize(size) gives. */
	static float sp(MainActivity editor, int size) {
		// E.g. at xxhdpi with font scale 1, 20 sp is 60 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, editor.getResources().getDisplayMetrics());
	}

	/** Taps a font's row in the font dialog and returns that row. */
	static TextView pickFont(MainActivity editor, int font) {
		editor.findViewById(R.id.txtfontBtn).performClick();
		ListView fonts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.show_text_fonts_id);
		// The row is built from the adapter rather than found on screen, and performItemClick
		// passes it to the list's click listener with id 0.
		TextView row = (TextView) fonts.getAdapter().getView(font, null, fonts);
		fonts.performItemClick(row, font, 0);
		return row;
	}

	static TextView line(MainActivity editor, int i) {
		return (TextView) editor.txt_layout.getChildAt(i);
	}

	@Test
	public void opensWithDefaultTextFirstFontAndRedPoster() {
		MainActivity editor = openEditor();
		assertEquals("A Winner never\nQuits\nAnd\nA Quitter\nNever Wins", editor.t1.getText().toString());
		Typeface first = Typeface.createFromAsset(editor.getAssets(), "fonts/copperplate_gothic_light.ttf");
		assertEquals(width("A Winner never", first), width("A Winner never", editor.t1.getTypeface()), 0.01);
		// Checks that the width comparison can tell the first font from the default one, so the
		// assertion above is meaningful.
		assertNotEquals(width("A Winner never", Typeface.DEFAULT), width("A Winner never", first), 0.01);
		assertEquals(Color.RED, ((ColorDrawable) editor.lay1.getBackground()).getColor());
	}

	static void assertBars(MainActivity editor, int one, int two, int three) {
		assertEquals(one, editor.layout_1.getVisibility());
		assertEquals(two, editor.layout_2.getVisibility());
		assertEquals(three, editor.layout_3.getVisibility());
	}

	@Test
	public void exactlyOneBarShowsAtATime() {
		MainActivity editor = openEditor();
		assertBars(editor, View.VISIBLE, View.GONE, View.GONE);
		editor.findViewById(R.id.txtBtn).performClick();
		assertBars(editor, View.GONE, View.VISIBLE, View.GONE);
		editor.findViewById(R.id.txtdoneBtn).performClick();
		assertBars(editor, View.VISIBLE, View.GONE, View.GONE);
		editor.findViewById(R.id.okBtn).performClick();
		assertBars(editor, View.GONE, View.GONE, View.VISIBLE);
	}

	@Test
	public void editedTextIsLaidOutOneLineAViewEachFittingTheWidth() {
		MainActivity editor = openEditor();
		// The empty lines are dropped, so three newlines in a row still give only two views.
		editText(editor, "Big\n\n\nSale");
		assertEquals(2, editor.txt_layout.getChildCount());
		assertEquals("Big", line(editor, 0).getText().toString());
		assertEquals("Sale", line(editor, 1).getText().toString());

		editText(editor, "An extraordinarily long line of poster text\nHi");
		float initial = sp(editor, editor.INITIAL_TEXTSIZE);
		TextView longLine = line(editor, 0);
		// A line too wide for TEXTVIEW_WIDTH at the initial size is shrunk until it fits, while
		// the short line keeps the initial size.
		assertTrue(longLine.getTextSize() < initial);
		assertTrue(longLine.getPaint().measureText("An extraordinarily long line of poster text") <= editor.TEXTVIEW_WIDTH);
		assertEquals(initial, line(editor, 1).getTextSize(), 0.01);

		// Ten lines are taller than the poster allows: each is rebuilt at a size from the line count.
		editText(editor, "1\n2\n3\n4\n5\n6\n7\n8\n9\n10");
		assertEquals(10, editor.txt_layout.getChildCount());
		// When there are too many lines, every line gets the same size, scaleX(90) divided by 20,
		// whatever its width.
		float tenLines = sp(editor, editor.scaleX(90) / 20);
		for (int i = 0; i < 10; i++)
			assertEquals(tenLines, line(editor, i).getTextSize(), 0.01);
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void fontPickAppliesTheFontToTheLines() {
		MainActivity editor = openEditor();
		// Before any edit, the default text is taller than the poster allows on this screen.
		pickFont(editor, 0);
		assertEquals(5, editor.txt_layout.getChildCount());
		assertEquals("Never Wins", line(editor, 4).getText().toString());

		editText(editor, "Big\nSale");
		float before = line(editor, 0).getPaint().measureText("Big");
		Typeface old = editor.tf;
		TextView row = pickFont(editor, 4);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The font dialog lists nine fonts, and picking one must close it.
		assertEquals(9, ((ListView) dialog.findViewById(R.id.show_text_fonts_id)).getAdapter().getCount());
		assertNotEquals(width("Funky", row.getTypeface()), width("Funky", old), 0.01);
		assertFalse(dialog.isShowing());
		assertEquals(2, editor.txt_layout.getChildCount());
		assertEquals(width("Big", line(editor, 0).getTypeface()), width("Big", row.getTypeface()), 0.01);
		// The line must really be redrawn in the new font, not just have the new typeface
		// recorded.
		assertNotEquals(before, line(editor, 0).getPaint().measureText("Big"), 0.01);
	}

	@Test
	public void backAsksBeforeLeavingTheEditor() {
		MainActivity editor = openEditor();
		back(editor);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(editor.isFinishing());
		// Negative means stay: the editor is not finishing and no screen is started.
		assertEquals(null, shadowOf(editor).getNextStartedActivity());

		back(editor);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent menu = shadowOf(editor).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals("end", menu.getStringExtra("activity"));
		// Positive returns to the menu with "end" and CLEAR_TOP, which drops screens above the
		// menu, and finishes the editor.
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(editor.isFinishing());
	}
}
