/*
 * Robolectric tests of ad paths that involve channel 103. They cover splash and interstitial
 * fall-through from a failing channel-101 order, and a channel-103 reward order failing over to
 * channel 101. They also cover the banner from the start-up orders and the news page and news
 * video screens. Each test either serves its own orders through the local ad server or starts the
 * game with the orders it fetches. It then drives the main looper with TestSupport and checks
 * views, started activities, the server's reports and what the game's JS heard.
 */
package org.cocos2dx.javascript.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.baidu.mobads.AdView;
import com.baidu.mobads.CpuAdView;
import com.google.gson.JsonObject;

import adserver.AdServer;
import org.cocos2d.xiatian.R;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MainRewardVideoActivity;
import org.cocos2dx.javascript.MainSplashActivity;
import org.cocos2dx.javascript.TestSupport;
import org.cocos2dx.javascript.mySDK.AdParentContainer;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.constant.AdCdConstant;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiDuAdsTest {

    private AdServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void splashFallsOverFromTencentToBaiDuThenHandsOverToTheGame() throws Exception {
        // Class 101 gets two orders, channel 101 first and channel 103 second, plus a config entry
        // for the same class.
        server = TestSupport.serve("{orders:{'101':[{adCannalId:101,adClassId:101,adId:'none'},"
                + "{adCannalId:103,adClassId:101,adId:'6960278'}]},"
                + "config:{'101':{adSucCdSpace:15,adOrderNum:2,adFailCd:60,maxAdSucCd:45,adClassId:101}}}");

        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        ViewGroup adsRl = splash.findViewById(R.id.adsRl);
        // Tencent's no-fill is reported (103), then BaiDu's splash shows (102) in adsRl.
        TestSupport.runUntil("the BaiDu splash shown",
                () -> adsRl.getChildCount() > 0 && reported(101, 103) && reported(103, 102));
        // The game must not start while the channel-103 splash is still on screen.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        TestSupport.runUntil("the hand-over", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // adsRl is emptied before the hand-over happens.
        assertEquals(0, adsRl.getChildCount());
        assertTrue(splash.isFinishing());
    }

    /** Whether the ad server heard this event for this channel. */
    private boolean reported(int channel, int handle) {
        // A report matches only when both the handle and the channel match; the same handle on
        // another channel does not count.
        for (JsonObject report : server.getReports()) {
            if (report.get("handle").getAsInt() == handle
                    && report.getAsJsonObject("responseOrder").get("adCannalId").getAsInt() == channel) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void builtInBannerOrderShowsTheBaiDuBannerInTheSplashLayer() {
        // The orders loaded at game start are used unchanged; the banner is expected in the splash
        // container, not the banner container.
        TestSupport.startGame();
        InterFaceSDK.loadBannerAD();
        ViewGroup layer = AdParentContainer.getInstance().getmSplashContainer();
        TestSupport.runUntil("the BaiDu banner", () -> layer.getChildCount() > 0);
        assertTrue(layer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialFallsOverToBaiDuWhichTheGameHearsShowAndClose() {
        AppActivity game = TestSupport.startGame();
        // Interstitial class 103 gets two orders: channel 101 fails first, then channel 103 shows.
        TestSupport.orders(103, "{adCannalId:101, adId:'none'}", "{adCannalId:103, adId:'6975690'}");
        ViewGroup window = (ViewGroup) game.getWindow().getDecorView();
        int before = window.getChildCount();

        InterFaceSDK.loadInterstitialAD();
        // The first response ends in the channel-103 order's id and arrives while the interstitial
        // is up, with exactly one view added to the window.
        TestSupport.runUntil("the BaiDu interstitial", () -> TestSupport.gameHeard().contains(
                "cc.onInterstitialADResp(\"101#103#6975690\")"));
        assertEquals(before + 1, window.getChildCount());

        // After three seconds of looper time the game hears the second response, and the added
        // view is gone.
        TestSupport.runFor(3000);
        assertTrue(TestSupport.gameHeard().contains("cc.onInterstitialADResp(\"103#103#6975690\")"));
        assertEquals(before, window.getChildCount());
    }

    @Test
    public void baiDuRewardOrderFailsOverToTheTencentVideo() {
        TestSupport.startGame();
        // Reward class 104 gets channel 103 first, then channel 101. The first order is kept so
        // its cooldown state can be inspected afterward.
        TestSupport.orders(104, "{adCannalId:103, adId:'6960278'}", "{adCannalId:101, adId:'2041002530179702'}");
        ResponseAdOder baidu = AdOrderData.getInstance().getOrderListByAdClassID(104).get(0);

        // Starting the reward screen directly runs the order chain without the game asking.
        Robolectric.buildActivity(MainRewardVideoActivity.class).setup();
        TestSupport.runUntil("the Tencent video", () -> TestSupport.gameHeard().contains(
                "cc.onVideoADResp(\"101#101#2041002530179702\")"));
        // The BaiDu order was reported failed (103): it waits out the fail cooldown.
        assertEquals(AdCdConstant.cdFail, baidu.getAdCdChangeType());
        // No response the game heard names channel 103, so the failed order never reached the
        // game.
        for (String heard : TestSupport.gameHeard()) {
            assertTrue(heard, !heard.contains("#103#"));
        }
    }

    @Test
    public void newsPageLoadsTheCpuUrlOverTheGameUntilClosed() {
        AppActivity game = TestSupport.startGame();
        ViewGroup window = (ViewGroup) game.getWindow().getDecorView();
        int before = window.getChildCount();

        // The page must be absent at 900 ms and present by 1100 ms of looper time.
        InterFaceSDK.showNews();
        TestSupport.runFor(900);
        assertNull(find(window, WebView.class));
        TestSupport.runFor(200);
        WebView page = find(window, WebView.class);
        assertEquals("http://localhost/cpu/YOUR_BAIDU_APPSID/1022", shadowOf(page).getLastLoadedUrl());
        Button close = find(window, Button.class);
        // The close button must be a direct child of the decor view, not nested inside the page.
        assertEquals(window, close.getParent());

        // Clicking close restores the window's original child count and leaves no WebView anywhere
        // in it.
        close.performClick();
        assertEquals(before, window.getChildCount());
        assertNull(find(window, WebView.class));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newsVideoShowsTheCpuViewAndTheBackKeyLeaves() {
        AppActivity game = TestSupport.startGame();
        InterFaceSDK.showNewsVideo();
        // showNewsVideo starts CpuVideoActivity from the game activity instead of adding views to
        // the game window.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(CpuVideoActivity.class.getName(), started.getComponent().getClassName());

        // Built from the captured intent, so the activity gets the same extras the game sent.
        CpuVideoActivity video = Robolectric.buildActivity(CpuVideoActivity.class, started).setup().get();
        ViewGroup container = video.findViewById(R.id.cpu_video_container);
        assertTrue(container.getChildAt(0) instanceof CpuAdView);

        // Both the down and the up event of back are sent, as a real key press would send them.
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(video.isFinishing());
    }
}
