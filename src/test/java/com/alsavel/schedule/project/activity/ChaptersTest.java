/*
 * Robolectric tests of the chapter list, the chapter screen and its ad fallback when Audience
 * Network fails. The Config switches and DetailActivity's load-failed flags are static and shared
 * between tests, so each test sets what it needs, and resetAds puts them back to fixed values
 * after every test.
 */
package com.alsavel.schedule.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alsavel.schedule.project.Config;
import com.alsavel.schedule.project.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

    @After
    public void resetAds() {
        Config.ADMOB_ENABLED = true;
        Config.FACEBOOK_AD_ENABLED = false;
        Config.STARTAPP_AD_ENABLED = false;
        DetailActivity.AdmobInterstitialLoadFailed = false;
        DetailActivity.FBInterstitialLoadFailed = false;
    }

    @Test
    public void chapterListOpensTheChapterScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView listView = (ListView) main.findViewById(R.id.list_view);
        String[] titles = main.getResources().getStringArray(R.array.chapter_titles);
        assertEquals(titles.length, listView.getAdapter().getCount());
        assertEquals(titles[1], listView.getAdapter().getItem(1));

        // Clicks position 1, the second title; that position becomes the INDEX extra and selects
        // descriptions[1].
        listView.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(DetailActivity.INDEX, -1));
        String description = main.getResources().getStringArray(R.array.chapter_descriptions)[1];
        assertEquals(description, intent.getStringExtra(DetailActivity.DESCRIPTION));

        // Builds the chapter screen from the very intent MainActivity started, so it gets the same
        // extras a real tap passes.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView tvChapter = (TextView) detail.findViewById(R.id.tv_chapter);
        TextView textView = (TextView) detail.findViewById(R.id.textView);
        // Position 1 shows as chapter 2, so the heading counts from one.
        assertEquals("CHAPTER 2", tvChapter.getText().toString());
        // The source text holds markup, yet the view below shows none of the tags, so the
        // description is shown as HTML, not as plain text.
        assertTrue(description.contains("<i>urgent</i>"));
        assertEquals("Sort your tasks into urgent and important, and do the important ones before they become urgent.",
                textView.getText().toString().trim());
        // A non-zero parent height shows the screen was laid out during setup.
        assertTrue(((View) textView.getParent()).getHeight() > 0);
        assertEquals("font.otf", shadowOf(tvChapter.getTypeface()).getFontDescription().getFamilyName());
        assertEquals("font.otf", shadowOf(textView.getTypeface()).getFontDescription().getFamilyName());

        // Up in the action bar must finish the chapter screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void failedAudienceNetworkBannerFallsBackToStartApp() {
        // The Audience Network stubs answer every load with no fill, and the fallback must then
        // show the StartApp banner.
        Config.ADMOB_ENABLED = false;
        Config.FACEBOOK_AD_ENABLED = true;
        Config.STARTAPP_AD_ENABLED = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(DetailActivity.DESCRIPTION, "<p>text</p>");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, detail.findViewById(R.id.fb_banner_container).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.startAppBanner).getVisibility());
        // The interstitial's no-fill answer must reach its listener by the end of setup.
        assertTrue(DetailActivity.FBInterstitialLoadFailed);
    }
}
