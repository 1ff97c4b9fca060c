/*
 * Lists nine learning steps for the operation passed in "op", which defaults to 1. Each step
 * button opens TypeActivity with a "nivo" level from 102 to 110 and the same op. The menu button
 * returns to MainActivity without op. Every button finishes this activity after starting the next
 * one, so it never stays on the back stack. A banner ad from the layout is loaded once the same
 * child-directed ad configuration step as the operation menu has run. The banner is destroyed when
 * the activity is destroyed.
 */
package com.weldevex.games.additionandsubtractionpomme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ApprendreActivity extends Activity {
    Button im_etape_1;
    Button im_etape_2;
    Button im_etape_3;
    Button im_etape_4;
    Button im_etape_5;
    Button im_etape_6;
    Button im_etape_7;
    Button im_etape_8;
    Button im_etape_9;
    Button menu;
    /**
     * Banner from the layout; loaded once in onCreate, then destroyed and cleared in onDestroy.
     */
    private AdView mAdView;
    /**
     * Operation code forwarded with every step; stays 1 when the launching intent has no "op"
     * extra.
     */
    int op;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprendre);

        // Must precede loadAd so the banner request already carries the child-directed tag.
        initAds();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Asynchronous load; the banner fills itself in when the response arrives and needs no
        // callback here.
        mAdView.loadAd(adRequest);

        op = 1;
        Intent intent = getIntent();
        final Bundle extras = getIntent().getExtras();
        // The hasExtra guard ensures the extras bundle is non-null before getInt; an intent with
        // op=2 yields 2, one without it keeps the default 1.
        if (intent.hasExtra("op")) {
            op = extras.getInt("op", 1);
        }

        menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The main menu gets no op, so the operation choice is dropped when going back
                // there.
                Intent intent = new Intent(ApprendreActivity.this, MainActivity.class);
                startActivity(intent);
                ApprendreActivity.this.finish();
            }
        });
        im_etape_1 = findViewById(R.id.im_etape_1);
        im_etape_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ApprendreActivity.this, TypeActivity.class);
                // Step buttons map to levels as nivo = 101 + step number: step 1 sends 102, step 5
                // sends 106, step 9 sends 110; TypeActivity receives both the level and the
                // operation.
                intent.putExtra("nivo",102);
                intent.putExtra("op", op);
                startActivity(intent);
                // Finishing here means back from TypeActivity skips this list.
                ApprendreActivity.this.finish();
            }
        });
        im_etape_2= findViewById(R.id.im_etape_2);
        im_etape_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ApprendreActivity.this, TypeActivity.class);
                // Step 2, level 103.
                intent.putExtra("nivo",103);
                intent.putExtra("op", op);
                startActivity(intent);
                ApprendreActivity.this.finish();
            }
        });
        im_etape_3= findViewById(R.id.im_etape_3);
        im_etape_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ApprendreActivity.this, TypeActivity.class);
                intent.putExtra("nivo",104);
                intent.putExtra("op", op);
                startActivity(intent);
                ApprendreActivity.this.finish();
            }
        });
        im_etape_4= findViewById(R.id.im_etape_4);
        im_etape_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ApprendreActivity.this, TypeActivity.class);
                intent.putExtra("nivo",105);
                intent.putExtra("op", op);
                startActivity(intent);
                ApprendreActivity.this.finish();
            }
        });
        im_etape_5= findViewById(R.id.im_etape_5);
        im_etape_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ApprendreActivity.this, TypeActivity.class);
                // Step 5, level 106, the middle of the 102 to 110 range.
                intent.putExtra("nivo",106);
                intent.putExtra("op", op);
                startActivity(intent);
                ApprendreActivity.this.finish();
            }
        });
        im_etape_6= findViewById(R.id.im_etape_6);
        im_etape_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ApprendreActivity.this, TypeActivity.class);
                intent.putExtra("nivo",107);
                intent.putExtra("op", op);
                startActivity(intent);
                ApprendreActivity.this.finish();
            }
        });
        im_etape_7= findViewById(R.id.im_etape_7);
        im_etape_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ApprendreActivity.this, TypeActivity.class);
                intent.putExtra("nivo",108);
                intent.putExtra("op", op);
                startActivity(intent);
                ApprendreActivity.this.finish();
            }
        });
        im_etape_8= findViewById(R.id.im_etape_8);
        im_etape_8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ApprendreActivity.this, TypeActivity.class);
                intent.putExtra("nivo",109);
                intent.putExtra("op", op);
                startActivity(intent);
                ApprendreActivity.this.finish();
            }
        });
        im_etape_9= findViewById(R.id.im_etape_9);
        im_etape_9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ApprendreActivity.this, TypeActivity.class);
                // Last step and the top of the range: level 110.
                intent.putExtra("nivo",110);
                intent.putExtra("op", op);
                startActivity(intent);
                ApprendreActivity.this.finish();
            }
        });

    }

    /**
     * Only delegates to the superclass; no banner handling happens on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only delegates to the superclass as well.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Destroy releases the banner's resources before the activity is torn down; the field is
        // then set to null so the view is no longer referenced from here.
        mAdView.destroy();
        mAdView=null;
        super.onDestroy();
    }
    /**
     * Same logic as the operation menu's initAds: the configuration lives in MobileAds for the
     * whole process, so whichever activity runs first sets the tag to TRUE and calls initialize,
     * and every later call finds the tag set and does nothing.
     */
    public void initAds() {
        if(MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED) {
            RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                    .toBuilder()
                    .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            MobileAds.initialize(ApprendreActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
    }
}
