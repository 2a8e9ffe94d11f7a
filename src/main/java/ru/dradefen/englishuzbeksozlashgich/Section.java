/*
 * Base of the drawer's section screens: it inflates the shared section layout, sets up the
 * toolbar, and replaces itself with a new home when back is pressed.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.content.Intent;
import android.os.Bundle;

/**
 * A screen that the drawer (or category 99) opens: the shared toolbar, titled with the screen's
 * label. Its launcher finished MainActivity, so back and Up start it again, as in FavoruiteWords.
 */
public class Section extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section);
        initActionBar();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the stack.
        finish();
    }
}
