/*
 * Serves as the home screen of a city bus guide, wiring buttons, two autocomplete place fields and
 * menu items to the app's other screens. A search either checks the typed source and destination
 * and passes them as extras to Bustlist, or, for the route map, geocodes both names on a
 * background task and passes the coordinates to Showmaps. That background work communicates
 * through activity string fields: the click handler writes the place names before the task starts,
 * and onPostExecute reads the coordinates afterwards. The database adapter is opened in onCreate
 * and closed in onDestroy. Launch counts kept in shared preferences decide when a rating prompt
 * appears, and the logo button speaks a greeting that depends on the time of day.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	Context context;
	/**
	 * Used in both the title and the message of the rating dialog.
	 */
	private static final String APP_TITLE = "Coimbatore Bus Guide";// App Name
	private static final String APP_PNAME = "com.sellafen.coimbatorebusguide";// Package
																			// Name

	private static final int DAYS_UNTIL_PROMPT = 3;// Min number of
													// days
	private static final int LAUNCHES_UNTIL_PROMPT = 7;// Min number of launches

	Gpsservice myGpsclass;
	double mySourcelng;
	LocationManager locationManager;
	String provider;

	/**
	 * Geocoding results are kept as strings. The Getsource and Getdestine methods fill the plain
	 * fields on a worker thread, and onPostExecute copies them into the fields ending in "in"
	 * before putting them into the Showmaps intent. mySourceval and myDestval are set on the main
	 * thread just before the task starts.
	 */
	String myLongitudedestin, myLongitudesourcein, mylatitudedestin,
			mylatitudesourcein, myunameintent, mySourceval, myDestval,
			myLongitudesource, mylatitudesource, myFormattedaddresssource,
			myLongitudedest, mylatitudedest;
	double mysourcelat;

	Address address;
	/**
	 * Opened in onCreate and closed in onDestroy. The bus number list builds and closes a separate
	 * instance of its own.
	 */
	Dbadapter myDbclass;
	/**
	 * Stays null until the logo button is first tapped. After that each tap replaces it, and
	 * onDestroy shuts down whichever engine is current.
	 */
	TextToSpeech tts;

	// Places offered in the source and destination fields
	String[] places = new String[] { "Aavarampalayam","Gandhipuram","Ukkadam","Saibaba Colony",
			"Edayarpalayam - Thadagam rd","Railway Station","Ondipudur","Gandhi Managar",
			"Singanallur","Sivanandha mill - Sathy rd","Kovilmedu","Jai Shanthi - Singanallur",
			"SITRA/Airport","TVS Nagar - Thadagam rd","SIHS Colony","Town Hall","Sowripalayam",
			"Chinniyampalayam","Podhanur","Housing Unit - Ganapathy","Sanganoor","Ganapathy",
			"Neelambur","Ramanathapuram","PN pudur - Vadavalli","LIC Colony - Selvapuram","CheranMaNagar",
			"Ganapathy Managar","Kavundampalayam","GCT - Thadagam rd","Neelikonampalayam","Periyanaickenpalayam",
			"Nanjundapuram","Anna nagar - Vadavalli rd","Sivanandha Colony","ESI - Singanallur","Gandhi Park",
			"Maruthamalai","Pappampatti Pirivu","PSG Krishnammal","Masakkalipalayam",
			"Uppilipalayam - Sowripalayam","Varatharajapuram","Kovaipudur","Theethipalayam - Perur","Press Colony - MTP rd","Karamadai",
			"Karanampettai","Sulur","Kallapalayam - Pappampatti","Irugur","Somanur",
			"Kalappatti","Kanuvai","Visuwasapuram/Sahara City","Thadagam/Anuvavi temple",
			"Veerapandi Pudur","Chinna Thadagam","Somayanur - Thadagam rd","Othakalmandapam","Arasipalayam",
			"Myleripalayam","Madukkarai","Cheran Colony","Aalandhurai","Iruttupallam - Siruvani rd",
			"Sadivayal - Siruvani rd","Kuniamuthur","Vellalur","Sulur Airport","Appanaickenpatti","Vadavalli","Perur",
			"Poochiyur","Kaniyur","Dhaliyur","Narasipuram","Devarayapuram","Veera Keralam","Idigarai","Telungupalayam - Selvapuram",
			"Pachapalayam - Perur","Kannampalayam","Kalangal - Sulur","Selakkarachal","Veerapandi Pirivu - MTP rd","Vellamadai","Kinathukadavu",
			"Karadimadai","Thudiyalur","Thirumalayampalayam","KG Chavadi - Palghat rd","Rottigoundanur - Madukkarai",
			"Karumathampatti","Ganesapuram - Sathy rd","Telungupalayam Pirivu-Annur","Annur","Narasimmanaicken palayam",
			"NGGO Colony","Housing Unit - Kurichi","Alankar - Nanjappa rd","Thondamuthur","Edayarpalayam - Vellalur",
			"Kottaipalayam","Karunya Nagar","Womens Polytechnic","Kovilpalayam - Sathy rd","Peedampalli","Pappampatti",
			"Akkanaickenpalayam","Karuppagoundan st","Edayarpalayam - Pappampatti","Chandrapuram","Kennedy - RSPuram",
			"Chettipalayam","Edayarpalayam - Palghat rd","Arasur - Avinashi road",
			"Maniakaranpalayam","Udayampalayam - Ganapathy","Cheran Nagar - MTP rd","KNG Pudur","Vellakinar","KCT - Saravanampatti",
			"Bharathi nagar - Sathy rd","Ramakrishna mill - Sathy rd","Velandipalayam","Vasantha mills - Singanallur","PSG Arts",
			"Sukravarpettai","Udayampalayam - Sowripalayam","Rangasamy Goundan pudur","Sundharapuram","Collectorate/DSP",
			"Textool - Sathy rd","Karumbukkadai - Ukkadam","Olympus - Ramanathapuram","Agricultural University",
			"Muthusamy Colony - Selvapuram","Housing unit - Kovundampalayam","Aathupalam/L&T tollbooth","Venkittapuram",
			"LMW - MTP rd","Power House","Law College","Housing Unit - Singanallur","Sinthamanipudur","PSG Tech/ Peelamedu",
			"Varatharaja Mills","GV Residency","Kovaipudur Pirivu","Kovai Kondattam","Ramakrishna Hospital","100 feet/GP",
			"BigBazaar","Murugan mills - MTP rd","Sivaji Colony - Thadagam rd",
			"Government Hospital","Kalyan - 100ft rd","Mani School/GKNM Hospl","Muthu theatre - MTP rd","Park Gate - Nanjappa rd",
			"Athipalayam Pirivu - Sathy rd","Polytechnic - Avinashi rd","Puliakulam","Thottipalayam Pirivu","Kurichi",
			"Uppilipalayam - Avinashi rd","Lakshmi puram - Sathy rd","Sungam","Lawley Road","Shivalaya - Perur rd","Eru Company - MTP rd",
			"Srivalli theatre - NSR rd",
			"Omni bus stand","Ramnarayana mill - MTP rd","Karpagam Complex - 100ft","Annapoorna - RSPuram","IOB Colony - Maruthamalai",
			"Boat House - Singanallur",
			"Irugur Pirivu","Suguna Kalyana Mandapam","Lakshmi Mills Junction","TVS - MTP rd","VOC Park","CMS - Ganapathy",
			"LIONs - Singanallur","North Coimbatore/Vadakovai","CIT - CODISSIA","Goldwins","Sreepathi/Kannan",
			"Pal Company(Aavin)","Chetti veedhi - Perur rd","Puliamaram stop - NSR rd","Marakkadai","Post Office - RSPuram",
			"Bharathiyar University","Rajalakshmi mills/PERKS","Nava India - Avinashi rd","Tamil kalloori - Perur",
			"Rainbow - Trichy rd","Ramanuja Nagar","Flower Market","CMC - Avinashi rd","KMCH - Avinashi rd","Kumaran mill - MTP rd",
			"Savitha Hall - RSPuram","Kalveerampalayam","Central studio - SInganallur","Aathupalam - Perur rd",
			"Manis Theatre","Hope College","Vedapatti","SIDCO - Pollachi rd","Navavoor Pirivu",
			"Iyer Hospital - Trichy rd ","Residency","Telungupalayam Pirivu - Perur ","Onapalayam - Thondamuthur rd","Eachanari Rly gate",
			"RMS Office","Vadamadurai","Aalamaram - Vadavalli","Sowripalayam Pirivu","Anna Statue - Avinashi rd","Kulathupalayam",
			"Rathinam Institutions","GEM Hospital - Ramanathapuram","Eachanari","Vellakinar Pirivu - MTP rd",
			"Mullai Nagar - Vadavalli","Thomas Park - Race Course","Karpagam University","GN mills - MTP rd","Kidney Centre","Saradhambal Temple-Race Course",
			"Malumichampatti","SRP mill - Sathy rd","ITI - MTP rd","Dhamu nagar - Puliakulam","KG Hospital/Theatre","Amman kovil - Saravanampatti",
			"Myleripalayam Pirivu","Kalappatti Pirivu - Sathy rd","Mathampatti","Saravanampatti","KNG Pudur pirivu","Mailkal - Madukkarai",
			"RTO Office","SNS Institutions - Sathy rd","Kurumbapalayam - Sathy rd","Thanner Pandhal","ELGI Nagar - Singanallur","Kunnathur - Sathy rd",
			"Vilankurichi","Sundakkamuthur","Bharathiyar University ","Pattanam","Ettimadai","Ravathur Pirivu","KG mill/school - Annur","Pallapalayam",
			"Kumaran Kottam - Trichy road","Pricol - MTP rd","Athipalayam","Mahendra - Nehru nagar","Ranganathapuram  - Sulur","Jothipuram/Anna University",
			"Nehru nagar","Sharp Industries","RVS - Sulur","NGP Institutes","Pannimadai","Rasipalayam - Sulur","Kangeyampalayam","Mathappur - Somanur",
			"Chinnavedampatti","Karuganpalayam - Somanur",
			"Samalapuram - Somanur"
			};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each call to onCreate counts as one launch toward the rating prompt, because applaunched
		// increments the stored counter every time.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		applaunched(this);
	
		 
		// Gps class object
		myGpsclass = new Gpsservice(getApplicationContext());

		// Database class object
		myDbclass = new Dbadapter(getApplicationContext());
		// Has to be opened before any query through this instance, and it stays open until
		// onDestroy closes it.
		myDbclass.open();

		// Defining buttons
		Button tamil_version = (Button) findViewById(R.id.button11);
		Button imp = (Button) findViewById(R.id.Button02);
		Button developers = (Button) findViewById(R.id.button7);
		Button locbased = (Button) findViewById(R.id.Button01);
		Button splbus= (Button) findViewById(R.id.button12);
		final AutoCompleteTextView source = (AutoCompleteTextView) findViewById(R.id.src);
		final AutoCompleteTextView desti = (AutoCompleteTextView) findViewById(R.id.dest);
		Button logo = (Button) findViewById(R.id.button8);
		Button my_locat = (Button) findViewById(R.id.refreshid);
		Button show = (Button) findViewById(R.id.button3);
		Button buslistno = (Button) findViewById(R.id.button10);
		// Defining button state changes.....//

		StateListDrawable states1 = new StateListDrawable();
		// The pressed state is added before the empty state set because a StateListDrawable uses
		// the first entry that matches. The empty set matches every state, so putting it first
		// would hide the pressed image.
		states1.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.whereamipressed));
		states1.addState(new int[] {}, getResources().getDrawable(
				R.drawable.whereami));

		StateListDrawable states3 = new StateListDrawable();
		states3.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.showbuspressed));
		states3.addState(new int[] {}, getResources().getDrawable(
				R.drawable.showbus));

		StateListDrawable states4 = new StateListDrawable();
		states4.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.showbuspressed));
		states4.addState(new int[] {}, getResources().getDrawable(
				R.drawable.showbus));

		StateListDrawable states5 = new StateListDrawable();
		states5.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.developerspressed));
		states5.addState(new int[] {}, getResources().getDrawable(
				R.drawable.developers));

		StateListDrawable states6 = new StateListDrawable();
		states6.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.busiconpressed));
		states6.addState(new int[] {}, getResources().getDrawable(
				R.drawable.busicon));

		StateListDrawable states7 = new StateListDrawable();
		states7.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.busnolistpressed));
		states7.addState(new int[] {}, getResources().getDrawable(
				R.drawable.busnolist));

		StateListDrawable states8 = new StateListDrawable();
		states8.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.locbasedpressed));
		states8.addState(new int[] {}, getResources().getDrawable(
				R.drawable.locbased));

		StateListDrawable states9 = new StateListDrawable();
		states9.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.imppressed));
		states9.addState(new int[] {}, getResources().getDrawable(R.drawable.imp));

		StateListDrawable states10 = new StateListDrawable();
		states10.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.tamilpressed));
		states10.addState(new int[] {}, getResources().getDrawable(
				R.drawable.tamil));
		
		StateListDrawable states11 = new StateListDrawable();
		states11.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.splbussespressed));
		states11.addState(new int[] {}, getResources().getDrawable(
				R.drawable.splbusses));

		// Each button gets its own StateListDrawable, and each drawable pairs a pressed image with
		// a normal one.
		splbus.setBackground(states11);
		logo.setBackground(states6);
		show.setBackgroundDrawable(states3);
		my_locat.setBackgroundDrawable(states1);
		developers.setBackgroundDrawable(states5);
		buslistno.setBackground(states7);
		locbased.setBackground(states8);
		imp.setBackground(states9);
		tamil_version.setBackground(states10);
		// Defining button state changes End............//
		
		// Autocomplete textfield
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, places);
				// With a threshold of 1, suggestions appear after a single typed character. Both
				// fields share one adapter over the places array, so they offer the same names.
				source.setThreshold(1);
				source.setAdapter(adapter);
		
				desti.setThreshold(1);
				desti.setAdapter(adapter);
		
				source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// After a suggestion is picked, focus moves to the other field if it is still
					// empty. If both fields are filled, the soft keyboard is hidden instead.
					if (desti.getText().toString().equals("")) {
						desti.requestFocus();
					} else {
						try {
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							// getCurrentFocus() can return null when no view holds focus. The
							// empty catch absorbs the exception that follows, so picking an item
							// never crashes the screen.
							imm.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(), 0);
						} catch (Exception e) {
						}
					}
				}
			});
		
			desti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Mirror of the source listener: an empty source field takes focus, otherwise
					// the keyboard is hidden.
					if (source.getText().toString().equals("")) {
						source.requestFocus();
					} else {
						try {
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(), 0);
						} catch (Exception e) {
						}
					}
				}
			});

			// Autocomplete textfield End....
			
		//Special busses Button//
		splbus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent spl = new Intent(getApplicationContext(), SpecialBusses.class);
				startActivity(spl);
	
			}
		});
		
		//Special busses Button//
		
		//tamil version activity
		tamil_version.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent aIntent = new Intent(getApplicationContext(),
						TamilversionActivity.class);
				startActivity(aIntent);

			}
		});
		
		
		// Imprtant locations activity
		imp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent aIntent = new Intent(getApplicationContext(),
						ImpplacesActivity.class);
				startActivity(aIntent);

			}
		});

		// Location based search activity

		locbased.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent aIntent = new Intent(getApplicationContext(),
						LocationbasedsearchActivity.class);
				startActivity(aIntent);

			}
		});

		// About dialog with spoken greeting

		logo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AlertDialog.Builder dialog2 = new AlertDialog.Builder(
						MainActivity.this);
				// The dialog is created first and then configured through AlertDialog setters. Its
				// single button, "Rate us", opens the store listing built from APP_PNAME.
				AlertDialog alert = dialog2.create();
				alert.setTitle("About the App");
				alert.setIcon(R.drawable.ic_launcher);
				alert.setCancelable(true);
				alert.setMessage("Coimbatore City Bus Guide\n version 1.0\n\nIt’s a big problem for any new resident, who do not know the local language in any city to follow the bus systems and know which bus to take when and where to, at what time. Our App will lend a helping hand to the troubled citizens, thus making their journey easier and saving a tremendous amount of time.");
				alert.setButton("Rate us", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	 Intent intent = new Intent(Intent.ACTION_VIEW);
					      	intent.setData(Uri.parse("market://details?id="
									+APP_PNAME));
							startActivity(intent);
						      }                                                           
			        });
				alert.show();
				// A new TextToSpeech engine is built on every tap, after the previous one is shut
				// down. Speaking is started from onInit because the engine cannot speak before
				// initialisation has been reported.
				if (tts != null)
					tts.shutdown();
				// Engine initialisation is asynchronous, so ConvertTextToSpeech runs from onInit.
				// It runs whatever status is reported, and it reads tts, which by then holds this
				// engine.
				tts = new TextToSpeech(MainActivity.this,
						new TextToSpeech.OnInitListener() {
							@Override
							public void onInit(int status) {
								ConvertTextToSpeech();

							}
						});
				
			}
			
		});

		// List of All Buses

		buslistno.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Bus numbers are read from a freshly opened Dbadapter, which is closed as soon as
				// the list is copied out. Because of that, this handler does not depend on the
				// long-lived myDbclass.
				ArrayList<HashMap<String, String>> myList = new ArrayList<HashMap<String, String>>();
				Dbadapter myDbclass;
				myDbclass = new Dbadapter(getApplicationContext());
				myDbclass.open();
				myDbclass.MyComyBusdetails1();
				myList = myDbclass.MyComyBusdetails1();
				myDbclass.close();
				ArrayList<String> aListdata = new ArrayList<String>();

				for (int i = 0; i < myList.size(); i++) {
					// Each row is a map whose "busnos" key holds the bus number shown in the
					// picker. The same string is later passed on as the "busno" extra.
					String aName = myList.get(i).get("busnos").toString();
					Log.e("name busno", aName);
					aListdata.add(aName);
				}

				// busnos is a field rather than a local so the item listener can index it later
				// by "which". "which" is a position in this same array.
				busnos = aListdata.toArray(new String[aListdata.size()]);
	
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						MainActivity.this);
				alertDialogBuilder.setIcon(R.drawable.ic_launcher);
				// Setting cancelable to false means back or an outside tap does not close the
				// picker. Only a bus item or "Go Back" closes it.
				alertDialogBuilder.setTitle("Select Bus")
						.setCancelable(false);
				alertDialogBuilder.setItems(busnos,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// For example, tapping the third row gives which = 2, so the extra
								// carries busnos[2]. Reading busnos here works because the array
								// is reassigned before the dialog is built, and it is not changed
								// while the dialog is open.
								String selected = busnos[which];
								Intent aIntent = new Intent(
										getApplicationContext(),
										BusnoselectedlistActivity.class);
								aIntent.putExtra("busno", selected);
								startActivity(aIntent);
							}
						}).setNegativeButton("Go Back",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Closes the list and stays on this home screen.
								dialog.dismiss();
							}
						}).show();
			}
		});

		//Current location activity
		my_locat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intObj = new Intent(MainActivity.this, MylocationnewActivity.class);
				startActivity(intObj);
			}
		});

		// Developers activity
		developers.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent bIntent = new Intent(getApplicationContext(),
						DevelopersActivity.class);
				startActivity(bIntent);

			}
		});

		// Source and Destination based search activity

		show.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The checks run in a fixed order: both fields empty, then source empty, then
				// destination empty, then both the same. For example, with the source "Ukkadam"
				// and an empty destination, only "Enter Destination" is shown.
				String asource = source.getText().toString();
				String adest = desti.getText().toString();
				if (asource.equals("") && adest.equals("")) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MainActivity.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setTitle("Coimbatore City Bus Guide")
							.setCancelable(true);
					alertDialogBuilder.setMessage("Enter Source and Destination")
							.show();
				} else if (asource.equals("")) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MainActivity.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setTitle("Coimbatore City Bus Guide")
							.setCancelable(true);
					alertDialogBuilder.setMessage("Enter Source").show();
				} else if (adest.equals("")) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MainActivity.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setTitle("Coimbatore City Bus Guide")
							.setCancelable(true);
					alertDialogBuilder.setMessage("Enter Destination").show();
				}else if (asource.equals(adest)) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MainActivity.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setTitle("Coimbatore City Bus Guide")
							.setCancelable(true);
					alertDialogBuilder.setMessage("Source and Destination are identical").show();
				} else {
					Intent aIntent = new Intent(getApplicationContext(),
							Bustlist.class);
					// The raw typed text is passed on. The autocomplete fields do not restrict
					// input to the places array, so free text can reach Bustlist.
					aIntent.putExtra("src", source.getText().toString());
					aIntent.putExtra("des", desti.getText().toString());
					startActivity(aIntent);
				}

			}
		});

		// Route map: geocodes the typed source and destination, then opens Showmaps
		Button routemap = (Button) findViewById(R.id.button13);
		routemap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both names are captured on the main thread into fields that the background task
				// reads. This has to happen before execute, or the task would geocode the values
				// from a previous tap.
				mySourceval = source.getText().toString();
				myDestval = desti.getText().toString();
				// A new task is created on every tap because an AsyncTask instance can be executed
				// only once.
				new GeocodeSourceDestination().execute();
			}
		});
	}

	/**
	 * Starts empty and is replaced by a new array each time the bus list button is tapped. The
	 * item listener indexes whichever array was assigned last.
	 */
	String[] busnos = {};
	
	// Getting source location values based on the given location

	public void Getsource() {
		// Runs on the worker thread from doInBackground. It builds a geocoding request URL for the
		// encoded source name and stores the coordinates of the results in the source fields.
		String aSourceurl = "http://maps.googleapis.com/maps/api/geocode/json?address="
				+ urlencoded(mySourceval);
		LocationData aLocations = new LocationData();
		JSONObject jsonData = aLocations.getJSONData(aSourceurl);

		try {
			JSONArray mySourcearray = jsonData.getJSONArray("results");
			// Every result overwrites the same fields, so the last entry in "results" wins. With
			// an empty array, nothing is written, and the fields keep the values from an earlier
			// search, or null on the first one.
			for (int i = 0; i < mySourcearray.length(); i++) {

				JSONObject aJobject1 = mySourcearray.getJSONObject(i);
				myFormattedaddresssource = aJobject1
						.getString("formatted_address");
				JSONObject aJobject2 = aJobject1.getJSONObject("geometry")
						.getJSONObject("location");
				mylatitudesource = String.valueOf(aJobject2.get("lat"));
				myLongitudesource = String.valueOf(aJobject2.get("lng"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// A place name such as "Karunya Nagar" has to be encoded to stand in a URL
	private static String urlencoded(String aPlace) {
		try {
			// URLEncoder turns spaces into '+' and percent-encodes other reserved characters. For
			// example, "Karunya Nagar" becomes "Karunya+Nagar" and "SITRA/Airport" becomes
			// "SITRA%2FAirport".
			return URLEncoder.encode(aPlace, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 support is required on every Java platform, so this branch is not expected to
			// run. It turns the checked exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	// Getting destin location values based on the given location
	public void Getdestine() {
		// Follows the same steps as Getsource but uses LocationData1 and the destination fields.
		// It catches every Exception, so any failure leaves the destination fields as they were.
		String aDesturl = "http://maps.googleapis.com/maps/api/geocode/json?address="
				+ urlencoded(myDestval);
		LocationData1 aLocations1 = new LocationData1();
		JSONObject jsonData = aLocations1.getJSONData(aDesturl);

		try {
			JSONArray myDestarray = jsonData.getJSONArray("results");
			Log.e("dest j array", "" + myDestarray.length());

			for (int i = 0; i < myDestarray.length(); i++) {

				JSONObject aobject2 = myDestarray.getJSONObject(i);
				myFormattedaddresssource = aobject2
						.getString("formatted_address");
				JSONObject aJobject3 = aobject2.getJSONObject("geometry")
						.getJSONObject("location");
				mylatitudedest = String.valueOf(aJobject3.get("lat"));
				myLongitudedest = String.valueOf(aJobject3.get("lng"));

			}
		} catch (Exception e) {

		}

	}

	/**
	 * Sends the URL as an HTTP POST, reads the whole body and parses it as one JSON object. A new
	 * instance is created for each call, so the fields start fresh for every request.
	 */
	public class LocationData {
		InputStream aIs = null;
		JSONObject aJObj = null;
		String aResult = "";

		public JSONObject getJSONData(String Url) {
			try {
				DefaultHttpClient aClient = new DefaultHttpClient();
				HttpPost aPost = new HttpPost(Url);
				HttpResponse aResponse = aClient.execute(aPost);
				HttpEntity aEntity = aResponse.getEntity();
				// If the request fails, aIs stays null. The read below then throws, and the
				// exception is logged, which leaves aResult as an empty string.
				aIs = aEntity.getContent();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(aIs,"iso-8859-1"), 8);
				StringBuilder aBuilder = new StringBuilder();

				String aline = null;
				while ((aline = reader.readLine()) != null) {
					aBuilder.append(aline);
				}
				aIs.close();
				aResult = aBuilder.toString();

			} catch (Exception e) {
				Log.i("Buffer Error", "Error converting result " + e.toString());
			}
			try {
				// An empty or malformed body makes the constructor throw. aJObj then keeps its
				// initial null, and that null is what the method returns.
				aJObj = new JSONObject(aResult);

			} catch (JSONException e) {
				Log.i("JSON Parser", "Error parsing data " + e.toString());

			}
			return aJObj;
		}
	}

	/**
	 * Same logic as LocationData. Getdestine uses this class.
	 */
	public class LocationData1 {
		InputStream aIs = null;
		JSONObject aJObj = null;
		String aResult = "";

		public JSONObject getJSONData(String Url) {
			try {
				DefaultHttpClient aClient = new DefaultHttpClient();
				HttpPost aPost = new HttpPost(Url);
				HttpResponse aResponse = aClient.execute(aPost);
				HttpEntity aEntity = aResponse.getEntity();
				aIs = aEntity.getContent();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(aIs,"iso-8859-1"), 8);
				StringBuilder aBuilder = new StringBuilder();

				String aline = null;
				while ((aline = reader.readLine()) != null) {
					aBuilder.append(aline);
				}
				aIs.close();
				aResult = aBuilder.toString();

			} catch (Exception e) {
				Log.i("Buffer Error", "Error converting result " + e.toString());
			}
			try {
				aJObj = new JSONObject(aResult);

			} catch (JSONException e) {
				Log.i("JSON Parser", "Error parsing data " + e.toString());

			}
			return aJObj;
		}

	}

	// Async Task

	public class GeocodeSourceDestination extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			// The two lookups run one after the other on the worker thread, source first.
			// onPostExecute starts only after both have returned.
			Getsource();
			Getdestine();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the main thread, so the Showmaps activity is started from
			// there with the fields that the worker thread has just written.
			super.onPostExecute(result);

			mylatitudedestin = mylatitudedest;
			myLongitudedestin = myLongitudedest;

			mylatitudesourcein = mylatitudesource;
			myLongitudesourcein = myLongitudesource;
			Log.e("Searched source Coordinates method", mylatitudesource + ","
					+ myLongitudesource);
			Log.e("Searched Destin Coordinates", mylatitudedest + ","
					+ myLongitudedest);

			Log.e("clicklatsrcintent", "" + mylatitudesourcein);
			Log.e("clicklngsrcintent", "" + myLongitudesourcein);

			Log.e("clicklatdescintent", "" + mylatitudedestin);
			Log.e("clicklngdesintent", "" + myLongitudedestin);

			Intent aIntent = new Intent(getApplicationContext(),
					Showmaps.class);
			// Showmaps reads the coordinates under "slat", "slng", "dlat" and "dlng", and the
			// typed names under "srcval" and "descval". If a lookup found nothing, its coordinate
			// extras carry whatever the fields held before.
			aIntent.putExtra("slat", mylatitudesourcein);
			aIntent.putExtra("slng", myLongitudesourcein);

			aIntent.putExtra("dlat", mylatitudedestin);
			aIntent.putExtra("dlng", myLongitudedestin);

			aIntent.putExtra("srcval", mySourceval);
			aIntent.putExtra("descval", myDestval);

			aIntent.putExtra("Unamepass", myunameintent);
			startActivity(aIntent);
		}
	}

	//Rate us Function
	public void applaunched(Context context){
		
		// "apprater" holds dontshowagain, launch_count and date_firstlaunch.
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once the user has tapped "Rate", this flag is true, and launches are no longer counted.
		if (prefs.getBoolean("dontshowagain", false)) { 
			return ; 
	}
	 
	SharedPreferences.Editor editor = prefs.edit();
	 
	// Increment launch counter
	long launch_count = prefs.getLong("launch_count", 0) + 1;
	editor.putLong("launch_count", launch_count);
	 
	// Get date of first launch
	Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
	// A stored 0 means no first-launch time has been saved yet. The current time is then recorded
	// once and kept from then on.
	if (date_firstLaunch == 0) {
	date_firstLaunch = System.currentTimeMillis();
	editor.putLong("date_firstlaunch", date_firstLaunch);
	}
	 
	//Wait at least n days before opening
	if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
		// 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int. For example, with seven
		// or more launches and a first launch at least three days ago, the prompt is shown.
		if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(editor); 
		}
	}
	 
	// This commit runs while the dialog is still open, so the count and the first-launch time are
	// saved whatever the user picks. "Remind me later" writes nothing, so the next launch, with a
	// count of 8 or more, prompts again.
	editor.commit();
	}
	 
	/**
	 * Receives the same editor that applaunched is using. Its "Rate" button can then set
	 * dontshowagain and commit it without reopening the preferences.
	 */
	public void showRateDialog(final SharedPreferences.Editor editor) {
			      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MainActivity.this);
					alertDialogBuilder.setIcon(R.drawable.ic_launcher);
					alertDialogBuilder.setTitle("Rate " + APP_TITLE).setCancelable(false);
							alertDialogBuilder.setMessage("If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!").setPositiveButton(
									"Rate", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
		// Setting dontshowagain here makes the early return in applaunched apply on every later
		// launch, which stops the prompt for good.
		if (editor != null) {
		editor.putBoolean("dontshowagain", true);
		editor.commit();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="
				+APP_PNAME));
				startActivity(intent);
			      dialog.dismiss();
			      }     }).setNegativeButton("Remind me later",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
								               dialog.dismiss();
								           }}).show();
		}
	
	
	//Text to speech//
	
	private void ConvertTextToSpeech() {
		Calendar c = Calendar.getInstance();

		// The "kk" pattern gives the hour of the day as 1 to 24, with midnight reported as 24.
		SimpleDateFormat hrs = new SimpleDateFormat("kk");
		String timee=hrs.format(c.getTime());
		
		// For example, at 14:30 the hour is 14, so the afternoon greeting is spoken.
		int  time = Integer.parseInt(timee); 
		
		// The three ranges below are 2 to 11 for morning, 12 to 15 for afternoon and 16 to 24 for
		// evening. QUEUE_FLUSH drops any speech still queued on this engine.
		if (time > 1 && time < 12) { 
			String text = "Good Morning. Have a nice ride";
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
		if (time >= 12 && time < 16) {

			String text = "Good Afternoon. Have a nice ride";
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
		if(time >= 16 && time < 24) {

			String text = "Good Evening. Have a nice ride";
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
		
		
		
		}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Records whether a case here dealt with the item. Unmatched ids fall through to the
		// superclass.
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.action_about:
			//About App
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					MainActivity.this);
			AlertDialog alert1 = dialog.create();
			alert1.setTitle("About the app");
			alert1.setMessage("Click the Big Bus icon on the Top Left.");
			alert1.show();
			
			handled = true;
			break;
		case R.id.action_check_updates:
			//Update the App
			 
				Intent intent = new Intent(Intent.ACTION_VIEW);
		      	intent.setData(Uri.parse("market://details?id="
						+APP_PNAME));
						startActivity(intent);
			
			handled = true;
			break;
		case R.id.action_feedback:
			//Send feedback to an email account
			
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
			            "mailto","feedback@mail.example", null));
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback - Coimbatore Bus Guide");
				startActivity(Intent.createChooser(emailIntent, "Send Feedback"));
							
			handled = true;
			break;
		case R.id.action_share:
			//Share the link
			Intent intentt = new Intent(Intent.ACTION_SEND);
			intentt.setType("text/plain");
			intentt.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+APP_PNAME);
			startActivity(Intent.createChooser(intentt, "Share Link through.."));
			
			handled = true;
			break;
		case R.id.action_rate:
			//Rate us
			Intent intenttt = new Intent(Intent.ACTION_VIEW);
	      	intenttt.setData(Uri.parse("market://details?id="
					+APP_PNAME));
					startActivity(intenttt);
					
			
			handled = true;
			break;
		case R.id.help:
			//Help for using the app
			AlertDialog.Builder dialog3 = new AlertDialog.Builder(
					MainActivity.this);
			AlertDialog alert2 = dialog3.create();
			alert2.setTitle("Help");
			alert2.setMessage("1.Source and Destination Based Bus Search\n"
					+"     You have to give your current location in the source textbox and the place you want to go in the destination textbox. "
					+ "Then press search buses button. The application will show you the available buses. If there is no direct buses available, the app will guide you through connective buses."
					+ "\n\n2.Location Based Bus Search\n"
					+"     You have to give the location as input to retrive the buses which are all passing through the given location."
					+"\n\n3.Bus Number Based Search\n"
					+"     You have to select the bus number from a list. The application will give the details about the selected bus."
					+"\n\n4.Where am I?"
					+"\n     This option will be very useful for those who feel uncomfortable to ask the bus conductor about the stop details like where should you get down. "
					+"This option will let you know your current location. To use this application GPS and mobile network should be enabled (important). "
					+"You can also enable the live location updates in two ways of notification. This option can run in the background even if you minimize the application but do not close the application."
					+"\n\n5.Tamil version"
					+"\n     The application is also available in Tamil version."
					+"\n\n6.Bus Timings"
					+"\n     We have only updated the timings for very less bus routes (karunya nagar to gandhipuram and karunya nagar to gandhipuram). In the next version, we will update the timings for every buses."
					+"\n\nThank you. If you like the app, Rate and support us :)"
					+"\nWill see you in the next version with new exciting features.");
			alert2.show();
			handled = true;
			break;
		default:
			break;
		}
		// Returns true for any item handled above. Other items go to the superclass.
		return handled || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Closes the adapter opened in onCreate and releases the speech engine, if one was
		// created, before the activity is torn down.
		myDbclass.close();
		if (tts != null)
			tts.shutdown();
		super.onDestroy();
	}
}
