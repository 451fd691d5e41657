/*
 * Shows the stops of one bus, named by the "busno" intent extra, from Dbadapter.myHashdetails, and
 * lets the user find a stop by typing into an auto-complete box. onCreate reads slots "s1" to
 * "s42" into fields, puts the non-empty ones into mylist, and binds mylist to both the list view
 * and the suggestions. The reverse button increments key and reverses mylist in place, so an even
 * key means route order and an odd key means reversed. Picking a suggestion hides the keyboard,
 * finds the stop's index in the order that matches key's parity, scrolls the list there and shows
 * a custom toast naming the stop. The home button opens MainActivity, and onDestroy closes the
 * database.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BusnoselectedlistActivity extends Activity {
	Sqliteopenhelper mySqliteclass;
	SQLiteDatabase mySqlitedb;
	Dbadapter myDbclass;
	/**
	 * Reverse-press counter starting at 2, so an even value means route order; the suggestion
	 * click handler reads its parity to decide which order to search.
	 */
	int key=2;
	HashMap<String, String> myHash=new HashMap<String, String>();
	HashMap<String, String> myHash2=new HashMap<String, String>();
	ArrayList<String>mylist=new ArrayList<String>();
	/**
	 * Stop slots kept as fields and filled from myHash in onCreate.
	 */
	String s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15,s16,s17,s18,s19,s20,s21,s22,s23,s24,s25,s26,s27,s28,s29,s30,
					s31,s32,s33,s34,s35,s36,s37,s38,s39,s40,s41,s42;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busnoselectedlist);
		AutoCompleteTextView search=(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
		
		ListView lv=(ListView)findViewById(R.id.listView1);
		
			myDbclass=new Dbadapter(getApplicationContext());
			myDbclass.open();
			Intent aIntent=getIntent();
			String aBusno=	aIntent.getStringExtra("busno");
			
			myHash=myDbclass.myHashdetails(aBusno);
			TextView busno=(TextView)findViewById(R.id.textView1);
			busno.setText(aBusno+" :");
			Button home=(Button)findViewById(R.id.refreshid);
			Button reverse=(Button)findViewById(R.id.button2);
			
			
			StateListDrawable states = new StateListDrawable();
		    states.addState(new int[] {android.R.attr.state_pressed},
		        getResources().getDrawable(R.drawable.homenewpressed));
		    states.addState(new int[] { },
		        getResources().getDrawable(R.drawable.homenew));
		    StateListDrawable states1 = new StateListDrawable();
		    states1.addState(new int[] {android.R.attr.state_pressed},
		        getResources().getDrawable(R.drawable.reversepressed));
		    states1.addState(new int[] { },
		        getResources().getDrawable(R.drawable.reverse));
			
		    home.setBackground(states);
		    reverse.setBackground(states1);
		    
			
		 home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent homeIntent=new Intent(getApplicationContext(),MainActivity.class);
			startActivity(homeIntent);
				
			}
		});
			reverse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				key++;
				reverse();
				
			}
		});
		s1=		myHash.get("s1");					s2=		myHash.get("s2");					s3=		myHash.get("s3");
		s4=		myHash.get("s4");					s5=		myHash.get("s5");					s6=		myHash.get("s6");
		s7=		myHash.get("s7");					s8=		myHash.get("s8");					s9=		myHash.get("s9");
		s10=	myHash.get("s10");					s11=	myHash.get("s11");					s12=	myHash.get("s12");
		s13=	myHash.get("s13");					s14=	myHash.get("s14");					s15=	myHash.get("s15");
		s16=	myHash.get("s16");					s17=	myHash.get("s17");					s18=	myHash.get("s18");
		s19	=	myHash.get("s19");					s20	=	myHash.get("s20");					s21	=	myHash.get("s21");
		s22	=	myHash.get("s22");					s23	=	myHash.get("s23");					s24	=	myHash.get("s24");
		s25	=	myHash.get("s25");					s26	=	myHash.get("s26");					s27	=	myHash.get("s27");
		s28	=	myHash.get("s28");					s29	=	myHash.get("s29");					s30	=	myHash.get("s30");
		s31	=	myHash.get("s31");					s32	=	myHash.get("s32");					s33	=	myHash.get("s33");
		s34	=	myHash.get("s34");					s35	=	myHash.get("s35");					s36	=	myHash.get("s36");
		s37	=	myHash.get("s37");					s38	=	myHash.get("s38");					s39	=	myHash.get("s39");
		s40	=	myHash.get("s40");					s41	=	myHash.get("s41");					s42	=	myHash.get("s42");
						

