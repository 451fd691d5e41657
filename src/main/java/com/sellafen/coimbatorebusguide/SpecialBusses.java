package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Special buses screen, opened from the home screen; its home button goes back to MainActivity.
 */
public class SpecialBusses extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_busses);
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
				Intent asd = new Intent(SpecialBusses.this
						.getApplicationContext(), MainActivity.class);
				startActivity(asd);
			}
		});
	}

}
