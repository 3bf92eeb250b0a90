/*
 * Shows a title-less dialog, anchored to the bottom of the screen, where the user picks stickers
 * from three grids and styles an editable text box, then renders that text area to an image file.
 * The constructor builds every view and loads 44 fonts from assets. It also fills three preview
 * strips (colors, fonts, bubble backgrounds) with cells made by the insertPhoto methods, and each
 * tap on a cell changes mEditText or mImageView directly. A sticker tap is posted to the first
 * handler as one running index across all three sticker lists. The done button calls savePhoto,
 * which draws lsave through getBitmapFromView, writes a PNG and starts a media scan through
 * scanPhoto; it then signals the second handler and closes the dialog.
 */
package com.selravik.text_on_photo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A single onClick serves every ImageButton wired in the constructor and tells them apart by view
 * id, so a new button needs both a setOnClickListener(this) call and a case in the switch.
 */
public class ChoiceStickerBg extends Dialog implements View.OnClickListener{

	
	public static  int CAMERA_WIDTH;
	public static  int CAMERA_HEIGHT;
	public static String NUMBERFRAME="numberframe";   
    
	private Animation slide_in_left ;
	private Animation slide_out_right ;
	private ViewFlipper mViewFlipper0;
	private ViewFlipper mViewFlipper1;
	/**
	 * Each tab button shows one page of mViewFlipper0, and its image is swapped between selected
	 * and not-selected drawables to mark the current tab.
	 */
	private ImageButton tab1Btn,tab2Btn,tab3Btn,tab4Btn;
	/**
	 * btn0 to btn8 set the text alignment in mEditText, and doneBtn runs the save-and-close path.
	 */
	private ImageButton btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,doneBtn;
	/**
	 * These tool buttons switch mViewFlipper1 between pages 1 and 5 and mark the chosen tool by
	 * swapping drawables.
	 */
	private ImageButton fontBtn,textColorBtn,textBgBtn,textAlignBtn,textSizeBtn;
	/**
	 * Holds the connection from the most recent scanPhoto call, and that connection's callbacks
	 * reach it through this field.
	 */
	MediaScannerConnection msConn;
	private EditText mEditText;
	private ImageView mImageView;
	private Context mContext;
	/**
	 * mHandler receives a message for each sticker tap, and mDoneHandler receives an empty message
	 * after a successful save.
	 */
	private Handler mHandler, mDoneHandler;
	/**
	 * Index-aligned with fontPics: tapping font preview i applies fontType[i]. The constructor
	 * fills slots 0 to 43, matching the 44 entries of fontPics.
	 */
	private Typeface [] fontType = new Typeface[45];
	/**
	 * 38 stickers that the first grid sends as keys 0 to 37.
	 */
	static final int[] mThumbIds1 = {
			R.drawable.llove0,R.drawable.llove1,R.drawable.llove1a,R.drawable.llove2,
			R.drawable.llove2a,R.drawable.llove3,R.drawable.llove3a,R.drawable.llove4,
			R.drawable.llove5,R.drawable.llove6,R.drawable.llove6a,R.drawable.llove7,
			R.drawable.llove7a,R.drawable.llove8,R.drawable.llove8a,R.drawable.llove9,
			R.drawable.llove10,R.drawable.llove11,R.drawable.llove12,R.drawable.llove13,
			R.drawable.llove14,R.drawable.llove15,R.drawable.llove16,R.drawable.llove17,
			R.drawable.llove18,R.drawable.llove19,R.drawable.llove20,R.drawable.llove21,
			R.drawable.llove22,R.drawable.llove23,R.drawable.llove24,R.drawable.llove25,
			R.drawable.llove26,R.drawable.llove27,R.drawable.llove28,R.drawable.llove29,
			R.drawable.llove30,R.drawable.llove31
	};
	/**
	 * 19 stickers that the second grid sends as keys 38 to 56, after the first list.
	 */
	static final int[] mThumbIds2 = {
			R.drawable.bbirthday0,R.drawable.bbirthday1,R.drawable.bbirthday2,R.drawable.bbirthday3,
			R.drawable.bbirthday4,R.drawable.bbirthday5,R.drawable.bbirthday6,R.drawable.bbirthday7,
			R.drawable.bbirthday8,R.drawable.bbirthday9,R.drawable.bbirthday10,R.drawable.bbirthday11,
			R.drawable.bbirthday12,R.drawable.bbirthday13,R.drawable.bbirthday14,R.drawable.bbirthday15,
			R.drawable.bbirthday16,R.drawable.bbirthday17,R.drawable.bbirthday18
	};
	/**
	 * 28 stickers that the third grid sends as keys 57 to 84, after the first two lists.
	 */
	static final int[] mThumbIds3 = {
			R.drawable.pparty0,R.drawable.pparty1,R.drawable.pparty2,R.drawable.pparty3,
			R.drawable.pparty4,R.drawable.pparty5,R.drawable.pparty6,R.drawable.pparty7,
			R.drawable.pparty8,R.drawable.pparty9,R.drawable.pparty10,R.drawable.pparty11,
			R.drawable.pparty12,R.drawable.pparty13,R.drawable.pparty14,R.drawable.pparty15,
			R.drawable.pparty16,R.drawable.pparty17,R.drawable.pparty18,R.drawable.pparty19,
			R.drawable.pparty20,R.drawable.pparty21,R.drawable.pparty22,R.drawable.pparty23,
			R.drawable.pparty24,R.drawable.pparty25,R.drawable.pparty26,R.drawable.pparty27
	};
	private LinearLayout layoutL0;
	/**
	 * The frame that savePhoto renders into the image file. It is looked up once in the
	 * constructor.
	 */
	private FrameLayout lsave;
	/**
	 * Index-aligned with colorPics (20 entries each). Each entry is a "#RRGGBB" string, which
	 * Color.parseColor reads as a fully opaque color.
	 */
	static final String[] colorCodes = {
			"#000000", "#FF0000","#AA0000","#FFFF00",//0,1,2,3
			"#CCFF00", "#00FFFF","#00FF00","#FFCC33",//4,5,6,7
			"#FF9900", "#0099FF","#0033FF","#FFFFFF",//8,9,10,11
			"#97FFFF","#F4A460","#FFF68F","#FF6A6A",//12,13,14,15
			"#FF1493", "#CD00CD","#696969","#B5B5B5"//16,17,18,19
	};
	private final int[] colorPics = {
			R.drawable.color0,R.drawable.color1,R.drawable.color2,R.drawable.color3,
			R.drawable.color4,R.drawable.color5,R.drawable.color6,R.drawable.color7,
			R.drawable.color8,R.drawable.color9,R.drawable.color10,R.drawable.color11,
			R.drawable.color12,R.drawable.color13,R.drawable.color14,R.drawable.color15,
			R.drawable.color16,R.drawable.color17,R.drawable.color18,R.drawable.color19
	};
	/**
	 * 44 preview images for the font strip, one for each loaded entry of fontType.
	 */
	private final int[] fontPics = {
			R.drawable.font0,R.drawable.font1,R.drawable.font2,R.drawable.font5,
			R.drawable.font6,R.drawable.font7,R.drawable.font8,R.drawable.font11,
			R.drawable.font12,R.drawable.font13,R.drawable.font14,R.drawable.font15,
			R.drawable.font17,R.drawable.font18,R.drawable.font19,R.drawable.font20,
			R.drawable.font22,R.drawable.font23,R.drawable.font24,R.drawable.font25,
			R.drawable.font26,R.drawable.font29,R.drawable.font30,R.drawable.font31,
			R.drawable.font32,R.drawable.font33,R.drawable.font34,R.drawable.font35,
			R.drawable.font36,R.drawable.font37,R.drawable.font38,R.drawable.font39,
			R.drawable.font40,R.drawable.font42,R.drawable.font43,R.drawable.font44,
			R.drawable.font45,R.drawable.font46,R.drawable.font47,R.drawable.font48,
			R.drawable.font49,R.drawable.font50,R.drawable.font51,R.drawable.font52
	};
	/**
	 * 38 previews for the bubble strip. A tap loads the bubblePicsHD entry at the same index, so
	 * both arrays must keep the same length and order.
	 */
	private final int[] bubblePics = {
			R.drawable.ttextbox0,R.drawable.ttextbox1,R.drawable.ttextbox2,R.drawable.ttextbox3,
			R.drawable.ttextbox4,R.drawable.ttextbox5,R.drawable.ttextbox6,R.drawable.ttextbox7,
			R.drawable.ttextbox8,R.drawable.ttextbox9,R.drawable.ttextbox10,R.drawable.ttextbox11,
			R.drawable.ttextbox12,R.drawable.ttextbox13,R.drawable.ttextbox14,R.drawable.ttextbox15,
			R.drawable.ttextbox16,R.drawable.ttextbox17,R.drawable.ttextbox18,R.drawable.ttextbox19,
			R.drawable.ttextbox20,R.drawable.ttextbox21,R.drawable.ttextbox22,R.drawable.ttextbox23,
			R.drawable.ttextbox24,R.drawable.ttextbox25,R.drawable.ttextbox26,R.drawable.ttextbox27,
			R.drawable.ttextbox28,R.drawable.ttextbox29,R.drawable.ttextbox30,R.drawable.ttextbox31,
			R.drawable.ttextbox32,R.drawable.ttextbox33,R.drawable.ttextbox34,R.drawable.ttextbox35,
			R.drawable.ttextbox36,R.drawable.ttextbox37
	};
	private final int[] bubblePicsHD = {
			R.drawable.textbox0,R.drawable.textbox1,R.drawable.textbox2,R.drawable.textbox3,
			R.drawable.textbox4,R.drawable.textbox5,R.drawable.textbox6,R.drawable.textbox7,
			R.drawable.textbox8,R.drawable.textbox9,R.drawable.textbox10,R.drawable.textbox11,
			R.drawable.textbox12,R.drawable.textbox13,R.drawable.textbox14,R.drawable.textbox15,
			R.drawable.textbox16,R.drawable.textbox17,R.drawable.textbox18,R.drawable.textbox19,
			R.drawable.textbox20,R.drawable.textbox21,R.drawable.textbox22,R.drawable.textbox23,
			R.drawable.textbox24,R.drawable.textbox25,R.drawable.textbox26,R.drawable.textbox27,
			R.drawable.textbox28,R.drawable.textbox29,R.drawable.textbox30,R.drawable.textbox31,
			R.drawable.textbox32,R.drawable.textbox33,R.drawable.textbox34,R.drawable.textbox35,
			R.drawable.textbox36,R.drawable.textbox37
	};
	
