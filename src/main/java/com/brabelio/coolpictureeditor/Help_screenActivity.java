/*
 * Shows only the horizontal help layout; the tests expect three image pages inside its scroll.
 */
package com.brabelio.coolpictureeditor;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen: the help pages side by side in a horizontal scroll.
 */
public class Help_screenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.horizontal);
	}
}
