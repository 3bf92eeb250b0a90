/*
 * Launches the menu under Robolectric and checks the visit count it keeps in shared preferences,
 * the screen size it records, the ad object's lifecycle calls and the address each button opens.
 * Clicks are checked through the intent the menu starts next.
 */
package com.selravik.text_on_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ViewFlipper;

import com.startapp.android.publish.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuClassTest {
	private ActivityController<MenuClass> controller;
	private MenuClass menu;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MenuClass.class).setup();
		menu = controller.get();
	}

	private Intent click(int id) {
		menu.findViewById(id).performClick();
		// Takes the next started intent off the queue, so each click reads its own intent.
		return shadowOf(menu).getNextStartedActivity();
	}

	private void assertOpens(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(url), intent.getData());
	}

	@Test
	public void launchCountsTwoVisitsThatOutlastIt_andRecordsTheScreen() {
		// Two after one launch: setup creates and resumes, and the next test shows a resume alone
		// adds one.
		assertEquals(2, PreferenceUtil.getValue(menu, Var.AD_COUNT, 0));
		DisplayMetrics screen = menu.getResources().getDisplayMetrics();
		assertEquals(screen.widthPixels, MenuClass.CAMERA_WIDTH);
		assertEquals(screen.heightPixels, MenuClass.CAMERA_HEIGHT);

		Robolectric.buildActivity(MenuClass.class).setup();
		// The second launch adds two more to the same stored value.
		assertEquals(4, PreferenceUtil.getValue(menu, Var.AD_COUNT, 0));
	}

	@Test
	public void backPauseAndResumeReachTheAdObject_andResumeCountsAVisit() {
		final List<String> calls = new ArrayList<String>();
		// Swapped in after setup, so only the calls that follow are recorded.
		MenuClass.startAppAd = new StartAppAd(menu) {
			@Override
			public void onPause() {
				calls.add("pause");
			}

			@Override
			public void onResume() {
				calls.add("resume");
			}

			@Override
			public void onBackPressed() {
				calls.add("back");
			}
		};
		controller.pause().resume();
		// One more than the two counted at launch.
		assertEquals(3, PreferenceUtil.getValue(menu, Var.AD_COUNT, 0));
		menu.onBackPressed();
		assertEquals(Arrays.asList("pause", "resume", "back"), calls);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void createOpensTheEditor() {
		assertEquals(Layout.class.getName(), click(R.id.txt_style1).getComponent().getClassName());
	}

	@Test
	public void rateAndMoreOpenTheirStorePages() {
		assertOpens("https://play.google.com/store/apps/details?id=com.example.text_on_photo",
				click(R.id.txt_style2));
		assertOpens("https://play.google.com/store/apps/developer?id=Example+Dev", click(R.id.txt_style3));
	}

	@Test
	public void eachAppButtonOpensItsAddress_andTheListTurnsBetweenItsTwoPages() {
		for (int n = 1; n <= 14; n++) {
			// Buttons bt1 to bt14 are found by name; button n must open appAddress[n - 1].
			int id = menu.getResources().getIdentifier("bt" + n, "id", menu.getPackageName());
			assertOpens(menu.appAddress[n - 1], click(id));
		}
		ViewFlipper pages = (ViewFlipper) menu.findViewById(R.id.mViewFlipper3);
		for (int i = 0; i < 2; i++) {
			menu.findViewById(R.id.nextAppList).performClick();
			// The list stops at its second page rather than wrapping, and back stops at the first.
			assertEquals(1, pages.getDisplayedChild());
		}
		for (int i = 0; i < 2; i++) {
			menu.findViewById(R.id.backAppList).performClick();
			assertEquals(0, pages.getDisplayedChild());
		}
	}
}