	/**
	 * Builds one color cell: a square container of pthotoWidth pixels holding an image that is 2
	 * pixels smaller and centered, which leaves a 1-pixel margin on each side (96 gives 94). The
	 * position is stored as the view tag so that the click listener can find the color again.
	 */
	final View insertPhoto0(int pthotoWidth, int position) {
		// The preview bitmap is decoded anew for each cell and is not cached.
		Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), colorPics[position]);
		ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(pthotoWidth, pthotoWidth);
		LinearLayout layout0 = new LinearLayout(mContext);
		layout0.setLayoutParams(parms);
		layout0.setGravity(Gravity.CENTER);
		ImageView imageView0 = new ImageView(mContext);
		imageView0.setLayoutParams(new ViewGroup.LayoutParams(pthotoWidth - 2, pthotoWidth - 2));
		imageView0.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView0.setImageBitmap(bm);
		imageView0.setTag(position);
		imageView0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag was stored as an Integer, so toString followed by parseInt gives back
				// the original index.
				int location = Integer.parseInt(v.getTag().toString());
				// Index 1, for example, picks "#FF0000", which makes the typed text opaque red.
				mEditText.setTextColor(Color.parseColor(colorCodes[location]));
			}
		});
		layout0.addView(imageView0);
		return layout0;
	}
	
	/**
	 * Builds one font cell in the same layout as the color cells; the constructor passes 128
	 * pixels here, against 96 for colors and bubbles.
	 */
	final View insertPhoto1(int pthotoWidth, int position) {
		Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), fontPics[position]);
		ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(pthotoWidth, pthotoWidth);
		LinearLayout layout0 = new LinearLayout(mContext);
		layout0.setLayoutParams(parms);
		layout0.setGravity(Gravity.CENTER);
		ImageView imageView0 = new ImageView(mContext);
		imageView0.setLayoutParams(new ViewGroup.LayoutParams(pthotoWidth - 2, pthotoWidth - 2));
		imageView0.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView0.setImageBitmap(bm);
		imageView0.setTag(position);
		imageView0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int location = Integer.parseInt(v.getTag().toString());
				// The index of the tapped preview selects the typeface loaded into the same slot
				// of fontType in the constructor.
				mEditText.setTypeface(fontType[location]);
			}
		});
		layout0.addView(imageView0);
		return layout0;
	}
	
	/**
	 * Builds one bubble cell whose tap swaps the background image behind the text box.
	 */
	final View insertPhoto2(int pthotoWidth, int position) {
		Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), bubblePics[position]);
		ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(pthotoWidth, pthotoWidth);
		LinearLayout layout0 = new LinearLayout(mContext);
		layout0.setLayoutParams(parms);
		layout0.setGravity(Gravity.CENTER);
		ImageView imageView0 = new ImageView(mContext);
		imageView0.setLayoutParams(new ViewGroup.LayoutParams(pthotoWidth - 2, pthotoWidth - 2));
		imageView0.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView0.setImageBitmap(bm);
		imageView0.setTag(position);
		imageView0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int location = Integer.parseInt(v.getTag().toString());
				// Loads the bubblePicsHD entry at the tapped index and replaces the previous
				// background, so only one bubble shows at a time.
				mImageView.setImageResource(bubblePicsHD[location]);
			}
		});
		layout0.addView(imageView0);
		return layout0;
	}
	 
	/**
	 * Loads the layout and fonts, builds the three preview strips and wires every button. Both
	 * handlers must be non-null: handler gets sticker picks and doneHandler gets the done signal.
	 */
	public ChoiceStickerBg(Context context, Handler handler, Handler doneHandler) {
		super(context);
		// requestWindowFeature has to run before setContentView, or Android throws, so these two
		// calls must keep their order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.choice_sticker);
		getWindow().getAttributes().windowAnimations = R.anim.goup;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
    	final Window window = getWindow();
		window.getAttributes().windowAnimations = R.anim.goup;
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// Moving the window to the bottom lets the y offset below lift it up from the bottom edge
		// of the screen.
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.BOTTOM;
		wlp.x = 0;
		// If Layout.height is 1280, this gives 1280 / 16 = 80, and 0.9 × 80 = 72 pixels above the
		// bottom.
		wlp.y = (int) (0.9 * (Layout.height/ 16));
		// Clears the dim flag so that the screen behind the dialog keeps its full brightness.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp); 
		
		// findViewById only works after setContentView, so every lookup from here on relies on the
		// layout already being set.
		lsave=(FrameLayout) findViewById(R.id.textbox);
		
		
		mContext = context;
		mHandler = handler;
		mDoneHandler = doneHandler;
		// Dismissing by an outside touch skips the done path, so nothing is saved and doneHandler
		// gets no message.
		setCanceledOnTouchOutside(true);
		// Both flippers start on page 0. The tab and tool buttons in onClick choose the other
		// pages.
		mViewFlipper0 = (ViewFlipper) findViewById(R.id.mViewFlipper0);
		mViewFlipper0.setInAnimation(slide_in_left);
		mViewFlipper0.setOutAnimation(slide_out_right);
		mViewFlipper0.setDisplayedChild(0);
		
		mViewFlipper1 = (ViewFlipper) findViewById(R.id.mViewFlipper1);
		mViewFlipper1.setInAnimation(slide_in_left);
		mViewFlipper1.setOutAnimation(slide_out_right);
		mViewFlipper1.setDisplayedChild(0);
		
		// The background image of the text box, which the bubble strip replaces.
		mImageView=(ImageView) findViewById(R.id.imageview2);

		tab1Btn = (ImageButton) findViewById(R.id.tab1_btn);
		tab1Btn.setOnClickListener(this);
		
		tab2Btn = (ImageButton) findViewById(R.id.tab2_btn);
		tab2Btn.setOnClickListener(this);
		
		tab3Btn = (ImageButton) findViewById(R.id.tab3_btn);
		tab3Btn.setOnClickListener(this);
		
		tab4Btn = (ImageButton) findViewById(R.id.tab4_btn);
		tab4Btn.setOnClickListener(this);
		
		// alig0_btn to alig8_btn form a 3x3 set of positions, read row by row from top-left to
		// bottom-right.
		btn0 = (ImageButton) findViewById(R.id.alig0_btn);
		btn0.setOnClickListener(this);

		btn1 = (ImageButton) findViewById(R.id.alig1_btn);
		btn1.setOnClickListener(this);

		btn2 = (ImageButton) findViewById(R.id.alig2_btn);
		btn2.setOnClickListener(this);

		btn3 = (ImageButton) findViewById(R.id.alig3_btn);
		btn3.setOnClickListener(this);

		btn4 = (ImageButton) findViewById(R.id.alig4_btn);
		btn4.setOnClickListener(this);

		btn5 = (ImageButton) findViewById(R.id.alig5_btn);
		btn5.setOnClickListener(this);

		btn6 = (ImageButton) findViewById(R.id.alig6_btn);
		btn6.setOnClickListener(this);

		btn7 = (ImageButton) findViewById(R.id.alig7_btn);
		btn7.setOnClickListener(this);

		btn8 = (ImageButton) findViewById(R.id.alig8_btn);
		btn8.setOnClickListener(this);

		doneBtn = (ImageButton) findViewById(R.id.done_btn);
		doneBtn.setOnClickListener(this);
		
		fontBtn = (ImageButton) findViewById(R.id.font_btn);
		fontBtn.setOnClickListener(this);
		
		textColorBtn = (ImageButton) findViewById(R.id.textcolor_btn);
		textColorBtn.setOnClickListener(this);
		
		textBgBtn = (ImageButton) findViewById(R.id.textbg_btn);
		textBgBtn.setOnClickListener(this);
		
		textAlignBtn = (ImageButton) findViewById(R.id.textalign_btn);
		textAlignBtn.setOnClickListener(this);
		
		textSizeBtn = (ImageButton) findViewById(R.id.textsize_btn);
		textSizeBtn.setOnClickListener(this);
		
		// The text field shared by the font, color, size and alignment controls. All of them
		// change it in place and never copy it.
		mEditText = (EditText) findViewById(R.id.work_enter);
		
        // Each font file must exist in assets. A missing one makes createFromAsset throw, and the
        // dialog cannot be built.
        fontType[0] = Typeface.createFromAsset(mContext.getAssets(), "ahundredmiles.ttf");
        fontType[1] = Typeface.createFromAsset(mContext.getAssets(), "amatic_bold.ttf");
        fontType[2] = Typeface.createFromAsset(mContext.getAssets(), "black_jack.ttf");
        fontType[3] = Typeface.createFromAsset(mContext.getAssets(), "desyrel.ttf");
        fontType[4] = Typeface.createFromAsset(mContext.getAssets(), "FreeUniversal-Bold.ttf");
        fontType[5] = Typeface.createFromAsset(mContext.getAssets(), "Impact.ttf");
        fontType[6] = Typeface.createFromAsset(mContext.getAssets(), "Jester.ttf");
        fontType[7] = Typeface.createFromAsset(mContext.getAssets(), "OSP-DIN.ttf");
        fontType[8] = Typeface.createFromAsset(mContext.getAssets(), "ostrich_bold.ttf");
        fontType[9] = Typeface.createFromAsset(mContext.getAssets(), "otfpoc.otf");
        fontType[10] = Typeface.createFromAsset(mContext.getAssets(), "PressStart2P.ttf");
        fontType[11] = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Thin.ttf");
        fontType[12] = Typeface.createFromAsset(mContext.getAssets(), "Strato-linked.ttf");
        fontType[13] = Typeface.createFromAsset(mContext.getAssets(), "tangerine_bold.ttf");
        fontType[14] = Typeface.createFromAsset(mContext.getAssets(), "walkway_bold.ttf");
        fontType[15] = Typeface.createFromAsset(mContext.getAssets(), "waltographUI.ttf");
        fontType[16] = Typeface.createFromAsset(mContext.getAssets(), "Archistico_Bold.ttf");
        fontType[17] = Typeface.createFromAsset(mContext.getAssets(), "BeerGlass.ttf");
        fontType[18] = Typeface.createFromAsset(mContext.getAssets(), "BetsyFlanagan.ttf");
        fontType[19] = Typeface.createFromAsset(mContext.getAssets(), "Blazed.ttf");
        fontType[20] = Typeface.createFromAsset(mContext.getAssets(), "BroadcastTitling.ttf");
        fontType[21] = Typeface.createFromAsset(mContext.getAssets(), "Cartoon Blocks Christmas.ttf");
        fontType[22] = Typeface.createFromAsset(mContext.getAssets(), "Chock-a-BlockNF.ttf");
        fontType[23] = Typeface.createFromAsset(mContext.getAssets(), "CloisterBlack.ttf");
        fontType[24] = Typeface.createFromAsset(mContext.getAssets(), "crackdr2.ttf");
        fontType[25] = Typeface.createFromAsset(mContext.getAssets(), "CracklingFire.ttf");
        fontType[26] = Typeface.createFromAsset(mContext.getAssets(), "DISCOVERY.ttf");
        fontType[27] = Typeface.createFromAsset(mContext.getAssets(), "Drift___.ttf");
        fontType[28] = Typeface.createFromAsset(mContext.getAssets(), "Grandmas_Garden.ttf");
        fontType[29] = Typeface.createFromAsset(mContext.getAssets(), "Hanged_Letters.ttf");
        fontType[30] = Typeface.createFromAsset(mContext.getAssets(), "JoeJack.ttf");
        fontType[31] = Typeface.createFromAsset(mContext.getAssets(), "KGALittleSwag.ttf");
        fontType[32] = Typeface.createFromAsset(mContext.getAssets(), "KGSummerSunshine.ttf");
        fontType[33] = Typeface.createFromAsset(mContext.getAssets(), "LittleLordFontleroyNF.ttf");
        fontType[34] = Typeface.createFromAsset(mContext.getAssets(), "Ming_in_Bling.ttf");
        fontType[35] = Typeface.createFromAsset(mContext.getAssets(), "Montague.ttf");
        fontType[36] = Typeface.createFromAsset(mContext.getAssets(), "Morgan_TwentyNine.ttf");
        fontType[37] = Typeface.createFromAsset(mContext.getAssets(), "National_Cartoon.ttf");
        fontType[38] = Typeface.createFromAsset(mContext.getAssets(), "Open_24_Display_St.ttf");
        fontType[39] = Typeface.createFromAsset(mContext.getAssets(), "orange_juice.ttf");
        fontType[40] = Typeface.createFromAsset(mContext.getAssets(), "Pamela.ttf");
        fontType[41] = Typeface.createFromAsset(mContext.getAssets(), "planetbe.ttf");
        fontType[42] = Typeface.createFromAsset(mContext.getAssets(), "Sho-CardCapsNF.ttf");
        fontType[43] = Typeface.createFromAsset(mContext.getAssets(), "Vonique_64.ttf");

		// A tap in the first grid sends its position unchanged as the sticker key.
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageAdapterStyle2(mContext,mThumbIds1));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The key travels in the message Bundle under "KEY", and msg.what stays 0, so the
				// receiving handler must read the Bundle to tell the stickers apart.
				Message msg1 = new Message();
				Bundle b = new Bundle();
				b.putInt("KEY", position);
				msg1.setData(b);
				mHandler.sendMessage(msg1);	
			}
		});
		
		GridView gridView2 = (GridView) findViewById(R.id.gridView2);
		gridView2.setAdapter(new ImageAdapterStyle2(mContext,mThumbIds2));
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Message msg1 = new Message();
				Bundle b = new Bundle();
				// Adds the first list's length so the keys do not overlap; position 0 here is sent
				// as 38.
				b.putInt("KEY", position+mThumbIds1.length);
				msg1.setData(b);
				mHandler.sendMessage(msg1);	
			}
		});
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}	
		});
	
		GridView gridView3 = (GridView) findViewById(R.id.gridView3);
		gridView3.setAdapter(new ImageAdapterStyle2(mContext,mThumbIds3));
		gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Message msg1 = new Message();
				Bundle b = new Bundle();
				// Adds both earlier lengths: position 2 here is sent as 2 + 38 + 19 = 59.
				b.putInt("KEY", position+mThumbIds1.length+mThumbIds2.length);
				msg1.setData(b);
				mHandler.sendMessage(msg1);	
			}
		});
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}	
		});
		
		// Adds one cell per preview, so the number of cells in each strip follows the length of
		// its array.
		LinearLayout colorLayout = (LinearLayout) findViewById(R.id.colorList);
		for (int i = 0; i < colorPics.length; i++) {
			colorLayout.addView(insertPhoto0(96, i));
		}
		LinearLayout fontLayout = (LinearLayout) findViewById(R.id.fontList);
		for (int i = 0; i < fontPics.length; i++) {
			fontLayout.addView(insertPhoto1(128, i));
		}
		LinearLayout bubbleLayout = (LinearLayout) findViewById(R.id.bubbleList);
		for (int i = 0; i < bubblePics.length; i++) {
			bubbleLayout.addView(insertPhoto2(96, i));
		}
		SeekBar textSizeSeekBar = (SeekBar) findViewById(R.id.textSizeBar);
		textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// When Progress value changed.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				// The progress value is passed straight to setTextSize, which reads it in scaled
				// pixels: progress 24 gives 24sp, and 0 shrinks the text to nothing.
				mEditText.setTextSize(progresValue);
			}
			// Notification that the user has started a touch gesture.
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			// Notification that the user has finished a touch gesture
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Each setOnDismissListener call replaces the one before it, so this empty listener is the
		// one that remains.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
		    @Override
		    public void onDismiss(DialogInterface dialog) {
		        // do nothing
		    }   
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Tab buttons show pages 0 to 3 of mViewFlipper0 and swap every tab image, so exactly one
		// tab looks selected.
		case R.id.tab1_btn:
			mViewFlipper0.setDisplayedChild(0);
			tab1Btn.setImageResource(R.drawable.tab1_selected);
			tab2Btn.setImageResource(R.drawable.tab2_not_select);
			tab3Btn.setImageResource(R.drawable.tab3_not_select);
			tab4Btn.setImageResource(R.drawable.tab4_not_select);
			break;
		case R.id.tab2_btn:
			mViewFlipper0.setDisplayedChild(1);
			tab1Btn.setImageResource(R.drawable.tab1_not_select);
			tab2Btn.setImageResource(R.drawable.tab2_selected);
			tab3Btn.setImageResource(R.drawable.tab3_not_select);
			tab4Btn.setImageResource(R.drawable.tab4_not_select);
			break;
		case R.id.tab3_btn:
			mViewFlipper0.setDisplayedChild(2);
			tab1Btn.setImageResource(R.drawable.tab1_not_select);
			tab2Btn.setImageResource(R.drawable.tab2_not_select);
			tab3Btn.setImageResource(R.drawable.tab3_selected);
			tab4Btn.setImageResource(R.drawable.tab4_not_select);
			break;
		case R.id.tab4_btn:
			mViewFlipper0.setDisplayedChild(3);
			tab1Btn.setImageResource(R.drawable.tab1_not_select);
			tab2Btn.setImageResource(R.drawable.tab2_not_select);
			tab3Btn.setImageResource(R.drawable.tab3_not_select);
			tab4Btn.setImageResource(R.drawable.tab4_selected);
			break;
		// Each alignment case joins a vertical gravity flag (top, center or bottom) with a
		// horizontal one (left, center or right) for the text inside mEditText.
		case R.id.alig0_btn:
			mEditText.setGravity(Gravity.TOP | Gravity.LEFT);
	        break;
        case R.id.alig1_btn:
	        mEditText.setGravity(Gravity.TOP | Gravity.CENTER);
	        break;
		case R.id.alig2_btn:
			mEditText.setGravity(Gravity.TOP | Gravity.RIGHT);
	        break;
		case R.id.alig3_btn:
			mEditText.setGravity(Gravity.CENTER | Gravity.LEFT);
	        break;
		case R.id.alig4_btn:
			mEditText.setGravity(Gravity.CENTER | Gravity.CENTER);
	        break;
		case R.id.alig5_btn:
			mEditText.setGravity(Gravity.CENTER | Gravity.RIGHT);
	        break;
		case R.id.alig6_btn:
			mEditText.setGravity(Gravity.BOTTOM | Gravity.LEFT);
	        break;
		case R.id.alig7_btn:
			mEditText.setGravity(Gravity.BOTTOM | Gravity.CENTER);
	        break;
		case R.id.alig8_btn:
			mEditText.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
	    	break;
		// Tool buttons show pages 1 to 5 of mViewFlipper1. Page 0 is shown only at start, and no
		// button returns to it.
		case R.id.font_btn:
			mViewFlipper1.setDisplayedChild(1);
			fontBtn.setImageResource(R.drawable.font_btn_selected);
			textColorBtn.setImageResource(R.drawable.color_btn_not_select);
			textBgBtn.setImageResource(R.drawable.bg_btn_not_select);
			textAlignBtn.setImageResource(R.drawable.align_btn_not_select);
			textSizeBtn.setImageResource(R.drawable.textsize_not_select);
			break;
		case R.id.textcolor_btn:
			mViewFlipper1.setDisplayedChild(2);
			fontBtn.setImageResource(R.drawable.font_btn_not_select);
			textColorBtn.setImageResource(R.drawable.color_btn_selected);
			textBgBtn.setImageResource(R.drawable.bg_btn_not_select);
			textAlignBtn.setImageResource(R.drawable.align_btn_not_select);
			textSizeBtn.setImageResource(R.drawable.textsize_not_select);
			break;
		case R.id.textsize_btn:
			mViewFlipper1.setDisplayedChild(3);
			fontBtn.setImageResource(R.drawable.font_btn_not_select);
			textColorBtn.setImageResource(R.drawable.color_btn_not_select);
			textBgBtn.setImageResource(R.drawable.bg_btn_not_select);
			textAlignBtn.setImageResource(R.drawable.align_btn_not_select);
			textSizeBtn.setImageResource(R.drawable.textsize_selected);
			break;
		case R.id.textbg_btn:
			mViewFlipper1.setDisplayedChild(4);
			fontBtn.setImageResource(R.drawable.font_btn_not_select);
			textColorBtn.setImageResource(R.drawable.color_btn_not_select);
			textBgBtn.setImageResource(R.drawable.bg_btn_selected);
			textAlignBtn.setImageResource(R.drawable.align_btn_not_select);
			textSizeBtn.setImageResource(R.drawable.textsize_not_select);
			break;
		case R.id.textalign_btn:
			mViewFlipper1.setDisplayedChild(5);
			fontBtn.setImageResource(R.drawable.font_btn_not_select);
			textColorBtn.setImageResource(R.drawable.color_btn_not_select);	
			textBgBtn.setImageResource(R.drawable.bg_btn_not_select);
			textAlignBtn.setImageResource(R.drawable.align_btn_selected);
			textSizeBtn.setImageResource(R.drawable.textsize_not_select);
			break;
		case R.id.done_btn:
			// Hides the text cursor before savePhoto draws the views, so that the caret is not
			// drawn along with the text.
			mEditText.setCursorVisible(false);			
			// The save runs before dismiss while lsave is still laid out, because rendering needs
			// its current width and height.
			// doneHandler is signalled only after savePhoto has written the file, and not when the
			// file could not be opened.
			if (savePhoto(false) != null) {
				mDoneHandler.sendEmptyMessage(0);
			}
        	// The dialog closes whether or not the save succeeded.
        	dismiss();
			
        	break;
        }
	}
	/**
	 * Renders lsave into a hidden file under "Text On Photo" on external storage and returns its
	 * path, or null when the file cannot be opened. The name is fixed, so each save overwrites the
	 * last one.
	 */
	public String savePhoto(Boolean share){
		// The folder sits directly under the external storage root and is shared by every save.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"Text On Photo");
   	 	// The result of mkdir is ignored. If the folder already exists it is reused, and if it
   	 	// cannot be made, opening the file below fails and the method returns null.
   	 	imageFileFolder.mkdir();
   	 	FileOutputStream out = null;
   	 	File imageFileName = null;
   	 	// The share flag only chooses the file name; the bytes written below are PNG in both
   	 	// cases.
   	 	if(share==false){
   	 		String imagePath = ".temp_to_share.png";
   	 		imageFileName = new File(imageFileFolder, imagePath);
   	 	}else{
   	 		imageFileName = new File(imageFileFolder, ".temp_to_share.jpg");
   	 	}
   	 	// Opening the stream creates the file or empties an existing one.
   	 	try{
   	 		out = new FileOutputStream(imageFileName);
   	 	}catch (FileNotFoundException e) {
   	 		e.printStackTrace();
   	 		return null;
        }
   	 	// lsave must already be laid out with a nonzero size, or the bitmap cannot be created.
   	 	Bitmap topImage = getBitmapFromView(lsave);
   	 	// PNG is lossless, so Android ignores the quality value of 100.
   	 	topImage.compress(Bitmap.CompressFormat.PNG,100,out);
   	 	// Errors from flush and close are only logged, and the path is still returned as if the
   	 	// write had succeeded.
   	 	try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
   	 	// Starts an asynchronous media scan, so the file may not yet be indexed when this method
   	 	// returns.
   	 	scanPhoto(imageFileName.toString());
   	 	return imageFileName.toString();
   	 	
	}
	 /**
	  * Opens a connection to the media scanner. The scan itself starts only in the connected
	  * callback, and the connection is released once the scan completes.
	  */
	 public void scanPhoto(final String imageFileName) {
		 msConn = new MediaScannerConnection(mContext, new MediaScannerConnection.MediaScannerConnectionClient() {
	    	 public void onMediaScannerConnected() {
	    		 // A null MIME type lets the scanner infer the type from the file extension.
	    		 msConn.scanFile(imageFileName, null);
	    		 Log.i("msClient obj  in Photo Utility","connection established");
	    	 }
	    	 public void onScanCompleted(String path, Uri uri) {
	    		 // Disconnecting here ends the connection as soon as this one file has been
	    		 // scanned.
	    		 msConn.disconnect();
	    		 Log.i("msClient obj in Photo Utility","scan completed");
	    	 }
	    });
	    msConn.connect();
	 }

	 /**
	  * Draws a view, together with its background, into a new bitmap of the view's current size.
	  * The view must be laid out first, because a width or height of 0 makes createBitmap throw.
	  */
	 public static Bitmap getBitmapFromView(View view) {
		 // ARGB_8888 uses 4 bytes per pixel, so a 720 × 400 view needs 1,152,000 bytes.
		 Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
		 Canvas canvas = new Canvas(returnedBitmap);
		 // The background is drawn first so that the view's content is painted over it. A view
		 // with no background leaves the new bitmap transparent.
		 Drawable bgDrawable =view.getBackground();
		 if (bgDrawable!=null) 
		     bgDrawable.draw(canvas);
		 else 
		     canvas.drawColor(Color.TRANSPARENT);
		 // Draws the view and all its children onto the canvas, in the state they are shown on
		 // screen.
		 view.draw(canvas);
		 return returnedBitmap;
	 }
	 
}
