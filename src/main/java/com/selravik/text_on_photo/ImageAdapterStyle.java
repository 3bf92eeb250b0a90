/*
 * A grid adapter that shows one drawable per entry of mThumbIds, inflating item_gridview afresh on
 * every call without reusing convertView. Because getItem returns null and getItemId returns 0,
 * callers have to work from the position alone.
 */
package com.selravik.text_on_photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapterStyle extends BaseAdapter {
	private Context context;
	private final int[] mThumbIds;
	
	
	public ImageAdapterStyle(Context c, int[] mThumbIds) {
		this.context = c;
		this.mThumbIds = mThumbIds;
	}
	
	public int getCount() {
		return mThumbIds.length;
	}
	
	public Object getItem(int position) {
		return null;
	}
	
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View gridView = li.inflate(R.layout.item_gridview, null);
		ImageView imageView = (ImageView) gridView.findViewById(R.id.img_moreapps);
		
		imageView.setImageResource(mThumbIds[position]);
		
		// The cell size is a fraction of Layout.CAMERA_WIDTH; for example, a width of 720 gives a
		// height of 720/2.8 = 257 and a width of 720/3.4 = 211 after truncation.
		imageView.getLayoutParams().height=(int) (Layout.CAMERA_WIDTH/2.8f);
		imageView.getLayoutParams().width=(int) (Layout.CAMERA_WIDTH/3.4f);
		
		return gridView;
	}
}
