/*
 * Lets the user pick a bus number in Tamil mode and opens that bus's detail screen. onCreate sets
 * up a home button back to TamilversionActivity and opens a Dbadapter. It copies each row's
 * "busnos" value from MyComyBusdetails1tamil into the busnos array and shows it in a dialog that
 * cannot be cancelled. Picking an item starts BusnoselectedTamilActivity with the number as the
 * "busno" extra, while the negative button returns to TamilversionActivity. The adapter stays open
 * until onDestroy.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;

public class BusnolistTamil extends Activity {
	Dbadapter myDbclass;
	ArrayList<HashMap<String, String>> myList;
	/**
	 * Starts as an empty array so it is never null; onCreate replaces it with the loaded numbers.
	 */
	String[] busnos = new String[] { };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busnolist_tamil);
		Button gohome = (Button) findViewById(R.id.refreshid);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.homenewpressed));
		states.addState(new int[] { }, getResources().getDrawable(R.drawable.homenew));
		gohome.setBackground(states);
		gohome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent homeIntent = new Intent(getApplicationContext(), TamilversionActivity.class);
				startActivity(homeIntent);
			}
		});
		myList = new ArrayList<HashMap<String, String>>();
		myDbclass = new Dbadapter(getApplicationContext());
		myDbclass.open();
		myDbclass.MyComyBusdetails1tamil();
		myList = myDbclass.MyComyBusdetails1tamil();
		ArrayList<String> aListdata = new ArrayList<String>();
		for (int i = 0; i < myList.size(); i++) {
			String aName = myList.get(i).get("busnos").toString();
			// Each bus number is logged at error level under the tag "name busno".
			Log.e("name busno", aName);
			aListdata.add(aName);
		}
		// busnos is filled before the dialog is built, and the click handler indexes into this
		// same array.
		busnos = aListdata.toArray(new String[aListdata.size()]);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);// optional
		// With setCancelable(false) the back key does nothing, so the dialog is left only by
		// picking a bus or pressing the negative button.
		alertDialogBuilder.setTitle("பேருந்தை தேர்வு செய்க")
				.setCancelable(false)
				.setItems(busnos, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// which is the item's position in the array given to setItems, so it picks
						// the same entry from busnos.
						String selected = busnos[which];
						Intent aIntent = new Intent(BusnolistTamil.this.getApplicationContext(), BusnoselectedTamilActivity.class);
						aIntent.putExtra("busno", selected);
						startActivity(aIntent);
					}
				})
				.setNegativeButton("முந்தய மெனு",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int id) {
								Intent homeIntent =new Intent(getApplicationContext(), TamilversionActivity.class);
								startActivity(homeIntent);
							}
						}).show();

	}

	@Override
	protected void onDestroy() {
		// Closes the adapter opened in onCreate.
		myDbclass.close();
		super.onDestroy();
	}
}
