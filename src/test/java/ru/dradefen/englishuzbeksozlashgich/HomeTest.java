/*
 * Robolectric tests that drive MainActivity through its category list, toolbar menu and drawer,
 * then check the screens and intents that result. Every test gets a fresh home that has read the
 * shipped script, so counts and titles refer to that data: four top-level categories, the fourth
 * with id 99. The helpers idle the main looper before reading, so posted work has run first.
 * Started activities are only recorded, not launched, so tests take the intent from the shadow and
 * build the next screen themselves, often checking what that screen does on back.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ru.dradefen.englishuzbeksozlashgich.entity.Category;
import ru.dradefen.englishuzbeksozlashgich.games.Dasturchilar;
import ru.dradefen.englishuzbeksozlashgich.games.KoreysTiliDasturlari;
import ru.dradefen.englishuzbeksozlashgich.games.OsonSavdo;
import ru.dradefen.englishuzbeksozlashgich.games.Tarjimon;
import ru.dradefen.englishuzbeksozlashgich.games.UzbekGames;
import ru.dradefen.englishuzbeksozlashgich.grammar.grammatik.Alfavit;
import ru.dradefen.englishuzbeksozlashgich.grammar.test.TestMain;
import ru.dradefen.englishuzbeksozlashgich.grammar.topishmoq.TezAytish;
import ru.dradefen.englishuzbeksozlashgich.grammar.topishmoq.Topishmoq;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's features, each started from MainActivity as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Taken through create, start and resume once per test instance; JUnit makes a new instance
     * for each test, so no test sees another's home.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    private MainActivity home() {
        // Runs any tasks posted to the main thread first, so the activity is read in a settled
        // state.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private ListView categories() {
        return (ListView) home().findViewById(R.id.listView);
    }

    private void drawerItem(int id) {
        NavigationView nav = home().findViewById(R.id.nav_view);
        // Invokes the menu item by id, as a selection would, without opening the drawer; the idle
        // below lets any posted work from the action run.
        nav.getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row with no view to recycle, so the result does not depend on the list
        // having been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position) {
        // Only for CategoryAdapter rows, whose whole row is a TextView.
        return ((TextView) row(list, position)).getText().toString();
    }

    private static float sp(View text) {
        // Converts pixels back to sp: for example, 16 sp at a scaled density of 2 is 32 px, and 32
        // divided by 2 gives 16.
        return ((TextView) text).getTextSize() / text.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void opensWithCategoriesFromTheShippedScript() {
        // "0" is the stored type before any choice, so the titles below are Cyrillic.
        assertEquals("0", SystemHelper.getInstance(home()).getLanguageType());
        assertNotNull(home().getSupportActionBar());
        // The toolbar must carry a navigation icon for the drawer.
        assertNotNull(home().toolbar.getNavigationIcon());
        assertNotNull(home().findViewById(R.id.adView));
        // Four rows, because the home list holds only categories whose parent is 0.
        assertEquals(4, categories().getCount());
        assertEquals("Саломлашиш", rowText(categories(), 0));
        // The fourth row is category 99, the one the section test below taps to open Tarjimon.
        assertEquals(99, ((Category) categories().getItemAtPosition(3)).getId());
    }

    @Test
    public void typingInTheSearchViewFiltersCategoriesAndEmptyTextShowsAll() {
        SearchView search = (SearchView) home().toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // With false nothing is submitted, so the text change alone must filter; ТАН keeps one row
        // because matching ignores case.
        search.setQuery("ТАН", false);
        assertEquals(1, categories().getCount());
        assertEquals("Танишув", rowText(categories(), 0));
        // Empty text is contained in every title, so all four rows return.
        search.setQuery("", false);
        assertEquals(4, categories().getCount());
    }

    @Test
    public void fontSizeItemFlipsEveryListBetween16And22() {
        // Default size before any toggle.
        assertEquals(16f, sp(row(categories(), 0)), 0.01f);
        // The toggle is held by InitApplication for the whole app, so a screen built afterwards,
        // such as Searching below, uses the large size too.
        home().toolbar.getMenu().performIdentifierAction(R.id.fontsize, 0);
        assertTrue(InitApplication.getInstance().isFontSize());
        assertEquals(22f, sp(row(categories(), 0)), 0.01f);
        // An empty search word still gives the list a row 0 to measure.
        Searching searching = Robolectric.buildActivity(Searching.class, new Intent().putExtra("word", "")).setup().get();
        assertEquals(22f, sp(row((ListView) searching.findViewById(R.id.listSearching), 0).findViewById(R.id.txtEng)), 0.01f);
        // A second toggle returns every list to 16.
        home().toolbar.getMenu().performIdentifierAction(R.id.fontsize, 0);
        assertEquals(16f, sp(row(categories(), 0)), 0.01f);
    }

    @Test
    public void confirmedScriptIsStoredAndShownByTheReopenedHome() {
        drawerItem(R.id.til);
        // The dialog is found by its fragment tag rather than through a view.
        LanguageDialog dialog = (LanguageDialog) home().getSupportFragmentManager().findFragmentByTag("LanguageDialog");
        ListView languages = dialog.getView().findViewById(R.id.langlist);
        // Position 0 is checked while the stored type is "0", so the list positions follow the
        // type values.
        assertEquals(0, languages.getCheckedItemPosition());
        languages.setItemChecked(1, true);
        // Only the confirm button stores the choice; checking a row alone changes nothing, as the
        // cancel test below shows.
        dialog.getView().findViewById(R.id.confirm).performClick();

        assertEquals("1", SystemHelper.getInstance(home()).getLanguageType());
        // Confirming records a new MainActivity; the shadow only holds the intent, so the reopened
        // home is built from it by hand.
        Intent next = shadowOf(home()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = reopened.findViewById(R.id.listView);
        // The reopened list reads title_lot, so the first category now has its Latin title.
        assertEquals("Salomlashish", rowText(list, 0));
        // Resource strings also come out in the Latin script after the switch.
        assertEquals("Tanlangan so'zlar", reopened.getString(R.string.fav_suzlar));
    }

    @Test
    public void cancelledScriptDialogKeepsTheStoredScript() {
        drawerItem(R.id.til);
        LanguageDialog dialog = (LanguageDialog) home().getSupportFragmentManager().findFragmentByTag("LanguageDialog");
        ((ListView) dialog.getView().findViewById(R.id.langlist)).setItemChecked(1, true);
        // Cancelling must throw away the checked row instead of storing it.
        dialog.getDialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertEquals("0", SystemHelper.getInstance(home()).getLanguageType());
        // No restart is recorded either, since nothing was confirmed.
        assertNull(shadowOf(home()).getNextStartedActivity());
    }

    @Test
    public void nightModeItemTurnsTheThemeDarkOnEveryScreen() {
        // Night mode is held app-wide by InitApplication, so a screen built later is dark as well.
        drawerItem(R.id.tun_rejimi);
        assertTrue(InitApplication.getInstance().isNightModeEnabled());
        // The mask keeps only the night field of uiMode and drops its other bits.
        int night = home().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night);
        Instruc other = Robolectric.buildActivity(Instruc.class).setup().get();
        night = other.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night);
    }

    @Test
    public void instructionsItemOpensInstruc() {
        drawerItem(R.id.instruc);
        Intent next = shadowOf(home()).getNextStartedActivity();
        assertEquals(Instruc.class.getName(), next.getComponent().getClassName());
        Instruc instruc = Robolectric.buildActivity(Instruc.class, next).setup().get();
        // Both image fields are set once the instruction screen has been created.
        assertNotNull(instruc.imgCatSearch);
        assertNotNull(instruc.imgPhrasesSearch);
    }

    @Test
    public void drawerSectionsAndCategory99OpenTheirTitledScreensAndBackReturnsHome() {
        // The three arrays run in parallel: item i opens screens[i], whose toolbar shows
        // titles[i]; 0 marks the case of tapping the category row.
        int[] items = {R.id.savdogar, R.id.alfavit, R.id.topishm, R.id.tezaytish, R.id.nav_test_cats,
                R.id.kor_das, R.id.games, R.id.dastur_yaratish, 0};
        Class<?>[] screens = {OsonSavdo.class, Alfavit.class, Topishmoq.class, TezAytish.class, TestMain.class,
                KoreysTiliDasturlari.class, UzbekGames.class, Dasturchilar.class, Tarjimon.class};
        int[] titles = {R.string.savdogar, R.string.alfavit, R.string.topishm, R.string.tezaytish,
                R.string.nav_test_cats, R.string.kor_das, R.string.games, R.string.dastur_yaratish, R.string.tarjimon};
        for (int i = 0; i < items.length; i++) {
            // A new home for each case, because every launch below finishes the home that made it.
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            if (items[i] == 0) {
                ListView list = home.findViewById(R.id.listView);
                // Position 3 holds category 99.
                shadowOf(list).performItemClick(3);
            } else {
                ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(items[i], 0);
            }
            // Every launch finishes home, which is why a Section starts a new home on back.
            assertTrue(home.isFinishing());
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // asSubclass turns the Class<?> entry into a type that buildActivity accepts for a
            // Section.
            Section screen = (Section) Robolectric.buildActivity(screens[i].asSubclass(Section.class), next).setup().get();
            assertEquals(home.getString(titles[i]), screen.toolbar.getTitle().toString());
            // Back must record a new MainActivity, since the old home is gone.
            screen.onBackPressed();
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void linkItemsOpenTheirAddressesAndShareOpensAChooser() {
        // Each link item starts a view of a fixed address, and only the data string is checked.
        drawerItem(R.id.video_dars);
        assertEquals("https://www.youtube.com/examplechannel?sub_confirmation=1",
                shadowOf(home()).getNextStartedActivity().getDataString());
        drawerItem(R.id.dasturchilar);
        assertEquals("http://developer.example", shadowOf(home()).getNextStartedActivity().getDataString());
        drawerItem(R.id.privacy);
        Intent privacy = shadowOf(home()).getNextStartedActivity();
        // The privacy page is opened with a browsable intent, and only the start of its address is
        // fixed.
        assertTrue(privacy.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(privacy.getDataString().startsWith("https://developer.example/privacy-policy/"));
        drawerItem(R.id.menu_share);
        // Share wraps an ACTION_SEND in a chooser, and the sent text begins with the sharoit
        // string.
        Intent chooser = shadowOf(home()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home().getString(R.string.sharoit)));
    }

    @Test
    public void rateOpensTheStoreOrFallsBackToHttps() {
        // The package name is part of both store addresses.
        String id = home().getPackageName();
        drawerItem(R.id.nav_send);
        // Activity checks are still off here, so the market intent is recorded even though nothing
        // handles it.
        assertEquals("market://details?id=" + id, shadowOf(home()).getNextStartedActivity().getDataString());

        // Nothing handles market: now, only the https page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent https = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        // Registers a handler for exactly this https intent, so it resolves while the market one
        // does not.
        shadowOf(home().getPackageManager()).addResolveInfoForIntent(https, new ResolveInfo());
        drawerItem(R.id.nav_send);
        // The rate item must therefore start the https page instead.
        assertEquals(https.getDataString(), shadowOf(home()).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerAndExitsOnlyOnASecondPressWithinTwoSeconds() throws InterruptedException {
        DrawerLayout drawer = home().findViewById(R.id.drawer_layout);
        // false opens the drawer at once, without an animation.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(getMainLooper()).idle();
        // This back both closes the drawer and counts as a first press: the exit toast shows and
        // home stays open.
        home().onBackPressed();
        // The drawer's slide ends only when its scroll is computed after the clock moved.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(home().getString(R.string.ilova_chiqish), ShadowToast.getTextOfLatestToast());
        assertFalse(home().isFinishing());

        // The window is measured on the wall clock.
        Thread.sleep(2100);
        // More than two seconds after the earlier press, this press is again a first press.
        home().onBackPressed();
        assertFalse(home().isFinishing());
        // A second press within two seconds finishes home.
        home().onBackPressed();
        assertTrue(home().isFinishing());
    }
}
