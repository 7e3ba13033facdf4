// Stand-in for Facebook's Audience Network, an ad service that is not rebuilt here: the listener
// that its ads report to.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onAdLoaded(Ad ad) {
    }
}
