/*
 * Lists every ISO country that has a flag image, sorted by display name, and opens MainActivity
 * when one is tapped. onCreate builds the list before it inflates the layout, then calls initAds.
 * initAds must run after setContentView because it looks up the ad views. It loads AdMob and
 * Facebook ads according to the Config switches, and its listeners set flags that the item click
 * handler reads. The handler uses those flags to pick which interstitial, if any, to show after
 * starting MainActivity. The lifecycle methods pause, resume and destroy only the first enabled
 * network's banner.
 */
package com.alsavel.schedule.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.haipq.android.flagkit.FlagImageView;
import com.alsavel.schedule.project.Config;
import com.alsavel.schedule.project.R;
import com.alsavel.schedule.project.adapter.CountryAdapter;
import com.alsavel.schedule.project.model.Country;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SelectRegionActivity extends AppCompatActivity {

    private ListView listView;

    /**
     * Backed by the filtered, sorted country list that onCreate builds.
     */
    private CountryAdapter adapter;

    private com.google.android.gms.ads.AdView mAdView;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private com.facebook.ads.AdView facebookAdView;

    private LinearLayout fbBannerContainer;

    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * True from the moment the AdMob interstitial loads until it is opened; the item click handler
     * reads it.
     */
    private boolean AdmobInterstitialLoaded = false;

    private boolean FBInterstitialLoaded = false;

    private Banner startAppBanner;

    /**
     * Static, so a load failure recorded here is still visible to later instances. The listener in
     * initAds sets it, and nothing in this class resets it.
     */
    public static boolean AdmobInterstitialLoadFailed = false;

    public static boolean FBInterstitialLoadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Two-letter ISO 3166 codes such as "FR"; each one becomes a candidate Country.
        String[] countryCodes = Locale.getISOCountries();
        List<Country> countryList = new ArrayList<Country>();
        for (String countryCode : countryCodes) {
            // A locale with an empty language and this region gives the country name in the
            // device's default language, e.g. "FR" gives "France" on an English device.
            Locale locale = new Locale("", countryCode);
            Country country = new Country();
            country.setName(locale.getDisplayCountry());
            country.setCode(countryCode);
            // Only list countries for which a flag drawable exists
            FlagImageView flagImageView = new FlagImageView(this);
            flagImageView.setCountryCode(countryCode);
            // A code with no flag drawable is dropped, so the list can be shorter than the result
            // of getISOCountries.
            if (flagImageView.getDrawable() != null) {
                countryList.add(country);
            }
        }
        // The list is sorted by display name, so its order depends on the device language.
        Collections.sort(countryList, new NameComparator());

        // The layout is set only after the list is built; the list view and ad views below can be
        // found only after this call.
        setContentView(R.layout.activity_select_region);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Region");

        listView = (ListView) findViewById(R.id.list_view);
        adapter = new CountryAdapter(SelectRegionActivity.this, countryList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SelectRegionActivity.this, MainActivity.class);
                startActivity(intent);
                // The interstitial is tried right after startActivity, so it appears over the
                // newly launched screen. The order is AdMob, then Facebook, then StartApp's
                // full-screen ad plus its banner.
                if (Config.ADMOB_ENABLED) {
                    if (AdmobInterstitialLoaded) {
                        showInterstitial();
                    } else if (AdmobInterstitialLoadFailed) {
                        if (Config.FACEBOOK_AD_ENABLED) {
                            if (FBInterstitialLoaded) {
                                showFBInterstitial();
                            }
                        } else if (Config.STARTAPP_AD_ENABLED) {
                            StartAppAd.showAd(SelectRegionActivity.this);
                            startAppBanner.showBanner();
                        }

                    }
                } else {
                    if (Config.FACEBOOK_AD_ENABLED) {
                        if (FBInterstitialLoaded) {
                            showFBInterstitial();
                        }
                    } else if (Config.STARTAPP_AD_ENABLED) {
                        // With AdMob and Facebook off, only the StartApp banner is shown, not its
                        // full-screen ad.
                        startAppBanner.showBanner();
                    }
                }
            }
        });

        initAds();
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only closes this screen and makes no ad attempt.
            finish();

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        return true;
    }

    private void initAds() {
        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_view);
        fbBannerContainer = (LinearLayout) findViewById(R.id.fb_banner_container);

        // Created and added to its container in every configuration, whatever the switches say.
        facebookAdView = new com.facebook.ads.AdView(this, getString(R.string.facebook_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        fbBannerContainer.addView(facebookAdView);

        fbInterstitialAd = new InterstitialAd(this, getString(R.string.facebook_id));

        startAppBanner = (Banner) findViewById(R.id.startAppBanner);
        // Hidden at the start; only the fallback paths make it visible.
        startAppBanner.hideBanner();
        if (Config.ADMOB_ENABLED) {
            mAdView.setVisibility(View.VISIBLE);
            // One request is reused for the banner, the first interstitial load and every reload
            // after the ad closes.
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SelectRegionActivity.this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloading after each close keeps an interstitial ready for the next tap.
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
                    // Cleared on open so that the same ad is not counted as ready twice.
                    AdmobInterstitialLoaded = false;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdmobInterstitialLoadFailed = true;
                }
            });
        }

        // The Facebook interstitial loads independently of AdMob, so both can be ready at once;
        // the click handler tries AdMob first.
        if (Config.FACEBOOK_AD_ENABLED) {
            fbInterstitialAd.loadAd();
        }

        facebookAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError e) {
                Log.e("bluesky", "FB Banner Error: " + e.getErrorMessage());
                // On a banner error with StartApp on, the Facebook container is emptied and the
                // StartApp banner takes its place.
                if (Config.STARTAPP_AD_ENABLED) {
                    fbBannerContainer.removeAllViews();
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

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Cleared when the ad is shown; the dismissal callback then starts the next load.
                FBInterstitialLoaded = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError e) {
                Log.e("bluesky", "FB Interstitial Error: " + e.getErrorMessage());
                // Stored in a static field, so later instances see the failure too.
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
        // StartApp order.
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

    /**
     * Compares display names with String.compareTo, which is case-sensitive and orders by
     * character code rather than by locale rules. So a name starting with "Å" sorts after one
     * starting with "Z".
     */
    public class NameComparator implements Comparator<Country> {
        @Override
        public int compare(Country left, Country right) {
            return left.getName().compareTo(right.getName());
        }
    }
}
