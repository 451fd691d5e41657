package com.sellafen.coimbatorebusguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as its host does: from the launcher activity on, through the screens it opens. */
final class App {
	private App() {
	}

	/** Starts the manifest's launcher activity and follows it to the home screen. */
	static MainActivity start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sellafen.coimbatorebusguide");
		Activity splash = Robolectric.buildActivity(SplashhhActivity.class, launch).setup().get();
		idle(Duration.ofSeconds(1));
		LoadingActivity loading = next(splash, LoadingActivity.class);
		return next(loading, MainActivity.class);
	}

	/** Opens the activity that {@code from} started last, after checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void clickRow(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		shadowOf(list).populateItems();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> rows(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getItem(i).toString());
		}
		return rows;
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static List<String> items(AlertDialog dialog) {
		List<String> items = new ArrayList<String>();
		for (CharSequence item : shadowOf(dialog).getItems()) {
			items.add(item.toString());
		}
		return items;
	}

	/** Types a source and a destination on a search screen and opens the bus list it starts. */
	static <T extends Activity> T search(Activity screen, Class<T> list, String source, String destination) {
		((TextView) screen.findViewById(R.id.src)).setText(source);
		((TextView) screen.findViewById(R.id.dest)).setText(destination);
		click(screen, R.id.button3);
		return next(screen, list);
	}

	/** The rows of a timings dialog as "bus H:MM", with the layout's white space folded. */
	static List<String> timings(AlertDialog dialog) {
		List<String> rows = new ArrayList<String>();
		for (String item : items(dialog)) {
			rows.add(item.replaceAll("\\s+", " "));
		}
		return rows;
	}

	/** Text of the latest toast, plain or inflated from customtoast. */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		View view = toast.getView();
		if (view != null) {
			return ((TextView) view.findViewById(R.id.text)).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** What the last TextToSpeech says once its engine reports that it is ready. */
	static String spoken() {
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return engine.getLastSpokenText();
	}

	/** The suggestions the field offers once the text is typed. */
	static List<String> suggestions(AutoCompleteTextView field, String typed) {
		field.setText(typed);
		waitFor(() -> field.getAdapter().getCount() > 0);
		List<String> offered = new ArrayList<String>();
		for (int i = 0; i < field.getAdapter().getCount(); i++) {
			offered.add(field.getAdapter().getItem(i).toString());
		}
		return offered;
	}

	/** Runs the main looper while work goes on in the background, until done or five seconds. */
	static void waitFor(BooleanSupplier done) {
		for (int wait = 0; wait < 250 && !done.getAsBoolean(); wait++) {
			idle(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** On a search screen, an empty or a repeated place shows its message and opens nothing. */
	static void refusesEmptyOrIdenticalPlaces(Activity screen, String place) {
		String[][] cases = { { "", "", "Enter Source and Destination" }, { "", place, "Enter Source" },
				{ place, "", "Enter Destination" }, { place, place, "Source and Destination are identical" } };
		for (String[] c : cases) {
			((TextView) screen.findViewById(R.id.src)).setText(c[0]);
			((TextView) screen.findViewById(R.id.dest)).setText(c[1]);
			click(screen, R.id.button3);
			assertEquals(c[2], message(dialog()));
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	/**
	 * Sets the default time zone so that the local time of day is now hour:minute (the app reads
	 * the time of day from Calendar and SimpleDateFormat).
	 */
	static void setTime(int hour, int minute) {
		if (ZonedDateTime.now(ZoneOffset.UTC).getSecond() > 55) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
		int offset = Math.floorMod(hour * 60 + minute - utc.getHour() * 60 - utc.getMinute() + 720, 1440) - 720;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
				offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
	}
}
