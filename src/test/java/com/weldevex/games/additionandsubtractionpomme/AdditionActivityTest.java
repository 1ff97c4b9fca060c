/*
 * Checks the addition screen with op 2. On each launch its native ad template must be visible, and
 * its learn and exercise buttons must start the learning and stage screens with op passed on
 * unchanged. After both launches, the Mobile Ads request configuration must be tagged for
 * child-directed treatment.
 */
package com.weldevex.games.additionandsubtractionpomme;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdditionActivityTest {

    @Test
    public void learnAndExerciseCarryOpAndTheAdShowsForChildren() {
        int[] ids = {R.id.apprendre, R.id.exercice};
        Class<?>[] screens = {ApprendreActivity.class, EtapeActivity.class};
        // A new screen for each button keeps each click's started intent apart from the other
        // click's intent.
        for (int i = 0; i < 2; i++) {
            AdditionActivity addition = Screens.launch(AdditionActivity.class, "op", 2);
            assertEquals(View.VISIBLE, addition.findViewById(R.id.my_template).getVisibility());
            addition.findViewById(ids[i]).performClick();
            Intent next = Screens.next(addition);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(2, next.getIntExtra("op", -1));
        }
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
    }
}
