/*
 * Lists the buses between the source and destination passed in the starting Intent, using queries
 * on Dbadapter, and offers a timetable dialog and a home button. When no direct bus exists, it
 * queries each of five junctions for a bus from the source to the junction and one from the
 * junction to the destination. Each junction where both legs exist goes into a dialog, and
 * choosing one opens that junction's route-change activity. The database is opened at the start of
 * onCreate, every query runs synchronously there, and onDestroy closes it. Tapping a direct bus
 * opens BusdetailsTamil with that bus number.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class TamilBusActivity extends Activity {
	/**
	 * Opened in onCreate before any query and closed in onDestroy, so it is usable for the whole
	 * life of the activity.
	 */
	Dbadapter myDbclass;
	/**
	 * myList holds the result of the latest MyComyBusdetailstamil call and is reassigned by each
	 * junction query; mylisttime2 and mylisttime hold the bus numbers and the times for the
	 * timetable dialog.
	 */
	ArrayList<HashMap<String, String>> myList,mylisttime,mylisttime2;
	/**
	 * Each pair of thru lists stores the two legs of one usable junction route: the first list is
	 * source-to-junction buses, the list ending in 2 is junction-to-destination buses.
	 */
	ArrayList<String> thrugandhi = new ArrayList<String>();
	ArrayList<String> thrugandhi2 = new ArrayList<String>();
	ArrayList<String> thruukkadam = new ArrayList<String>();
	ArrayList<String> thruukkadam2= new ArrayList<String>();
	ArrayList<String> thrurlystation = new ArrayList<String>();
	ArrayList<String> thrurlystation2= new ArrayList<String>();
	ArrayList<String> thrutownhal = new ArrayList<String>();
	ArrayList<String> thrutownhal2 = new ArrayList<String>();
	ArrayList<String> thrusinga = new ArrayList<String>();
	ArrayList<String> thrusinga2 = new ArrayList<String>();
	/**
	 * Labels of the usable junction routes, shown as the items of the no-direct-bus dialog; each
	 * label must match a case string in that dialog's switch.
	 */
	ArrayList<String> mylist = new ArrayList<String>();
	/**
	 * Junction names used as the intermediate stop in the ten leg queries; the route-change dialog
	 * passes the same strings as its "junction" extra.
	 */
	String [] junctions={"காந்திபுரம்","உக்கடம்","இரயில் நிலையம்","டவுண் ஹால்/ மணிக்கூண்டு","சிங்காநல்லூர்"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tamil_bus);
		myList = new ArrayList<HashMap<String, String>>();
		myDbclass = new Dbadapter(getApplicationContext());
		// Must run before any of the queries below.
		myDbclass.open();
		final ListView normallv = (ListView) findViewById(R.id.bllistview);
		final Button home, timings;
		home = (Button) findViewById(R.id.refreshid);
		timings = (Button) findViewById(R.id.button1);
		final Intent aIntent = getIntent();
		// Both extras are read once and captured by the listeners below, so every screen this one
		// opens gets the same pair.
		final String aDes = aIntent.getStringExtra("des");
		final String aSrc = aIntent.getStringExtra("src");
		// Bus numbers and times come from two separate queries and are later paired by index, so
		// row i of each result is assumed to describe the same departure.
		mylisttime2 = myDbclass.statictimings2(aSrc, aDes);
		ArrayList<String> aListdatabusno = new ArrayList<String>();
		for (int i = 0; i < mylisttime2.size(); i++) {
			final String aName = mylisttime2.get(i).get("busnos").toString();
			aListdatabusno.add(aName);// add it to my arraylist
		}
		mylisttime = myDbclass.statictimings(aSrc, aDes);
		ArrayList<String> aListdatatime = new ArrayList<String>();
		for (int i = 0; i < mylisttime.size(); i++) {
			final String aName = mylisttime.get(i).get("times").toString();
			aListdatatime.add(aName);// add it to my arraylist
		}
		final String[] busnos = aListdatabusno
				.toArray(new String[aListdatabusno.size()]);
		final String[] timingss = aListdatatime
				.toArray(new String[aListdatatime.size()]);
		//to convert 24hour time format time start


		ArrayList<String> timeconverted = new ArrayList<String>();
		try
		{
			// Each time is a count of minutes after midnight; for example "450" gives 450/60 = 7
			// and 450%60 = 30, so "7:30", and "425" gives "7:05" because minutes under 10 get a
			// leading zero.
			for (int i = 0 ; i < aListdatatime.size(); i++) {
				int tottime= Integer.parseInt(timingss[i]);
				int hourss=tottime/60;
				int minutess=tottime%60;
				timeconverted.add(hourss+":"+(minutess<10?"0":"")+minutess);
			}
		}catch(Exception e){}
		//to convert 24hour time format time end
		String []timingssfinal =timeconverted.toArray(new String[timeconverted.size()]);
		ArrayList<String> finallist = new ArrayList<String>();
		// The loop runs over the converted times, so a bus number without a parsed time is left
		// out of the timetable.
		for (int i = 0 ; i < timingssfinal.length; i++) {
			if(timingssfinal[i].endsWith(":0"))
			{
				//add zero to minute format
				finallist.add(busnos[i]+"\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t "+timingssfinal[i]+"0");
			}
			else
				finallist.add(busnos[i]+"\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t "+timingssfinal[i]);

		}
		final	String[] finallists= finallist.toArray(new String[finallist.size()]);
		// The pressed state is added before the empty state because a StateListDrawable uses the
		// first state set that matches, and the empty set matches every state.
		final StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed}, 
				getResources().getDrawable(R.drawable.homenewpressed));
		states.addState(new int[] { }, 
				getResources().getDrawable(R.drawable.homenew));
		StateListDrawable states2 = new StateListDrawable();
		states2.addState(new int[] {android.R.attr.state_pressed}, 
				getResources().getDrawable(R.drawable.timepressed));
		states2.addState(new int[] { }, 
				getResources().getDrawable(R.drawable.time));
		home.setBackground(states); 
		timings.setBackground(states2);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent homeIntent=new Intent(getApplicationContext(),TamilversionActivity.class);
				startActivity(homeIntent);
			}
		});
		timings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finallists is empty when the timings query returned no rows, or when the first
				// time failed to parse; then the second dialog explains that no timings are
				// available.
				if(finallists.length!=0)
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TamilBusActivity.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setTitle("நேரம் பட்டியல்").setCancelable(false);
					// Tapping a timetable row does nothing; only the positive button closes this
					// dialog, since it is not cancelable.
					alertDialogBuilder.setItems(finallists, new DialogInterface.OnClickListener() {			
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setPositiveButton("சரி",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// if this button is clicked, just close
							// the dialog box and do nothing
							dialog.dismiss();
						}
					}).show();
				}
				else
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TamilBusActivity.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setTitle("நேரம் பதிவேற்றப்படவில்லை").setCancelable(false);
					alertDialogBuilder.setMessage("காருன்யா to காந்திபுரம், காந்திபுரம் to காருன்யா. இவ்விரண்டு வழிகளுக்கு மட்டுமே இந்த பதிவில் நேரம் பதிவு செய்யப்பட்டுளது. அடுத்த வெளியீட்டில் மற்ற வழிகளுக்கும் நேரம் பதிவு செய்யப்படும்.").setPositiveButton("சரி",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
				}
			}
		});
		myDbclass.MyComyBusdetailstamil(aSrc, aDes);
		// The result of this call is what the list and the item-click listener use; the call on
		// the line above has its result discarded.
		myList = myDbclass.MyComyBusdetailstamil(aSrc, aDes);
		ArrayList<String> aListdata = new ArrayList<String>();

		for (int i = 0; i < myList.size(); i++) {
			String aName = myList.get(i).get("busnos").toString();
			Log.e("name busno",aName);
			aListdata.add(aName);// add it to my arraylist
		}
		// The direct-bus list uses the custom row layout, while the junction adapters below use
		// the stock layout and serve only to count results.
		final ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.buslist, R.id.textView1,
				aListdata);
		normallv.setAdapter(aAdapter);
		// no direct bus: look for routes with one change at a junction
		if(aAdapter.getCount()==0)
		{
			// Queries for the first leg, source to each junction, fill aListdata1 to aListdata5 in
			// the order of the junctions array.
			myDbclass.MyComyBusdetailstamil(aSrc, junctions[0]);
			myList = myDbclass.MyComyBusdetailstamil(aSrc, junctions[0]);
			ArrayList<String> aListdata1 = new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				aListdata1.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> aAdapter1 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, aListdata1);
			myDbclass.MyComyBusdetailstamil(aSrc, junctions[1]);
			myList = myDbclass.MyComyBusdetailstamil(aSrc, junctions[1]);
			ArrayList<String> aListdata2 = new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				aListdata2.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> aAdapter2 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, aListdata2);
			myDbclass.MyComyBusdetailstamil(aSrc, junctions[2]);
			myList = myDbclass.MyComyBusdetailstamil(aSrc, junctions[2]);
			ArrayList<String> aListdata3 = new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				aListdata3.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> aAdapter3 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, aListdata3);
			myDbclass.MyComyBusdetailstamil(aSrc, junctions[3]);
			myList = myDbclass.MyComyBusdetailstamil(aSrc, junctions[3]);
			ArrayList<String> aListdata4 = new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				aListdata4.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> aAdapter4 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, aListdata4);
			myDbclass.MyComyBusdetailstamil(aSrc, junctions[4]);
			myList = myDbclass.MyComyBusdetailstamil(aSrc, junctions[4]);
			ArrayList<String> aListdata5 = new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				aListdata5.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> aAdapter5 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, aListdata5);


			// Queries for the second leg, each junction to the destination, fill bListdata1 to
			// bListdata5 with the same index as the matching first leg.
			myDbclass.MyComyBusdetailstamil(junctions[0], aDes);
			myList = myDbclass.MyComyBusdetailstamil(junctions[0], aDes);
			ArrayList<String> bListdata1 = new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				bListdata1.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> bAdapter1 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, bListdata1);
			myDbclass.MyComyBusdetailstamil(junctions[1], aDes);
			myList = myDbclass.MyComyBusdetailstamil(junctions[1], aDes);
			ArrayList<String> bListdata2 = new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				bListdata2.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> bAdapter2 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, bListdata2);

			myDbclass.MyComyBusdetailstamil(junctions[2], aDes);
			myList = myDbclass.MyComyBusdetailstamil(junctions[2], aDes);
			ArrayList<String> bListdata3 = new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				bListdata3.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> bAdapter3 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, bListdata3);

			myDbclass.MyComyBusdetailstamil(junctions[3], aDes);
			myList = myDbclass.MyComyBusdetailstamil(junctions[3], aDes);
			ArrayList<String> bListdata4 = new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				bListdata4.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> bAdapter4 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, bListdata4);	

			myDbclass.MyComyBusdetailstamil(junctions[4], aDes);
			myList = myDbclass.MyComyBusdetailstamil(junctions[4], aDes);
			ArrayList<String> bListdata5= new ArrayList<String>();

			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno",aName);
				bListdata5.add(aName);// add it to my arraylist
			}
			final ArrayAdapter<String> bAdapter5 = new ArrayAdapter<String>(
					getApplicationContext(),
					android.R.layout.simple_list_item_1, bListdata5);	

			// A junction is usable only when both of its legs have at least one bus; for example,
			// two buses from the source to junction 0 but none from junction 0 to the destination
			// leave that junction out. When no junction is usable, the user is sent back to the
			// Tamil home screen with a spelling hint.
			if(((((aAdapter1.getCount()==0||bAdapter1.getCount()==0)&&(aAdapter2.getCount()==0||bAdapter2.getCount()==0))&&(aAdapter3.getCount()==0||bAdapter3.getCount()==0))&&(aAdapter4.getCount()==0||bAdapter4.getCount()==0))&&(aAdapter5.getCount()==0||bAdapter5.getCount()==0))
			{
				Intent homeIntent=new Intent(getApplicationContext(),TamilversionActivity.class);
				Toast.makeText(getApplicationContext(), "Check the spelling. Use Auto Suggestion to enter!!", Toast.LENGTH_LONG).show();
				startActivity(homeIntent);
			}
			else{
				
			// Labels are added in the order of junctions 0, 2, 3, 1, 4, not the array order, and
			// that is the order of the dialog items.
			if(aAdapter1.getCount()!=0 && bAdapter1.getCount()!=0){
				mylist.add("காந்திபுரம் வழி");
				thrugandhi=aListdata1;
				thrugandhi2=bListdata1;
			}
			if(aAdapter3.getCount()!=0 && bAdapter3.getCount()!=0){
				mylist.add("இரயில் நிலையம் வழி");
				thrurlystation=aListdata3;
				thrurlystation2=bListdata3;	
			}
			if(aAdapter4.getCount()!=0 && bAdapter4.getCount()!=0){
				mylist.add("டவுண் ஹால் வழி");
				thrutownhal=aListdata4;
				thrutownhal2=bListdata4;
			}
			if(aAdapter2.getCount()!=0 && bAdapter2.getCount()!=0){
				mylist.add("உக்கடம் வழி");
				thruukkadam=aListdata2;
				thruukkadam2=bListdata2;
			}
			if(aAdapter5.getCount()!=0 && bAdapter5.getCount()!=0){
				mylist.add("சிங்காநல்லூர் வழி");
				thrusinga=aListdata5;
				thrusinga2=bListdata5;
			}
			}
			// In the spelling-hint case mylist stays empty, so this array is empty and the dialog
			// below is never shown.
			String[] places = mylist.toArray(new String[mylist.size()]);
			final String[] finalplaces=places;
			// The dialog is not cancelable, so the user must pick a junction route to leave it. It
			// is shown only when there is a junction route to pick.
			ContextThemeWrapper cw = new ContextThemeWrapper( this, R.style.AlertDialogTheme );
			AlertDialog.Builder builder = new AlertDialog.Builder(cw);
			builder.setIcon(R.drawable.dialogicon);
			builder.setTitle("ஒரே பேருந்து சாத்தியமில்லை").setCancelable(false);

			// The switch compares the tapped label with the same string literals that were added
			// to mylist; a label changed in one place and not the other would start nothing.
			builder.setItems(finalplaces, new DialogInterface.OnClickListener() {			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String temp = finalplaces[which];
					// Each junction has its own route-change activity, and each gets source,
					// destination and the junction name as extras.
					switch (temp){
					case "காந்திபுரம் வழி":
						Intent gandhipuramIntent=new Intent(TamilBusActivity.this,RoutechangeTamil.class);
						gandhipuramIntent.putExtra("source", aSrc);
						gandhipuramIntent.putExtra("destination", aDes);
						gandhipuramIntent.putExtra("junction", "காந்திபுரம்");
						TamilBusActivity.this.startActivity(gandhipuramIntent);
						break;
					case "இரயில் நிலையம் வழி":
						Intent railwaystationIntent=new Intent(TamilBusActivity.this,RoutechangeThreeTamil.class);
						railwaystationIntent.putExtra("source", aSrc);
						railwaystationIntent.putExtra("destination", aDes);
						railwaystationIntent.putExtra("junction", "இரயில் நிலையம்");
						TamilBusActivity.this.startActivity(railwaystationIntent);
						break;
					case "டவுண் ஹால் வழி":
						// The junction extra is the full name from the junctions array, not the
						// shorter form used in the label.
						Intent townhallIntent=new Intent(TamilBusActivity.this,RouteChangeFourTamil.class);
						townhallIntent.putExtra("source", aSrc);
						townhallIntent.putExtra("destination", aDes);
						townhallIntent.putExtra("junction", "டவுண் ஹால்/ மணிக்கூண்டு");
						TamilBusActivity.this.startActivity(townhallIntent);
						break;
					case "சிங்காநல்லூர் வழி":
						Intent singanallurIntent=new Intent(TamilBusActivity.this,RoutechangeFiveTamil.class);
						singanallurIntent.putExtra("source", aSrc);
						singanallurIntent.putExtra("destination", aDes);
						singanallurIntent.putExtra("junction", "சிங்காநல்லூர்");
						TamilBusActivity.this.startActivity(singanallurIntent);
						break;
					case "உக்கடம் வழி":
						Intent ukkadamIntent=new Intent(TamilBusActivity.this,Routechange_twotamil.class);
						ukkadamIntent.putExtra("source", aSrc);
						ukkadamIntent.putExtra("destination", aDes);
						ukkadamIntent.putExtra("junction", "உக்கடம்");
						TamilBusActivity.this.startActivity(ukkadamIntent);
						break;
					}
					
				}
			});
			// The dialog is built in every no-direct-bus case but shown only when at least one
			// junction label was added.
			if(finalplaces.length!=0)
				builder.show();
		}


		// Positions map onto myList because the junction queries, which reassign myList, run only
		// when the direct list is empty, and then there are no rows to tap.
		normallv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String aName = myList.get(position).get("busnos").toString();
				Intent aIntent = new Intent(getApplicationContext(),BusdetailsTamil.class);
				// This screen sends "Src" and "Des" with capital letters, unlike the "source" and
				// "destination" keys sent to the route-change activities.
				aIntent.putExtra("busno", aName);
				aIntent.putExtra("Src", aSrc);
				aIntent.putExtra("Des", aDes);
				startActivity(aIntent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in onCreate before the activity is torn down.
		myDbclass.close();
		super.onDestroy();
	}
}
