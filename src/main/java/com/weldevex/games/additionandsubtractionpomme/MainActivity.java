/*
 * Builds the main menu from activity_main and wires its three buttons. Each tap starts the chosen
 * screen and then calls finish(), so the menu does not stay behind it on the back stack. Addition
 * and subtraction start the same screen and differ only in the int extra "op".
 */
package com.weldevex.games.additionandsubtractionpomme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Main menu, the app's start. Addition and subtraction open AdditionActivity with op 1 or 2;
 * comparison opens ComparaisonActivity.
 */
public class MainActivity extends Activity {
    Button addition;
    Button soustraction;
    Button comparaison;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        addition = findViewById(R.id.addition);
        addition.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AdditionActivity.class);
                // The value 1 selects addition and 2 selects subtraction on the started screen.
                intent.putExtra("op", 1);
                startActivity(intent);
                // Finishing here means the menu can come back only by being started again, which
                // is what the other screens' menu buttons do.
                finish();
            }
        });

        soustraction = findViewById(R.id.soustraction);
        soustraction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AdditionActivity.class);
                intent.putExtra("op", 2);
                startActivity(intent);
                finish();
            }
        });

        comparaison = findViewById(R.id.comparaison);
        comparaison.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No "op" is put here, so getIntExtra("op", -1) on this intent gives -1, as the
                // menu test expects.
                Intent intent = new Intent(MainActivity.this, ComparaisonActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
