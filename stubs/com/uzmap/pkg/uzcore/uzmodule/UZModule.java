// Stand-in for the APICloud engine's module base class: gives a module its page's Activity and settings.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

	private final UZWebView webView;

	public UZModule(UZWebView webView) {
		this.webView = webView;
	}

	public Activity context() {
		return webView.getActivity();
	}

	public String getFeatureValue(String feature, String key) {
		return webView.getFeatureValue(feature, key);
	}
}
