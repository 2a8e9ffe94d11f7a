/*
 * Results screen for a word search. The query arrives in the "word" intent extra,
 * DbHelper.searchWords returns the matching Words, and FoundAdapter shows them using the inherited
 * text size and the query. When nothing matches, a "not found" text replaces the list. Tapping a
 * result opens WordsList for that word's category, titled with the English word, and back starts a
 * fresh MainActivity.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import ru.dradefen.englishuzbeksozlashgich.adapter.FoundAdapter;
import ru.dradefen.englishuzbeksozlashgich.db.DbHelper;
import ru.dradefen.englishuzbeksozlashgich.entity.Words;

public class Searching extends BaseActionBar {

    int hajm5 = 16;

    private ListView listSearching;
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAlertDialog();
        setContentView(R.layout.searching);

        initActionBar();

        // The inherited dbHelper must be set before setSearchView queries it.
        dbHelper = new DbHelper(this);

        listSearching = findViewById(R.id.listSearching);
        // Runs after listSearching is found, because setSearchView attaches the adapter to it.
        setSearchView();
        listSearching.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Words words = (Words) parent.getItemAtPosition(position);
                int catId = words.getCategory().getId();
                Intent intent = new Intent(Searching.this, WordsList.class);
                // No "counter" extra is sent, so WordsList's getInt returns 0 and its back handler
                // never shows the interstitial for screens opened from here.
                intent.putExtra("suzlarid", catId);
                intent.putExtra("suzlarnomi", words.getEng());
                startActivity(intent);
            }
        });

        AdView mAdView = findViewById(R.id.adViewSearch);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity anew rather than relying on the back stack, and finish removes this
        // screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Opening favourites also finishes this screen. The item is still passed to super
        // afterwards.
        if (id == R.id.fav_suzlar) {
            Intent intent = new Intent(getApplicationContext(), FavoruiteWords.class);
            startActivity(intent);
            finish();
        }

        // The home arrow reuses the back logic and so returns to MainActivity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        Log.d("MENU", "Cliced MenuItem is " + item.getTitle() + " " + item.getItemId());
        return super.onOptionsItemSelected(item);
    }


    public void setSearchView() {

        String query = getIntent().getStringExtra("word");

        List<Words> wordsList = dbHelper.searchWords(query);
        FoundAdapter foundAdapter = new FoundAdapter(this, wordsList, size, query);
        listSearching.setAdapter(foundAdapter);
        listSearching.setTextFilterEnabled(true);
        TextView txtNoFound = findViewById(R.id.txtNoFound);
        // INVISIBLE hides a view while keeping its layout space. Only one of the list and the "not
        // found" text is shown at a time.
        if (wordsList.size() == 0) {
            txtNoFound.setVisibility(View.VISIBLE);
            listSearching.setVisibility(View.INVISIBLE);
        } else {
            txtNoFound.setVisibility(View.INVISIBLE);
            listSearching.setVisibility(View.VISIBLE);

        }
    }


}
