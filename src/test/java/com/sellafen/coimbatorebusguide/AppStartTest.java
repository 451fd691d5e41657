/*
 * Robolectric tests that boot the app through its launcher and check the first data load, a start
 * over an old database, and the home screen's suggestions, menu, greeting and rating prompt. They
 * also cover the screens reached without a route search. Each test begins with App.start, so the
 * splash, loading and home screens all run. Rating state lives in the "apprater" preferences,
 * which the helpers read and rewind.
 */
package com.sellafen.coimbatorebusguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start, its home screen and the screens that need no route search. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	/**
	 * Data string expected of every intent that leads to the app's store page, whether from the
	 * menu, the logo dialog or the rating prompt.
	 */
	private static final String STORE = "market://details?id=com.sellafen.coimbatorebusguide";

	@Test
	public void startLoadsTheRouteDataOnceThenOpensTheHomeScreen() {
		// The first start finds the tables empty and loads them, so the counts checked here come
		// from the raw files.
		MainActivity main = App.start();
		int buses = main.myDbclass.MyComyBusdetails1().size();
		assertTrue(buses > 20);
		// getCounts and the full bus list agree, so each loaded route gave exactly one row.
		assertEquals(buses, main.myDbclass.getCounts());
		assertEquals(13, main.myDbclass.statictimings("Karunya Nagar", "Gandhipuram").size());

		// The second start sees a nonzero count and skips the load; equal counts show no route was
		// inserted twice.
		MainActivity again = App.start();
		assertEquals(buses, again.myDbclass.MyComyBusdetails1().size());
		assertEquals(buses, again.myDbclass.getCounts());
	}

	@Test
	public void startAfterAnUpdateReplacesTheOldRouteTables() {
		// Opens the database at schema version 1 and puts one stray row into covaibus, so the
		// count is already nonzero before the app first starts.
		SQLiteDatabase old = new Sqliteopenhelper(RuntimeEnvironment.getApplication(), Dbadapter.myDbname, null, 1)
				.getWritableDatabase();
		old.execSQL("insert into covaibus(busno) values(?)", new Object[] { "old" });
		old.close();
		// The assertions below expect the full route set after this start, not the single stale
		// row.
		MainActivity main = App.start();
		int buses = main.myDbclass.MyComyBusdetails1().size();
		assertTrue(buses > 20);
		assertEquals(buses, main.myDbclass.getCounts());
	}

	@Test
	public void homeScreenOffersPlacesAsTheyAreTyped() {
		MainActivity main = App.start();
		// Suggestions are read only after the adapter's filter has produced rows, through
		// App.suggestions.
		List<String> offered = App.suggestions((AutoCompleteTextView) main.findViewById(R.id.src), "Gan");
		assertTrue(offered.toString(), offered.contains("Gandhipuram"));
		assertTrue(offered.contains("Ganapathy"));
		assertTrue(App.suggestions((AutoCompleteTextView) main.findViewById(R.id.dest), "Ukk").contains("Ukkadam"));
	}

	@Test
	public void optionsMenuShowsDialogsAndOpensLinks() {
		MainActivity main = App.start();
		shadowOf(main).clickMenuItem(R.id.action_about);
		assertEquals("About the app", App.title(App.dialog()));
		shadowOf(main).clickMenuItem(R.id.help);
		assertEquals("Help", App.title(App.dialog()));
		assertTrue(App.message(App.dialog()).startsWith("1.Source and Destination Based Bus Search"));

		shadowOf(main).clickMenuItem(R.id.action_check_updates);
		assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
		shadowOf(main).clickMenuItem(R.id.action_rate);
		assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());

		shadowOf(main).clickMenuItem(R.id.action_feedback);
		// Feedback goes through a chooser, and only its inner intent carries the mail action and
		// recipient.
		Intent mail = chosen(main, "Send Feedback");
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());

		shadowOf(main).clickMenuItem(R.id.action_share);
		Intent share = chosen(main, "Share Link through..");
		assertEquals("https://play.google.com/store/apps/details?id=com.sellafen.coimbatorebusguide",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Checks that the next started activity is a chooser with the given title, and returns the
	 * intent it wraps for the caller's own checks.
	 */
	static Intent chosen(Activity activity, String title) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void logoShowsAboutWithRateUsAndSpeaksAGreetingForTheHour() {
		MainActivity main = App.start();
		// Hours 9, 12 and 23 fall in the morning, afternoon and evening greetings; each is set at
		// half past the hour.
		assertEquals("Good Morning. Have a nice ride", greetingAt(main, 9));
		AlertDialog about = App.dialog();
		assertEquals("About the App", App.title(about));
		// The about dialog's positive button opens the store page.
		App.press(about, AlertDialog.BUTTON_POSITIVE);
		assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());

		assertEquals("Good Afternoon. Have a nice ride", greetingAt(main, 12));
		assertEquals("Good Evening. Have a nice ride", greetingAt(main, 23));
	}

	private static String greetingAt(MainActivity main, int hour) {
		// The clock moves before the click because the greeting is picked from the time of day
		// when the logo is pressed.
		App.setTime(hour, 30);
		App.click(main, R.id.button8);
		return App.spoken();
	}

	@Test
	public void ratePromptShowsOnTheSeventhLaunchThreeDaysAfterTheFirstUntilRated() {
		MainActivity main = App.start();
		// App.start counts as the first launch. Rewinding the first launch three days meets the
		// day rule early, so from here only the launch count holds the prompt back.
		firstLaunchDaysAgo(main, 3);
		for (int launch = 2; launch <= 6; launch++) {
			Robolectric.buildActivity(MainActivity.class).setup();
		}
		// Launches two to six show no dialog.
		assertNull(App.dialog());
		MainActivity seventh = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog prompt = App.dialog();
		assertEquals("Rate Coimbatore Bus Guide", App.title(prompt));
		App.press(prompt, AlertDialog.BUTTON_POSITIVE);
		assertEquals(STORE, shadowOf(seventh).getNextStartedActivity().getDataString());

		// After rating, an eighth launch shows nothing, and the stored count stays at 7, so that
		// launch was not counted.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(App.dialog());
		assertEquals(7, prefs(main).getLong("launch_count", 0));
	}

	@Test
	public void ratePromptWaitsThreeDaysAndComesBackAfterRemindMeLater() {
		MainActivity main = App.start();
		// Seven launches on the first day show no prompt: the count is met, but three days have
		// not passed.
		for (int launch = 2; launch <= 7; launch++) {
			Robolectric.buildActivity(MainActivity.class).setup();
		}
		assertNull(App.dialog());
		firstLaunchDaysAgo(main, 3);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The negative button acts as remind me later; the next launch prompts again.
		App.press(App.dialog(), AlertDialog.BUTTON_NEGATIVE);
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("Rate Coimbatore Bus Guide", App.title(App.dialog()));
	}

	private static SharedPreferences prefs(Activity activity) {
		// Mode 0 is Context.MODE_PRIVATE; launch_count and date_firstlaunch are read from this
		// file.
		return activity.getSharedPreferences("apprater", 0);
	}

	private static void firstLaunchDaysAgo(Activity activity, int days) {
		long first = prefs(activity).getLong("date_firstlaunch", 0);
		// Moves the stored first launch back; for 3 days the shift is 259,200,000 ms.
		prefs(activity).edit().putLong("date_firstlaunch", first - Duration.ofDays(days).toMillis()).commit();
	}

	@Test
	public void importantPlacesAndSpecialBusesGoBackHome() {
		MainActivity main = App.start();
		// Both screens' refreshid button leads back to MainActivity, which is checked by class.
		App.click(main, R.id.Button02);
		ImpplacesActivity places = App.next(main, ImpplacesActivity.class);
		App.click(places, R.id.refreshid);
		App.next(places, MainActivity.class);

		App.click(main, R.id.button12);
		SpecialBusses special = App.next(main, SpecialBusses.class);
		App.click(special, R.id.refreshid);
		App.next(special, MainActivity.class);
	}

	@Test
	public void developersScreenAdvancesOnATapAndSendsFeedback() {
		MainActivity main = App.start();
		App.click(main, R.id.button7);
		DevelopersActivity developers = App.next(main, DevelopersActivity.class);
		ImageSwitcher switcher = (ImageSwitcher) developers.findViewById(R.id.imageSwitcher1);
		// The switcher starts on one image; the five taps must give the asserted order, which
		// comes back to that first image on the third and fifth taps.
		assertEquals(R.drawable.robindevfull, shown(switcher));
		List<Integer> seen = new ArrayList<Integer>();
		for (int tap = 0; tap < 5; tap++) {
			// A down and an up at the same point, with zero times, make one tap.
			switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
			switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 100, 0));
			seen.add(shown(switcher));
		}
		assertEquals(List.of(R.drawable.jenodevfull, R.drawable.feedback, R.drawable.robindevfull,
				R.drawable.jenodevfull, R.drawable.robindevfull), seen);

		App.click(developers, R.id.refreshid);
		// Here refreshid sends feedback through the same chooser as the home menu.
		assertEquals("feedback@mail.example", chosen(developers, "Send Feedback").getData().getSchemeSpecificPart());
	}

	/** The image the switcher was last given. */
	private static int shown(ImageSwitcher switcher) {
		// Walks the switcher's children and keeps the resource id of the last one holding a
		// drawable; 0 means none holds one.
		int shown = 0;
		for (int i = 0; i < switcher.getChildCount(); i++) {
			Drawable image = ((ImageView) switcher.getChildAt(i)).getDrawable();
			if (image != null) {
				shown = shadowOf(image).getCreatedFromResId();
			}
		}
		return shown;
	}
}
