/*
 * Shows the layout returned by layout() with a home button whose background changes while pressed
 * and which starts MainActivity when tapped.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ImpplacesActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout comes from layout(), so a subclass in this package can override it and keep
		// the home-button setup, provided its layout also has a refreshid button.
		setContentView(layout());
		Button home = (Button) findViewById(R.id.refreshid);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.homenewpressed));
		states.addState(new int[] {},
				getResources().getDrawable(R.drawable.homenew));
		home.setBackground(states);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent homeIntent = new Intent(ImpplacesActivity.this
						.getApplicationContext(), MainActivity.class);
				startActivity(homeIntent);
			}
		});
	}

	// SpecialBusses is this screen with its own layout
	int layout() {
		return R.layout.activity_impplaces;
	}

}
