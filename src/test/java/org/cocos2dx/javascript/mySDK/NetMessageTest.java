/*
 * Starts the game against a local HTTP server on the ad server's port and checks what NetMessage
 * does with each reply. Orders and fail cooldowns from a code-1 reply replace the built-in ones.
 * With no server, a code-0 reply, an HTML page or a cut-off body, the built-in or already held
 * orders stay in use. Other tests cover a per-class refresh and check that request, show and click
 * reports reach AdServer with the device's equipId and package name. At most one server holds the
 * port at a time, and each is stopped after its test so the next test can bind it.
 */
package org.cocos2dx.javascript.mySDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import adserver.AdServer;

import com.google.gson.JsonObject;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.cocos2dx.javascript.TestSupport;
import org.cocos2dx.javascript.mySDK.Data.AdCdConfigData;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.model.RequestAdOrder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetMessageTest {

    /**
     * Read from the adServer.port system property. AdServer and serve both bind this port, so the
     * app's requests reach whichever one is running.
     */
    private static final int PORT = Integer.getInteger("adServer.port");
    private AdServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static String firstAdId(int adClassId) {
        return AdOrderData.getInstance().getOrderListByAdClassID(adClassId).get(0).getAdId();
    }

    private static int failCd(int adClassId) {
        return AdCdConfigData.getInstance().getAdCdInfoByAdClassId(adClassId).getAdFailCd();
    }

    @Test
    public void serverOrdersAndCooldownsAreUsed() throws Exception {
        server = AdServer.start(PORT);
        TestSupport.startGame();
        // The server's orders and fail cooldowns have replaced the built-in ones. Without the
        // server, class 103's fail cooldown is 300.
        assertEquals("920101", firstAdId(101));
        assertEquals(90, failCd(103));

        InterFaceSDK.loadInterstitialAD();
        TestSupport.runUntil("the server's interstitial",
                () -> TestSupport.gameHeard().contains("cc.onInterstitialADResp(\"101#102#920103\")"));
    }

    @Test
    public void serverDownOrAnsweringCodeNot1GivesBuiltInOrders() throws Exception {
        TestSupport.startGame();
        assertEquals("1091602267915930", firstAdId(101));
        assertEquals(300, failCd(103));

        // Orders sent along with code 0 must be ignored.
        HttpServer refusing = serve("{\"code\":0,\"data\":{\"101\":[{\"adCannalId\":102,\"adClassId\":101,\"adId\":\"9\"}]}}", 0);
        // The body is complete (missing is 0), so only code 0 sets this reply apart. The server is
        // stopped in finally so the port is free even if startGame throws.
        try {
            TestSupport.startGame();
        } finally {
            refusing.stop(0);
        }
        assertEquals("1091602267915930", firstAdId(101));
        assertEquals(300, failCd(103));
    }

    @Test
    public void anErrorPageOrACutReplyIsAFailedRequest() throws Exception {
        // A 200 reply whose body is not JSON.
        HttpServer errorPage = serve("<html>502 Bad Gateway</html>", 0);
        try {
            TestSupport.startGame();
        } finally {
            errorPage.stop(0);
        }
        assertEquals("1091602267915930", firstAdId(101));

        // A per-class refresh whose reply breaks off: the ad comes from the orders already held.
        TestSupport.orders(102, "{adCannalId:101, adId:'7091403219498938'}");
        // The declared length is 100 bytes more than is written before the exchange closes, so the
        // client reads a truncated body.
        HttpServer cut = serve("{\"code\":1,\"data\":[{\"adCannalId\":103,", 100);
        try {
            RequestAdOrder request = new RequestAdOrder();
            request.setAdClassId(102);
            NetMessage.getInstance().requetServerAdOrder(request);
            TestSupport.runUntil("the held banner",
                    () -> AdParentContainer.getInstance().getmBannerContainer().getChildCount() > 0);
        } finally {
            cut.stop(0);
        }
        // The failed refresh left the held list for class 102 unchanged.
        assertEquals("7091403219498938", firstAdId(102));
    }

    @Test
    public void aClassTheServerSendsNoOrdersForTellsTheGameAllFailed() throws Exception {
        // The reply holds orders for class 101 only. The interstitial class 103 has none, so the
        // game hears 104 with an empty channel and ad id.
        HttpServer only101 = serve("{\"code\":1,\"data\":{\"101\":[{\"adCannalId\":102,\"adClassId\":101,\"adId\":\"9\"}]}}", 0);
        try {
            TestSupport.startGame();
        } finally {
            only101.stop(0);
        }
        InterFaceSDK.loadInterstitialAD();
        TestSupport.runUntil("all failed", () -> TestSupport.gameHeard().contains("cc.onInterstitialADResp(\"104##\")"));
    }

    /** Answers every request on the ad server's port with reply, declaring missing more bytes than it sends. */
    private static HttpServer serve(String reply, int missing) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", ex -> {
            // The length given here becomes the declared body length. When missing is above 0, it
            // exceeds the bytes written, and the reply ends early when ex.close ends the exchange.
            ex.sendResponseHeaders(200, bytes.length + missing);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        http.start();
        return http;
    }

    @Test
    public void perClassRefreshReplacesTheListAndShowsItsFirstAd() throws Exception {
        server = AdServer.start(PORT);
        TestSupport.startGame();
        // A list that differs from the server's, so the assertion after the refresh shows the list
        // was replaced.
        TestSupport.orders(102, "{adCannalId:103, adId:'6965406'}");

        RequestAdOrder request = new RequestAdOrder();
        // equipId and appMark are copied from what startGame stored in AdOrderData.
        request.setEquipId(AdOrderData.getInstance().getEquipId());
        request.setAppMark(AdOrderData.getInstance().getAppMark());
        request.setAdClassId(102);
        NetMessage.getInstance().requetServerAdOrder(request);

        // The server's first 102 order is Tencent's banner 410102, put in the banner layer.
        TestSupport.runUntil("the refreshed banner",
                () -> AdParentContainer.getInstance().getmBannerContainer().getChildCount() > 0);
        assertEquals("410102", firstAdId(102));
        View banner = AdParentContainer.getInstance().getmBannerContainer().getChildAt(0);
        assertTrue(banner instanceof UnifiedBannerView);
        // The banner's ext clickUrl ends with the refreshed order's ad id, which ties the view to
        // that order.
        assertTrue(((UnifiedBannerView) banner).getExt().get("clickUrl").toString().endsWith("/410102"));
    }

    @Test
    public void shownAdReportsReachTheServer() throws Exception {
        server = AdServer.start(PORT);
        Context app = RuntimeEnvironment.getApplication();
        // A known SIM serial, so each report's equipId can be checked against it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("8986001");
        TestSupport.startGame();

        InterFaceSDK.loadBannerAD();
        // The request report (101) is sent before the looper runs the show, so it arrives first.
        long deadline = System.currentTimeMillis() + 5000;
        // Waits in wall-clock time, without running the looper, for the first report. After 5 s it
        // goes on anyway, and runUntil then runs the looper until the show report is in too.
        while (server.getReports().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        TestSupport.runUntil("two reports", () -> server.getReports().size() >= 2);

        List<JsonObject> reports = server.getReports();
        // Exactly two reports: handle 101 for the request, then 102 for the show. Each carries the
        // device's equipId, the package as appMark and the same banner order.
        assertEquals(2, reports.size());
        for (int i = 0; i < 2; i++) {
            JsonObject report = reports.get(i);
            JsonObject order = report.getAsJsonObject("responseOrder");
            assertEquals(101 + i, report.get("handle").getAsInt());
            assertEquals("8986001", report.get("equipId").getAsString());
            assertEquals(app.getPackageName(), report.get("appMark").getAsString());
            assertEquals(101, order.get("adCannalId").getAsInt());
            assertEquals(102, order.get("adClassId").getAsInt());
            assertEquals("410102", order.get("adId").getAsString());
        }
    }

    @Test
    public void aTapOnAShownAdIsReportedAsAClick() throws Exception {
        server = AdServer.start(PORT);
        TestSupport.startGame();
        InterFaceSDK.loadBannerAD();
        TestSupport.runUntil("the banner",
                () -> AdParentContainer.getInstance().getmBannerContainer().getChildCount() > 0);

        // performClick is true only when the view has a click listener. The tap should produce a
        // report with handle 104.
        assertTrue(AdParentContainer.getInstance().getmBannerContainer().getChildAt(0).performClick());

        TestSupport.runUntil("the click report", () -> server.getReports().stream()
                .anyMatch(report -> report.get("handle").getAsInt() == 104));
        // Filtered by handle, because the request and show reports are in the same list.
        JsonObject order = server.getReports().stream().filter(report -> report.get("handle").getAsInt() == 104)
                .findFirst().get().getAsJsonObject("responseOrder");
        assertEquals(101, order.get("adCannalId").getAsInt());
        assertEquals(102, order.get("adClassId").getAsInt());
        assertEquals("410102", order.get("adId").getAsString());
    }
}
