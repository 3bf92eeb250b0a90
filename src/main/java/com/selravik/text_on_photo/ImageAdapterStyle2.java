/*
 * A grid adapter that shows one drawable per entry of mThumbIds in a fresh item_gridview2 view,
 * with square cells sized from the screen width. Because getItem returns null and getItemId
 * returns 0, callers have to work from the position alone.
 */
package com.selravik.text_on_photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapterStyle2 extends BaseAdapter {
	private Context context;
	private final int[] mThumbIds;
	
	public ImageAdapterStyle2(Context c, int[] mThumbIds) {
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
		
		View gridView = li.inflate(R.layout.item_gridview2, null);
		ImageView imageView = (ImageView) gridView.findViewById(R.id.img_moreapps);
		
		imageView.setImageResource(mThumbIds[position]);
		
		// Twenty pixels are taken off before dividing by four; for example, a width of 720 gives
		// 700/4 = 175-pixel squares.
		imageView.getLayoutParams().height=(Layout.CAMERA_WIDTH-20)/4;
		imageView.getLayoutParams().width=(Layout.CAMERA_WIDTH-20)/4;
		
		return gridView;
	}
}
