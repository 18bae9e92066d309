/*
 * Runs JDKeplerModule as a page's scripts would. An Activity and a UZWebView carrying the jdKepler
 * keys host the module, and reflection turns each call name into its jsmethod_ method. Each call
 * gets a fresh UZModuleContext from a JSON literal, and the context's result, error and any
 * started page are printed.
 */
package com.dorrobex.jdkepler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The host's part: the module in an Activity's page, called as scripts call it. */
@RunWith(RobolectricTestRunner.class)
public class ModuleExample {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> keys = Map.of("appKey_android", "demo-key", "appSecret_android", "demo-secret");
		JDKeplerModule module = new JDKeplerModule(new UZWebView(activity, Map.of("jdKepler", keys)));
		// Order matters: openByH5 false makes the repeated openDetail and openShoppingCart open
		// app pages. The last addToCart comes after cancelAuth, which JDKeplerModuleTest expects
		// to be refused.
		String[][] calls = {{"init", "{}"}, {"login", "{}"}, {"openPage", "{url: 'https://m.jd.com/'}"},
				{"openDetail", "{sku: '100012'}"}, {"openOrderList", "{}"}, {"openNav", "{}"},
				{"openSearch", "{searchKey: 'tea'}"}, {"openShoppingCart", "{}"}, {"openByH5", "{h5: false}"},
				{"openDetail", "{sku: '100012'}"}, {"openShoppingCart", "{}"}, {"addToCart", "{sku: '100012', num: 2}"},
				{"addToCart", "{sku: ''}"}, {"cancelAuth", "{}"}, {"addToCart", "{sku: '100012'}"}};
		for (String[] call : calls) {
			UZModuleContext context = new UZModuleContext(new JSONObject(call[1]));
			module.getClass().getMethod("jsmethod_" + call[0], UZModuleContext.class).invoke(module, context);
			// Takes the next started intent off Robolectric's queue, so each line shows only what
			// that call opened, if anything.
			Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
			System.out.println(call[0] + " " + call[1] + " -> " + context.result() + " " + context.error()
					+ (page == null ? "" : " opened " + page.getData()));
		}
	}
}
