/*
 * Drives AllAlphabet's grid under Robolectric. It reuses LetterScreenTest's static helpers to make
 * sounds loadable, cut the network, read the sound resource a player was given and check which
 * screen was started. The main looper clock is advanced by hand to time the grid's lock after a
 * tap.
 */
package com.tortenix.arabicalphabet;

import static com.tortenix.arabicalphabet.LetterScreenTest.offline;
import static com.tortenix.arabicalphabet.LetterScreenTest.playableSounds;
import static com.tortenix.arabicalphabet.LetterScreenTest.playing;
import static com.tortenix.arabicalphabet.LetterScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The grid of all letters (AllAlphabet with SmallImageAdapter). */
@RunWith(RobolectricTestRunner.class)
public class GridScreenTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own created,
     * started and resumed AllAlphabet and the grid inside it.
     */
    private final AllAlphabet grid = Robolectric.setupActivity(AllAlphabet.class);
    private final GridView cells = grid.findViewById(R.id.gridview);

    private void tapCell(int position) {
        // The position is passed as both position and row id, with the child view at that position
        // as the clicked view, as a real tap on a cell would give.
        cells.performItemClick(cells.getChildAt(position), position, position);
    }

    @Test
    public void gridHoldsTheTwentyEightLetterImages() {
        assertEquals(28, cells.getAdapter().getCount());
        for (int i = 0; i < 28; i++) {
            assertNotNull(cells.getAdapter().getItem(i));
        }
    }

    @Test
    public void aTappedCellPlaysItsLetterSpinsAndLocksTheGridForFourSeconds() {
        playableSounds();
        // Position 27 is the last of the 28 cells, which must play R.raw.yaa. Position 0 at the
        // end of the test must play R.raw.a.
        tapCell(27);
        assertEquals(R.raw.yaa, playing(grid.mMediaPlayer));
        assertSame(grid.rotate, cells.getChildAt(27).getAnimation());
        assertFalse(cells.isEnabled());
        // Idling 3999 ms and then 1 ms more pins the lock to exactly 4000 ms. The grid stays
        // disabled one millisecond before and is re-enabled once the delayed task comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertFalse(cells.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(cells.isEnabled());
        tapCell(0);
        assertEquals(R.raw.a, playing(grid.mMediaPlayer));
    }

    @Test
    public void offlineATapOnlyShowsTheNetworkMessage() {
        playableSounds();
        offline(grid);
        tapCell(3);
        // A null player shows that no MediaPlayer was created while offline. The grid stays
        // enabled, so the offline tap does not start the lock.
        assertNull(grid.mMediaPlayer);
        assertTrue(cells.isEnabled());
        assertEquals(grid.getString(R.string.network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensOptionsAndNextOpensTheLetterScreen() {
        grid.findViewById(R.id.home).performClick();
        assertEquals(OptionsScreen.class, started(grid));
        // started() has already asserted that the first grid is finishing, so a fresh AllAlphabet
        // is built to test the second button.
        AllAlphabet again = Robolectric.setupActivity(AllAlphabet.class);
        again.findViewById(R.id.next_button).performClick();
        assertEquals(MainActivity.class, started(again));
    }
}
