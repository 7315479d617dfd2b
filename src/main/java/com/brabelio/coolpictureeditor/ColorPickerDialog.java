/*
 * Wraps ColorPickerView in an AlertDialog whose two panels compare the opening colour with the
 * current pick. The dialog registers itself as the view's listener, so every touch on the picker
 * repaints the new-colour panel. getColor asks the view, so it returns the opening colour, alpha
 * included, until the user touches the picker.
 */
package com.brabelio.coolpictureeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Colour picker dialog: the picker view, the colour it opened with and the colour being picked.
 * The caller adds the buttons and reads getColor().
 */
public class ColorPickerDialog extends AlertDialog implements ColorPickerView.OnColorChangedListener {

	private ColorPickerView mColorPicker;
	private View mNewColor;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
		setView(layout);
		// The old panel is painted once here and never updated, so it keeps showing the opening
		// colour.
		layout.findViewById(R.id.old_color_panel).setBackgroundColor(initialColor);
		mNewColor = layout.findViewById(R.id.new_color_panel);
		mColorPicker = (ColorPickerView) layout.findViewById(R.id.color_picker_view);
		mColorPicker.setOnColorChangedListener(this);
		mColorPicker.setColor(initialColor);
		// ColorPickerView.setColor does not call the listener, so the new panel is filled by hand
		// here; without this call it would stay blank until the first touch.
		onColorChanged(initialColor);
	}

	@Override
	public void onColorChanged(int color) {
		mNewColor.setBackgroundColor(color);
	}

	public void setAlphaSliderVisible(boolean visible) {
		mColorPicker.setAlphaSliderVisible(visible);
	}

	/** @return the picked colour as ARGB */
	public int getColor() {
		return mColorPicker.getColor();
	}
}
