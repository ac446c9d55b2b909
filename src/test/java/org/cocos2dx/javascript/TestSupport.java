package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adserver.AdServer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Drives the app as Android and the game's JS do: activities, the main looper, the JS bridge. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper (and its clock) until done holds; network answers arrive in real time. */
    public static void runUntil(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for the given time of the app's clock. */
    public static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the ad-server stand-in on the test port, serving the given ad data. */
    public static AdServer serve(String adData) throws IOException {
        Path data = Files.createTempFile("ad-data", ".json");
        data.toFile().deleteOnExit();
        Files.writeString(data, adData);
        return AdServer.start(Integer.getInteger("adServer.port"), data.toString());
    }

    /** Starts the game screen and waits until its order fetch has answered (server or defaults). */
    public static AppActivity startGame() {
        final List<ResponseAdOder> before = AdOrderData.getInstance().getOrderListByAdClassID(101);
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        runUntil("the ad orders", () -> {
            List<ResponseAdOder> now = AdOrderData.getInstance().getOrderListByAdClassID(101);
            return now != null && now != before;
        });
        return game;
    }

    /** Replaces one ad class's orders, e.g. orders(103, "{adCannalId:102, adId:'945126942'}"). */
    public static void orders(int adClassId, String... orders) {
        List<ResponseAdOder> list = new Gson().fromJson("[" + String.join(",", orders) + "]",
                new TypeToken<List<ResponseAdOder>>() {}.getType());
        for (ResponseAdOder order : list) {
            order.setAdClassId(adClassId);
        }
        AdOrderData.getInstance().setOrderListByAdClassID(adClassId, list);
    }

    /** What the game's JS has heard so far, e.g. cc.onVideoADResp("101#101#2041002530179702"). */
    public static List<String> gameHeard() {
        List<String> heard = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            heard.add(item.msg);
        }
        return heard;
    }
}
