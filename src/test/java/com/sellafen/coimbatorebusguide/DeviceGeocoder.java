/*
 * Robolectric shadow that replaces Geocoder.getFromLocation with a canned answer kept in a static
 * list. Every Geocoder in a test returns whatever answer or answerNothing set last, whatever the
 * position or limit asked for.
 */
package com.sellafen.coimbatorebusguide;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoder in the tests: every Geocoder answers the address set last. */
@Implements(Geocoder.class)
public class DeviceGeocoder {
	private static List<Address> addresses = new ArrayList<Address>();

	static void answer(String locality, String... lines) {
		Address address = new Address(Locale.ENGLISH);
		for (int i = 0; i < lines.length; i++) {
			address.setAddressLine(i, lines[i]);
		}
		address.setLocality(locality);
		// Replaces the previous answer with a one-address list rather than adding to it.
		addresses = new ArrayList<Address>(List.of(address));
	}

	/** No address for any position. */
	static void answerNothing() {
		addresses = new ArrayList<Address>();
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return addresses;
	}
}
