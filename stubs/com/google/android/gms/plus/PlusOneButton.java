/* Stand-in for Google Play services' +1 button: a plain view that the menu's layout holds, with no service behind it. */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bare View that draws nothing and has no initialize method, unlike Play services' FrameLayout
 * button.
 */
public class PlusOneButton extends View {
	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
