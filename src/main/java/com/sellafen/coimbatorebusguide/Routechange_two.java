/*
 * Shows buses for each leg of a trip that changes at a junction, with English headings. Source,
 * destination and junction come from the launching Intent. MyComyBusdetails runs for
 * source→junction and junction→destination, and each result's bus numbers are listed in a separate
 * ListView. Choosing a bus opens Busdetails. The database stays open from onCreate until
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

public class Routechange_two extends Activity {
	Dbadapter myDbclass;
	/**
	 * These are the query rows for the first and second leg. They are held as fields so each click
	 * listener can map its tapped position back to a row, since the adapters store only strings.
	 */
	ArrayList<HashMap<String, String>> mylist,mylist1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routechange_two);
		
		myDbclass = new Dbadapter(getApplicationContext());
		// This must come before the MyComyBusdetails calls below.
		myDbclass.open();
				final ListView lvtop = (ListView)findViewById(R.id.bllistview1);
				final ListView lvbottom = (ListView)findViewById(R.id.bllistview2);
				TextView top=(TextView)findViewById(R.id.textView1);
				TextView bottom=(TextView)findViewById(R.id.textView2);
		        Intent intent = getIntent();
		        // Absent extras come back null, so callers have to supply all three.
		        final String src = intent.getStringExtra("source");
		        final String des = intent.getStringExtra("destination");
		        final String junction = intent.getStringExtra("junction");
		    //top list     
		        myDbclass.MyComyBusdetails(src,junction);
				
			 	mylist = myDbclass.MyComyBusdetails(src,junction);
			 	
			 	 ArrayList<String> aListdata=new ArrayList<String>();
				 // This builds one entry per row, in order, so display position i equals mylist
				 // index i. For example, three rows give positions 0 to 2, and tapping position 1
				 // reads mylist.get(1). A row missing "busnos" makes toString throw
				 // NullPointerException.
				 for(int i=0; i<mylist.size(); i++)
		          {
		           String aName=mylist.get(i).get("busnos").toString();
		           Log.e("name busno", aName);
		           aListdata.add(aName);
				 
				 }
				 ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.buslist,R.id.textView1,aListdata);
				 lvtop.setAdapter(aAdapter);
				 top.setText("First take one of the Busses below to reach "+junction+":");
		   //buttom list
		        
		        myDbclass.MyComyBusdetails(junction,des);
				
			 	mylist1 = myDbclass.MyComyBusdetails(junction,des);
			 	
			 	 ArrayList<String> aListdata1=new ArrayList<String>();
				 for(int i=0; i<mylist1.size(); i++)
		        {
		           String aName=mylist1.get(i).get("busnos").toString();
		           Log.e("name busno", aName);
		           aListdata1.add(aName);
				 
				 }
		        
				 ArrayAdapter<String> aAdapter1 = new ArrayAdapter<String>(getApplicationContext(),R.layout.buslist,R.id.textView1,aListdata1);
				 lvbottom.setAdapter(aAdapter1);
				 bottom.setText("Then Take one of the busses to reach "+des+":");
		     
		         lvtop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				        @Override
				        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				             // The position indexes mylist directly, relying on the matching order
				             // built above.
				             String aName= mylist.get(position).get("busnos").toString();
				             Intent aIntent=new Intent(getApplicationContext(), Busdetails.class);
							aIntent.putExtra("busno", aName);
							// Only this first-leg handler sends "Src", while the second sends
							// "Des", so the receiving activity can see which leg was chosen.
							aIntent.putExtra("Src", src);
							aIntent.putExtra("junction", junction);
							startActivity(aIntent);
			}
		});
		         
		         lvbottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				        @Override
				        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				             String aName= mylist1.get(position).get("busnos").toString();
				             Intent aIntent=new Intent(getApplicationContext(), Busdetails.class);
							aIntent.putExtra("busno", aName);
							aIntent.putExtra("Des", des);
							aIntent.putExtra("junction", junction);
							startActivity(aIntent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The connection is closed before super.onDestroy so it is not left open after the
		// activity ends.
		myDbclass.close();
		super.onDestroy();
	}
}
