/*
 * Lists every sticker resource in a grid and ends with the tapped position as its result. That
 * position is an index into CommandsPreset.StickerIds, not a resource id, so whoever reads
 * "redvalue" must look it up there. Backing out sets no result.
 */
package com.brabelio.coolpictureeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Sticker picker: a grid of CommandsPreset.StickerIds. A tap returns its position as "redvalue".
 */
public class IconActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_screen);

		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return CommandsPreset.StickerIds.length;
			}

			@Override
			public Object getItem(int position) {
				return CommandsPreset.StickerIds[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled views are always ImageViews, since this adapter creates no other kind,
				// so the cast holds.
				ImageView image = convertView == null ? new ImageView(IconActivity.this) : (ImageView) convertView;
				image.setImageResource(CommandsPreset.StickerIds[position]);
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The int extra is the grid position, which matches the index in StickerIds
				// because getItem and getView use the same array order.
				setResult(RESULT_OK, new Intent().putExtra("redvalue", position));
				finish();
			}
		});
	}
}
