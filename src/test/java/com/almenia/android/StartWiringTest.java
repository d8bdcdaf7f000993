/*
 * Resolves the launcher intent through Robolectric's package manager, which is built from the
 * merged manifest, so a renamed or extra launcher activity fails the test.
 */
package com.almenia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's start: the launcher is SplashActivity, the application LocalApplication. */
@RunWith(RobolectricTestRunner.class)
public class StartWiringTest {
    @Test
    public void launcherIsSplashAndApplicationIsLocalApplication() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertTrue(ctx instanceof LocalApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one match is expected; a second launcher activity in this package would make the
        // count 2.
        assertEquals(1, found.size());
        assertEquals("com.almenia.android.ui.gui.SplashActivity", found.get(0).activityInfo.name);
    }
}
