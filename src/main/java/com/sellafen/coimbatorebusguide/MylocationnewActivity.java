/*
 * Shows the device's current position as latitude and longitude with a reverse-geocoded place
 * name, and when the place changes it can post a notification and speak the place aloud. onCreate
 * checks for Google Play services and GPS, then restores two checkboxes from toggle counters kept
 * in the default shared preferences. It then shows any cached fix and registers this activity for
 * location updates. Each fix, whether from the location manager or from the refresh button, goes
 * through onLocationChanged. That method fills the fields one to four and alocality, which the
 * details button and the speech callback read later. onDestroy unregisters the updates and shuts
 * down the speech engine.
 */
package com.sellafen.coimbatorebusguide;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class MylocationnewActivity extends Activity implements LocationListener {



	String one,two,three,four;
	int addindex;
	LocationManager locationManager;
	String provider;
	String detailsfinal;
	ArrayList<String> temp = new ArrayList<String>();
	Gpsservice myGpsclass;
	double mysourcelat,mySourcelng;
	TextToSpeech tts;
	String alocality;
	/**
	 * Toggle counters written to the "value" and "svalue" preferences; each starts at 2 when the
	 * activity is created, and every change of its checkbox adds one.
	 */
	int number = 2;
	/**
	 * Hold the stored counters parsed in onCreate; the listener's local string named value shadows
	 * this field, so the listener never writes it.
	 */
	int value = 0;
	int num = 2;
	int svalue = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without Play services an error dialog is shown and the activity ends before any layout
		// or location work.
		if (!isGooglePlayServicesAvailable()) {
			finish();
			return;
		}
		setContentView(R.layout.activity_mylocationnew);

		ActionBar bar = getActionBar();
		bar.hide();
		final SharedPreferences prefdont = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final CheckBox locnoti = (CheckBox)findViewById(R.id.checkBox1);
		final CheckBox spkbus = (CheckBox)findViewById(R.id.checkbox2);


		// All three handles point at the same default preferences file, so the counters and the
		// "dont" flag are kept apart only by their keys.
		final SharedPreferences prefvalue = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final SharedPreferences prefsvalue = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		spkbus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Adding one on each change, checked or unchecked, flips the parity of the stored
				// string; onLocationChanged reads it back to decide whether to speak.
				num = num+1;
				String numm = String.valueOf(num);
				prefsvalue.edit().putString("svalue", numm).apply();


			}
		});

		locnoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				number = number+1;
				String value = String.valueOf(number);
				prefvalue.edit().putString("value", value).apply();

				// The hint appears on every check until the negative button stores
				// "dontshowagain"; any stored value other than the default string suppresses it.
				if (locnoti.isChecked() && prefdont.getString("dont", "default pin").equals("default pin")){
					new AlertDialog.Builder(MylocationnewActivity.this)
							.setMessage("For getting the live location updates, You can minimize the app but do not close the application!!")
							.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.setNegativeButton("Dont show this again", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									prefdont.edit().putString("dont","dontshowagain").apply();
								}
							})
							.show();
				}
			}
		});

		// The stored counters are bumped on every toggle; an odd value means checked, and none
		// stored yet reads as "2", the value the splash stores
		String valuee = prefvalue.getString("value", "2");
		// The listeners are already attached, so setChecked here runs them whenever it changes the
		// box's state. With a stored "3" and a box that starts unchecked, the listener bumps
		// number from 2 to 3 and stores "3" again, and the hint dialog can appear. A non-numeric
		// stored string would make parseInt throw.
		value = Integer.parseInt(valuee);
		int newvalue = value % 2;
		if (newvalue == 0) {
			locnoti.setChecked(false);
		} else {
			locnoti.setChecked(true);
		}


		String svaluee = prefsvalue.getString("svalue", "2");
		svalue = Integer.parseInt(svaluee);
		int newsvalue = svalue % 2;
		if (newsvalue == 0) {
			spkbus.setChecked(false);
		} else {
			spkbus.setChecked(true);
		}
		
		
		
		LocationManager mlocManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);  
        // Only the GPS provider is tested here; getBestProvider below can still pick another
        // enabled provider.
        boolean enabled = mlocManager.isProviderEnabled( LocationManager.GPS_PROVIDER); 
        
        if(!enabled ){
        	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setIcon(R.drawable.ic_launcher);
			alertDialogBuilder.setTitle("GPS Settings").setCancelable(false)
					;
			alertDialogBuilder
					.setMessage(
							"Location Services is not enabled in your device. Do you want to enable it?")
					.setPositiveButton("GPS Settings",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									Intent myIntent = new Intent(
											android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivity(myIntent);
								}
							});
			// The dialog cannot be cancelled, so one of its two buttons must be pressed; Go Back
			// starts MainActivity without finishing this activity.
			alertDialogBuilder.setNegativeButton("Go Back",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent myIntent = new Intent(getApplicationContext(),
									MainActivity.class);
							startActivity(myIntent);
						}
					});

			alertDialogBuilder.show();
			
        }



		Button more = (Button)findViewById(R.id.button3);
		more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {


				
				// Reads the fields set by the latest successful geocode; before one exists, all
				// are null and the dialog says no location is available.
				StringBuffer result = new StringBuffer();
				
						if (one != null) {
							result.append(one + "\n");
							
						}
						if (two != null) {
							result.append(two + "\n");
						}
						if (three != null) {
							result.append(three + "\n");
						}
						if (four != null) {
							result.append(four + "\n");
						}

				detailsfinal = result.toString();
				if (detailsfinal.equals("")){
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MylocationnewActivity.this);
					alertDialogBuilder.setCancelable(true).setMessage("No Location Available").show();
				}
				else{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MylocationnewActivity.this);
					alertDialogBuilder.setCancelable(true).setMessage(detailsfinal).show();
				}
			}
            
			
		});
		
		// This local shadows the field of the same name, which is never assigned in this class.
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	    Criteria criteria = new Criteria();
	    // The best enabled provider for a default Criteria is used. A cached fix, if any, is shown
	    // at once, before updates arrive. With every provider off there is none, and no fix.
	    String bestProvider = locationManager.getBestProvider(criteria, true);
        Location location = bestProvider == null ? null : locationManager.getLastKnownLocation(bestProvider);
        if (location != null) {
            onLocationChanged(location);
        }

		// Updates come at most every 20000 ms with no minimum distance, so a device that stays
		// still keeps getting fixes until onDestroy removes the listener.
		if (bestProvider != null)
			locationManager.requestLocationUpdates(bestProvider, 20000, 0, this);
		
		final Button refresh = (Button)findViewById(R.id.buttontime);

		// Pressed-state images: states goes to the map button and states1 to refresh. The empty
		// state set matches any state, so it has to be added after the pressed one.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed}, 
		    getResources().getDrawable(R.drawable.showinmappressed));
		states.addState(new int[] { }, 
		    getResources().getDrawable(R.drawable.showinmap));
		
		StateListDrawable states1 = new StateListDrawable();
		states1.addState(new int[]{android.R.attr.state_pressed},
				getResources().getDrawable(R.drawable.refreshpressed));
		states1.addState(new int[] {},
				getResources().getDrawable(R.drawable.refreshh));
		refresh.setBackgroundDrawable(states1);

		refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Re-runs onLocationChanged with the latest cached fix. With no enabled provider
				// or no cached fix the call throws, and the catch shows the mobile data hint with
				// the progress bar visible.
				try {
				LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			    Criteria criteria = new Criteria();
			    String bestProvider = locationManager.getBestProvider(criteria, true);
		        Location location = locationManager.getLastKnownLocation(bestProvider);
		        onLocationChanged(location);
		        final TextView longg = (TextView)findViewById(R.id.textView2);
		        final TextView getting = (TextView)findViewById(R.id.textView3);
		        // A longitude already shown while the place label still holds its initial
		        // placeholder is taken to mean that no place has been geocoded.
		        if ((!longg.getText().toString().equals("Longitude :")) && (getting.getText().toString().equals("Getting Location\n..."))){
		        	getting.setText("Check whether your mobile network is enabled");
		        }

				}
		        catch (Exception e){
		        	TextView loc = (TextView)findViewById(R.id.textView3);
					loc.setText("Ensure that Your Mobile Data is enabled and Keep Refreshing");
					ProgressBar pb = (ProgressBar)findViewById(R.id.progressBar1);
					pb.setVisibility(View.VISIBLE);
		        }

			}
		});

		try{
		Button showinmap = (Button)findViewById(R.id.button1);
		showinmap.setBackgroundDrawable(states);
		showinmap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens MyLocation for the map view; no coordinates are put into the intent.
				Intent mapIntent = new Intent(getApplicationContext(), MyLocation.class);

				startActivity(mapIntent);
			}
		});
		}

		catch (Exception e){

		}
		
       
	}
	

	private boolean isGooglePlayServicesAvailable() {
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (status == ConnectionResult.SUCCESS) {
			return true;
		} else {
			// Request code 0; the activity finishes right after this, because onCreate returns on
			// false.
			GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
			return false;
		}
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	public void onLocationChanged(Location location) {
		TextView latt = (TextView)findViewById(R.id.textView1);
		TextView longg = (TextView)findViewById(R.id.textView2);
	    double latitude = location.getLatitude();
	    double longitude = location.getLongitude();
	    latt.setText("Latitude: "+latitude);
	    longg.setText("Longitude: "+longitude);
	    
	   
		final TextView loc = (TextView)findViewById(R.id.textView3);

		Geocoder geocoder = new Geocoder(getApplicationContext());

		try {
			// Up to two results are requested but only the first is used; an empty list makes
			// get(0) throw IndexOutOfBoundsException, which the catch below handles.
			List<Address> aList = geocoder.getFromLocation(latitude, longitude, 2);
			// getAddressLine returns null past the last line, so a short address leaves three and
			// four null.
			one = aList.get(0).getAddressLine(0);
			two = aList.get(0).getAddressLine(1);
			three = aList.get(0).getAddressLine(2);
			four = aList.get(0).getAddressLine(3);
			alocality = aList.get(0).getLocality();


			SharedPreferences prefvalue = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			String valuee = prefvalue.getString("value", "2");
			int value = Integer.parseInt(valuee);
			int newvalue = value % 2;
			// The notification block runs only while the stored "value" counter is odd.
			if (newvalue != 0) {
				String ind="india";
				String cbe="coimbatore";
				String tam="tamil nadu";
				String tam1="tamilnadu";
				String tempp;
				// Place rule shared by the three blocks below: line two unless it mentions the
				// country, city or state, then line one under the same test, else the locality.
				// Example: two = "Gandhipuram, Coimbatore" contains "coimbatore", so one is tried
				// next.
				if (two != null && (!two.toLowerCase().contains(ind)) && (!two.toLowerCase().contains(cbe)) && (!two.toLowerCase().contains(tam)) && (!two.toLowerCase().contains(tam1))) {
						tempp = ("You are in" + "\n" + two);
				} else if (one != null && (!one.toLowerCase().contains(ind)) && (!one.toLowerCase().contains(cbe)) && (!one.toLowerCase().contains(tam)) && (!one.toLowerCase().contains(tam1))){
						tempp = ("You are in" + "\n" + one);
				}

				else{
					tempp = ("You are in" + "\n" + alocality);
				}
				// The label still holds the previous place here, because it is rewritten only
				// after both blocks. Notifying only when the new text differs stops repeats for
				// the same place, and the placeholder test skips the first fix.
				if (!tempp.equals(loc.getText().toString()) && (!loc.getText().toString().equals("Getting Location\n..."))) {
					if (two != null && (!two.toLowerCase().contains(ind)) && (!two.toLowerCase().contains(cbe)) && (!two.toLowerCase().contains(tam)) && (!two.toLowerCase().contains(tam1))){

						notifyy(two);
					}

					else if (one != null && (!one.toLowerCase().contains(ind)) && (!one.toLowerCase().contains(cbe)) && (!one.toLowerCase().contains(tam)) && (!one.toLowerCase().contains(tam1))) {

						notifyy(one);
					} else{

						notifyy(alocality);
					}
				}
			}



			SharedPreferences prefsvalue = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			String svaluee = prefsvalue.getString("svalue", "2");
			int svalue = Integer.parseInt(svaluee);
			int newsvalue = svalue % 2;
			// The speech block applies the same rule, gated by the "svalue" counter.
			if (newsvalue != 0) {
				String ind="india";
				String cbe="coimbatore";
				String tam="tamil nadu";
				String tam1="tamilnadu";
				String tempp;
				if (two != null && (!two.toLowerCase().contains(ind)) && (!two.toLowerCase().contains(cbe)) && (!two.toLowerCase().contains(tam)) && (!two.toLowerCase().contains(tam1))) {
			  		 tempp = ("You are in" + "\n" + two);
				} else if (one != null && (!one.toLowerCase().contains(ind)) && (!one.toLowerCase().contains(cbe)) && (!one.toLowerCase().contains(tam)) && (!one.toLowerCase().contains(tam1))){
			  		 tempp = ("You are in" + "\n" + one);
				}
				else{
					tempp = ("You are in" + "\n" + alocality);
				}

				if (!tempp.equals(loc.getText().toString()) && (!loc.getText().toString().equals("Getting Location\n..."))) {

						// A new TextToSpeech is built on each change, and the place is picked when
						// onInit runs. That pick reads the fields as they are then, not as they
						// were when this line ran. The previous engine is shut down first.
						if (tts != null)
							tts.shutdown();
						// The activity is the engine's context; nothing can be spoken until onInit
						// runs.
						tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

							@Override
							public void onInit(int status) {
								// The status argument is not checked; ConvertTextToSpeech ignores
								// any exception that speak throws.
								String ind="india";
								String cbe="coimbatore";
								String tam="tamil nadu";
								String tam1="tamilnadu";
								if (two != null && (!two.toLowerCase().contains(ind)) && (!two.toLowerCase().contains(cbe)) && (!two.toLowerCase().contains(tam)) && (!two.toLowerCase().contains(tam1))) {
									ConvertTextToSpeech(two);
								} else if (one != null && (!one.toLowerCase().contains(ind)) && (!one.toLowerCase().contains(cbe)) && (!one.toLowerCase().contains(tam)) && (!one.toLowerCase().contains(tam1))) {
									ConvertTextToSpeech(one);
								}
								else{
									ConvertTextToSpeech(alocality);
								}
							}
						});
					}
					}


			String ind="india";
			String cbe="coimbatore";
			String tam="tamil nadu";
			String tam1="tamilnadu";
			// Writing the label last is what lets the checks above compare against the previous
			// place.
			if (two != null && (!two.toLowerCase().contains(ind)) && (!two.toLowerCase().contains(cbe)) && (!two.toLowerCase().contains(tam)) && (!two.toLowerCase().contains(tam1))) {
					loc.setText("You are in" + "\n" + two);
				} else if (one != null && (!one.toLowerCase().contains(ind)) && (!one.toLowerCase().contains(cbe)) && (!one.toLowerCase().contains(tam)) && (!one.toLowerCase().contains(tam1))) {
					loc.setText("You are in" + "\n" + one);
				}
				else{
					loc.setText("You are in" + "\n" + alocality);
				}




											
											if (loc.getText().toString().equals("You are in\nnull")) {
												loc.setText("You are in" + "\n" + alocality);
											} 
										

			// The bar is hidden only after a geocode that succeeds.
			ProgressBar pb = (ProgressBar)findViewById(R.id.progressBar1);
			pb.setVisibility(ProgressBar.INVISIBLE); 
		} catch (IOException | IndexOutOfBoundsException e) {

			// Geocoder throws IOException when it cannot reach its service, and gives no address
			// for some positions. The progress bar is left visible in both cases.
			loc.setText("Check whether your mobile network is enabled");
		}

		}
		
	
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		
	}
	@Override
	public void onProviderEnabled(String provider) {
		
		
	}
	@Override
	public void onProviderDisabled(String provider) {
		
		
	}

	/**
	 * Posts the place notification: tapping it reopens this activity and its action opens
	 * MyLocation. Any exception while building or posting is ignored.
	 */
	public void notifyy(String place){

		try{
			Intent intent = new Intent(this, MylocationnewActivity.class);
			Intent intent2 = new Intent(this, MyLocation.class);

			PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
			PendingIntent sh_in_maps = PendingIntent.getActivity(this, 0, intent2, 0);

			// build notification
			Notification noti = new Notification.Builder(this)
					.setContentTitle("Coimbatore CityBus Guide")
					.setContentText("You are in "+place).setSmallIcon(R.drawable.dialogicon)
					.setContentIntent(pIntent)
					.addAction(R.drawable.spinnericonn, "Show in maps", sh_in_maps)
					.build();

			NotificationManager notificationManager =
					(NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			// Vibration and lights use the device defaults; no sound is set.
			noti.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

			// hide the notification after its selected
			noti.flags |= Notification.FLAG_AUTO_CANCEL;

			// The id is fixed at 0, so each new place replaces the previous notification instead
			// of stacking.
			notificationManager.notify(0, noti);
		}
		catch (Exception e){

		}

	}

	@Override
	protected void onDestroy() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		if (tts != null)
			tts.shutdown();
		super.onDestroy();
	}

	private void ConvertTextToSpeech(String text) {
	try {
		// QUEUE_FLUSH drops anything still being spoken, so a newer place cuts off the previous
		// announcement.
		tts.speak("You reached " + text, TextToSpeech.QUEUE_FLUSH, null);
	}
	catch (Exception e){

	}
	}



	

	}
