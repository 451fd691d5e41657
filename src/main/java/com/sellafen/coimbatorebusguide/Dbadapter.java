/*
 * Wraps one SQLite database of bus routes and departure times. It holds two route tables,
 * busdetails and covaibus, which share one layout: a bus number, source, destination and stop
 * columns s1 to s42. It also holds a timings table with one time per bus, source and destination
 * row. The constructor only builds the helper, so open() or getCounts() must run first to set the
 * shared mySqlitedb handle, which every insert and query then uses until close(). Inserts go
 * through ContentValues, while queries are raw SQL strings with caller values quoted after
 * escapeQuotes; each result cursor is copied into HashMaps keyed by fixed names such as busnos,
 * times, t and tt.
 */
package com.sellafen.coimbatorebusguide;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps no route data in memory. Its only state is the context, the helper and the single database
 * handle that all methods share, so an instance is used in the order open, query or insert, then
 * close.
 */
public class Dbadapter {
	/**
	 * Created once in the constructor from myDbname and myVersion; open() and getCounts() obtain
	 * their database handle from it.
	 */
	Sqliteopenhelper mySqliteclass;
	Context myContext;
	/**
	 * File name handed to the helper together with myVersion.
	 */
	static final String myDbname="busdt.db";
	/**
	 * Version number handed to the helper alongside myDbname.
	 */
	static final int myVersion=2;
	
	/**
	 * Builds busdetails with an autoincrement ID, busno, source, destination and text stop columns
	 * s1 to s42. The insert and query methods below spell these column names out literally, so
	 * adding or renaming a column means changing each of them.
	 */
	static final String myTable_busdtls="create table busdetails(" +
			"ID Integer primary key autoincrement," +
			"busno text," +
			"source text," +
			"destination text,s1 text,s2 text,s3 text,s4 text,s5 text,s6 text,s7 text,s8 text,s9 text,s10 text" +
			",s11 text,s12 text,s13 text,s14 text,s15 text,s16 text,s17 text,s18 text,s19 text,s20 text" +
			",s21 text,s22 text,s23 text,s24 text,s25 text,s26 text,s27 text,s28 text,s29 text,s30 text" +
			",s31 text,s32 text,s33 text,s34 text,s35 text,s36 text,s37 text,s38 text,s39 text,s40 text" +
			",s41 text,s42 text)";
	
	/**
	 * Same column layout as busdetails under the name covaibus. insertcoavit, getCounts and the
	 * tamil variants of the route queries use this table, while the tamil timing queries still
	 * read timings.
	 */
	static final String myTable_covaibus="create table covaibus(" +
			"ID Integer primary key autoincrement," +
			"busno text," +
			"source text," +
			"destination text,s1 text,s2 text,s3 text,s4 text,s5 text,s6 text,s7 text,s8 text,s9 text,s10 text" +
			",s11 text,s12 text,s13 text,s14 text,s15 text,s16 text,s17 text,s18 text,s19 text,s20 text" +
			",s21 text,s22 text,s23 text,s24 text,s25 text,s26 text,s27 text,s28 text,s29 text,s30 text" +
			",s31 text,s32 text,s33 text,s34 text,s35 text,s36 text,s37 text,s38 text,s39 text,s40 text" +
			",s41 text,s42 text)";
	
	/**
	 * Builds timings, one row per inserted time. The declared type number gives the time column
	 * numeric affinity, so text such as "915" passed to inserttimings is stored as a number. The
	 * greater-than and min operations in myHashtime and myHashtime2 work on those numbers.
	 */
	static final String myTable_timings="create table timings(" +
			"ID Integer primary key autoincrement," +	
			"busno text," +
			"source text," +
			"destination text,time number)";
	
	/**
	 * Shared handle set by open() or getCounts(). It is null until one of them runs, so calling
	 * any insert or query first throws a NullPointerException.
	 */
	SQLiteDatabase mySqlitedb;
	
	/**
	 * Asks the helper for a writable database, keeps it in mySqlitedb for all later calls and
	 * returns it; a second call just reassigns the field.
	 */
	public SQLiteDatabase open(){  
		   mySqlitedb=mySqliteclass.getWritableDatabase();
		   return mySqlitedb;
		   
	   }
	   
	   /**
	    * Closes whichever handle mySqlitedb holds last, which after getCounts() is the readable
	    * one. Inserts and queries after this need open() again.
	    */
	   public void close(){
		   mySqlitedb.close();
	   }
	   
	
	/**
	 * Only stores the context and creates the helper; nothing is opened here, so open() must
	 * follow before any data access.
	 */
	public Dbadapter(Context aContext) {
		myContext=aContext;
		mySqliteclass=new Sqliteopenhelper(myContext, myDbname, null, myVersion);
	}
	
	// doubles single quotes so a value can be placed inside an SQL string literal
	private static String escapeQuotes(String aValue){
		// Turns O'Hara into O''Hara, so the name stays inside its quoted literal. A null passes
		// through, and string concatenation then writes the word null between the quotes.
		return aValue == null ? null : aValue.replace("'", "''");
	}
	
	/**
	 * Adds one timings row. The time arrives as a String and is converted by the column's numeric
	 * affinity when it looks like a number.
	 */
	public void inserttimings(String abusno,String asource,String adestination,String time){
		ContentValues aContentss=new ContentValues();
		aContentss.put("busno",abusno);
		aContentss.put("source", asource);
		aContentss.put("destination", adestination);
		aContentss.put("time", time);
		// The row id or -1 that insert returns is dropped, so callers cannot tell whether the row
		// was stored.
		mySqlitedb.insert("timings", null, aContentss);
	}
	
