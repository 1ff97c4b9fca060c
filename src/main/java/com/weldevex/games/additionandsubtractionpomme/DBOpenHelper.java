package com.weldevex.games.additionandsubtractionpomme;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens myData.db. Its Score table holds one row, _id 1, inserted by the first screen that saves
 * something: the level reached for addition and for subtraction, the sound setting and whether
 * the app was rated.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

	public DBOpenHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Score (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "SCORE_LOCAL INTEGER, SCORE_LOCAL_SOUSTRACTION INTEGER, SAWT INTEGER, NOTER_APP INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
