// Stand-in for Facebook Audience Network's banner AdView: every load answers "no fill" (NoFillLoader).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final NoFillLoader loader = new NoFillLoader(this);

    /**
     * Placement id and size are ignored here.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        loader.adListener = adListener;
    }

    public void loadAd() {
        loader.load();
    }

    public void destroy() {
    }
}
