/*
 * Checks that each of the nine learning steps starts the type screen with level n + 101 and keeps
 * op. Step 1 gives 102 and step 9 gives 110, the learning levels that the game tests use.
 */
package com.weldevex.games.additionandsubtractionpomme;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApprendreActivityTest {

    @Test
    public void stepNOpensTypeWithLevelNPlus101() {
        int[] ids = {R.id.im_etape_1, R.id.im_etape_2, R.id.im_etape_3, R.id.im_etape_4, R.id.im_etape_5,
                R.id.im_etape_6, R.id.im_etape_7, R.id.im_etape_8, R.id.im_etape_9};
        for (int n = 1; n <= 9; n++) {
            // A fresh screen per step leaves only that step's started intent to read.
            ApprendreActivity apprendre = Screens.launch(ApprendreActivity.class, "op", 2);
            apprendre.findViewById(ids[n - 1]).performClick();
            Intent next = Screens.next(apprendre);
            assertEquals(TypeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(n + 101, next.getIntExtra("nivo", -1));
            assertEquals(2, next.getIntExtra("op", -1));
        }
    }
}
