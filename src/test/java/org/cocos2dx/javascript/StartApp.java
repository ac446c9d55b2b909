package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import adserver.AdServer;

import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test (the suite leaves it out): Robolectric hosts the app as Android would,
 * against the ad-server stand-in, and the game's JS calls are made by hand. Run it with
 * mvn test -Dtest=StartApp and read the lines marked [start] (what the game hears) and
 * adverResponse (the reports the ad server gets, with the server's ad ids).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    @Test
    public void start() throws Exception {
        AdServer server = AdServer.start(Integer.getInteger("adServer.port"));
        try {
            // Android starts the launcher activity, which shows a splash ad and hands over.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            say("launching " + launch.getComponent().getClassName());
            final MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class, launch).setup().get();
            TestSupport.runUntil("the splash to hand over", () -> shadowOf(splash).peekNextStartedActivity() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            say("splash handed over to " + next.getComponent().getClassName()
                    + " with webAccountId=" + next.getBooleanExtra("webAccountId", false));

            // Android starts the game screen; it fetches the orders again.
            final Object splashOrders = AdOrderData.getInstance().getOrderListByAdClassID(101);
            Robolectric.buildActivity(AppActivity.class, next).setup();
            TestSupport.runUntil("the game's orders", () -> AdOrderData.getInstance().getOrderListByAdClassID(101) != splashOrders);

            // The game's JS asks for ads.
            InterFaceSDK.loadBannerAD();
            InterFaceSDK.loadInterstitialAD();
            say("loadNativeAD returned key " + InterFaceSDK.loadNativeAD(400, 300, 160, 600));
            TestSupport.runFor(4000);
            InterFaceSDK.loadRewardVideoAD();
            TestSupport.runFor(4000);

            for (String heard : TestSupport.gameHeard()) {
                say("the game heard " + heard);
            }
        } finally {
            server.stop();
        }
    }
}
