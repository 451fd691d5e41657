package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Started by the splash screen. On the first launch it fills the database from the route data in
 * res/raw, then it opens MainActivity.
 */
public class LoadingActivity extends Activity {
	Dbadapter myDbclass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myDbclass = new Dbadapter(getApplicationContext());
		// covaibus is empty only until the first load has run
		if (myDbclass.getCounts() == 0) {
			myDbclass.open();
			loadroutes(R.raw.busdetails, false);
			loadroutes(R.raw.covaibus, true);
			for (String[] t : readlines(R.raw.timings)) {
				myDbclass.inserttimings(t[0], t[1], t[2], t[3]);
			}
		}
		myDbclass.close();
		startActivity(new Intent(LoadingActivity.this, MainActivity.class));
		finish();
	}

	// Each line is a bus number and then its stops in order; unused stop slots hold ""
	private void loadroutes(int aRaw, boolean tamil) {
		for (String[] f : readlines(aRaw)) {
			String[] s = new String[42];
			Arrays.fill(s, "");
			System.arraycopy(f, 1, s, 0, f.length - 1);
			String asource = f[1], adestination = f[f.length - 1];
			if (tamil) {
				myDbclass.insertcoavit(f[0], asource, adestination, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13],
					s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23], s[24], s[25], s[26], s[27],
					s[28], s[29], s[30], s[31], s[32], s[33], s[34], s[35], s[36], s[37], s[38], s[39], s[40], s[41]);
			} else {
				myDbclass.Insertbusdetls(f[0], asource, adestination, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13],
					s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23], s[24], s[25], s[26], s[27],
					s[28], s[29], s[30], s[31], s[32], s[33], s[34], s[35], s[36], s[37], s[38], s[39], s[40], s[41]);
			}
		}
	}

	private ArrayList<String[]> readlines(int aRaw) {
		ArrayList<String[]> lines = new ArrayList<String[]>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getResources().openRawResource(aRaw), "UTF-8"));
			String aline;
			while ((aline = reader.readLine()) != null) {
				lines.add(aline.split("\\|", -1));
			}
			reader.close();
		} catch (IOException e) {
			Log.e("LoadingActivity", "Error reading route data " + e.toString());
		}
		return lines;
	}
}
