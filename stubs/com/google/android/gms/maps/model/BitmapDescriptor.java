// Stand-in for the Maps Android API's BitmapDescriptor, which cannot be had here: a marker colour.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	public final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
