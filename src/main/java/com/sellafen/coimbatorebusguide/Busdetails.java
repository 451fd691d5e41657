/*
 * Shows the stops of one bus route, in order, from the local database, and for a direct trip tells
 * the rider how long until the bus comes. onCreate opens a Dbadapter and reads the bus number and
 * the optional Src, Des and junction extras from the launching Intent. It turns the stop map into
 * an array, marks the matching stops and passes the non-empty ones to a MyArray list adapter. Only
 * when no junction is given does it turn the clock time into minutes since midnight and ask the
 * adapter for the next departure, falling back to the next day's time. The adapter opened in
 * onCreate stays open until onDestroy closes it.
 */
package com.sellafen.coimbatorebusguide;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Busdetails extends Activity {
	Dbadapter myDbclass;
	SQLiteDatabase mySqlitedb;
	String junction = null;
	String src , des ;
	Sqliteopenhelper mySqliteclass;
	ArrayList<HashMap<String, String>> myList;
	ArrayList<String> mylist = new ArrayList<String>();
	/**
	 * Holds the route's stops under the keys "s1" to "s42", as returned by myHashdetails for the
	 * chosen bus number.
	 */
	HashMap<String, String> myHash = new HashMap<String, String>();
	/**
	 * Holds the result of myHashtime; its "t" value is parsed as a departure time in minutes since
	 * midnight.
	 */
	HashMap<String, String> myHash2 = new HashMap<String, String>();
	/**
	 * Holds the result of myHashtime2; its "tt" value is the time shown for the next day's bus.
	 */
	HashMap<String, String> myHash3 = new HashMap<String, String>();
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busdetails);
		ActionBar bar = getActionBar();
		bar.hide();
		// The adapter is opened here and kept for the life of the activity, because onDestroy is
		// where it is closed.
		myDbclass = new Dbadapter(getApplicationContext());
		myDbclass.open();
		Intent aIntent = getIntent();
		String aBusno = aIntent.getStringExtra("busno");
			
		String Src = aIntent.getStringExtra("Src");
		String Des = aIntent.getStringExtra("Des");
		// The branches below test this local junction, taken from the Intent; the field of the
		// same name is left as it was.
		String junction = aIntent.getStringExtra("junction");
		myHash = myDbclass.myHashdetails(aBusno);

		
		
		TextView busno = (TextView) findViewById(R.id.textView1);
		busno.setText(" " + aBusno + " :");
		Button home = (Button) findViewById(R.id.refreshid);
		ListView lv = (ListView) findViewById(R.id.listView1);
		// The pressed state must be added before the empty state set, because StateListDrawable
		// uses the first entry that matches and an empty set matches every state.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.homenewpressed));
		states.addState(new int[] { }, getResources().getDrawable(R.drawable.homenew));
		home.setBackground(states);
		
		home.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(homeIntent);
			}
		});

		String s1 = myHash.get("s1");
		String s2 = myHash.get("s2");
		String s3 = myHash.get("s3");
		String s4 = myHash.get("s4");
		String s5 = myHash.get("s5");
		String s6 = myHash.get("s6");
		String s7 = myHash.get("s7");
		String s8 = myHash.get("s8");
		String s9 = myHash.get("s9");
		String s10 = myHash.get("s10");
		String s11 = myHash.get("s11");
		String s12  = myHash.get("s12");
		String s13 = myHash.get("s13");
		String s14 = myHash.get("s14");
		String s15 = myHash.get("s15");
		String s16 = myHash.get("s16");
		String s17 = myHash.get("s17");
		String s18 = myHash.get("s18");
		String s19 = myHash.get("s19");
		String s20 = myHash.get("s20");
		String s21 = myHash.get("s21");
		String s22 = myHash.get("s22");
		String s23 = myHash.get("s23");
		String s24 = myHash.get("s24");
		String s25 = myHash.get("s25");
		String s26 = myHash.get("s26");
		String s27 = myHash.get("s27");
		String s28 = myHash.get("s28");
		String s29 = myHash.get("s29");
		String s30 = myHash.get("s30");
		String s31 = myHash.get("s31");
		String s32 = myHash.get("s32");
		String s33 = myHash.get("s33");
		String s34 = myHash.get("s34");
		String s35 = myHash.get("s35");
		String s36 = myHash.get("s36");
		String s37 = myHash.get("s37");
		String s38 = myHash.get("s38");
		String s39 = myHash.get("s39");
		String s40 = myHash.get("s40");
		String s41 = myHash.get("s41");
		String s42 = myHash.get("s42");
		
		// Slots keep route order, so stops[0] is the first stop; each loop below skips a slot that
		// holds an empty string.
		String[] stops = new String[] { s1, s2, s3, s4, s5 , s6, s7, s8, s9, s10,			
				s11 , s12, s13, s14, s15 , s16, s17, s18, s19, s20 , s21, s22, s23, s24, 
				s25, s26, s27, s28, s29, s30, s31, s32, s33, s34 , s35, s36, s37, s38, s39 , 
				s40, s41, s42};
		
		// There are three cases. With Src and junction this bus is the first leg of a trip with a
		// change, and with Des and junction it is the second leg. Otherwise it is a direct trip,
		// and only that case also shows timing.
		if (Src!=null && junction!=null)
		{
		ArrayList<String> mylisttemp = new ArrayList<String>();
		// j always moves with i, so each of the 42 slots is visited once, in order.
		for (int i=0, j=0; i<stops.length; i++,j++){
			
			if(!(stops[j].equals(""))){
				// Both checks run on the same slot one after the other. If Src and junction name
				// the same stop "X", the second equals sees "X (Source)", so the change label is
				// not added.
				if(stops[j].equals(Src))
				stops[j]=stops[j] + " (Source)";
								
				if(stops[j].equals(junction))
					
					stops[j]=stops[j] + "(Change Bus here)";
					
				mylisttemp .add(stops[j]);
			}
		}
		String mylistt[]=mylisttemp.toArray(new String[mylisttemp.size()]);
		MyArray myArray = new MyArray(this,mylistt);
		lv.setAdapter(myArray);
		
		}
		else if (Des!=null && junction!=null)
		{
			
		ArrayList<String> myliststops = new ArrayList<String>();
		for (int i=0, j=0; i<stops.length; i++,j++){
			
			if(!(stops[j].equals(""))){
				// On this leg the junction is the stop where the rider boarded this bus, and the
				// Des stop is tagged as the end.
				if(stops[j].equals(junction)){
				stops[j]=stops[j] + " (Switched Place)";}
				
				if(stops[j].equals(Des))
				stops[j]=stops[j] + " (Destination)";
				myliststops .add(stops[j]);
			}
		}
		String mylistt[]=myliststops.toArray(new String[myliststops.size()]);
		MyArray myArray = new MyArray(this,mylistt);
		lv.setAdapter(myArray);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				getApplicationContext() , R.layout.searchautofill,R.id.textView1, stops);
		
		}
		else{
			
			
		
		ArrayList<String> mylist = new ArrayList<String>();
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				getApplicationContext() , R.layout.searchautofill,R.id.textView1, stops);
		// A null Src or Des never matches, since equals(null) returns false, so the stop is listed
		// without a tag.
		for (int i=0, j=0; i<stops.length; i++,j++){
			
			if(!(stops[j].equals(""))){
				if(stops[j].equals(Src))
								
				stops[j]=stops[j] +" (Source)";
				if(stops[j].equals(Des))
				stops[j]=stops[j] +" (Destination)";
				mylist .add(stops[j]);
			}
		}
		String mylistt[]=mylist.toArray(new String[mylist.size()]);
		MyArray myArray = new MyArray(this,mylistt);
		lv.setAdapter(myArray);
		
		Calendar c =Calendar.getInstance();
			// "HH" gives the hour of day 0 to 23. At 14:30 the time is 870.
			SimpleDateFormat hrs = new SimpleDateFormat("HH");
			SimpleDateFormat mins = new SimpleDateFormat("mm");
			
			String hrss=hrs.format(c.getTime());
			String minss=mins.format(c.getTime());
			int hours = Integer.parseInt(hrss);
			int minutes= Integer.parseInt(minss);
			// current time in minutes
			int currenttime = hours*60 + minutes;
			String curtime= Integer.toString(currenttime); 
		// The current time is passed as a decimal string together with source, destination and bus
		// number; only the "t" entry of the result is read.
		myDbclass.myHashtime(curtime, Src, Des, aBusno);
		myHash2=myDbclass.myHashtime(curtime, Src, Des, aBusno);
		String tim = myHash2.get("t");
		if(tim!=null){
			int tt = Integer.parseInt(tim);
			// Waiting time is departure minus now. A bus at 900 seen at 870 leaves 30, shown as 0
			// hour(s) and 30 minute(s).
			tt=tt-currenttime;
			int remhrs=tt/60;
			int remmins= tt%60;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Busdetails.this);
			alertDialogBuilder.setIcon(R.drawable.ic_launcher);
			// With setCancelable(false) the back key does not close the dialog; only the Got it
			// button dismisses it.
			alertDialogBuilder
			.setTitle("Stay awake!! Have a nice time!!")
			.setMessage(aBusno + " Number Bus will be reaching your place in " 
			+ remhrs + " hour(s) and " 
			+ remmins + " minute(s)")
			.setCancelable(false)
			.setPositiveButton("Got it",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.dismiss();
				}
});
AlertDialog dlg = alertDialogBuilder.create();
dlg.show();
		}
			else if(tim==null)
			{
				// No time was found for the rest of today, so the next-day lookup uses only the
				// source stop and the bus number.
				myDbclass.myHashtime2(Src, aBusno);
				myHash3=myDbclass.myHashtime2(Src, aBusno);
				String something = myHash3.get("tt");
				if (something !=null){
					// tottime is minutes since midnight and is printed as hours.minutes, the minutes
					// in two digits: 390 prints "6.30" and 365 prints "6.05".
					int tottime = Integer.parseInt(something);
					int hourss = tottime/60;
					int minutess = tottime%60;	
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Busdetails.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder
					.setTitle("No Busses for today")
					.setMessage("The Next bus will come tommorow by " + hourss + "." + (minutess<10?"0":"") + minutess + " hours")
					.setCancelable(false)
					.setPositiveButton("Okay",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.dismiss();
							
						}
					})
					.show();
				}
				else if (something ==null)
				{
					// Neither lookup returned a time, so a long toast is shown in place of a
					// dialog.
					Toast.makeText(getApplicationContext(), "Timings not available for this bus", Toast.LENGTH_LONG).show();
				}
				
			}
		}

		
		
	

	
		
	}

	@Override
	protected void onDestroy() {
		// Closes the adapter opened in onCreate before the activity is torn down.
		myDbclass.close();
		super.onDestroy();
	}
}
