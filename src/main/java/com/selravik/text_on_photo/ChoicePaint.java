/*
 * A full-screen, untitled dialog docked at the bottom of the screen that offers four pencil
 * buttons, a clear button and a row of twenty colour swatches, and reports each choice to the
 * caller through Handlers. Every report is a Message whose Bundle carries an int under "KEY": the
 * pencils send 0 to 3 to mHandler, a swatch sends its index to mColorHandler, and clear sends to
 * mclearHandler. Any dismissal sends an empty message 0 to mDismissHandle. Swatch size is read
 * from MenuClass.CAMERA_HEIGHT, which MenuClass sets in its onCreate.
 */
package com.selravik.text_on_photo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ChoicePaint extends Dialog implements View.OnClickListener{
	
	private ImageButton btn0;
	private ImageButton btn1;
	private ImageButton btn2;
	private ImageButton btn3;
	private ImageButton clearBtn;
	
	private Handler mHandler;
	private Handler mColorHandler;
	private Handler mDismissHandle;
	private Handler mclearHandler;
	
	private Context mContext;
	MediaScannerConnection msConn ;
	
	/**
	 * One swatch is built per entry, in this order, and the index reported for a swatch is its
	 * position in this array.
	 */
	private final int[] colorPics = { R.drawable.color0, R.drawable.color1,
			R.drawable.color2, R.drawable.color3, R.drawable.color4,
			R.drawable.color5, R.drawable.color6, R.drawable.color7,
			R.drawable.color8, R.drawable.color9, R.drawable.color10,
			R.drawable.color11, R.drawable.color12, R.drawable.color13,
			R.drawable.color14, R.drawable.color15, R.drawable.color16,
			R.drawable.color17, R.drawable.color18, R.drawable.color19 } ;
	
	public static String NUMBERFRAME = "numberframe";
	/**
	 * These are separate from MenuClass's fields of the same names; swatch sizing reads
	 * MenuClass's values, not these.
	 */
	public static int CAMERA_WIDTH, CAMERA_HEIGHT;
	public ChoicePaint(Context context, Handler mHandler, Handler mColorHandler, Handler mDismissHandle, Handler mClearHandler) {
		super(context);
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.choise_paint);
	
		getWindow().getAttributes().windowAnimations = R.anim.goup;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		Window window = getWindow();
		window.getAttributes().windowAnimations = R.anim.goup;
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Dock the dialog at the bottom of the screen without dimming the content behind it
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.BOTTOM;
		wlp.x = 0;
		// The offset lifts the dialog above the bottom edge; for example, a Layout.height of 1600
		// gives 1600/16 = 100, times 0.9 = 90 pixels.
		wlp.y = (int) ((Layout.height/16)*0.9) ;
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

		window.setAttributes(wlp);
		
		mContext = context;
		this.mHandler = mHandler;
		this.mColorHandler = mColorHandler;
		this.mDismissHandle = mDismissHandle;
		this.mclearHandler = mClearHandler;
		// An outside touch cancels the dialog, which also dismisses it and so fires the dismiss
		// message below.
		this.setCanceledOnTouchOutside(true);
		btn0 = (ImageButton) findViewById(R.id.pencil0);
		btn0.setOnClickListener(this);
		btn1 = (ImageButton) findViewById(R.id.pencil1);
		btn1.setOnClickListener(this);
		btn2 = (ImageButton) findViewById(R.id.pencil2);
		btn2.setOnClickListener(this);
		btn3 = (ImageButton) findViewById(R.id.pencil3);
		btn3.setOnClickListener(this);
		
		clearBtn = (ImageButton) findViewById(R.id.clear);
		clearBtn.setOnClickListener(this);
        
        // The message is sent on every dismissal, whether it comes from cancel, an outside touch
        // or dismiss().
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				ChoicePaint.this.mDismissHandle.sendEmptyMessage(0);
			}
		});
        
        
        LinearLayout colorLayout = (LinearLayout) this
				.findViewById(R.id.colorList);
        
        for (int i = 0; i < colorPics.length; ++i) {
			// The swatch side is a tenth of the screen height; for example, 1280 gives a 128-pixel
			// cell holding a 126-pixel image.
			colorLayout.addView(insertPhoto0(MenuClass.CAMERA_HEIGHT / 10,i));
		}
	}
   
	
	/**
	 * Builds one swatch: a centred square pthotoWidth on a side holding an image 2 pixels smaller,
	 * which leaves a 1-pixel margin all round. A click reports the swatch index, from 0 to
	 * colorPics.length-1, to mColorHandler.
	 */
	final View insertPhoto0(int pthotoWidth, final int position) {
		// The drawable is decoded anew for each swatch each time the dialog is constructed.
		Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(),
				colorPics[position]);

		LinearLayout layout0 = new LinearLayout(mContext);
		layout0.setLayoutParams(new ViewGroup.LayoutParams(pthotoWidth, pthotoWidth));
		layout0.setGravity(Gravity.CENTER);

		ImageView imageView0 = new ImageView(mContext);
		
		imageView0.setLayoutParams(new ViewGroup.LayoutParams(pthotoWidth-2,
				pthotoWidth-2));
		imageView0.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView0.setBackgroundResource(R.drawable.buttonshape);
		imageView0.setImageBitmap(bm);
		
		// The index is stored as the view's tag so that the shared click logic can recover it; it
		// is read back through toString and parseInt.
		imageView0.setTag(position);

		imageView0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int location = Integer.parseInt(v.getTag().toString());
				// The message's what field is left at 0, so receivers tell messages apart only by
				// handler and the KEY value.
				Message msg1 = new Message();
	    		Bundle b = new Bundle();
	    		b.putInt("KEY", location);
				msg1.setData(b);
				mColorHandler.sendMessage(msg1);
			}
		});
		layout0.addView(imageView0);
		return layout0;
	}
	
	@Override
	public void onClick(View view) {
		Bundle b = new Bundle();
		Message msg1 = new Message();
		switch (view.getId()) {
		case R.id.pencil0:

			
			b.putInt("KEY", 0);
			msg1.setData(b);
			mHandler.sendMessage(msg1);
			break;
			
		case R.id.pencil1:
			
			b.putInt("KEY", 1);
			msg1.setData(b);
			mHandler.sendMessage(msg1);
			break;
			
		case R.id.pencil2:
			
			b.putInt("KEY", 2);
			msg1.setData(b);
			mHandler.sendMessage(msg1);
			break;
			
		case R.id.pencil3:
			
			b.putInt("KEY", 3);
			msg1.setData(b);
			mHandler.sendMessage(msg1);
			break;
		
		case R.id.clear:
			
			// The clear button also sends 3, but on mclearHandler, so its receiver can tell it
			// from pencil3 only by which handler gets it.
			b.putInt("KEY", 3);
			msg1.setData(b);
			mclearHandler.sendMessage(msg1);
			break;
			
		default:
			break;
		}
	}

}
