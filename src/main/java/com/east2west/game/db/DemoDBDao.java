/*
 * Stores DemoRecordData rows in one SQLite table through a single process-wide helper. onCreate
 * builds the table the first time the database opens, and updateRechargeRecord upserts by prop_id,
 * so at most one row per prop survives.
 */
package com.east2west.game.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.east2west.game.data.DemoRecordData;

/**
 * Keeps the recharge records in SQLite, one row per prop id.
 */
public class DemoDBDao extends SQLiteOpenHelper
{
	public static final String DB_NAME = "demo.db";
	public static final String TABLE_RECHARGE = "recharge_record";

	private static DemoDBDao sInstance;

	private DemoDBDao(Context context)
	{
		// The helper keeps the application context, so the singleton never holds an activity.
		// Version 1 means onCreate runs once for each fresh database.
		super(context.getApplicationContext(), DB_NAME, null, 1);
	}

	/**
	 * Synchronized so two threads cannot each build a helper. Later calls ignore their context and
	 * return the first instance.
	 */
	public static synchronized DemoDBDao getInstance(Context context)
	{
		if (sInstance == null) {
			sInstance = new DemoDBDao(context);
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + TABLE_RECHARGE
				+ " (prop_id TEXT PRIMARY KEY, price TEXT, status TEXT, game_gold TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/**
	 * Writes the record, replacing the row of the same prop id.
	 */
	public void updateRechargeRecord(DemoRecordData record)
	{
		ContentValues values = new ContentValues();
		values.put("prop_id", record.propId);
		values.put("price", record.price);
		values.put("status", record.status);
		values.put("game_gold", record.gameGold);
		getWritableDatabase().insertWithOnConflict(TABLE_RECHARGE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
