/*
 * Shows the return policy page in a WebView inside the home activity. onViewCreated sets the
 * toolbar title and configures the WebView. It turns on JavaScript, a wide viewport with
 * single-column layout, pinch zoom without on-screen zoom buttons and a fixed desktop user agent.
 * It then loads the page address after passing it through ApiClient.onServer. The toolbar call
 * casts the host activity to ActivityHome, so the fragment must be hosted there.
 */
package com.dalmevio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.controller.ApiClient;

public class ReturnPolicy extends BaseFragment {

    String url = "http://203.0.113.10/shop/index.php/rest/page/return_policy";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Return Policy", false, true, false);

        WebView webView = view.findViewById(R.id.webView);

        webView.setWebViewClient(new MyBrowser());
        webView.setWebViewClient(new WebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings()
                .setLoadWithOverviewMode(false);
        webView.getSettings()
                .setUseWideViewPort(true);

        //Config webview
        webView.setScrollContainer(false);
        webView.getSettings()
                .setSupportZoom(true);
        webView.getSettings()
                .setBuiltInZoomControls(true);
        webView.getSettings()
                .setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // This is set before loadUrl so the very first request already sends this user agent.
        webView.getSettings()
                .setUserAgentString(
                        "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/4.0");

        webView.loadUrl(ApiClient.onServer(url));
    }

    /**
     * Returns the default display width as a whole-number percentage of 360 pixels. For example,
     * 1080 pixels gives 1080 / 360 = 3.0, times 100 = 300. The fraction is cut off by intValue, so
     * 1000 pixels gives 277.7… and returns 277.
     */
    private int getScale() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Double val1 = new Double(display.getWidth());
        Double val2 = new Double(360);
        val1 = val1 / val2;
        val1 = val1 * 100d;
        return val1.intValue();
    }

    @Override
    protected int getFragmentLayout() {
        // The layout must hold a WebView with id webView, because onViewCreated looks it up there
        // and uses the result at once.
        return R.layout.fragment_pages;
    }

    /**
     * Keeps link navigation inside this WebView by loading the requested URL itself and returning
     * true, which marks the navigation as handled by the app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
