/*
 * Lists every word of one category and speaks a word when it is tapped. onCreate reads the
 * category id and title from the "suzlarid" and "suzlarnomi" extras, loads the words with
 * DbHelper.allWords into the list field and an AllWordsAdapter, and requests a banner ad. The same
 * list backs both the adapter and spellText, so a tapped position indexes the word that was
 * loaded. On back, a "counter" extra of 2 triggers the inherited interstitial before the screen
 * finishes.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.dradefen.englishuzbeksozlashgich.adapter.AllWordsAdapter;
import ru.dradefen.englishuzbeksozlashgich.db.DbHelper;
import ru.dradefen.englishuzbeksozlashgich.entity.Words;

public class WordsList extends BaseActionBar {


    int categoryId;
    String title;
    private ListView listWords;
    AllWordsAdapter allWordsAdapter;

    private TextToSpeech tts;

    /**
     * setAdapterView replaces this list. The empty list only covers the time before the words are
     * loaded.
     */
    List<Words> list = new ArrayList<Words>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated views pick it up.
        temaChange();

        showAlertDialog();
        setContentView(R.layout.words_list);
        initActionBar();


        // Assumes extras are present, as both MainActivity and Searching supply them. A missing id
        // would read as 0.
        categoryId = getIntent().getExtras().getInt("suzlarid");
        title = getIntent().getExtras().getString("suzlarnomi");
        setTitle(title);
        listWords = findViewById(R.id.listWords);

        setAdapterView();

        listWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                spellText(position);

            }
        });
        AdView mAdView = findViewById(R.id.adViewWord);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    /**
     * Only valid once onInit has succeeded for the current engine. QUEUE_FLUSH drops anything
     * still being spoken.
     */
    private void convertTextToSpeech(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * A new TextToSpeech engine is created on every tap, after the previous one is shut down.
     * Speaking waits for onInit, which runs once the engine is ready.
     */
    private void spellText(final int position) {
        final Words word = list.get(position);
        System.out.println(word.getEng() + " " + word.getUzb());

        // Releasing the previous engine first keeps at most one engine alive between taps.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {

                    Locale locale = new Locale("ru", "Ru");
                    // If voice data is missing or the language is unsupported, nothing is spoken.
                    int result = tts.setLanguage(locale);

                    if (result != TextToSpeech.LANG_MISSING_DATA
                            && result != TextToSpeech.LANG_NOT_SUPPORTED) {

                        // A type of "0" or "1" speaks the Uzbek text. Any other value, including
                        // "" when no language was stored, speaks nothing.
                        String type = SystemHelper.getInstance(getApplicationContext()).getLanguageType();
                        if (type.equals("0")) {
                            convertTextToSpeech(word.getUzb());
                        }
                        if (type.equals("1")) {
                            convertTextToSpeech(word.getUzb());
                        }
                    }
                }
            }
        });
    }


    private void setAdapterView() {
        // Reassigns the inherited dbHelper and then fills list, which spellText later indexes.
        dbHelper = new DbHelper(this);
        list = dbHelper.allWords(categoryId);

        allWordsAdapter = new AllWordsAdapter(this, list, size, title);
        listWords.setAdapter(allWordsAdapter);
        listWords.setTextFilterEnabled(true);
        allWordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // MainActivity sends 2 on every second category tap. Searching sends no counter, which
        // reads as 0.
        if (getIntent().getExtras().getInt("counter") == 2) {

            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }

        // The slide animation is set just before finish so it applies to this exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        Log.d("MENU", "Cliced MenuItem is " + item.getTitle() + " " + item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the last engine created by spellText, if any.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
