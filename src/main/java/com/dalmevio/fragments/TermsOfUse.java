/*
 * Shows the terms of use page in a WebView. The app's progress indicator stays up from the moment
 * loading starts until the WebView reports that the page has finished.
 */
package com.dalmevio.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.controller.ApiClient;

public class TermsOfUse extends BaseFragment {

    ProgressDialog pd;

    String url = "http://203.0.113.20/shop/index.php/rest/page/terms_of_use";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Terms Of Use", false, false, false);

        WebView webView = view.findViewById(R.id.webView);
        // The indicator is shown before loadUrl. In this file, only MyBrowser.onPageFinished
        // dismisses it.
        appController.showProgress();

        webView.setWebViewClient(new MyBrowser());
        webView.loadUrl(ApiClient.onServer(url));
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_pages;
    }

    /**
     * Loads followed links in this same WebView and returns true after starting them.
     * onPageFinished runs for each completed page, including followed links, and dismisses the
     * progress indicator each time.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
            appController.dismissProgress();
        }
    }

}
