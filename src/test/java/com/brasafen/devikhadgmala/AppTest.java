/*
 * Robolectric tests that walk the app's navigation. They check that the launcher intent reaches
 * the Main splash, which shows its title, finishes on its own and then starts Menu. They check
 * that each Menu button starts its own screen and that the text screens show real text. Two
 * helpers serve all three tests: one resolves an intent to an activity class and one reads the
 * first view on screen.
 */
package com.brasafen.devikhadgmala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Asks the package manager which activity an intent maps to, so a test checks the manifest's
	 * action and category entries rather than an explicit class.
	 */
	private static String resolve(Intent intent) {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		return pm.resolveActivity(intent, 0).activityInfo.name;
	}

	/**
	 * Assumes the layout's root view, the first child of the content frame, is a TextView; any
	 * other root fails the cast and the test.
	 */
	private static String shownText(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	/** Starts the app as the launcher does: the splash, then the menu by its action. */
	@Test
	public void launcherStartsSplashThenMenu() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.brasafen.devikhadgmala");
		assertEquals(Main.class.getName(), resolve(launch));

		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		assertEquals("Devi Khadgmala", shownText(main));
		assertFalse(main.isFinishing());
		// The splash finishes on its own, so this polls with real sleeps for up to 100 × 50 ms = 5
		// s.
		for (int i = 0; i < 100 && !main.isFinishing(); i++)
			Thread.sleep(50);
		assertTrue(main.isFinishing());
		// Resolving the started intent, not reading its component, proves the menu is reached
		// through its intent filter.
		assertEquals(Menu.class.getName(), resolve(shadowOf(main).getNextStartedActivity()));
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// The two arrays are parallel: button i must start screen i.
		int[] buttons = { R.id.bSignificance, R.id.bAudio, R.id.bLyrics, R.id.about };
		Class<?>[] screens = { Significance.class, Audio.class, MainActivity.class, About.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each click records one started intent, and getNextStartedActivity consumes it, so
			// every pass reads only its own button's intent.
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void textScreensShowTheirText() {
		for (Class<? extends Activity> screen : new Class[] { Significance.class,
				MainActivity.class, About.class }) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// More than 40 characters tells real text from an empty or short placeholder; the
			// simple name labels a failure.
			assertTrue(screen.getSimpleName(), shownText(activity).length() > 40);
		}
	}
}
