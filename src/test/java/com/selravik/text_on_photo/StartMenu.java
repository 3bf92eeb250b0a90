/*
 * Finds the launcher activity through the launch intent the package manager builds from the
 * manifest, not from a fixed class name, then renders its whole window to a PNG.
 */
package com.selravik.text_on_photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): opens the manifest's launcher activity, MenuClass, in Robolectric, its
 * host here, and writes a picture of the menu screen to target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenu {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
		// The relative path resolves against the working directory of the test run.
		File picture = new File("target/menu.png");
		FileOutputStream out = new FileOutputStream(picture);
		// The decor view covers the whole window, so the picture holds everything setup laid out.
		ChoiceStickerBg.getBitmapFromView(menu.getWindow().getDecorView())
				.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Menu screen written to " + picture.getAbsolutePath());
	}
}
