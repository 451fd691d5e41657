/*
 * Shows bus connections through a junction. It reads source, destination and junction from the
 * launching intent, asks the database adapter for the buses on each leg, and fills two lists with
 * their bus numbers. Tapping a bus in either list opens Busdetails with that bus number and the
 * leg's endpoints. The adapter is opened in onCreate and closed in onDestroy, and both click
 * listeners read the query results kept in fields.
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

public class CopyOfRoutechange_three extends Activity 
{
	/**
	 * Opened in onCreate and closed in onDestroy, so every query made here runs while it is open.
	 */
	Dbadapter myDbclass;
	/**
	 * Rows for the first leg (source to junction) and the second leg (junction to destination),
	 * kept as fields so the click listeners can look rows up by list position.
	 */
	ArrayList<HashMap<String, String>> mylist,mylist1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routechange_three);
		
		myDbclass = new Dbadapter(getApplicationContext());
		myDbclass.open();
		
		ListView lvtop=(ListView) findViewById(R.id.bllistview1);
		ListView lvbottom=(ListView) findViewById(R.id.bllistview2);
		TextView top=(TextView)findViewById(R.id.textView1);
		TextView bottom=(TextView)findViewById(R.id.textView2);
		
			Intent intent=getIntent();
			final String src=intent.getStringExtra("source");
			final String des=intent.getStringExtra("destination");
			// Each of these is null if the starting intent lacks that extra; they are final so the
			// anonymous listeners below can capture them.
			final String junction=intent.getStringExtra("junction");
			
			
			myDbclass.MyComyBusdetails(src, junction);
			mylist = myDbclass.MyComyBusdetails(src, junction);

			ArrayList<String> aListdata = new ArrayList<String>();

			// Rows are copied in order, so position i in the top list is row i of mylist, which
			// the click listener relies on; only the "busnos" entry of each row is used, and an
			// empty result leaves the list empty.
			for (int i = 0; i < mylist.size(); i++) {
				String aName = mylist.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				aListdata.add(aName);
			}
			
			ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.buslist, R.id.textView1,aListdata);
			lvtop.setAdapter(aAdapter);
			
			top.setText("First take one of the Busses below to reach "+junction+":");
			
			
			myDbclass.MyComyBusdetails(junction, des);
			mylist1 = myDbclass.MyComyBusdetails(junction, des);

			ArrayList<String> aListdata1 = new ArrayList<String>();

			for (int i = 0; i < mylist1.size(); i++) {
				String aName = mylist1.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				aListdata1.add(aName);
			}
			
			ArrayAdapter<String> aAdapter1 = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.buslist, R.id.textView1,aListdata1);
			lvbottom.setAdapter(aAdapter1);
			
			bottom.setText("Then Take one of the busses to reach "+des+":");
			
			lvtop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String aName = mylist.get(position).get("busnos").toString();
					Intent aIntent = new Intent(getApplicationContext(),
							Busdetails.class);
					aIntent.putExtra("busno", aName);
					// The first leg passes the source under "Src" and the second passes the
					// destination under "Des", so each intent carries only one of them besides the
					// junction.
					aIntent.putExtra("Src", src);
					aIntent.putExtra("junction", junction);
					startActivity(aIntent);
				}
			});
			lvbottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String aName = mylist1.get(position).get("busnos").toString();
					Intent aIntent = new Intent(getApplicationContext(),
							Busdetails.class);
					aIntent.putExtra("busno", aName);
					aIntent.putExtra("Des", des);
					aIntent.putExtra("junction", junction);
					startActivity(aIntent);
				}
			});
			

	}

	@Override
	protected void onDestroy() {
		// Releases the adapter opened in onCreate before the activity is torn down.
		myDbclass.close();
		super.onDestroy();
	}
}
