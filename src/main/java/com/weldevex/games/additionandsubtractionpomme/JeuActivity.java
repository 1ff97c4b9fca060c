/*
 * Runs one ten-question addition or subtraction round, with the level, operation and question type
 * taken from the launching intent. nouveauJeu builds and shuffles the questions, and
 * afficherQuestion draws the current one as digit images and text. Each answer button sends its
 * value to testJeu, whose result picks a sound and a success or failure animation; the animation's
 * end callback then moves on or reopens input. Wrong answers spend three lives, and losing the
 * last one offers a rewarded ad that refills them; otherwise the round ends. A won round saves the
 * reached level to a local SQLite row with _id 1, and every ended round passes through an optional
 * interstitial before ResultActivity opens, with the database handle opened in onCreate and
 * onResume and closed in onPause.
 */
package com.weldevex.games.additionandsubtractionpomme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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

public class JeuActivity extends Activity{
	
	Button sound;
	ImageView coeur1;
	ImageView coeur2;
	ImageView coeur3;
	Button point;
	Button question;
	ImageView etoile1;
	ImageView etoile2;
	ImageView etoile3;
	ImageView etoile4;
	ImageView etoile5;
	ImageView etoile6;
	ImageView etoile7;
	ImageView etoile8;
	ImageView etoile9;
	ImageView etoile10;
	Button reponse1;
	Button reponse2;
	Button reponse3;
	Button reponse4;
	Button b_menu;
	
	TextView img1;
	TextView img2;
	TextView img3;
	TextView signe;
	
	/**
	 * Drawable ids indexed by number value 0 to 10, filled in calculePosition; index 0 is a
	 * transparent image used behind text such as "?", and chiffre_moins holds the variants drawn
	 * for the subtracted number.
	 */
	int[] chiffre;
	int[] chiffre_moins;
	
	/**
	 * The ten questions of the current round, rebuilt and reshuffled by each nouveauJeu call;
	 * quest indexes into it.
	 */
	Question_jeu[] list_question;
	
	/**
	 * Level from the intent extras. Values 1 to 9 and 102 to 110 select distinct first-operand
	 * ranges in nouveauJeu, and only levels under 100 are saved as progress.
	 */
	int nivo;
	
	/**
	 * Number of questions answered correctly so far, which doubles as the index of the question on
	 * screen; it reaches 10 when the round is won.
	 */
	int quest;
	/**
	 * Remaining lives, reset to 3 by nouveauJeu and setRecompense and lowered by one per wrong
	 * answer in testJeu.
	 */
	int forsa;
	/**
	 * Input lock: a click sets it to 1 and the end of the resulting animation sets it back to 0,
	 * so a second tap during an animation is ignored.
	 */
	int droit_jeu;
	/**
	 * Set to 1 once the round is won or lost and reset only by nouveauJeu; it is what keeps the
	 * buttons inert after the last success animation clears droit_jeu.
	 */
	int fin_jeu;
	
	//1=addition, 2=soustraction
	int op;
	
	/**
	 * Question type: with 1 the player picks the result, with 2 the player picks the second
	 * operand B, which is what testJeu compares against.
	 */
	int ty;
	
	//from data
	DBOpenHelper dbOpenHelper;
	private SQLiteDatabase db;
	/**
	 * Stored level for the current operation, 0 when the row with _id 1 is missing; the sound
	 * toggle also treats 0 as the sign that no row exists yet and must be inserted.
	 */
	int firstscore;
	int sawt; //0=jouer, 1=mute
	/**
	 * 1 once the player accepted the rating prompt; while 0 the prompt appears at the start of
	 * levels 3, 6, 9, 104, 107 and 110.
	 */
	int NOTER_APP;
	
	/**
	 * Feedback sounds; lanceMp3 releases all five on every call and recreates only the one it
	 * plays.
	 */
	MediaPlayer ok_1;
	MediaPlayer ok_2;
	MediaPlayer ok_3;
	MediaPlayer ko_1;
	MediaPlayer ko_2;
	
