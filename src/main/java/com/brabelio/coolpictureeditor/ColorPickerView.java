/*
 * Holds the picked colour as an HSV triple plus a separate alpha. setColor splits an ARGB int into
 * these, and getColor rebuilds the int. onDraw and onTouchEvent both lay out their regions through
 * areas(), so what is drawn and what is touched always match the current size and alpha-slider
 * state. A touch picks one region on its down event, and every later event of that gesture updates
 * that region's value from a clamped fraction, redraws and notifies the listener; setColor never
 * notifies.
 */
package com.brabelio.coolpictureeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour by touch: saturation across and brightness down the square, hue down the bar at
 * its right, and alpha across the bar below it while the alpha slider is visible.
 */
public class ColorPickerView extends View {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	/**
	 * Indexes into the array from areas() and values of mTouched.
	 */
	private static final int SQUARE = 0, HUE = 1, ALPHA = 2;

	/**
	 * Hue in degrees 0 to 360, then saturation and value from 0 to 1, in the layout that
	 * Color.colorToHSV and HSVToColor use.
	 */
	private final float[] mHsv = new float[3];
	private int mAlpha = 0xff;
	private boolean mShowAlpha;
	/**
	 * Region picked by the last ACTION_DOWN, or -1 when that down hit no region.
	 */
	private int mTouched = -1;
	private OnColorChangedListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		mListener = listener;
	}

	public void setAlphaSliderVisible(boolean visible) {
		mShowAlpha = visible;
		invalidate();
	}

	public void setColor(int color) {
		Color.colorToHSV(color, mHsv);
		mAlpha = Color.alpha(color);
		invalidate();
	}

	public int getColor() {
		return Color.HSVToColor(mAlpha, mHsv);
	}

	/** The square, the hue bar and the alpha bar, laid out in the view's current size. */
	private RectF[] areas() {
		// The bar is 30 dp and the gap 10 dp. For example, at density 2 in a 400 x 400 view with
		// the alpha slider shown: square (0,0,320,320), hue bar (340,0,400,320), alpha bar
		// (0,340,400,400).
		float bar = 30 * getResources().getDisplayMetrics().density, gap = bar / 3;
		float bottom = getHeight() - (mShowAlpha ? bar + gap : 0);
		// While the alpha slider is hidden, the square and hue bar reach the bottom and the alpha
		// rect has zero height; RectF.contains is then never true for it, so it can be neither
		// touched nor visibly drawn.
		return new RectF[] { new RectF(0, 0, getWidth() - bar - gap, bottom),
				new RectF(getWidth() - bar, 0, getWidth(), bottom),
				new RectF(0, getHeight() - bar, getWidth(), mShowAlpha ? getHeight() : getHeight() - bar) };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF[] r = areas();
		RectF s = r[SQUARE], h = r[HUE], a = r[ALPHA];
		mPaint.setStyle(Paint.Style.FILL);
		// A white-to-pure-hue gradient across, multiplied by a white-to-black gradient down, gives
		// saturation rising to the right and brightness falling downward, the same mapping
		// onTouchEvent uses.
		mPaint.setShader(new ComposeShader(
				new LinearGradient(s.left, s.top, s.right, s.top, Color.WHITE, Color.HSVToColor(new float[] { mHsv[0], 1, 1 }), Shader.TileMode.CLAMP),
				new LinearGradient(s.left, s.top, s.left, s.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP),
				PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(s, mPaint);
		// Seven stops at 0, 60 … 360 degrees, so the bar is red at both its top and bottom ends,
		// as hue wraps around.
		int[] hues = new int[7];
		for (int i = 0; i < hues.length; i++)
			hues[i] = Color.HSVToColor(new float[] { i * 60, 1, 1 });
		mPaint.setShader(new LinearGradient(h.left, h.top, h.left, h.bottom, hues, null, Shader.TileMode.CLAMP));
		canvas.drawRect(h, mPaint);
		int color = getColor();
		// Runs from the current colour with zero alpha to the same colour fully opaque, so a
		// position across the bar reads as alpha.
		mPaint.setShader(new LinearGradient(a.left, a.top, a.right, a.top, color & 0xffffff, color | 0xff000000, Shader.TileMode.CLAMP));
		canvas.drawRect(a, mPaint);

		// Markers at the picked saturation and brightness, hue and alpha.
		mPaint.setShader(null);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(3);
		mPaint.setColor(Color.GRAY);
		// Each marker uses the inverse of the touch mapping, e.g. a hue of 120 draws its line a
		// third of the way down the hue bar.
		canvas.drawCircle(s.left + mHsv[1] * s.width(), s.top + (1 - mHsv[2]) * s.height(), 10, mPaint);
		float y = h.top + mHsv[0] / 360 * h.height();
		canvas.drawLine(h.left, y, h.right, y, mPaint);
		float x = a.left + mAlpha / 255f * a.width();
		canvas.drawLine(x, a.top, x, a.bottom, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		RectF[] r = areas();
		// Only a down event chooses the region, so a drag that leaves it keeps editing the same
		// value, clamped at the edge.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mTouched = -1;
			for (int i = 0; i < r.length; i++)
				if (r[i].contains(event.getX(), event.getY()))
					mTouched = i;
		}
		// Returning false on a missed down means the view is not sent the rest of that gesture.
		if (mTouched < 0)
			return false;
		RectF t = r[mTouched];
		// Fractions of the chosen region, clamped to 0..1, so a finger past an edge gives the end
		// value.
		float fx = Math.max(0, Math.min(1, (event.getX() - t.left) / t.width()));
		float fy = Math.max(0, Math.min(1, (event.getY() - t.top) / t.height()));
		if (mTouched == SQUARE) {
			mHsv[1] = fx;
			mHsv[2] = 1 - fy;
		} else if (mTouched == HUE) {
			// E.g. a touch a third of the way down the hue bar gives 120, which turns
			// full-saturation red into green.
			mHsv[0] = 360 * fy;
		} else {
			// Half way across gives round(127.5) = 128.
			mAlpha = Math.round(255 * fx);
		}
		invalidate();
		// Runs on every event of the gesture, including the up event, so the listener may see the
		// same colour twice.
		if (mListener != null)
			mListener.onColorChanged(getColor());
		return true;
	}
}
