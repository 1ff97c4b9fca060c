/*
 * Shows the end-of-game screen and routes the player to the menu, a replay or the next level.
 * onCreate starts loading a native ad into a hidden template and reads the outcome, level,
 * operation and type from the intent. It then sets the title image and play button visibility from
 * those values. The loaded ad is kept in a field so onDestroy can release it.
 */
package com.weldevex.games.additionandsubtractionpomme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class ResultActivity extends Activity {
	AdLoader adLoader;
	NativeAd nativeAd;

	/**
	 * k is the outcome (-1 or 1 are handled), nivo the level, op the operation and ty the question
	 * type, all forwarded unchanged on replay.
	 */
	int k, nivo, op, ty;
	ImageView titre;
	Button menu, replay, play;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		// The template stays hidden until an ad arrives; because onAdFailedToLoad is empty, a
		// failed load leaves it hidden.
		findViewById(R.id.my_template).setVisibility(View.INVISIBLE);

		adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
				.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {

						// The callback can arrive after the activity is gone, so the ad is
						// destroyed instead of being bound to dead views.
						if (isDestroyed()) {
							nativeAd.destroy();
							return;
						}

						findViewById(R.id.my_template).setVisibility(View.VISIBLE);

						NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
								.build();

						TemplateView template = findViewById(R.id.my_template);
						template.setStyles(styles);
						template.setNativeAd(nativeAd);
						// Stored so onDestroy can destroy it.
						ResultActivity.this.nativeAd = nativeAd;


					}
				})
				.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError adError) {
					}
				})
				.withNativeAdOptions(new NativeAdOptions.Builder()
						.build())
				.build();

		adLoader.loadAd(new AdRequest.Builder().build());

		// Requires the launching intent to carry extras; each missing key falls back to 1.
		Bundle extra = getIntent().getExtras();
		k = extra.getInt("k", 1);
		nivo = extra.getInt("nivo", 1);
		op = extra.getInt("op", 1);
		ty = extra.getInt("ty", 1);

		titre = findViewById(R.id.titre);

		menu = findViewById(R.id.b_menu);
		menu.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(ResultActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();

			}
		});

		replay = findViewById(R.id.b_replay);
		replay.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Operation 3 restarts ComparaisonActivity with no extras; any other operation
				// replays the same level, operation and type in JeuActivity.
				if (op == 3) {
					Intent intent = new Intent(ResultActivity.this,
							ComparaisonActivity.class);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(ResultActivity.this,
							JeuActivity.class);
					intent.putExtra("nivo", nivo);
					intent.putExtra("op", op);
					intent.putExtra("ty", ty);
					startActivity(intent);
					finish();
				}

			}
		});

		play = findViewById(R.id.b_play);
		play.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Advances one level but never past 12: level 5 gives 6, while level 12 stays at
				// 12.
				int x = nivo;
				if (nivo + 1 <= 12)
					x = nivo + 1;
				Intent intent = new Intent(ResultActivity.this,
						JeuActivity.class);
				intent.putExtra("nivo", x);
				intent.putExtra("op", op);
				intent.putExtra("ty", ty);

				startActivity(intent);
				finish();

			}
		});

		// A loss shows gameover and hides play; a win shows bravo and shows play below level 12.
		// Any other k leaves both as the layout sets them.
		if (k == -1) {
			titre.setBackgroundResource(R.drawable.gameover);
			play.setVisibility(View.INVISIBLE);
		} else if (k == 1) {
			titre.setBackgroundResource(R.drawable.bravo);
			if (nivo < 12)
				play.setVisibility(View.VISIBLE);
		}
		// These two checks run last, so a level above 100 or operation 3 hides play whatever k
		// was.
		if (nivo > 100)
			play.setVisibility(View.INVISIBLE);

		if (op == 3)
			play.setVisibility(View.INVISIBLE);

	}

	@Override
	protected void onDestroy() {
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		adLoader = null;
		super.onDestroy();
	}
}
