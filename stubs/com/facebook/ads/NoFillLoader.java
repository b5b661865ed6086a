// Part of the Facebook Audience Network stand-in: no ad server is reached here, so every load
// answers "no fill" to the listener set by then, on the main looper, later, as a real load answers.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFillLoader implements Runnable {

    AdListener adListener;

    private final Ad ad;

    NoFillLoader(Ad ad) {
        this.ad = ad;
    }

    void load() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (adListener != null) {
            adListener.onError(ad, AdError.NO_FILL);
        }
    }
}
