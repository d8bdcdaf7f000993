package com.almenia.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The manifest's start: the launcher is SplashActivity. */
@RunWith(RobolectricTestRunner.class)
// LocalApplication is not in the build yet (README): run on a plain Application until it is
@Config(application = android.app.Application.class)
public class StartWiringTest {
  @Test
  public void launcherIsSplash() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
    List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(launch, 0);
    assertEquals(1, found.size());
    assertEquals("com.almenia.android.ui.gui.SplashActivity", found.get(0).activityInfo.name);
  }
}
