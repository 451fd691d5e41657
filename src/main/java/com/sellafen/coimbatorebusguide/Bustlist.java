/*
 * Shows the buses that run between the source and destination passed in the launching Intent's
 * "src" and "des" extras, and all of the work happens in onCreate. A Dbadapter connection is
 * opened there and stays open until onDestroy closes it. Bus numbers and minute-count times are
 * loaded for a timetable dialog, and the list is then filled with direct buses. When there is no
 * direct bus, each of five junctions is checked for a first leg from the source and a second leg
 * to the destination, and every junction where both legs exist is offered in a dialog that starts
 * an activity for that junction. Tapping a direct bus opens Busdetails with the bus number and
 * both places.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Bustlist extends Activity {
	/**
	 * Labels of the junctions where both legs have buses. The choice dialog shows these exact
	 * strings, and its switch matches them word for word.
	 */
	ArrayList<String> mylist;
	/**
	 * Rows from MyComyBusdetails, each read by its "busnos" key. It holds the direct-route rows
	 * unless there is no direct bus, in which case it ends up holding the rows of the last
	 * junction query.
	 */
	ArrayList<HashMap<String, String>> myList;
	/**
	 * Timing rows read by "times". They are paired by index with the "busnos" rows in mylisttime2.
	 */
	ArrayList<HashMap<String, String>> mylisttime;
	ArrayList<HashMap<String, String>> mylisttime2;
	Dbadapter myDbclass;
	/**
	 * For each junction, the first list holds bus numbers from the source to the junction and the
	 * list ending in 2 holds those from the junction to the destination. They start empty and are
	 * replaced by the query lists only for junctions where both legs have buses.
	 */
	ArrayList<String> thrugandhi=new ArrayList<String>();
	ArrayList<String> thrugandhi2=new ArrayList<String>();
	ArrayList<String> thruukkadam=new ArrayList<String>();
	ArrayList<String> thruukkadam2=new ArrayList<String>();
	ArrayList<String> thrurlystation=new ArrayList<String>();
	ArrayList<String> thrurlystation2=new ArrayList<String>();
	ArrayList<String> thrutownhal=new ArrayList<String>();
	ArrayList<String> thrutownhal2=new ArrayList<String>();
	ArrayList<String> thrusinga=new ArrayList<String>();
	ArrayList<String> thrusinga2=new ArrayList<String>();
	/**
	 * Junction names used as the middle stop in the fallback search. Indices 0 to 4 are used
	 * directly, so this order decides which list and adapter each name feeds.
	 */
	String []junctions={"Gandhipuram","Ukkadam","Railway Station","Town Hall","Singanallur"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bustlist);
		mylist=new ArrayList<String>();
		myList = new ArrayList<HashMap<String, String>>();
		// The connection opened here is the one every query below uses, and it is released in
		// onDestroy.
		myDbclass= new Dbadapter(getApplicationContext());myDbclass.open();
		ListView normallv=(ListView)findViewById(R.id.bllistview);
		Button home=(Button)findViewById(R.id.refreshid);
		Button timings=(Button)findViewById(R.id.buttontime);
		Intent aIntent=getIntent();
		// If an extra is absent, getStringExtra returns null and that null is passed on to the
		// queries unchanged.
		final String aDes=aIntent.getStringExtra("des");
		final String aSrc=aIntent.getStringExtra("src");
		// The bus numbers for the timetable come from statictimings2 and the times from
		// statictimings. The pairing below relies on both queries returning matching rows in the
		// same order.
		mylisttime2=myDbclass.statictimings2(aSrc,aDes);
		final ArrayList<String> aListdatabusno = new ArrayList<String>();
		for (int i = 0; i < mylisttime2.size(); i++) {
			String aName = mylisttime2.get(i).get("busnos").toString();
			aListdatabusno.add(aName);
		}
		mylisttime=myDbclass.statictimings(aSrc,aDes);
		final ArrayList<String> aListdatatime= new ArrayList<String>();
		for (int m = 0; m < mylisttime.size(); m++) {
			String aName = mylisttime.get(m).get("times").toString();
			aListdatatime.add(aName);
		}
		final String[] busnos=aListdatabusno.toArray(new String[aListdatabusno.size()]);
		final String[] timingss=aListdatatime.toArray(new String[aListdatatime.size()]);
		
		 ArrayList<String> timeconverted=new ArrayList<String>();
		 
		// times are stored as minutes since midnight; convert to h:m
		try{
		  for(int i=0;i<aListdatatime.size();i++)
			{
					// For example, 545 gives 9 hours and 5 minutes, shown as "9:05". A
					// non-numeric value ends the loop. Entries converted before it are kept and
					// later ones are dropped.
					int tottime=Integer.parseInt(timingss[i]);
					int hourss=tottime/60;
					int minutess=tottime%60;
					
					timeconverted.add(hourss+":"+(minutess<10?"0":"")+minutess);
			
				
			 }
		}catch(Exception e)
		{

		}
		// Can be shorter than busnos if a non-numeric time ended the conversion early. The loop
		// below only walks the converted entries.
		final String[] timingssfinal=timeconverted.toArray(new String[timeconverted.size()]);
		ArrayList<String> finallist=new ArrayList<String>();
		// Index i picks the bus and its time from the same row position. For example, the fourth
		// bus number is shown with the fourth converted time.
		for(int i=0;i<timingssfinal.length;i++)
		{
			// Minutes are already padded to two digits, so no entry ends in ":0".
			if(timingssfinal[i].endsWith(":0"))
				finallist.add(busnos[i]+"\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t "+timingssfinal[i]+"0");
			else
				finallist.add(busnos[i]+"\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t "+timingssfinal[i]);
		}
		final String[] finallists=finallist.toArray(new String[finallist.size()]);
		
		// StateListDrawable shows the first state set that matches the button's current state. The
		// pressed image is added first and the empty set, which matches every state, is added
		// last; swapping them would show the normal image even while the button is pressed.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed}, 
	    		 getResources().getDrawable(R.drawable.homenewpressed));
	    		states.addState(new int[] {  }, 
	    		 getResources().getDrawable(R.drawable.homenew));
	    		
	    	
	    		// Same pressed-first ordering for the timings button's images.
	    		StateListDrawable states2 = new StateListDrawable();
		states2.addState(new int[] {android.R.attr.state_pressed}, 
	    		 getResources().getDrawable(R.drawable.timepressed));
	    		states2.addState(new int[] {  }, 
	    		 getResources().getDrawable(R.drawable.time));
		
	    	
	    	home.setBackground(states);
	    	
	    	timings.setBackground(states2);
	    	
	    	home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Starts MainActivity on top of this screen; this activity is not finished
					// here.
					Intent homeIntent=new Intent(getApplicationContext(),MainActivity.class);
					startActivity(homeIntent);
				}
			});
	    	
	    	timings.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// finallists is captured when onCreate runs, so the dialog always shows the
					// times loaded then. It is empty when there were no timing rows or when the
					// first time was non-numeric.
					if(finallists.length!=0){
					AlertDialog.Builder  alertDialogBuilder = new AlertDialog.Builder(Bustlist.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		       		 // Not cancelable, so the back key does not close it; the Okay button
		       		 // dismisses it. The item handler below does nothing with the tapped row.
		       		 alertDialogBuilder.setTitle("Bus Time List").setCancelable(false);
		     	   alertDialogBuilder.setItems(finallists, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
					}else
					{
						// The fallback dialog for routes with no timing rows, again closed only
						// through its Okay button.
						AlertDialog.Builder  alertDialogBuilder = new AlertDialog.Builder(Bustlist.this);
						alertDialogBuilder.setIcon(R.drawable.ic_launcher);
			       		 alertDialogBuilder.setTitle("Not Available").setCancelable(false);
			       		 
			       		 alertDialogBuilder.setMessage("Timings has been uploaded only for karunya to gandhipuram and gandhipuram to karunya routes. Timings for remaining routes will be updated soon")
									.setPositiveButton("Okay",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,
														int id) {
													dialog.cancel();
												}
											}).
									
									show();		 
					}
					
				}
			});
	    	
		// Direct-route query. Its row positions match the list view positions, and the item click
		// below depends on that.
		myList = myDbclass.MyComyBusdetails(aSrc, aDes);
		final ArrayList<String> aListdata = new ArrayList<String>();
		for (int i = 0; i < myList.size(); i++) {
			String aName = myList.get(i).get("busnos").toString();
			aListdata.add(aName);
		}
		
		// Each row is inflated from the buslist layout, with the bus number placed in textView1.
		final ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.buslist,R.id.textView1,aListdata);
		normallv.setAdapter(aAdapter);
		// no direct bus: look for a connection through one of the junctions
		if(aAdapter.getCount()==0)
		{
			// Builds the first-leg list for each junction, from the source to junctions[0] through
			// junctions[4]. The adapters built from these lists are only used for getCount, which
			// equals the list size.
			myDbclass.MyComyBusdetails(aSrc, junctions[0]);
			myList=myDbclass.MyComyBusdetails(aSrc, junctions[0]);
			 final ArrayList<String> aListdata1 = new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				aListdata1.add(aName);
			}
			final ArrayAdapter<String> aAdapter1 = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,aListdata1);
			myDbclass.MyComyBusdetails(aSrc, junctions[1]);
			myList=myDbclass.MyComyBusdetails(aSrc, junctions[1]);
			final ArrayList<String> aListdata2 = new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				aListdata2.add(aName);
			}
			final ArrayAdapter<String> aAdapter2 = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,aListdata2);
			myDbclass.MyComyBusdetails(aSrc, junctions[2]);
			myList=myDbclass.MyComyBusdetails(aSrc, junctions[2]);
			final ArrayList<String> aListdata3 = new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				aListdata3.add(aName);
			}
			final ArrayAdapter<String> aAdapter3 = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,aListdata3);
			myDbclass.MyComyBusdetails(aSrc, junctions[3]);
			myList=myDbclass.MyComyBusdetails(aSrc, junctions[3]);
			final ArrayList<String> aListdata4 = new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				aListdata4.add(aName);
			}
			final ArrayAdapter<String> aAdapter4 = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,aListdata4);
			myDbclass.MyComyBusdetails(aSrc, junctions[4]);
			myList=myDbclass.MyComyBusdetails(aSrc, junctions[4]);
			final ArrayList<String> aListdata5 = new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				aListdata5.add(aName);
			}
			final ArrayAdapter<String> aAdapter5= new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,aListdata5);
			
			// Builds the second-leg list for each junction, from that junction to the destination,
			// in the same index order as the first legs.
			myDbclass.MyComyBusdetails(junctions[0], aDes);
			myList=myDbclass.MyComyBusdetails(junctions[0], aDes);
			final ArrayList<String> bListdata1 = new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				bListdata1.add(aName);
			}
			final ArrayAdapter<String> bAdapter1 = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,bListdata1);
			myDbclass.MyComyBusdetails(junctions[1], aDes);
			myList=myDbclass.MyComyBusdetails(junctions[1], aDes);
			final ArrayList<String> bListdata2 = new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				bListdata2.add(aName);
			}
			final ArrayAdapter<String> bAdapter2 = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,bListdata2);
			myDbclass.MyComyBusdetails(junctions[2], aDes);
			myList=myDbclass.MyComyBusdetails(junctions[2], aDes);
			final ArrayList<String> bListdata3= new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				bListdata3.add(aName);
			}
			final ArrayAdapter<String> bAdapter3= new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,bListdata3);
			myDbclass.MyComyBusdetails(junctions[3], aDes);
			myList=myDbclass.MyComyBusdetails(junctions[3], aDes);
			final ArrayList<String> bListdata4= new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				bListdata4.add(aName);
			}
			final ArrayAdapter<String> bAdapter4= new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,bListdata4);
			myDbclass.MyComyBusdetails(junctions[4], aDes);
			myList=myDbclass.MyComyBusdetails(junctions[4], aDes);
			final ArrayList<String> bListdata5= new ArrayList<String>();
			for (int i = 0; i < myList.size(); i++) {
				String aName = myList.get(i).get("busnos").toString();
				Log.e("name busno", aName);
				bListdata5.add(aName);
			}
			final ArrayAdapter<String> bAdapter5= new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,bListdata5);
			// A junction qualifies only when both of its legs are non-empty. For example, if the
			// source reaches Ukkadam but Ukkadam has no bus to the destination, aAdapter2 is
			// non-zero, bAdapter2 is zero and Ukkadam is left out.
			if((aAdapter1.getCount()!=0 && bAdapter1.getCount()!=0) || (aAdapter2.getCount()!=0 && bAdapter2.getCount()!=0) || (aAdapter3.getCount()!=0 && bAdapter3.getCount()!=0) || (aAdapter4.getCount()!=0 && bAdapter4.getCount()!=0) || (aAdapter5.getCount()!=0 && bAdapter5.getCount()!=0))
			{
				// Labels are added in the order Gandhipuram, Railway Station, Town Hall, Ukkadam,
				// Singanallur, which differs from the junctions array, so the dialog lists them in
				// this order.
				if((aAdapter1.getCount()!=0 && bAdapter1.getCount()!=0)){
				mylist.add("Through Gandhipuram");
				 thrugandhi=aListdata1;
				 thrugandhi2=bListdata1;
				}if((aAdapter3.getCount()!=0 && bAdapter3.getCount()!=0)){
				mylist.add("Through Railway Station");
				 thrurlystation=aListdata3;
				 thrurlystation2=bListdata3;}
				if((aAdapter4.getCount()!=0 && bAdapter4.getCount()!=0)){
				mylist.add("Through Town Hall");		
				thrutownhal=aListdata4;
				thrutownhal2=bListdata4;}
				if((aAdapter2.getCount()!=0 && bAdapter2.getCount()!=0)){
				mylist.add("Through Ukkadam");		
				thruukkadam=aListdata2;
				thruukkadam2=bListdata2;}
				if((aAdapter5.getCount()!=0 && bAdapter5.getCount()!=0)){
				mylist.add("Through Singanallur");	
				thrusinga=aListdata5;
				thrusinga2=bListdata5;}
			}
			else
			{
				// No junction links the two places. A custom toast is shown and MainActivity is
				// started on top of this screen.
				Intent homeIntent=new Intent(getApplicationContext(),MainActivity.class);
				LayoutInflater inflater = getLayoutInflater();
				// Inflates the customtoast layout, using the view with id toast_layout_root found
				// in this activity as its parent.
				View layout = inflater.inflate(R.layout.customtoast,(ViewGroup) findViewById(R.id.toast_layout_root)); 
				TextView text = (TextView) layout.findViewById(R.id.text);
				text.setText("Check the spelling. Use Auto Suggestion to enter!!");
				Toast toast =new Toast(getApplicationContext());
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout); 
				toast.show();
				startActivity(homeIntent);
			}
			// Built after both branches. When no junction qualified, mylist is still empty here,
			// so places has no entries.
			final String[] places=mylist.toArray(new String[mylist.size()]);
			
			AlertDialog.Builder  alertDialogBuilder = new AlertDialog.Builder(this);
			 alertDialogBuilder.setIcon(R.drawable.ic_launcher);
       		 // Cancelable, so the back key dismisses it and leaves the empty direct-bus list on
       		 // screen.
       		 alertDialogBuilder.setTitle("No Direct buses Available").setCancelable(true);
       		 alertDialogBuilder.setItems(places, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which indexes places, mapping the tap back to its label. The switch has no
					// default case, so a label that does not exactly match a case below starts
					// nothing.
					String temp=places[which];
					switch(temp)
					{
					case "Through Gandhipuram":
						// Each junction opens its own activity class. All of them receive the same
						// three extras: source, destination and the junction name.
						Intent gandhipuramIntent=new Intent(Bustlist.this,Routechange.class);
						gandhipuramIntent.putExtra("source", aSrc);
						gandhipuramIntent.putExtra("destination", aDes);
						gandhipuramIntent.putExtra("junction", "Gandhipuram");
						startActivity(gandhipuramIntent);
						break;
					case "Through Ukkadam":
						Intent ukkadamIntent=new Intent(Bustlist.this,Routechange_two.class);
						ukkadamIntent.putExtra("source", aSrc);
						ukkadamIntent.putExtra("destination", aDes);
						ukkadamIntent.putExtra("junction", "Ukkadam");
						startActivity(ukkadamIntent);
						break;
					case "Through Railway Station":
						Intent railwaystationIntent=new Intent(Bustlist.this,CopyOfRoutechange_three.class);
						railwaystationIntent.putExtra("source", aSrc);
						railwaystationIntent.putExtra("destination", aDes);
						railwaystationIntent.putExtra("junction", "Railway Station");
						startActivity(railwaystationIntent);
						break;
					case "Through Town Hall":
						Intent townhallIntent=new Intent(Bustlist.this,CopyOfRoutechange_four.class);
						townhallIntent.putExtra("source", aSrc);
						townhallIntent.putExtra("destination", aDes);
						townhallIntent.putExtra("junction", "Town Hall");
						startActivity(townhallIntent);
						break;
					case "Through Singanallur":
						Intent singanallurIntent=new Intent(Bustlist.this,CopyOfRoutechange_five.class);
						singanallurIntent.putExtra("source", aSrc);
						singanallurIntent.putExtra("destination", aDes);
						singanallurIntent.putExtra("junction", "Singanallur");
						startActivity(singanallurIntent);
						break;
					}
				}
			}).show();
		}
		
		
		
		// Clicks only arrive when the direct list has rows.
		normallv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// myList still holds the direct-route rows here. It is only reassigned when the
				// direct result is empty, and then the list view has no rows to click.
				String aName = myList.get(position).get("busnos").toString();
				Intent aIntent = new Intent(
						getApplicationContext(),
						Busdetails.class);
				aIntent.putExtra("busno", aName);
				aIntent.putExtra("Src", aSrc);
				aIntent.putExtra("Des", aDes);
				startActivity(aIntent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Closes the connection opened in onCreate before the activity is torn down.
		myDbclass.close();
		super.onDestroy();
	}
}
