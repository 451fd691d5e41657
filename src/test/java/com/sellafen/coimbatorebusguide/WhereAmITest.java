/*
 * Exercises the location and map screens under Robolectric, with DeviceGeocoder shadowing address
 * lookup and a MapsWebServer on port 80, shared by all tests in the class, answering geocoding and
 * directions. whereAmI() installs a package named com.google.android.gms so the Play services
 * check passes, sets the GPS provider state and last known fix, then opens the screen from the
 * home screen. moveTo() then feeds later fixes and idles the main looper. Each test sets the
 * geocoder answer before the fix it should describe, because the screen's text is read right
 * after.
 */
package com.sellafen.coimbatorebusguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.googleapis.maps.MapsWebServer;

import java.io.IOException;
import java.net.BindException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Where am I, the device's location on a map, and the route map between two places. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class WhereAmITest {

	/**
	 * One server for the whole class, left running after it; the route-map test stops it and then
	 * assigns a freshly started one here.
	 */
	static MapsWebServer server;

	@BeforeClass
	public static void startMapsWebServices() throws IOException {
		try {
			// If port 80 is already bound, the BindException is swallowed and the earlier class's
			// server answers instead, leaving this field unset.
			server = new MapsWebServer(80);
			server.start();
		} catch (BindException alreadyAnswering) {
			// started by an earlier test class
		}
	}

	static Location at(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	static LocationManager locations() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** Opens Where am I from the home screen on a device with Play services. */
	static MylocationnewActivity whereAmI(boolean gps, Location last) {
		MainActivity main = App.start();
		// GooglePlayServicesUtil.isGooglePlayServicesAvailable answers SUCCESS only when this
		// package name is found by the package manager.
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(main.getPackageManager()).installPackage(playServices);
		// Provider state and the last fix are set before the screen opens so that its first read
		// sees them; a null last leaves the provider with no fix at all.
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
		if (last != null) {
			shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
		}
		App.click(main, R.id.refreshid);
		return App.next(main, MylocationnewActivity.class);
	}

	static String text(MylocationnewActivity where, int id) {
		return ((TextView) where.findViewById(id)).getText().toString();
	}

	/**
	 * Idling the main looper lets work posted by the location update run before the caller's next
	 * assertion reads the screen.
	 */
	static void moveTo(Location place) {
		shadowOf(locations()).simulateLocation(place);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void whereAmIShowsTheLocationAndThePlaceFromTheAddress() {
		// Three answers are tried in turn: with this one the place shown is Gandhipuram, with the
		// next it is Ukkadam, and with only Tamil Nadu and India left it falls back to Coimbatore.
		DeviceGeocoder.answer("Coimbatore", "Cross Cut Road", "Gandhipuram", "Coimbatore, Tamil Nadu 641012", "India");
		MylocationnewActivity where = whereAmI(true, at(11.0168, 76.9675));
		assertEquals("Latitude: 11.0168", text(where, R.id.textView1));
		assertEquals("Longitude: 76.9675", text(where, R.id.textView2));
		assertEquals("You are in\nGandhipuram", text(where, R.id.textView3));
		App.click(where, R.id.button3);
		// Every address line is followed by a newline, the last one included.
		assertEquals("Cross Cut Road\nGandhipuram\nCoimbatore, Tamil Nadu 641012\nIndia\n", App.message(App.dialog()));

		DeviceGeocoder.answer("Coimbatore", "Ukkadam", "Coimbatore, Tamil Nadu", "India");
		// Changing the last known fix and pressing buttontime is what moves the shown latitude to
		// 10.988 and the place to Ukkadam.
		shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(10.988, 76.9617));
		App.click(where, R.id.buttontime);
		assertEquals("Latitude: 10.988", text(where, R.id.textView1));
		assertEquals("You are in\nUkkadam", text(where, R.id.textView3));

		DeviceGeocoder.answer("Coimbatore", "Tamil Nadu", "India");
		App.click(where, R.id.buttontime);
		assertEquals("You are in\nCoimbatore", text(where, R.id.textView3));
	}

	@Test
	public void withoutAnyLocationMoreSaysNoneAndRefreshAsksForMobileData() {
		MylocationnewActivity where = whereAmI(true, null);
		// With no fix yet, the place text is a waiting message, and the More button reports that
		// no location is available.
		assertEquals("Getting Location\n...", text(where, R.id.textView3));
		App.click(where, R.id.button3);
		assertEquals("No Location Available", App.message(App.dialog()));
		App.click(where, R.id.buttontime);
		assertEquals("Ensure that Your Mobile Data is enabled and Keep Refreshing", text(where, R.id.textView3));

		// With the geocoder answering nothing, a new fix still updates the coordinates, but the
		// place line asks to check the network instead.
		DeviceGeocoder.answerNothing();
		moveTo(at(10.988, 76.9617));
		assertEquals("Latitude: 10.988", text(where, R.id.textView1));
		assertEquals("Check whether your mobile network is enabled", text(where, R.id.textView3));
	}

	@Test
	public void gpsOffAsksForTheSettingsOrGoesBack() {
		// Location is switched off for the device as well as for the GPS provider, which brings up
		// the GPS Settings dialog; its negative button goes back to the home screen.
		shadowOf(locations()).setLocationEnabled(false);
		MylocationnewActivity where = whereAmI(false, null);
		AlertDialog settings = App.dialog();
		assertEquals("GPS Settings", App.title(settings));
		App.press(settings, AlertDialog.BUTTON_NEGATIVE);
		App.next(where, MainActivity.class);
	}

	@Test
	public void withoutPlayServicesTheErrorDialogShowsAndTheScreenCloses() {
		// No Play services package is installed, so the check reports SERVICE_MISSING; the screen
		// finishes and its error dialog carries the matching message.
		MainActivity main = App.start();
		App.click(main, R.id.refreshid);
		MylocationnewActivity where = App.next(main, MylocationnewActivity.class);
		assertTrue(where.isFinishing());
		assertEquals("This app needs Google Play services, which is missing from your device.",
				App.message(App.dialog()));
	}

	@Test
	public void liveLocationPostsTheNewPlaceWithShowInMaps() {
		DeviceGeocoder.answer("Coimbatore", "Cross Cut Road", "Gandhipuram", "India");
		MylocationnewActivity where = whereAmI(true, at(11.0168, 76.9675));
		where.findViewById(R.id.checkBox1).performClick();
		AlertDialog hint = App.dialog();
		// Ticking the live location box first shows a hint; after the hint is dismissed with its
		// negative button, the next fix still posts a notification.
		assertTrue(App.message(hint).startsWith("For getting the live location updates"));
		App.press(hint, AlertDialog.BUTTON_NEGATIVE);

		DeviceGeocoder.answer("Coimbatore", "Ukkadam", "Coimbatore, Tamil Nadu", "India");
		moveTo(at(10.988, 76.9617));
		NotificationManager notifications = (NotificationManager) where.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 0 shows the latest place, and its Show in maps action holds an intent
		// that opens MyLocation.
		Notification posted = shadowOf(notifications).getNotification(0);
		assertEquals("You are in Ukkadam", shadowOf(posted).getContentText().toString());
		assertEquals("Show in maps", posted.actions[0].title.toString());
		Intent showInMaps = shadowOf(posted.actions[0].actionIntent).getSavedIntent();
		assertEquals(MyLocation.class.getName(), showInMaps.getComponent().getClassName());

		// The dialog record is cleared so that the null check below sees only what the untick and
		// re-tick produce, which is no new hint.
		ShadowAlertDialog.reset();
		where.findViewById(R.id.checkBox1).performClick();
		where.findViewById(R.id.checkBox1).performClick();
		assertNull(App.dialog());

		where.recreate();
		// After recreate, exactly one location listener stays registered, and the old activity
		// instance is not among them.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(locations()).getLocationUpdateListeners().size());
		assertFalse(shadowOf(locations()).getLocationUpdateListeners().contains(where));
	}

	@Test
	public void speakingSaysWhenANewPlaceIsReached() {
		DeviceGeocoder.answer("Coimbatore", "Cross Cut Road", "Gandhipuram", "India");
		MylocationnewActivity where = whereAmI(true, at(11.0168, 76.9675));
		where.findViewById(R.id.checkbox2).performClick();
		DeviceGeocoder.answer("Coimbatore", "Perur", "Coimbatore", "India");
		moveTo(at(10.9756, 76.9127));
		// With checkbox2 ticked, reaching a new place is spoken as "You reached" followed by the
		// place.
		assertEquals("You reached Perur", App.spoken());
	}

	@Test
	public void showInMapMarksTheDeviceLocation() {
		DeviceGeocoder.answer("Coimbatore", "Cross Cut Road", "Gandhipuram", "India");
		MylocationnewActivity where = whereAmI(true, at(11.0168, 76.9675));
		App.click(where, R.id.button1);
		MyLocation map = App.next(where, MyLocation.class);
		// One marker only, at the fix that was passed to whereAmI.
		List<MarkerOptions> markers = map(map).getMarkers();
		assertEquals(1, markers.size());
		assertEquals(11.0168, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(76.9675, markers.get(0).getPosition().longitude, 1e-9);
	}

	/**
	 * Reads the GoogleMap held by the MapFragment found under the map id in the activity's layout.
	 */
	static GoogleMap map(android.app.Activity activity) {
		return ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	@Test
	public void routeMapMarksSourceAndDestinationAndDrawsTheRoute() throws IOException {
		MainActivity main = App.start();
		((TextView) main.findViewById(R.id.src)).setText("Karunya Nagar");
		((TextView) main.findViewById(R.id.dest)).setText("Gandhipuram");
		// The start of Showmaps is polled for rather than read at once; its slat extra, 10.9361,
		// is Karunya Nagar's latitude in the MapsWebServer table.
		App.click(main, R.id.button13);
		// A one-element array lets the lambda keep the intent it found.
		Intent[] opened = new Intent[1];
		App.waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(Showmaps.class.getName(), opened[0].getComponent().getClassName());
		assertEquals("10.9361", opened[0].getStringExtra("slat"));

		ActivityController<Showmaps> shown = Robolectric.buildActivity(Showmaps.class, opened[0]).setup();
		Showmaps maps = shown.get();
		GoogleMap map = map(maps);
		// Markers are added asynchronously, so the test waits until both are there.
		App.waitFor(() -> map.getMarkers().size() == 2);
		MarkerOptions source = map.getMarkers().get(0);
		MarkerOptions destination = map.getMarkers().get(1);
		assertEquals("Source", source.getTitle());
		// The source is red at Karunya Nagar's latitude and the destination blue at Gandhipuram's
		// longitude, 76.9675, both from the server's table.
		assertEquals(BitmapDescriptorFactory.HUE_RED, source.getIcon().hue, 0);
		assertEquals(10.9361, source.getPosition().latitude, 1e-9);
		assertEquals("Destination", destination.getTitle());
		assertEquals(BitmapDescriptorFactory.HUE_BLUE, destination.getIcon().hue, 0);
		assertEquals(76.9675, destination.getPosition().longitude, 1e-9);
		assertEquals(1, map.getPolylines().size());
		// MapsWebServer answers directions with a straight segment, so the decoded route has
		// exactly two points, source then destination.
		List<LatLng> line = map.getPolylines().get(0).getPoints();
		assertEquals(10.9361, line.get(0).latitude, 1e-9);
		assertEquals(76.7445, line.get(0).longitude, 1e-9);
		assertEquals(11.0168, line.get(1).latitude, 1e-9);
		assertEquals(76.9675, line.get(1).longitude, 1e-9);
		// Destroying the activity must leave aRunnable no longer pending on aHandler.
		shown.destroy();
		assertFalse(maps.aHandler.hasCallbacks(maps.aRunnable));

		// With the server stopped, a new Showmaps still places both markers but draws no route;
		// the server is restarted before the assertions so that later tests find it running.
		server.stop();
		GoogleMap offline = map(Robolectric.buildActivity(Showmaps.class, opened[0]).setup().get());
		App.waitFor(() -> offline.getMarkers().size() == 2);
		server = new MapsWebServer(80);
		server.start();
		assertEquals(2, offline.getMarkers().size());
		assertEquals(0, offline.getPolylines().size());
	}
}
