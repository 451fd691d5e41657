/*
 * Drives the Tamil screens through Robolectric: open() goes from the home screen's button11 to
 * TamilversionActivity, and search() hands that screen, a source and a destination to App.search,
 * expecting a TamilBusActivity back. Every test starts from open(). Each later screen (bus list,
 * stops, timings, junctions, bus numbers) is reached by clicking on the screen before it and
 * asking App.next for the activity that should follow. Place names are compared in Tamil script
 * exactly as the screens show them, while the arrival message and the spelling toast are checked
 * in English.
 */
package com.sellafen.coimbatorebusguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Tamil version, from the home screen's Tamil button on. */
@RunWith(RobolectricTestRunner.class)
public class TamilVersionTest {
	/**
	 * Both names are matched character for character against suggestions and list rows, so a
	 * changed spelling in the app's place data breaks several tests at once.
	 */
	private static final String KARUNYA = "காருன்யா";
	private static final String GANDHIPURAM = "காந்திபுரம்";

	static TamilversionActivity open() {
		MainActivity main = App.start();
		App.click(main, R.id.button11);
		return App.next(main, TamilversionActivity.class);
	}

	static TamilBusActivity search(TamilversionActivity tamil, String source, String destination) {
		return App.search(tamil, TamilBusActivity.class, source, destination);
	}

	@Test
	public void tamilButtonOpensTheTamilHomeScreenWithTamilSuggestions() {
		TamilversionActivity tamil = open();
		// The prefix is the first three Tamil characters of GANDHIPURAM; the assertion message
		// prints the whole offered list, so a failure shows what was suggested instead.
		List<String> offered = App.suggestions((AutoCompleteTextView) tamil.findViewById(R.id.src), "காந்");
		assertTrue(offered.toString(), offered.contains(GANDHIPURAM));
		assertTrue(App.suggestions((AutoCompleteTextView) tamil.findViewById(R.id.dest), "கா").contains(KARUNYA));
	}

	@Test
	public void tamilSearchListsDirectBusesAndTheirStops() {
		TamilBusActivity buses = search(open(), KARUNYA, GANDHIPURAM);
		// Exactly two direct buses, in this order; adding or reordering a bus for this pair in the
		// route data fails here.
		assertEquals(List.of("96", "96A"), App.rows(buses, R.id.bllistview));
		// The clock is fixed before the row is clicked because the arrival dialog below expects a
		// 5-minute wait: the timings test lists "96 9:05", and 9:00 to 9:05 is 0 hours and 5
		// minutes.
		App.setTime(9, 0);
		App.clickRow(buses, R.id.bllistview, 0);
		BusdetailsTamil details = App.next(buses, BusdetailsTamil.class);
		List<String> stops = App.rows(details, R.id.listView1);
		assertEquals(10, stops.size());
		// Stops run from the destination at index 0 back to the source at index 9, each end
		// carrying its own Tamil tag and its own icon.
		assertEquals(GANDHIPURAM + " (சேரும் இடம்)", stops.get(0));
		assertEquals("காந்தி பார்க்", stops.get(1));
		assertEquals(KARUNYA + " (புறப்படும் இடம்)", stops.get(9));
		assertEquals(R.drawable.desticon, EnglishSearchTest.icon(details, 0));
		assertEquals(R.drawable.sourceicon, EnglishSearchTest.icon(details, 9));
		assertEquals("96 Number Bus will be reaching your place in 0 hour(s) and 5 minute(s)",
				App.message(App.dialog()));

		// Both refresh buttons, on the stops screen and on the bus list, lead back to the Tamil
		// home screen.
		App.click(details, R.id.refreshid);
		App.next(details, TamilversionActivity.class);
		App.click(buses, R.id.refreshid);
		App.next(buses, TamilversionActivity.class);
	}

	@Test
	public void tamilHomeScreenRefusesEmptyOrIdenticalPlaces() {
		App.refusesEmptyOrIdenticalPlaces(open(), GANDHIPURAM);
	}

	@Test
	public void tamilTimingsListEachBusWithItsTimeOrGiveTheNotice() {
		TamilversionActivity tamil = open();
		TamilBusActivity buses = search(tamil, KARUNYA, GANDHIPURAM);
		App.click(buses, R.id.button1);
		AlertDialog times = App.dialog();
		assertEquals("நேரம் பட்டியல்", App.title(times));
		List<String> rows = App.timings(times);
		// Thirteen rows in all for this pair; only the first three are pinned, each written as bus
		// number, a space, then the time.
		assertEquals(13, rows.size());
		assertEquals(List.of("96 5:30", "96 7:15", "96 9:05"), rows.subList(0, 3));

		// This pair has no entered timings, and only the dialog title tells that case apart, so
		// only the title is checked.
		TamilBusActivity none = search(tamil, "உக்கடம்", "டவுண் ஹால்/ மணிக்கூண்டு");
		App.click(none, R.id.button1);
		assertEquals("நேரம் பதிவேற்றப்படவில்லை", App.title(App.dialog()));
	}

