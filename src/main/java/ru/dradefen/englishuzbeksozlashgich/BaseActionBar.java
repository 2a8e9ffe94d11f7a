/*
 * Shared base activity for the dictionary screens. onCreate applies the night-mode and font-size
 * flags held by InitApplication, opens the database through DbHelper and turns the stored language
 * type into a locale. It then starts loading an interstitial ad and builds a CategoryAdapter over
 * all categories. Subclasses call initActionBar after setContentView to install the toolbar. The
 * options menu wires a SearchView: typing filters the adapter, and submitting opens the Searching
 * screen with the query as the "word" extra. The language type is a string index, "0" or "1", kept
 * in SystemHelper and read here and by subclasses.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Locale;

import ru.dradefen.englishuzbeksozlashgich.adapter.CategoryAdapter;
import ru.dradefen.englishuzbeksozlashgich.db.DbHelper;
import ru.dradefen.englishuzbeksozlashgich.entity.Category;

public class BaseActionBar extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Set in onCreate before loadLocale, which reads the language type through it; subclasses use
     * it the same way.
     */
    protected SystemHelper mHelper;
    public List<Category> categ;
    public Toolbar toolbar;
    public InterstitialAd interstitial;
    public DbHelper dbHelper;
    /**
     * Last text seen by onQueryTextChange; it is still null when the adapter is built in onCreate
     * and stays null until the user types.
     */
    public String mSearch;
    SearchView searchView;
    String word;
    private Locale myLocale;
    /**
     * Text size passed to the adapters; every instance starts at 16 and fontChange may raise it
     * before any adapter is built.
     */
    int size = 16;
    SwitchCompat switchSearch;


    /**
     * Category list that onQueryTextChange filters; it is built at the end of onCreate, so the
     * search callbacks depend on onCreate having finished.
     */
    CategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fontChange has to run before the CategoryAdapter is built below, since size is passed
        // into its constructor.
        temaChange();
        fontChange();


        dbHelper = new DbHelper(this);
        mHelper = SystemHelper.getInstance(this);

        // An empty stored type is replaced with "0" so later reads of the language type get a
        // parseable index.
        if (mHelper.getLanguageType().length() == 0) {
            mHelper.setLanguageType("0");
        }
        // Applies the stored script before any view is created.
        loadLocale();
        // Built with the application context and only loaded here; nothing in this class shows it.
        interstitial = new InterstitialAd(getApplicationContext());
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
        // createDB runs before the category query that reads from the database.
        dbHelper.createDB();
        categ = dbHelper.allCategoreis(this, 0);
        adapter = new CategoryAdapter(this, categ, mSearch, size);

    }


    /*
    * Applies the given language to the app's resources.
    * */
    public void changeLang(String lang) {
        // An empty language string gives a Locale with no language, which loadLocale uses for type
        // 0. Locale.setDefault changes the process-wide default, and updateConfiguration rewrites
        // the base context's resources so later getString calls resolve against the new locale.
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public void loadLocale() {
        // A stored "1" maps to "uz"; "0" and any other number map to the empty locale. A
        // non-numeric stored value would make parseInt throw NumberFormatException.
        String language = mHelper.getLanguageType().length() > 0 ? mHelper.getLanguageType() : "0";
        switch (Integer.parseInt(language)) {
            case 0:
                changeLang("");
                break;
            case 1:
                changeLang("uz");
                break;
            default:
                changeLang("");
                break;
        }
    }


    /*
    * Shows the given dialog fragment.
    * */
    protected void showDialog(DialogFragment dialogFragment) {

        // The fragment is tagged with its simple class name. commitAllowingStateLoss lets the add
        // go through even after the activity state has been saved, but then the transaction is not
        // kept if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .add(dialogFragment, dialogFragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }


    /**
     * Maps the stored night-mode flag onto AppCompatDelegate's process-wide default night mode.
     */
    public void temaChange() {
        if (InitApplication.getInstance().isNightModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Every activity instance starts with size 16. With the font flag on, this runs once per
     * onCreate and gives 16 + 6 = 22.
     */
    public void fontChange() {
        if (InitApplication.getInstance().isFontSize()) {
            if (size == 22) {
                size = 16;
            } else {
                size = size + 6;
            }
        }
    }

    /**
     * Must be called after setContentView, since it looks up R.id.toolbar in the inflated layout;
     * a layout without a toolbar is left as is.
     */
    protected void initActionBar() {

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);

        }
    }

    /**
     * Relies on dbHelper from onCreate and on the menu having an action_search item whose action
     * view is a support SearchView.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        final MenuItem item = menu.findItem(R.id.action_search);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView =
                (SearchView) MenuItemCompat.getActionView(item);

        // The inner text field is found by R.id.search_src_text so its text colour and dropdown
        // background can be changed.
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);

        searchAutoComplete.setTextColor(Color.WHITE);
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.holo_blue_dark);


        // The "word" extra is the query placed by onQueryTextSubmit; when it is absent,
        // searchWords gets an empty string instead of null.
        word = getIntent().getStringExtra("word");

        dbHelper.searchWords(word != null ? word : "");


        searchView.setOnQueryTextListener(this);


        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Opens Searching with the submitted text and finishes this activity, so it leaves the
        // back stack; returning true tells SearchView the submit has been handled.
        Intent intent = new Intent(getApplicationContext(), Searching.class);
        intent.putExtra("word", s);
        startActivity(intent);
        finish();
        Log.d("QUERY", "Search text is " + s);
        return true;
    }

    public boolean onQueryTextChange(String newText) {
        Log.d("QUERY", "New text is " + newText);
        String w;
        // A null text is filtered as an empty string, while mSearch keeps the raw value, null
        // included. Returning false lets SearchView also run its default handling.
        if (newText != null) {
            w = newText;
        } else {
            w = "";
        }
        adapter.filter(w);
        mSearch = newText;
        return false;
    }


    /**
     * Handles action bar item clicks.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The favourites and font-size branches do not return, so they still reach the home check
        // and super.onOptionsItemSelected.
        if (id == R.id.fav_suzlar) {
            startActivity(new Intent(this, FavoruiteWords.class));
            finish();

        }
        // Flips the stored font flag and recreates the activity; the new instance starts size at
        // 16, and fontChange adds 6 only if the flag is now on.
        if (id == R.id.fontsize) {
            if (!InitApplication.getInstance().isFontSize()) {
                InitApplication.getInstance().setisFontSizeEnabled(true);
                recreate();
            } else {
                InitApplication.getInstance().setisFontSizeEnabled(false);
                recreate();
            }
        }


        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        Log.d("MENU", "Cliced MenuItem is " + item.getTitle() + " " + item.getItemId());

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the chosen type only when confirmed; a cancel passes "" and leaves the stored value
     * alone.
     */
    private LanguageDialog.OnConfirmListener mConfirmListener = new LanguageDialog.OnConfirmListener() {
        @Override
        public void onConfirm(boolean isConfirm, String type) {
            if (isConfirm) {
                mHelper.setLanguageType(type);
            }
        }
    };
    public int counter = 0;
    private LanguageDialog.OnConfirmListener onConfirmListener = new LanguageDialog.OnConfirmListener() {
        @Override
        public void onConfirm(boolean confirmed, String type) {
            if (confirmed) {
                mHelper.setLanguageType(type);
            }
        }
    };


    /**
     * Reports only whether an active network exists, not whether it reaches the internet;
     * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Shows a non-cancelable offline dialog only when SystemHelper's ads-and-network check is on
     * and no network is active. Its only button starts MainActivity and finishes this screen.
     */
    public void showAlertDialog() {

        ImageView imageView = new ImageView(this);


        AlertDialog.Builder dialog = new AlertDialog.Builder(this);


        dialog.setMessage(R.string.inter_conn);

        if (SystemHelper.getInstance(this).getLanguageType().equals("0")) {
            imageView.setImageResource(R.drawable.no_internet);
        }
        if (SystemHelper.getInstance(this).getLanguageType().equals("1")) {
            imageView.setImageResource(R.drawable.no_internet);
        }


        if (SystemHelper.getInstance(this).isCheckAdsAndNetwork()) {

            if (!isNetworkAvailable()) {

                dialog.setView(imageView);
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.int_connec2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent startAppInt = new Intent(BaseActionBar.this, MainActivity.class);
                        startActivity(startAppInt);
                        BaseActionBar.this.finish();
                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.setTitle(getApplicationContext().getString(R.string.inter_conn_two));
                alertDialog.show();
            }
        }
    }
}