// final so the click listener can read it; it stays in route order, empty slots included, however
// often mylist is reversed.
final String[] stops={s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15,s16,s17,s18,s19,s20,s21,s22,s23,s24,s25,s26,s27,s28,s29,s30,
		s31,s32,s33,s34,s35,s36,s37,s38,s39,s40,s41,s42};
		
		// keep only the non-empty stops
		int j=0;
		// j moves with i; non-empty slots are appended to mylist in route order.
		for (int i = 0; i < stops.length; i++) {
				if(!stops[j].equals(""))
				{
				
				mylist.add(stops[j]);
				}
				
				
				j++;
		}
			
			ArrayAdapter<String> aAdapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.single_row,R.id.textView1, mylist);
		lv.setAdapter(aAdapter);
		
		
		// Suggestions are drawn from the same mylist as the list view, using their own row layout.
		ArrayAdapter<String> bAdapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.searchautofill,R.id.textView1, mylist);
		search.setAdapter(bAdapter);
		// Suggestions appear after a single typed character.
		search.setThreshold(1);
		
		search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Hides the soft keyboard; any failure here, e.g. no focused view, is swallowed so
				// the selection still goes ahead.
				try{
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				
				}
				catch (Exception e) {
				}
				// Even key means the list is in original order, so positions are taken from
				// stops.
				if(key%2==0)
				{
					
					// position2 ends as the index of the last slot in stops equal to the typed
					// text; if nothing matches or the scan throws, it keeps its last value, 0 by
					// default.
					int position2=0;
					try {
						
					
					for (int i = 0; i <= stops.length; i++) {
						if(stops[i].equals(search.getText().toString()))
						{
						position2=i;
						}
					}
					} catch (Exception e) {
					}
					
					// Scrolls the list so position2 is the selected item.
					ListView lv= (ListView)findViewById(R.id.listView1);
					lv.setItemsCanFocus(true);
					lv.setSelection(position2);
				}
				else
				{
					// list is shown reversed: search the reversed, non-empty stops
					int position2=0;
					try {
						// Rebuilds the on-screen order: stops reversed, with empty stops dropped.
						// For stops A, B, "", the list is [B, A], and picking A selects position
						// 1.
						List<String> wordList = new ArrayList<String>(Arrays.asList(stops));
						Collections.reverse(wordList);
						String[] arr = wordList.toArray(new String[wordList.size()]);
						
						
						List<String> wordListtemp = new ArrayList<String>();
						int j=0;
						// Same j-with-i filter as in onCreate, applied to the reversed slots.
						for (int i = 0; i < arr.length; i++) {
							if(!arr[j].equals(""))
							{
							
							wordListtemp.add(arr[j]);
							}
							
							
							j++;
						}
						
					// The last matching index wins; if this block throws, position2 keeps any
					// match already recorded, otherwise 0.
					for (int i = 0; i <= wordListtemp.size(); i++) {
						if(wordListtemp.get(i).equals(search.getText().toString()))
						{
							
						position2=i;
						}
					}
					
					
					} catch (Exception e) {
					}
					
					ListView lv= (ListView)findViewById(R.id.listView1);
					lv.setItemsCanFocus(true);
					lv.setSelection(position2);
					
				
				}
				
				
				// Builds a custom short toast from the customtoast layout, whose text view names
				// the picked stop.
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.customtoast,
				                               (ViewGroup) findViewById(R.id.toast_layout_root));

				TextView text = (TextView) layout.findViewById(R.id.text);
				text.setText("This bus will go to "+search.getText().toString());

				Toast toast = new Toast(getApplicationContext());
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				
			
			}
		});
		
	}


	/**
	 * Reverses mylist in place and sets a new adapter on the list view. Both branches do the same,
	 * so each press toggles the order, e.g. [A, B, C] becomes [C, B, A]; the suggestion adapter
	 * also wraps this list object.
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
		// Releases the Dbadapter opened in onCreate.
		myDbclass.close();
		super.onDestroy();
	}
}
