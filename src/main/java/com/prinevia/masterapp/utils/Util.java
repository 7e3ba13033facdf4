package com.prinevia.masterapp.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prinevia.masterapp.app.MasterApp;

public class Util {

    /**
     * With ads on and the Google source: puts a banner for topBannerId into topBannerPlace when a
     * place is given, and returns a loading interstitial for fullScreenId. Otherwise null.
     */
    public static InterstitialAd initAds(Activity activity, ViewGroup topBannerPlace, String fullScreenId, String topBannerId) {
        // Both checks run at every call. The source must be exactly "1", and any other value,
        // including the empty default, gives no ads here.
        if (!MasterApp.getInstance().isLoadAds() || !MasterApp.getInstance().isGoogleAds().equals("1")) {
            return null;
        }
        // topBannerId is used only with a place. AdManager passes null for both.
        if (topBannerPlace != null) {
            AdView banner = new AdView(activity);
            banner.setAdSize(AdSize.SMART_BANNER);
            banner.setAdUnitId(topBannerId);
            topBannerPlace.addView(banner);
            // Added to the place before loading, so the banner fills in where it already sits.
            banner.loadAd(new AdRequest.Builder().build());
        }
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(fullScreenId);
        // Returned while still loading. Callers must wait for the load before showing it.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }
}
