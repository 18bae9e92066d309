package com.dorrobex.style;

import android.view.View;

import com.dorrobex.common.view.ViewState;
import com.dorrobex.render.RenderContext;
import com.dorrobex.render.StyleMap;
import com.dorrobex.render.style.Length;

/** One link of the renderer's style chain: draws the properties it knows on a view, returns the rest. */
public abstract class StyleHandler {

	protected final RenderContext context;

	public StyleHandler(RenderContext context) {
		this.context = context;
	}

	public abstract StyleMap apply(View v, StyleMap s);

	protected ViewState viewState(View v) {
		return ViewState.of(v);
	}

	/** Style units to pixels by the display's density. */
	protected float toPixels(float value) {
		// For example 2 at density 2 gives 4.
		return value * context.density();
	}

	protected float lengthToPixels(Length length) {
		// A px length is taken as it is; "8px" stays 8.
		return length.unit() == Length.PX ? length.floatValue() : toPixels(length.floatValue());
	}

	protected float parseLength(String value) {
		// Throws NumberFormatException when the value is no number.
		return lengthToPixels(Length.parse(value));
	}
}
