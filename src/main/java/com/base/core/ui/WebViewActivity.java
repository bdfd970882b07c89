/*
 * Shows a web page in a WebView, with the URL and an optional title passed as intent extras by
 * start. initUi reads the extras and sets up the title row, which acts as a back button. initData
 * then configures the WebView and loads the URL, so it relies on initUi having already stored url
 * and found mWebView. The back key walks back through the page history before it closes the
 * activity.
 */
package com.base.core.ui;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.kotlin.core.fastbase.R;

public class WebViewActivity extends BaseActivity {
    TextView commomTitle;
    WebView mWebView;
    RelativeLayout rl_title;
    private String title;
    private String url;

    /**
     * The extras use the keys "url" and "title", the same keys initUi reads back.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        commomTitle = findViewById(R.id.commom_title);
        mWebView = findViewById(R.id.web_view);
        rl_title = findViewById(R.id.rl_title);
        // An empty or missing title leaves the layout's own title text in place.
        if (!EmptyUtils.isEmpty(title))
            commomTitle.setText(title);
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are on, and pages may open windows by script without a user
        // gesture.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Page text is drawn at 150 percent of its normal size.
        settings.setTextZoom(150);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView instead of going to another app; returning
                // true tells the WebView that the navigation was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }

        });
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps back through the page history. With no history left, it finishes the
        // activity and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
