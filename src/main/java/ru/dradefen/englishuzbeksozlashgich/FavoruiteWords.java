/*
 * Screen listing the user's favourite words from DbHelper in a ListView, with text sized by the
 * inherited size value and a banner ad below. Tapping a row speaks that word through a new
 * TextToSpeech engine: the getUzb text when the language type is "0", the getLot text when it is
 * "1". The back key and the toolbar home button both go to MainActivity and finish this screen.
 * onDestroy shuts down the last engine.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.content.Intent;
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

import ru.dradefen.englishuzbeksozlashgich.adapter.FavoruiteAdapter;
import ru.dradefen.englishuzbeksozlashgich.entity.Words;

public class FavoruiteWords extends BaseActionBar {

    /**
     * Replaced by setFavoruiteView; click positions index into it, so it has to stay the same list
     * the adapter shows.
     */
    List<Words> lists = new ArrayList<>();
    ListView fav_list;
    FavoruiteAdapter favoruiteAdapter;

    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Runs before setContentView, since the dialog it may show does not use this layout.
        showAlertDialog();
        setContentView(R.layout.favoruite_words);
        initActionBar();

        setTitle(getText(R.string.fav_suzlar));


        fav_list = findViewById(R.id.fav_list);
        setFavoruiteView();

        fav_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                spellTextFavor(i);
            }
        });
        // Load the banner ad
        AdView mAdView = findViewById(R.id.adViewFav);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Starts MainActivity explicitly instead of going back, because the favourites item in
     * BaseActionBar finishes the activity that opened this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * Handles home here and otherwise defers to BaseActionBar, which also handles the favourites
     * and font-size items.
     */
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
        // tts stays null until the first tap, so a screen closed without a tap has no engine to
        // shut down.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    private void setFavoruiteView() {
        lists = dbHelper.favoriteWords();
        favoruiteAdapter = new FavoruiteAdapter(this, lists, size);
        fav_list.setAdapter(favoruiteAdapter);
        fav_list.setTextFilterEnabled(true);
        favoruiteAdapter.notifyDataSetChanged();
    }

    // TEXT TO SPEECH
    private void convertTextToSpeech(String word) {
        // QUEUE_FLUSH drops anything the engine is still speaking.
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * position must be a valid index into lists. Each tap shuts down the previous engine and
     * creates a new one, and speech starts only in onInit once the engine is ready.
     */
    private void spellTextFavor(final int position) {
        final Words word = lists.get(position);

        System.out.println(word.getEng() + " " + word.getUzb());
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Speech goes ahead unless the engine reports missing data or an unsupported
                    // language for this locale.
                    Locale locale = new Locale("ru", "Ru");
                    int result = tts.setLanguage(locale);
                    if (result != TextToSpeech.LANG_MISSING_DATA
                            && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        // A language type other than "0" or "1" speaks nothing.
                        if (SystemHelper.getInstance(getApplicationContext()).getLanguageType().equals("0")) {
                            convertTextToSpeech(word.getUzb());
                        }

                        if (SystemHelper.getInstance(getApplicationContext()).getLanguageType().equals("1")) {
                            convertTextToSpeech(word.getLot());
                        }
                    }

                }
            }
        });
    }
}
