/*
 * Drives the editor under Robolectric through its real buttons, dialogs and touches, then checks
 * what lands in the frame, on the photo view and on disk. Dialog buttons reach the editor through
 * handler messages on the main looper, so each clicking helper ends with idle(); without it the
 * sticker, bubble or stroke being checked would not yet be in the frame.
 */
package com.selravik.text_on_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTest {
	private Layout editor;
	private FrameLayout frame;

	/** Opens the editor the way the app does: MenuClass's create button. */
	@Before
	public void openEditor() {
		MenuClass menu = Robolectric.buildActivity(MenuClass.class).setup().get();
		menu.findViewById(R.id.txt_style1).performClick();
		// The editor is built with the very intent the menu started, so a change to that intent
		// reaches every test here.
		editor = Robolectric.buildActivity(Layout.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		frame = (FrameLayout) editor.findViewById(R.id.frame);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Dialog open(int button) {
		editor.findViewById(button).performClick();
		idle();
		// The editor keeps one dialog of each kind and shows it again on each open, so a second
		// open(R.id.paint) returns the same palette as the first.
		return ShadowDialog.getLatestDialog();
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	/** Taps tile i of one of a dialog's strips. */
	private static void tap(Dialog dialog, int strip, int i) {
		((ViewGroup) ((ViewGroup) dialog.findViewById(strip)).getChildAt(i)).getChildAt(0).performClick();
		idle();
	}

	private static Bitmap bitmapOf(View view) {
		return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
	}

	private Bitmap resource(int id) {
		return BitmapFactory.decodeResource(editor.getResources(), id);
	}

	private View top() {
		// Each sticker, bubble and stroke is added last, so the last child is the newest and drawn
		// on top.
		return frame.getChildAt(frame.getChildCount() - 1);
	}

	private void stroke(int... xy) {
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			// Pairs go to down, move and up in turn: stroke(40, 60, 100, 60, 160, 60) presses at
			// (40,60), moves to (100,60) and lifts at (160,60); the editor adds a stroke view only
			// on the lift and only while drawing is on.
			frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], xy[2 * i], xy[2 * i + 1], 0));
		}
		idle();
	}

	@Test
	public void galleryResultSetsThePicture() throws Exception {
		editor.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		File image = new File(editor.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(image);
		// Red then blue, so the pixel checks below show the picked file itself is shown, in its
		// own order.
		Bitmap.createBitmap(new int[] { Color.RED, Color.BLUE }, 2, 1, Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		Bitmap shown = bitmapOf(editor.findViewById(R.id.photo));
		assertEquals(Color.RED, shown.getPixel(0, 0));
		assertEquals(Color.BLUE, shown.getPixel(1, 0));
	}

	@Test
	public void backgroundTapSetsThePicture() {
		GridView grid = (GridView) editor.findViewById(R.id.backgroundGrid);
		editor.findViewById(R.id.backgrounds).performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		grid.performItemClick(null, 2, 0);
		assertTrue(bitmapOf(editor.findViewById(R.id.photo)).sameAs(resource(R.drawable.background2)));
		assertEquals(View.GONE, grid.getVisibility());
	}

	@Test
	public void aStickerTapInEachGridPutsThatSticker() {
		int[][] taps = { { R.id.tab1_btn, R.id.gridView1, 2, R.drawable.llove1a },
				{ R.id.tab2_btn, R.id.gridView2, 0, R.drawable.bbirthday0 },
				{ R.id.tab3_btn, R.id.gridView3, 27, R.drawable.pparty27 } };
		for (int[] tap : taps) {
			Dialog dialog = open(R.id.text);
			click(dialog, tap[0]);
			((GridView) dialog.findViewById(tap[1])).performItemClick(null, tap[2], 0);
			idle();
			// The editor turns the flat KEY back into a set and index by subtracting earlier set
			// lengths, so position 27 in the third grid must come out as pparty27.
			assertTrue(bitmapOf(top()).sameAs(resource(tap[3])));
			assertFalse(dialog.isShowing());
		}
		// The photo and the three stickers.
		assertEquals(4, frame.getChildCount());
	}

	@Test
	public void styledTextInItsBubbleIsWrittenThenPutOnThePicture() {
		Dialog dialog = open(R.id.text);
		click(dialog, R.id.tab4_btn);
		EditText text = (EditText) dialog.findViewById(R.id.work_enter);
		text.setText("Hello");
		click(dialog, R.id.font_btn);
		tap(dialog, R.id.fontList, 3);
		click(dialog, R.id.textcolor_btn);
		tap(dialog, R.id.colorList, 1);
		click(dialog, R.id.textsize_btn);
		((SeekBar) dialog.findViewById(R.id.textSizeBar)).setProgress(40);
		click(dialog, R.id.textbg_btn);
		tap(dialog, R.id.bubbleList, 5);
		click(dialog, R.id.textalign_btn);
		click(dialog, R.id.alig6_btn);
		assertEquals(Color.RED, text.getCurrentTextColor());
		// Progress 40 must become 40 times the scaled density in pixels.
		assertEquals(40 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, text.getGravity());

		click(dialog, R.id.done_btn);
		File file = new File(Environment.getExternalStorageDirectory(), "Text On Photo/.temp_to_share.png");
		Bitmap written = BitmapFactory.decodeFile(file.getPath());
		View textbox = dialog.findViewById(R.id.textbox);
		assertEquals(textbox.getWidth(), written.getWidth());
		assertEquals(textbox.getHeight(), written.getHeight());
		// The top middle of the written bubble must match pixel (180, 120) of textbox5, the
		// picture of bubble tile 5.
		assertEquals(resource(R.drawable.textbox5).getPixel(180, 120), written.getPixel(written.getWidth() / 2, 20));
		int red = 0;
		for (int x = 0; x < written.getWidth(); x++) {
			for (int y = 0; y < written.getHeight(); y++) {
				red += written.getPixel(x, y) == Color.RED ? 1 : 0;
			}
		}
		// At least one pure red pixel shows the text itself was drawn in the chosen colour.
		assertTrue(red > 0);
		assertTrue(bitmapOf(top()).sameAs(written));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void doneWhenTheTextFileCannotBeOpenedPutsNothingOnThePicture() {
		// A directory at the file's path makes the write fail.
		new File(Environment.getExternalStorageDirectory(), "Text On Photo/.temp_to_share.png").mkdirs();
		Dialog dialog = open(R.id.text);
		click(dialog, R.id.tab4_btn);
		click(dialog, R.id.done_btn);
		// Only the photo remains, so Done must send nothing to the text handler here: that handler
		// would still add an empty ImageView, as decodeFile gives null for a directory.
		assertEquals(1, frame.getChildCount());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void saveWritesANewPictureTheSizeOfTheFrame() {
		editor.findViewById(R.id.backgrounds).performClick();
		((GridView) editor.findViewById(R.id.backgroundGrid)).performItemClick(null, 0, 0);
		idle();
		editor.findViewById(R.id.save).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Text On Photo").listFiles();
		assertEquals(1, saved.length);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(frame.getWidth(), picture.getWidth());
		assertEquals(frame.getHeight(), picture.getHeight());
		// Compares the saved picture's centre with the top-left pixel of background0, so the check
		// relies on that resource matching there.
		assertEquals(resource(R.drawable.background0).getPixel(0, 0), picture.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
	}

	@Test
	public void aStrokeAfterAChosenPencilAndColourStandsOnThePicture() {
		Dialog palette = open(R.id.paint);
		// Pencil 3 must give the widest width, 20 pixels, and colour tile 1 red.
		click(palette, R.id.pencil3);
		tap(palette, R.id.colorList, 1);
		// Dismissing the palette is what turns drawing on; without it the stroke below would be
		// ignored.
		palette.dismiss();
		idle();
		stroke(40, 60, 100, 60, 160, 60);
		CustomLayout line = (CustomLayout) top();
		assertEquals(20, line.paint.getStrokeWidth(), 0);
		assertEquals(Color.RED, line.paint.getColor());
		// (100, 60) lies on the stroke from (40,60) to (160,60).
		assertEquals(Color.RED, ChoiceStickerBg.getBitmapFromView(frame).getPixel(100, 60));
	}

	@Test
	public void clearRemovesTheStrokesOnly() {
		Dialog stickers = open(R.id.text);
		((GridView) stickers.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
		idle();
		View sticker = top();
		Dialog palette = open(R.id.paint);
		palette.dismiss();
		idle();
		stroke(10, 10, 50, 50, 90, 90);
		stroke(10, 90, 50, 50, 90, 10);
		assertEquals(4, frame.getChildCount());

		open(R.id.paint);
		// The palette from earlier, which is the one just shown again.
		click(palette, R.id.clear);
		// The editor removes children from the last index down, so the photo and sticker keep
		// their order.
		assertEquals(2, frame.getChildCount());
		assertEquals(editor.findViewById(R.id.photo), frame.getChildAt(0));
		assertEquals(sticker, frame.getChildAt(1));
	}

	@Test
	public void strokesDrawOnlyOnceThePaletteIsDismissed_andNotWhileItIsUp() {
		// Before any palette has closed, drawing is off and the touch is not handled.
		stroke(10, 10, 50, 50, 90, 90);
		assertEquals(1, frame.getChildCount());
		// Cancelling also dismisses, which turns drawing on.
		open(R.id.paint).cancel();
		idle();
		stroke(10, 10, 50, 50, 90, 90);
		assertEquals(2, frame.getChildCount());
		// Opening the palette turns drawing off again, so this stroke adds nothing.
		open(R.id.paint);
		stroke(10, 10, 50, 50, 90, 90);
		assertEquals(2, frame.getChildCount());
	}
}
