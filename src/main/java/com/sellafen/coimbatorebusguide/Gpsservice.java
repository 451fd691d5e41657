package com.sellafen.coimbatorebusguide;

import android.content.Context;

/**
 * Location helper of the home screen, built with the application context.
 */
public class Gpsservice {
	Context myContext;

	public Gpsservice(Context aContext) {
		myContext = aContext;
	}
}
