/*
 * Checks the type screen. Its two buttons show the game's pattern for op: "+" for 1 and "-" for 2,
 * with the result hidden on type1 and the second operand on type2. Each tap must start the game
 * with nivo 7 and op kept, and ty 1 or 2 by button.
 */
package com.weldevex.games.additionandsubtractionpomme;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {

    @Test
    public void labelsFollowOpAndEachButtonOpensTheGameWithItsType() {
        // The labels keep two spaces around each token, since the text is compared exactly.
        String[][] labels = {{"A  +  B  =  ?", "A  +  ?  =  C"}, {"A  -  B  =  ?", "A  -  ?  =  C"}};
        int[] ids = {R.id.type1, R.id.type2};
        for (int op = 1; op <= 2; op++) {
            for (int ty = 1; ty <= 2; ty++) {
                // A fresh screen for each click keeps one started intent per button.
                TypeActivity type = Screens.launch(TypeActivity.class, "nivo", 7, "op", op);
                Button button = type.findViewById(ids[ty - 1]);
                assertEquals(labels[op - 1][ty - 1], button.getText().toString());
                button.performClick();
                Intent next = Screens.next(type);
                assertEquals(JeuActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(7, next.getIntExtra("nivo", -1));
                assertEquals(op, next.getIntExtra("op", -1));
                assertEquals(ty, next.getIntExtra("ty", -1));
            }
        }
    }
}
