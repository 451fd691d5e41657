/*
 * Lets the user pick a source and a destination from Tamil stop suggestions and checks the pair.
 * It then shows an alert naming the problem, or opens TamilBusActivity with both names; a second
 * button opens BusnolistTamil. The listeners read the fields only when clicked, so the text at
 * click time is what gets checked and sent.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

/**
 * Tamil home screen: source and destination search over the Tamil stop names, and the bus-number
 * list.
 */
public class TamilversionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tamilversion);
		final AutoCompleteTextView source = (AutoCompleteTextView) findViewById(R.id.src);
		final AutoCompleteTextView desti = (AutoCompleteTextView) findViewById(R.id.dest);
		Button show = (Button) findViewById(R.id.button3);
		Button buslistno = (Button) findViewById(R.id.button10);

		// The suggestions are spelled as the stops in covaibus
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line,
				getResources().getStringArray(R.array.tamil_places));
		// A threshold of 1 offers suggestions from the first typed character; both fields share
		// one adapter over the same array.
		source.setThreshold(1);
		source.setAdapter(adapter);
		desti.setThreshold(1);
		desti.setAdapter(adapter);

		show.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String asource = source.getText().toString();
				String adest = desti.getText().toString();
				// An empty field would match every unused stop slot, so it is refused as on
				// MainActivity.
				String message = null;
				// Checking both-empty first gives two empty fields one combined message; the
				// identical check is reached only when both fields hold text, so two empty fields
				// never count as identical.
				if (asource.equals("") && adest.equals("")) {
					message = "Enter Source and Destination";
				} else if (asource.equals("")) {
					message = "Enter Source";
				} else if (adest.equals("")) {
					message = "Enter Destination";
				} else if (asource.equals(adest)) {
					message = "Source and Destination are identical";
				}
				// Any message means only a cancelable dialog is shown and no screen is started.
				if (message != null) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							TamilversionActivity.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setTitle("Coimbatore City Bus Guide")
							.setCancelable(true);
					alertDialogBuilder.setMessage(message).show();
				} else {
					Intent aIntent = new Intent(getApplicationContext(),
							TamilBusActivity.class);
					// The names go on exactly as typed, under the keys "src" and "des".
					aIntent.putExtra("src", asource);
					aIntent.putExtra("des", adest);
					startActivity(aIntent);
				}
			}
		});

		buslistno.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), BusnolistTamil.class));
			}
		});
	}
}
