package com.sellafen.coimbatorebusguide;

/**
 * Special buses screen, opened from the home screen. It works as ImpplacesActivity, with its own
 * layout, and its home button goes back to MainActivity.
 */
public class SpecialBusses extends ImpplacesActivity {

	@Override
	int layout() {
		return R.layout.activity_special_busses;
	}
}
