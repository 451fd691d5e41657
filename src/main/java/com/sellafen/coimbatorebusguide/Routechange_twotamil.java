/*
 * Shows a bus trip that changes at a junction, with Tamil headings naming the junction and the
 * destination. The top list holds bus numbers running from the source to the junction and the
 * bottom list those from the junction to the destination; Dbadapter.MyComyBusdetailstamil supplies
 * both. Tapping a row opens BusdetailsTamil for that bus. The database connection is opened in
 * onCreate and closed in onDestroy.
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

public class Routechange_twotamil extends Activity{
	Dbadapter myDbclass;
	/**
	 * Rows for the source-to-junction leg. They are kept in a field so the click listener can map
	 * a list position back to its row.
	 */
	ArrayList<HashMap<String, String>> mylist;
	/**
	 * Rows for the junction-to-destination leg, used the same way by the bottom list.
	 */
	ArrayList<HashMap<String, String>> mylist1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routechange_twotamil);

		myDbclass=new Dbadapter(getApplicationContext());
		myDbclass.open();

		ListView lvtop=(ListView)findViewById(R.id.bllistview1);
		ListView lvbottom=(ListView)findViewById(R.id.bllistview2);
		TextView top=(TextView)findViewById(R.id.textView1);
		TextView bottom=(TextView)findViewById(R.id.textView2);

		Intent intent=getIntent();
		final String src= intent.getStringExtra("source");
		final String des = intent.getStringExtra("destination");
		final String junction = intent.getStringExtra("junction");

		myDbclass.MyComyBusdetailstamil(src, junction);
		mylist=myDbclass.MyComyBusdetailstamil(src, junction);		
		ArrayList<String> aListdata=new ArrayList<String>();
		for(int i=0;i<mylist.size();i++){						
			// Each row must carry a "busnos" value; a missing key makes toString throw here.
			String aName=mylist.get(i).get("busnos").toString();	
			Log.e("name busno", aName);
			aListdata.add(aName);			
		}	

		// aListdata is built in mylist order, so a tapped position indexes the same row in mylist.
		ArrayAdapter<String> aAdapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.buslist, R.id.textView1, aListdata);
		lvtop.setAdapter(aAdapter);
		top.setText("கீழ்கண்ட பேருந்தில் ஏரி "+junction+" போகவும்");


		myDbclass.MyComyBusdetailstamil(junction, des);
		mylist1= myDbclass.MyComyBusdetailstamil(junction, des);	
		ArrayList<String> aListdata1=new ArrayList<String>();
		for(int i=0;i<mylist1.size();i++){
			String aName=mylist1.get(i).get("busnos").toString();
			Log.e("name busno", aName);
			aListdata1.add(aName);
		}

		ArrayAdapter<String> aAdapter1=new ArrayAdapter<String>(getApplicationContext(), R.layout.buslist, R.id.textView1, aListdata1);
		lvbottom.setAdapter(aAdapter1);
		bottom.setText("பின்னர் கீழ்கண்ட பேருந்தில் ஏரி "+des+" போகவும்");

		lvtop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0,View arg1,int position, long arg3){		
				// position indexes mylist directly, which holds because the adapter list mirrors
				// it one to one.
				String aName=mylist.get(position).get("busnos").toString();						

				Intent aIntent=new Intent(getApplicationContext(), BusdetailsTamil.class);
				aIntent.putExtra("busno", aName);
				// Top-leg taps pass the source under "Src"; the bottom listener passes "Des"
				// instead, so the next screen gets only one end of the trip.
				aIntent.putExtra("Src", src); 
				aIntent.putExtra("junction", junction);
				startActivity(aIntent);

			}
		});

		lvbottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				String aName=mylist1.get(position).get("busnos").toString();
				Intent aIntent=new Intent(getApplicationContext(), BusdetailsTamil.class);
				aIntent.putExtra("busno", aName);
				aIntent.putExtra("Des", des);
				aIntent.putExtra("junction", junction);
				startActivity(aIntent);

			}
		});	

	}

	@Override
	protected void onDestroy() {
		// Releases the connection opened in onCreate.
		myDbclass.close();
		super.onDestroy();
	}
}
