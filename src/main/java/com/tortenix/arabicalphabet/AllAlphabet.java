/*
 * Shows the 28 letter images in a grid; tapping a cell while the device has a network connection
 * plays the matching raw audio clip, spins the tapped image and locks the grid for four seconds.
 * Grid position p sets count to p+1, numberOfImage turns count into the audio id in number_aud,
 * and media plays it, while getAlpha maps the zero-based position to its drawable (position 0
 * gives all_alef and R.raw.a). A static Timer, rebuilt in onCreate and onResume and cancelled in
 * onPause, reloads the interstitial ad every 200 seconds and shows it ten seconds later if loaded.
 * The home image and next button leave for OptionsScreen and MainActivity and finish this
 * activity.
 */
package com.tortenix.arabicalphabet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AllAlphabet extends Activity implements Animation.AnimationListener {

    /**
     * Raw resource id of the clip to play; written only by numberOfImage and read by the grid
     * click right after.
     */
    int number_aud;
    Animation rotate;
    MediaPlayer mMediaPlayer;
    /**
     * One-based letter number (1 to 28), set from the tapped grid position before numberOfImage
     * reads it.
     */
    int count=1;
    /**
     * A single interstitial, loaded here and reloaded on each timer tick with the same adRequest.
     */
    private InterstitialAd interstitial;
    String  MY_AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
    AdRequest adRequest;
    /**
     * Static, so one timer is shared by every instance of this activity; each new one cancels
     * whatever the field holds before replacing it.
     */
    public static Timer autoUpdate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_alphabet);
        interstitial = new InterstitialAd(AllAlphabet.this);
        interstitial.setAdUnitId(MY_AD_UNIT_ID);
         adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);



        // A java.util.Timer that has been cancelled cannot schedule again, so the old one is
        // cancelled and a fresh one built before startTimming schedules on it; onResume, which
        // runs after onCreate, repeats this.
        if (autoUpdate != null) {
            autoUpdate.cancel();}
        autoUpdate = new Timer();

        startTimming();



        ImageView home= (ImageView) findViewById(R.id.home);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(AllAlphabet.this, OptionsScreen.class);
                AllAlphabet.this.startActivity(mainIntent);
                AllAlphabet.this.finish();

            }
        });


        // Decoded bitmaps for all 28 cells are kept in memory in this list and handed to the
        // adapter.
        ArrayList<Bitmap >smallimages = new ArrayList<Bitmap>();

        // Indexes 0 to 27 each hit a distinct branch of getAlpha, so the grid order matches the
        // audio order in numberOfImage.
        for (int i =0; i <28; i++) {
            Bitmap bi =getAlpha(i);
            smallimages.add(bi);
             }



        // Loaded once and reused for every tapped cell.
        rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);



        final GridView image_grid = (GridView) findViewById(R.id.gridview);
        image_grid.setAdapter(new SmallImageAdapter(this, smallimages));
        image_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // With no connection only the network toast is shown; no audio, animation or lock
                // happens.
                if(isOnline(AllAlphabet.this)) {

                // Grid positions start at 0 but numberOfImage expects 1 to 28, e.g. the fourth
                // cell (position 3) gives count 4 and R.raw.th.
                count=position+1;
                    numberOfImage();
                media(number_aud);
                ImageView im = (ImageView) view.findViewById(R.id.imageView1);
                im.startAnimation(rotate);
                // Disabling the grid blocks further taps until the delayed runnable re-enables it
                // 4000 ms later on the main thread.
                image_grid.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        image_grid.setEnabled(true);
                    }
                }, 4000);
                }
                else {
                    Toast.makeText(AllAlphabet.this, R.string.network, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Leaves for MainActivity and finishes this activity, like the home image does for
        // OptionsScreen.
        ImageButton next= (ImageButton) findViewById(R.id.next_button);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(AllAlphabet.this, MainActivity.class);
                AllAlphabet.this.startActivity(mainIntent);
                AllAlphabet.this.finish();
            }
        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.all_alphabet, menu);
        return true;
    }

    /**
     * Does nothing when no ad has finished loading yet; the next timer tick loads again.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }

    }

    /**
     * Needs autoUpdate to hold an uncancelled Timer, which onCreate and onResume create just
     * before calling this.
     */
    void startTimming() {

        final Handler handler = new Handler();
        // Runs on the Timer's background thread, so it only posts work to the Handler created on
        // the thread that called startTimming.
        TimerTask doAsynchronousTask = new TimerTask() {

            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {

                            interstitial.loadAd(adRequest );

               // Created inside the posted runnable, so the ten-second delay before
               // displayInterstitial is measured on that same thread, after loadAd is requested.
               Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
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
        // First run 200000 ms after scheduling, then every 200000 ms, so the first ad shows about
        // 210 seconds after the activity resumes.
        autoUpdate.schedule(doAsynchronousTask, 200000, 200000); //execute in every 200000 ms

    }

    /**
     * Builds a new timer each time the activity comes back, because onPause cancelled the previous
     * one.
     */
    public void onResume() {
        if (autoUpdate != null) {
            autoUpdate.cancel();}
        autoUpdate = new Timer();
        startTimming();
        super.onResume();
    }

    /**
     * Cancelling stops future ticks while the activity is not in the foreground.
     */
    public void onPause() {
        if (autoUpdate != null) {
            autoUpdate.cancel();}
        super.onPause();
    }
    /**
     * Returns true only when an active network exists and reports connected; with no active
     * network getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isOnline(Context context)
    {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    /**
     * Each check is a separate if, but count can match only one; for count outside 1 to 28
     * number_aud keeps its previous value, or 0 before any match.
     */
    void numberOfImage ()
    {
        if(count==1) {number_aud= R.raw.a; }
        if(count==2) {number_aud= R.raw.b; }
        if(count==3) {number_aud= R.raw.t; }
        if(count==4) {number_aud= R.raw.th; }
        if(count==5) {number_aud= R.raw.g; }
        if(count==6) {number_aud= R.raw.h; }
        if(count==7) {number_aud= R.raw.kh; }
        if(count==8) {number_aud= R.raw.d; }
        if(count==9) {number_aud= R.raw.z; }
        if(count==10) {number_aud= R.raw.r; }
        if(count==11) {number_aud= R.raw.zay; }
        if(count==12) {number_aud= R.raw.s; }
        if(count==13) {number_aud= R.raw.sh; }
        if(count==14) {number_aud= R.raw.sad; }
        if(count==15) {number_aud= R.raw.dad; }
        if(count==16) {number_aud= R.raw.ta2; }
        if(count==17) {number_aud= R.raw.za2; }
        if(count==18) {number_aud= R.raw.aen; }
        if(count==19) {number_aud= R.raw.ken; }
        if(count==20) {number_aud= R.raw.f; }
        if(count==21) {number_aud= R.raw.kaaf; }
        if(count==22) {number_aud= R.raw.kaf; }
        if(count==23) {number_aud= R.raw.lam; }
        if(count==24) {number_aud= R.raw.mem; }
        if(count==25) {number_aud= R.raw.non; }
        if(count==26) {number_aud= R.raw.haaa; }
        if(count==27) {number_aud= R.raw.waw; }
        if(count==28) {number_aud= R.raw.yaa; }

    }

    /**
     * Decodes a new bitmap from resources on every call; pos 0 to 27 pick letters in alphabet
     * order and any other value falls back to all_alef.
     */
    Bitmap getAlpha(int pos )   {
        if(pos==0){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_alef );
            return bitmap;
            }
        else if(pos==1){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_baa );
            return bitmap;
             }
        else if(pos==2){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_taa );
            return bitmap;
            }
        else if(pos==3){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_thaa );
            return bitmap;
            }
        else if(pos==4){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_geem );
            return bitmap;
            }
        else if(pos==5){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_haa );
            return bitmap;
            }
        else if(pos==6){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_khaa );
            return bitmap;
            }
        else if(pos==7){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_dal );
            return bitmap;
            }
        else if(pos==8){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_zal );
            return bitmap;
            }
        else if(pos==9){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_raa );
            return bitmap;
            }
        else if(pos==10){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_zay );
            return bitmap;
            }
        else if(pos==11){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_sen );
            return bitmap;
            }
        else if(pos==12){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_sheen );
            return bitmap;
            }
        else if(pos==13){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_sad );
            return bitmap;
            }
        else if(pos==14){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_dad );
            return bitmap;
            }
        else if(pos==15){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_taaa );
            return bitmap;
            }
        else if(pos==16){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_zaa );
            return bitmap;
            }
        else if(pos==17){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_aen );
            return bitmap;
            }
        else if(pos==18){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_aeen );
            return bitmap;
            }
        else if(pos==19){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_faa );
            return bitmap;
            }
        else if(pos==20){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_kaf );
            return bitmap;
            }
        else if(pos==21){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_k );
            return bitmap;
            }
        else if(pos==22){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_lam );
            return bitmap;
            }
        else if(pos==23){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_mem );
            return bitmap;
            }
        else if(pos==24){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_non );
            return bitmap;
            }
        else if(pos==25){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_haaa );
            return bitmap;
            }
        else if(pos==26){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_waw );
            return bitmap;
            }
        else if(pos==27){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_yaa );
            return bitmap;
            }
        else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.all_alef );
            return bitmap;
        }
    }


    /**
     * Each call creates a new player for the given raw id and starts it immediately.
     */
    void media(int aud) {

        try {

            // MediaPlayer.create returns an already prepared player, or null when the resource
            // cannot be loaded.
            mMediaPlayer= MediaPlayer.create(AllAlphabet.this,aud );
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false);

            if(mMediaPlayer!=null){
                mMediaPlayer.start();
            }

            // The player ends its own life: on completion it is stopped and released, so it must
            // not be reused afterwards.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaplayer) {

                    mediaplayer.stop();
                    mediaplayer.release();
                }

            });

        }

        catch (Exception e) {

            // Any exception while creating, configuring or starting the player ends here and only
            // shows the sorry toast.
            Toast.makeText(AllAlphabet.this, R.string.sorry, Toast.LENGTH_SHORT).show();
        }

    }
}
