/*
 * Defines the app's SQLite schema. busdetails and covaibus share one layout: bus number, source,
 * destination and 42 numbered text columns s1 to s42. timings holds a bus number, source,
 * destination and a time per row. SQLiteOpenHelper calls onCreate when the database file is new
 * and onUpgrade when the version given to the constructor is higher than the stored one.
 */
package com.sellafen.coimbatorebusguide;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Sqliteopenhelper extends SQLiteOpenHelper{


	/**
	 * name is the database file and version the schema version. The file is opened lazily, on the
	 * first getReadableDatabase or getWritableDatabase call.
	 */
	public Sqliteopenhelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// ID autoincrements, so row ids are never reused after deletes. Every other column is
		// text.
		db.execSQL("create table busdetails(ID Integer primary key autoincrement," +
				"busno text," +
				"source text,"+
				"destination text,"+
				"s1 text," +
				"s2 text," +
				"s3 text," +
				"s4 text," +
				"s5 text," +
				"s6 text," +
				"s7 text," +
				"s8 text," +
				"s9 text," +
				"s10 text," +
				"s11 text," +
				"s12 text," +
				"s13 text," +
				"s14 text," +
				"s15 text," +
				"s16 text," +
				"s17 text," +
				"s18 text," +
				"s19 text," +
				"s20 text," +
				"s21 text," +
				"s22 text," +
				"s23 text," +
				"s24 text," +
				"s25 text," +
				"s26 text," +
				"s27 text," +
				"s28 text," +
				"s29 text," +
				"s30 text," +
				"s31 text," +
				"s32 text," +
				"s33 text," +
				"s34 text," +
				"s35 text," +
				"s36 text," +
				"s37 text," +
				"s38 text," +
				"s39 text," +
				"s40 text," +
				"s41 text," +
				"s42 text)");
		// Same columns as busdetails, so code can read either table with the same column names.
		db.execSQL("create table covaibus(ID Integer primary key autoincrement," +
				"busno text," +
				"source text,"+
				"destination text,"+
				"s1 text," +
				"s2 text," +
				"s3 text," +
				"s4 text," +
				"s5 text," +
				"s6 text," +
				"s7 text," +
				"s8 text," +
				"s9 text," +
				"s10 text," +
				"s11 text," +
				"s12 text," +
				"s13 text," +
				"s14 text," +
				"s15 text," +
				"s16 text," +
				"s17 text," +
				"s18 text," +
				"s19 text," +
				"s20 text," +
				"s21 text," +
				"s22 text," +
				"s23 text," +
				"s24 text," +
				"s25 text," +
				"s26 text," +
				"s27 text," +
				"s28 text," +
				"s29 text," +
				"s30 text," +
				"s31 text," +
				"s32 text," +
				"s33 text," +
				"s34 text," +
				"s35 text," +
				"s36 text," +
				"s37 text," +
				"s38 text," +
				"s39 text," +
				"s40 text," +
				"s41 text," +
				"s42 text)");
		// SQLite gives the declared type "number" NUMERIC affinity, so numeric-looking values are
		// stored as numbers.
		db.execSQL("create table timings(ID Integer primary key autoincrement," +
				"busno text,"+
				"source text,"+
				"destination text,"+
				"time number)");

		

	}

	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The old tables go first; LoadingActivity fills the new ones from the route data.
		db.execSQL("drop table if exists busdetails");
		// "if exists" keeps the drop from failing when a table is absent.
		db.execSQL("drop table if exists covaibus");
		db.execSQL("drop table if exists timings");
		// Recreates the tables empty. Every stored row is lost on upgrade.
		onCreate(db);
		
	}

}
