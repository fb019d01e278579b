/*
 * A WebView subclass whose every constructor applies one fixed set of settings after the
 * superclass is built, so views inflated from XML and views created in code behave the same. The
 * settings turn on JavaScript, script-opened windows, DOM storage and file access, and fit wide
 * pages to the view. Pages loaded from file URLs may not read other files or content from other
 * origins.
 */
package com.bellerio.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class XWebView extends WebView {
    public XWebView(Context context) {
        super(context);
        initWebSettings();
    }

    /**
     * Each constructor calls this last, because it reads getSettings() from the superclass, which
     * exists only after the super call.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initWebSettings() {
        WebSettings mWebSettings = getSettings();
        mWebSettings.setJavaScriptEnabled(true);//启用js
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebSettings.setAllowFileAccess(true);//允许访问文件
        mWebSettings.setBuiltInZoomControls(false);//关闭内置缩放
        mWebSettings.setDomStorageEnabled(true);//设置可使用localStorage
        mWebSettings.setAppCacheEnabled(false);//关闭应用缓存
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // General file access stays on so local files can load, but scripts running in file: pages
        // are kept from reading other files or other origins.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebSettings();
    }
}
