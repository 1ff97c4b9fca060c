/*
 * Checks the way into and back out of the main menu. Each menu button must start its screen with
 * its op and finish the menu. Every other screen's menu button must start the main menu and finish
 * that screen.
 */
package com.weldevex.games.additionandsubtractionpomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreenWithItsOp() {
        int[] ids = {R.id.addition, R.id.soustraction, R.id.comparaison};
        Class<?>[] screens = {AdditionActivity.class, AdditionActivity.class, ComparaisonActivity.class};
        // -1 is the default given to getIntExtra, so comparison is expected to be started without
        // any op.
        int[] ops = {1, 2, -1};
        // The button labels are gathered and printed once for reading in the test output; nothing
        // is asserted on them.
        StringBuilder shown = new StringBuilder("Main menu:");
        for (int i = 0; i < 3; i++) {
            // A new menu for each button, because each click finishes the menu it ran on.
            MainActivity menu = Screens.launch(MainActivity.class);
            Button button = menu.findViewById(ids[i]);
            shown.append(" [").append(button.getText()).append("]");
            button.performClick();
            Intent next = Screens.next(menu);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(ops[i], next.getIntExtra("op", -1));
            assertTrue(menu.isFinishing());
        }
        System.out.println(shown);
    }

    @Test
    public void everyScreenMenuButtonReturnsToTheMainMenu() {
        // Each screen is launched with the extras it reads; the result screen gets a win at level
        // 1.
        Activity[] screens = {
                Screens.launch(AdditionActivity.class, "op", 2),
                Screens.launch(ApprendreActivity.class, "op", 2),
                Screens.launch(EtapeActivity.class, "op", 2),
                Screens.launch(TypeActivity.class, "nivo", 1, "op", 2),
                Screens.launch(JeuActivity.class, "nivo", 1, "op", 2, "ty", 1),
                Screens.launch(ComparaisonActivity.class),
                Screens.launch(ResultActivity.class, "k", 1, "nivo", 1, "op", 2, "ty", 1)};
        // The first four screens call their button menu, and the game, comparison and result
        // screens call it b_menu. Entry i pairs with screens[i].
        int[] menus = {R.id.menu, R.id.menu, R.id.menu, R.id.menu, R.id.b_menu, R.id.b_menu, R.id.b_menu};
        for (int i = 0; i < screens.length; i++) {
            screens[i].findViewById(menus[i]).performClick();
            assertEquals(MainActivity.class.getName(), Screens.next(screens[i]).getComponent().getClassName());
            assertTrue(screens[i].isFinishing());
        }
    }
}
