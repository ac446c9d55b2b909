/*
 * Robolectric tests of app start-up. The first resolves the launcher intent and checks that it
 * targets MainSplashActivity. It then runs the main looper until a splash ad view appears and a
 * next activity is started, and checks the hand-over to AppActivity with webAccountId set. The
 * second delivers a wxapi callback intent to WXEntryActivity and checks that the activity finishes
 * on creation.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.cocos2d.xiatian.wxapi.WXEntryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherSplashHandsOverToTheGameScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.cocos2d.xiatian");
        // The package manager resolves the manifest's launcher entry, so this checks the manifest
        // as well as the class.
        assertEquals(MainSplashActivity.class.getName(), launch.getComponent().getClassName());
        final MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class, launch).setup().get();

        // No ad server answers here, so the built-in orders put the Tencent splash first.
        TestSupport.runUntil("the splash ad", () -> splash.findViewById(org.cocos2d.xiatian.R.id.adsRl) != null
                && ((android.view.ViewGroup) splash.findViewById(org.cocos2d.xiatian.R.id.adsRl)).getChildCount() > 0);
        // Waiting with peek leaves the started intent in place, so the get below consumes it
        // exactly once.
        TestSupport.runUntil("the hand-over", () -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("webAccountId", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void weChatCallbackIsTakenAndClosed() {
        // Command type 1 goes in the extras; the test only checks that the activity closes itself
        // after setup.
        Intent callback = new Intent(Intent.ACTION_VIEW).putExtra("_wxapi_command_type", 1);
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, callback).setup();
        assertTrue(controller.get().isFinishing());
    }
}
