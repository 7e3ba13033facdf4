/*
 * Drives the home screen through the app's own launch against the mock backend. It checks the tabs
 * and the title, the balance, the notification rows and error texts, and the questions from
 * data.json. It also checks the task shortcut with ads off, with Google interstitials and with
 * Facebook ones, and the Telegram shortcut. Most tests set settings and answers before start, and
 * several relaunch within one test to try further cases.
 */
package com.prinevia.masterapp.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinevia.masterapp.R;
import com.prinevia.masterapp.ScreenTest;
import com.prinevia.masterapp.app.MasterApp;
import com.prinevia.masterapp.applications.ApplicationsFragment;
import com.prinevia.masterapp.server.QuestionResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends ScreenTest {

    @Test
    public void launchShowsHomeWithFourTabs() throws Exception {
        start();

        assertTrue(screen() instanceof HomeFragment);
        assertEquals("Home", title());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        String[] labels = {"Home", "Apps", "Wallet", "Invite"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], tabs.getTabAt(i).getText());
        }
    }

    /**
     * A HomeFragment given the int argument "object" opens on that pager page, here 2, and
     * onChangeTab moves the pager directly.
     */
    @Test
    public void tabsFollowArgumentSelectionAndCallback() throws Exception {
        start();
        HomeFragment home = new HomeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("object", 2);
        home.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, home).commitNow();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());

        home.onChangeTab(0);
        assertEquals(0, pager.getCurrentItem());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertEquals("Apps", title());
        // The title is blanked and the already selected tab is chosen again, so the title must be
        // set on reselection as well as on a change.
        activity.setToolbarTitle("");
        tabs.getTabAt(1).select();
        assertEquals("Apps", title());
    }

    /**
     * Each balance() call relaunches, so the three withdraw answers are read by three separate
     * launches.
     */
    @Test
    public void balanceShowsWithSuffixAndZeroOnRefusal() throws Exception {
        answer("withdraw", "{\"status\":true,\"data\":{\"CURRENT_AMOUNT\":1250.5}}");
        // 1250.5 is at least 1000, so exp = (int)(log10(1250.5)/3) = (int)1.03 = 1, and 1.2505 cut
        // down to two decimals gives 1.25k.
        assertEquals("1.25k", balance());

        answer("withdraw", "{\"status\":false,\"data\":{\"CURRENT_AMOUNT\":1250.5}}");
        // A false status shows 0 although an amount is present, and a 500 does the same.
        assertEquals("0", balance());
        answer("withdraw", new MockResponse().setResponseCode(500));
        assertEquals("0", balance());
    }

    @Test
    public void withSuffixShortensThousandsMillionsBillions() {
        MasterApp app = MasterApp.getInstance();
        // Below 1000 there is no suffix, and FLOOR cuts 999.999 to 999.99 where rounding would
        // give 1000.
        assertEquals("999.99", app.withSuffix(999.999));
        assertEquals("1k", app.withSuffix(1000));
        // log10(2500000) is about 6.4, so exp = 2, and 2500000 / 1000000 = 2.5 takes M.
        assertEquals("2.5M", app.withSuffix(2500000));
        // log10(3e12) is about 12.5, which gives 4; Math.min caps that at 3, so the value shows as
        // 3000 with G.
        assertEquals("3000G", app.withSuffix(3e12));
    }

    private String balance() throws Exception {
        start();
        // The withdraw answer arrives asynchronously, so the text is polled until it is filled.
        waitFor(() -> !text(R.id.txt_current_balance).isEmpty());
        return text(R.id.txt_current_balance);
    }

    @Test
    public void notificationsShowTheirRows() throws Exception {
        answer("notifications", "{\"status\":true,\"data\":[{\"title\":\"Welcome\",\"message\":\"Hello\"},{\"title\":\"Bonus\",\"message\":\"50 coins\"}]}");
        start();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        // Waits until both rows are laid out, since the answer arrives after launch.
        waitFor(() -> list.getChildCount() == 2);

        assertEquals(2, list.getChildCount());
        assertEquals("Bonus", ((TextView) list.getChildAt(1).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("50 coins", ((TextView) list.getChildAt(1).findViewById(R.id.txt_body)).getText().toString());
    }

    @Test
    public void notificationErrorsShowInTheirPlace() throws Exception {
        // A true status with an empty list still shows the server's message in txt_error.
        answer("notifications", "{\"status\":true,\"message\":\"Nothing new\",\"data\":[]}");
        assertEquals("Nothing new", notificationError());
        // A connection dropped at once is reported as no_internet, while a 204 without a body is
        // reported as something_wrong.
        answer("notifications", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet), notificationError());
        answer("notifications", new MockResponse().setResponseCode(204));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_wrong), notificationError());

        // An answer that comes after the home screen is gone is dropped.
        answer("notifications", new MockResponse().setResponseCode(204).setHeadersDelay(200, TimeUnit.MILLISECONDS));
        start();
        // The screen is removed while the answer is still held back by its 200 ms delay.
        activity.getSupportFragmentManager().beginTransaction().remove(screen()).commitNow();
        // Sleeping past the delay and then idling delivers the late answer; the test passes if
        // that throws nothing.
        Thread.sleep(1000);
        idle();
    }

    private String notificationError() throws Exception {
        start();
        waitFor(() -> !text(R.id.txt_error).isEmpty());
        return text(R.id.txt_error);
    }

    @Test
    public void questionsFromDataJsonOpenOnTap() throws Exception {
        start();
        // The expected rows come from the same raw resource, so the test follows whatever
        // data.json contains.
        QuestionResp[] questions = new Gson().fromJson(new InputStreamReader(
                activity.getResources().openRawResource(R.raw.data)), QuestionResp[].class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Needs every entry laid out as a child, which holds only while all rows fit in the list.
        assertEquals(questions.length, list.getChildCount());

        View row = list.getChildAt(0);
        TextView question = row.findViewById(R.id.txt_title);
        assertEquals(questions[0].getQuestion(), question.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.txt_body).getVisibility());
        question.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_body).getVisibility());
    }

    /**
     * With ads off by default, the shortcut opens ApplicationsFragment at once, and back returning
     * to HomeFragment shows the screen went on the back stack.
     */
    @Test
    public void shortcutWithAdsOffOpensItsScreenAndBackReturns() throws Exception {
        start();
        click(R.id.llTask);
        assertTrue(screen() instanceof ApplicationsFragment);

        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof HomeFragment);

        // Ads turned off after an interstitial has loaded: none is shown.
        settings().putBoolean("load_ads", true).putBoolean("load_full_screen_ad", true)
                .putString("google_ads", "1").putString("full_screen_ad_id", "full").commit();
        start();
        settings().putBoolean("load_ads", false).commit();
        click(R.id.llTask);
        assertTrue(screen() instanceof ApplicationsFragment);
    }

    /**
     * With the Google source on, neither the full-screen flag alone nor the flag without an id
     * delays the screen.
     */
    @Test
    public void shortcutWithGoogleAdsOpensItsScreenOnceTheAdCloses() throws Exception {
        settings().putBoolean("load_ads", true).putString("google_ads", "1").commit();
        start();
        click(R.id.llTask);
        assertTrue(screen() instanceof ApplicationsFragment);
        settings().putBoolean("load_full_screen_ad", true).commit();
        start();
        click(R.id.llTask);
        assertTrue(screen() instanceof ApplicationsFragment);

        settings().putString("full_screen_ad_id", "full").commit();
        start();
        // Clicked without idling, so HomeFragment is still shown here; the screen opens only once
        // idle runs the interstitial's pending reports.
        activity.findViewById(R.id.llTask).performClick();
        assertTrue(screen() instanceof HomeFragment);
        idle();
        assertTrue(screen() instanceof ApplicationsFragment);

        // The next ad fails to load offline; the screen opened when the ad closed is opened once.
        activity.onBackPressed();
        idle();
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.llTask).performClick();
        // Tasks are run one at a time, at most 20 and stopping once the looper is idle, before the
        // back stack is counted.
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void shortcutWithFacebookAdsShowsItsAdAndOpensItsScreen() throws Exception {
        // Source "0" selects Facebook, whose interstitial appears as a started
        // AudienceNetworkActivity while the screen still opens.
        settings().putBoolean("load_ads", true).putBoolean("load_full_screen_ad", true)
                .putString("google_ads", "0").putString("fb_full_screen_ad_id", "fb").commit();
        start();
        click(R.id.llTask);

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.ads.AudienceNetworkActivity", shown.getComponent().getClassName());
        assertTrue(screen() instanceof ApplicationsFragment);
    }

    /**
     * Without org.telegram.messenger installed, the shortcut starts nothing and shows a toast.
     * Once the shadow package manager has that package, the click views the join_telegram link.
     */
    @Test
    public void telegramOpensTheJoinLinkOnlyWhenInstalled() throws Exception {
        settings().putString("join_telegram", "https://t.me/joinchat/master").commit();
        start();
        click(R.id.llTelegram);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(activity.getPackageManager()).installPackage(telegram);
        click(R.id.llTelegram);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://t.me/joinchat/master", opened.getDataString());
    }
}
