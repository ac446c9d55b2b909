/*
 * Shows a mobads content page over the whole window of the current activity; despite its name, the
 * class is not an Activity. loadCpuAd stores the context and requests the page URL. One second
 * after the URL arrives, a new WebView inside a fresh RelativeLayout is added to the decor view
 * below the status bar, and a GameMenu with a close callback is shown. close() removes that layer
 * and restores the window flags that were cleared when the URL arrived. Key events passed to
 * onKeyDown let Back navigate inside the page or close it.
 */
package org.cocos2dx.javascript.baidu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.baidu.mobads.CpuInfoManager;

import org.cocos2dx.javascript.mySDK.Tool.GameMenu;

/**
 * 内容广告页面 展示及事件处理
 */
public class CpuAdActivity {
    private static String DEFAULT_APPSID = "YOUR_BAIDU_APPSID";
    private WebView mWebView;
    private RelativeLayout mRootRelativeLayout;
    private Context showContext;

    /**
     * 获取AppSid
     *
     * @return AppSid
     */
    private String getAppsid() {
        return DEFAULT_APPSID;
    }

    /**
     * 获取内容广告页面地址，延迟后在当前窗口中展示。
     */
    private void showSelectedCpuWebPage() {
        CpuInfoManager.getCpuInfoUrl(showContext, getAppsid(), 1022,
                new CpuInfoManager.UrlListener() {
                    // The flags cleared here are added back by close(). handleWebViewLayout runs
                    // one second later on the looper of the thread that delivers the URL, since
                    // new Handler() binds to the current thread.
                    @Override
                    public void onUrl(final String url) {
                        ((Activity)showContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        // 此处执行拿到数据地址后的代码，将地址url传递给自己定义的页面
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleWebViewLayout(url);
                            }
                        }, 1000);

                    }
                });
    }

    /**
     * Each call creates a new WebView and root layout on top of the decor view. close() removes
     * them again and destroys the WebView.
     */
    private void handleWebViewLayout(String url) {
        System.out.println("内容广告URL："+url);
        // Each call replaces mWebView and mRootRelativeLayout, so close() and onKeyDown only reach
        // the layer from the latest call.
        initWebView();
        // 将内容页铺满窗口，顶部留出状态栏高度
        ViewGroup decorView = (ViewGroup) ((Activity)showContext).getWindow().getDecorView();
        mRootRelativeLayout = new RelativeLayout(showContext);
        decorView.addView(mRootRelativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The top margin equals the top of the visible frame, so the page starts below the status
        // bar while the layer still spans the whole window.
        params.topMargin = getStatusBarHeight();
        mRootRelativeLayout.addView(mWebView, params);
        mWebView.loadUrl(url);
        GameMenu.ShowCallback callback = new GameMenu.ShowCallback() {
            @Override
            public void closeSelf() {
                close();
            }
        };
        GameMenu.getInstance(showContext).Show(callback);

    }

    /**
     * 关闭内容广告页
     */
    private void close() {
        ((ViewGroup) ((Activity)showContext).getWindow().getDecorView()).removeView(mRootRelativeLayout);
        // The WebView is detached from its parent before destroy() is called on it.
        mRootRelativeLayout.removeAllViews();
        mWebView.destroy();
        ((Activity)showContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    }

    /**
     * 初始化WebView窗口
     */
    private void initWebView() {
        mWebView = new WebView(showContext);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this WebView instead of an external browser; returning
                // true tells the WebView the load was handled here.
                view.loadUrl(url);
                return true;
            }

        });

    }

    /**
     * Returns pixels per density-independent pixel; a 320 dpi screen gives 320 / 160 = 2.0.
     */
    public float getScreenDensity(Context context)
    {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        return dm.density;
    }
    private int getStatusBarHeight() {
        Rect rect = new Rect();
        ((Activity)showContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top edge of the visible frame in window coordinates, which is where the status bar
        // ends.
        return rect.top;
    }
    public void loadCpuAd(Context context){
        showContext =context ;
        showSelectedCpuWebPage();
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A parent means the layer is on screen; close() detaches it, and after that keys go to
        // the activity.
        if (mRootRelativeLayout != null && mRootRelativeLayout.getParent() != null) {//在激活内容广告页的情况下按返回键
            if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
                try {
                    if (mRootRelativeLayout != null && mRootRelativeLayout.getParent() != null && mWebView != null && mWebView.canGoBack()) {//界面可后退时
                        mWebView.goBack();
                    } else {//否则关闭页面
                        close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every key is consumed while the page is shown, not only Back.
            return true;
        }
        // 内容广告页未展示时交给Activity处理
        return ((Activity)showContext).onKeyDown(keyCode, event);
    }
}
