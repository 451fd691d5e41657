/*
 * Shows the splash layout for one second, then writes "2" under the "value" and "svalue" keys of
 * the default preferences, opens LoadingActivity and finishes, so Back does not return to the
 * splash.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

public class SplashhhActivity extends Activity {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);		
	
	Handler handler = new Handler(); 
	  
	  int secondsDelayed = 1; // 1s delay 
	 
	  Runnable runnable = new Runnable() { 
	    public void run() {
	    	// Both editors write to the same default preferences file; apply saves asynchronously
	    	// and does not block the UI thread.
	    	SharedPreferences prefvalue=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor=prefvalue.edit();
			editor.putString("value", "2");
			editor.apply();
			
			SharedPreferences prefsvalue=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editors=prefsvalue.edit();
			editors.putString("svalue", "2");
			editors.apply();
	    	startActivity(new Intent(SplashhhActivity.this, LoadingActivity.class));  	 
	    	// Finishing removes the splash from the back stack.
	    	SplashhhActivity.this.finish(); 
	    }
	  };
	 
	  // The delay is 1 × 1000 = 1000 ms, and the runnable runs on the thread that created the
	  // handler.
	  handler.postDelayed(runnable, secondsDelayed * 1000);	
	
}
}