	/**
	 * Adds one covaibus row, mapping busno, source, destination and the 42 stop values by position
	 * to s1 to s42. A null stop becomes SQL NULL, and no equality test in the search methods ever
	 * matches NULL.
	 */
	public void insertcoavit(String abusno,String asource,String adestination,String s1,String s2,String s3,
			String s4,String s5,String s6,String s7,String s8,String s9,String s10,String s11,String s12,
			String s13,String s14,String s15,String s16,String s17,String s18,String s19,String s20,String s21
			,String s22,String s23,String s24,String s25,String s26,String s27,String s28,String s29,String s30
			,String s31,String s32,String s33,String s34,String s35,String s36,String s37,String s38,String s39
			,String s40,String s41,String s42){
		ContentValues aContentss=new ContentValues();
		aContentss.put("busno",abusno);
		aContentss.put("source", asource);
		aContentss.put("destination", adestination);
		aContentss.put("s1", s1);
		aContentss.put("s2", s2);
		aContentss.put("s3", s3);
		aContentss.put("s4", s4);
		aContentss.put("s5", s5);
		aContentss.put("s6", s6);
		aContentss.put("s7", s7);
		aContentss.put("s8", s8);
		aContentss.put("s9", s9);
		aContentss.put("s10", s10);	
		aContentss.put("s11", s11);
		aContentss.put("s12", s12);
		aContentss.put("s13", s13);
		aContentss.put("s14", s14);
		aContentss.put("s15", s15);
		aContentss.put("s16", s16);
		aContentss.put("s17", s17);
		aContentss.put("s18", s18);
		aContentss.put("s19", s19);
		aContentss.put("s20", s20);
		aContentss.put("s21", s21);
		aContentss.put("s22", s22);
		aContentss.put("s23", s23);
		aContentss.put("s24", s24);
		aContentss.put("s25", s25);
		aContentss.put("s26", s26);
		aContentss.put("s27", s27);
		aContentss.put("s28", s28);
		aContentss.put("s29", s29);
		aContentss.put("s30", s30);
		aContentss.put("s31", s31);
		aContentss.put("s32", s32);
		aContentss.put("s33", s33);
		aContentss.put("s34", s34);
		aContentss.put("s35", s35);
		aContentss.put("s36", s36);
		aContentss.put("s37", s37);
		aContentss.put("s38", s38);
		aContentss.put("s39", s39);
		aContentss.put("s40", s40);
		aContentss.put("s41", s41);
		aContentss.put("s42", s42);
		// Every column except ID is set explicitly, so ID is the only value SQLite fills in, with
		// the next autoincrement number.
		mySqlitedb.insert("covaibus", null, aContentss);
	}
	
	/**
	 * Same as insertcoavit but writes to busdetails. Both tables are filled with this one column
	 * list, and the search methods query them with the same column names.
	 */
	public void Insertbusdetls(String abusno,String asource,String adestination,String s1,String s2,String s3,
			String s4,String s5,String s6,String s7,String s8,String s9,String s10,String s11,String s12,
			String s13,String s14,String s15,String s16,String s17,String s18,String s19,String s20,String s21
			,String s22,String s23,String s24,String s25,String s26,String s27,String s28,String s29,String s30
			,String s31,String s32,String s33,String s34,String s35,String s36,String s37,String s38,String s39
			,String s40,String s41,String s42){
		ContentValues aContentss=new ContentValues();
		aContentss.put("busno",abusno);
		aContentss.put("source", asource);
		aContentss.put("destination", adestination);
		aContentss.put("s1", s1);
		aContentss.put("s2", s2);
		aContentss.put("s3", s3);
		aContentss.put("s4", s4);
		aContentss.put("s5", s5);
		aContentss.put("s6", s6);
		aContentss.put("s7", s7);
		aContentss.put("s8", s8);
		aContentss.put("s9", s9);
		aContentss.put("s10", s10);	
		aContentss.put("s11", s11);
		aContentss.put("s12", s12);
		aContentss.put("s13", s13);
		aContentss.put("s14", s14);
		aContentss.put("s15", s15);
		aContentss.put("s16", s16);
		aContentss.put("s17", s17);
		aContentss.put("s18", s18);
		aContentss.put("s19", s19);
		aContentss.put("s20", s20);
		aContentss.put("s21", s21);
		aContentss.put("s22", s22);
		aContentss.put("s23", s23);
		aContentss.put("s24", s24);
		aContentss.put("s25", s25);
		aContentss.put("s26", s26);
		aContentss.put("s27", s27);
		aContentss.put("s28", s28);
		aContentss.put("s29", s29);
		aContentss.put("s30", s30);
		aContentss.put("s31", s31);
		aContentss.put("s32", s32);
		aContentss.put("s33", s33);
		aContentss.put("s34", s34);
		aContentss.put("s35", s35);
		aContentss.put("s36", s36);
		aContentss.put("s37", s37);
		aContentss.put("s38", s38);
		aContentss.put("s39", s39);
		aContentss.put("s40", s40);
		aContentss.put("s41", s41);
		aContentss.put("s42", s42);	
		
		mySqlitedb.insert("busdetails", null, aContentss);
	}
	
