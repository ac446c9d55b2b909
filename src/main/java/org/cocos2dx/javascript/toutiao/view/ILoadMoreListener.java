/*
 * A callback with a single no-argument onLoadMore hook for its holder to call.
 */
package org.cocos2dx.javascript.toutiao.view;

public interface ILoadMoreListener {
        public void onLoadMore();
}
