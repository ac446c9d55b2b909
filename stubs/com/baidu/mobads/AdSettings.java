/* Stand-in for the BaiDu ad SDK (com.baidu.mobads): a plain replacement so the project's code runs; not the real SDK. */
package com.baidu.mobads;

public class AdSettings {
    public static void setSupportHttps(boolean supportHttps) {
    }
}
