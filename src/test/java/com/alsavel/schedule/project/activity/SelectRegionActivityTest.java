/*
 * Robolectric tests of the region screen: every ISO country is listed, sorted by name, with its
 * flag; a tap opens MainActivity; and Up finishes the screen. A second test checks the StartApp
 * fallback after AdMob fails. setUp clears the static failure flag first, because statics outlive
 * each test.
 */
package com.alsavel.schedule.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alsavel.schedule.project.Config;
import com.alsavel.schedule.project.R;
import com.alsavel.schedule.project.model.Country;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SelectRegionActivityTest {

    private SelectRegionActivity activity;

    @Before
    public void setUp() {
        SelectRegionActivity.AdmobInterstitialLoadFailed = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectRegionActivity.class);
        activity = Robolectric.buildActivity(SelectRegionActivity.class, intent).setup().get();
    }

    @Test
    public void listsCountriesWithFlagsSortedByNameAndOpensChapters() {
        assertEquals("Select Region", activity.getSupportActionBar().getTitle());
        ListView listView = (ListView) activity.findViewById(R.id.list_view);
        assertTrue(listView.getHeight() > 0);
        ListAdapter adapter = listView.getAdapter();
        // The row count must match the platform's list of ISO country codes.
        assertEquals(Locale.getISOCountries().length, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            Country country = (Country) adapter.getItem(i);
            if (i > 0) {
                // String.compareTo orders by char values, so names must be sorted by that order,
                // not by locale collation.
                assertTrue(((Country) adapter.getItem(i - 1)).getName().compareTo(country.getName()) <= 0);
            }
            View row = adapter.getView(i, null, listView);
            // The flag stub gives a drawable only for codes in the ISO list, so null here means a
            // row has a code outside it.
            assertNotNull(((ImageView) row.findViewById(R.id.iv_flag)).getDrawable());
            assertEquals(country.getName(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }

        listView.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAdmobInterstitialFallsBackToStartAppOnTap() {
        // The AdMob stub answers every interstitial load with no fill, and building the screen in
        // setUp already set this flag.
        assertTrue(SelectRegionActivity.AdmobInterstitialLoadFailed);
        View banner = activity.findViewById(R.id.startAppBanner);
        assertEquals(View.GONE, banner.getVisibility());

        // Turned on only around the click and reset in finally, so a failing click cannot leave it
        // on for later tests.
        Config.STARTAPP_AD_ENABLED = true;
        try {
            ((ListView) activity.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        } finally {
            Config.STARTAPP_AD_ENABLED = false;
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
