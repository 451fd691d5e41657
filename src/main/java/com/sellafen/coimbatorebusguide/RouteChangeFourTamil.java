/*
 * Shows a two-leg bus route in Tamil through a junction. The top list holds buses from the source
 * to the junction and the bottom list buses from the junction to the destination, both read
 * through Dbadapter's MyComyBusdetailstamil using the names in the intent extras. Tapping a bus
 * opens BusdetailsTamil with that bus number. The database is opened in onCreate and closed in
 * onDestroy.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteChangeFourTamil extends Activity {

	Dbadapter myDbclass;
	ArrayList<HashMap<String, String>> mylist;
	ArrayList<HashMap<String, String>> mylist1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_change_four_tamil);

		myDbclass = new Dbadapter(getApplicationContext());
		myDbclass.open();


		final ListView lvtop = (ListView)findViewById(R.id.bllistview1);
		final ListView lvbottom = (ListView)findViewById(R.id.bllistview2);
		final TextView top = (TextView)findViewById(R.id.textView1);
		final TextView bottom = (TextView)findViewById(R.id.textView2);


		Intent intent = getIntent();
		// The extras source, destination and junction are read without checks; a missing one
		// reaches the query as null.
		final String src = intent.getStringExtra("source");
		final String des = intent.getStringExtra("destination");
		final String junction = intent.getStringExtra("junction");
		myDbclass.MyComyBusdetailstamil(src, junction);
		// Each row map must hold a "busnos" entry; a missing one makes toString throw.
		mylist = myDbclass.MyComyBusdetailstamil(src, junction);
		// Creating a ArrayList for Names and fetching values from HashMap
		ArrayList<String> aListdata = new ArrayList<String>();
		for (int i = 0; i < mylist.size(); i++) {
			// Rows are added in list order, so a tapped position maps back to the same index in
			// mylist in the click handler.
			String aName = mylist.get(i).get("busnos").toString();
			Log.e("name busno", aName);
			aListdata.add(aName);
		}
		ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.buslist,
				R.id.textView1, aListdata);
		lvtop.setAdapter(aAdapter);
		top.setText("கீழ்கண்ட பேருந்தில் ஏறி "+junction +" போகவும்");





		myDbclass.MyComyBusdetailstamil(junction, des);
		mylist1 = myDbclass.MyComyBusdetailstamil(junction, des);
		// Creating a ArrayList for Names and fetching values from HashMap
		ArrayList<String> aListdata1 = new ArrayList<String>();
		for (int i = 0; i < mylist1.size(); i++) {
			String aName = mylist1.get(i).get("busnos").toString();
			Log.e("name busno", aName);
			aListdata1.add(aName);
		}
		ArrayAdapter<String> aAdapter1 = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.buslist,
				R.id.textView1, aListdata1);
		lvbottom.setAdapter(aAdapter1);
		bottom.setText("பின்னர் கீழ்கண்ட பேருந்தில் ஏறி "+des +" போகவும்");



		lvtop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The top leg passes the source under "Src" and the bottom leg the destination
				// under "Des", so BusdetailsTamil receives one or the other together with the
				// junction.
				String aName = mylist.get(position).get("busnos").toString();
				Intent aIntent = new Intent(getApplicationContext(),
						BusdetailsTamil.class);
				aIntent.putExtra("busno", aName);
				aIntent.putExtra("Src", src);
				aIntent.putExtra("junction", junction);
				startActivity(aIntent);
			}

		});

		lvbottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				String aName = mylist1.get(position).get("busnos").toString();
				Intent aIntent = new Intent(getApplicationContext(),
						BusdetailsTamil.class);
				aIntent.putExtra("busno", aName);
				aIntent.putExtra("Des", des);
				aIntent.putExtra("junction",junction);
				startActivity(aIntent);
			}

		});
	}

	@Override
	protected void onDestroy() {
		// Closes the adapter opened in onCreate, before the superclass teardown.
		myDbclass.close();
		super.onDestroy();
	}
}
