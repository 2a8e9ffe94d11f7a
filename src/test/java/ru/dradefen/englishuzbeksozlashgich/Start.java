/*
 * Prints the home screen rather than checking it. run() asks the package manager for the
 * manifest's launch Intent, loads that component's class and requires it to be MainActivity or a
 * subclass. It starts that class through setup(), then prints the application class, the app title
 * and each row of the home list as id and title.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dradefen.englishuzbeksozlashgich.entity.Category;

/**
 * The README's example, not a test: starts the app in Robolectric as the launcher does and prints
 * the home screen. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher is not a MainActivity. Since
        // nothing is asserted, exceptions like this are the only way the run fails.
        Class<? extends MainActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        MainActivity home = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName());
        System.out.println("Title: " + home.getString(R.string.app_name));
        ListView list = home.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row of the home list must be a Category, or this cast throws.
            Category category = (Category) list.getItemAtPosition(i);
            System.out.println("  " + category.getId() + " " + category.getTitle());
        }
    }
}
