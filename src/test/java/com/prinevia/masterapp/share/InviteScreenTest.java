/*
 * Tests the invite screen reached from the share entry: its title, referral code and share text,
 * copying the code, the WhatsApp and plain-text share buttons, the team count, and the banner ad.
 * Each test stores settings first, then calls openInvite, so the screen reads them when it opens.
 * The helper banner reopens the screen and waits for the ad view to join its container.
 */
package com.prinevia.masterapp.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.google.android.gms.ads.AdView;
import com.prinevia.masterapp.R;
import com.prinevia.masterapp.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteScreenTest extends ScreenTest {

    /**
     * Stored credentials whose data.UNIQUE_KEY, MASTER42, is expected as the shown code and as the
     * last word of the share text.
     */
    private static final String CREDENTIALS = "{\"data\":{\"UNIQUE_KEY\":\"MASTER42\"}}";

    /**
     * Starts the app, taps the share entry and waits for a ShareFragment; the assert fails the
     * test if the wait ends without one.
     */
    private void openInvite() throws Exception {
        start();
        click(R.id.llShare);
        waitFor(() -> screen() instanceof ShareFragment);
        assertTrue(screen() instanceof ShareFragment);
    }

    @Test
    public void shareTextEndsWithTheReferralKey() throws Exception {
        settings().putString("credentials", CREDENTIALS).commit();
        openInvite();

        assertEquals("Share App", title());
        assertEquals("MASTER42", text(R.id.txt_code));
        assertTrue(text(R.id.txt_share_label).startsWith("Hey checkout this App at https://play.google.com/store/apps/details?id=com.prinevia.masterapp"));
        assertTrue(text(R.id.txt_share_label).endsWith(" MASTER42"));
        // With credentials stored, the animator is expected to show its child at index 1.
        assertEquals(1, ((ViewAnimator) activity.findViewById(R.id.viewAnimator)).getDisplayedChild());

        // The share_text setting replaces the opening text and is followed by a newline; the
        // screen is opened again so it reads the new value.
        settings().putString("share_text", "Join me on Master App").commit();
        openInvite();
        assertTrue(text(R.id.txt_share_label).startsWith("Join me on Master App\n"));
    }

    @Test
    public void withoutCredentialsTheLayoutTextsStay() throws Exception {
        // With no credentials stored, both views keep their layout texts.
        openInvite();

        assertEquals("Hey checkout this App", text(R.id.txt_share_label));
        assertEquals("------", text(R.id.txt_code));
    }

    @Test
    public void tapOnTheKeyCopiesIt() throws Exception {
        settings().putString("credentials", CREDENTIALS).commit();
        openInvite();
        click(R.id.txt_code);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MASTER42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsappButtonFindsItsActivityByClassName() throws Exception {
        openInvite();
        // No installed activity handles a plain-text send yet, so the tap starts nothing and shows
        // the toast instead.
        click(R.id.btn_whatsapp);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No application found to perform this action!", ShadowToast.getTextOfLatestToast());

        // Registers an activity for a plain-text ACTION_SEND; the button is then expected to
        // target it by its class name and send the layout text, as no credentials are stored.
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.name = "com.whatsapp.ContactPicker";
        whatsapp.activityInfo.applicationInfo = new ApplicationInfo();
        whatsapp.activityInfo.applicationInfo.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsapp);
        click(R.id.btn_whatsapp);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.ContactPicker", sent.getComponent().getClassName());
        assertEquals("Hey checkout this App", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreButtonSendsPlainText() throws Exception {
        settings().putString("credentials", CREDENTIALS).commit();
        openInvite();
        click(R.id.btn_more);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(text(R.id.txt_share_label), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void teamCountShows() throws Exception {
        // The reply given for team_count carries data 7, and waitFor covers the time until the
        // count view shows it.
        answer("team_count", "{\"status\":true,\"data\":7}");
        openInvite();
        waitFor(() -> text(R.id.txt_count).equals("7"));

        assertEquals("7", text(R.id.txt_count));
    }

    @Test
    public void bannerJoinsTheActivityOnceLoadedAndFreezes() throws Exception {
        settings().putBoolean("load_ads", true).putString("google_ads", "1")
                .putString("bottom_banner_ad_id", "bottom").putBoolean("load_full_screen_ad", true)
                .putString("full_screen_ad_id", "full").commit();
        // With ads on and both ad ids set, the loaded banner is enabled.
        assertTrue(banner().isEnabled());

        // banner opens the screen again, so the newly stored banner_freeze setting applies and
        // leaves the banner disabled.
        settings().putBoolean("banner_freeze", true).commit();
        assertFalse(banner().isEnabled());

        // After going back and letting the looper run, the ad container is expected to be empty.
        activity.onBackPressed();
        idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adMobView)).getChildCount());
    }

    private AdView banner() throws Exception {
        openInvite();
        ViewGroup adMobView = activity.findViewById(R.id.adMobView);
        waitFor(() -> adMobView.getChildCount() == 1);
        return (AdView) adMobView.getChildAt(0);
    }
}
