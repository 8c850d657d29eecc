package de.priratix.android.wwr.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Keeps followed links inside the FAQ web view.
class CustomViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// The view loads the URL itself, and returning true stops default handling from loading it
		// as well.
		return true;
	}

}
