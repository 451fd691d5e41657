/*
 * Robolectric tests that start the app and run its English screens end to end. They cover
 * source-to-destination search, the stop list and its next-bus dialog, timings, change-of-bus
 * junctions, misspelt names, the bus-number list and the place search. Expected buses, stops and
 * times come from the data LoadingActivity loads from res/raw. Times of day are set with
 * App.setTime before the screen that reads the clock opens.
 */
package com.sellafen.coimbatorebusguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The English searches, from the home screen on, over the route data that the app loads. */
@RunWith(RobolectricTestRunner.class)
public class EnglishSearchTest {

	/**
	 * Fills the home screen's two fields, presses its search button and checks that Bustlist is
	 * what opened.
	 */
	static Bustlist search(MainActivity main, String source, String destination) {
		return App.search(main, Bustlist.class, source, destination);
	}

	@Test
	public void directBusesOpenTheirStopsWithSourceAndDestinationMarked() {
		Bustlist buses = search(App.start(), "Karunya Nagar", "Gandhipuram");
		// Only 96 and 96A run between these two stops, listed in that order.
		assertEquals(List.of("96", "96A"), App.rows(buses, R.id.bllistview));
		// Set before the row is clicked, because the next-bus dialog appears as Busdetails opens.
		App.setTime(9, 0);
		App.clickRow(buses, R.id.bllistview, 0);
		Busdetails details = App.next(buses, Busdetails.class);

		assertEquals(" 96 :", ((TextView) details.findViewById(R.id.textView1)).getText().toString());
		List<String> stops = App.rows(details, R.id.listView1);
		assertEquals(10, stops.size());
		// Stops run from the destination at row 0 to the source at row 9, each end tagged in its
		// text and by its icon.
		assertEquals("Gandhipuram (Destination)", stops.get(0));
		assertEquals("Gandhi Park", stops.get(1));
		assertEquals("Karunya Nagar (Source)", stops.get(9));
		assertEquals(R.drawable.desticon, icon(details, 0));
		assertEquals(R.drawable.sourceicon, icon(details, 9));
		// At 9:00 the next listed departure of 96 is 9:05, so the wait is 0 hours and 5 minutes.
		assertEquals("96 Number Bus will be reaching your place in 0 hour(s) and 5 minute(s)",
				App.message(App.dialog()));
	}

	/**
	 * Resource id of the image in one row of the stop list, with the row built fresh from the
	 * adapter.
	 */
	static int icon(Activity activity, int row) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		ImageView image = (ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.imageView1);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void nextBusIsCountedFromTheTimeOfDay() {
		MainActivity main = App.start();
		App.setTime(0, 10);
		// From 0:10 to the first departure at 5:30 is 320 minutes, shown as 5 hours and 20
		// minutes.
		assertEquals("96 Number Bus will be reaching your place in 5 hour(s) and 20 minute(s)",
				App.message(nextBus(main, "Karunya Nagar", "Gandhipuram")));
		// At 21:30 no departure is left that day, so the dialog points to the first one tomorrow.
		App.setTime(21, 30);
		AlertDialog tomorrow = nextBus(main, "Karunya Nagar", "Gandhipuram");
		assertEquals("No Busses for today", App.title(tomorrow));
		assertEquals("The Next bus will come tommorow by 5.30 hours", App.message(tomorrow));

		// This pair has no timings: the same dialog is still the latest, so none was shown, and a
		// toast reports it instead.
		AlertDialog before = App.dialog();
		nextBus(main, "Saibaba Colony", "Gandhipuram");
		assertEquals(before, App.dialog());
		assertEquals("Timings not available for this bus", App.toast());
	}

	private static AlertDialog nextBus(MainActivity main, String source, String destination) {
		Bustlist buses = search(main, source, destination);
		App.clickRow(buses, R.id.bllistview, 0);
		App.next(buses, Busdetails.class);
		return App.dialog();
	}

	@Test
	public void homeScreenRefusesEmptyOrIdenticalPlaces() {
		App.refusesEmptyOrIdenticalPlaces(App.start(), "Ukkadam");
	}

