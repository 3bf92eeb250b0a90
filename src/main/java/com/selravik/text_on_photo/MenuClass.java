/*
 * The start menu activity: it initialises the StartApp ad SDK, shows a splash and an ad, and adds
 * to a launch counter kept in preferences under Var.AD_COUNT. It also records the display size in
 * static fields that other screens read, such as ChoicePaint's swatch sizing. A click on
 * txt_style1 opens the Layout activity, txt_style2 and txt_style3 open store pages, bt1 to bt14
 * open appAddress entries 0 to 13, and the next and back buttons switch the flipper between its
 * two pages. Back, pause and resume are forwarded to the shared ad object.
 */
package com.selravik.text_on_photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MenuClass extends Activity implements View.OnClickListener {
	private ViewFlipper mViewFlipper3;
	private Animation slide_in_left, slide_out_right;
	private ImageView nextView;
	private ImageView backView;
	private ImageView txtStyle1, txtStyle2, txtStyle3;
	private ImageView btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12,
	btn13, btn14;
	String[] appAddress;
	/**
	 * These fields are set only in onCreate, so any class that reads them before this activity has
	 * been created sees 0.
	 */
	public static int CAMERA_WIDTH, CAMERA_HEIGHT;
	/**
	 * Static, so the ad object is shared by the whole process and replaced each time this activity
	 * is created.
	 */
	public static StartAppAd startAppAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The ad object is created first so that the lifecycle methods below always have one to
		// forward to.
		startAppAd = new StartAppAd( this );
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.menu);
		startAppAd.showAd();
		startAppAd.loadAd();
		
		// Entry i is opened by button bt(i+1), so the fourteen entries line up with the fourteen
		// buttons bt1 to bt14.
		appAddress = new String[] {
				"https://play.google.com/store/apps/details?id=com.example.magazine_cover_maker", 
				"https://play.google.com/store/apps/details?id=com.example.paint_for_kids",
				"https://play.google.com/store/apps/details?id=com.example.layout_collage", 
				"https://play.google.com/store/apps/details?id=com.example.wallpaper3d",
				"https://play.google.com/store/apps/details?id=com.example.lovelyframe", 
				"https://play.google.com/store/apps/details?id=com.example.numberfinding", 
				"https://play.google.com/store/apps/details?id=com.example.oldfilmcam2", 
				"https://play.google.com/store/apps/details?id=com.example.photo_collage_maker", 
				"https://play.google.com/store/apps/details?id=com.example.photo_remix", 
				"https://play.google.com/store/apps/details?id=com.example.realsmartcalc",
				"https://play.google.com/store/apps/details?id=com.example.summer_photo_frame",
				"https://play.google.com/store/apps/details?id=com.example.troll_face_maker",
				"https://play.google.com/store/apps/details?id=com.example.tattoo_maker",
				"https://play.google.com/store/apps/details?id=com.example.blurredphotocollage"
		};
		
		// onResume also increments the counter, and it runs right after onCreate, so a fresh
		// launch starting from 0 stores 1 here and then 2.
		int adCount = PreferenceUtil.getValue(this, Var.AD_COUNT, 0);
		adCount++;
		PreferenceUtil.setValue(this, Var.AD_COUNT, adCount);
		
		// These are the pixel dimensions of the default display at the moment the activity is
		// created.
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		
		txtStyle1 = (ImageView) this.findViewById(R.id.txt_style1);
		txtStyle1.setOnClickListener(this);

		txtStyle2 = (ImageView) this.findViewById(R.id.txt_style2);
		txtStyle2.setOnClickListener(this);
		
		txtStyle3 = (ImageView) this.findViewById(R.id.txt_style3);
		txtStyle3.setOnClickListener(this);
		
		// The slide animations play whenever the next and back buttons change the flipper's
		// displayed page.
		slide_in_left = AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left);
		slide_out_right = AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right);

		mViewFlipper3 = (ViewFlipper) this.findViewById(R.id.mViewFlipper3);
		mViewFlipper3.setInAnimation(slide_in_left);
		mViewFlipper3.setOutAnimation(slide_out_right);

		nextView = (ImageButton) this.findViewById(R.id.nextAppList);
		nextView.setOnClickListener(this);
		
		backView = (ImageButton) this.findViewById(R.id.backAppList);
		backView.setOnClickListener(this);

		btn1 = (ImageButton) this.findViewById(R.id.bt1);
		btn1.setOnClickListener(this);
		
		btn2 = (ImageButton) this.findViewById(R.id.bt2);
		btn2.setOnClickListener(this);

		btn3 = (ImageButton) this.findViewById(R.id.bt3);
		btn3.setOnClickListener(this);
		
		btn4 = (ImageButton) this.findViewById(R.id.bt4);
		btn4.setOnClickListener(this);

		btn5 = (ImageButton) this.findViewById(R.id.bt5);
		btn5.setOnClickListener(this);
		

		btn6 = (ImageButton) this.findViewById(R.id.bt6);
		btn6.setOnClickListener(this);
		

		btn7 = (ImageButton) this.findViewById(R.id.bt7);
		btn7.setOnClickListener(this);
		

		btn8 = (ImageButton) this.findViewById(R.id.bt8);
		btn8.setOnClickListener(this);
		
		btn9 = (ImageButton) this.findViewById(R.id.bt9);
		btn9.setOnClickListener(this);
		
		btn10 = (ImageButton) this.findViewById(R.id.bt10);
		btn10.setOnClickListener(this);
		
		btn11 = (ImageButton) this.findViewById(R.id.bt11);
		btn11.setOnClickListener(this);
			
		btn12 = (ImageButton) this.findViewById(R.id.bt12);
		btn12.setOnClickListener(this);
		
		btn13 = (ImageButton) this.findViewById(R.id.bt13);
		btn13.setOnClickListener(this);
		
		btn14 = (ImageButton) this.findViewById(R.id.bt14);
		btn14.setOnClickListener(this);
		
	}
	
	@Override
	public void onBackPressed() {
		// The ad gets the back press first, and then the default handling finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every return to this screen adds one to the stored count, as onCreate does.
		int adCount = PreferenceUtil.getValue(this, Var.AD_COUNT, 0);
		adCount++;
		PreferenceUtil.setValue(this, Var.AD_COUNT, adCount);
		startAppAd.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_style1:
			// An explicit intent that starts the Layout activity inside this app.
			Intent intent = new Intent(getApplicationContext(),Layout.class);
			startActivity(intent);
			break;
			
		case R.id.txt_style2:
			String url = "https://play.google.com/store/apps/details?id=com.example.text_on_photo";
			// ACTION_VIEW hands the store URI to whichever app handles it; if no app does,
			// startActivity throws ActivityNotFoundException.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;

		case R.id.txt_style3:
			String url2 = "https://play.google.com/store/apps/developer?id=Example+Dev";
			Intent i2 = new Intent(Intent.ACTION_VIEW);
			i2.setData(Uri.parse(url2));
			startActivity(i2);
			break;
			
		case R.id.bt1:
			// The array index is the button number minus one.
			String url0 = appAddress[0];
			Intent i0 = new Intent(Intent.ACTION_VIEW);
			i0.setData(Uri.parse(url0));
			startActivity(i0);
			break;

		case R.id.bt2:
			String url1 = appAddress[1];
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url1));
			startActivity(i1);
			break;
			
		case R.id.bt3:
			String url3 = appAddress[2];
			Intent i3 = new Intent(Intent.ACTION_VIEW);
			i3.setData(Uri.parse(url3));
			startActivity(i3);
			break;
			
		case R.id.bt4:
			String url4 = appAddress[3];
			Intent i4 = new Intent(Intent.ACTION_VIEW);
			i4.setData(Uri.parse(url4));
			startActivity(i4);
			break;
			
		case R.id.bt5:
			String url5 = appAddress[4];
			Intent i5 = new Intent(Intent.ACTION_VIEW);
			i5.setData(Uri.parse(url5));
			startActivity(i5);
			break;
			
		case R.id.bt6:
			String url6 = appAddress[5];
			Intent i6 = new Intent(Intent.ACTION_VIEW);
			i6.setData(Uri.parse(url6));
			startActivity(i6);
			break;
			
		case R.id.bt7:
			String url7 = appAddress[6];
			Intent i7 = new Intent(Intent.ACTION_VIEW);
			i7.setData(Uri.parse(url7));
			startActivity(i7);
			break;
			
		case R.id.bt8:
			String url8 = appAddress[7];
			Intent i8 = new Intent(Intent.ACTION_VIEW);
			i8.setData(Uri.parse(url8));
			startActivity(i8);
			break;
			
		case R.id.nextAppList:
			// Child 1 is the second page of the app list, and child 0 is the first.
			mViewFlipper3.setDisplayedChild(1);
			break;
		case R.id.backAppList:
			mViewFlipper3.setDisplayedChild(0);
			break;
			
		case R.id.bt9:
			// bt9 to bt14 continue the mapping, using indices 8 to 13.
			String url9 = appAddress[8];
			Intent i9 = new Intent(Intent.ACTION_VIEW);
			i9.setData(Uri.parse(url9));
			startActivity(i9);
			break;
			
		case R.id.bt10:
			String url10 = appAddress[9];
			Intent i10 = new Intent(Intent.ACTION_VIEW);
			i10.setData(Uri.parse(url10));
			startActivity(i10);
			break;
			
		case R.id.bt11:
			String url11 = appAddress[10];
			Intent i11 = new Intent(Intent.ACTION_VIEW);
			i11.setData(Uri.parse(url11));
			startActivity(i11);
			break;
			
		case R.id.bt12:
			String url12 = appAddress[11];
			Intent i12 = new Intent(Intent.ACTION_VIEW);
			i12.setData(Uri.parse(url12));
			startActivity(i12);
			break;
			
		case R.id.bt13:
			String url13 = appAddress[12];
			Intent i13 = new Intent(Intent.ACTION_VIEW);
			i13.setData(Uri.parse(url13));
			startActivity(i13);
			break;
			
		case R.id.bt14:
			String url14 = appAddress[13];
			Intent i14 = new Intent(Intent.ACTION_VIEW);
			i14.setData(Uri.parse(url14));
			startActivity(i14);
			break;
			
		default:
			break;
		}
	}
}
