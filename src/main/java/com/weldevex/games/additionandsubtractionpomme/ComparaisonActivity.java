/*
 * Runs a ten-question round comparing two numbers from 1 to 10, where the player taps one of three
 * answer buttons and loses one of three lives on each wrong tap. nouveauJeu builds and shuffles
 * the questions. A tap goes through testJeu, lanceMp3 and a correct or fail animation, and the end
 * of that animation shows the next question or dims the wrong button. The fields droit_jeu and
 * fin_jeu gate taps: the first is set while one answer is handled and cleared when its animation
 * ends, and the second stays set once the round is over. Losing the last life offers a rewarded ad
 * that refills the lives when one is loaded, and every finished round goes through
 * afficherInterstitialAd to goToResult with 1 for a win or -1 for a loss. The sound setting is
 * kept in row _id 1 of the Score table, read and written through a database opened on resume and
 * closed on pause.
 */
package com.weldevex.games.additionandsubtractionpomme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Random;

/**
 * Every method below that touches a view field relies on onCreate having run calculePosition
 * first. Most of them swallow every exception, so a failure leaves the screen as it was instead of
 * stopping the activity.
 */
public class ComparaisonActivity extends Activity {
    /**
     * sawt is 0 when sounds play and 1 when muted. forsa counts lives left, from 3 down to 0.
     * quest is both the index of the current question and the score, 0 to 10. droit_jeu is 1 while
     * a tap is handled, and fin_jeu is 1 once the round is over. firstscore holds SCORE_LOCAL of
     * row 1; 0 there makes the sound toggle insert a row instead of updating one.
     */
    int sawt, forsa, firstscore, quest, droit_jeu, fin_jeu;
    Button b_menu, sound;
    ImageView coeur1,coeur2,coeur3, etoile1,etoile2,etoile3,etoile4,etoile5,etoile6,etoile7,etoile8,etoile9,etoile10;
    Button point, question,reponse1,reponse2,reponse3;
    TextView img1, img2;
    /**
     * One player per clip. lanceMp3 releases all five and recreates only the one it plays, so the
     * others stay released until they are picked.
     */
    MediaPlayer ok_1, ok_2, ok_3, ko_1, ko_2;
    /**
     * One correct and one fail animation per answer button, each with a listener that recolours
     * its own button.
     */
    Animation CorrectAnim1,EchecAnim1,CorrectAnim2,EchecAnim2,CorrectAnim3,EchecAnim3;
    /**
     * The ten questions of the current round in shuffled order, indexed by quest.
     */
    Question_jeu[] list_question;
    /**
     * Maps a value from 0 to 10 to the drawable shown for it; filled in calculePosition.
     */
    int[] chiffre;
    DBOpenHelper dbOpenHelper;
    /**
     * Opened by openDB on create and on resume, and closed in onPause and onDestroy; every query
     * and write below goes through it.
     */
    private SQLiteDatabase db;

