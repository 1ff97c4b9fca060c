/*
 * Plays the comparison screen through its three sign buttons. A wrong tap hides a heart and dims
 * that button. A second tap on the dimmed button costs nothing. Ten right taps start the result
 * screen with k 1 and op 3.
 */
package com.weldevex.games.additionandsubtractionpomme;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComparaisonActivityTest {
    private static final int[] ANSWERS = {R.id.reponse1, R.id.reponse2, R.id.reponse3};

    /** An answer button still at full alpha that says right how the two numbers shown compare, or a wrong one. */
    private static Button choice(ComparaisonActivity comparaison, boolean right) {
        // Splits the question on " ? " with any spacing around it, so "7 ? 4" gives ["7", "4"].
        String[] shown = ((TextView) comparaison.findViewById(R.id.question)).getText().toString().split("\\s+\\?\\s+");
        // Integer.compare gives -1, 0 or 1 here, and the +1 turns that into an index into "<=>".
        // For 7 and 4 it gives 1, then 2, then ">". For 3 and 8 it gives 0, then "<".
        String sign = "<=>".substring(Integer.compare(Integer.parseInt(shown[0]), Integer.parseInt(shown[1])) + 1).substring(0, 1);
        for (int id : ANSWERS) {
            Button button = comparaison.findViewById(id);
            // Skipping buttons below full alpha avoids the one dimmed by an earlier wrong tap.
            if (button.getText().toString().equals(sign) == right && button.getAlpha() == 1) {
                return button;
            }
        }
        throw new AssertionError("no such answer on screen");
    }

    @Test
    public void signAsTheNumbersSayScoresAndTenOpenTheResult() {
        ComparaisonActivity comparaison = Screens.launch(ComparaisonActivity.class);
        String signs = "";
        for (int id : ANSWERS) {
            signs += ((Button) comparaison.findViewById(id)).getText();
        }
        assertEquals("<=>", signs);

        Button wrong = choice(comparaison, false);
        Screens.tap(wrong);
        assertEquals(View.INVISIBLE, comparaison.findViewById(R.id.coeur3).getVisibility());
        assertEquals(0.5f, wrong.getAlpha(), 0);
        // The repeat tap on the dimmed button must not cost a heart; the loop checks that heart 2
        // stays visible.
        Screens.tap(wrong);
        for (int i = 1; i <= 10; i++) {
            Screens.tap(choice(comparaison, true));
            assertEquals(View.VISIBLE, comparaison.findViewById(R.id.coeur2).getVisibility());
        }
        Intent result = Screens.next(comparaison);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // k 1 marks a win on the result screen.
        assertEquals(1, result.getIntExtra("k", 0));
        assertEquals(3, result.getIntExtra("op", 0));
    }
}
