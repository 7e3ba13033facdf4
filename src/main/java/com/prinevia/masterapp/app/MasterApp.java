package com.prinevia.masterapp.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prinevia.masterapp.R;
import com.prinevia.masterapp.server.Api;
import com.prinevia.masterapp.server.LoginResponse;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application. Its settings are read from the preference file "master_app", where the remote
 * settings and the sign-in leave them; README lists the keys.
 */
public class MasterApp extends Application {

    /**
     * Set in onCreate; getInstance returns null before the application has been created.
     */
    private static MasterApp instance;
    private SharedPreferences settings;
    private Api api;

    public static MasterApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every getter reads this file at the time it is called, so a change written with commit
        // takes effect on the next call without a restart.
        settings = getSharedPreferences("master_app", MODE_PRIVATE);
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    public Api getApi() {
        return api;
    }

    public boolean isLoadAds() {
        // Defaults to false, so ads stay off until the setting has been written.
        return settings.getBoolean("load_ads", false);
    }

    public boolean isLoadFullScreenAd() {
        return settings.getBoolean("load_full_screen_ad", false);
    }

    /**
     * The ad source: "1" for Google, anything else for Facebook.
     */
    public String isGoogleAds() {
        return settings.getString("google_ads", "");
    }

    public String getFullScreenAdId() {
        return settings.getString("full_screen_ad_id", "");
    }

    public String getTopBannerAdId() {
        return settings.getString("top_banner_ad_id", "");
    }

    public String getBottomBannerAdId() {
        return settings.getString("bottom_banner_ad_id", "");
    }

    public String getFBFullScreenAdId() {
        return settings.getString("fb_full_screen_ad_id", "");
    }

    public boolean isBannerFreeze() {
        return settings.getBoolean("banner_freeze", false);
    }

    public String getJoinTelegram() {
        return settings.getString("join_telegram", "");
    }

    public String getShareText() {
        return settings.getString("share_text", "");
    }

    /**
     * The saved sign-in answer, kept as JSON, or null when nobody has signed in.
     */
    public LoginResponse getCredetials() {
        String json = settings.getString("credentials", null);
        // Fields missing from the stored JSON stay null or zero, as Gson leaves them at their
        // defaults.
        return json == null ? null : new Gson().fromJson(json, LoginResponse.class);
    }

    /**
     * The amount cut down, never rounded up, to two decimals, shortened with k, M or G for
     * thousands, millions and billions.
     */
    public String withSuffix(double amount) {
        // Amounts under 1000, including zero and negatives, take exp 0 and never reach log10.
        // 1250.5 gives log10 3.097, divided by 3 is 1.03, so exp 1. 3e12 gives 4, capped at 3.
        int exp = amount < 1000 ? 0 : Math.min(3, (int) (Math.log10(amount) / 3));
        // "#.##" drops trailing zeros, so 1000 becomes "1k" and not "1.00k".
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.FLOOR);
        // 1250.5 / 1000 = 1.2505, floored to "1.25", plus 'k'. 3e12 / 1e9 prints "3000G".
        return df.format(amount / Math.pow(1000, exp)) + (exp == 0 ? "" : "kMG".charAt(exp - 1));
    }
}
