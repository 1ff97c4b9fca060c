/*
 * Drives the game screen as a player would, reading each question off the screen and tapping
 * answer buttons. It checks scoring, stars, hearts, the result screen and the saved level. It also
 * covers the reward offer after the last heart, the sound setting shared with the comparison
 * screen, the rating prompt, and the questions each level builds. The extras pick the level
 * (nivo), addition 1 or subtraction 2 (op), and whether the result (ty 1) or the second operand
 * (ty 2) is hidden.
 */
package com.weldevex.games.additionandsubtractionpomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class JeuActivityTest {

    /** The answer to the question as the player reads it: "A + B = ?", "A - ? = C", "? - A = C"... */
    static int answer(String question) {
        // Splitting on single spaces gives the tokens first, sign, second, "=", result, and any
        // one of them can be "?".
        String[] t = question.trim().split(" ");
        int sign = t[1].equals("+") ? 1 : -1;
        // With the result hidden, "7 - 3 = ?" gives 7 + (-1)(3) = 4.
        if (t[4].equals("?")) {
            return Integer.parseInt(t[0]) + sign * Integer.parseInt(t[2]);
        }
        int c = Integer.parseInt(t[4]);
        if (t[2].equals("?")) {
            // With the second operand hidden, "7 - ? = 4" gives -1 × (4 - 7) = 3, and "2 + ? = 9"
            // gives 7.
            return sign * (c - Integer.parseInt(t[0]));
        }
        // With the first operand hidden, "? - 3 = 4" gives 4 + 3 = 7, and "? + 3 = 9" gives 6.
        return c - sign * Integer.parseInt(t[2]);
    }

    /** An answer button still at full alpha that holds the right answer, or a wrong one. */
    static Button choice(JeuActivity jeu, boolean right) {
        int answer = answer(((TextView) jeu.findViewById(R.id.question)).getText().toString());
        for (int id : new int[] {R.id.reponse1, R.id.reponse2, R.id.reponse3, R.id.reponse4}) {
            Button button = jeu.findViewById(id);
            // Only full-alpha buttons count, so a button dimmed by an earlier wrong tap is never
            // picked twice.
            if ((Integer.parseInt(button.getText().toString()) == answer) == right && button.getAlpha() == 1) {
                return button;
            }
        }
        throw new AssertionError("no such answer on screen");
    }

    private static String text(JeuActivity jeu, int id) {
        return ((TextView) jeu.findViewById(id)).getText().toString();
    }

    /**
     * Ten right taps make a win; the method returns the intent that the game then started.
     */
    private static Intent win(JeuActivity jeu) {
        for (int i = 0; i < 10; i++) {
            Screens.tap(choice(jeu, true));
        }
        return Screens.next(jeu);
    }

    @Test
    public void rightAnswerLightsAStarAndAWrongOneCostsAHeartOnce() {
        JeuActivity jeu = Screens.launch(JeuActivity.class, "nivo", 1, "op", 1, "ty", 1);
        assertEquals("Point : 0/10", text(jeu, R.id.point));
        Screens.tap(choice(jeu, true));
        assertEquals("Point : 1/10", text(jeu, R.id.point));
        // After one point the first star shows the lit picture and the second star is still unlit.
        assertEquals(R.drawable.etoile, Screens.drawn(jeu.findViewById(R.id.etoile1)));
        assertEquals(R.drawable.etoile_1, Screens.drawn(jeu.findViewById(R.id.etoile2)));

        Button wrong = choice(jeu, false);
        Screens.tap(wrong);
        // The first wrong answer hides the third heart and dims that button to half alpha.
        assertEquals(View.INVISIBLE, jeu.findViewById(R.id.coeur3).getVisibility());
        assertEquals(0.5f, wrong.getAlpha(), 0);
        Screens.tap(wrong);
        // Tapping the dimmed button again must leave the second heart standing.
        assertEquals(View.VISIBLE, jeu.findViewById(R.id.coeur2).getVisibility());
        Screens.tap(choice(jeu, true));
        // Wrong taps add no point; the count goes from 1 to 2 only on the next right answer.
        assertEquals("Point : 2/10", text(jeu, R.id.point));
    }

    @Test
    public void tenRightAnswersOpenTheResultAndSaveTheNextLevelOfThatOp() {
        // Subtraction level 4 with the second operand hidden. The result intent carries k 1 for a
        // win and passes level, op and ty back.
        Intent result = win(Screens.launch(JeuActivity.class, "nivo", 4, "op", 2, "ty", 2));
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("k", 0));
        assertEquals(4, result.getIntExtra("nivo", 0));
        assertEquals(2, result.getIntExtra("op", 0));
        assertEquals(2, result.getIntExtra("ty", 0));
        // Winning level 4 saves level 5 in the subtraction column only; the addition column reads
        // 1.
        assertEquals(5, Screens.saved("SCORE_LOCAL_SOUSTRACTION"));
        assertEquals(1, Screens.saved("SCORE_LOCAL"));

        win(Screens.launch(JeuActivity.class, "nivo", 2, "op", 1, "ty", 1));
        // Winning addition level 2 saves 3.
        assertEquals(3, Screens.saved("SCORE_LOCAL"));
        // a lower level won again, or a learning level, leaves the saved level as it is
        win(Screens.launch(JeuActivity.class, "nivo", 2, "op", 2, "ty", 1));
        win(Screens.launch(JeuActivity.class, "nivo", 105, "op", 1, "ty", 1));
        // Winning subtraction level 2 after level 5 was saved, or winning learning level 105,
        // changes neither column.
        assertEquals(5, Screens.saved("SCORE_LOCAL_SOUSTRACTION"));
        assertEquals(3, Screens.saved("SCORE_LOCAL"));
    }

    @Test
    public void losingTheLastHeartOffersThreeLivesForAnAd() {
        JeuActivity jeu = Screens.launch(JeuActivity.class, "nivo", 7, "op", 1, "ty", 2);
        // Three different wrong buttons use up the three hearts, since choice skips dimmed ones.
        for (int i = 0; i < 3; i++) {
            Screens.tap(choice(jeu, false));
        }
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(jeu.getString(R.string.recompense_titre), shadowOf(offer).getTitle().toString());
        // Accepting the offer brings back all three hearts, and play goes on without a result
        // screen.
        Screens.tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        for (int id : new int[] {R.id.coeur1, R.id.coeur2, R.id.coeur3}) {
            assertEquals(View.VISIBLE, jeu.findViewById(id).getVisibility());
        }
        Screens.tap(choice(jeu, true));
        assertEquals("Point : 1/10", text(jeu, R.id.point));
        assertNull(Screens.next(jeu));

        for (int i = 0; i < 3; i++) {
            Screens.tap(choice(jeu, false));
        }
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A second loss shows a new dialog. Declining it ends the game with k -1.
        assertNotSame(offer, again);
        Screens.tap(again.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent result = Screens.next(jeu);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(-1, result.getIntExtra("k", 0));
    }

    @Test
    public void soundChoiceOutlivesTheScreen() {
        JeuActivity jeu = Screens.launch(JeuActivity.class, "nivo", 1, "op", 1, "ty", 1);
        // sound1 is the starting picture, and one click switches it to sound2.
        assertEquals(R.drawable.sound1, Screens.drawn(jeu.findViewById(R.id.sound)));
        jeu.findViewById(R.id.sound).performClick();
        assertEquals(R.drawable.sound2, Screens.drawn(jeu.findViewById(R.id.sound)));

        ComparaisonActivity comparaison = Screens.launch(ComparaisonActivity.class);
        // The comparison screen shows the choice made in the game, so the setting lives outside a
        // single screen. Toggling it there sets the next game back to sound1.
        assertEquals(R.drawable.sound2, Screens.drawn(comparaison.findViewById(R.id.sound)));
        comparaison.findViewById(R.id.sound).performClick();
        jeu = Screens.launch(JeuActivity.class, "nivo", 1, "op", 1, "ty", 1);
        assertEquals(R.drawable.sound1, Screens.drawn(jeu.findViewById(R.id.sound)));
    }

    @Test
    public void ratingIsAskedAtItsLevelsUntilAccepted() {
        // Saves a row with NOTER_APP 0, so the app counts as not yet rated.
        Screens.save(1, 1, 0, 0);
        Screens.launch(JeuActivity.class, "nivo", 4, "op", 1, "ty", 1);
        // Level 4 asks nothing, while level 3 asks.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        JeuActivity jeu = Screens.launch(JeuActivity.class, "nivo", 3, "op", 1, "ty", 1);
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(jeu.getString(R.string.noter), shadowOf(rating).getTitle().toString());
        // Declining keeps NOTER_APP at 0, so learning level 104 in subtraction asks again.
        Screens.tap(rating.getButton(DialogInterface.BUTTON_NEGATIVE));

        Screens.launch(JeuActivity.class, "nivo", 104, "op", 2, "ty", 1);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(rating, again);
        Screens.tap(again.getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting stores 1 in NOTER_APP.
        assertEquals(1, Screens.saved("NOTER_APP"));

        Screens.launch(JeuActivity.class, "nivo", 6, "op", 1, "ty", 1);
        // Level 6 then shows no newer dialog, and the latest one is still the accepted prompt.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void questionsHoldTheLevelsFirstOperandAndTheirAnswer() {
        // Levels 1–9 are exercise levels and 102–110 are learning levels.
        int[] levels = {1, 2, 3, 4, 5, 6, 7, 8, 9, 102, 103, 104, 105, 106, 107, 108, 109, 110};
        // Row n-1 holds the inclusive range of the first operand at level n. Level 4 always uses
        // 2, and level 5 uses 9 or 10.
        int[][] firstOperand = {{2, 3}, {4, 5}, {6, 7}, {2, 2}, {9, 10}, {2, 5}, {2, 6}, {2, 8}, {2, 10}};
        for (int op = 1; op <= 2; op++) {
            for (int ty = 1; ty <= 2; ty++) {
                for (int nivo : levels) {
                    JeuActivity jeu = Screens.launch(JeuActivity.class, "nivo", nivo, "op", op, "ty", ty);
                    // Learning level 100 + k fixes the first operand at k, so level 105 uses 5.
                    int[] range = nivo > 100 ? new int[] {nivo - 100, nivo - 100} : firstOperand[nivo - 1];
                    Set<Integer> seconds = new HashSet<>();
                    for (Question_jeu q : jeu.list_question) {
                        String where = "op " + op + " ty " + ty + " level " + nivo + ": " + q.getA() + ", " + q.getB();
                        assertTrue(where, q.getA() >= range[0] && q.getA() <= range[1]);
                        seconds.add(q.getB());
                        // Subtraction expects the absolute difference, so 3 and 8 give 5.
                        assertEquals(where, op == 1 ? q.getA() + q.getB() : Math.abs(q.getA() - q.getB()), q.getResultat());
                        List<Integer> choices = Arrays.asList(q.getReponse1(), q.getReponse2(), q.getReponse3(), q.getReponse4());
                        // The hidden value must be among the choices: the result for ty 1, the
                        // second operand for ty 2.
                        assertTrue(where, choices.contains(ty == 1 ? q.getResultat() : q.getB()));
                        assertEquals(where, 4, new HashSet<>(choices).size());
                        assertTrue(where, Collections.min(choices) >= 0);
                    }
                    // Across a level's questions the second operand must take every value from 1
                    // to 10 and no other.
                    assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)), seconds);
                }
            }
        }
    }
}
