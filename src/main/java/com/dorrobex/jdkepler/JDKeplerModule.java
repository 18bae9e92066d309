/*
 * Exposes Kepler SDK actions (init, login, cancel auth, opening pages, adding to cart) as
 * JS-callable `jsmethod_` methods of a UZModule. The constructor reads the app key and secret from
 * the "jdKepler" feature config, and `jsmethod_init` hands them to the SDK's asynchronous init.
 * Init, login and add-to-cart report back through the `UZModuleContext` they were called with. The
 * `open*` methods fire and forget. They share the `useH5` flag, so a prior `jsmethod_openByH5`
 * call decides whether later pages open in the SDK's web view or through the app-page variants.
 */
package com.dorrobex.jdkepler;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class JDKeplerModule extends UZModule {

	/**
	 * Read once in the constructor and never changed; `jsmethod_init` passes both to the SDK.
	 */
	private String appKey;
	private String keySecret;
	/**
	 * Mode flag shared by every `open*` method and changed only by `jsmethod_openByH5`. True
	 * routes to the `...WebViewPage` calls; false routes to the `...Page` calls that take a
	 * context, a listener and a 3000 timeout. The choice persists for all later calls.
	 */
	private boolean useH5 = true;

	public JDKeplerModule(UZWebView webView) {
		super(webView);
		appKey = getFeatureValue("jdKepler", "appKey_android");
		keySecret = getFeatureValue("jdKepler", "appSecret_android");
	}

	/**
	 * Both outcomes arrive through `success()` with a "status" boolean, so a JS caller must read
	 * "status" and not wait for an error callback.
	 */
	public void init(final UZModuleContext uzContext, String appKey, String keySecret) {
		KeplerApiManager.asyncInitSdk((Application) context().getApplicationContext(), appKey, keySecret,
				new AsyncInitListener() {
					@Override
					public void onSuccess() {
						Log.e("Kepler", "Kepler " + "asyncInitSdk onSuccess ");
						JSONObject ret = new JSONObject();
						try {
							ret.put("status", true);
							uzContext.success(ret, false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure() {
						Log.e("Kepler", "Kepler " + "asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
						JSONObject ret = new JSONObject();
						try {
							ret.put("status", false);
							uzContext.success(ret, false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Always uses the constructor's config values; any parameters sent from JS are not read.
	 */
	public void jsmethod_init(UZModuleContext context) {
		init(context, appKey, keySecret);
	}

	/**
	 * The result reaches JS as {"success": true|false} via `callback()`. On failure the errorCode
	 * is only logged, not returned.
	 */
	public void jsmethod_login(final UZModuleContext uzContext) {
		LoginListener loginListener = new LoginListener() {
			@Override
			public void authSuccess() {
				callback(uzContext, true);
			}

			@Override
			public void authFailed(int errorCode) {
				Log.i("debug", "errorCode : " + errorCode);
				callback(uzContext, false);
			}
		};
		// The cast requires the module's `context()` to be an Activity; any other context throws
		// `ClassCastException`.
		KeplerApiManager.getWebViewService().login((Activity) context(), loginListener);
	}

	/**
	 * Shared result shape for login: one "success" key holding `isSuccess`.
	 */
	public void callback(UZModuleContext context, boolean isSuccess) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("success", isSuccess);
			context.success(ret, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void jsmethod_cancelAuth(UZModuleContext context) {
		KeplerApiManager.getWebViewService().cancelAuth(context());
	}

	public void jsmethod_openByH5(UZModuleContext context) {
		// When the "h5" parameter is absent, the mode resets to web view (true).
		useH5 = context.optBoolean("h5", true);
	}

	/**
	 * Opens the given url; nothing is sent back to the JS caller on either route, and the listener
	 * ignores the status it receives.
	 */
	public void jsmethod_openPage(UZModuleContext context) {
		String url = context.optString("url");
		// A fresh default `KeplerAttachParameter` is built per call; no caller values are copied
		// into it.
		KeplerAttachParameter kepler = new KeplerAttachParameter();
		if (useH5) {
			KeplerApiManager.getWebViewService().openJDUrlWebViewPage(url, kepler);
		} else {
			try {
				KeplerApiManager.getWebViewService().openJDUrlPage(url, kepler, context(), new OpenAppAction() {
					@Override
					public void onStatus(final int status) {

					}
				}, 3000);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same routing as `jsmethod_openPage`, keyed by the "sku" parameter instead of a url.
	 */
	public void jsmethod_openDetail(UZModuleContext context) {
		String sku = context.optString("sku");
		KeplerAttachParameter kepler = new KeplerAttachParameter();
		if (useH5) {
			KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(sku, kepler);
		} else {
			try {
				KeplerApiManager.getWebViewService().openItemDetailsPage(sku, kepler, context(), new OpenAppAction() {
					@Override
					public void onStatus(final int status) {

					}
				}, 3000);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	public void jsmethod_openOrderList(UZModuleContext context) {
		KeplerAttachParameter kepler = new KeplerAttachParameter();
		if (useH5) {
			KeplerApiManager.getWebViewService().openOrderListWebViewPage(kepler);
		} else {
			try {
				KeplerApiManager.getWebViewService().openOrderListPage(kepler, context(), new OpenAppAction() {
					@Override
					public void onStatus(final int status) {

					}
				}, 3000);
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
	}

	public void jsmethod_openNav(UZModuleContext context) {
		KeplerAttachParameter kepler = new KeplerAttachParameter();
		if (useH5) {
			KeplerApiManager.getWebViewService().openNavigationWebViewPage(kepler);
		} else {
			try {
				KeplerApiManager.getWebViewService().openNavigationPage(kepler, context(), new OpenAppAction() {
					@Override
					public void onStatus(final int status) {

					}
				}, 3000);
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
	}

	public void jsmethod_openSearch(UZModuleContext context) {
		KeplerAttachParameter kepler = new KeplerAttachParameter();
		String searchKey = context.optString("searchKey");
		if (useH5) {
			KeplerApiManager.getWebViewService().openSearchWebViewPage(searchKey, kepler);
		} else {
			try {
				KeplerApiManager.getWebViewService().openSearchPage(searchKey, kepler, context(), new OpenAppAction() {
					@Override
					public void onStatus(final int status) {

					}
				}, 3000);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void jsmethod_openShoppingCart(UZModuleContext context) {
		KeplerAttachParameter kepler = new KeplerAttachParameter();
		if (useH5) {
			KeplerApiManager.getWebViewService().openCartWebViewPage(kepler);
		} else {
			try {
				KeplerApiManager.getWebViewService().openCartPage(kepler, context(), new OpenAppAction() {
					@Override
					public void onStatus(final int status) {

					}
				}, 3000);
			} catch (KeplerBufferOverflowException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adds one item: the sku and count (default 1) are wrapped into one-element parallel arrays
	 * because `add2Cart` takes arrays. For example, sku "A" with no "num" gives {"A"} and {1}.
	 */
	public void jsmethod_addToCart(final UZModuleContext uzModuleContext) {
		String sku = uzModuleContext.optString("sku");
		int num = uzModuleContext.optInt("num", 1);
		String skuIds[] = {sku};
		int nums[] = {num};
		KeplerApiManager.getWebViewService().add2Cart((Activity) context(), skuIds, nums, new ActionCallBck() {
			@Override
			public boolean onDateCall(final int code, final String message) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("success", true);
					uzModuleContext.success(ret, false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			public boolean onErrCall(final int code, final String message) {
				// Only the code is reported, inside the separate err object; the message is
				// dropped.
				JSONObject ret = new JSONObject();
				JSONObject err = new JSONObject();
				try {
					ret.put("success", false);
					err.put("code", code);
					uzModuleContext.error(ret, err, false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return false;
			}
		});
	}
}
