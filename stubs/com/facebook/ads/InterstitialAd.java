// Stand-in for Facebook Audience Network's InterstitialAd: every load answers "no fill" (NoFillLoader).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final NoFillLoader loader = new NoFillLoader(this);

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        loader.adListener = adListener;
    }

    public void loadAd() {
        loader.load();
    }

    /**
     * Always false here, since no load succeeds.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
