// Stand-in for the Kepler SDK (JD sign-in and shopping): init needs a key and secret, sign-in is granted once
// initialised, pages start as view intents, the cart is kept in memory.
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeplerApiManager {

	public static final int OK = 0, ERR_NOT_INITIALISED = 1, ERR_NOT_SIGNED_IN = 2, ERR_BAD_ITEM = 3;
	public static final String WEB = "https://m.jd.com/", APP = "jdmobile://";

	private static final KeplerApiManager SERVICE = new KeplerApiManager();
	private static Application application;
	private static boolean signedIn;
	private static final Map<String, Integer> cart = new LinkedHashMap<>();

	public static void asyncInitSdk(Application app, String appKey, String keySecret, AsyncInitListener listener) {
		boolean ok = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(keySecret);
		application = ok ? app : null;
		signedIn = false;
		if (ok)
			listener.onSuccess();
		else
			listener.onFailure();
	}

	public static KeplerApiManager getWebViewService() {
		return SERVICE;
	}

	public void login(Activity activity, LoginListener listener) {
		signedIn = application != null;
		if (signedIn)
			listener.authSuccess();
		else
			listener.authFailed(ERR_NOT_INITIALISED);
	}

	public void cancelAuth(Context context) {
		signedIn = false;
	}

	public void openJDUrlWebViewPage(String url, KeplerAttachParameter p) {
		open(null, url);
	}

	public void openItemDetailsWebViewPage(String sku, KeplerAttachParameter p) {
		open(null, WEB + "item?sku=" + Uri.encode(sku));
	}

	public void openOrderListWebViewPage(KeplerAttachParameter p) {
		open(null, WEB + "orders");
	}

	public void openNavigationWebViewPage(KeplerAttachParameter p) {
		open(null, WEB + "navigation");
	}

	public void openSearchWebViewPage(String key, KeplerAttachParameter p) {
		open(null, WEB + "search?key=" + Uri.encode(key));
	}

	public void openCartWebViewPage(KeplerAttachParameter p) {
		open(null, WEB + "cart");
	}

	public void openJDUrlPage(String url, KeplerAttachParameter p, Context c, OpenAppAction a, int timeout)
			throws JSONException {
		a.onStatus(open(c, APP + "url?url=" + Uri.encode(url)));
	}

	public void openItemDetailsPage(String sku, KeplerAttachParameter p, Context c, OpenAppAction a, int timeout)
			throws JSONException {
		a.onStatus(open(c, APP + "item?sku=" + Uri.encode(sku)));
	}

	public void openOrderListPage(KeplerAttachParameter p, Context c, OpenAppAction a, int timeout)
			throws JSONException {
		a.onStatus(open(c, APP + "orders"));
	}

	public void openNavigationPage(KeplerAttachParameter p, Context c, OpenAppAction a, int timeout)
			throws JSONException {
		a.onStatus(open(c, APP + "navigation"));
	}

	public void openSearchPage(String key, KeplerAttachParameter p, Context c, OpenAppAction a, int timeout)
			throws JSONException {
		a.onStatus(open(c, APP + "search?key=" + Uri.encode(key)));
	}

	public void openCartPage(KeplerAttachParameter p, Context c, OpenAppAction a, int timeout)
			throws KeplerBufferOverflowException, JSONException {
		a.onStatus(open(c, APP + "cart"));
	}

	public void add2Cart(Activity activity, String[] skus, int[] counts, ActionCallBck callback) {
		if (!signedIn) {
			callback.onErrCall(ERR_NOT_SIGNED_IN, "not signed in");
			return;
		}
		for (int i = 0; i < skus.length; i++) {
			if (TextUtils.isEmpty(skus[i]) || i >= counts.length || counts[i] <= 0) {
				callback.onErrCall(ERR_BAD_ITEM, "bad item: " + skus[i]);
				return;
			}
		}
		for (int i = 0; i < skus.length; i++)
			cart.merge(skus[i], counts[i], Integer::sum);
		callback.onDateCall(OK, "cart: " + cart);
	}

	/** From the given Context as an app page, else from the Application as a new task; gives the status. */
	private static int open(Context from, String page) {
		if (application == null)
			return ERR_NOT_INITIALISED;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
		if (from == null)
			application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		else
			from.startActivity(intent);
		return OK;
	}
}
