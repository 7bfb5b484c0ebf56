/*
 * Tests MainActivity's letter stepping, the sounds tied to its letter, picture and word views, the
 * offline and failed-sound messages, and navigation through the options screen to the grid and the
 * quiz. Its static helpers are shared by GridScreenTest and QuizScreenTest. They read Robolectric
 * shadows: the resource a background was made from, the resource a player was given, and the next
 * started intent. They never look into app internals.
 */
package com.tortenix.arabicalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The letter screen (MainActivity) and the options screen. */
@RunWith(RobolectricTestRunner.class)
public class LetterScreenTest {

    /**
     * Registers a provider that answers every data source with default media info, so any sound
     * resource can be loaded. aSoundThatCannotPlayShowsSorry leaves this out on purpose, so that
     * loading a sound fails.
     */
    static void playableSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    static void offline(Context context) {
        // With no active network info, the app's connectivity check sees the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Returns the drawable resource id that the view's background was inflated from, which lets
     * tests compare what is shown against R.drawable constants.
     */
    static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Returns the raw resource id the player was given as its data source, so callers must pass
     * the activity's current mMediaPlayer.
     */
    static int playing(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    /**
     * getNextStartedActivity removes the next queued intent. The finishing assertion means every
     * navigation must both start the next screen and close the current one.
     */
    static Class<?> started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        return shadowOf(next).getIntentClass();
    }

    /**
     * A new MainActivity is created for each test, starting at the first letter.
     */
    private final MainActivity letters = Robolectric.setupActivity(MainActivity.class);

    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            letters.findViewById(id).performClick();
        }
    }

    private void assertShows(int letter, int picture, int word) {
        assertEquals(letter, background(letters, R.id.alpha_image));
        assertEquals(picture, background(letters, R.id.image));
        assertEquals(word, background(letters, R.id.word_image));
    }

    /**
     * The launcher check and the first-letter check together show that a plain launch, with no
     * extras, opens on alef.
     */
    @Test
    public void launcherOpensTheLetterScreenAtAlef() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertShows(R.drawable.a, R.drawable.ananas, R.drawable.ananas_word);
    }

    @Test
    public void nextAndPrevStepThroughTheLettersAndStopAtTheEnds() {
        // Prev on the first letter is ignored, which sets the lower bound.
        tap(R.id.prev_button, 1);
        assertShows(R.drawable.a, R.drawable.ananas, R.drawable.ananas_word);
        tap(R.id.next_button, 1);
        assertShows(R.drawable.b, R.drawable.watermelon_whole_slice, R.drawable.batekh_word);
        // The letter index is now 2, and 27 more taps would reach 29. Ending on ya2 shows that the
        // extra tap past the 28th letter is ignored.
        tap(R.id.next_button, 27);
        assertShows(R.drawable.ya2, R.drawable.pumpkin, R.drawable.pumpkin_word);
        tap(R.id.prev_button, 1);
        // One step back from the last letter must show waw, the letter before it in the activity's
        // order.
        assertShows(R.drawable.waw, R.drawable.waragrap, R.drawable.waragrap_word);
    }

    @Test
    public void letterControlsPlayTheLetterAndPictureAndWordPlayTheWord() {
        playableSounds();
        tap(R.id.next_button, 1);
        tap(R.id.imageView_sound, 1);
        assertEquals(R.raw.b, playing(letters.mMediaPlayer));
        tap(R.id.image, 1);
        assertEquals(R.raw.batekh, playing(letters.mMediaPlayer));
        tap(R.id.alpha_image, 1);
        assertEquals(R.raw.b, playing(letters.mMediaPlayer));
        // Tapping the letter image also starts the zoom_out animation object on that view.
        assertSame(letters.zoom_out, letters.findViewById(R.id.alpha_image).getAnimation());
        tap(R.id.word_image, 1);
        assertEquals(R.raw.batekh, playing(letters.mMediaPlayer));
    }

    @Test
    public void offlineATapOnlyShowsTheNetworkMessage() {
        playableSounds();
        offline(letters);
        // Next is tapped while offline, yet the check below still shows alef, so being offline
        // blocks stepping as well as sound.
        tap(R.id.next_button, 1);
        tap(R.id.imageView_sound, 1);
        String message = letters.getString(R.string.network);
        assertShows(R.drawable.a, R.drawable.ananas, R.drawable.ananas_word);
        assertNull(letters.mMediaPlayer);
        // The network message must appear both in the is_online text view and as a toast.
        assertEquals(message, ((TextView) letters.findViewById(R.id.is_online)).getText().toString());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSoundThatCannotPlayShowsSorry() {
        // playableSounds is not called here, so the player cannot load the letter's sound and the
        // activity must report this with the sorry toast.
        tap(R.id.imageView_sound, 1);
        assertEquals(letters.getString(R.string.sorry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuLeadsToOptionsAndOptionsLeadToGridAndQuiz() {
        tap(R.id.menu_button, 1);
        assertEquals(OptionsScreen.class, started(letters));
        // started() required the previous screen to finish, so a fresh OptionsScreen is built for
        // each button tested.
        OptionsScreen options = Robolectric.setupActivity(OptionsScreen.class);
        options.findViewById(R.id.learn_btn).performClick();
        assertEquals(AllAlphabet.class, started(options));
        options = Robolectric.setupActivity(OptionsScreen.class);
        options.findViewById(R.id.test_btn).performClick();
        assertEquals(TestAlphabet.class, started(options));
    }
}
