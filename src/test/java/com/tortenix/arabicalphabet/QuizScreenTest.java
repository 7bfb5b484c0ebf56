/*
 * Tests TestAlphabet's rounds. Each round shows four different letters in four slots, and one
 * slot, rightAnswer counted 1 to 4, holds the target letter soundAnswer, whose sound plays in a
 * fresh MediaPlayer. A choice shows a mark for under 3 seconds. A right choice then starts a new
 * round with a new player, and a wrong one keeps the round. getImage and getSound map letter
 * numbers 1 to 28 to matching resources.
 */
package com.tortenix.arabicalphabet;

import static com.tortenix.arabicalphabet.LetterScreenTest.background;
import static com.tortenix.arabicalphabet.LetterScreenTest.offline;
import static com.tortenix.arabicalphabet.LetterScreenTest.playableSounds;
import static com.tortenix.arabicalphabet.LetterScreenTest.playing;
import static com.tortenix.arabicalphabet.LetterScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The quiz (TestAlphabet). */
@RunWith(RobolectricTestRunner.class)
public class QuizScreenTest {
    /**
     * The slots in screen order. Because rightAnswer counts from 1, choose(n) and the list lookups
     * subtract 1.
     */
    private static final int[] CHOICES = {R.id.first_alpha, R.id.second_alpha, R.id.third_alpha, R.id.fourth_alpha};

    private TestAlphabet quiz;

    @Before
    public void startQuiz() {
        // Sounds must be loadable before the activity is created, since the first round plays its
        // target during setup.
        playableSounds();
        quiz = Robolectric.setupActivity(TestAlphabet.class);
    }

    private List<Integer> shownLetters() {
        List<Integer> shown = new ArrayList<>();
        for (int id : CHOICES) {
            shown.add(background(quiz, id));
        }
        return shown;
    }

    private void choose(int slot) {
        quiz.findViewById(CHOICES[slot - 1]).performClick();
    }

    private View answer() {
        return quiz.findViewById(R.id.answer);
    }

    /**
     * Advances the main looper's clock and runs every task that falls due, so delayed posts run
     * without real waiting.
     */
    private void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aRoundShowsFourDistinctLettersAndPlaysTheTarget() {
        // A set of four entries means no letter repeats among the four choices.
        assertEquals(4, new HashSet<>(shownLetters()).size());
        // Example: rightAnswer 3 means the target image must be the background of third_alpha, at
        // list index 2.
        assertEquals(quiz.getImage(quiz.soundAnswer), (int) shownLetters().get(quiz.rightAnswer - 1));
        assertEquals(quiz.getSound(quiz.soundAnswer), playing(quiz.mMediaPlayer));
        assertEquals(View.INVISIBLE, answer().getVisibility());
    }

    @Test
    public void letterNumbersMapToTheSameLetterImageAndSound() {
        // Pins the first, a middle and the last letter number, checking that the image and sound
        // tables stay paired even where the resource names differ.
        assertEquals(R.drawable.a, quiz.getImage(1));
        assertEquals(R.raw.a, quiz.getSound(1));
        assertEquals(R.drawable.ttaa, quiz.getImage(16));
        assertEquals(R.raw.ta2, quiz.getSound(16));
        assertEquals(R.drawable.ya2, quiz.getImage(28));
        assertEquals(R.raw.yaa, quiz.getSound(28));
    }

    @Test
    public void theRightLetterShowsTheMarkThenANewRound() {
        MediaPlayer firstRound = quiz.mMediaPlayer;
        choose(quiz.rightAnswer);
        assertEquals(R.drawable.right_mark, background(quiz, R.id.answer));
        assertEquals(View.VISIBLE, answer().getVisibility());
        // After 3000 ms the mark is hidden again and a new round has replaced the player, so the
        // old player object differs from the current one.
        wait(3000);
        assertEquals(View.INVISIBLE, answer().getVisibility());
        assertNotSame(firstRound, quiz.mMediaPlayer);
        assertEquals(quiz.getSound(quiz.soundAnswer), playing(quiz.mMediaPlayer));
    }

    @Test
    public void aWrongLetterShowsWrongAndKeepsTheRound() {
        List<Integer> round = shownLetters();
        int target = quiz.soundAnswer;
        // rightAnswer % 4 + 1 picks the next slot and wraps 4 to 1 (for example 2 gives 3, 4 gives
        // 1), so it is always a wrong slot.
        choose(quiz.rightAnswer % 4 + 1);
        assertEquals(R.drawable.wrong, background(quiz, R.id.answer));
        assertEquals(View.VISIBLE, answer().getVisibility());
        wait(3000);
        assertEquals(View.INVISIBLE, answer().getVisibility());
        // After a wrong choice the same four letters and the same target remain.
        assertEquals(round, shownLetters());
        assertEquals(target, quiz.soundAnswer);
    }

    @Test
    public void soundReplaysTheTarget() {
        MediaPlayer first = quiz.mMediaPlayer;
        quiz.findViewById(R.id.sound).performClick();
        // The sound button creates a new player rather than restarting the old one, but it gives
        // it the same resource.
        assertNotSame(first, quiz.mMediaPlayer);
        assertEquals(playing(first), playing(quiz.mMediaPlayer));
    }

    @Test
    public void offlineAnAnswerOnlyShowsTheNetworkMessage() {
        offline(quiz);
        choose(quiz.rightAnswer);
        // Offline, the answer mark stays hidden: only the toast appears.
        assertEquals(View.INVISIBLE, answer().getVisibility());
        assertEquals(quiz.getString(R.string.network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensOptions() {
        quiz.findViewById(R.id.home).performClick();
        assertEquals(OptionsScreen.class, started(quiz));
    }
}
