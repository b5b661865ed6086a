/*
 * Checks that the package's launch intent opens StartActivity, that this screen has no action bar,
 * and that its start button opens SelectRegionActivity.
 */
package com.alsavel.schedule.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.alsavel.schedule.project.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherStartsTheStartScreenWhoseButtonOpensSelectRegion() {
        // getLaunchIntentForPackage resolves the activity the manifest marks as the launcher
        // entry, so this fails if that entry moves to another screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alsavel.schedule.project");
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // Null means this screen gets no support action bar.
        assertNull(activity.getSupportActionBar());

        Button button = (Button) activity.findViewById(R.id.btn_start);
        assertEquals("Start Your Schedule", button.getText().toString());
        button.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectRegionActivity.class.getName(), started.getComponent().getClassName());
    }
}