	/**
	 * Finds busdetails rows where aSrc equals any of s1 to s42 and aDesc also equals any of them,
	 * returning one map per row with the bus number under busnos. Stop order is not checked: a row
	 * with s3='A' and s7='B' matches both (A, B) and (B, A). If aSrc equals aDesc, a single
	 * matching column satisfies both halves.
	 */
	public ArrayList<HashMap<String, String>> MyComyBusdetails(String aSrc,String aDesc)
	{
		aSrc=escapeQuotes(aSrc);
		aDesc=escapeQuotes(aDesc);
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		// Each comparison is an exact, case-sensitive text match, so 'Stop A' misses 'stop a'.
		// Some fragments join as 'x'or with no space, and SQLite still splits the tokens at the
		// closing quote. No ORDER BY is given, so rows come back in scan order.
		String aQuery = "select * from " + "busdetails" + " where " + "(s1='"+aSrc+"'"+" or " + "s2='"+aSrc+"'" + " or " 
				+ "s3='"+aSrc+"'"+"or " + "s4='"+aSrc+"'"+"or " + "s5='"+aSrc+"'"+"or " + "s6='"+aSrc+"'"+"or " 
				+ "s7='"+aSrc+"'"+"or " + "s8='"+aSrc+"'"+"or " + "s9='"+aSrc+"'"+"or " + "s10='"+aSrc+"'"+"or " 
				+ "s11='"+aSrc+"'" + " or " + "s12='"+aSrc+"'" + "or "+ "s13='"+aSrc+"'" + "or "+ "s14='"+aSrc+"'" 
				+ "or "+ "s15='"+aSrc+"'" + "or "+ "s16='"+aSrc+"'" +"or "+ "s17='"+aSrc+"'" +"or "+ "s18='"+aSrc+"'" +
				"or "+ "s19='"+aSrc+"'" +"or "+ "s20='"+aSrc+"'" +"or "+ "s21='"+aSrc+"'" +"or "+ "s22='"+aSrc+"'" +
				"or "+ "s23='"+aSrc+"'" +"or "+ "s24='"+aSrc+"'" +"or "+ "s25='"+aSrc+"'" +"or "+ "s26='"+aSrc+"'" +
				"or "+ "s27='"+aSrc+"'" +"or "+ "s28='"+aSrc+"'" +"or "+ "s29='"+aSrc+"'" +"or "+ "s30='"+aSrc+"'" +
				"or "+ "s31='"+aSrc+"'" +"or "+ "s32='"+aSrc+"'" +"or "+ "s33='"+aSrc+"'" +"or "+ "s34='"+aSrc+"'" +
				"or "+ "s35='"+aSrc+"'" +"or "+ "s36='"+aSrc+"'" +"or "+ "s37='"+aSrc+"'" +"or "+ "s38='"+aSrc+"'" +
				"or "+ "s39='"+aSrc+"'" +"or "+ "s40='"+aSrc+"'" +"or "+ "s41='"+aSrc+"'" +"or "+ "s42='"+aSrc+"') And " 
				+ "(s1='"+aDesc+"'"+" or " + "s2='"+aDesc+"'" + " or " + "s3='"+aDesc+"'"+"or "+ "s4='"+aDesc+"'"+"or " 
				+ "s5='"+aDesc+"'" +"or "+ "s6='"+aDesc+"'"+"or "+ "s7='"+aDesc+"'"+"or "+ "s8='"+aDesc+"'"+"or " 
				+ "s9='"+aDesc+"'"+"or "+ "s10='"+aDesc+"'" + "or "+ "s11='"+aDesc+"'" + " or " + "s12='"+aDesc+"'" 
				+ " or " + "s13='"+aDesc+"'" + " or " + "s14='"+aDesc+"'" + " or " + "s15='"+aDesc+"'" +" or "
				+ "s16='"+aDesc+"'" + " or " + "s17='"+aDesc+"'" +" or " + "s18='"+aDesc+"'" +" or "
				+ "s19='"+aDesc+"'" + " or " + "s20='"+aDesc+"'" +" or " + "s21='"+aDesc+"'" +" or "
				+ "s22='"+aDesc+"'" + " or " + "s23='"+aDesc+"'" +" or " + "s24='"+aDesc+"'" +" or "
				+ "s25='"+aDesc+"'" + " or " + "s26='"+aDesc+"'" +" or " + "s27='"+aDesc+"'" +" or "
				+ "s28='"+aDesc+"'" + " or " + "s29='"+aDesc+"'" +" or " + "s30='"+aDesc+"'" +" or "
				+ "s31='"+aDesc+"'" + " or " + "s32='"+aDesc+"'" +" or " + "s33='"+aDesc+"'" +" or "
				+ "s34='"+aDesc+"'" + " or " + "s35='"+aDesc+"'" +" or " + "s36='"+aDesc+"'" +" or "
				+ "s37='"+aDesc+"'" + " or " + "s38='"+aDesc+"'" +" or " + "s39='"+aDesc+"'" +" or "
				+ "s40='"+aDesc+"'" + " or " + "s41='"+aDesc+"'" +" or " + "s42='"+aDesc+"')";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
			// skipped and an empty list is returned.
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		// The list holds Java strings copied out of the cursor, so it stays usable after the
		// cursor is closed here.
		aCursor.close();
		return myArraylist;
	}
	
