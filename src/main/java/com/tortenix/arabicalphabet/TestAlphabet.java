/*
 * Runs a listening quiz: each round shows four distinct letter images, plays the sound of one of
 * them, and marks the player's tap right or wrong. refresh builds a round into choosenImage,
 * soundAnswer and rightAnswer, which the four tap listeners and the sound button then read;
 * getImage and getSound turn letter numbers 1..28 into drawable and raw resource ids, and media
 * plays the sound. A right tap waits three seconds and starts a new round, while a wrong tap only
 * hides the mark again. A static Timer, restarted in onCreate and onResume and cancelled in
 * onPause, periodically reloads and shows an interstitial ad.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TestAlphabet extends Activity implements Animation.AnimationListener {
	/**
	 * The current round's letter numbers in on-screen order: index 0 is image1, index 3 is image4.
	 */
	ArrayList<Integer> choosenImage = new ArrayList<Integer>();
	/**
	 * rightAnswer is the 1-based position (1..4) of the correct image; soundAnswer is the letter
	 * number (1..28) whose sound was played. Both stay 0 until refresh runs.
	 */
	int rightAnswer = 0, soundAnswer = 0;
	ImageView image1, image2, image3, image4, sound, answer;
	String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	MediaPlayer mMediaPlayer;
	AdRequest adRequest;
	private InterstitialAd interstitial;
	/**
	 * Static, so it is shared by every instance of this activity; each place that starts a new
	 * Timer cancels the old one first so only one ad schedule runs.
	 */
	public static Timer autoUpdate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_alphabet);

		interstitial = new InterstitialAd(TestAlphabet.this);
		interstitial.setAdUnitId(MY_AD_UNIT_ID);
		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		if (autoUpdate != null) {
			autoUpdate.cancel();
		}
		// A cancelled Timer cannot take new tasks, so a fresh one is made before scheduling.
		autoUpdate = new Timer();
		startTimming();

		image1 = (ImageView) findViewById(R.id.first_alpha);
		image2 = (ImageView) findViewById(R.id.second_alpha);
		image3 = (ImageView) findViewById(R.id.third_alpha);
		image4 = (ImageView) findViewById(R.id.fourth_alpha);
		sound = (ImageView) findViewById(R.id.sound);
		answer = (ImageView) findViewById(R.id.answer);

		ImageView home = (ImageView) findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(TestAlphabet.this,
						OptionsScreen.class);
				TestAlphabet.this.startActivity(mainIntent);
				TestAlphabet.this.finish();
			}
		});
		// Must run after the image views are looked up, since it sets their backgrounds.
		refresh();

		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Answers are only judged while a network is connected; otherwise a toast appears
				// and the round is unchanged.
				if (isOnline(TestAlphabet.this)) {
					if (rightAnswer == 1) {
						answer.setBackgroundResource(R.drawable.right_mark);
						answer.setVisibility(View.VISIBLE);
						// The right mark stays for 3000 ms, then a new round starts; the other
						// three listeners repeat this pattern with positions 2, 3 and 4.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								answer.setVisibility(View.INVISIBLE);
								refresh();
							}
						}, 3000);

					} else {
						answer.setBackgroundResource(R.drawable.wrong);
						answer.setVisibility(View.VISIBLE);
						// A wrong tap only hides the mark after 3000 ms, leaving the same round to
						// be tried again.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								answer.setVisibility(View.INVISIBLE);
							}
						}, 3000);
					}

				} else
					Toast.makeText(TestAlphabet.this, R.string.network, Toast.LENGTH_SHORT)
							.show();
			}
		});

		image2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOnline(TestAlphabet.this)) {
					if (rightAnswer == 2) {
						answer.setBackgroundResource(R.drawable.right_mark);
						answer.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								answer.setVisibility(View.INVISIBLE);
								refresh();
							}
						}, 3000);

					} else {
						answer.setBackgroundResource(R.drawable.wrong);
						answer.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								answer.setVisibility(View.INVISIBLE);
							}
						}, 3000);
					}

				} else
					Toast.makeText(TestAlphabet.this, R.string.network, Toast.LENGTH_SHORT)
							.show();

			}
		});

		image3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOnline(TestAlphabet.this)) {
					if (rightAnswer == 3) {
						answer.setBackgroundResource(R.drawable.right_mark);
						answer.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								answer.setVisibility(View.INVISIBLE);
								refresh();
							}
						}, 3000);

					} else {
						answer.setBackgroundResource(R.drawable.wrong);
						answer.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								answer.setVisibility(View.INVISIBLE);
							}
						}, 3000);
					}

				} else
					Toast.makeText(TestAlphabet.this, R.string.network, Toast.LENGTH_SHORT)
							.show();

			}
		});

		image4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOnline(TestAlphabet.this)) {
					if (rightAnswer == 4) {
						answer.setBackgroundResource(R.drawable.right_mark);
						answer.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								answer.setVisibility(View.INVISIBLE);
								refresh();
							}
						}, 3000);

					} else {
						answer.setBackgroundResource(R.drawable.wrong);
						answer.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								answer.setVisibility(View.INVISIBLE);
							}
						}, 3000);
					}

				} else
					Toast.makeText(TestAlphabet.this, R.string.network, Toast.LENGTH_SHORT)
							.show();

			}
		});
		sound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Replays the sound of the current round without changing it.
				media(getSound(soundAnswer));
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.test_alphabet, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	/**
	 * Builds one round: four distinct letters, one of them chosen as the answer, its sound played.
	 */
	void refresh() {
		// Cleared first so chooseNumber checks distinctness only against this round's letters.
		choosenImage.clear();
		for (int p = 0; p < 4; p++) {
			choosenImage.add(chooseNumber());
		}
		Integer ch = 0;
		// Math.random() * 5 gives 0..4; rejecting 0 leaves 1..4, and the subtraction below turns
		// it into an index 0..3.
		while (ch == 0) {
			ch = (int) (Math.random() * 5);
		}
		ch = ch - 1;
		soundAnswer = choosenImage.get(ch);
		// The four letters are distinct, so indexOf finds the chosen index itself; e.g. letters
		// [7, 3, 19, 25] with ch = 2 give soundAnswer 19 and rightAnswer 3, making image3 the
		// right tap.
		rightAnswer = choosenImage.indexOf(soundAnswer) + 1;
		image1.setBackgroundResource(getImage(choosenImage.get(0)));
		image2.setBackgroundResource(getImage(choosenImage.get(1)));
		image3.setBackgroundResource(getImage(choosenImage.get(2)));
		image4.setBackgroundResource(getImage(choosenImage.get(3)));
		media(getSound(soundAnswer));
	}

	// picks a letter number 1..28 not already shown
	Integer chooseNumber() {
		Integer num = 0;
		// At most three of the 28 letters are taken when this runs, so the loop always has free
		// values to land on.
		while ((num == 0 || choosenImage.contains(num))) {
			// Yields 0..28; 0 is rejected by the loop test, leaving 1..28.
			num = (int) (Math.random() * 29);
		}
		return num;
	}

	/**
	 * Maps a letter number 1..28 to its raw sound resource; any other number returns 0.
	 */
	int getSound(Integer num) {
		int number_aud = 0;
		if (num == 1) {
			number_aud = R.raw.a;
		}
		if (num == 2) {
			number_aud = R.raw.b;
		}
		if (num == 3) {
			number_aud = R.raw.t;
		}
		if (num == 4) {
			number_aud = R.raw.th;
		}
		if (num == 5) {
			number_aud = R.raw.g;
		}
		if (num == 6) {
			number_aud = R.raw.h;
		}
		if (num == 7) {
			number_aud = R.raw.kh;
		}
		if (num == 8) {
			number_aud = R.raw.d;
		}
		if (num == 9) {
			number_aud = R.raw.z;
		}
		if (num == 10) {
			number_aud = R.raw.r;
		}
		if (num == 11) {
			number_aud = R.raw.zay;
		}
		if (num == 12) {
			number_aud = R.raw.s;
		}
		if (num == 13) {
			number_aud = R.raw.sh;
		}
		if (num == 14) {
			number_aud = R.raw.sad;
		}
		if (num == 15) {
			number_aud = R.raw.dad;
		}
		if (num == 16) {
			number_aud = R.raw.ta2;
		}
		if (num == 17) {
			number_aud = R.raw.za2;
		}
		if (num == 18) {
			number_aud = R.raw.aen;
		}
		if (num == 19) {
			number_aud = R.raw.ken;
		}
		if (num == 20) {
			number_aud = R.raw.f;
		}
		if (num == 21) {
			number_aud = R.raw.kaaf;
		}
		if (num == 22) {
			number_aud = R.raw.kaf;
		}
		if (num == 23) {
			number_aud = R.raw.lam;
		}
		if (num == 24) {
			number_aud = R.raw.mem;
		}
		if (num == 25) {
			number_aud = R.raw.non;
		}
		if (num == 26) {
			number_aud = R.raw.haaa;
		}
		if (num == 27) {
			number_aud = R.raw.waw;
		}
		if (num == 28) {
			number_aud = R.raw.yaa;
		}
		return number_aud;
	}

	/**
	 * Maps a letter number 1..28 to its drawable, in the same numbering as getSound; any other
	 * number gives 0.
	 */
	int getImage(Integer x) {
		return x == 1 ? R.drawable.a
				: x == 2 ? R.drawable.b
						: x == 3 ? R.drawable.ta2
								: x == 4 ? R.drawable.th
										: x == 5 ? R.drawable.g
												: x == 6 ? R.drawable.ha2
														: x == 7 ? R.drawable.kh
																: x == 8 ? R.drawable.d
																		: x == 9 ? R.drawable.z
																				: x == 10 ? R.drawable.r
																						: x == 11 ? R.drawable.zay
																								: x == 12 ? R.drawable.s
																										: x == 13 ? R.drawable.sh
																												: x == 14 ? R.drawable.sad
																														: x == 15 ? R.drawable.dad
																																: x == 16 ? R.drawable.ttaa
																																		: x == 17 ? R.drawable.za2
																																				: x == 18 ? R.drawable.aen
																																						: x == 19 ? R.drawable.aaeen
																																								: x == 20 ? R.drawable.fa2
																																										: x == 21 ? R.drawable.kaf
																																												: x == 22 ? R.drawable.k
																																														: x == 23 ? R.drawable.lam
																																																: x == 24 ? R.drawable.m
																																																		: x == 25 ? R.drawable.non
																																																				: x == 26 ? R.drawable.haa
																																																						: x == 27 ? R.drawable.waw
																																																								: x == 28 ? R.drawable.ya2
																																																										: 0;

	}

	public void displayInterstitial() {
		// Shows the ad only if a load has finished; otherwise the call does nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	void startTimming() {

		// Created on the thread that calls startTimming, here the UI thread, so posts from the
		// timer thread run there.
		final Handler handler = new Handler();
		TimerTask doAsynchronousTask = new TimerTask() {

			@Override
			public void run() {
				// TimerTask.run is on the Timer's own thread, so the ad work is passed to the UI
				// thread through the handler.
				handler.post(new Runnable() {
					@Override
					public void run() {

						try {

							// Any exception from loading or scheduling is caught and ignored, so a
							// failed ad never stops the quiz.
							interstitial.loadAd(adRequest);
							// Waits 10000 ms after the load request before trying to show the ad.
							new Handler().postDelayed(new Runnable() {
								public void run() {
									displayInterstitial();

								}
							}, 10000);

						} catch (Exception e) {
						}

					}
				});
			}
		};
		// First run after 200000 ms, then again every 200000 ms until the Timer is cancelled.
		autoUpdate.schedule(doAsynchronousTask, 200000, 200000); // execute every
																	// 200000 ms
	}

	@Override
	public void onResume() {
		// onCreate has already started a Timer; this cancels it and starts a new one, so after
		// onCreate then onResume one schedule remains.
		if (autoUpdate != null) {
			autoUpdate.cancel();
		}
		autoUpdate = new Timer();
		startTimming();
		super.onResume();
	}

	@Override
	public void onPause() {
		// Stops the ad schedule while the activity is not in the foreground; onResume starts a new
		// one.
		if (autoUpdate != null) {
			autoUpdate.cancel();
		}
		super.onPause();
	}

	/**
	 * The three animation callbacks do nothing.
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

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Online only if an active network exists and reports itself connected; a null active
		// network counts as offline.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Plays one raw resource with a new MediaPlayer each call; the completion listener stops and
	 * releases that player.
	 */
	void media(int aud) {
		try {

			// MediaPlayer.create returns null when it fails, such as for resource id 0; the next
			// line then throws and the catch shows the sorry toast.
			mMediaPlayer = MediaPlayer.create(this, aud);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setLooping(false);

			if (mMediaPlayer != null) {
				mMediaPlayer.start();
			}

			// Registered after start, on the same player; each player releases itself when its
			// sound ends.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.stop();
					mp.release();

				}
			});

		} catch (Exception e) {
			Toast.makeText(TestAlphabet.this, R.string.sorry, Toast.LENGTH_SHORT).show();
		}

	}
}
