/*
 * Drives channel-102 ads of every kind (launch splash, banner, interstitial, reward video, feed,
 * full-screen and draw video) and checks where each view appears and what the game hears. Each
 * view is found by a depth-first search of the window for its background colour. runUntil or
 * runFor advance the main looper so loads, shows and timed closes happen. The splash test uses a
 * served order list and stops the server afterwards; the other tests set a class's list with
 * orders or use the built-in one.
 */
package org.cocos2dx.javascript.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import adserver.AdServer;

import java.util.Arrays;

import org.cocos2d.xiatian.R;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MainRewardVideoActivity;
import org.cocos2dx.javascript.MainSplashActivity;
import org.cocos2dx.javascript.TestSupport;
import org.cocos2dx.javascript.mySDK.AdParentContainer;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * TouTiao's ads. TouTiao is last for most classes, so the earlier channels get ids that fail
 * (not digits only): the chain falls through them silently and TouTiao's ad shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TouTiaoAdsTest {

    /** The TouTiao stand-in's ad views have this colour (Tencent's are blue, BaiDu's green). */
    private static final int TOUTIAO_VIEW = 0xFFE53935;
    /**
     * Failing orders for channels 101 and 103, placed ahead of the channel-102 order in the lists
     * below.
     */
    private static final String TENCENT_FAILS = "{adCannalId:101, adId:'none'}";
    private static final String BAIDU_FAILS = "{adCannalId:103, adId:'none'}";

    private AdServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void splashAtLaunchFallsThroughToTouTiaoThenHandsOver() throws Exception {
        // Class 101's list for the launch: two failing orders, then the channel-102 splash.
        server = TestSupport.serve("{\"orders\": {\"101\": ["
                + "{\"adCannalId\": 101, \"adClassId\": 101, \"adId\": \"none\"},"
                + "{\"adCannalId\": 103, \"adClassId\": 101, \"adId\": \"none\"},"
                + "{\"adCannalId\": 102, \"adClassId\": 101, \"adId\": \"887310148\"}]}}");

        // setup runs the splash screen's lifecycle, which starts loading the splash.
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        ViewGroup adsRl = splash.findViewById(R.id.adsRl);
        TestSupport.runUntil("the TouTiao splash", () -> touTiaoView(adsRl) != null);
        // Only the channel-102 view is in the layout, because the failing orders added nothing.
        assertEquals(1, adsRl.getChildCount());

        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        TestSupport.runUntil("the hand-over", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("webAccountId", false));
        assertEquals(0, adsRl.getChildCount());
    }

    @Test
    public void bannerContainerHoldsTheTouTiaoBanner() {
        TestSupport.startGame();
        TestSupport.orders(102, BAIDU_FAILS, "{adCannalId:102, adId:'945106263'}");

        InterFaceSDK.loadBannerAD();

        ViewGroup banner = AdParentContainer.getInstance().getmBannerContainer();
        TestSupport.runUntil("the TouTiao banner", () -> touTiaoView(banner) != null);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void interstitialShowsOverTheGameAndTheGameHearsShowAndClose() {
        AppActivity game = TestSupport.startGame();
        TestSupport.orders(103, TENCENT_FAILS, BAIDU_FAILS, "{adCannalId:102, adId:'945126942'}");
        View window = game.getWindow().getDecorView();

        InterFaceSDK.loadInterstitialAD();

        TestSupport.runUntil("the TouTiao interstitial", () -> touTiaoView(window) != null);
        // Until the view closes, the game has heard only the show message.
        assertEquals(Arrays.asList("cc.onInterstitialADResp(\"101#102#945126942\")"), TestSupport.gameHeard());
        // 3 s of looper time is enough for the interstitial to close itself and for the game to
        // hear 103.
        TestSupport.runFor(3000);
        assertNull(touTiaoView(window));
        assertEquals(Arrays.asList("cc.onInterstitialADResp(\"101#102#945126942\")",
                "cc.onInterstitialADResp(\"103#102#945126942\")"), TestSupport.gameHeard());
    }

    @Test
    public void rewardScreenPlaysTheTouTiaoVideoAndTheGameHearsShowRewardClose() {
        AppActivity game = TestSupport.startGame();
        // Class 104 is the list the reward screen loads from.
        TestSupport.orders(104, TENCENT_FAILS, "{adCannalId:102, adId:'945085642'}");

        Robolectric.buildActivity(MainRewardVideoActivity.class).setup();

        View window = game.getWindow().getDecorView();
        TestSupport.runUntil("the TouTiao reward video", () -> touTiaoView(window) != null);
        TestSupport.runFor(3000);
        assertNull(touTiaoView(window));
        // Show, reward and close, each naming the channel-102 order.
        assertEquals(Arrays.asList("cc.onVideoADResp(\"101#102#945085642\")",
                "cc.onVideoADResp(\"102#102#945085642\")",
                "cc.onVideoADResp(\"103#102#945085642\")"), TestSupport.gameHeard());
    }

    @Test
    public void nativeAdKeyReachesTheContainerHoldingTheTouTiaoView() {
        AppActivity game = TestSupport.startGame();
        TestSupport.orders(105, TENCENT_FAILS, "{adCannalId:102, adId:'945126941'}");

        // Class 105 feeds the native ad, and the returned key is what the hide call below uses.
        String key = InterFaceSDK.loadNativeAD(600, 300, 60, 400);

        View window = game.getWindow().getDecorView();
        TestSupport.runUntil("the TouTiao feed ad", () -> touTiaoView(window) != null);
        // The feed view's parent is the container the key controls, and hiding it sets INVISIBLE.
        View container = (View) touTiaoView(window).getParent();
        assertEquals(View.VISIBLE, container.getVisibility());
        InterFaceSDK.hideNativeAD(key);
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void theDislikeMarkOnAFeedAdEmptiesItsContainer() {
        AppActivity game = TestSupport.startGame();
        TestSupport.orders(105, TENCENT_FAILS, "{adCannalId:102, adId:'945126941'}");
        InterFaceSDK.loadNativeAD(600, 300, 60, 400);
        View window = game.getWindow().getDecorView();
        TestSupport.runUntil("the TouTiao feed ad", () -> touTiaoView(window) != null);
        ViewGroup ad = (ViewGroup) touTiaoView(window);
        ViewGroup container = (ViewGroup) ad.getParent();

        // The ad view's first child is its dislike mark. performClick is true only when that child
        // has a listener.
        assertTrue(ad.getChildAt(0).performClick());

        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aFeedAdDestroyedAndLoadedAgainShowsAgain() {
        AppActivity game = TestSupport.startGame();
        TestSupport.orders(105, "{adCannalId:102, adId:'945126941'}");
        // Built directly rather than through InterFaceSDK, so destroyAd and loadNativeAd can be
        // called on the same object.
        NativeExpressActivity feed = new NativeExpressActivity(0);
        feed.initNativeAd(game, AdOrderData.getInstance().getOrderListByAdClassID(105).get(0), 600, 300, 60, 400);
        TestSupport.runUntil("the feed ad", () -> feed.mExpressContainer.getChildCount() > 0);

        feed.destroyAd();
        // Loading after destroyAd must fill mExpressContainer again, so a destroyed feed must stay
        // reusable.
        feed.loadNativeAd();

        TestSupport.runUntil("the feed ad loaded again", () -> feed.mExpressContainer.getChildCount() > 0);
    }

    @Test
    public void fullScreenVideoShowsOverTheWindowThenCloses() {
        AppActivity game = TestSupport.startGame();
        View window = game.getWindow().getDecorView();

        // With the built-in orders, the full-screen video shows a channel-102 view, which closes
        // itself within 3 s of looper time.
        InterFaceSDK.loadFullScreenVideoAD();

        TestSupport.runUntil("the TouTiao full-screen video", () -> touTiaoView(window) != null);
        TestSupport.runFor(3000);
        assertNull(touTiaoView(window));
    }

    @Test
    public void drawVideoScreenShowsTheAdFullScreenOrFinishesWhenNoneLoads() {
        AppActivity game = TestSupport.startGame();

        Activity draw = startDrawScreen(game);
        TestSupport.runUntil("the TouTiao draw ad", () -> touTiaoView(draw.getWindow().getDecorView()) != null);
        ViewGroup.LayoutParams size = touTiaoView(draw.getWindow().getDecorView()).getLayoutParams();
        // The draw ad fills its screen in both directions.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.height);

        // A failing class-107 list, so the next draw screen loads nothing.
        TestSupport.orders(107, "{adCannalId:102, adId:'none'}");
        Activity empty = startDrawScreen(game);
        // isFinishing turns true once the screen has found no ad to show.
        TestSupport.runUntil("the empty draw screen to finish", empty::isFinishing);
    }

    // A sandbox of its own, so no earlier test's InterFaceSDK.init has inited TouTiao before.
    @Test
    @Config(instrumentedPackages = "org.cocos2dx.javascript.toutiao")
    public void processStartsWithTheManifestApplicationAndTouTiaoReady() {
        // The sandbox builds the Application the manifest names, and its startup alone leaves
        // TTAdManagerHolder ready.
        assertTrue(RuntimeEnvironment.getApplication() instanceof myApplication);
        assertNotNull(TTAdManagerHolder.get());
    }

    /** loadDrawVideoAD as the game calls it; the screen it asks for, built as Android would. */
    private static Activity startDrawScreen(AppActivity game) {
        InterFaceSDK.loadDrawVideoAD();
        // getNextStartedActivity takes the intent off the record of started activities, so a later
        // call won't return it again.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(DrawNativeExpressVideoActivity.class.getName(), intent.getComponent().getClassName());
        // Built with that intent, so the screen receives whatever extras loadDrawVideoAD put in
        // it.
        return Robolectric.buildActivity(DrawNativeExpressVideoActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search: checks the view's own background against TOUTIAO_VIEW, then each child
     * in order, and returns the first match or null. Backgrounds that are not a ColorDrawable
     * never match.
     */
    private static View touTiaoView(View view) {
        if (view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getColor() == TOUTIAO_VIEW) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = touTiaoView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
