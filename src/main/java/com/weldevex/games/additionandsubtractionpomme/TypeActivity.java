/*
 * Lets the player pick one of two question forms before starting a game. onCreate starts a native
 * ad load into a hidden template and copies the level and operation from the intent. It then
 * labels both buttons according to the operation. Each form button opens JeuActivity with the same
 * level and operation plus "ty" set to 1 or 2.
 */
package com.weldevex.games.additionandsubtractionpomme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class TypeActivity extends Activity {
	AdLoader adLoader;
	NativeAd nativeAd;
	/**
	 * Copied from the intent extras and passed unchanged to JeuActivity.
	 */
	int nivo, op;
	Button type1, type2;
	Button menu;


	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type);

		// Hidden until an ad loads; a failed load leaves it hidden because the failure callback is
		// empty.
		findViewById(R.id.my_template).setVisibility(View.INVISIBLE);

		adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
				.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {

						// The activity may already be destroyed when the ad arrives; the ad is
						// then released instead of shown.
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
						TypeActivity.this.nativeAd = nativeAd;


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
		// Requires extras on the intent; missing keys default to 1.
		Bundle extra = getIntent().getExtras();
		nivo = extra.getInt("nivo", 1);
		op = extra.getInt("op", 1);
		type1 = findViewById(R.id.type1);
		type1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(TypeActivity.this,
						JeuActivity.class);
				intent.putExtra("nivo", nivo);
				intent.putExtra("op", op);
				// type1 always sends ty 1 and type2 always sends ty 2; the labels below show which
				// unknown each form asks for.
				intent.putExtra("ty", 1);
				startActivity(intent);
				finish();

			}
		});
		type2 = findViewById(R.id.type2);
		type2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(TypeActivity.this,
						JeuActivity.class);
				intent.putExtra("nivo", nivo);
				intent.putExtra("op", op);
				intent.putExtra("ty", 2);
				startActivity(intent);
				finish();

			}
		});
		menu = findViewById(R.id.menu);
		menu.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(TypeActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();

			}
		});

		// Operation 1 gets addition labels; every other value, including 3, gets subtraction
		// labels.
		if (op == 1) {
			type1.setText("A  +  B  =  ?");
			type2.setText("A  +  ?  =  C");
		}

		else {
			type1.setText("A  -  B  =  ?");
			type2.setText("A  -  ?  =  C");
		}

	}
	@Override
	protected void onDestroy() {
		// Releases the ad kept by the load callback, if one arrived.
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		adLoader = null;
		super.onDestroy();
	}
}