	@Test
	public void timingsListEachBusWithItsTimeOrSayNotAvailable() {
		MainActivity main = App.start();
		Bustlist buses = search(main, "Karunya Nagar", "Gandhipuram");
		App.click(buses, R.id.buttontime);
		AlertDialog times = App.dialog();
		assertEquals("Bus Time List", App.title(times));
		List<String> rows = App.timings(times);
		// 13 rows for both buses, with the first four of 96 in time order and 96A's rows present
		// too.
		assertEquals(13, rows.size());
		assertEquals(List.of("96 5:30", "96 7:15", "96 9:05", "96 11:40"), rows.subList(0, 4));
		assertTrue(rows.contains("96A 20:00"));

		// A pair with no timings gets a dialog titled Not Available instead of a list.
		Bustlist none = search(main, "Ukkadam", "Town Hall");
		App.click(none, R.id.buttontime);
		assertEquals("Not Available", App.title(App.dialog()));
	}

	@Test
	public void noDirectBusOffersEachJunctionWithBothLegs() {
		MainActivity main = App.start();
		// Each row holds the source, the destination, the single junction offered, the screen it
		// opens, the only first-leg bus and the only second-leg bus.
		Object[][] cases = {
				{ "Aavarampalayam", "Saibaba Colony", "Through Gandhipuram", Routechange.class, "2", "3" },
				{ "Saibaba Colony", "LIC Colony - Selvapuram", "Through Ukkadam", Routechange_two.class, "3", "14" },
				{ "SITRA/Airport", "Sowripalayam", "Through Railway Station", CopyOfRoutechange_three.class, "7", "33" },
				{ "Saibaba Colony", "Ondipudur", "Through Town Hall", CopyOfRoutechange_four.class, "3", "60" },
				{ "Ondipudur", "Pappampatti Pirivu", "Through Singanallur", CopyOfRoutechange_five.class, "60", "62" } };
		for (Object[] c : cases) {
			Bustlist buses = search(main, (String) c[0], (String) c[1]);
			// An empty direct list is what brings up the junction dialog.
			assertEquals(0, App.rows(buses, R.id.bllistview).size());
			AlertDialog junctions = App.dialog();
			assertEquals("No Direct buses Available", App.title(junctions));
			assertEquals(List.of(c[2]), App.items(junctions));
			shadowOf(junctions).clickOnItem(0);
			@SuppressWarnings("unchecked")
			Activity change = App.next(buses, (Class<Activity>) c[3]);
			// The junction name is the item text after "Through ".
			String junction = ((String) c[2]).substring("Through ".length());
			assertEquals("First take one of the Busses below to reach " + junction + ":",
					((TextView) change.findViewById(R.id.textView1)).getText().toString());
			assertEquals(List.of(c[4]), App.rows(change, R.id.bllistview1));
			assertEquals(List.of(c[5]), App.rows(change, R.id.bllistview2));
		}

		// A pair that can change at two junctions is offered both, in this order.
		Bustlist both = search(main, "Saravanampatti", "Thudiyalur");
		assertEquals(List.of("Through Gandhipuram", "Through Town Hall"), App.items(App.dialog()));
	}

	@Test
	public void changeScreenLegsMarkTheChangeOfBus() {
		MainActivity main = App.start();
		Bustlist buses = search(main, "Aavarampalayam", "Saibaba Colony");
		shadowOf(App.dialog()).clickOnItem(0);
		Routechange change = App.next(buses, Routechange.class);

		App.clickRow(change, R.id.bllistview1, 0);
		List<String> first = App.rows(App.next(change, Busdetails.class), R.id.listView1);
		// The first leg ends at the junction, marked as the change point, and still shows the
		// source.
		assertEquals("Gandhipuram(Change Bus here)", first.get(0));
		assertTrue(first.contains("Aavarampalayam (Source)"));

		App.clickRow(change, R.id.bllistview2, 0);
		Busdetails second = App.next(change, Busdetails.class);
		List<String> legTwo = App.rows(second, R.id.listView1);
		// On the second leg the junction at row 2 is the starting point with the source icon, and
		// the destination follows at row 3.
		assertEquals("Gandhipuram (Switched Place)", legTwo.get(2));
		assertEquals("Saibaba Colony (Destination)", legTwo.get(3));
		assertEquals(R.drawable.sourceicon, icon(second, 2));
		assertEquals(R.drawable.desticon, icon(second, 3));
	}

