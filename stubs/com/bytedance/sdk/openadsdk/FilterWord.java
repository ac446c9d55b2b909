/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

/** One reason a user can give for not liking an ad. */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
