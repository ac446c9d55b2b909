/*
 * Drives channel 101 ads through InterFaceSDK and the reward screen under Robolectric. It checks
 * where each view lands in the window and which cc.on…Resp messages the game hears, and in what
 * order. orders replaces a class's list before a load, and runFor or runUntil advance the main
 * looper so queued shows and countdowns run. Each message reads event#channel#adId, with 101 for
 * shown, 102 for reward and 103 for closed.
 */
package org.cocos2dx.javascript.tencent;

import static org.cocos2dx.javascript.TestSupport.gameHeard;
import static org.cocos2dx.javascript.TestSupport.orders;
import static org.cocos2dx.javascript.TestSupport.runFor;
import static org.cocos2dx.javascript.TestSupport.runUntil;
import static org.cocos2dx.javascript.TestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MainRewardVideoActivity;
import org.cocos2dx.javascript.mySDK.AdParentContainer;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.Tool.GameTimeTool;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tencent's ads as the game's JS and Android drive them (the launch splash is in LaunchTest). */
@RunWith(RobolectricTestRunner.class)
public class TencentAdsTest {

    /**
     * A class-102 banner order on channel 101 whose id fills.
     */
    private static final String TENCENT_BANNER = "{adCannalId:101, adId:'7091403219498938'}";

    @Test
    public void bannerPutsTheTencentViewInTheBannerLayer() {
        startGame();
        orders(102, TENCENT_BANNER);
        InterFaceSDK.loadBannerAD();

        RelativeLayout banners = AdParentContainer.getInstance().getmBannerContainer();
        // 100 ms of looper time lets the queued show add its view.
        runFor(100);
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof UnifiedBannerView);

