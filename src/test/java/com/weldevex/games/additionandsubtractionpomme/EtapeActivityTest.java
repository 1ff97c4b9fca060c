/*
 * Checks the stage screen against the saved level. Addition reads SCORE_LOCAL and subtraction
 * reads SCORE_LOCAL_SOUSTRACTION, as saving 4 and 2 shows. Each of the nine stages shows a done,
 * current or locked picture, and only done or current stages start the type screen with their
 * number and op.
 */
package com.weldevex.games.additionandsubtractionpomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EtapeActivityTest {
    private static final int[] IDS = {R.id.etape1, R.id.etape2, R.id.etape3, R.id.etape4, R.id.etape5,
            R.id.etape6, R.id.etape7, R.id.etape8, R.id.etape9};

    /** Checks each stage's look for the saved level, and that only current or done stages open. */
    private static void checkStages(int op, int level) {
        for (int n = 1; n <= 9; n++) {
            EtapeActivity etape = Screens.launch(EtapeActivity.class, "op", op);
            // Stages below the level, and stage 1 once the level is past 1, are done. The level
            // itself, and stage 1 with nothing saved, is current. For level 4: stages 1–3 are
            // done, 4 is current and 5–9 are locked.
            int look = n < level || (n == 1 && level > 1) ? R.drawable.etape_3
                    : n == level || n == 1 ? R.drawable.etape_2 : R.drawable.etape_1;
            assertEquals("stage " + n + " at level " + level, look, Screens.drawn(etape.findViewById(IDS[n - 1])));
            etape.findViewById(IDS[n - 1]).performClick();
            Intent next = Screens.next(etape);
            // Clicking a locked stage starts nothing.
            if (look == R.drawable.etape_1) {
                assertNull(next);
            } else {
                assertEquals(TypeActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(n, next.getIntExtra("nivo", -1));
                assertEquals(op, next.getIntExtra("op", -1));
            }
        }
    }

    @Test
    public void noSavedLevelLeavesOnlyStageOneOpen() {
        // With no saved row the level counts as 0, so stage 1 is the only current stage.
        checkStages(1, 0);
    }

    @Test
    public void additionAndSubtractionReadTheirOwnSavedLevel() {
        Screens.save(4, 2, 0, 0);
        checkStages(1, 4);
        checkStages(2, 2);
    }
}
