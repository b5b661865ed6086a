// Stand-in for StartApp's StartAppAd: no ad server is reached here, so there is no ad to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
