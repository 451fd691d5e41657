/*
 * Shows a map with source and destination markers and the route between them. onCreate reads the
 * addresses, starts a self-rescheduling runnable, takes the map from its fragment and launches
 * Loadmarkersrcdes. In the background that task reads the coordinates from the intent, fetches
 * directions JSON through RequestDirections, which stores the body in myResult, and decodes the
 * overview polyline into myList. onPostExecute then adds the markers and draws the route on the UI
 * thread. The background and UI steps share state only through the activity's fields.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Showmaps extends Activity {
	String myPoints;
	String myResult;
	Intent aIntent;
	String myDesadd, mySrcadd, myunameintent;
	String mylatsrc, mylngsrc, mylatdes, mylngdes;
	double aLng, alng;
	ProgressDialog pbar;
	/**
	 * Starts empty, so if no route is decoded the drawing loop adds nothing and only the markers
	 * appear.
	 */
	List<LatLng> myList = new ArrayList<LatLng>();
	GoogleMap myGooglemaps;
	Handler aHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showmaps);
		
		// Receive src,des addresses
		aIntent = getIntent();
		mySrcadd = aIntent.getStringExtra("srcval");
		myDesadd = aIntent.getStringExtra("descval");
		Log.e("mysrc", mySrcadd);
		Log.e("mydesc", myDesadd);
		
		// Start the runnable that reschedules itself every 20 seconds
		
		aHandler = new Handler();
		// The first run only posts the runnable 20 s ahead, and each later run posts it again;
		// onDestroy removes it. The body does nothing else.
		aRunnable.run();

		// Initialize and setup google map fragment
		Setupmapview();											
		// Asynchronously read the coordinates and load the route polyline
		new Loadmarkersrcdes().execute();

	}

	// Receive the coordinates passed in the intent
	public void Getcoord() {
		mylatsrc = aIntent.getStringExtra("slat");
		mylngsrc = aIntent.getStringExtra("slng");
		mylatdes = aIntent.getStringExtra("dlat");
		mylngdes = aIntent.getStringExtra("dlng");

	}

	public class Loadmarkersrcdes extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			// Coordinates must be read before the URL is built. All four extras must be numeric
			// strings; a missing one makes parseDouble throw.
			Getcoord();
			Loadpolylines();
			return null;
		}

		private void Loadpolylines() {
			// Each coordinate passes through Double.toString, so an extra "11.0168" appears as
			// 11.0168, and "11" appears as 11.0.
			String myUrl = "http://maps.googleapis.com/maps/api/directions/json?origin="
					+ Double.parseDouble(mylatsrc)
					+ ","
					+ Double.parseDouble(mylngsrc)
					+ "&"
					+ "destination="
					+ Double.parseDouble(mylatdes)
					+ ","
					+ Double.parseDouble(mylngdes);

			RequestDirections aRequest = new RequestDirections();
			// getData blocks on this background thread and reports only by setting myResult.
			aRequest.getData(myUrl);
			// With no answer (offline, or the request failed) there is no route to draw.
			if (myResult == null)
				return;

			JSONObject aRouteobj;
			try {
				aRouteobj = new JSONObject(myResult);
				JSONArray aJarray = aRouteobj.getJSONArray("routes");
				// Takes the first route. An empty "routes" array makes getJSONObject throw a
				// JSONException, which is caught below.
				aRouteobj = aJarray.getJSONObject(0);
				aJarray = aRouteobj.getJSONArray("legs");
				// Reading the first leg throws a JSONException when "legs" is empty, which stops
				// the parse before the polyline.
				aJarray.getJSONObject(0);
				aRouteobj = aRouteobj.getJSONObject("overview_polyline");
				myPoints = aRouteobj.getString("points");
				myList = decodePoly(myPoints);

			}

			catch (JSONException e) {
				// After a parse failure myList keeps its previous value, so only the markers are
				// drawn.
				e.printStackTrace();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Without a map (the fragment gave none) there is nothing to draw on.
			if (myGooglemaps == null)
				return;
			// Runs on the UI thread after doInBackground and parses the same intent strings again
			// for the markers.
			LatLng aLatsrc = new LatLng(Double.parseDouble(mylatsrc),
					Double.parseDouble(mylngsrc));
			LatLng aLatdes = new LatLng(Double.parseDouble(mylatdes),
					Double.parseDouble(mylngdes));
			Log.e("latsrc", "" + aLatsrc.latitude);
			MarkerOptions aMarkersrc = new MarkerOptions();
			aMarkersrc.position(aLatsrc)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_RED))
					.title("Source");
			myGooglemaps.addMarker(aMarkersrc);

			MarkerOptions aMarkerdes = new MarkerOptions();
			aMarkerdes
					.position(aLatdes)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
					.title("Destination");
			myGooglemaps.addMarker(aMarkerdes);

			//Draw polyline
			for (int z = 0; z < myList.size() - 1; z++) {

				LatLng aSrc = myList.get(z);
				LatLng aDes = myList.get(z + 1);
				myGooglemaps.addPolyline(new PolylineOptions()
						.add(new LatLng(aSrc.latitude, aSrc.longitude),
								new LatLng(aDes.latitude, aDes.longitude))
						.width(5).color(Color.RED).geodesic(true));

			}
		}
	}

	// Request the directions data for the route
	class RequestDirections {
		/**
		 * A fresh instance is made per request, so these fields start null each time.
		 */
		InputStream aInputStream = null;
		String aLine = null;

		public void getData(String aUrl) {
			try {
				HttpClient aHttpClient = new DefaultHttpClient();
				HttpPost aHttpPost = new HttpPost(aUrl);

				// If the request throws, aInputStream stays null. The reader below then fails and
				// is caught, leaving myResult unchanged.
				HttpResponse aHttpResponse = aHttpClient.execute(aHttpPost);
				HttpEntity aHttpEntity = aHttpResponse.getEntity();
				aInputStream = aHttpEntity.getContent();

				Log.i("InputStream", aInputStream + "");

			}

			catch (Exception e) {
				Log.i("Http Connection", e.toString());
			}

			try {
				// The body is decoded as ISO-8859-1, one byte to one char, with an 8-char buffer.
				// Lines are joined without separators, which leaves the JSON intact.
				BufferedReader aBuffer = new BufferedReader(
						new InputStreamReader(aInputStream, "iso-8859-1"), 8);

				StringBuilder aBuilder = new StringBuilder();

				while ((aLine = aBuffer.readLine()) != null)
					aBuilder.append(aLine);
				aBuffer.close();

				myResult = aBuilder.toString();

				Log.i("Buffered Reader Output request directions", myResult);
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("Buffered Reader", e.toString());
			}

		}

	}

	private void Setupmapview() {
		try {
			// The fragment lookup happens only once. If getMap returns null, setMapType throws and
			// is caught, myGooglemaps stays null, and onPostExecute returns early.
			if (myGooglemaps == null) {

				myGooglemaps = ((MapFragment) getFragmentManager()
						.findFragmentById(R.id.map)).getMap();

			}
			myGooglemaps.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Reschedules itself every 20 seconds
	public Runnable aRunnable = new Runnable() {

		@Override
		public void run() {
			aHandler.postDelayed(aRunnable, 20000);
		}
	};

	@Override
	protected void onDestroy() {
		// Drops the pending post so the 20 s loop ends with the activity.
		aHandler.removeCallbacks(aRunnable);
		super.onDestroy();
	}

	//Method to decode the polyline
	private List<LatLng> decodePoly(String encoded) {

		// Decodes an encoded polyline into points. Each coordinate is a delta from the previous
		// one, in units of 1e-5 degrees. The input must be well formed; a truncated string makes
		// charAt throw.
		List<LatLng> poly = new ArrayList<LatLng>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;

		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				// Each char minus 63 gives 6 bits: the low 5 are data, least significant group
				// first, and 0x20 means more groups follow. For "_@", '_' gives 32 (data 0,
				// continue) and '@' gives 1, so result = 1<<5 = 32.
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The low bit marks the sign. Even 32 gives 32>>1 = 16; odd 1 gives ~0 = −1. So "A@"
			// decodes as lat +1 and lng −1.
			int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			// Deltas add up, so each point is relative to the one before it.
			lat += dlat;
			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			lng += dlng;
			// Scales the integer sums to degrees, so "A@" alone yields (0.00001, −0.00001).
			LatLng p = new LatLng(lat / 1E5, lng / 1E5);
			poly.add(p);

		}
		return poly;
	}

}
