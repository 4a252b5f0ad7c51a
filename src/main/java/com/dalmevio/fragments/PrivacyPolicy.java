/*
 * Shows the privacy-policy page in a WebView. After the toolbar title is set, the WebView is
 * configured with JavaScript, zoom with hidden controls, a wide viewport and single-column layout,
 * and a fixed desktop-browser user-agent string. It then loads the page address after passing it
 * through ApiClient.onServer.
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

public class PrivacyPolicy extends BaseFragment {

    /**
     * Not loaded as written; onViewCreated passes it through ApiClient.onServer first.
     */
    String url ="http://203.0.113.10/vastro/index.php/rest/page/privacy_policy";

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_pages;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ActivityHome)getActivity()).setToolBarName(true,"Privacy Policy",false,false,false);



        WebView myWebView = (WebView) view.findViewById(R.id.webView);

        myWebView.setWebViewClient(new MyBrowser());
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);
        // With overview mode off and the wide viewport on, the page keeps its own viewport width
        // rather than being zoomed out to fit the screen.
        myWebView.getSettings().setLoadWithOverviewMode(false);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.setScrollContainer(false);

        myWebView.getSettings().setSupportZoom(true);
        // Pinch zoom works through the built-in controls, while setDisplayZoomControls(false)
        // hides their on-screen buttons.
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setDisplayZoomControls(false);
        myWebView.setHorizontalScrollBarEnabled(false);
        myWebView.setScrollbarFadingEnabled(false);
        // SINGLE_COLUMN lays the content out to fit the screen width, alongside the disabled
        // horizontal scroll bar.
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The server sees this fixed desktop Firefox user-agent string instead of the device's
        // default.
        myWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/4.0");
        myWebView.loadUrl(ApiClient.onServer(url));
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    private int getScale(){
        Double val = 360.0;
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val2 = new Double(width)/new Double(val);
        val2 = val2 * 100d;
        return  val2.intValue();
    }
}
