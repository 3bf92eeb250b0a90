package com.selravik.text_on_photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor. A picture from the gallery or from the background grid fills the frame; stickers, the
 * text bubble and finger strokes are put on it, and save writes the frame to a new image file under
 * "Text On Photo". It records the screen size in static fields that the dialogs and adapters read.
 */
public class Layout extends Activity implements View.OnClickListener, View.OnTouchListener {
	public static int CAMERA_WIDTH, height;
	private static final int PICK_IMAGE = 1;
	// Stroke widths in pixels for pencils 0 to 3, thin to thick.
	private final int[] pencilWidths = { 3, 6, 12, 20 };
	private final int[] backgrounds = { R.drawable.background0, R.drawable.background1,
			R.drawable.background2, R.drawable.background3 };
	private FrameLayout frame;
	private ImageView photo;
	private GridView backgroundGrid;
	private ChoiceStickerBg stickerDialog;
	private ChoicePaint paintDialog;
	// Strokes draw only once the palette has been dismissed.
	private boolean drawing;
	private int strokeWidth = pencilWidths[0];
	private int strokeColor = Color.parseColor(ChoiceStickerBg.colorCodes[0]);
	private List<Point> points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor);

		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		height = display.getHeight();
		// The dialogs dock 0.9 x height/16 above the bottom, just above this bar.
		findViewById(R.id.bar).getLayoutParams().height = height / 16;

		frame = (FrameLayout) findViewById(R.id.frame);
		frame.setOnTouchListener(this);
		photo = (ImageView) findViewById(R.id.photo);

		backgroundGrid = (GridView) findViewById(R.id.backgroundGrid);
		backgroundGrid.setAdapter(new ImageAdapterStyle(this, backgrounds));
		backgroundGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				photo.setImageResource(backgrounds[position]);
				backgroundGrid.setVisibility(View.GONE);
			}
		});

		findViewById(R.id.gallery).setOnClickListener(this);
		findViewById(R.id.backgrounds).setOnClickListener(this);
		findViewById(R.id.text).setOnClickListener(this);
		findViewById(R.id.paint).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gallery:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
			break;
		case R.id.backgrounds:
			backgroundGrid.setVisibility(View.VISIBLE);
			break;
		case R.id.text:
			if (stickerDialog == null) {
				stickerDialog = new ChoiceStickerBg(this, stickerHandler, textHandler);
			}
			stickerDialog.show();
			break;
		case R.id.paint:
			if (paintDialog == null) {
				paintDialog = new ChoicePaint(this, widthHandler, colorHandler, dismissHandler,
						clearHandler);
			}
			drawing = false;
			paintDialog.show();
			break;
		case R.id.save:
			save();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
			photo.setImageURI(data.getData());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!drawing) {
			return false;
		}
		Point point = new Point((int) event.getX(), (int) event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			points = new ArrayList<Point>();
			points.add(point);
			break;
		case MotionEvent.ACTION_MOVE:
			points.add(point);
			break;
		case MotionEvent.ACTION_UP:
			points.add(point);
			frame.addView(new CustomLayout(this, points, strokeColor, strokeWidth));
			break;
		default:
			break;
		}
		return true;
	}

	/** Puts an image on the picture, centred in the frame. */
	private void putOnPicture(ImageView image) {
		frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/** The folder on external storage where ChoiceStickerBg.savePhoto and save write. */
	private static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Text On Photo");
	}

	/** Writes the frame with all that is on it to a new file and has the media scanner index it. */
	private void save() {
		folder().mkdir();
		File file = new File(folder(), "photo_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			ChoiceStickerBg.getBitmapFromView(frame).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
			return;
		}
		MediaScannerConnection.scanFile(this, new String[] { file.getPath() }, null, null);
		Toast.makeText(this, getString(R.string.saved, file.getPath()), Toast.LENGTH_LONG).show();
	}

	// "KEY" is one flat index over the three sticker sets, in ChoiceStickerBg's order.
	private final Handler stickerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int key = msg.getData().getInt("KEY");
			int[][] sets = { ChoiceStickerBg.mThumbIds1, ChoiceStickerBg.mThumbIds2,
					ChoiceStickerBg.mThumbIds3 };
			int set = 0;
			while (key >= sets[set].length) {
				key -= sets[set++].length;
			}
			ImageView sticker = new ImageView(Layout.this);
			sticker.setImageResource(sets[set][key]);
			putOnPicture(sticker);
			stickerDialog.dismiss();
		}
	};

	// Done has written the styled text in its bubble to the file that savePhoto(false) names.
	private final Handler textHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			File text = new File(folder(), ".temp_to_share.png");
			ImageView bubble = new ImageView(Layout.this);
			bubble.setImageBitmap(BitmapFactory.decodeFile(text.getPath()));
			putOnPicture(bubble);
		}
	};

	private final Handler widthHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			strokeWidth = pencilWidths[msg.getData().getInt("KEY")];
		}
	};

	private final Handler colorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			strokeColor = Color.parseColor(ChoiceStickerBg.colorCodes[msg.getData().getInt("KEY")]);
		}
	};

	private final Handler dismissHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			drawing = true;
		}
	};

	// Only the strokes leave; the picture, its stickers and its text stay.
	private final Handler clearHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			for (int i = frame.getChildCount() - 1; i >= 0; i--) {
				if (frame.getChildAt(i) instanceof CustomLayout) {
					frame.removeViewAt(i);
				}
			}
		}
	};
}