	private AdView mAdView;
	/**
	 * Each ad field is null when nothing is loaded or once the ad has been shown, and nouveauJeu
	 * requests a new one whenever it finds the field null.
	 */
	private InterstitialAd mInterstitialAd;
	private RewardedAd mRewardedAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jeu);
		
		// nivo, op and ty fall back to 1 when absent; op must be read before getScoreDatabase,
		// which picks its column from it.
		Bundle extras=getIntent().getExtras();
		nivo=extras.getInt("nivo",1);
		op=extras.getInt("op",1);
		ty=extras.getInt("ty",1);
		
		//Banner Advertizing
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		//Interstitial Advertizing
		chargerInterstitialAd();
		//Recompense Advertizing
		chargerRewardedAd();
		
		//data
		dbOpenHelper = new DBOpenHelper(this,"myData.db",null,1);
		// The database has to be open before the three reads below; onResume reopens it after each
		// onPause closes it.
		openDB();
		firstscore=getScoreDatabase();
		sawt=getSawtDatabase();
		NOTER_APP=getNoterappDatabase();
		
		//MP3
		ok_1=MediaPlayer.create(this, R.raw.ok_1);
		ok_2=MediaPlayer.create(this, R.raw.ok_2);
		ok_3=MediaPlayer.create(this, R.raw.ok_3);
		ko_1=MediaPlayer.create(this, R.raw.ko_1);
		ko_2=MediaPlayer.create(this, R.raw.ko_2);
		
		// Binds every view field and the digit image tables; it must run before the sound icon and
		// nouveauJeu touch those views.
		calculePosition();
		
		if (sawt==0) {
			sound.setBackgroundResource(R.drawable.sound1);
		} else {
			sound.setBackgroundResource(R.drawable.sound2);
		}
		
		// The round is built before the animations below exist, which works because nothing starts
		// an animation until a button is tapped.
		nouveauJeu();
		
		//Animation
		EchecAnim1 = AnimationUtils.loadAnimation(this, R.anim.echec);
		EchecAnim1.setAnimationListener(new AnimationListener() {
         public void onAnimationEnd(Animation EchecAnim1) {
             reponse1.setAlpha(0.5f);
             droit_jeu=0;
         }
         public void onAnimationRepeat(Animation EchecAnim1) {
         }
         public void onAnimationStart(Animation EchecAnim1) {
        	 reponse1.setTextColor(Color.RED);
         }
      });
		EchecAnim2 = AnimationUtils.loadAnimation(this, R.anim.echec);
		EchecAnim2.setAnimationListener(new AnimationListener() {
         public void onAnimationEnd(Animation EchecAnim2) {
             reponse2.setAlpha(0.5f);
             droit_jeu=0;
         }
         public void onAnimationRepeat(Animation EchecAnim2) {
         }
         public void onAnimationStart(Animation EchecAnim2) {
        	 reponse2.setTextColor(Color.RED);
         }
      });
		EchecAnim3 = AnimationUtils.loadAnimation(this, R.anim.echec);
		EchecAnim3.setAnimationListener(new AnimationListener() {
         public void onAnimationEnd(Animation EchecAnim3) {
             reponse3.setAlpha(0.5f);
             droit_jeu=0;
         }
         public void onAnimationRepeat(Animation EchecAnim3) {
         }
         public void onAnimationStart(Animation EchecAnim3) {
        	 reponse3.setTextColor(Color.RED);
         }
      });
		EchecAnim4 = AnimationUtils.loadAnimation(this, R.anim.echec);
		EchecAnim4.setAnimationListener(new AnimationListener() {
         public void onAnimationEnd(Animation EchecAnim4) {
             reponse4.setAlpha(0.5f);
             droit_jeu=0;
         }
         public void onAnimationRepeat(Animation EchecAnim4) {
         }
         public void onAnimationStart(Animation EchecAnim4) {
        	 reponse4.setTextColor(Color.RED);
         }
      });
		
		// Success animation for each button: at the end it lights the star for the new quest
		// count, shows the next question (or the win screen once quest is 10) and reopens input.
		CorrectAnim1 = AnimationUtils.loadAnimation(this, R.anim.correct);
		CorrectAnim1.setAnimationListener(new AnimationListener() {
         public void onAnimationEnd(Animation CorrectAnim1) {
        	 afficherEtoile(quest);
		 	 afficherQuestion(quest);
             droit_jeu=0;
         }
         public void onAnimationRepeat(Animation CorrectAnim1) {
         }
         public void onAnimationStart(Animation CorrectAnim1) {
        	 reponse1.setTextColor(Color.GREEN);
         }
      });
		CorrectAnim2 = AnimationUtils.loadAnimation(this, R.anim.correct);
		CorrectAnim2.setAnimationListener(new AnimationListener() {
         public void onAnimationEnd(Animation CorrectAnim2) {
        	 afficherEtoile(quest);
		 	 afficherQuestion(quest);
             droit_jeu=0;
         }
         public void onAnimationRepeat(Animation CorrectAnim2) {
         }
         public void onAnimationStart(Animation CorrectAnim2) {
        	 reponse2.setTextColor(Color.GREEN);
         }
      });
		CorrectAnim3 = AnimationUtils.loadAnimation(this, R.anim.correct);
		CorrectAnim3.setAnimationListener(new AnimationListener() {
         public void onAnimationEnd(Animation CorrectAnim3) {
        	 afficherEtoile(quest);
		 	 afficherQuestion(quest);
             droit_jeu=0;
         }
         public void onAnimationRepeat(Animation CorrectAnim3) {
         }
         public void onAnimationStart(Animation CorrectAnim3) {
        	 reponse3.setTextColor(Color.GREEN);
         }
      });
		CorrectAnim4 = AnimationUtils.loadAnimation(this, R.anim.correct);
		CorrectAnim4.setAnimationListener(new AnimationListener() {
         public void onAnimationEnd(Animation CorrectAnim4) {
        	 afficherEtoile(quest);
		 	 afficherQuestion(quest);
             droit_jeu=0;
         }
         public void onAnimationRepeat(Animation CorrectAnim4) {
         }
         public void onAnimationStart(Animation CorrectAnim4) {
        	 reponse4.setTextColor(Color.GREEN);
         }
      });
		
		// The four click handlers differ only in button, answer getter and animation pair.
		// Example: on 3 + 2 with ty 1, tapping a button showing 5 makes testJeu return 1, plays a
		// success sound and runs the success animation; tapping 4 costs a life and runs the
		// failure one.
		reponse1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			// Both flags must be 0: no animation in progress and the round not over.
			if (droit_jeu==0 && fin_jeu==0) {
				 droit_jeu=1;
				 int ok=1;
				 
				 reponse1.clearAnimation();
				 // Only a fully opaque button is tested; afficherQuestion restores alpha 1 on
				 // every button for each new question.
				 if(reponse1.getAlpha() == 1) {		  
					// With quest already at 10 there is no question left to test, so ok stays 1.
					if (quest < 10) {
						ok=testJeu(list_question[quest].getReponse1());
					}
					// The sound is chosen from the same ok value and starts before the animation.
					lanceMp3(ok);
					if (ok==-1) {
						reponse1.setAnimation(EchecAnim1);
						reponse1.startAnimation(EchecAnim1);
					} else {
				   		reponse1.setAnimation(CorrectAnim1);
				   		reponse1.startAnimation(CorrectAnim1);
					}
				} else {
					// reponse deja eliminee : aucune animation ne rendra la main
					droit_jeu=0;
				}
			}}
		});
		
		reponse2.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			if (droit_jeu==0 && fin_jeu==0) {
				 droit_jeu=1;
				 int ok=1;
				 
				 reponse2.clearAnimation();
				 if(reponse2.getAlpha() == 1) {		  
					if (quest < 10) {
						ok=testJeu(list_question[quest].getReponse2());
					}
					lanceMp3(ok);
					if (ok==-1) {
						reponse2.setAnimation(EchecAnim2);
						reponse2.startAnimation(EchecAnim2);
					} else {
				   		reponse2.setAnimation(CorrectAnim2);
				   		reponse2.startAnimation(CorrectAnim2);
					}
				} else {
					droit_jeu=0;
				}
			}}
		});
		
		reponse3.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			if (droit_jeu==0 && fin_jeu==0) {
				 droit_jeu=1;
				 int ok=1;
				 
				 reponse3.clearAnimation();
				 if(reponse3.getAlpha() == 1) {		  
					if (quest < 10) {
						ok=testJeu(list_question[quest].getReponse3());
					}
					lanceMp3(ok);
					if (ok==-1) {
						reponse3.setAnimation(EchecAnim3);
						reponse3.startAnimation(EchecAnim3);
					} else {
				   		reponse3.setAnimation(CorrectAnim3);
				   		reponse3.startAnimation(CorrectAnim3);
					}
				} else {
					droit_jeu=0;
				}
			}}
		});
		
		reponse4.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			if (droit_jeu==0 && fin_jeu==0) {
				 droit_jeu=1;
				 int ok=1;
				 
				 reponse4.clearAnimation();
				 if(reponse4.getAlpha() == 1) {		  
					if (quest < 10) {
						ok=testJeu(list_question[quest].getReponse4());
					}
					lanceMp3(ok);
					if (ok==-1) {
						reponse4.setAnimation(EchecAnim4);
						reponse4.startAnimation(EchecAnim4);
					} else {
				   		reponse4.setAnimation(CorrectAnim4);
				   		reponse4.startAnimation(CorrectAnim4);
					}
				} else {
					droit_jeu=0;
				}
			}}
		});
		
		// Returns to MainActivity and finishes this activity, so the round is dropped without
		// saving.
		b_menu.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v)
		{	
			Intent next_activity=new Intent(JeuActivity.this,MainActivity.class);
			startActivity(next_activity);
			finish();
		}});
		
		// Flips sawt and persists it: when firstscore is 0 a new row is inserted with both scores
		// at 1, and firstscore becomes 1 so later toggles update row 1 instead.
		sound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sawt==0) {
					sawt=1;
					sound.setBackgroundResource(R.drawable.sound2);
				} else {
					sawt=0;
					sound.setBackgroundResource(R.drawable.sound1);
				}
				if (firstscore==0) {
					ContentValues values = new ContentValues();
					insertRecordSawt(values);
					firstscore=1;
				} else {
					ContentValues values = new ContentValues();
					updateRecordSawt(values,1);
				}
			}
		});
	}
	
	/**
	 * Requests an interstitial asynchronously; the field is set only in the callback, so a show
	 * attempted before loading completes finds null and goes straight to the result. Exceptions
	 * from the request are swallowed.
	 */
	private void chargerInterstitialAd() {
		try {
			AdRequest adInter = new AdRequest.Builder().build();
			InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adInter,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd interstitialAd) {
							//Success
							mInterstitialAd = interstitialAd;
						}

						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							//Fail
							mInterstitialAd = null;
						}
					});
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same pattern for the rewarded ad that afficherCoeur offers when the last life is lost.
	 */
	private void chargerRewardedAd() {
		try {
			AdRequest adRecomp = new AdRequest.Builder().build();
			RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", adRecomp,
					new RewardedAdLoadCallback() {
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							//Fail
							mRewardedAd = null;
						}

						@Override
						public void onAdLoaded(RewardedAd rewardedAd) {
							//Success
							mRewardedAd = rewardedAd;
						}
					});
		} catch (Exception e) {
		}
	}
	
