/* Stand-in for the Tencent ad SDK (com.qq.e): a plain replacement so the project's code runs; not the real SDK. */
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