    private AdView mAdView;
    /**
     * Null until a load succeeds and again once an ad has shown, which is the test nouveauJeu uses
     * to load another.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Null until a load succeeds and again once shown. afficherCoeur also tests it to decide
     * whether to offer the reward dialog at all.
     */
    private RewardedAd mRewardedAd;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparaison);
        // la bannière
        mAdView = findViewById(R.id.adView);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mAdRequest);
        //  chargement la pubicité interstitial
        chargerInterstitialAd();
        //  chargement la pubicité rewarded
        chargerRewardedAd();
        // The database file name and version are fixed here; the Score table itself is whatever
        // DBOpenHelper creates.
        dbOpenHelper = new DBOpenHelper(this, "myData.db", null, 1);
        openDB();
        // Both reads need db open, so they come after openDB. A missing row gives 0 for each,
        // meaning sounds on and a first toggle that inserts.
        firstscore = getScoreDatabase();
        sawt = getSawtDatabase();
        // Created here so lanceMp3 has five players to release even on the first tap.
        ok_1 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ok_1);
        ok_2 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ok_2);
        ok_3 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ok_3);
        ko_1 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ko_1);
        ko_2 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ko_2);

        // Must run before anything below uses a view field, because that is where they are all
        // looked up.
        calculePosition();

        // sound1 marks sounds on (sawt 0) and sound2 marks muted, matching the toggle handler
        // below.
        if(sawt==0){
            sound.setBackgroundResource(R.drawable.sound1);
        }else{
            sound.setBackgroundResource(R.drawable.sound2);
        }

        // Runs before the animations exist, which works because nouveauJeu and afficherQuestion
        // never start one.
        nouveauJeu();

        // Each fail animation turns its button red at start. At the end it dims the button to half
        // opacity, which the click handler later reads as already tried, and then unlocks taps.
        EchecAnim1= AnimationUtils.loadAnimation(this, R.anim.echec);
        EchecAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                reponse1.setTextColor(Color.RED);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                reponse1.setAlpha(0.5f);
                droit_jeu=0;
            }
        });

        EchecAnim2= AnimationUtils.loadAnimation(this, R.anim.echec);
        EchecAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                reponse2.setTextColor(Color.RED);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                reponse2.setAlpha(0.5f);
                droit_jeu=0;
            }
        });

        EchecAnim3= AnimationUtils.loadAnimation(this, R.anim.echec);
        EchecAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                reponse3.setTextColor(Color.RED);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                reponse3.setAlpha(0.5f);
                droit_jeu=0;
            }
        });

        // Each correct animation turns its button green. At the end it lights a star and shows the
        // question at the already advanced quest; at quest 10 that shows the win screen instead.
        CorrectAnim1= AnimationUtils.loadAnimation(this, R.anim.correct);
        CorrectAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                reponse1.setTextColor(Color.GREEN);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {

                afficherEtoile(quest);
                afficherQuestion(quest);
                // Unlocking here is harmless after the last question, because fin_jeu stays 1 and
                // still blocks taps.
                droit_jeu=0;
            }
        });

        CorrectAnim2= AnimationUtils.loadAnimation(this, R.anim.correct);
        CorrectAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                reponse2.setTextColor(Color.GREEN);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                afficherEtoile(quest);
                afficherQuestion(quest);
                droit_jeu=0;
            }
        });

        CorrectAnim3= AnimationUtils.loadAnimation(this, R.anim.correct);
        CorrectAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                reponse3.setTextColor(Color.GREEN);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                afficherEtoile(quest);
                afficherQuestion(quest);
                droit_jeu=0;
            }
        });


        // The three answer handlers follow the same steps, each with its own button, answer number
        // and animations.
        reponse1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one tap is handled at a time: droit_jeu stays 1 until the started animation
                // ends, and taps after the round is over are ignored.
                if((droit_jeu==0)&&(fin_jeu==0)){
                    droit_jeu=1;
                    reponse1.clearAnimation();
                    // Alpha 1 means the button has not been tried on this question; a wrong button
                    // was dimmed to 0.5 by its fail animation.
                    if(reponse1.getAlpha()==1) {
                        int test=1;
                        // Answers are checked only while quest names a question. Otherwise test
                        // stays 1 and the tap counts as correct.
                        if(quest< 10) {
                            test = testJeu(1);
                        }
                        // The sound is chosen from the same test result as the animation, just
                        // before it starts.
                        lanceMp3(test);
                        if (test == -1) {
                            reponse1.setAnimation(EchecAnim1);
                            reponse1.startAnimation(EchecAnim1);
                        } else {
                            reponse1.setAnimation(CorrectAnim1);
                            reponse1.startAnimation(CorrectAnim1);
                        }
                    } else {
                        // A dimmed answer starts no animation, so the hand is given back here.
                        droit_jeu=0;
                    }
                }
            }
        });
        reponse2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if((droit_jeu==0)&&(fin_jeu==0)){
                    droit_jeu=1;
                    reponse2.clearAnimation();
                    if(reponse2.getAlpha()==1) {
                        int test=1;
                        if(quest< 10) {
                            test = testJeu(2);
                        }
                        lanceMp3(test);
                        if (test == -1) {
                            reponse2.setAnimation(EchecAnim2);
                            reponse2.startAnimation(EchecAnim2);
                        } else {
                            reponse2.setAnimation(CorrectAnim2);
                            reponse2.startAnimation(CorrectAnim2);
                        }
                    } else {
                        droit_jeu=0;
                    }
                }
            }
        });
        reponse3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if((droit_jeu==0)&&(fin_jeu==0)){
                    droit_jeu=1;
                    reponse3.clearAnimation();
                    if(reponse3.getAlpha()==1) {
                        int test=1;
                        if(quest< 10) {
                            test = testJeu(3);
                        }
                        lanceMp3(test);
                        if (test == -1) {
                            reponse3.setAnimation(EchecAnim3);
                            reponse3.startAnimation(EchecAnim3);
                        } else {
                            reponse3.setAnimation(CorrectAnim3);
                            reponse3.startAnimation(CorrectAnim3);
                        }
                    } else {
                        droit_jeu=0;
                    }
                }
            }
        });

        // Goes back to MainActivity and finishes this activity, so the round ends with no result
        // screen.
        b_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ComparaisonActivity.this, MainActivity.class);
                ComparaisonActivity.this.startActivity(i);
                ComparaisonActivity.this.finish();
            }
        });

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 (sounds on) and 1 (muted) and shows the matching icon.
                if (sawt == 0) {
                    sawt = 1;
                    sound.setBackgroundResource(R.drawable.sound2);
                }else {
                    sawt = 0;
                    sound.setBackgroundResource(R.drawable.sound1);
                }
                // firstscore 0 means no row 1 was read, so a new row is inserted holding the
                // current sawt. The flag is then set so later toggles only update SAWT.
                if (firstscore == 0) {
                    ContentValues initialValues = new ContentValues();
                    insertRecordSawt(initialValues);
                    firstscore = 1;
                } else {
                    ContentValues initialValues = new ContentValues();
                    // Only the SAWT column of row _id 1 changes, because updateRecordSawt clears
                    // the values it is given.
                    updateRecordSawt(initialValues, 1);
                }
            }
        });
    }
    /**
     *  chargement la pubicité interstitial
     */
    private void chargerInterstitialAd() {
        try {
            InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            mInterstitialAd = null;
                        }
                    });
        }catch (Exception e){
        }
    }
    /**
     *  chargement la pubicité rewarded
     */
    private void chargerRewardedAd() {
        try{
            RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mRewardedAd = null;
                        }
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;

                        }
                    });
        }catch (Exception e){
        }
    }
    /**
     * Resets the screen and state for a fresh round and builds its questions. Called from onCreate
     * after the views are found.
     */
    public void nouveauJeu(){
        try{
            // Only the first answer's label is set in code; the other two keep whatever label they
            // already have.
            reponse1.setText("<");
            // Retries any ad load that failed, or whose ad was already shown and dropped.
            if(mInterstitialAd==null) chargerInterstitialAd();
           if(mRewardedAd==null) chargerRewardedAd();
            // Rereads both stored values from row 1, so a round starts from the saved sound
            // setting.
            firstscore = getScoreDatabase();
            sawt = getSawtDatabase();
            coeur1.setVisibility(View.VISIBLE);
            coeur2.setVisibility(View.VISIBLE);
            coeur3.setVisibility(View.VISIBLE);
            point.setText("Point : 0/10");
            etoile1.setBackgroundResource(R.drawable.etoile_1);
            etoile2.setBackgroundResource(R.drawable.etoile_1);
            etoile3.setBackgroundResource(R.drawable.etoile_1);
            etoile4.setBackgroundResource(R.drawable.etoile_1);
            etoile5.setBackgroundResource(R.drawable.etoile_1);
            etoile6.setBackgroundResource(R.drawable.etoile_1);
            etoile7.setBackgroundResource(R.drawable.etoile_1);
            etoile8.setBackgroundResource(R.drawable.etoile_1);
            etoile9.setBackgroundResource(R.drawable.etoile_1);
            etoile10.setBackgroundResource(R.drawable.etoile_1);
            Random rand = new Random();
            int i=0,a,b;
            list_question= null;
            list_question = new Question_jeu[10];
            while(i<10)
            {
                Question_jeu q = new Question_jeu();
                a=i+1;
                // a runs through 1 to 10 in order and b is random in 1 to 10, so each value of a
                // appears once. The correct answer is 1 when a<b, 2 when they are equal and 3 when
                // a>b: a=4, b=7 gives 1, and a=7, b=4 gives 3.
                b=rand.nextInt(10)+1;
                q.setResultat(1);
                if(a<b)q.setResultat(1);
                if(a==b)q.setResultat(2);
                if(a>b)q.setResultat(3);
                q.setA(a);
                q.setB(b);
                // The answer values are the same 1, 2 and 3 for every question; only the result
                // differs.
                q.setReponse1(1);
                q.setReponse2(2);
                q.setReponse3(3);
                list_question[i]=q;
                i++;
            }
            int l1,l2;
            // Ten random pair swaps mix the order without losing or duplicating a question. A swap
            // of an index with itself changes nothing, so some questions may stay in place.
            for(int j=0; j<10;j++){
                l1=rand.nextInt(10);
                l2=rand.nextInt(10);
                Question_jeu l = list_question[l1];
                list_question[l1]=list_question[l2];
                list_question[l2]=l;
            }
            // Resets progress, restores three lives and opens taps; all of these must be set
            // before the first question shows.
            quest=0;
            forsa=3;
            droit_jeu=0;
            fin_jeu=0;
            afficherQuestion(0);
        }catch (Exception e) {
        }
    }
    /**
     * Releases the banner, the five sound players and the database, and drops both full-screen ad
     * references.
     */
    @Override
    protected void onDestroy() {
        // Destroy the AdView.
        mAdView.destroy();
        mAdView=null;
        mInterstitialAd = null;
        mRewardedAd = null;
        ok_1.release();
        ok_2.release();
        ok_3.release();
        ko_1.release();
        ko_2.release();
        db.close();
        super.onDestroy();

    }

    /**
     * Plays one random clip for a result: an ok of 1 picks among the three correct clips, and any
     * other value among the two wrong ones. Nothing plays when sawt is 1.
     */
    public void lanceMp3(int ok) {
        try{
            // All players are released first, so a clip still playing from the previous tap stops
            // and only one new player is made.
            ok_1.release();
            ok_2.release();
            ok_3.release();
            ko_1.release();
            ko_2.release();
            if(sawt==0) {
                Random rand = new Random();
                if (ok == 1) {
                    // nextInt(3) gives 0, 1 or 2, so each correct clip has one chance in three.
                    int j = rand.nextInt(3);
                    if (j == 0) {
                        ok_1 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ok_1);
                        ok_1.start();
                    }
                    if (j == 1) {
                        ok_2 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ok_2);
                        ok_2.start();
                    }
                    if (j == 2) {
                        ok_3 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ok_3);
                        ok_3.start();
                    }
                } else {
                    int j = rand.nextInt(2);
                    if (j == 0) {
                        ko_1 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ko_1);
                        ko_1.start();
                    }
                    if (j == 1) {
                        ko_2 = MediaPlayer.create(ComparaisonActivity.this, R.raw.ko_2);
                        ko_2.start();
                    }
                }
            }
        }catch (Exception e) {
        }
    }

    /**
     * Checks answer i against the current question and returns 1 for right and -1 for wrong. A
     * right answer advances quest and the score text; a wrong one costs a life. With no lives left
     * nothing changes and 1 is returned.
     */
    public int testJeu(int i){
        int ok=1;
        try{
            if(forsa>0){
                // For example, question 4 ? 7 stores result 1, so only i equal to 1 counts. That
                // moves quest from, say, 3 to 4, and the text reads "Point : 4/10".
                if(i==list_question[quest].getResultat()){
                    quest++;
                    point.setText("Point : " + quest + "/10");
                }else{
                    // The life is taken before afficherCoeur runs, so it receives the count left:
                    // 2 after the first mistake and 0 after the third.
                    forsa--;
                    afficherCoeur(forsa);
                    ok=-1;
                }
            }
        } catch (Exception e) {
        }

        return ok;
    }

    /**
     * Hides one heart for the number of lives left, starting from the last: 2 hides coeur3, 1
     * hides coeur2 and 0 hides coeur1. Any other value changes nothing.
     */
    public void afficherCoeur(int coeur){
        try{
            if(coeur==2)coeur3.setVisibility(View.INVISIBLE);
            if(coeur==1)coeur2.setVisibility(View.INVISIBLE);
            if(coeur==0){
                coeur1.setVisibility(View.INVISIBLE);
                // Out of lives. With a rewarded ad loaded, the player is asked whether to watch it
                // for new lives; otherwise the round ends as lost.
                if(mRewardedAd!=null){
                    alertRecompense();
                }else{
                    fermerJeu();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ends the round as lost: shows "No", locks taps for good and moves on through the
     * interstitial with result -1.
     */
    public void fermerJeu(){
        try {
            question.setText("No");
            droit_jeu=1;
            fin_jeu=1;
            afficherInterstitialAd(-1);
        } catch (Exception e) {
        }
    }

    /**
     * Lights the star for the current score, read from quest rather than from i; at score 4 that
     * is etoile4. Values outside 1 to 10 light none.
     */
    public void afficherEtoile(int i){
        try{
            if(quest==1)etoile1.setBackgroundResource(R.drawable.etoile);
            if(quest==2)etoile2.setBackgroundResource(R.drawable.etoile);
            if(quest==3)etoile3.setBackgroundResource(R.drawable.etoile);
            if(quest==4)etoile4.setBackgroundResource(R.drawable.etoile);
            if(quest==5)etoile5.setBackgroundResource(R.drawable.etoile);
            if(quest==6)etoile6.setBackgroundResource(R.drawable.etoile);
            if(quest==7)etoile7.setBackgroundResource(R.drawable.etoile);
            if(quest==8)etoile8.setBackgroundResource(R.drawable.etoile);
            if(quest==9)etoile9.setBackgroundResource(R.drawable.etoile);
            if(quest==10)etoile10.setBackgroundResource(R.drawable.etoile);
        }catch (Exception e){
        }
    }

    /**
     * Shows question k, or the win screen once k reaches 10. Called with the advanced quest after
     * each correct answer.
     */
    public void afficherQuestion(int k){
        try{
            // Restores full opacity and white text on all three answers, undoing the dimming and
            // colours left by taps on the previous question.
            reponse1.setAlpha(1);
            reponse1.setTextColor(Color.WHITE);
            reponse2.setAlpha(1);
            reponse2.setTextColor(Color.WHITE);
            reponse3.setAlpha(1);
            reponse3.setTextColor(Color.WHITE);
            // Index 0 of chiffre is the reset background for both number views before the actual
            // values are set.
            img1.setBackgroundResource(chiffre[0]);
            img1.setText("");
            img2.setBackgroundResource(chiffre[0]);
            img2.setText("");
            if(k < 10){
                // For example, a=3 and b=8 shows "3   ?   8" with chiffre[3] and chiffre[8]. a and
                // b are 1 to 10, so both indexes stay inside the 11-entry array.
                question.setText(list_question[k].getA() + "   ?   " + list_question[k].getB());
                img1.setBackgroundResource(chiffre[list_question[k].getA()]);
                img2.setBackgroundResource(chiffre[list_question[k].getB()]);
            }else{
                question.setText("Bravo");
                // All ten questions are answered: fin_jeu keeps taps locked, and the result passed
                // on is 1.
                droit_jeu=1;
                fin_jeu=1;
                afficherInterstitialAd(1);
            }
        }catch (Exception e){
        }
    }


    /**
     * Looks up every view this activity uses and fills the value-to-drawable table. It must run
     * after setContentView and before any other method reads these fields.
     */
    public void calculePosition(){
        try {
            sound=findViewById(R.id.sound);
            coeur1=findViewById(R.id.coeur1);
            coeur2=findViewById(R.id.coeur2);
            coeur3=findViewById(R.id.coeur3);
            point=findViewById(R.id.point);
            question=findViewById(R.id.question);
            etoile1=findViewById(R.id.etoile1);
            etoile2=findViewById(R.id.etoile2);
            etoile3=findViewById(R.id.etoile3);
            etoile4=findViewById(R.id.etoile4);
            etoile5=findViewById(R.id.etoile5);
            etoile6=findViewById(R.id.etoile6);
            etoile7=findViewById(R.id.etoile7);
            etoile8=findViewById(R.id.etoile8);
            etoile9=findViewById(R.id.etoile9);
            etoile10=findViewById(R.id.etoile10);
            reponse1=findViewById(R.id.reponse1);
            reponse2=findViewById(R.id.reponse2);
            reponse3=findViewById(R.id.reponse3);
            b_menu=findViewById(R.id.b_menu);
            img1 = findViewById(R.id.img1);
            img2 = findViewById(R.id.img2);
            // Eleven entries, so the values 1 to 10 index the array directly and 0 is the blank
            // entry.
            chiffre= new int[11];
            chiffre[0]=R.drawable.trans;
            chiffre[1]=R.drawable.un;
            chiffre[2]=R.drawable.deux;
            chiffre[3]=R.drawable.trois;
            chiffre[4]=R.drawable.quatre;
            chiffre[5]=R.drawable.cinq;
            chiffre[6]=R.drawable.six;
            chiffre[7]=R.drawable.sept;
            chiffre[8]=R.drawable.huit;
            chiffre[9]=R.drawable.neuf;
            chiffre[10]=R.drawable.dix;
        } catch (Exception e) {
        }
    }


    /**
     * Reopens the database that onPause closed; on first start it runs after onCreate has already
     * opened it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        openDB();
    }
    public void closeDB() {
        db.close();
    }
    /**
     * Closes the database whenever the activity leaves the foreground, so db is open only while it
     * is visible, apart from the reads done in onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeDB();
    }
    /**
     * Open a Database
     * @throws SQLiteException
     */

    public void openDB() throws SQLiteException {
        // Falls back to read-only access when a writable database cannot be opened.
        try {
            db = dbOpenHelper.getWritableDatabase();
        } catch(SQLiteException ex) {
            db = dbOpenHelper.getReadableDatabase();
        }
    }
    /**
     * Get one record from the Database
     */
    private int getScoreDatabase() {
        // Returns SCORE_LOCAL of row _id 1, or 0 when no such row exists. The limit of "1" means
        // the loop reads at most one row.
        int score = 0;

        try {
            String[] result_columns = new String[] {
                    "_id",
                    "SCORE_LOCAL" };

            String where = "_id" + "=" +1;
            String groupBy = null;
            String having = null;
            String order = null;
            // Only IllegalStateException is caught, which a closed database raises, so that case
            // returns 0. Other SQLite errors reach the caller.
            Cursor cursor = db.query("Score", result_columns, where,
                    null, groupBy, having, order, "1");

            if (cursor.moveToFirst()) {
                int colIndex = cursor.getColumnIndex("SCORE_LOCAL");
                do {
                    score=cursor.getInt(colIndex);

                } while(cursor.moveToNext());
            }
            cursor.close();

        } catch (IllegalStateException e) {
        }
        return score;
    }

    private int getSawtDatabase() {
        // Same query as getScoreDatabase but for SAWT, so a missing row gives 0, which means
        // sounds on.
        int sawt2 = 0;

        try {
            String[] result_columns = new String[] {
                    "_id",
                    "SAWT" };

            String where = "_id" + "=" +1;
            String groupBy = null;
            String having = null;
            String order = null;
            Cursor cursor = db.query("Score", result_columns, where,
                    null, groupBy, having, order, "1");

            if (cursor.moveToFirst()) {
                int colIndex = cursor.getColumnIndex("SAWT");
                do {
                    sawt2=cursor.getInt(colIndex);

                } while(cursor.moveToNext());
            }
            cursor.close();

        } catch (IllegalStateException e) {
        }
        return sawt2;
    }

    /**
     * Add a new record
     * @param _values
     */
    private long insertRecordSawt(ContentValues _values) {
        // Inserts a Score row holding the current sawt and fixed starting values for the other
        // columns. Returns the new row id, or -1.
        long id = -1;

        try {
            // SCORE_LOCAL at 1 is nonzero, and a nonzero value is what firstscore treats as an
            // existing row.
            _values.put("SCORE_LOCAL",1);
            _values.put("SCORE_LOCAL_SOUSTRACTION", 1);
            _values.put("SAWT", sawt);
            _values.put("NOTER_APP", 0);
            id = db.insert("Score", null, _values);
        } catch (IllegalStateException e) {
        }
        return id;
    }

    /**
     * Update a record

     * @param _values
     * @param _id
     */
    private long updateRecordSawt(ContentValues _values, long _id){
        long result=-1;
        try{
            // Clearing drops anything the caller put in the values, so only SAWT is written.
            _values.clear();
            _values.put("SAWT", sawt);
            // The id is built into the where string, so whereArgs stays null. The call returns the
            // number of rows changed.
            String where = "_id" + "=" + _id;
            String whereArgs[] = null;

            result= db.update("Score", _values, where, whereArgs);
        } catch (IllegalStateException e) {
        }
        return result;
    }


    /**
     * Shows the loaded rewarded ad. Earning the reward refills the lives and loads another ad,
     * while a failure to show, or closing the ad with no reward, ends the round as lost.
     */
    private void  afficherRewardedAd() {
        try{
            if (mRewardedAd != null) {
                Activity activityContext = ComparaisonActivity.this;
                // The callback is set before show, so the dismiss and failure cases reach this
                // code.
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        mRewardedAd = null;
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        fermerJeu();
                    }
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The shown ad was dropped when it showed; mRewardedAd may already hold
                        // the one that the reward reloaded.
                        // forsa still at 0 means no reward restored the lives, so the game ends.
                        // After setRecompense it is 3 and play continues.
                        if(forsa==0) {
                            fermerJeu();
                        }
                    }
                });
                mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Handle the reward.
                        setRecompense();
                        // Loads the next rewarded ad at once, so a later loss of all lives can
                        // offer it again.
                        chargerRewardedAd();
                    }
                });
            } else {
                // No ad is there to show, so the round ends instead.
                fermerJeu();
            }
        }catch (Exception e) {
        }
    }



    /**
     * Asks whether to watch a rewarded ad after the last life is lost: yes shows the ad, no ends
     * the round.
     */
    private void alertRecompense(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.recompense_titre);
        alert.setMessage(R.string.recompense_message);
        // Not cancelable, so back or a tap outside cannot close it; one of the two buttons must
        // settle the round.
        alert.setCancelable(false);
        //Positive Button
        alert.setPositiveButton(R.string.recompense_oui,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        afficherRewardedAd();
                    }
                });
        //Negative Button
        alert.setNegativeButton(R.string.recompense_non,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        fermerJeu();
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

    }

    /**
     * Restores all three lives and hearts. quest is left alone, so play resumes on the question
     * that was missed.
     */
    public void setRecompense(){
        try{
            forsa = 3;
            coeur1.setVisibility(View.VISIBLE);
            coeur2.setVisibility(View.VISIBLE);
            coeur3.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the interstitial, if one is loaded, before the result screen. k is 1 for a win and -1
     * for a loss, and it reaches goToResult on every path: after dismissal, on a failure to show,
     * with no ad, or on an exception.
     */
    private void afficherInterstitialAd(int k) {
        try{
            if(mInterstitialAd != null) {
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        goToResult(k);
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        goToResult(k);
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Dropping the shown ad lets nouveauJeu see the null and load another.
                        mInterstitialAd = null;
                    }
                });
                mInterstitialAd.show(this);
            } else{
                goToResult(k);
            }
        }catch (Exception e) {
            goToResult(k);
        }
    }
    /**
     * Opens ResultActivity with result k and three fixed extras, then finishes this activity so
     * back does not return to the ended round.
     */
    private void goToResult(int k){
        try{
            Intent i = new Intent(ComparaisonActivity.this, ResultActivity.class);
            // Only k varies; nivo, op and ty are the same for every round played here.
            i.putExtra("k", k);
            i.putExtra("nivo", 1);
            i.putExtra("op", 3);
            i.putExtra("ty", 3);
            ComparaisonActivity.this.startActivity(i);
            ComparaisonActivity.this.finish();
        } catch (Exception e) {
        }
    }
}
