/*
 * Instructions screen that inherits BaseActionBar's setup, then inflates R.layout.instruc and
 * installs the toolbar.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.os.Bundle;
import android.widget.ImageView;

public class Instruc extends BaseActionBar {

    ImageView imgCatSearch, imgPhrasesSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.instruc);
        initActionBar();

        imgCatSearch = findViewById(R.id.imgCatSearch);
        imgPhrasesSearch= findViewById(R.id.imgPhrasesSearch);


    }
}