	/**
	 * Same two-sided stop search as MyComyBusdetails, run against covaibus.
	 */
	public ArrayList<HashMap<String, String>> MyComyBusdetailstamil(String aSrc,String aDesc)
	{
		aSrc=escapeQuotes(aSrc);
		aDesc=escapeQuotes(aDesc);
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from " + "covaibus" + " where " + "(s1='"+aSrc+"'"+" or " + "s2='"+aSrc+"'" 
				+ " or " + "s3='"+aSrc+"'"+"or " + "s4='"+aSrc+"'"+"or " + "s5='"+aSrc+"'"+"or " + "s6='"+aSrc+"'"
				+"or " + "s7='"+aSrc+"'"+"or " + "s8='"+aSrc+"'"+"or " + "s9='"+aSrc+"'"+"or " + "s10='"+aSrc+"'"+"or " 
				+ "s11='"+aSrc+"'" + " or " + "s12='"+aSrc+"'" + "or "+ "s13='"+aSrc+"'" + "or "+ "s14='"+aSrc+"'" 
				+ "or "+ "s15='"+aSrc+"'" + "or "+ "s16='"+aSrc+"'" +"or "+ "s17='"+aSrc+"'" 
				+"or "+ "s18='"+aSrc+"'" +"or "+ "s19='"+aSrc+"'" +"or "+ "s20='"+aSrc+"'" +"or "+ "s21='"+aSrc+"'" 
				+"or "+ "s22='"+aSrc+"'" +"or "+ "s23='"+aSrc+"'" +"or "+ "s24='"+aSrc+"'" +"or "+ "s25='"+aSrc+"'" +"or "+ "s26='"+aSrc+"'" +
				"or "+ "s27='"+aSrc+"'" +"or "+ "s28='"+aSrc+"'" +"or "+ "s29='"+aSrc+"'" +"or "+ "s30='"+aSrc+"'" +
				"or "+ "s31='"+aSrc+"'" +"or "+ "s32='"+aSrc+"'" +"or "+ "s33='"+aSrc+"'" +"or "+ "s34='"+aSrc+"'" +
				"or "+ "s35='"+aSrc+"'" +"or "+ "s36='"+aSrc+"'" +"or "+ "s37='"+aSrc+"'" +"or "+ "s38='"+aSrc+"'" +
				"or "+ "s39='"+aSrc+"'" +"or "+ "s40='"+aSrc+"'" +"or "+ "s41='"+aSrc+"'" +"or "+ "s42='"+aSrc+"') And " 
				+ "(s1='"+aDesc+"'"+" or " + "s2='"+aDesc+"'" + " or " + "s3='"+aDesc+"'"+"or "+ "s4='"+aDesc+"'"+"or " 
				+ "s5='"+aDesc+"'" +"or "+ "s6='"+aDesc+"'"+"or "+ "s7='"+aDesc+"'"+"or "+ "s8='"+aDesc+"'"+"or " 
				+ "s9='"+aDesc+"'"+"or "+ "s10='"+aDesc+"'" + "or "+ "s11='"+aDesc+"'" + " or " + "s12='"+aDesc+"'" 
				+ " or " + "s13='"+aDesc+"'" + " or " + "s14='"+aDesc+"'" + " or " + "s15='"+aDesc+"'" +" or "
				+ "s16='"+aDesc+"'" + " or " + "s17='"+aDesc+"'" +" or " + "s18='"+aDesc+"'" +" or "
				+ "s19='"+aDesc+"'" + " or " + "s20='"+aDesc+"'" +" or " + "s21='"+aDesc+"'" +" or "
				+ "s22='"+aDesc+"'" + " or " + "s23='"+aDesc+"'" +" or " + "s24='"+aDesc+"'" +" or "
				+ "s25='"+aDesc+"'" + " or " + "s26='"+aDesc+"'" +" or " + "s27='"+aDesc+"'" +" or "
				+ "s28='"+aDesc+"'" + " or " + "s29='"+aDesc+"'" +" or " + "s30='"+aDesc+"'" +" or "
				+ "s31='"+aDesc+"'" + " or " + "s32='"+aDesc+"'" +" or " + "s33='"+aDesc+"'" +" or "
				+ "s34='"+aDesc+"'" + " or " + "s35='"+aDesc+"'" +" or " + "s36='"+aDesc+"'" +" or "
				+ "s37='"+aDesc+"'" + " or " + "s38='"+aDesc+"'" +" or " + "s39='"+aDesc+"'" +" or "
				+ "s40='"+aDesc+"'" + " or " + "s41='"+aDesc+"'" +" or " + "s42='"+aDesc+"')";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}

	/**
	 * Lists the bus number of every busdetails row, sorted by busno. Because busno is text,
	 * sorting is by character, so 1, 10 and 2 come out in that order rather than numerically.
	 */
	public ArrayList<HashMap<String, String>> MyComyBusdetails1()
	{
		
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from" + " " + "busdetails" + " order by "+ "busno" + " asc";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}
	
	/**
	 * Same full listing as MyComyBusdetails1, read from covaibus.
	 */
	public ArrayList<HashMap<String, String>> MyComyBusdetails1tamil()
	{
		
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from" + " " + "covaibus" + " order by "+ "busno" + " asc";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}
	
	/**
	 * Like MyComyBusdetails, but aSrc1 and newdest are matched only against s1 to s12. A stop
	 * stored in s13 or later never makes a row match here.
	 */
	public ArrayList<HashMap<String, String>> MyComyBusdetails2(String aSrc1,String newdest)
	{
		aSrc1=escapeQuotes(aSrc1);
		newdest=escapeQuotes(newdest);
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from "+ "busdetails" + " where " + "(s1='"+aSrc1+"'"+" or " + "s2='"+aSrc1+"'" + " or " 
				+ "s3='"+aSrc1+"'"+"or " + "s4='"+aSrc1+"'"+"or " + "s5='"+aSrc1+"'"+"or " + "s6='"+aSrc1+"'"+"or " 
				+ "s7='"+aSrc1+"'"+"or " + "s8='"+aSrc1+"'"+"or " + "s9='"+aSrc1+"'"+"or " + "s10='"+aSrc1+"'"+"or " 
				+ "s11='"+aSrc1+"'" + " or " + "s12='"+aSrc1+"'" + ")And " 
				+ "(s1='"+newdest+"'"+" or " + "s2='"+newdest+"'" + " or " + "s3='"+newdest+"'"+"or "+ "s4='"+newdest+"'"+"or " 
				+ "s5='"+newdest+"'" +"or "+"s6='"+newdest+"'"+"or "+"s7='"+newdest+"'"+"or "+ "s8='"+newdest+"'"
				+"or "+ "s9='"+newdest+"'"+"or "+ "s10='"+newdest+"'" + "or "+ "s11='"+newdest+"'" 
				+ " or " + "s12='"+newdest+"'" + ")";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}
	
	/**
	 * Lists bus numbers of busdetails rows where aSrc appears in any of s1 to s42, sorted by busno
	 * as text. A row that lists the same stop in two columns is still returned once, while
	 * separate rows sharing a busno each appear.
	 */
	public ArrayList<HashMap<String, String>> MyComyBusdetails3(String aSrc)
	{
		aSrc=escapeQuotes(aSrc);
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from"+ " " + "busdetails" +" where "+ "(s1='"+aSrc+"'"+" or "
				+ "s2='"+aSrc+"'" + " or " + "s3='"+aSrc+"'"+"or " + "s4='"+aSrc+"'"+"or "
				+ "s5='"+aSrc+"'"+"or " + "s6='"+aSrc+"'"+"or " + "s7='"+aSrc+"'"+"or "
				+ "s8='"+aSrc+"'"+"or " + "s9='"+aSrc+"'"+"or " + "s10='"+aSrc+"'"+"or "
				+ "s11='"+aSrc+"'" + " or " + "s12='"+aSrc+"'" + "or "+ "s13='"+aSrc+"'"
				+ "or "+ "s14='"+aSrc+"'" + "or "+ "s15='"+aSrc+"'" + "or "+ "s16='"+aSrc+"'"
				+"or "+ "s17='"+aSrc+"'" +"or "+ "s18='"+aSrc+"'" +"or "+ "s19='"+aSrc+"'"
				+"or "+ "s20='"+aSrc+"'" +"or "+ "s21='"+aSrc+"'" +"or "+ "s22='"+aSrc+"'"
				+"or "+ "s23='"+aSrc+"'" +"or "+ "s24='"+aSrc+"'" +"or "+ "s25='"+aSrc+"'"
				+"or "+ "s26='"+aSrc+"'" +"or "+ "s27='"+aSrc+"'" +"or "+ "s28='"+aSrc+"'"
				+"or "+ "s29='"+aSrc+"'" +"or "+ "s30='"+aSrc+"'" +"or "+ "s31='"+aSrc+"'"
				+"or "+ "s32='"+aSrc+"'" +"or "+ "s33='"+aSrc+"'" +"or "+ "s34='"+aSrc+"'"
				+"or "+ "s35='"+aSrc+"'" +"or "+ "s36='"+aSrc+"'" +"or "+ "s37='"+aSrc+"'"
				+"or "+ "s38='"+aSrc+"'" +"or "+ "s39='"+aSrc+"'" +"or "+ "s40='"+aSrc+"'"
				+"or "+ "s41='"+aSrc+"'" +"or "+ "s42='"+aSrc+"') order by "  
				+ "busno" + " asc";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}
	
	/**
	 * Same single-stop search as MyComyBusdetails3, run against covaibus.
	 */
	public ArrayList<HashMap<String, String>> MyComyBusdetails3tamil(String aSrc)
	{
		aSrc=escapeQuotes(aSrc);
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from"+ " " + "covaibus" +" where "+ "(s1='"+aSrc+"'"+" or "
				+ "s2='"+aSrc+"'" + " or " + "s3='"+aSrc+"'"+"or " + "s4='"+aSrc+"'"+"or "
				+ "s5='"+aSrc+"'"+"or " + "s6='"+aSrc+"'"+"or " + "s7='"+aSrc+"'"+"or "
				+ "s8='"+aSrc+"'"+"or " + "s9='"+aSrc+"'"+"or " + "s10='"+aSrc+"'"+"or "
				+ "s11='"+aSrc+"'" + " or " + "s12='"+aSrc+"'" + "or "+ "s13='"+aSrc+"'"
				+ "or "+ "s14='"+aSrc+"'" + "or "+ "s15='"+aSrc+"'" + "or "+ "s16='"+aSrc+"'"
				+"or "+ "s17='"+aSrc+"'" +"or "+ "s18='"+aSrc+"'" +"or "+ "s19='"+aSrc+"'"
				+"or "+ "s20='"+aSrc+"'" +"or "+ "s21='"+aSrc+"'" +"or "+ "s22='"+aSrc+"'"
				+"or "+ "s23='"+aSrc+"'" +"or "+ "s24='"+aSrc+"'" +"or "+ "s25='"+aSrc+"'"
				+"or "+ "s26='"+aSrc+"'" +"or "+ "s27='"+aSrc+"'" +"or "+ "s28='"+aSrc+"'"
				+"or "+ "s29='"+aSrc+"'" +"or "+ "s30='"+aSrc+"'" +"or "+ "s31='"+aSrc+"'"
				+"or "+ "s32='"+aSrc+"'" +"or "+ "s33='"+aSrc+"'" +"or "+ "s34='"+aSrc+"'"
				+"or "+ "s35='"+aSrc+"'" +"or "+ "s36='"+aSrc+"'" +"or "+ "s37='"+aSrc+"'"
				+"or "+ "s38='"+aSrc+"'" +"or "+ "s39='"+aSrc+"'" +"or "+ "s40='"+aSrc+"'"
				+"or "+ "s41='"+aSrc+"'" +"or "+ "s42='"+aSrc+"') order by "  
				+ "busno" + " asc";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}
	/**
	 * Returns s1 to s42 of the busdetails row whose busno equals aBusno, keyed by column name. No
	 * match gives an empty map. If several rows share the busno, each pass of the loop overwrites
	 * the same keys, so the last row read wins.
	 */
	public HashMap<String, String> myHashdetails(String aBusno)
	{
		aBusno=escapeQuotes(aBusno);
		HashMap<String, String> myHashmap=new HashMap<String, String>();
		// The busno test is an exact, case-sensitive text match, so '1A' does not find '1a'.
		String aQuery = "select * from" + " " + "busdetails" +" where "+ "busno" + "='"+aBusno+"'";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				
				// All 42 keys are written for every row read, nulls included, so a non-empty
				// result always holds exactly these keys and empty stops appear as null values.
				myHashmap.put("s1", aCursor.getString(aCursor.getColumnIndex("s1")));
				myHashmap.put("s2", aCursor.getString(aCursor.getColumnIndex("s2")));
				myHashmap.put("s3", aCursor.getString(aCursor.getColumnIndex("s3")));
				myHashmap.put("s4", aCursor.getString(aCursor.getColumnIndex("s4")));
				myHashmap.put("s5", aCursor.getString(aCursor.getColumnIndex("s5")));
				myHashmap.put("s6", aCursor.getString(aCursor.getColumnIndex("s6")));
				myHashmap.put("s7", aCursor.getString(aCursor.getColumnIndex("s7")));
				myHashmap.put("s8", aCursor.getString(aCursor.getColumnIndex("s8")));
				myHashmap.put("s9", aCursor.getString(aCursor.getColumnIndex("s9")));
				myHashmap.put("s10", aCursor.getString(aCursor.getColumnIndex("s10")));
				myHashmap.put("s11", aCursor.getString(aCursor.getColumnIndex("s11")));
				myHashmap.put("s12", aCursor.getString(aCursor.getColumnIndex("s12")));
				myHashmap.put("s13", aCursor.getString(aCursor.getColumnIndex("s13")));
				myHashmap.put("s14", aCursor.getString(aCursor.getColumnIndex("s14")));
				myHashmap.put("s15", aCursor.getString(aCursor.getColumnIndex("s15")));
				myHashmap.put("s16", aCursor.getString(aCursor.getColumnIndex("s16")));
				myHashmap.put("s17", aCursor.getString(aCursor.getColumnIndex("s17")));
				myHashmap.put("s18", aCursor.getString(aCursor.getColumnIndex("s18")));
				myHashmap.put("s19", aCursor.getString(aCursor.getColumnIndex("s19")));
				myHashmap.put("s20", aCursor.getString(aCursor.getColumnIndex("s20")));
				myHashmap.put("s21", aCursor.getString(aCursor.getColumnIndex("s21")));
				myHashmap.put("s22", aCursor.getString(aCursor.getColumnIndex("s22")));
				myHashmap.put("s23", aCursor.getString(aCursor.getColumnIndex("s23")));
				myHashmap.put("s24", aCursor.getString(aCursor.getColumnIndex("s24")));
				myHashmap.put("s25", aCursor.getString(aCursor.getColumnIndex("s25")));
				myHashmap.put("s26", aCursor.getString(aCursor.getColumnIndex("s26")));
				myHashmap.put("s27", aCursor.getString(aCursor.getColumnIndex("s27")));
				myHashmap.put("s28", aCursor.getString(aCursor.getColumnIndex("s28")));
				myHashmap.put("s29", aCursor.getString(aCursor.getColumnIndex("s29")));
				myHashmap.put("s30", aCursor.getString(aCursor.getColumnIndex("s30")));
				myHashmap.put("s31", aCursor.getString(aCursor.getColumnIndex("s31")));
				myHashmap.put("s32", aCursor.getString(aCursor.getColumnIndex("s32")));
				myHashmap.put("s33", aCursor.getString(aCursor.getColumnIndex("s33")));
				myHashmap.put("s34", aCursor.getString(aCursor.getColumnIndex("s34")));
				myHashmap.put("s35", aCursor.getString(aCursor.getColumnIndex("s35")));
				myHashmap.put("s36", aCursor.getString(aCursor.getColumnIndex("s36")));
				myHashmap.put("s37", aCursor.getString(aCursor.getColumnIndex("s37")));
				myHashmap.put("s38", aCursor.getString(aCursor.getColumnIndex("s38")));
				myHashmap.put("s39", aCursor.getString(aCursor.getColumnIndex("s39")));
				myHashmap.put("s40", aCursor.getString(aCursor.getColumnIndex("s40")));
				myHashmap.put("s41", aCursor.getString(aCursor.getColumnIndex("s41")));
				myHashmap.put("s42", aCursor.getString(aCursor.getColumnIndex("s42")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("s1")));
				aCursor.moveToNext();
			}
	}
		aCursor.close();
		 return myHashmap;
	}
	/**
	 * Same stop lookup as myHashdetails, run against covaibus.
	 */
	public HashMap<String, String> myHashdetailstamil(String aBusno)
	{
		aBusno=escapeQuotes(aBusno);
		HashMap<String, String> myHashmap=new HashMap<String, String>();
		String aQuery = "select * from" + " " + "covaibus" +" where "+ "busno" + "='"+aBusno+"'";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				
				myHashmap.put("s1", aCursor.getString(aCursor.getColumnIndex("s1")));
				myHashmap.put("s2", aCursor.getString(aCursor.getColumnIndex("s2")));
				myHashmap.put("s3", aCursor.getString(aCursor.getColumnIndex("s3")));
				myHashmap.put("s4", aCursor.getString(aCursor.getColumnIndex("s4")));
				myHashmap.put("s5", aCursor.getString(aCursor.getColumnIndex("s5")));
				myHashmap.put("s6", aCursor.getString(aCursor.getColumnIndex("s6")));
				myHashmap.put("s7", aCursor.getString(aCursor.getColumnIndex("s7")));
				myHashmap.put("s8", aCursor.getString(aCursor.getColumnIndex("s8")));
				myHashmap.put("s9", aCursor.getString(aCursor.getColumnIndex("s9")));
				myHashmap.put("s10", aCursor.getString(aCursor.getColumnIndex("s10")));
				myHashmap.put("s11", aCursor.getString(aCursor.getColumnIndex("s11")));
				myHashmap.put("s12", aCursor.getString(aCursor.getColumnIndex("s12")));
				myHashmap.put("s13", aCursor.getString(aCursor.getColumnIndex("s13")));
				myHashmap.put("s14", aCursor.getString(aCursor.getColumnIndex("s14")));
				myHashmap.put("s15", aCursor.getString(aCursor.getColumnIndex("s15")));
				myHashmap.put("s16", aCursor.getString(aCursor.getColumnIndex("s16")));
				myHashmap.put("s17", aCursor.getString(aCursor.getColumnIndex("s17")));
				myHashmap.put("s18", aCursor.getString(aCursor.getColumnIndex("s18")));
				myHashmap.put("s19", aCursor.getString(aCursor.getColumnIndex("s19")));
				myHashmap.put("s20", aCursor.getString(aCursor.getColumnIndex("s20")));
				myHashmap.put("s21", aCursor.getString(aCursor.getColumnIndex("s21")));
				myHashmap.put("s22", aCursor.getString(aCursor.getColumnIndex("s22")));
				myHashmap.put("s23", aCursor.getString(aCursor.getColumnIndex("s23")));
				myHashmap.put("s24", aCursor.getString(aCursor.getColumnIndex("s24")));
				myHashmap.put("s25", aCursor.getString(aCursor.getColumnIndex("s25")));
				myHashmap.put("s26", aCursor.getString(aCursor.getColumnIndex("s26")));
				myHashmap.put("s27", aCursor.getString(aCursor.getColumnIndex("s27")));
				myHashmap.put("s28", aCursor.getString(aCursor.getColumnIndex("s28")));
				myHashmap.put("s29", aCursor.getString(aCursor.getColumnIndex("s29")));
				myHashmap.put("s30", aCursor.getString(aCursor.getColumnIndex("s30")));
				myHashmap.put("s31", aCursor.getString(aCursor.getColumnIndex("s31")));
				myHashmap.put("s32", aCursor.getString(aCursor.getColumnIndex("s32")));
				myHashmap.put("s33", aCursor.getString(aCursor.getColumnIndex("s33")));
				myHashmap.put("s34", aCursor.getString(aCursor.getColumnIndex("s34")));
				myHashmap.put("s35", aCursor.getString(aCursor.getColumnIndex("s35")));
				myHashmap.put("s36", aCursor.getString(aCursor.getColumnIndex("s36")));
				myHashmap.put("s37", aCursor.getString(aCursor.getColumnIndex("s37")));
				myHashmap.put("s38", aCursor.getString(aCursor.getColumnIndex("s38")));
				myHashmap.put("s39", aCursor.getString(aCursor.getColumnIndex("s39")));
				myHashmap.put("s40", aCursor.getString(aCursor.getColumnIndex("s40")));
				myHashmap.put("s41", aCursor.getString(aCursor.getColumnIndex("s41")));
				myHashmap.put("s42", aCursor.getString(aCursor.getColumnIndex("s42")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("s1")));
				aCursor.moveToNext();
			}
	}
		aCursor.close();
		 return myHashmap;
	}
	/**
	 * Returns one map per busdetails row whose busno equals aBusno, each holding only that busno
	 * under busnos. The list size therefore counts the rows for that bus, and an empty list means
	 * the number is absent.
	 */
	public ArrayList<HashMap<String, String>> MyComyBusdetails5(String aBusno)
	{
		aBusno=escapeQuotes(aBusno);
		ArrayList<HashMap<String, String>> myArraylist2=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from" + " " + "busdetails" +" where "+ "busno" + "='"+aBusno+"'";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				Log.e("bus no", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist2.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist2.size());
		}
		aCursor.close();
		return myArraylist2;
	}
	/**
	 * Finds the earliest timings value strictly greater than curtime for the given bus, source and
	 * destination, stored under key t. For stored times 600, 915 and 1400 with curtime 900, the
	 * subquery keeps 915 and 1400 and t becomes 915.
	 */
	public HashMap<String, String> myHashtime(String curtime,String Src,String Des,String busno)
	{
		curtime=escapeQuotes(curtime);
		Src=escapeQuotes(Src);
		Des=escapeQuotes(Des);
		busno=escapeQuotes(busno);
		HashMap<String, String> myHashtime=new HashMap<String, String>();
		// the numeric affinity of the time column makes the quoted value compare as a number
		Cursor cd = mySqlitedb.rawQuery("select min(time)as t from(select time from timings where " +
				"time>'"+curtime+"' and busno='"+busno+"' and source='"+Src+"'and destination='"+Des+"')", null);
		// min without GROUP BY always yields exactly one row, whose value is NULL when no later
		// time exists. The loop therefore runs once, and the map holds t mapped to null rather
		// than being empty.
		if(cd!=null)
		{
			cd.moveToFirst();
			while(cd.isAfterLast()==false)
			{
		        myHashtime.put("t",cd.getString(0));
				cd.moveToNext();
			}
		}
		cd.close();
		return myHashtime;
	}
	/**
	 * Returns the earliest time for busno leaving Src to any destination under key tt, with no
	 * current-time bound. Like myHashtime, it yields tt mapped to null when no row matches.
	 */
	public HashMap<String, String> myHashtime2(String Src,String busno)
	{
		Src=escapeQuotes(Src);
		busno=escapeQuotes(busno);
		HashMap<String, String> myHashtime2=new HashMap<String, String>();
		Cursor cd = mySqlitedb.rawQuery("select min(time) as tt from(select time from timings where " 
				+"busno='"+busno+"' and source='"+Src+"')", null);
		if(cd!=null)
		{
			cd.moveToFirst();
			while(cd.isAfterLast()==false)
			{
				myHashtime2.put("tt", cd.getString(0));
				cd.moveToNext();
			}
		}
		cd.close();
		return myHashtime2;
	}
	/**
	 * Lists every time for the source and destination pair across all buses, one map per timings
	 * row under times. Rows come in scan order because no ORDER BY is given, and each number is
	 * read back as a string.
	 */
	public ArrayList<HashMap<String, String>> statictimings(String aSrc,String aDes)
	{
		aSrc=escapeQuotes(aSrc);
		aDes=escapeQuotes(aDes);
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from" + " " + "timings" + " where " 
				+ "source='"+aSrc+"' and destination='"+aDes+"'";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("times", aCursor.getString(aCursor.getColumnIndex("time")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}
	/**
	 * Uses the same filter as statictimings but returns each row's busno under busnos, so a bus
	 * appears once for every time it has on that pair.
	 */
	public ArrayList<HashMap<String, String>> statictimings2(String aSrc,String aDes)
	{
		aSrc=escapeQuotes(aSrc);
		aDes=escapeQuotes(aDes);
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from " + "timings" + " where " 
				+ "source='"+aSrc+"' and destination='"+aDes+"'";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}
	/**
	 * Same as statictimings, with the same filter on the same timings table, so both return the
	 * same list.
	 */
	public ArrayList<HashMap<String, String>> statictimingstamil(String aSrc,String aDes)
	{
		aSrc=escapeQuotes(aSrc);
		aDes=escapeQuotes(aDes);
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from" + " " + "timings" + " where " 
				+ "source='"+aSrc+"' and destination='"+aDes+"'";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("times", aCursor.getString(aCursor.getColumnIndex("time")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}
	/**
	 * Same as statictimings2, again reading the timings table.
	 */
	public ArrayList<HashMap<String, String>> statictimings2tamil(String aSrc,String aDes)
	{
		aSrc=escapeQuotes(aSrc);
		aDes=escapeQuotes(aDes);
		ArrayList<HashMap<String, String>> myArraylist=new ArrayList<HashMap<String,String>>();
		String aQuery = "select * from " + "timings" + " where " 
				+ "source='"+aSrc+"' and destination='"+aDes+"'";
		Cursor aCursor = mySqlitedb.rawQuery(aQuery, null);
		if(aCursor!=null)
		{
			aCursor.moveToFirst();
			while(aCursor.isAfterLast()==false)
			{
				HashMap<String, String> aHashmap=new HashMap<String, String>();
				aHashmap.put("busnos", aCursor.getString(aCursor.getColumnIndex("busno")));
				myArraylist.add(aHashmap);
				aCursor.moveToNext();
			}
			Log.e("dhhelp list size",""+myArraylist.size());
		}
		aCursor.close();
		return myArraylist;
	}
	/**
	 * Counts the rows in covaibus. It stores a readable database from the helper in mySqlitedb, so
	 * it works without a prior open(), and later inserts and queries use this handle until open()
	 * replaces it.
	 */
	public int getCounts() {
		String selectAll="select * from covaibus";
		mySqlitedb = mySqliteclass.getReadableDatabase();
		Cursor acur=mySqlitedb.rawQuery(selectAll, null);
		// An empty table yields 0.
		int count=acur.getCount();
		acur.close();
		return count;
	}
	}