        // Shown again while the first is held: the first is destroyed and leaves the layer.
        View first = banners.getChildAt(0);
        // The list is set again before the second load, so it starts from the same order as the
        // first load did.
        orders(102, TENCENT_BANNER);
        InterFaceSDK.loadBannerAD();
        runFor(100);
        assertEquals(1, banners.getChildCount());
        assertNotSame(first, banners.getChildAt(0));
    }

    @Test
    public void interstitialTellsTheGameAndCountsDownOverTheWindow() {
        AppActivity game = startGame();
        // There is no orders call here, so the built-in class-103 list is used, and its first
        // order is on channel 101.
        InterFaceSDK.loadInterstitialAD();
        String shown = "cc.onInterstitialADResp(\"101#101#5031201320220466\")";
        runUntil("the interstitial shown", () -> gameHeard().contains(shown));

        TextView mask = mask(game);
        assertNotNull("the countdown mask over the window", mask);
        // The mask counts down from 3, one step per second of looper time, and is gone after the
        // third second.
        assertEquals("3", mask.getText().toString());
        runFor(1000);
        assertEquals("2", mask.getText().toString());
        runFor(1000);
        assertEquals("1", mask.getText().toString());
        runFor(1000);
        assertNull("the mask removes itself", mask(game));
        // The game heard only the show and then the close, with nothing for the countdown steps.
        assertEquals(Arrays.asList(shown, "cc.onInterstitialADResp(\"103#101#5031201320220466\")"), gameHeard());
    }

    @Test
    public void rewardScreenPlaysTheTencentVideo() {
        startGame();
        // setup runs the reward screen's lifecycle, which starts the video from the built-in
        // orders.
        Robolectric.buildActivity(MainRewardVideoActivity.class).setup();

        String closed = "cc.onVideoADResp(\"103#101#2041002530179702\")";
        runUntil("the reward video closed", () -> gameHeard().contains(closed));
        // Show, reward and close, in that order, all for the same order.
        assertEquals(Arrays.asList("cc.onVideoADResp(\"101#101#2041002530179702\")",
                "cc.onVideoADResp(\"102#101#2041002530179702\")", closed), gameHeard());
    }

    @Test
    public void nativeAdKeyMovesHidesShowsAndClosesItsContainer() {
        AppActivity game = startGame();
        // The last two arguments are x and y in game units, as the position checks below show. The
        // key is a 1 followed by three digits.
        String key = InterFaceSDK.loadNativeAD(360, 200, 72, 144);
        assertTrue(key, key.matches("1[0-9]{3}"));
        runFor(100);

        ViewGroup content = game.findViewById(android.R.id.content);
        // The native container is the last FrameLayout directly under the content view.
        FrameLayout box = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FrameLayout) {
                box = (FrameLayout) content.getChildAt(i);
            }
        }
        assertEquals(1, box.getChildCount());
        assertTrue(box.getChildAt(0) instanceof NativeExpressADView);
        // Game units are 720 to the screen width; the container sits in screen pixels.
        float scale = game.getResources().getDisplayMetrics().widthPixels / 720f;
        // For example, a 1080-pixel-wide screen gives a scale of 1.5, so x 72 sits at 108 and y
        // 144 sits at 216.
        assertEquals(Math.round(72 * scale), box.getX(), 0);
        assertEquals(Math.round(144 * scale), box.getY(), 0);

        InterFaceSDK.setNativeAdPosition(key, 360, 720);
        assertEquals(Math.round(360 * scale), box.getX(), 0);
        assertEquals(Math.round(720 * scale), box.getY(), 0);
        InterFaceSDK.hideNativeAD(key);
        assertEquals(View.INVISIBLE, box.getVisibility());
        InterFaceSDK.showNativeAD(key);
        assertEquals(View.VISIBLE, box.getVisibility());
        InterFaceSDK.closeNativeAD(key);
        // Closing empties the container and sets it GONE rather than removing it from the content
        // view.
        assertEquals(0, box.getChildCount());
        assertEquals(View.GONE, box.getVisibility());
        InterFaceSDK.showNativeAD(key); // the key is gone with its ad
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void unfilledTencentOrderFallsBackToTheNextOrder() {
        startGame();
        // The first order's id fails to fill, and the second is a channel-103 interstitial.
        orders(103, "{adCannalId:101, adId:'abc'}", "{adCannalId:103, adId:'6975690'}");
        // Kept so its cooldown fields can be read after the fallback.
        ResponseAdOder tencent = AdOrderData.getInstance().getOrderListByAdClassID(103).get(0);
        InterFaceSDK.loadInterstitialAD();

        runUntil("the BaiDu interstitial", () -> gameHeard().contains("cc.onInterstitialADResp(\"101#103#6975690\")"));
        // The fallback is silent: no message names the failed order.
        for (String heard : gameHeard()) {
            assertFalse(heard, heard.contains("#101#abc"));
        }
        // The failed order waits its fail cooldown (300 s); BaiDu's show put the index back to 0.
        assertEquals(2, tencent.getAdCdChangeType());
        assertEquals(300, tencent.getAdGetCD());
        // GameTimeTool counts in seconds. Checking against 290 rather than 300 leaves room for the
        // game time this test has already run.
        assertTrue(tencent.getAdCanReQueatTime() > GameTimeTool.getSecondTime() + 290);
        assertEquals(0, AdOrderData.getInstance().getOrderIndex(103));

        // A banner that does not fill leaves no view behind; the next order's banner is the only one.
        orders(102, "{adCannalId:101, adId:''}", TENCENT_BANNER);
        // The first banner order has an empty id and doesn't fill.
        InterFaceSDK.loadBannerAD();
        runFor(100);
        RelativeLayout banners = AdParentContainer.getInstance().getmBannerContainer();
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof UnifiedBannerView);
    }

    private static TextView mask(AppActivity game) {
        // The mask is the first TextView directly under the decor view, so this returns null once
        // the mask has removed itself.
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TextView) {
                return (TextView) decor.getChildAt(i);
            }
        }
        return null;
    }
}
