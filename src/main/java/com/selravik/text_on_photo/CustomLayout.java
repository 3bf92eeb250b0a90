/*
 * A transparent FrameLayout that draws a single stroke through listPoint as a polyline, using the
 * given colour and width. The path is built once in the constructor, so points added to the list
 * afterwards are not drawn. The list must hold at least one point, because get(0) throws on an
 * empty list.
 */
package com.selravik.text_on_photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class CustomLayout extends FrameLayout {

	List<Point> listPoint;
	int colorPencil;
	Paint paint;
	Path path;
	Region region;

	public CustomLayout(Context context, List<Point> listPoint, int colorPencil,
			int widthPencil) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.listPoint = listPoint;
		this.colorPencil = colorPencil;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		paint.setStrokeWidth(widthPencil);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(colorPencil);
		paint.setAntiAlias(true);
		path.moveTo(listPoint.get(0).x, listPoint.get(0).y);
		for (int i = 1; i < listPoint.size(); i++) {
			path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint != null) {
			canvas.save(Canvas.MATRIX_SAVE_FLAG);
			canvas.drawPath(path, paint);
			canvas.clipPath(path);
			canvas.restore();
		}
	}
}
