/*
 * Shows the ordered stops of one bus, whose number arrives as the "busno" intent extra, using the
 * Tamil stop details from Dbadapter. onCreate opens the database and reads up to 42 stop slots
 * keyed "s1" to "s42". It keeps the non-empty ones in mylist and binds them to the list view. Each
 * press of the reverse button reverses mylist in place and rebinds it, so the order toggles and
 * key, counting presses, is odd while the list is reversed. The home button opens
 * TamilversionActivity, and onDestroy closes the database opened in onCreate.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class BusnoselectedTamilActivity extends Activity {
	Sqliteopenhelper mySqliteclass;
	SQLiteDatabase mySqlitedb;
	Dbadapter myDbclass;
	/**
	 * Count of reverse presses; it starts at 0, so an odd value means mylist is currently shown
	 * reversed.
	 */
	int key=0;
	/**
	 * Stop names for this bus keyed "s1" to "s42", as returned by myHashdetailstamil.
	 */
	HashMap<String, String> myHash=new HashMap<String, String>();
	HashMap<String, String> myHash2=new HashMap<String, String>();
	/**
	 * Non-empty stops in the order now on screen; reverse() reorders this same list in place.
	 */
	ArrayList<String>mylist=new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busnoselected_tamil);
		
		myDbclass=new Dbadapter(getApplicationContext());
		myDbclass.open();
		Intent aIntent=getIntent();
		Button reverse=(Button)findViewById(R.id.buttontime);
		String aBusno=aIntent.getStringExtra("busno");
		myDbclass.myHashdetailstamil(aBusno);
		
		myHash=myDbclass.myHashdetailstamil(aBusno);
		TextView busno=(TextView)findViewById(R.id.textView1);
		busno.setText(aBusno+" :");
		Button home=(Button)findViewById(R.id.refreshid);
		ListView lv=(ListView)findViewById(R.id.listView1);
		
		// Each StateListDrawable shows the pressed image while touched and otherwise the plain
		// image; the empty state set matches any state, so the pressed entry must be added before
		// it.
		StateListDrawable states = new StateListDrawable();
	    states.addState(new int[] {android.R.attr.state_pressed},
	        getResources().getDrawable(R.drawable.homenewpressed));
	    states.addState(new int[] { },
	        getResources().getDrawable(R.drawable.homenew));
	    StateListDrawable states2 = new StateListDrawable();
	    states2.addState(new int[] {android.R.attr.state_pressed},
	        getResources().getDrawable(R.drawable.reversepressed));
	    states2.addState(new int[] { },
	        getResources().getDrawable(R.drawable.reverse));
	    
	    home.setBackground(states);
	    reverse.setBackground(states2);
	    

		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent homeIntent=new Intent(getApplicationContext(),TamilversionActivity.class);
				startActivity(homeIntent);
			}
		});
		reverse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// key is incremented before reverse() runs; both branches there flip mylist, so
				// every press toggles the order.
				key++;
				reverse();
			}
		});
	
		String s1=myHash.get("s1");					String s2=myHash.get("s2");					String s3=myHash.get("s3");
		String s4=myHash.get("s4");					String s5=myHash.get("s5");					String s6=myHash.get("s6");
		String s7=myHash.get("s7");					String s8=myHash.get("s8");					String s9=myHash.get("s9");
		String s10=myHash.get("s10");				String s11=myHash.get("s11");				String s12=myHash.get("s12");
		String s13=myHash.get("s13");				String s14=myHash.get("s14");				String s15=myHash.get("s15");
		String s16=myHash.get("s16");				String s17=myHash.get("s17");				String s18=myHash.get("s18");
		String s19=myHash.get("s19");				String s20=myHash.get("s20");				String s21=myHash.get("s21");
		String s22=myHash.get("s22");				String s23=myHash.get("s23");				String s24=myHash.get("s24");
		String s25=myHash.get("s25");				String s26=myHash.get("s26");				String s27=myHash.get("s27");
		String s28=myHash.get("s28");				String s29=myHash.get("s29");				String s30=myHash.get("s30");
		String s31=myHash.get("s31");				String s32=myHash.get("s32");				String s33=myHash.get("s33");
		String s34=myHash.get("s34");				String s35=myHash.get("s35");				String s36=myHash.get("s36");
		String s37=myHash.get("s37");				String s38=myHash.get("s38");				String s39=myHash.get("s39");
		String s40=myHash.get("s40");				String s41=myHash.get("s41");				String s42=myHash.get("s42");
		
		// Slots in route order, s1 first; an empty string marks an unused slot.
		String[] stops={s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15,s16,s17,s18,s19,s20,s21,s22,s23,s24,s25,s26,s27,s28,s29,s30,
						s31,s32,s33,s34,s35,s36,s37,s38,s39,s40,s41,s42};

// keep only the non-empty stops
int j=0;
// j advances in step with i, so each slot is checked once; for slots A, B, "" mylist becomes [A,
// B].
for (int i = 0; i < stops.length; i++) {
	
	if(!stops[j].equals("")){
	mylist.add(stops[j]);
	}
	j++;
}

// The adapter wraps mylist itself; reverse() later sets a fresh adapter over the same list.
ArrayAdapter<String> aAdapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.single_row,R.id.textView1, mylist);
Log.e("s1", s1);
		lv.setAdapter(aAdapter);

	}

	/**
	 * Reverses mylist in place and sets a new adapter on the list view. Both branches do the same,
	 * so each call flips the order, e.g. [A, B, C] becomes [C, B, A] and then back.
	 */
	public void reverse()
	{
		ListView lv=(ListView)findViewById(R.id.listView1);
		if(key%2!=0)
		{
			Collections.reverse(mylist);
			ArrayAdapter<String> aAdapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.single_row,R.id.textView1, mylist);
			lv.setAdapter(aAdapter);
		}
		else
		{
			Collections.reverse(mylist);
			ArrayAdapter<String> aAdapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.single_row,R.id.textView1, mylist);
			lv.setAdapter(aAdapter);
		}
}

	@Override
	protected void onDestroy() {
		// Closes the Dbadapter opened in onCreate before the activity is torn down.
		myDbclass.close();
		super.onDestroy();
	}
}
