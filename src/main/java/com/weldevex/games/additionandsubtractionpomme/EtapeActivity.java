/*
 * Shows the stage-selection screen for one operation and opens the chosen stage in TypeActivity.
 * onCreate reads the operation code from the intent, opens the database and reads the stored score
 * once into firstscore. It then paints each of the nine stage buttons and wires them to
 * TypeActivity, passing the stage as "nivo" and the operation as "op". The database handle is
 * opened in onCreate and onResume and closed in onPause and onDestroy. It must be open whenever
 * getScoreDatabase runs.
 */
package com.weldevex.games.additionandsubtractionpomme;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EtapeActivity extends Activity {
	/**
	 * Built in onCreate with a fixed file name and version; openDB asks it for the handle each
	 * time.
	 */
	DBOpenHelper dbOpenHelper;
	/**
	 * Opened in onCreate and again in every onResume, closed in onPause and onDestroy, so it is
	 * only usable between resume and pause.
	 */
	private SQLiteDatabase db;
	/**
	 * Read once in onCreate and not refreshed on resume; it decides both each stage's background
	 * and whether its click does anything.
	 */
	int firstscore;
	/**
	 * 1 selects the addition score column and any other value the subtraction column; it is
	 * forwarded unchanged to TypeActivity.
	 */
	int op;
	Button menu;
	Button im_etape_1, im_etape_2, im_etape_3, im_etape_4, im_etape_5,
			im_etape_6, im_etape_7, im_etape_8, im_etape_9;

	private AdView mAdView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_etape);
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Default used when the intent has no "op" extra; the hasExtra test also guarantees the
		// extras bundle is non-null before getInt.
		op = 1;
		Intent intent = getIntent();
		Bundle extra = getIntent().getExtras();
		if (intent.hasExtra("op")) {

			op = extra.getInt("op", 1);

		}
		/*
		 * ty dbOpenHelper ty izay miteny amle nom base de donnée sy version ty
		 * daholo
		 */
		dbOpenHelper = new DBOpenHelper(this, "myData.db", null, 1);

		/* ty ilay manokatra azy anle base de donnée */
		openDB();

		// Must come after openDB, because the query runs on db.
		firstscore = getScoreDatabase();
		menu = findViewById(R.id.menu);
		// Returns to MainActivity and finishes, so this screen does not stay on the back stack.
		menu.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(EtapeActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();

			}
		});
		im_etape_1 = findViewById(R.id.etape1);
		// Stage 1 is never shown as locked: a score of 0 or 1 gives etape_2, anything higher gives
		// etape_3.
		if (firstscore <= 1) {
			im_etape_1.setBackgroundResource(R.drawable.etape_2);
		} else {
			im_etape_1.setBackgroundResource(R.drawable.etape_3);
		}
		// Unlike the other stages, this click has no score check and always opens.
		im_etape_1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(EtapeActivity.this,
						TypeActivity.class);
				// The stage number travels as "nivo" together with the current operation.
				intent.putExtra("nivo", 1);
				intent.putExtra("op", op);
				startActivity(intent);
				finish();

			}
		});

		im_etape_2 = findViewById(R.id.etape2);
		// Stages 2 to 9 share one pattern: below the score gives etape_1, equal gives etape_2 and
		// above gives etape_3. For example, a score of 4 paints stages 2–3 with etape_3, stage 4
		// with etape_2 and stages 5–9 with etape_1.
		if (firstscore < 2) {
			im_etape_2.setBackgroundResource(R.drawable.etape_1);
		} else if (firstscore == 2) {
			im_etape_2.setBackgroundResource(R.drawable.etape_2);
		} else {
			im_etape_2.setBackgroundResource(R.drawable.etape_3);
		}
		im_etape_2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The guard matches the background test, so taps on stages still painted etape_1
				// are ignored.
				if (firstscore >= 2) {
					Intent intent = new Intent(EtapeActivity.this,
							TypeActivity.class);
					intent.putExtra("nivo", 2);
					intent.putExtra("op", op);
					startActivity(intent);
					finish();
				}

			}
		});

		im_etape_3 = findViewById(R.id.etape3);
		if (firstscore < 3) {
			im_etape_3.setBackgroundResource(R.drawable.etape_1);
		} else if (firstscore == 3) {
			im_etape_3.setBackgroundResource(R.drawable.etape_2);
		} else {
			im_etape_3.setBackgroundResource(R.drawable.etape_3);
		}
		im_etape_3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (firstscore >= 3) {
					Intent intent = new Intent(EtapeActivity.this,
							TypeActivity.class);
					intent.putExtra("nivo", 3);
					intent.putExtra("op", op);
					startActivity(intent);
					finish();
				}

			}
		});

		im_etape_4 = findViewById(R.id.etape4);
		if (firstscore < 4) {
			im_etape_4.setBackgroundResource(R.drawable.etape_1);
		} else if (firstscore == 4) {
			im_etape_4.setBackgroundResource(R.drawable.etape_2);
		} else {
			im_etape_4.setBackgroundResource(R.drawable.etape_3);
		}
		im_etape_4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (firstscore >= 4) {
					Intent intent = new Intent(EtapeActivity.this,
							TypeActivity.class);
					intent.putExtra("nivo", 4);
					intent.putExtra("op", op);
					startActivity(intent);
					finish();
				}

			}
		});

		im_etape_5 = findViewById(R.id.etape5);
		if (firstscore < 5) {
			im_etape_5.setBackgroundResource(R.drawable.etape_1);
		} else if (firstscore == 5) {
			im_etape_5.setBackgroundResource(R.drawable.etape_2);
		} else {
			im_etape_5.setBackgroundResource(R.drawable.etape_3);
		}
		im_etape_5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (firstscore >= 5) {
					Intent intent = new Intent(EtapeActivity.this,
							TypeActivity.class);
					intent.putExtra("nivo", 5);
					intent.putExtra("op", op);
					startActivity(intent);
					finish();
				}

			}
		});

		im_etape_6 = findViewById(R.id.etape6);
		if (firstscore < 6) {
			im_etape_6.setBackgroundResource(R.drawable.etape_1);
		} else if (firstscore == 6) {
			im_etape_6.setBackgroundResource(R.drawable.etape_2);
		} else {
			im_etape_6.setBackgroundResource(R.drawable.etape_3);
		}
		im_etape_6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (firstscore >= 6) {
					Intent intent = new Intent(EtapeActivity.this,
							TypeActivity.class);
					intent.putExtra("nivo", 6);
					intent.putExtra("op", op);
					startActivity(intent);
					finish();
				}

			}
		});

		im_etape_7 = findViewById(R.id.etape7);
		if (firstscore < 7) {
			im_etape_7.setBackgroundResource(R.drawable.etape_1);
		} else if (firstscore == 7) {
			im_etape_7.setBackgroundResource(R.drawable.etape_2);
		} else {
			im_etape_7.setBackgroundResource(R.drawable.etape_3);
		}
		im_etape_7.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (firstscore >= 7) {
					Intent intent = new Intent(EtapeActivity.this,
							TypeActivity.class);
					intent.putExtra("nivo", 7);
					intent.putExtra("op", op);
					startActivity(intent);
					finish();
				}

			}
		});

		im_etape_8 = findViewById(R.id.etape8);
		if (firstscore < 8) {
			im_etape_8.setBackgroundResource(R.drawable.etape_1);
		} else if (firstscore == 8) {
			im_etape_8.setBackgroundResource(R.drawable.etape_2);
		} else {
			im_etape_8.setBackgroundResource(R.drawable.etape_3);
		}
		im_etape_8.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (firstscore >= 8) {
					Intent intent = new Intent(EtapeActivity.this,
							TypeActivity.class);
					intent.putExtra("nivo", 8);
					intent.putExtra("op", op);
					startActivity(intent);
					finish();
				}

			}
		});

		im_etape_9 = findViewById(R.id.etape9);
		if (firstscore < 9) {
			im_etape_9.setBackgroundResource(R.drawable.etape_1);
		} else if (firstscore == 9) {
			im_etape_9.setBackgroundResource(R.drawable.etape_2);
		} else {
			im_etape_9.setBackgroundResource(R.drawable.etape_3);
		}
		im_etape_9.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (firstscore >= 9) {
					Intent intent = new Intent(EtapeActivity.this,
							TypeActivity.class);
					intent.putExtra("nivo", 9);
					intent.putExtra("op", op);
					startActivity(intent);
					finish();
				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		// The ad view is released before the database is closed; the field is nulled after
		// destroy.
		mAdView.destroy();
		mAdView = null;
		db.close();
		super.onDestroy();
	}


	protected void onResume() {
		super.onResume();

		// Reopens the handle that onPause closed. On first start this runs right after the open
		// done in onCreate.
		openDB();
	}

	public void closeDB() {
		db.close();
	}

	protected void onPause() {
		super.onPause();
		closeDB();
	}

	/**
	 * Falls back to a readable handle when a writable one cannot be obtained; an exception from
	 * that second call escapes to the caller.
	 */
	public void openDB() throws SQLiteException {
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			db = dbOpenHelper.getReadableDatabase();
		}
	}

	/**
	 * Reads the score of row _id=1 from the Score table in the column chosen by op. It returns 0
	 * when that row is missing.
	 */
	private int getScoreDatabase() {
		String column;

		/* addition and subtraction keep their scores in separate columns */
		if (op == 1)
			column = "SCORE_LOCAL";
		else
			column = "SCORE_LOCAL_SOUSTRACTION";
		String[] result_columns = new String[] { "_id", column };
		String where = "_id=1";

		// The limit of "1" returns at most one row, so the loop below reads a single value.
		Cursor cursor = db.query("Score", result_columns,
				where, null, null, null, null, "1");
		int sc = 0;
		if (cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(column);
			// If several rows came back, only the last one's value would be kept.
			do {
				sc = cursor.getInt(columnIndex);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return sc;
	}

}
