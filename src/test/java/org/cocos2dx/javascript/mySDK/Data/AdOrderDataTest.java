/*
 * Checks how AdOrderData picks the next order of an ad class as orders are shown, fail to load or
 * are reported failed. A shown or failed order sits out its cooldown while the index moves to the
 * next order, and lookups return to the first order once time has passed or the index is reset.
 */
package org.cocos2dx.javascript.mySDK.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.cocos2dx.javascript.TestSupport;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// GameTimeTool instrumented, so its clock is the one the main looper advances.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.javascript.mySDK.Tool")
public class AdOrderDataTest {

    private final AdOrderData data = AdOrderData.getInstance();

    @Before
    public void builtInOrders() {
        // Both singletons keep their state between tests, so each test starts from the built-in
        // orders and cooldown lengths.
        data.setDefaultData();
        AdCdConfigData.getInstance().setDefaultData();
    }

    @Test
    public void shownOrderWaitsItsCooldownWhileTheNextChannelIsPicked() {
        ResponseAdOder tencent = data.getPriorityAdInfo(103);
        assertEquals(101, tencent.getAdCannalId());

        // Shown: interstitials wait 30 s, so the next request rotates to BaiDu.
        ControlSDK.getInstance().uploadAdHandle(102, tencent);
        ResponseAdOder baidu = data.getPriorityAdInfo(103);
        assertEquals("6975690", baidu.getAdId());

        // Once Tencent's cooldown is over and BaiDu has been shown, Tencent is first again.
        TestSupport.runFor(31_000);
        // runFor gave 31 s of game time, one second past the 30 s cooldown. Showing the second
        // order then sends the lookup back to the first.
        ControlSDK.getInstance().uploadAdHandle(102, baidu);
        assertEquals(tencent, data.getPriorityAdInfo(103));
    }

    @Test
    public void failedOrderMovesOnAndPastTheEndTheIndexResets() {
        ResponseAdOder tencent = data.getPriorityAdInfo(104);
        data.showAdFailToNet(104);
        assertEquals(102, data.getPriorityAdInfo(104).getAdCannalId());

        data.showAdFailToNet(104);
        // Two failures walk past the last of class 104's two orders and leave the index at -1000.
        // The next lookup returns null and sets it back to 0.
        assertEquals(-1000, data.getOrderIndex(104));
        assertNull(data.getPriorityAdInfo(104));
        assertEquals(0, data.getOrderIndex(104));
        assertEquals(tencent, data.getPriorityAdInfo(104));
    }

    @Test
    public void failedReportHoldsTheOrderForTheFailCooldown() {
        ResponseAdOder tencent = data.getPriorityAdInfo(105);
        ControlSDK.getInstance().uploadAdHandle(103, tencent);
        assertEquals(102, data.getPriorityAdInfo(105).getAdCannalId());

        TestSupport.runFor(301_000);
        // Game time is now past the 300 s fail cooldown, but the index still points at the second
        // order, so it is put back to 0 by hand.
        data.setOrderIndex(105, 0);
        assertEquals(tencent, data.getPriorityAdInfo(105));
    }
}
