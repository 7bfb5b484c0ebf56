/*
 * Teaches the 28 Arabic letters one at a time, using a 1-based counter that numberOfImage maps to
 * a letter image, a picture, a word image and two raw audio clips. The next and previous buttons
 * step the counter and refresh the screen. Taps on the sound button, letter, picture or word play
 * the matching clip through media. Every tap handler first calls isOnline; when offline it writes
 * the network message into the is_online TextView and shows a toast instead of acting. Separately,
 * an interstitial ad is loaded at creation, and a shared static Timer reloads and shows it
 * periodically; onResume rebuilds that timer and onPause cancels it.
 */
package com.tortenix.arabicalphabet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements Animation.AnimationListener{
	/**
	 * Holds the player from the latest media call; each call overwrites it with a new player.
	 */
	MediaPlayer mMediaPlayer;
	/**
	 * Position of the current letter, from 1 to countOfAlpapet; the next and previous guards keep
	 * it in that range.
	 */
	int count = 1; 
	/**
	 * Raw resource ids of the letter clip and the word clip for the current count; numberOfImage
	 * reassigns them and the tap handlers read them.
	 */
	int word_aud,number_aud;
	ImageButton word , alp;
	ImageButton  imageV;
	Animation zoom_out;
	/**
	 * Upper bound for count and the number of cases handled in numberOfImage.
	 */
	int countOfAlpapet=28;
	String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	  private InterstitialAd interstitial;     
	Boolean adBol=false;
	/**
	 * Static, so it is shared by every instance of this activity; each instance cancels the
	 * existing timer before installing its own, which leaves at most one running schedule.
	 */
	public static Timer autoUpdate;
	/**
	 * Kept as a field so the timer task can reuse the same request for each reload.
	 */
	AdRequest adRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	    // Starts loading an ad at once; displayInterstitial shows it only after loading finishes.
	    interstitial = new InterstitialAd(this);
	     interstitial.setAdUnitId(MY_AD_UNIT_ID);
	      adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
  // A cancelled Timer cannot be scheduled again, so the old one is stopped and a fresh one is
  // created before startTimming schedules on it.
  if (autoUpdate != null) {
      autoUpdate.cancel();
  }
  autoUpdate = new Timer();
   startTimming();
  

		// Starts on the first letter's clips, matching the initial count of 1.
		number_aud = R.raw.a;
		word_aud = R.raw.ananas;
		zoom_out = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);
		Button menu = (Button) findViewById(R.id.menu_button);
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				  Intent mainIntent = new Intent(MainActivity.this,OptionsScreen.class);
				   MainActivity.this.startActivity(mainIntent);
				   // Finishing removes this screen, so Back from OptionsScreen does not return
				   // here.
				   MainActivity.this.finish();
			}
		});
		
		number_aud = R.raw.a;
		word_aud = R.raw.ananas;
		ImageButton next = (ImageButton) findViewById(R.id.next_button);
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
            	if(isOnline(MainActivity.this)){

    				 TextView tv = (TextView) findViewById(R.id.is_online);
                     tv.setText("");
				       // At count 28 the tap only clears the offline message; the counter does not
				       // wrap around to 1.
				       if (count < countOfAlpapet) {
							count++;
							numberOfImage();

						}
            	}
            	else{
       			 TextView tv = (TextView) findViewById(R.id.is_online);
       			 tv.setText(getResources().getString(R.string.network));
       			Toast.makeText(MainActivity.this, R.string.network, Toast.LENGTH_SHORT).show();
       		}

			}
		});
		
		ImageButton sound = (ImageButton) findViewById(R.id.imageView_sound);
		sound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	if(isOnline(MainActivity.this)){

           		 TextView tv = (TextView) findViewById(R.id.is_online);
                 tv.setText("");

				// Does the same as tapping the letter image: it plays the letter clip and runs the
				// zoom_out animation on that image.
				media(number_aud);
				alp.startAnimation(zoom_out);
					
            	}
            	else{
       			 TextView tv = (TextView) findViewById(R.id.is_online);
       			 tv.setText(getResources().getString(R.string.network));
       			Toast.makeText(MainActivity.this, R.string.network, Toast.LENGTH_SHORT).show();
       		}
			}
		});

		ImageButton prev = (ImageButton) findViewById(R.id.prev_button);
		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isOnline(MainActivity.this)){

					 TextView tv = (TextView) findViewById(R.id.is_online);
	                 tv.setText("");

						// At count 1 nothing changes, so going back stops at the first letter.
						if (count >1) {
								 count--; 
									numberOfImage();

						}
            	}
            	else{
       			 TextView tv = (TextView) findViewById(R.id.is_online);
       			 tv.setText(getResources().getString(R.string.network));
       			Toast.makeText(MainActivity.this, R.string.network, Toast.LENGTH_SHORT).show();
       		}
			}
		});
		
		imageV = (ImageButton) findViewById(R.id.image);
		imageV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	if(isOnline(MainActivity.this)){

      			 TextView tv = (TextView) findViewById(R.id.is_online);
                 tv.setText("");

				// Tapping the picture plays the word clip, the same action as tapping the word
				// image.
				media(word_aud);
            	}
            	else{
       			 TextView tv = (TextView) findViewById(R.id.is_online);
       			 tv.setText(getResources().getString(R.string.network));
       			Toast.makeText(MainActivity.this, R.string.network, Toast.LENGTH_SHORT).show();
       		}
			}
		});	
		alp = (ImageButton) findViewById(R.id.alpha_image);
		alp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	if(isOnline(MainActivity.this)){

         			 TextView tv = (TextView) findViewById(R.id.is_online);
                   tv.setText("");

				    media(number_aud);
					alp.startAnimation(zoom_out);
            	}
            	else{
       			 TextView tv = (TextView) findViewById(R.id.is_online);
       			 tv.setText(getResources().getString(R.string.network));
       			Toast.makeText(MainActivity.this, R.string.network, Toast.LENGTH_SHORT).show();
       		}
			}
		});
		
		word = (ImageButton) findViewById(R.id.word_image);
		word.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	if(isOnline(MainActivity.this)){

         			 TextView tv = (TextView) findViewById(R.id.is_online);
                   tv.setText("");

				media(word_aud);					
            	}
            	else{
          			 TextView tv = (TextView) findViewById(R.id.is_online);
          			 tv.setText(getResources().getString(R.string.network));
          			Toast.makeText(MainActivity.this, R.string.network, Toast.LENGTH_SHORT).show();
          		}

			}
		});

	}
	
	

	/**
	 * Uses independent if blocks, so exactly one of them runs for each count from 1 to 28, and any
	 * other value leaves the views and audio ids unchanged. Each block sets the three image
	 * backgrounds and the two audio ids that later taps play. For example, next at count 1 raises
	 * count to 2, which selects R.raw.b, R.raw.batekh and the watermelon picture.
	 */
	void numberOfImage() {
		if (count == 1) {
			number_aud = R.raw.a;
			word_aud = R.raw.ananas;
			imageV.setBackgroundResource(R.drawable.ananas);
			word.setBackgroundResource(R.drawable.ananas_word);
			alp.setBackgroundResource(R.drawable.a);
		}
		if (count == 2) {
			number_aud = R.raw.b;
			word_aud = R.raw.batekh;
			imageV.setBackgroundResource(R.drawable.watermelon_whole_slice);
			word.setBackgroundResource(R.drawable.batekh_word);
			alp.setBackgroundResource(R.drawable.b);

		}
		if (count == 3) {
			number_aud = R.raw.t;
			word_aud = R.raw.tfaha;
			imageV.setBackgroundResource(R.drawable.apple);
			word.setBackgroundResource(R.drawable.apple_word);
			alp.setBackgroundResource(R.drawable.ta2);

		}
		if (count == 4) {
			number_aud = R.raw.th;
			word_aud = R.raw.tom;
			imageV.setBackgroundResource(R.drawable.tom);
			word.setBackgroundResource(R.drawable.tom_word);
			alp.setBackgroundResource(R.drawable.th);


		}
		if (count == 5) {
			number_aud = R.raw.g;
			word_aud = R.raw.joz_india;
			imageV.setBackgroundResource(R.drawable.joz_india);
			word.setBackgroundResource(R.drawable.joz_india_word);
			alp.setBackgroundResource(R.drawable.g);
		}
		if (count == 6) {
			number_aud = R.raw.h;
			word_aud = R.raw.habaa;
			imageV.setBackgroundResource(R.drawable.habaa);
			word.setBackgroundResource(R.drawable.habaa_word);
			alp.setBackgroundResource(R.drawable.ha2);
		}
		if (count == 7) {
			number_aud = R.raw.kh;
			word_aud = R.raw.khokh;
			imageV.setBackgroundResource(R.drawable.khokh);
			word.setBackgroundResource(R.drawable.khokh_word);
			alp.setBackgroundResource(R.drawable.kh);


		}
		if (count == 8) {
			number_aud = R.raw.d;
			word_aud = R.raw.doraa;
			imageV.setBackgroundResource(R.drawable.dorra);
			word.setBackgroundResource(R.drawable.dorra_word);
			alp.setBackgroundResource(R.drawable.d);
		}

		if (count == 9) {
			number_aud = R.raw.z;
			word_aud = R.raw.zora;
			imageV.setBackgroundResource(R.drawable.zora);
			word.setBackgroundResource(R.drawable.zora_word);
			alp.setBackgroundResource(R.drawable.z);
		}

		if (count == 10) {
			number_aud = R.raw.r;
			word_aud = R.raw.romman;
			imageV.setBackgroundResource(R.drawable.romman);
			word.setBackgroundResource(R.drawable.romman_word);
			alp.setBackgroundResource(R.drawable.r);
		}

		if (count == 11) {
			number_aud = R.raw.zay;
			word_aud = R.raw.zaiton;
			imageV.setBackgroundResource(R.drawable.zaiton);
			word.setBackgroundResource(R.drawable.zaiton_word);		
			alp.setBackgroundResource(R.drawable.zay);
		}
		if (count == 12) {
			number_aud = R.raw.s;
			word_aud = R.raw.smsm;
			imageV.setBackgroundResource(R.drawable.smsm);
			word.setBackgroundResource(R.drawable.smsm_word);	
			alp.setBackgroundResource(R.drawable.s);
		}

		if (count == 13) {
			number_aud = R.raw.sh;
			word_aud = R.raw.shmam;
			imageV.setBackgroundResource(R.drawable.shmam);
			word.setBackgroundResource(R.drawable.shmam_word);	
			alp.setBackgroundResource(R.drawable.sh);
		}

		if (count == 14) {
			number_aud = R.raw.sad;
			word_aud = R.raw.sanawber;
			imageV.setBackgroundResource(R.drawable.sanaober);
			word.setBackgroundResource(R.drawable.sanaober_word);	
			alp.setBackgroundResource(R.drawable.sad);
		}
		if (count == 15) {
			number_aud = R.raw.dad;
			word_aud = R.raw.derm;
			imageV.setBackgroundResource(R.drawable.derm);
			word.setBackgroundResource(R.drawable.derm_word);	
			alp.setBackgroundResource(R.drawable.dad);
		}
		if (count == 16) {
			number_aud = R.raw.ta2;
			word_aud = R.raw.tamatm;
			imageV.setBackgroundResource(R.drawable.tomato);
			word.setBackgroundResource(R.drawable.tomato_word);	
			alp.setBackgroundResource(R.drawable.ttaa);
		}
		if (count == 17) {
			number_aud = R.raw.za2;
			word_aud = R.raw.hanzal;
			imageV.setBackgroundResource(R.drawable.hanzal);
			word.setBackgroundResource(R.drawable.hanzal_word);
			alp.setBackgroundResource(R.drawable.za2);
		}
		if (count == 18) {
			number_aud = R.raw.aen;
			word_aud = R.raw.graps;
			imageV.setBackgroundResource(R.drawable.grap);
			word.setBackgroundResource(R.drawable.grap_word);
			alp.setBackgroundResource(R.drawable.aen);
		}
		if (count == 19) {
			number_aud = R.raw.ken;
			word_aud = R.raw.esen;
			imageV.setBackgroundResource(R.drawable.esen);
			word.setBackgroundResource(R.drawable.esen_word);
			alp.setBackgroundResource(R.drawable.aaeen);
		}
		if (count == 20) {
			number_aud = R.raw.f;
			word_aud = R.raw.strowberry;
			imageV.setBackgroundResource(R.drawable.strawbery);
			word.setBackgroundResource(R.drawable.strawbery_word);
			alp.setBackgroundResource(R.drawable.fa2);
		}
		if (count == 21) {
			number_aud = R.raw.kaaf;
			word_aud = R.raw.keraa;
			imageV.setBackgroundResource(R.drawable.kera);
			word.setBackgroundResource(R.drawable.kera_word);
			alp.setBackgroundResource(R.drawable.kaf);
		}
		if (count == 22) {
			number_aud = R.raw.kaf;
			word_aud = R.raw.karaz;
			imageV.setBackgroundResource(R.drawable.karaz);
			word.setBackgroundResource(R.drawable.karaz_word);
			alp.setBackgroundResource(R.drawable.k);
		}
		if (count == 23) {
			number_aud = R.raw.lam;
			word_aud = R.raw.lemon;
			imageV.setBackgroundResource(R.drawable.lemon);
			word.setBackgroundResource(R.drawable.lemon_word);
			alp.setBackgroundResource(R.drawable.lam);
		}
		if (count == 24) {
			number_aud = R.raw.mem;
			word_aud = R.raw.banana;
			imageV.setBackgroundResource(R.drawable.banana);
			word.setBackgroundResource(R.drawable.banana_word);
			alp.setBackgroundResource(R.drawable.m);
		}
		if (count == 25) {
			number_aud = R.raw.non;
			word_aud = R.raw.naanaa;
			imageV.setBackgroundResource(R.drawable.naanaa);
			word.setBackgroundResource(R.drawable.naanaa_word);
			alp.setBackgroundResource(R.drawable.non);
		}
		if (count == 26) {
			number_aud = R.raw.haaa;
			word_aud = R.raw.heleon;
			imageV.setBackgroundResource(R.drawable.heleon);
			word.setBackgroundResource(R.drawable.heleon_word);
			alp.setBackgroundResource(R.drawable.haa);
		}
		if (count == 27) {
			number_aud = R.raw.waw;
			word_aud = R.raw.leaf_grapes;
			imageV.setBackgroundResource(R.drawable.waragrap);
			word.setBackgroundResource(R.drawable.waragrap_word);
			alp.setBackgroundResource(R.drawable.waw);
		}
		if (count == 28) {
			number_aud = R.raw.yaa;
			word_aud = R.raw.pimpk;
			imageV.setBackgroundResource(R.drawable.pumpkin);
			word.setBackgroundResource(R.drawable.pumpkin_word);
			alp.setBackgroundResource(R.drawable.ya2);
		}
		
	
		
		
	}

	/**
	 * Creates a new player for every call without stopping the previous one, so rapid taps can
	 * play clips over each other. Any exception while creating, configuring or starting the player
	 * is caught and reported with the sorry toast.
	 */
	void media(int aud) {

		try {


			mMediaPlayer = MediaPlayer.create(this, aud);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setLooping(false);

			if (mMediaPlayer != null) {
				mMediaPlayer.start();
			}

			// Each player frees itself when its clip ends, so finished players are not left
			// holding audio resources.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaplayer) {
					mediaplayer.stop();
					// After release this player cannot be used again; the next tap creates a new
					// one.
					mediaplayer.release();

				}
			});
		} catch (Exception e) {
			Toast.makeText(this, R.string.sorry, Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * These callbacks are required by Animation.AnimationListener and do nothing.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	/**
	 * Shows the ad only if loading has finished; otherwise the call does nothing and waits for the
	 * next timer cycle.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }

	// Periodically reloads the interstitial and shows it 10 seconds later.
	void startTimming(){
	    // Created on the thread that calls startTimming, which is the UI thread in onCreate and
	    // onResume, so work posted from the Timer's background thread runs on the UI thread.
	    final Handler handler = new Handler();

	    TimerTask doAsynchronousTask = new TimerTask() {
	          @Override
	          public void run() {
	              handler.post(new Runnable() {
	                public void run() {       
	                		try{
	                			   // Each cycle requests a new ad with the same request object
	                			   // before trying to show it.
	                			   interstitial.loadAd(adRequest);

                				    // The 10 second delay gives the load time to complete; if it
                				    // has not finished, displayInterstitial skips the show.
                				    final android.os.Handler handler = new android.os.Handler();
                				    handler.postDelayed(new Runnable() {
                				        @Override
                				        public void run() {
                				            displayInterstitial();
                				        }
                				    }, 10000L);

	                	}
	                	catch(Exception e){
	                		
	                	}

	                }
	              });
	          }
	      };
	      // Both the first delay and the period are 200000 ms, so the first reload comes 200 s
	      // after scheduling and the first attempt to show an ad comes at 210 s.
	      autoUpdate.schedule(doAsynchronousTask,200000,200000);
	}
	
	@Override
	public void onResume() {
	    // onResume also runs right after onCreate, so the timer built there is replaced straight
	    // away, and the 200 s count starts again from this point.
	    if (autoUpdate != null) {
	        autoUpdate.cancel();
	    }
	    autoUpdate = new Timer();
	    startTimming();
	    super.onResume();
	}

	@Override
	public void onPause() {
	    // Stops the periodic reloads while the screen is paused; onResume then builds a new timer.
	    if (autoUpdate != null) {
	        autoUpdate.cancel();
	    }
	    super.onPause();
	}
	/**
	 * Returns true only when an active network exists and reports itself connected; with no active
	 * network, getActiveNetworkInfo gives null and the result is false.
	 */
	public boolean isOnline(Context context) {
   	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
   	    return netInfo != null && netInfo.isConnected();
   	}
}
