package com.brivirio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page. startUrl may be called before the fragment is attached: the URL is kept and
 * loaded once the WebView exists. Links open inside the viewer, so its history grows.
 */
public class FragmentWebViewer extends Fragment {

	private WebView mWebView;
	private String strUrl;

	public void startUrl(String url) {
		strUrl = url;
		if (mWebView != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mWebView = new WebView(inflater.getContext());
		mWebView.setWebViewClient(new WebViewClient());
		if (!TextUtils.isEmpty(strUrl)) {
			mWebView.loadUrl(strUrl);
		}
		return mWebView;
	}

	/**
	 * Goes back in the page history and returns true while there is history, else returns false.
	 */
	public boolean isBackUrl() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	public void finish() {
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.destroy();
			mWebView = null;
		}
	}
}
