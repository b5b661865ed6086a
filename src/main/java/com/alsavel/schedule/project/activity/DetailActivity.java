/*
 * Shows one chapter's HTML text, passed in the launching Intent, and surrounds it with a chain of
 * banner and interstitial ads. onCreate reads the index and description extras and renders them in
 * a custom font. It then picks an ad network from the Config switches: AdMob first, with Facebook
 * and then StartApp as fallbacks. Listener callbacks record whether each interstitial has loaded
 * or failed, and onOptionsItemSelected reads those flags when the user leaves with the Up button.
 * The lifecycle methods pause, resume and destroy only the banner of the first enabled network.
 */
package com.alsavel.schedule.project.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.alsavel.schedule.project.Config;
import com.alsavel.schedule.project.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class DetailActivity extends AppCompatActivity {

    /**
     * Intent extra key for the zero-based chapter position.
     */
    public static String INDEX = "index";

    /**
     * Intent extra key for the chapter body, which is given as HTML markup.
     */
    public static String DESCRIPTION = "description";

    /**
     * Static, so a failure recorded here outlives this activity and later instances see it. The
     * AdMob listener sets it, and nothing in this class resets it.
     */
    public static boolean AdmobInterstitialLoadFailed = false;

    public static boolean FBInterstitialLoadFailed = false;

    /**
     * True from the moment the AdMob interstitial finishes loading until it is opened;
     * onOptionsItemSelected checks it before showing the ad.
     */
    private boolean AdmobInterstitialLoaded = false;

    /**
     * Same role for the Facebook interstitial: set by its listener on load and cleared when the ad
     * is displayed.
     */
    private boolean FBInterstitialLoaded = false;

    private int mIndex;

    private String mDescription;

    private TextView textView, tvChapter;

    private com.google.android.gms.ads.AdView mAdView;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private com.facebook.ads.AdView facebookAdView;

    private LinearLayout fbBannerContainer;

    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    private Banner startAppBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing index defaults to 0, so the header then reads "CHAPTER 1".
        mIndex = getIntent().getIntExtra(INDEX, 0);
        mDescription = getIntent().getStringExtra(DESCRIPTION);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        textView = (TextView) findViewById(R.id.textView);
        tvChapter = (TextView) findViewById(R.id.tv_chapter);
        // Turns the zero-based index into a one-based label, e.g. index 2 gives "CHAPTER 3".
        tvChapter.setText("CHAPTER " + (mIndex + 1));

        // The description is parsed as HTML, so tags in it become styled text rather than literal
        // characters.
        textView.setText(Html.fromHtml(mDescription));
        setFont(tvChapter);
        setFont(textView);

        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_view);
        fbBannerContainer = (LinearLayout) findViewById(R.id.fb_banner_container);

        // The Facebook banner is created and added to its container in every configuration, but it
        // is loaded only in the branches where the Facebook switch is on.
        facebookAdView = new com.facebook.ads.AdView(this, getString(R.string.facebook_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        fbBannerContainer.addView(facebookAdView);

        fbInterstitialAd = new InterstitialAd(this, getString(R.string.facebook_id));

        startAppBanner = (Banner) findViewById(R.id.startAppBanner);
        // The StartApp banner starts hidden; only the fallback branches below and the later
        // callbacks make it visible.
        startAppBanner.hideBanner();

        if (Config.ADMOB_ENABLED) {
            mAdView.setVisibility(View.VISIBLE);
            // One request object, which registers a single test device, is reused for the banner,
            // the first interstitial load and every reload after the ad closes.
            final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            mAdView.loadAd(adRequest);

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(DetailActivity.this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloads after each close so that a fresh interstitial is ready for the next
                    // Up press.
                    mInterstitialAd.loadAd(adRequest);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdmobInterstitialLoaded = true;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    // Cleared on open so that the same ad is not treated as ready a second time.
                    AdmobInterstitialLoaded = false;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdmobInterstitialLoadFailed = true;
                }
            });

            // Because this flag is static, it can already be true from an earlier instance. In
            // that case the Facebook banner, or StartApp, is brought in at once.
            if (AdmobInterstitialLoadFailed) {
                if (Config.FACEBOOK_AD_ENABLED) {
                    fbBannerContainer.setVisibility(View.VISIBLE);
                    facebookAdView.loadAd();
                    // StartApp is used here only if a Facebook interstitial failure has already
                    // been recorded.
                    if (FBInterstitialLoadFailed) {
                        StartAppAd.showAd(DetailActivity.this);
                        startAppBanner.showBanner();
                    }
                } else if (Config.STARTAPP_AD_ENABLED) {
                    StartAppAd.showAd(DetailActivity.this);
                    startAppBanner.showBanner();
                }
            }
        } else {
            // With AdMob off, Facebook supplies both the banner and the interstitial. StartApp's
            // full-screen ad and banner are used only when Facebook is also off.
            if (Config.FACEBOOK_AD_ENABLED) {
                fbBannerContainer.setVisibility(View.VISIBLE);
                facebookAdView.loadAd();
                if (FBInterstitialLoadFailed) {
                    StartAppAd.showAd(DetailActivity.this);
                    startAppBanner.showBanner();
                }
                if (Config.FACEBOOK_AD_ENABLED) {
                    fbInterstitialAd.loadAd();
                }
                fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Cleared when the ad is shown, so onOptionsItemSelected does not try to
                        // show it again.
                        FBInterstitialLoaded = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Starts the next load after dismissal, ready for the next Up press.
                        fbInterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError e) {
                        Log.e("bluesky", "FB Interstitial Error: " + e.getErrorMessage());
                        FBInterstitialLoadFailed = true;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        FBInterstitialLoaded = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }
                });
            } else if (Config.STARTAPP_AD_ENABLED) {
                StartAppAd.showAd(DetailActivity.this);
                startAppBanner.showBanner();
            }
        }


        // Registered in every configuration. On a Facebook banner error it falls back to the
        // StartApp banner, but only when that switch is on.
        facebookAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError e) {
                Log.e("bluesky", e.getErrorMessage());
                if (Config.STARTAPP_AD_ENABLED) {
                    startAppBanner.showBanner();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The activity is finished before any interstitial is shown, so the ad appears as this
            // screen closes.
            finish();
            if (Config.ADMOB_ENABLED) {
                // Fallback order on leaving: first a loaded AdMob interstitial. If AdMob failed, a
                // loaded Facebook interstitial is next, or, with Facebook off, StartApp's
                // full-screen ad plus its banner.
                if (AdmobInterstitialLoaded) {
                    showInterstitial();
                } else if (AdmobInterstitialLoadFailed) {
                    if (Config.FACEBOOK_AD_ENABLED) {
                        if (FBInterstitialLoaded) {
                            showFBInterstitial();
                        }
                    } else if (Config.STARTAPP_AD_ENABLED) {
                        StartAppAd.showAd(DetailActivity.this);
                        startAppBanner.showBanner();
                    }

                }
            } else {
                if (Config.FACEBOOK_AD_ENABLED) {
                    if (FBInterstitialLoaded) {
                        showFBInterstitial();
                    }
                } else if (Config.STARTAPP_AD_ENABLED) {
                    // With both AdMob and Facebook off, only the StartApp banner is shown here,
                    // not its full-screen ad.
                    startAppBanner.showBanner();
                }

            }


            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        // Returns true for every item, so no selection is passed on to the superclass handling.
        return true;
    }

    private void showInterstitial() {
        // Checks the library's own loaded state as well as the flag that led here.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    private void showFBInterstitial() {
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        }
    }

    public void setFont(TextView mTextView) {
        // Loads "font.otf" from the app's assets on every call, once for each view that is styled.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "font.otf");
        mTextView.setTypeface(typeFace);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Config.ADMOB_ENABLED) {
            if (mAdView != null) {
                mAdView.resume();
            }
        } else if (!Config.FACEBOOK_AD_ENABLED) {
            if (Config.STARTAPP_AD_ENABLED) {
                startAppBanner.showBanner();
            }
        }

    }

    @Override
    protected void onPause() {
        if (Config.ADMOB_ENABLED) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only the first enabled network's banner is destroyed, following the AdMob, Facebook,
        // StartApp order; the StartApp branch does nothing.
        if (Config.ADMOB_ENABLED) {
            if (mAdView != null) {
                mAdView.destroy();
            }
        } else if (Config.FACEBOOK_AD_ENABLED) {
            if (facebookAdView != null) {
                facebookAdView.destroy();
            }
        } else if (Config.STARTAPP_AD_ENABLED) {
        }

        super.onDestroy();
    }
}
