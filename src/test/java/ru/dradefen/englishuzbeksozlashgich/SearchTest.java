/*
 * Drives the search flow under Robolectric. The first test submits a query through the home
 * toolbar's SearchView and catches the Intent that MainActivity starts. It passes that same Intent
 * to Searching, so the extra the app writes is the one Searching reads, and then taps a result to
 * check the WordsList launch. The second test builds Searching directly with search() and counts
 * its rows with found().
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching the phrases from the home screen's SearchView.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * setup() takes the activity through create, start and resume, so the result list is filled
     * before found() reads it. The query travels in the "word" extra.
     */
    private Searching search(String query) {
        return Robolectric.buildActivity(Searching.class, new Intent().putExtra("word", query)).setup().get();
    }

    private int found(Searching searching) {
        return ((ListView) searching.findViewById(R.id.listSearching)).getCount();
    }

    @Test
    public void submittedQueryListsMatchingPhrasesAndATapOpensTheirCategory() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks still queued on the main looper, so work posted during setup has finished
        // before the toolbar menu is read.
        shadowOf(getMainLooper()).idle();
        SearchView view = (SearchView) home.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query rather than only typing it, which is what makes
        // MainActivity start the next activity.
        view.setQuery("please", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Searching.class.getName(), next.getComponent().getClassName());

        Searching searching = Robolectric.buildActivity(Searching.class, next).setup().get();
        ListView list = searching.findViewById(R.id.listSearching);
        assertEquals(3, list.getCount());
        assertEquals(View.INVISIBLE, searching.findViewById(R.id.txtNoFound).getVisibility());
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(searching).getNextStartedActivity();
        assertEquals(WordsList.class.getName(), open.getComponent().getClassName());
        // The default of 0 means a missing extra fails here: the first result must carry category
        // id 3.
        assertEquals(3, open.getIntExtra("suzlarid", 0));
    }

    @Test
    public void searchMatchesEveryScriptIgnoringCaseAndSaysWhenNothingIsFound() {
        // An upper-case Cyrillic query still finds 3 rows, so matching ignores case and covers
        // Cyrillic text as well as Latin.
        assertEquals(3, found(search("ИЛТИМОС")));
        assertEquals(1, found(search("Rahmat")));
        Searching none = search("xyz");
        assertEquals(0, found(none));
        assertEquals(View.VISIBLE, none.findViewById(R.id.txtNoFound).getVisibility());
        // With no rows, the list is hidden and the not-found text is shown in its place. This is
        // the reverse of the visibility checked in the first test.
        assertEquals(View.INVISIBLE, none.findViewById(R.id.listSearching).getVisibility());
    }
}
