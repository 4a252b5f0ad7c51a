/*
 * Sets the toolbar title, then loads the page address into a WebView, passing it through onServer
 * so a configured server replaces the scheme and host.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.constants.Apiurls;
import com.dalmevio.controller.ApiClient;

/**
 * Loads the About Us page from the server, like the other page screens; ContactUs names its own.
 */
public class AboutUs extends BaseFragment {

    /**
     * The page path is appended to BASE_URL's path. With dalmevio.server set, only the scheme and
     * host change, and the path that ends in page/about_us stays.
     */
    String title = "About Us", url = Apiurls.BASE_URL + "page/about_us";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, title, false, false, false);

        WebView webView = view.findViewById(R.id.webView);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ApiClient.onServer(url));
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_pages;
    }
}
