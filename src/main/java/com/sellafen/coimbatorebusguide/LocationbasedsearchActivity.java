/*
 * Offers an autocomplete field of fixed stop names and, once one is picked, asks Dbadapter for the
 * buses serving that stop. Each bus is listed as its number followed by its first and last stop.
 * Tapping a listed bus opens BusnoselectedlistActivity for that number. The database helper is
 * opened in onCreate before any listener can run and closed in onDestroy. The myList field,
 * replaced on every search, links the shown rows back to bus numbers for the list's click handler.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationbasedsearchActivity extends Activity {
	
/**
 * Reused for every bus in a search; it holds that bus's stop columns, keyed s1 to s42.
 */
HashMap<String, String> myHash=new HashMap<String, String>();
/**
 * Results of the latest search; entry i backs row i of the ListView, which is why it is a field
 * shared by both click handlers.
 */
ArrayList<HashMap<String, String>> myList;
/**
 * Opened once in onCreate, queried by the search handler and closed in onDestroy.
 */
Dbadapter myDbclass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locationbasedsearch);
		// Suggestions come only from this array, so a picked item's text is exactly one of these
		// entries, spacing and punctuation included, and that text is what the lookup receives.
		String locwithkanna[]={"Aavarampalayam","Gandhipuram","Ukkadam","Saibaba Colony","Edayarpalayam - Thadagam rd","Railway Station",	
		"Ondipudur","Gandhi Managar","Singanallur","Sivanandha mill - Sathy rd","Kovilmedu",
		"Jai Shanthi - Singanallur","SITRA/Airport","TVS Nagar - Thadagam rd","SIHS Colony","Town Hall","Sowripalayam",
		"Chinniyampalayam","Podhanur","Housing Unit - Ganapathy","Sanganoor","Ganapathy","Neelambur","Ramanathapuram",
		"PN pudur - Vadavalli","LIC Colony - Selvapuram","CheranMaNagar","Ganapathy Managar","Kavundampalayam",
		"GCT - Thadagam rd","Neelikonampalayam","Periyanaickenpalayam","Nanjundapuram","Anna nagar - Vadavalli rd",
		"Sivanandha Colony","ESI - Singanallur","Gandhi Park","Maruthamalai","Pappampatti Pirivu","PSG Krishnammal",
		"Masakkalipalayam","Uppilipalayam - Sowripalayam","Varatharajapuram","Kovaipudur","Theethipalayam - Perur",
		"Press Colony - MTP rd","Karamadai","Karanampettai","Sulur","Kallapalayam - Pappampatti","Irugur","Somanur",
		"Kalappatti","Kanuvai","Visuwasapuram/Sahara City","Thadagam/Anuvavi temple","Veerapandi Pudur","Chinna Thadagam",
		"Somayanur - Thadagam rd","Othakalmandapam","Arasipalayam","Myleripalayam","Madukkarai","Cheran Colony",
		"Aalandhurai","Iruttupallam - Siruvani rd","Sadivayal - Siruvani rd","Kuniamuthur","Vellalur","Sulur Airport",
		"Appanaickenpatti","Vadavalli","Perur","Poochiyur","Kaniyur","Dhaliyur","Narasipuram","Devarayapuram",
		"Veera Keralam","Idigarai","Telungupalayam - Selvapuram","Pachapalayam - Perur","Kannampalayam","Kalangal - Sulur",
		"Selakkarachal","Veerapandi Pirivu - MTP rd","Vellamadai","Kinathukadavu","Karadimadai","Thudiyalur","Thirumalayampalayam",
		"KG Chavadi - Palghat rd","Rottigoundanur - Madukkarai","Karumathampatti","Ganesapuram - Sathy rd","Telungupalayam Pirivu-Annur",
		"Annur","Narasimmanaicken palayam","NGGO Colony","Housing Unit - Kurichi","Alankar - Nanjappa rd","Thondamuthur",
		"Edayarpalayam - Vellalur","Kottaipalayam","Karunya Nagar","Womens Polytechnic","Kovilpalayam - Sathy rd","Peedampalli",
		"Pappampatti","Akkanaickenpalayam","Karuppagoundan st","Edayarpalayam - Pappampatti","Chandrapuram","Kennedy - RSPuram",
		"Chettipalayam","Edayarpalayam - Palghat rd","Arasur - Avinashi road","Maniakaranpalayam","Udayampalayam - Ganapathy",
		"Cheran Nagar - MTP rd","KNG Pudur","Vellakinar","KCT - Saravanampatti","Bharathi nagar - Sathy rd","Ramakrishna mill - Sathy rd",
		"Velandipalayam","Vasantha mills - Singanallur","PSG Arts","Sukravarpettai","Udayampalayam - Sowripalayam","Rangasamy Goundan pudur",
		"Sundharapuram","Collectorate/DSP","Textool - Sathy rd","Karumbukkadai - Ukkadam","Olympus - Ramanathapuram",
		"Agricultural University","Muthusamy Colony - Selvapuram","Housing unit - Kovundampalayam","Aathupalam/L&T tollbooth",
		"Venkittapuram","LMW - MTP rd","Power House","Law College","Housing Unit - Singanallur","Sinthamanipudur","PSG Tech/ Peelamedu",
		"Varatharaja Mills","GV Residency","Kovaipudur Pirivu","Kovai Kondattam","Ramakrishna Hospital","100 feet/GP","BigBazaar",
		"Murugan mills - MTP rd","Sivaji Colony - Thadagam rd","Government Hospital","Kalyan - 100ft rd","Mani School/GKNM Hospl",
		"Muthu theatre - MTP rd","Park Gate - Nanjappa rd","Athipalayam Pirivu - Sathy rd","Polytechnic - Avinashi rd",
		"Puliakulam","Thottipalayam Pirivu","Kurichi","Uppilipalayam - Avinashi rd","Lakshmi puram - Sathy rd","Sungam",
		"Lawley Road","Shivalaya - Perur rd","Eru Company - MTP rd","Srivalli theatre - NSR rd","Omni bus stand","Ramnarayana mill - MTP rd",
		"Karpagam Complex - 100ft","Annapoorna - RSPuram","IOB Colony - Maruthamalai","Boat House - Singanallur","Irugur Pirivu",
		"Suguna Kalyana Mandapam","Lakshmi Mills Junction","TVS - MTP rd","VOC Park","CMS - Ganapathy","LIONs - Singanallur","North Coimbatore/Vadakovai",
		"CIT - CODISSIA","Goldwins","Sreepathi/Kannan","Pal Company(Aavin)","Chetti veedhi - Perur rd","Puliamaram stop - NSR rd",
		"Marakkadai","Post Office - RSPuram","Bharathiyar University","Rajalakshmi mills/PERKS","Nava India - Avinashi rd",
		"Tamil kalloori - Perur","Rainbow - Trichy rd","Ramanuja Nagar","Flower Market","CMC - Avinashi rd","KMCH - Avinashi rd",
		"Kumaran mill - MTP rd","Savitha Hall - RSPuram","Kalveerampalayam","Central studio - SInganallur","Aathupalam - Perur rd",
		"Manis Theatre","Hope College","Vedapatti","SIDCO - Pollachi rd","Navavoor Pirivu","Iyer Hospital - Trichy rd ","Residency",
		"Telungupalayam Pirivu - Perur ","Onapalayam - Thondamuthur rd","Eachanari Rly gate","RMS Office","Vadamadurai",
		"Aalamaram - Vadavalli","Sowripalayam Pirivu","Anna Statue - Avinashi rd","Kulathupalayam","Rathinam Institutions",
		"GEM Hospital - Ramanathapuram","Eachanari","Vellakinar Pirivu - MTP rd","Mullai Nagar - Vadavalli","Thomas Park - Race Course",
		"Karpagam University","GN mills - MTP rd","Kidney Centre","Saradhambal Temple-Race Course","Malumichampatti","SRP mill - Sathy rd",
		"ITI - MTP rd","Dhamu nagar - Puliakulam","KG Hospital/Theatre","Amman kovil - Saravanampatti","Myleripalayam Pirivu",
		"Kalappatti Pirivu - Sathy rd","Mathampatti","Saravanampatti","KNG Pudur pirivu","Mailkal - Madukkarai","RTO Office",
		"SNS Institutions - Sathy rd","Kurumbapalayam - Sathy rd","Thanner Pandhal","ELGI Nagar - Singanallur","Kunnathur - Sathy rd",
		"Vilankurichi","Sundakkamuthur","Bharathiyar University ","Pattanam","Ettimadai","Ravathur Pirivu","KG mill/school - Annur",
		"Pallapalayam","Kumaran Kottam - Trichy road","Pricol - MTP rd","Athipalayam","Mahendra - Nehru nagar","Ranganathapuram  - Sulur",
		"Jothipuram/Anna University","Nehru nagar","Sharp Industries","RVS - Sulur","NGP Institutes","Pannimadai","Rasipalayam - Sulur",
		"Kangeyampalayam","Mathappur - Somanur","Chinnavedampatti","Karuganpalayam - Somanur","Samalapuram - Somanur"};

		final TextView bus=(TextView)findViewById(R.id.textView2);
		Button gohome=(Button)findViewById(R.id.Button01);
		final ListView lv=(ListView)findViewById(R.id.listView1);
		final AutoCompleteTextView loc_search=(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,locwithkanna);
		loc_search.setAdapter(adapter);
		// Suggestions appear after the first typed character.
		loc_search.setThreshold(1);
		// Filled further down with a pressed image and a default image for the home button.
		StateListDrawable states=new StateListDrawable();
		myList=new ArrayList<HashMap<String,String>>();
		myDbclass=new Dbadapter(getApplicationContext());
		myDbclass.open();
		
		
		
		
		// Fires only when a suggestion is chosen, not on free typing, so every search starts from
		// an entry of the array above.
		loc_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				bus.setText("");
				bus.setText("Buses coming to "+loc_search.getText().toString()+" are :");
				// After a suggestion is picked, the field holds that suggestion's full text.
				String aSrc=loc_search.getText().toString();
				  
				  // Replaces the previous results; the list click handler indexes this new list,
				  // so rows and myList stay in step.
				  myList=myDbclass.MyComyBusdetails3(aSrc);
				  ArrayList<String> aListdata=new ArrayList<String>();
					// Adds exactly one row per result, in order, keeping row i matched to myList
					// entry i.
					for(int i=0;i<myList.size();i++){
					String aName=myList.get(i).get("busnos").toString();
					// A second lookup per bus, by its number, returns that route's stops in
					// columns s1 to s42.
					myHash=myDbclass.myHashdetails(aName);
					String s1=myHash.get("s1");
					String s2=myHash.get("s2");
					String s3=myHash.get("s3");
					String s4=myHash.get("s4");
					String s5=myHash.get("s5");
					String s6=myHash.get("s6");
					String s7=myHash.get("s7");
					String s8=myHash.get("s8");
					String s9=myHash.get("s9");
					String s10=myHash.get("s10");
					String s11=myHash.get("s11");
					String s12=myHash.get("s12");
					String s13=myHash.get("s13");
					String s14=myHash.get("s14");
					String s15=myHash.get("s15");
					String s16=myHash.get("s16");
					String s17=myHash.get("s17");
					String s18=myHash.get("s18");
					String s19=myHash.get("s19");
					String s20=myHash.get("s20");
					String s21=myHash.get("s21");
					String s22=myHash.get("s22");
					String s23=myHash.get("s23");
					String s24=myHash.get("s24");
					String s25=myHash.get("s25");
					String s26=myHash.get("s26");
					String s27=myHash.get("s27");
					String s28=myHash.get("s28");
					String s29=myHash.get("s29");
					String s30=myHash.get("s30");
					String s31=myHash.get("s31");
					String s32=myHash.get("s32");
					String s33=myHash.get("s33");
					String s34=myHash.get("s34");
					String s35=myHash.get("s35");
					String s36=myHash.get("s36");
					String s37=myHash.get("s37");
					String s38=myHash.get("s38");
					String s39=myHash.get("s39");
					String s40=myHash.get("s40");
					String s41=myHash.get("s41");
					String s42=myHash.get("s42");
					// Order matters: stops[0] is shown as the origin, and the scan below takes
					// the destination from the later slots.
					String[] stops={s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15,s16,s17,s18,s19,s20,
							s21,s22,s23,s24,s25,s26,s27,s28,s29,s30,s31,s32,s33,s34,s35,s36,s37,s38,s39,s40,s41,s42};
					ArrayList<String> mylisttemp=new ArrayList<String>();
					// the last non-empty stop is the route's destination
					String tempdest = null;
					// Example: if s1 is "Gandhipuram", s2 is "Ukkadam" and s3 to s42 are empty,
					// the loop keeps both names and tempdest ends as "Ukkadam".
					for(int k=0;k<stops.length;k++)
					{
						if(!stops[k].equals("")){
							mylisttemp.add(stops[k]);
							tempdest=stops[k];
						}
					}
					// With that example the row reads the bus number, a line break, then
					// "Gandhipuram to Ukkadam".
					aListdata.add(aName+"\n"+stops[0]+" to "+tempdest);
					}
					// Each row is inflated from buslist, with the text put into its textView1.
					ArrayAdapter<String> aAdapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.buslist,R.id.textView1,aListdata);
					lv.setAdapter(aAdapter);
				// Hides the keyboard after the list is filled. getCurrentFocus can return null,
				// and any exception here is swallowed, so the results stay on screen either way.
				try{
					InputMethodManager imm = (InputMethodManager) LocationbasedsearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					  imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					
				}
				catch(Exception e){}
			}
		});		
		// StateListDrawable uses the first state set that matches. The empty set matches every
		// state, so it must be added after the pressed state or the pressed image would never
		// show.
		states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.homenewpressed));
		states.addState(new int[]{}, getResources().getDrawable(R.drawable.homenew));
		gohome.setBackground(states);
		gohome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts MainActivity without finishing this one, so this screen stays on the back
				// stack.
				Intent homeIntent=new Intent(getApplicationContext(),MainActivity.class);
				startActivity(homeIntent);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,int position ,long id) {
				// The position maps straight into myList because rows were built one per entry in
				// the same order.
				String aName=myList.get(position).get("busnos").toString();
				Intent aIntent=new Intent(getApplicationContext(),BusnoselectedlistActivity.class);
				// Passes the bus number under the key "busno".
				aIntent.putExtra("busno", aName);
				startActivity(aIntent);
			
		}
        });
				
	}

	@Override
	protected void onDestroy() {
		// Closes the helper opened in onCreate before the activity is torn down.
		myDbclass.close();
		super.onDestroy();
	}
}