/**
 * Resets the whole round and needs the views bound by calculePosition; any exception inside is
 * swallowed, leaving the screen as it was.
 */
public void nouveauJeu() {
	try {
		if (mInterstitialAd == null) { // si pub interstitielle non chargée
			chargerInterstitialAd();
		}
		if (mRewardedAd == null) {// si pub recompense non charge
			chargerRewardedAd();
		}
		
		//data
		firstscore=getScoreDatabase();
		sawt=getSawtDatabase();
		NOTER_APP=getNoterappDatabase();
		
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
		
		// Declining the prompt leaves NOTER_APP at 0, so it comes back on the next game at one of
		// these levels.
		if ((nivo==3 || nivo==6 || nivo==9 || nivo==104 || nivo==107 || nivo==110) && NOTER_APP ==0) {
			alertNoterApp();
		} 
		
		Random rand = new Random();
		
		int i;
		int j;
		int max =0;
		list_question=null;
		list_question = new Question_jeu[10];
		//dix questions a,b
		for (i=0;i<10;i++) {
			Question_jeu q = new Question_jeu();
			
			if (nivo < 4) {
				//choisi le plus petit nombre
				max = nivo*2 + rand.nextInt(2);
			} else {
				// Level 5 gives 9 or 10; levels 6 to 9 give 2 up to 5, 6, 8 and 10 respectively;
				// levels 102 to 110 fix A at nivo - 100; every other level, including 4, falls
				// through to 2.
				if (nivo == 5) {
					max = 9 + rand.nextInt(2);
				} else {
					if (nivo == 6) {
						max = 2 + rand.nextInt(4);
					} else {
						if (nivo == 7) {
							max = 2 + rand.nextInt(5);
						} else {
							if (nivo == 8) {
								max = 2 + rand.nextInt(7);
							} else {
								if (nivo == 9) {
									max = 2 + rand.nextInt(9);
								} else {
									if (nivo == 102) {
										 max=2;
									} else {
										if (nivo == 103) {
											max=3;
										} else {
											if (nivo == 104) {
												max=4;
											} else {
												if (nivo == 105) {
													max=5;
												} else {
													if (nivo == 106) {
														max=6;
													} else {
														if (nivo == 107) {
															max=7;
														} else {
															if (nivo == 108) {
																max=8;
															} else {
																if (nivo == 109) {
																	max=9;
																} else {
																	if (nivo == 110) {
																		max=10;
																	} else {
																		max=2;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			j=i+1;
			// Subtraction stores the absolute difference, so the result is never negative: A = 3,
			// B = 7 gives 4, and afficherQuestion swaps the operands on screen to match.
			if (op == 1) {
				q.setResultat(max+j);
			} else {
				q.setResultat(max-j);
				if (max < j) {
					q.setResultat(j-max);
				}
			}
			q.setA(max);
			q.setB(j);
			
			int v1;
			int v2;
			int v3;
			int v4;
			
			int[] v_tab = new int[4];
			
			// For ty 1 the choices are the result R, R + 1, R - 1 and R + 2; e.g. 4 + 3 gives 7,
			// 8, 6, 9. For subtraction with R = 0 the R - 1 slot becomes R + 3, giving 0, 1, 3, 2,
			// so no negative choice appears.
			if (ty == 1) {
				if (op == 1) {
					v1=max+j;
					v2=1+v1;
					v3=v1-1;
					v4=max+1+j+1;
					v_tab[0]=v1;
					v_tab[1]=v2;
					v_tab[2]=v3;
					v_tab[3]=v4;
				} else {
					v1=max-j;
					if (max < j) {
						v1=j-max;
					}
					v2=v1+1;
					v3=v1-1;
					if (v1==0) {
						v3=v2+2;
					}
					v4=v1+2;
					v_tab[0]=v1;
					v_tab[1]=v2;
					v_tab[2]=v3;
					v_tab[3]=v4;
				}
				
			} else {
				// For ty 2 the correct choice is B in both operations, offered with B + 1, B - 1
				// and B + 2; B = 1 gives 1, 2, 0, 3.
				if (op == 1) {
					v1=j;
					v2=1+v1;
					v3=v1-1;
					v4=v1+2;
					v_tab[0]=v1;
					v_tab[1]=v2;
					v_tab[2]=v3;
					v_tab[3]=v4;
				} else {
					v1=j;
					v2=1+v1;
					v3=v1-1;
					v4=v1+2;
					v_tab[0]=v1;
					v_tab[1]=v2;
					v_tab[2]=v3;
					v_tab[3]=v4;
				}
			}
			
			int f;
			int index1;
			int index2;
			int memo;
			// Fifteen swaps of two random slots mix the choices; a slot may be swapped with
			// itself, so the correct answer can stay in its first position.
			for (f=0;f<15;f++) {
				index1 = rand.nextInt(4);
				index2 = rand.nextInt(4);
				
				memo = v_tab[index1];
				v_tab[index1]=v_tab[index2];
				v_tab[index2]=memo;
			}
			
			q.setReponse1(v_tab[0]);
			q.setReponse2(v_tab[1]);
			q.setReponse3(v_tab[2]);
			q.setReponse4(v_tab[3]);
			
			list_question[i]=q;
		}
		
		int g1;
		int g2;
		Question_jeu memo_temp;
		//10 mix
		for (i=0;i<10;i++) {
			g1=rand.nextInt(10);
			g2=rand.nextInt(10);
			
			memo_temp=list_question[g1];
			list_question[g1]=list_question[g2];
			list_question[g2]=memo_temp;
		}
		
		// Fresh round state: input open, three lives, nothing answered, first question shown.
		droit_jeu=0;
		forsa=3;
		fin_jeu=0;
		quest=0;
		afficherQuestion(0);
	} catch (Exception e) {
	
	}
}

@Override 
protected void onDestroy() {
	// Tears down the banner, drops the ad references and releases the five sound players before
	// closing the database.
	mAdView.destroy();
	mAdView= null;
	mInterstitialAd=null;
	mRewardedAd=null;
	
	ok_1.release();
	ok_2.release();
	ok_3.release();
	ko_1.release();
	ko_2.release();
	
	db.close();
	
	super.onDestroy();
}

/**
 * Releases all five players, then only when sawt is 0 creates and starts one new player: one of
 * three success sounds when ok is 1, otherwise one of two failure sounds. Errors are swallowed.
 */
public void lanceMp3(int ok) {
	try {
		ok_1.release();
		ok_2.release();
		ok_3.release();
		ko_1.release();
		ko_2.release();
		
		if (sawt==0) {
			Random rand = new Random();
			if (ok==1) {
				ok=rand.nextInt(3);
				if (ok==0) {
					ok_1=MediaPlayer.create(this, R.raw.ok_1);
					ok_1.start();
				}
				if (ok==1) {
					ok_2=MediaPlayer.create(this, R.raw.ok_2);
					ok_2.start();
				}
				if (ok==2) {
					ok_3=MediaPlayer.create(this, R.raw.ok_3);
					ok_3.start();
				}
			} else {
				ok=rand.nextInt(2);
				if (ok==0) {
					ko_1=MediaPlayer.create(this, R.raw.ko_1);
					ko_1.start();
				}
				if (ok==1) {
					ko_2=MediaPlayer.create(this, R.raw.ko_2);
					ko_2.start();
				}
			}
		}
	} catch (Exception e) {
	
	}
}

/**
 * Checks an answer value against the current question: ty 1 compares with the result, ty 2 with B.
 * A match advances quest and updates the point label, returning 1; a miss costs a life, updates
 * the hearts and returns -1. With no lives left, or on an exception, it returns 1.
 */
public int testJeu(int res) {
	try {
		if (forsa > 0) {
		  if (ty==1 && res == list_question[quest].getResultat()) {						
			quest++;
			point.setText("Point : " + quest + "/10");
			return 1;
		  } else {
			if (ty==2 && op==1 && res == list_question[quest].getB()) {
				quest++;
				point.setText("Point : " + quest + "/10");
				return 1;
			} else {
				if (ty==2 && op==2 && res == list_question[quest].getB()) {
					quest++;
					point.setText("Point : " + quest + "/10");
					return 1;
				} else {
					try {
						forsa=forsa-1;
						afficherCoeur(forsa);
					} catch (Exception e) {
						
					}
					return -1;
				}
			}
		  }
		}
	} catch (Exception e) {
		return 1;
	}
	return 1;
}

/**
 * Hides one heart per life lost, right to left: 2 hides the third, 1 the second, 0 the first. At 0
 * it offers the rewarded ad if one is loaded, otherwise ends the round.
 */
public void afficherCoeur(int force) {
	try {
		if (force == 2) {
			coeur3.setVisibility(View.INVISIBLE);
		}
		if (force == 1) {
			coeur2.setVisibility(View.INVISIBLE);
		}
		if (force == 0) {
			coeur1.setVisibility(View.INVISIBLE);
			if (mRewardedAd != null) { // si pub recompense
				alertRecompense();
			} else {
				fermerJeu();
			}
		}
	} catch (Exception e) {
	
	}
}

/**
 * Ends a lost round: both flags lock input and the interstitial path leads to ResultActivity with
 * issue -1.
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
 * The star lit is chosen by the quest field, so calling it after testJeu has advanced quest lights
 * star 1 after the first correct answer, and so on up to star 10.
 */
public void afficherEtoile(int qui) { 
	try {
		if (quest==1) {
			etoile1.setBackgroundResource(R.drawable.etoile);
		}
		if (quest==2) {
			etoile2.setBackgroundResource(R.drawable.etoile);
		}
		if (quest==3) {
			etoile3.setBackgroundResource(R.drawable.etoile);
		}
		if (quest==4) {
			etoile4.setBackgroundResource(R.drawable.etoile);
		}
		if (quest==5) {
			etoile5.setBackgroundResource(R.drawable.etoile);
		}
		if (quest==6) {
			etoile6.setBackgroundResource(R.drawable.etoile);
		}
		if (quest==7) {
			etoile7.setBackgroundResource(R.drawable.etoile);
		}
		if (quest==8) {
			etoile8.setBackgroundResource(R.drawable.etoile);
		}
		if (quest==9) {
			etoile9.setBackgroundResource(R.drawable.etoile);
		}
		if (quest==10) {
			etoile10.setBackgroundResource(R.drawable.etoile);
		}
	} catch (Exception e) {
	
	}
}

/**
 * Resets the four buttons to full opacity and white text, which also brings back eliminated
 * choices, then draws question z; at z = 10 it shows the win text instead.
 */
public void afficherQuestion(int z) {
	try {
	reponse1.setAlpha(1);
	reponse1.setTextColor(Color.WHITE);
	reponse2.setAlpha(1);
	reponse2.setTextColor(Color.WHITE);
	reponse3.setAlpha(1);
	reponse3.setTextColor(Color.WHITE);
	reponse4.setAlpha(1);
	reponse4.setTextColor(Color.WHITE);
	
	// Index 0 is the transparent image, so a cleared slot shows only its text.
	img1.setBackgroundResource(chiffre[0]);
		img1.setText("");
	img2.setBackgroundResource(chiffre[0]);
		img2.setText("");
	img3.setBackgroundResource(chiffre[0]);
		img3.setText("");
	signe.setText("+");
	if (op==2) {
		signe.setText("-");
	}
	
	// Only values 0 to 10 fit the 11-entry image tables; larger results go through the text
	// branches below.
	if (z < 10) {
		if (ty==1) {
			if (op==1) {
			question.setText(list_question[z].getA()+" + "+list_question[z].getB()+" = ?");
			img1.setBackgroundResource(chiffre[list_question[z].getA()]);
			img2.setBackgroundResource(chiffre[list_question[z].getB()]);
			img3.setBackgroundResource(chiffre[0]);
				img3.setText("?");
			} else {
				question.setText(list_question[z].getA()+" - "+list_question[z].getB()+" = ?");
				img1.setBackgroundResource(chiffre[list_question[z].getA()]);
				img2.setBackgroundResource(chiffre_moins[list_question[z].getB()]);
				img3.setBackgroundResource(chiffre[0]);
					img3.setText("?");
				// When A < B the stored result is B - A, so the operands are shown in that order,
				// e.g. A = 2, B = 6 shows 6 - 2 = ? with result 4.
				if (list_question[z].getA() < list_question[z].getB()) {
					question.setText(list_question[z].getB()+" - "+list_question[z].getA()+" = ?");
					img1.setBackgroundResource(chiffre[list_question[z].getB()]);
					img2.setBackgroundResource(chiffre_moins[list_question[z].getA()]);
				}
			}
		} else {
			if (op==1) {
				question.setText(list_question[z].getA()+" + ? = "+list_question[z].getResultat());
				img1.setBackgroundResource(chiffre[list_question[z].getA()]);
				img2.setBackgroundResource(chiffre[0]);
					img2.setText("?");
				// A + B can exceed 10 (e.g. 9 + 8), so larger results are written as text over the
				// transparent image.
				if (list_question[z].getResultat() <= 10) {
					img3.setBackgroundResource(chiffre[list_question[z].getResultat()]);
				} else {
					img3.setBackgroundResource(chiffre[0]);
					img3.setText(""+list_question[z].getResultat());
				}
			} else {
				question.setText(list_question[z].getA()+" - ? = "+list_question[z].getResultat());
				img1.setBackgroundResource(chiffre[list_question[z].getA()]);
				img2.setBackgroundResource(chiffre[0]);
					img2.setText("?");
				if (list_question[z].getResultat() <= 10) {
					img3.setBackgroundResource(chiffre[list_question[z].getResultat()]);
					// chiffre[0] is transparent, so a zero result needs explicit text.
					if (list_question[z].getResultat() == 0) {
						img3.setText("0");
					}					
				} else {
					img3.setBackgroundResource(chiffre[0]);
					img3.setText(""+list_question[z].getResultat());
				}
				// With A < B the hidden number is B, so the equation is shown as ? - A = R, e.g. A
				// = 2, B = 6 gives ? - 2 = 4, which still has B as its answer.
				if (list_question[z].getA() < list_question[z].getB()) {
					question.setText(" ? - "+list_question[z].getA()+" = "+list_question[z].getResultat());
					img1.setBackgroundResource(chiffre[0]);
						img1.setText("?");
					img2.setBackgroundResource(chiffre[list_question[z].getA()]);
						img2.setText("");
				}
			}
		}
			
		reponse1.setText(""+list_question[z].getReponse1());
		reponse2.setText(""+list_question[z].getReponse2());
		reponse3.setText(""+list_question[z].getReponse3());
		reponse4.setText(""+list_question[z].getReponse4());
	} else {
		question.setText("Bravo");
		droit_jeu=1;
		fin_jeu=1;
		
		// Progress is saved as nivo + 1 and only for levels under 100: with no row it is inserted,
		// otherwise row 1 is updated when the new value is higher, e.g. stored 3 and winning level
		// 3 stores 4, while winning level 2 leaves it at 3.
		if (firstscore==0) {
			if (nivo < 100) {
			ContentValues values = new ContentValues();
			insertRecord(values);
			}
		} else {
			if ((nivo+1) > firstscore) {
				if (nivo < 100) {
				ContentValues values = new ContentValues();
				updateRecord(values,1);
				}
			} 
		}

		// The win path leads to ResultActivity with issue 1.
		afficherInterstitialAd(1);
	}
	} catch (Exception e) {
	
	}
}

/**
 * Binds all view fields and fills the two 11-entry image tables indexed by number value 0 to 10,
 * with the transparent image at index 0 in both.
 */
public void calculePosition() {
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
		reponse4=findViewById(R.id.reponse4);
		b_menu=findViewById(R.id.b_menu);
		img1=findViewById(R.id.img1);
		img2=findViewById(R.id.img2);
		img3=findViewById(R.id.img3);
		signe=findViewById(R.id.signe);	
		
		chiffre = new int[11];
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
		
		chiffre_moins = new int[11];
		chiffre_moins[0]=R.drawable.trans;
		chiffre_moins[1]=R.drawable.un_moins;
		chiffre_moins[2]=R.drawable.deux_moins;
		chiffre_moins[3]=R.drawable.trois_moins;
		chiffre_moins[4]=R.drawable.quatre_moins;
		chiffre_moins[5]=R.drawable.cinq_moins;
		chiffre_moins[6]=R.drawable.six_moins;
		chiffre_moins[7]=R.drawable.sept_moins;
		chiffre_moins[8]=R.drawable.huit_moins;
		chiffre_moins[9]=R.drawable.neuf_moins;
		chiffre_moins[10]=R.drawable.dix_moins;
	} catch (Exception e) {
	
	}
}

/**
 * Reopens the database closed in onPause; on first start openDB runs both in onCreate and here.
 */
@Override
protected void onResume() { 
	super.onResume();
	openDB(); 
}

public void closeDB(){
	db.close();
} 

@Override 
protected void onPause() {
 super.onPause();
closeDB(); }

/**
 * Falls back to a read-only handle when a writable one cannot be opened.
 */
public void openDB() throws SQLiteException {
	try {
	db = dbOpenHelper.getWritableDatabase();
	} catch (SQLiteException ex){
	db = dbOpenHelper.getReadableDatabase();
	}
}

/**
 * Reads the stored level for the current operation from the single row with _id 1, using
 * SCORE_LOCAL for addition and SCORE_LOCAL_SOUSTRACTION otherwise. It returns 0 when there is no
 * such row or when the query throws IllegalStateException.
 */
private int getScoreDatabase() {
	int nivo2=0;
	String SCORE="";
	if (op == 1) {
		SCORE="SCORE_LOCAL";
	} else {
		SCORE="SCORE_LOCAL_SOUSTRACTION";
	}

	try {
		String[] result_columns  = new String[]{"_id",SCORE};
		Cursor cursor = db.query("Score",  result_columns,
		"_id=1", null, null, null, null,"1");
		if (cursor.moveToFirst()){
		int colIndex = cursor.getColumnIndex(SCORE);
		do {
			nivo2=cursor.getInt(colIndex);
		}

		while(cursor.moveToNext());
		}
		cursor.close();
	} catch (IllegalStateException e){
	}

	return nivo2;
}

/**
 * Same single-row read for the sound setting, 0 (sound on) when absent.
 */
private int getSawtDatabase() {
	int sawt2=0;

	try {
		String[] result_columns  = new String[]{"_id","SAWT"};
		Cursor cursor = db.query("Score",  result_columns,
		"_id=1", null, null, null, null,"1");
		if (cursor.moveToFirst()){
		int colIndex = cursor.getColumnIndex("SAWT");
		do {
			sawt2=cursor.getInt(colIndex);
		}

		while(cursor.moveToNext());
		}
		cursor.close();
	} catch (IllegalStateException e){
	}

	return sawt2;
}

/**
 * Same single-row read for the rating flag, defaulting to 0.
 */
private int getNoterappDatabase() {
	int noter = 0;
	
	try {
		String[] result_columns  = new String[]{"_id","NOTER_APP"};
		Cursor cursor = db.query("Score",  result_columns,
		"_id=1", null, null, null, null,"1");
		if (cursor.moveToFirst()){
		int colIndex = cursor.getColumnIndex("NOTER_APP");
		do {
			noter=cursor.getInt(colIndex);
		}

		while(cursor.moveToNext());
		}
		cursor.close();
	} catch (IllegalStateException e){
	}

	return noter;
}

/**
 * Creates the row with both score columns: the played operation gets nivo + 1, the other 1, plus
 * the current sound and rating flags; returns the new row id, or -1 on failure.
 */
private long insertRecord(ContentValues values) {

	long flag=-1;
	
	try {
	if (op == 1) {
		values.put("SCORE_LOCAL", nivo+1);
		values.put("SCORE_LOCAL_SOUSTRACTION", 1);
	} else {
		values.put("SCORE_LOCAL", 1);
		values.put("SCORE_LOCAL_SOUSTRACTION", nivo+1);
	}
	values.put("SAWT", sawt);
	values.put("NOTER_APP", NOTER_APP);
	
	flag = db.insert("Score", null, values);
	
	} catch (IllegalStateException e){
	}

	return flag;
}

/**
 * Creates the row from the sound toggle when none exists, with both scores at 1.
 */
private long insertRecordSawt(ContentValues values) {
	
	long flag=-1;
	try {
	values.put("SCORE_LOCAL", 1);
	values.put("SCORE_LOCAL_SOUSTRACTION", 1);
	values.put("SAWT", sawt);
	values.put("NOTER_APP", NOTER_APP);
	
	flag = db.insert("Score", null, values);
	
	} catch (IllegalStateException e){
	}

	return flag;
}

/**
 * Writes nivo + 1 into the played operation's column only, for the row whose _id is rowId; returns
 * the number of rows changed, or -1 when the handle throws IllegalStateException.
 */
private long updateRecord(ContentValues values,long rowId ) {

	long flag=-1;
	
	try {
	values.clear();
	if (op == 1) {
		values.put("SCORE_LOCAL", nivo+1);
	} else {
		values.put("SCORE_LOCAL_SOUSTRACTION", nivo+1);
	}
	flag = db.update("Score",
	values, "_id=" + rowId, null);
	
	} catch (IllegalStateException e){
	}

	return flag;
}

/**
 * Saves only the sound column of row rowId.
 */
private long updateRecordSawt(ContentValues values,long rowId ) {
	long flag=-1;
	
	try {
	values.clear();
	values.put("SAWT", sawt);
	
	flag = db.update("Score",
	values, "_id=" + rowId, null);
	
	} catch (IllegalStateException e){
	}

	return flag;
}

/**
 * Saves only the rating flag of row rowId.
 */
private long updateRecordNoterapp(ContentValues values,long rowId ) {
	long flag=-1;
	
	try {
	values.clear();
	values.put("NOTER_APP", NOTER_APP);
	
	flag = db.update("Score",
	values, "_id=" + rowId, null);
	
	} catch (IllegalStateException e){
	}

	return flag;
}

/**
 * Modal rating prompt: accepting sets NOTER_APP to 1, saves it and opens the store page for this
 * package, falling back to the web page when no app handles the market link; cancelling changes
 * nothing.
 */
private void alertNoterApp() {
	
   try {
	   AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	   alertDialog.setTitle(R.string.noter);
	   alertDialog.setMessage(R.string.noter_msg);
	   alertDialog.setCancelable(false);
	   alertDialog.setPositiveButton("Noter", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	          NOTER_APP=1;
		      ContentValues values = new ContentValues();
		      updateRecordNoterapp(values,1);
			
			  Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
			  Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			  // The store opens in its own document task and is not kept in the back stack.
			  goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | 
					  Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
					  Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			  try {
			      startActivity(goToMarket);
			  } catch (ActivityNotFoundException e) {
			      startActivity(new Intent(Intent.ACTION_VIEW,
			            Uri.parse("http://play.google.com/store/apps/details?id="
			                    + getApplicationContext().getPackageName())));
				}
		 }
	   });
	   alertDialog.setNegativeButton("Annuler", null);
	   alertDialog.create().show();
	   
	   } catch (Exception e) {
	
	   }
}

/**
 * Shows the rewarded ad if loaded; the field is cleared as soon as it shows so it is not shown
 * twice. Earning the reward refills the lives and loads the next ad, failing to show ends the
 * round, and dismissing ends it only while lives are still 0, that is when no reward was earned.
 */
private void afficherRewardedAd() {
	try {
		if (mRewardedAd != null) { // si pub recompense
			mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdShowedFullScreenContent() {
					mRewardedAd=null;
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					fermerJeu();
				}

				@Override
				public void onAdDismissedFullScreenContent() {
					// The shown ad was dropped when it showed; mRewardedAd may already hold the
					// one that the reward reloaded.
					if (forsa==0) {
						fermerJeu();
					}
				}
			});
			mRewardedAd.show(JeuActivity.this, new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward(RewardItem rewardItem) {
					setRecompense();
					chargerRewardedAd();
				}
			});
		} else {
			fermerJeu();
		}
	} catch (Exception e) {
		//error
	}
}

/**
 * Non-cancelable choice after the last life: yes tries the rewarded ad, no ends the round.
 */
private void alertRecompense() {
	AlertDialog.Builder alertDialogRecompense = new AlertDialog.Builder(this);
	alertDialogRecompense.setTitle(R.string.recompense_titre);
	alertDialogRecompense.setMessage(R.string.recompense_message);
	alertDialogRecompense.setCancelable(false);
	alertDialogRecompense.setPositiveButton(R.string.recompense_oui, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			afficherRewardedAd();
		}
	});
	alertDialogRecompense.setNegativeButton(R.string.recompense_non, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			fermerJeu();
		}
	});
	alertDialogRecompense.create().show();
}

/**
 * Restores three lives and all hearts; the current question, score and stars are kept.
 */
public void setRecompense() {
	try {
		forsa=3;
		coeur1.setVisibility(View.VISIBLE);
		coeur2.setVisibility(View.VISIBLE);
		coeur3.setVisibility(View.VISIBLE);
	} catch (Exception e) {

	}
}

/**
 * Shows the interstitial if loaded and goes to the result when it closes or fails to show; with no
 * ad, or on an exception, it goes straight there. The field is cleared on showing so the same ad
 * is not shown again.
 */
private void afficherInterstitialAd(final int issue) {
	try {
		if (mInterstitialAd != null) {
			mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					goToResult(issue);
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					goToResult(issue);
				}

				@Override
				public void onAdShowedFullScreenContent() {
					mInterstitialAd = null;
				}
			});
			mInterstitialAd.show(JeuActivity.this);
		} else {
			goToResult(issue);
		}
	} catch (Exception e) {
		goToResult(issue);
	}
}

/**
 * Passes issue (1 for a win, -1 for a loss) as k along with the level, operation and type, then
 * finishes this activity.
 */
private void goToResult(int issue) {
	try {
		Intent next_activity = new Intent(JeuActivity.this, ResultActivity.class);
		next_activity.putExtra("k", issue);
		next_activity.putExtra("nivo", nivo);
		next_activity.putExtra("op", op);
		next_activity.putExtra("ty", ty);
		startActivity(next_activity);
		finish();
	} catch (Exception e) {
		//error
	}
}

/**
 * Animations created in onCreate; each button has its own pair so their listeners act on the right
 * button.
 */
Animation CorrectAnim1;
Animation CorrectAnim2;
Animation CorrectAnim3;
Animation CorrectAnim4;

Animation EchecAnim1;
Animation EchecAnim2;
Animation EchecAnim3;
Animation EchecAnim4;
}
