/*
 * Shows the menu screen for one arithmetic operation and passes the "op" code it was launched with
 * to the next screen. The code defaults to 1. The learn button opens the lesson screen and the
 * exercise button opens the step screen, both with op. The menu button returns to the main screen
 * without op, and every button finishes this activity after starting its target. At the same time
 * it marks ad requests as child-directed, and it loads one native ad into a template view that
 * stays invisible until an ad arrives. That ad is kept in a field so that onDestroy can release
 * it.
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdditionActivity extends Activity {
    Button table;
    Button apprendre;
    Button exercice;
    Button menu;
    /**
     * Operation code read from the launching intent and forwarded unchanged to the lesson and
     * exercise screens; stays 1 when the intent carries no "op" extra.
     */
    int op;
    AdLoader adLoader;
    /**
     * The ad currently shown in the template; null until the first load succeeds, and read only by
     * onDestroy to release it.
     */
    NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition);

        // Runs before the loader is built, so the child-directed tag is already in the global
        // request configuration when the ad request below is sent.
        initAds();
        // INVISIBLE rather than GONE keeps the template's layout space, so the screen does not
        // shift when an ad appears; if loading fails it simply stays hidden.
        findViewById(R.id.my_template).setVisibility(View.INVISIBLE);
        adLoader = new AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // If this callback occurs after the activity is destroyed, you must call
                        // destroy and return or you may get a memory leak.
                        if (isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        // Shown only now that a real ad is in hand, never while empty.
                        findViewById(R.id.my_template).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        // The callback parameter shadows the field, so the outer instance is named
                        // explicitly; without this onDestroy would find null and never destroy the
                        // shown ad.
                        AdditionActivity.this.nativeAd = nativeAd;

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Load failures are ignored; the template stays hidden.
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        // Asynchronous: returns at once, and the listeners above run later, possibly after the
        // activity is gone.
        adLoader.loadAd(new AdRequest.Builder().build());

        op = 1;
        Intent intent = getIntent();
        final Bundle extras = getIntent().getExtras();
        // hasExtra being true means the extras bundle exists, so the getInt below never sees a
        // null bundle; e.g. launched with op=2 gives op 2, launched with no extras keeps 1.
        if (intent.hasExtra("op")) {
            op = extras.getInt("op", 1);
        }

        apprendre = findViewById(R.id.apprendre);
        apprendre.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(AdditionActivity.this, ApprendreActivity.class);
                intent.putExtra("op", op);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back in the
                // lesson screen does not return here.
                finish();
            }
        });

        exercice = findViewById(R.id.exercice);
        exercice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(AdditionActivity.this, EtapeActivity.class);
                intent.putExtra("op", op);
                startActivity(intent);
                finish();
            }
        });
        menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the other two buttons, no op is attached; the main screen starts without
                // an operation choice.
                Intent intent = new Intent(AdditionActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();


    }
    @Override
    protected void onDestroy() {
        // The ad shown is destroyed here. If an ad is delivered after this point, the isDestroyed
        // check in the load callback destroys it.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        adLoader=null;
        super.onDestroy();
    }
    public void initAds() {
        // MobileAds keeps this configuration process-wide, so only the first call (from this or
        // any other activity) sees UNSPECIFIED and sets the tag to TRUE; later calls find TRUE and
        // skip both the update and initialize.
        if(MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED) {
            RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                    .toBuilder()
                    .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            // The completion listener is empty and nothing waits on it; the ad load in onCreate is
            // issued right after, without waiting for initialization to finish.
            MobileAds.initialize(AdditionActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
    }
}
