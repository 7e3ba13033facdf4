package com.prinevia.masterapp.ad_manager;

import android.app.Activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prinevia.masterapp.app.MasterApp;
import com.prinevia.masterapp.utils.Util;

/**
 * Holds the shared Google interstitial and shows Facebook interstitials.
 */
public class AdManager {

    /**
     * One instance per process, so the interstitial made by one activity is the one every later
     * caller gets.
     */
    private static final AdManager instance = new AdManager();

    private InterstitialAd googleAd;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Makes and loads the shared interstitial while ads are on with the Google source and a
     * full-screen id is set; otherwise there is none.
     */
    public void createGoogleAd(Activity activity) {
        String fullScreenId = MasterApp.getInstance().getFullScreenAdId();
        // initAds also returns null while ads are off or the source is not Google, so googleAd is
        // null in those cases as well.
        googleAd = fullScreenId.isEmpty() ? null : Util.initAds(activity, null, fullScreenId, null);
    }

    /**
     * The shared interstitial while ads are on; none while they are off.
     */
    public InterstitialAd getGoogleAd() {
        // load_ads is read at each call, so turning ads off after an interstitial has loaded keeps
        // that ad from being handed out.
        return MasterApp.getInstance().isLoadAds() ? googleAd : null;
    }

    /**
     * The ad must not be null.
     */
    public void requestNewInterstitial(InterstitialAd ad) {
        ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does not check load_ads: the ad is loaded and shown as soon as it arrives.
     */
    public void createFBAd(Activity activity) {
        final com.facebook.ads.InterstitialAd fbAd = new com.facebook.ads.InterstitialAd(activity, MasterApp.getInstance().getFBFullScreenAdId());
        fbAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                fbAd.show();
            }
        });
        fbAd.loadAd();
    }
}
