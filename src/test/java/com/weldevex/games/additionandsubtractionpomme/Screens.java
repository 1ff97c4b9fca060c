package com.weldevex.games.additionandsubtractionpomme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Launches screens as the app does and reads what they show or start. */
final class Screens {

    /** Starts a screen with int extras given as name, value pairs. */
    static <T extends Activity> T launch(Class<T> screen, Object... extras) {
        // A device decodes the raw sounds; Robolectric has to be told what they are.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view, then lets its animations and posted work run out. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static int drawn(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static SQLiteDatabase db() {
        return new DBOpenHelper(RuntimeEnvironment.getApplication(), "myData.db", null, 1).getWritableDatabase();
    }

    /** Saves the row that the app keeps: levels of addition and subtraction, sound, rating. */
    static void save(int score, int scoreSoustraction, int sawt, int noter) {
        ContentValues values = new ContentValues();
        values.put("SCORE_LOCAL", score);
        values.put("SCORE_LOCAL_SOUSTRACTION", scoreSoustraction);
        values.put("SAWT", sawt);
        values.put("NOTER_APP", noter);
        db().insert("Score", null, values);
    }

    static int saved(String column) {
        try (Cursor cursor = db().query("Score", new String[] {column}, "_id=?", new String[] {"1"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }
}
