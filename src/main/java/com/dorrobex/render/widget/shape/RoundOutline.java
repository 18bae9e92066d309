package com.dorrobex.render.widget.shape;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundOutline {

	/** A rounded rectangle of radius r over the whole view. */
	public static ViewOutlineProvider create(final float r) {
		return new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				// Size is read on each call, so the outline follows later layouts; r is in pixels.
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
			}
		};
	}
}
