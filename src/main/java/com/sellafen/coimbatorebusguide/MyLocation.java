/*
 * Shows a Google map fragment in normal map mode and drops one "You are here" marker at the last
 * fix held by the best enabled location provider. It asks for no fresh fix, so no marker appears
 * when no provider has a stored position.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map screen that marks the device's last known location.
 */
public class MyLocation extends Activity {
	GoogleMap myGooglemaps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_location);
		myGooglemaps = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		myGooglemaps.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Passing true limits the choice to enabled providers; null comes back when none is
		// enabled, which the next line guards before asking for a location.
		String bestProvider = locationManager.getBestProvider(new Criteria(), true);
		Location location = bestProvider == null ? null : locationManager.getLastKnownLocation(bestProvider);
		if (location != null) {
			myGooglemaps.addMarker(new MarkerOptions()
					.position(new LatLng(location.getLatitude(), location.getLongitude()))
					.title("You are here"));
		}
	}
}
