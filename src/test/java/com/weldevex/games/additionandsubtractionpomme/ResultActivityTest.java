/*
 * Checks the result screen's title picture and buttons from its extras. k 1 shows bravo and -1
 * shows gameover. The next-level button shows only after a win at an addition or subtraction level
 * below 12. Next level and replay start the game with the right nivo, op and ty, and replay after
 * comparison starts comparison again.
 */
package com.weldevex.games.additionandsubtractionpomme;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Launches with ty 2, checks the title picture for k, and returns the next-level button's
     * visibility.
     */
    private static int nextLevelButton(int k, int nivo, int op) {
        ResultActivity result = Screens.launch(ResultActivity.class, "k", k, "nivo", nivo, "op", op, "ty", 2);
        assertEquals(k == 1 ? R.drawable.bravo : R.drawable.gameover, Screens.drawn(result.findViewById(R.id.titre)));
        return result.findViewById(R.id.b_play).getVisibility();
    }

    @Test
    public void nextLevelShowsOnlyAfterAWinBelowLevelTwelve() {
        assertEquals(View.INVISIBLE, nextLevelButton(-1, 5, 1));
        // Level 11 is the highest level that still offers a next level.
        assertEquals(View.VISIBLE, nextLevelButton(1, 11, 2));
        assertEquals(View.INVISIBLE, nextLevelButton(1, 12, 1));
        // Learning level 105 is above 12, so it offers no next level.
        assertEquals(View.INVISIBLE, nextLevelButton(1, 105, 1));
        // Comparison, op 3, offers no next level even after a win at level 1.
        assertEquals(View.INVISIBLE, nextLevelButton(1, 1, 3));
    }

    @Test
    public void nextLevelAndReplayStartTheRightGame() {
        ResultActivity result = Screens.launch(ResultActivity.class, "k", 1, "nivo", 11, "op", 2, "ty", 2);
        result.findViewById(R.id.b_play).performClick();
        Intent next = Screens.next(result);
        assertEquals(JeuActivity.class.getName(), next.getComponent().getClassName());
        // The next level is nivo + 1, here 11 to 12, with op and ty carried over.
        assertEquals(12, next.getIntExtra("nivo", -1));
        assertEquals(2, next.getIntExtra("op", -1));
        assertEquals(2, next.getIntExtra("ty", -1));

        result = Screens.launch(ResultActivity.class, "k", -1, "nivo", 11, "op", 2, "ty", 2);
        result.findViewById(R.id.b_replay).performClick();
        next = Screens.next(result);
        assertEquals(JeuActivity.class.getName(), next.getComponent().getClassName());
        // Replay after a loss keeps level 11.
        assertEquals(11, next.getIntExtra("nivo", -1));
        assertEquals(2, next.getIntExtra("op", -1));
        assertEquals(2, next.getIntExtra("ty", -1));

        // With op 3, replay starts the comparison screen instead of the game.
        result = Screens.launch(ResultActivity.class, "k", 1, "nivo", 1, "op", 3, "ty", 3);
        result.findViewById(R.id.b_replay).performClick();
        assertEquals(ComparaisonActivity.class.getName(), Screens.next(result).getComponent().getClassName());
    }
}
