// Stand-in for the APICloud engine's page (not the engine): the Activity a module runs in and the app's
// feature settings, which the real engine reads from the app's config.
package com.uzmap.pkg.uzcore;

import android.app.Activity;

import java.util.Map;

public class UZWebView {

	private final Activity activity;
	private final Map<String, Map<String, String>> features;

	public UZWebView(Activity activity, Map<String, Map<String, String>> features) {
		this.activity = activity;
		this.features = features;
	}

	public Activity getActivity() {
		return activity;
	}

	public String getFeatureValue(String feature, String key) {
		Map<String, String> values = features.get(feature);
		return values == null ? null : values.get(key);
	}
}
