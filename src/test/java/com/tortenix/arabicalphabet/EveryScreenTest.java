/*
 * Checks behaviour that all four screens share. Building and pausing MainActivity shows that an
 * interstitial made ready at creation is shown once and that pausing cancels the static timer
 * MainActivity.autoUpdate. Each screen's onCreateOptionsMenu must also return true.
 */
package com.tortenix.arabicalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.TimerTask;

/** What every screen does: interstitial ads on the shared timer, and its options menu. */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {

    @Test
    public void theAdLoadedAtCreationShowsOnceAndPausingCancelsTheTimer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().displayInterstitial();
        controller.get().displayInterstitial();
        // The stub ad logs under this tag only while it is loaded, and show clears that flag, so
        // two display calls give one log line unless something reloads the ad in between.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        controller.pause();
        // java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled,
        // so this call shows that onPause cancelled autoUpdate. Because the field is static, this
        // is the same timer object that every screen uses.
        assertThrows(IllegalStateException.class, () -> MainActivity.autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void everyScreenInflatesItsOptionsMenu() {
        for (Class<? extends Activity> screen : List.of(MainActivity.class, OptionsScreen.class,
                AllAlphabet.class, TestAlphabet.class)) {
            assertTrue(Robolectric.setupActivity(screen).onCreateOptionsMenu(new RoboMenu()));
        }
    }
}
