/*
 * Feeds a list with one row per font asset path in the given array; each row shows the same sample
 * text drawn in that font.
 */
package com.brabelio.coolpictureeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class fontAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater mInflater;
	String[] typeFaces;
	
	public fontAdapter(Context c, String[] typeFace) {
		context = c;
		mInflater = LayoutInflater.from(context);
		typeFaces = typeFace;
	}
	
	
	
	@Override
	public int getCount() {
		return typeFaces.length;
	}

	/**
	 * Returns no item, so callers must index their own font array by position to learn which font
	 * was picked.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	private Typeface tf;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and a new Typeface is loaded from the asset path on every call,
		// since convertView is never reused; tf only keeps the last one loaded.
		View view = mInflater.inflate(R.layout.fontadapter_screen, null);
		TextView tv = (TextView)view.findViewById(R.id.font_id);
		tv.setText("Funky Postor Creator");
		tf = Typeface.createFromAsset(context.getAssets(), typeFaces[position]);
		tv.setTypeface(tf);
		return view;
	}

}
