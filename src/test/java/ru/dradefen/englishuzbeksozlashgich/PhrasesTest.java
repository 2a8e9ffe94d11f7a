/*
 * Robolectric tests for the screens reached from home: a category's WordsList, the star and
 * FavoruiteWords, speech on tap, the dialog shown without a network, and back from each list.
 * Screens are built from the intents that home or the menus record, as a user's taps would start
 * them. Checks use the shipped script's data, such as the first and second categories' phrases.
 * Speech uses the shadow engine; spoken() reports it ready before reading what it said, and tests
 * check that each engine is shut down.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import ru.dradefen.englishuzbeksozlashgich.db.DbHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A category's phrases, favourites, speech, the no-connection dialog and leaving the list screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {

    /** Taps the home screen's category rows in turn and returns the intents that they start. */
    private Intent[] tapCategories(int... positions) {
        // One home for all the taps, so the counter extra follows the sequence of taps.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        Intent[] started = new Intent[positions.length];
        for (int i = 0; i < positions.length; i++) {
            // Runs the list's item-click listener at that position, as a tap would.
            shadowOf(list).performItemClick(positions[i]);
            // Taken in tap order; each call removes the next recorded intent.
            started[i] = shadowOf(home).getNextStartedActivity();
        }
        return started;
    }

    private WordsList openCategory(int position) {
        // Builds the phrase screen from the intent that tapping that row recorded.
        return Robolectric.buildActivity(WordsList.class, tapCategories(position)[0]).setup().get();
    }

    private static View row(ListView list, int position) {
        // A fresh row with nothing to recycle, independent of layout.
        return list.getAdapter().getView(position, null, list);
    }

    /** Reports the newest speech engine ready, as the platform does, and returns what it spoke. */
    private String spoken() {
        // The shadow of the newest engine, so after a second tap this is the engine that tap made.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reports success by hand before reading what was spoken.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getLastSpokenText();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingACategoryOpensItsTitledPhrasesWithCounterAlternating() {
        // Taps rows 0, 1 and 0 in turn on one home.
        Intent[] started = tapCategories(0, 1, 0);
        int[] counters = new int[started.length];
        for (int i = 0; i < started.length; i++) {
            counters[i] = started[i].getIntExtra("counter", 0);
        }
        // The counter extra alternates between 1 and 2 with each tap on the same home.
        assertArrayEquals(new int[]{1, 2, 1}, counters);
        assertEquals(WordsList.class.getName(), started[1].getComponent().getClassName());

        WordsList words = Robolectric.buildActivity(WordsList.class, started[1]).setup().get();
        // The title is the second category's Cyrillic title.
        assertEquals("Танишув", words.toolbar.getTitle().toString());
        ListView phrases = words.findViewById(R.id.listWords);
        // The second category holds four phrases in the shipped script.
        assertEquals(4, phrases.getCount());
        assertEquals("What is your name?", text(row(phrases, 0), R.id.txtEng));
        // Cyrillic Uzbek text, because the stored type is "0".
        assertEquals("Исмингиз нима?", text(row(phrases, 0), R.id.txtUzb));
    }

    @Test
    public void tappingAPhraseSpeaksItsUzbekTextAndEveryEngineIsShutDown() {
        // Marks the ru-RU locale available in the shadow engine before any engine is made.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ru", "RU"));
        ActivityController<WordsList> words = Robolectric.buildActivity(WordsList.class, tapCategories(0)[0]).setup();
        ListView list = words.get().findViewById(R.id.listWords);
        shadowOf(list).performItemClick(0);
        // The engine made by the first tap.
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(list).performItemClick(1);
        // Only the second tap's text is read back: row 1 of the first category.
        assertEquals("Хайрли тонг!", spoken());
        // A new tap shuts down the previous engine.
        assertTrue(shadowOf(first).isShutdown());
        words.destroy();
        // Destroying the screen shuts down the last engine too.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void starKeepsAFavouriteThatTheFavouritesScreenListsAndSpeaks() {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ru", "RU"));
        WordsList words = openCategory(0);
        // The star on the third phrase of the first category.
        View star = row((ListView) words.findViewById(R.id.listWords), 2).findViewById(R.id.star);
        // Clicking toggles the checkbox, so its listener writes the flag.
        star.performClick();
        // A new helper reads the flag back from the database, not from the adapter's objects.
        assertEquals("How are you?", new DbHelper(words).favoriteWords().get(0).getEng());

        // The phrase screen's toolbar offers the favourites item.
        words.toolbar.getMenu().performIdentifierAction(R.id.fav_suzlar, 0);
        Intent next = shadowOf(words).getNextStartedActivity();
        ActivityController<FavoruiteWords> favourites = Robolectric.buildActivity(FavoruiteWords.class, next).setup();
        ListView list = favourites.get().findViewById(R.id.fav_list);
        // Only the starred phrase is listed.
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        assertEquals("Қалайсиз?", spoken());
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The stored type changes between taps, and the next tap speaks the Latin text, so the
        // script is read when the tap happens, not when the list was built.
        SystemHelper.getInstance(favourites.get()).setLanguageType("1");
        shadowOf(list).performItemClick(0);
        assertEquals("Qalaysiz?", spoken());
        assertTrue(shadowOf(first).isShutdown());
        favourites.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());

        // Clicking the same star again clears the flag.
        star.performClick();
        assertTrue(new DbHelper(words).favoriteWords().isEmpty());
    }

    @Test
    public void listScreensShowTheNoConnectionDialogOnlyWithoutANetwork() {
        // The shadow network starts out connected, so no dialog appears.
        Robolectric.buildActivity(FavoruiteWords.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network counts as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FavoruiteWords favourites = Robolectric.buildActivity(FavoruiteWords.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(favourites.getString(R.string.inter_conn), shadowOf(dialog).getMessage().toString());
        // The positive button finishes the screen and starts home.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(favourites.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backSlidesOutOfPhrasesAndReturnsHomeFromFavouritesAndSearch() {
        // The intent from the second tap, on row 1.
        WordsList words = Robolectric.buildActivity(WordsList.class, tapCategories(0, 1)[1]).setup().get();
        words.onBackPressed();
        assertTrue(words.isFinishing());
        // Leaving the phrases plays slide_out_right as the exit transition.
        assertEquals(R.anim.slide_out_right, shadowOf(words).getPendingTransitionExitAnimationResourceId());

        // Both screens finish and start a new home on back, as Section does.
        BaseActionBar[] screens = {
                Robolectric.buildActivity(FavoruiteWords.class).setup().get(),
                Robolectric.buildActivity(Searching.class, new Intent().putExtra("word", "")).setup().get()};
        for (BaseActionBar screen : screens) {
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
