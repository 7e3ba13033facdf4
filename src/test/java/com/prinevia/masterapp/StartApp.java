/*
 * Prints the home screen as it appears against the stubbed backend, for a person to read, and
 * asserts nothing. It waits until both the balance and the notification adapter are in place, then
 * prints the toolbar title, every tab, the balance and both lists, and stops the backend whatever
 * happens.
 */
package com.prinevia.masterapp;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Paths;

import backend.Backend;

/**
 * The start, not part of the default test run (README): starts the stubs/ backend at the address
 * that base_url names, starts the app as the device does, with Robolectric standing for the
 * device, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        URI base = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        // Only the port comes from base_url; account.json is the file that Backend is started
        // with.
        HttpServer backend = Backend.start(base.getPort(), Paths.get("stubs/server/account.json"));
        try {
            HomeActivity activity = ScreenTest.launch();
            RecyclerView notifications = activity.findViewById(R.id.recyclerView1);
            TextView balance = activity.findViewById(R.id.txt_current_balance);
            // Limited by waitFor's two seconds; if the answers are late, the printout shows
            // whatever had arrived by then.
            ScreenTest.waitFor(() -> balance.length() > 0 && notifications.getAdapter() != null);

            System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
            }
            System.out.println("Balance: " + balance.getText());
            System.out.println("Notifications:");
            printRows(notifications);
            System.out.println("Questions:");
            printRows((RecyclerView) activity.findViewById(R.id.recyclerView));
        } finally {
            backend.stop(0);
        }
    }

    private static void printRows(RecyclerView list) {
        // Only rows laid out as children are printed, so entries beyond the visible area are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView body = row.findViewById(R.id.txt_body);
            // The body is added only while it is visible, so questions print as titles alone
            // because their answers start hidden.
            System.out.println("  " + ((TextView) row.findViewById(R.id.txt_title)).getText()
                    + (body.getVisibility() == View.VISIBLE ? " | " + body.getText() : ""));
        }
    }
}
