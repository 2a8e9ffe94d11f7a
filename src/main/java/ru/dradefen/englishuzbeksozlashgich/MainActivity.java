/*
 * Main screen of the app, holding the category list, a navigation drawer, a banner ad and an
 * AerServ interstitial. onCreate initialises the AerServ SDK and requests a preloaded
 * interstitial, then inflates the layout, wires the drawer toggle and navigation listener, and
 * fills the category list. Tapping a category opens Tarjimon for id 99, and otherwise opens
 * WordsList with the category id, the title and an alternating counter that WordsList reads on
 * back to decide whether to show an ad. Most drawer items start another screen and finish this
 * one, while external links, the language dialog and the night-mode toggle keep it running.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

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

public class MainActivity extends BaseActionBar implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Log tag used by every Log call in this activity.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * AerServ application id handed to AerServSdk.init in onCreate.
     */
    private static final String APP_ID = "YOUR_AERSERV_APP_ID";
    /**
     * Placement id used when loadInterstitialAd builds the AerServConfig.
     */
    private static final String PLACEMENT_ID = "YOUR_AERSERV_PLACEMENT_ID";

    private ListView listView;


    /**
     * Stays null until loadInterstitialAd runs, and showInterstitial checks for null before using
     * it.
     */
    private AerServInterstitial interstitial = null;
    /**
     * Set to true on PRELOAD_READY and back to false on dismissal or failure. It stops
     * loadInterstitialAd from building a second interstitial and stops showInterstitial from
     * showing one that is not ready.
     */
    private boolean isAdLoaded = false;


    /**
     * Milliseconds within which a second back press exits the app.
     */
    private static final int TIME_DELAY = 2000;
    /**
     * Time of the last back press. It is static, so it survives recreation of this activity within
     * the same process, and it starts at 0 so the first press only shows the toast.
     */
    private static  long back_pressed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised before loadInterstitialAd creates its config. The ad request
        // touches no views, so it can run before setContentView.
        AerServSdk.init(this, APP_ID);
        loadInterstitialAd();


        setContentView(R.layout.activity_main);
        // Mobile Ads is initialised before the banner request further down.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        initActionBar();
        // An empty title keeps the toolbar free of text.
        setTitle("");
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the inherited toolbar, and syncState draws the indicator
        // for the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



        // This must come after setContentView because displayAdapter looks up the list view.
        displayAdapter();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Every extra is logged by key, and nothing else here reads these extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.d(TAG, "Key: " + key + " Value: " + extras.get(key));
            }
        }

    }

    /**
     * Builds the interstitial with preload on. Because the listener calls showInterstitial on
     * PRELOAD_READY, the ad appears by itself as soon as it is ready. Repeated calls while an ad
     * is loaded only log a message.
     */
    public void loadInterstitialAd() {
        if (!isAdLoaded) {
            AerServEventListener listener = new AerServEventListener() {
                public void onAerServEvent(final AerServEvent event, final List objects) {
                    // Events other than these three are ignored.
                    switch (event) {

                        case PRELOAD_READY:
                            isAdLoaded = true;
                            showInterstitial();
                            break;

                        case AD_DISMISSED:
                            isAdLoaded = false;
                            Log.v(TAG, "Interstitial was shown.");
                            break;

                        case AD_FAILED:
                            isAdLoaded = false;
                            Log.v(TAG, "Interstitial failed to load.");
                            break;
                    }
                }
            };

            final AerServConfig config = new AerServConfig(this, PLACEMENT_ID)
                    .setEventListener(listener)
                    .setPreload(true);

            interstitial = new AerServInterstitial(config);
        } else {
            Log.v(TAG, "Interstitial has already been loaded");
        }
    }

    /**
     * Shows the ad only when it exists and the listener has marked it loaded. Otherwise it only
     * logs.
     */
    public void showInterstitial() {
        if (interstitial != null && isAdLoaded) {
            interstitial.show();
        } else {
            Log.v(TAG, "Interstitial has not been loaded");
        }
    }

    @Override
    public void onBackPressed() {
        // Closing the drawer does not use up the press, so the same press still goes through the
        // exit check below.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        // Example: the first press at t=10000 finds 0+2000 ≤ 10000 and shows the toast. A second
        // press at t=11500 finds 10000+2000 > 11500 and exits.
        if (back_pressed + TIME_DELAY > System.currentTimeMillis()){
            super.onBackPressed();
        }
        else{
            Toast.makeText(getBaseContext(), R.string.ilova_chiqish, Toast.LENGTH_SHORT).show();
        }
        // The timestamp is updated after every press, including the one that exits.
        back_pressed = System.currentTimeMillis();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends a plain-text share with a subject and a store link, offered through a chooser titled
     * with sharoit2.
     */
    private void createShareIntent() {

        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("text/plain");
        shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharoit));
        shareintent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharoit) + " https://play.google.com/store/apps/details?id=ru.dradefen.englishuzbeksozlashgich");

        startActivity(Intent.createChooser(shareintent, getString(R.string.sharoit2)));
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Items that open screens inside the app start the activity and then finish this one.
        // Items that open external links leave this activity in place.
        if (id == R.id.savdogar) {

            startActivity(new Intent(this, OsonSavdo.class));
            finish();

        } else if (id == R.id.video_dars) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/examplechannel?sub_confirmation=1")));

        } else if (id == R.id.alfavit) {

            startActivity(new Intent(this, Alfavit.class));
            finish();

        } else if (id == R.id.topishm) {

            startActivity(new Intent(this, Topishmoq.class));
            finish();

        } else if (id == R.id.tezaytish) {

            startActivity(new Intent(this, TezAytish.class));
            finish();

        } else if (id == R.id.nav_test_cats) {

            startActivity(new Intent(this, TestMain.class));
            finish();

        } else if (id == R.id.kor_das) {

            startActivity(new Intent(this, KoreysTiliDasturlari.class));
            finish();


        } else if (id == R.id.games) {

            startActivity(new Intent(this, UzbekGames.class));
            finish();

        }

        else if (id == R.id.til) {
            // The chosen language comes back through onConfirmListener.
            showDialog(LanguageDialog.newInstance(onConfirmListener, getString(R.string.lang)));

        } else if (id == R.id.tun_rejimi) {
            // Flips the night-mode flag, applies the theme, then recreate rebuilds the views with
            // it.
            InitApplication.getInstance().setIsNightModeEnabled(!InitApplication.getInstance().isNightModeEnabled());
            temaChange();
            recreate();

        } else if (id == R.id.instruc) {
            startActivity(new Intent(this, Instruc.class));

        } else if (id == R.id.menu_share) {
            createShareIntent();

        } else if (id == R.id.nav_send) {

            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                // The market: scheme is tried first. If no app handles it,
                // ActivityNotFoundException falls back to the web store page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }


        } else if (id == R.id.dastur_yaratish) {
            startActivity(new Intent(this, Dasturchilar.class));
            finish();


        } else if (id == R.id.dasturchilar) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example")));

        } else if (id == R.id.privacy) {
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri uri = Uri.parse("https://developer.example/privacy-policy/ruard/englishuzbeksozlashgich.html");
            browserIntent.setData(uri);
            startActivity(browserIntent);
        }

        // The drawer closes after any item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Attaches the inherited adapter and handles taps on categories. Every tap stores the category
     * id in InitApplication before navigating.
     */
    public void displayAdapter() {

        listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        Parcelable state = listView.onSaveInstanceState();
        listView.onRestoreInstanceState(state);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Category category = (Category) adapterView.getItemAtPosition(position);
                InitApplication.getInstance().setCatandsub_id(category.getId());
                // Category id 99 opens Tarjimon and finishes this screen. Every other id opens
                // WordsList on top of it.
                if (category.getId() == 99) {
                    Intent intent = new Intent(MainActivity.this, Tarjimon.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Assuming counter starts at 0, successive taps send 1, 2, 1, 2 and so on. A
                    // value of 2 resets to 0 and is then incremented to 1.
                    if (counter == 2) {
                        counter = 0;
                    }
                    counter++;
                    Intent intent = new Intent(MainActivity.this, WordsList.class);
                    // WordsList reads these three extras: suzlarid as the category id, suzlarnomi
                    // as the title and counter for the ad decision.
                    intent.putExtra("suzlarid", category.getId());
                    intent.putExtra("suzlarnomi", category.getTitle());
                    intent.putExtra("counter", counter);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the language through mHelper only when the dialog is confirmed. A cancel leaves the
     * stored value unchanged.
     */
    private LanguageDialog.OnConfirmListener onConfirmListener = new LanguageDialog.OnConfirmListener() {
        @Override
        public void onConfirm(boolean ok, final String language) {
            if (ok) {
                mHelper.setLanguageType(language);
            }
        }
    };


}
