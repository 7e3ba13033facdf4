// Stand-in for Facebook's Audience Network, an ad service that is not rebuilt here: a full-screen
// ad. loadAd() reports onAdLoaded later on the main looper; show() starts the network's ad
// activity, as the real one does.
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Context context;
    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports a load, unlike Audience Network, which calls onError when loading fails.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public void show() {
        context.startActivity(new Intent().setClassName(context, "com.facebook.ads.AudienceNetworkActivity"));
    }
}