	@Test
	public void noDirectTamilBusOffersEachJunctionWithBothLegs() {
		TamilversionActivity tamil = open();
		// Each row holds source, destination, the single junction offered, the change activity it
		// opens, and the one bus expected on each leg; five junctions map to five different
		// classes, so a wrong mapping shows up as the wrong activity.
		Object[][] cases = {
				{ "ஆவாரம்பாளையம்", "சாய்பாபா காலனி", "காந்திபுரம் வழி", RoutechangeTamil.class, "2", "3" },
				{ "சாய்பாபா காலனி", "எல்ஐசி காலனி - செல்வபுரம்", "உக்கடம் வழி", Routechange_twotamil.class, "3", "14" },
				{ "சிட்ரா/விமான நிலையம்", "சௌரிபாளையம்", "இரயில் நிலையம் வழி", RoutechangeThreeTamil.class, "7", "33" },
				{ "சாய்பாபா காலனி", "ஒண்டிப்புதூர்", "டவுண் ஹால் வழி", RouteChangeFourTamil.class, "3", "60" },
				{ "ஒண்டிப்புதூர்", "பாப்பம்பட்டி பிரிவு", "சிங்காநல்லூர் வழி", RoutechangeFiveTamil.class, "60", "62" } };
		for (Object[] c : cases) {
			TamilBusActivity buses = search(tamil, (String) c[0], (String) c[1]);
			AlertDialog junctions = App.dialog();
			assertEquals("ஒரே பேருந்து சாத்தியமில்லை", App.title(junctions));
			assertEquals(List.of(c[2]), App.items(junctions));
			// Item 0 is the only junction in the list.
			shadowOf(junctions).clickOnItem(0);
			@SuppressWarnings("unchecked")
			Activity change = App.next(buses, (Class<Activity>) c[3]);
			assertEquals(List.of(c[4]), App.rows(change, R.id.bllistview1));
			assertEquals(List.of(c[5]), App.rows(change, R.id.bllistview2));
		}

		// The first case is run again to look inside each leg's stop list.
		TamilBusActivity buses = search(tamil, "ஆவாரம்பாளையம்", "சாய்பாபா காலனி");
		shadowOf(App.dialog()).clickOnItem(0);
		RoutechangeTamil change = App.next(buses, RoutechangeTamil.class);
		App.clickRow(change, R.id.bllistview1, 0);
		BusdetailsTamil first = App.next(change, BusdetailsTamil.class);
		// The first leg's row 0 is the junction, tagged as the place to change and drawn with the
		// swap icon instead of the destination icon.
		assertEquals(GANDHIPURAM + "(பேருந்து மாருக)", App.rows(first, R.id.listView1).get(0));
		assertEquals(R.drawable.swap, EnglishSearchTest.icon(first, 0));
		assertTrue(App.rows(first, R.id.listView1).contains("ஆவாரம்பாளையம் (புறப்படும் இடம்)"));
		App.clickRow(change, R.id.bllistview2, 0);
		List<String> second = App.rows(App.next(change, BusdetailsTamil.class), R.id.listView1);
		// On the second leg the junction sits at index 2 with a different Tamil tag, and the
		// destination follows at index 3.
		assertEquals(GANDHIPURAM + " (மாரிய இடம்)", second.get(2));
		assertEquals("சாய்பாபா காலனி (சேரும் இடம்)", second.get(3));
	}

	@Test
	public void misspeltTamilPlaceAsksToCheckTheSpelling() {
		// The doubled final sign makes the name match no known place.
		TamilBusActivity buses = search(open(), "காந்திபுரம்ம்", KARUNYA);
		assertEquals("Check the spelling. Use Auto Suggestion to enter!!", App.toast());
		// After the toast the search screen hands back to the Tamil home screen without opening
		// any dialog.
		App.next(buses, TamilversionActivity.class);
		assertNull(App.dialog());
	}

	@Test
	public void tamilBusNumbersListEveryBusAndShowItsStops() {
		TamilversionActivity tamil = open();
		App.click(tamil, R.id.button10);
		BusnolistTamil list = App.next(tamil, BusnolistTamil.class);
		AlertDialog select = App.dialog();
		assertEquals("பேருந்தை தேர்வு செய்க", App.title(select));
		List<String> numbers = App.items(select);
		// Twenty-three buses are offered; bus 96 is found by its text rather than by a fixed
		// position, so reordering the list does not break the test.
		assertEquals(23, numbers.size());
		shadowOf(select).clickOnItem(numbers.indexOf("96"));
		BusnoselectedTamilActivity bus = App.next(list, BusnoselectedTamilActivity.class);

		List<String> stops = App.rows(bus, R.id.listView1);
		// Unlike the search flow, these rows carry no source or destination tags.
		assertEquals(List.of(GANDHIPURAM, "காந்தி பார்க்"), stops.subList(0, 2));
		assertEquals(KARUNYA, stops.get(9));
		// The buttontime button reverses the stop order in place; the expected list is the earlier
		// rows copied and reversed.
		App.click(bus, R.id.buttontime);
		List<String> reversed = new ArrayList<String>(stops);
		Collections.reverse(reversed);
		assertEquals(reversed, App.rows(bus, R.id.listView1));
		App.click(bus, R.id.refreshid);
		App.next(bus, TamilversionActivity.class);
		App.click(list, R.id.refreshid);
		App.next(list, TamilversionActivity.class);

		// Cancelling the bus selection dialog also returns to the Tamil home screen.
		App.press(select, AlertDialog.BUTTON_NEGATIVE);
		App.next(list, TamilversionActivity.class);
	}
}
