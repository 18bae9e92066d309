// Stand-in for the Kepler SDK's callback interfaces.
package com.kepler.jd;

public interface Listener {

	interface AsyncInitListener {
		void onSuccess();

		void onFailure();
	}

	interface LoginListener {
		void authSuccess();

		void authFailed(int errorCode);
	}

	interface OpenAppAction {
		void onStatus(int status);
	}

	interface ActionCallBck {
		boolean onDateCall(int code, String message);

		boolean onErrCall(int code, String message);
	}
}
