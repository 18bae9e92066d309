/*
 * Checks JDKeplerModule through its script entry points, against a KeplerApiManager that keeps its
 * state in static fields. The init helper builds a module on the test Activity with the given
 * jdKepler settings and calls init, which also resets sign-in. The tests cover init status, login
 * depending on init, refusal of addToCart after cancelAuth, and which pages the open calls start
 * under openByH5.
 */
package com.dorrobex.jdkepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.kepler.jd.login.KeplerApiManager;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JDKeplerModuleTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private JDKeplerModule init(Map<String, String> settings) throws Exception {
		JDKeplerModule module = new JDKeplerModule(new UZWebView(activity, Map.of("jdKepler", settings)));
		call(module, "init", "{}");
		return module;
	}

	private JDKeplerModule init() throws Exception {
		return init(Map.of("appKey_android", "key", "appSecret_android", "secret"));
	}

	/** Calls jsmethod_name as a script would. */
	private static UZModuleContext call(JDKeplerModule module, String name, String params) throws Exception {
		UZModuleContext context = new UZModuleContext(new JSONObject(params));
		module.getClass().getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
		return context;
	}

	@Test
	public void initReportsStatusThroughSuccess() throws Exception {
		// A key without a secret fails init, so a second init call still reports status false.
		assertFalse(call(init(Map.of("appKey_android", "key")), "init", "{}").result().getBoolean("status"));
		assertTrue(call(init(), "init", "{}").result().getBoolean("status"));
	}

	@Test
	public void loginNeedsInit() throws Exception {
		// Without a working init, login reports success false.
		assertFalse(call(init(Map.of("appKey_android", "key")), "login", "{}").result().getBoolean("success"));
		assertTrue(call(init(), "login", "{}").result().getBoolean("success"));
	}

	@Test
	public void addToCartIsRefusedAfterCancelAuth() throws Exception {
		JDKeplerModule module = init();
		call(module, "login", "{}");
		assertTrue(call(module, "addToCart", "{sku: '7'}").result().getBoolean("success"));
		call(module, "cancelAuth", "{}");
		UZModuleContext refused = call(module, "addToCart", "{sku: '7'}");
		assertFalse(refused.result().getBoolean("success"));
		assertEquals(KeplerApiManager.ERR_NOT_SIGNED_IN, refused.error().getInt("code"));
	}

	@Test
	public void openCallsFollowTheH5Flag() throws Exception {
		JDKeplerModule module = init();
		// Each row holds the call, its parameters and the page suffix shared by the web and app
		// forms.
		String[][] calls = {{"openPage", "{url: 'u'}", "url?url=u"}, {"openDetail", "{sku: '7'}", "item?sku=7"},
				{"openOrderList", "{}", "orders"}, {"openNav", "{}", "navigation"},
				{"openSearch", "{searchKey: 'tea'}", "search?key=tea"}, {"openShoppingCart", "{}", "cart"}};
		// The order true, false, true checks that the flag switches both ways and holds for every
		// later open call.
		for (String h5 : new String[] {"true", "false", "true"}) {
			call(module, "openByH5", "{h5: " + h5 + "}");
			for (String[] c : calls) {
				call(module, c[0], c[1]);
				// The web form of openPage opens the given URL as is, and every other call opens
				// WEB plus the suffix. App pages are APP plus the suffix, so openPage gives APP
				// plus url?url=u.
				String web = c[0].equals("openPage") ? "u" : KeplerApiManager.WEB + c[2];
				assertEquals(h5.equals("true") ? web : KeplerApiManager.APP + c[2],
						shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
			}
		}
	}
}
