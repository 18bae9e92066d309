// Stand-in for the APICloud engine's script call: the call's JSON parameters, and the result the module
// hands back, kept here for the host's part to read.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

	private final JSONObject params;
	private JSONObject result;
	private JSONObject error;

	public UZModuleContext(JSONObject params) {
		this.params = params;
	}

	public String optString(String key) {
		return params.optString(key);
	}

	public boolean optBoolean(String key, boolean defaultValue) {
		return params.optBoolean(key, defaultValue);
	}

	public int optInt(String key, int defaultValue) {
		return params.optInt(key, defaultValue);
	}

	/**
	 * Ignores delete, which in APICloud ends the script's callback.
	 */
	public void success(JSONObject ret, boolean delete) {
		result = ret;
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		result = ret;
		error = err;
	}

	public JSONObject result() {
		return result;
	}

	public JSONObject error() {
		return error;
	}
}