	@Test
	public void misspeltPlaceAsksToCheckTheSpelling() {
		MainActivity main = App.start();
		Bustlist buses = search(main, "Gandhipuramm", "Karunya Nagar");
		// An unknown name gives a toast and sends the user back to MainActivity instead of listing
		// buses.
		assertEquals("Check the spelling. Use Auto Suggestion to enter!!", App.toast());
		App.next(buses, MainActivity.class);
	}

	@Test
	public void busNumbersListEveryBusAndShowItsStops() {
		MainActivity main = App.start();
		App.click(main, R.id.button10);
		AlertDialog select = App.dialog();
		assertEquals("Select Bus", App.title(select));
		List<String> numbers = App.items(select);
		// 23 bus numbers in string order, so "1" comes before "11" and "11" before "14".
		assertEquals(23, numbers.size());
		assertEquals(List.of("1", "11", "14"), numbers.subList(0, 3));
		shadowOf(select).clickOnItem(numbers.indexOf("96"));
		BusnoselectedlistActivity bus = App.next(main, BusnoselectedlistActivity.class);

		List<String> stops = App.rows(bus, R.id.listView1);
		assertEquals(List.of("Gandhipuram", "Gandhi Park", "Sukravarpettai"), stops.subList(0, 3));
		assertEquals(10, stops.size());
		// button2 reverses the stop order, and pressing it again restores it.
		App.click(bus, R.id.button2);
		List<String> reversed = new ArrayList<String>(stops);
		Collections.reverse(reversed);
		assertEquals(reversed, App.rows(bus, R.id.listView1));
		App.click(bus, R.id.button2);
		assertEquals(stops, App.rows(bus, R.id.listView1));

		// Perur is row 7 of 10 going forward and row 2 reversed, since 9 - 7 = 2.
		assertEquals(7, pick(bus, "Perur"));
		assertEquals("This bus will go to Perur", App.toast());
		App.click(bus, R.id.button2);
		assertEquals(2, pick(bus, "Perur"));

		App.click(main, R.id.button10);
		// Cancelling the Select Bus dialog starts nothing.
		App.press(App.dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** Picks a stop in the bus screen's search box; answers the row it selects. */
	private static int pick(BusnoselectedlistActivity bus, String stop) {
		// The listener is called directly with null views and position 0, with no dropdown click
		// involved.
		AutoCompleteTextView box = (AutoCompleteTextView) bus.findViewById(R.id.autoCompleteTextView1);
		box.setText(stop);
		box.getOnItemClickListener().onItemClick(null, null, 0, 0);
		return ((ListView) bus.findViewById(R.id.listView1)).getSelectedItemPosition();
	}

	@Test
	public void placeSearchListsEachBusThroughThePlace() {
		MainActivity main = App.start();
		App.click(main, R.id.Button01);
		LocationbasedsearchActivity places = App.next(main, LocationbasedsearchActivity.class);
		AutoCompleteTextView box = (AutoCompleteTextView) places.findViewById(R.id.autoCompleteTextView1);
		// Perur is offered once "Per" is typed.
		assertTrue(App.suggestions(box, "Per").contains("Perur"));
		box.setText("Perur");
		box.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals("Buses coming to Perur are :",
				((TextView) places.findViewById(R.id.textView2)).getText().toString());
		// Each row is the bus number, a line break, then its first and last stop.
		assertEquals(List.of("96\nGandhipuram to Karunya Nagar", "96A\nGandhipuram to Sadivayal - Siruvani rd"),
				App.rows(places, R.id.listView1));

		// Clicking row 1 opens the stops of 96A, passed under the extra "busno".
		App.clickRow(places, R.id.listView1, 1);
		Intent opened = shadowOf(places).getNextStartedActivity();
		assertEquals(BusnoselectedlistActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("96A", opened.getStringExtra("busno"));
	}
}
