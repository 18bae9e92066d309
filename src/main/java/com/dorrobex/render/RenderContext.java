package com.dorrobex.render;

import android.content.Context;

/** The display that style handlers render for. */
public class RenderContext {

	private final float density;

	public RenderContext(Context context) {
		// Read once here, for example 2 on an xhdpi display.
		density = context.getResources().getDisplayMetrics().density;
	}

	public float density() {
		return density;
	}
}
