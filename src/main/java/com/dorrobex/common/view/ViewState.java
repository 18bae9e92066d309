/*
 * Keeps per-view renderer state in a static map, creating a View's ViewState on the first of()
 * call. A view marked with trackBorder has its border widths recorded here rather than folded into
 * padding, and the shadow flag is kept here too.
 */
package com.dorrobex.common.view;

import android.view.View;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

/** What the renderer keeps of one view; a view whose layout accounts for border widths tracks them. */
public class ViewState {

	/**
	 * Weak keys: an entry can be dropped once its View is no longer referenced elsewhere, and
	 * View's identity equality gives one state per instance.
	 */
	private static final Map<View, ViewState> STATES = new WeakHashMap<>();

	private final float[] borderWidths = new float[4];
	private boolean tracksBorder;
	private boolean hasShadow;

	public static ViewState of(View v) {
		ViewState state = STATES.get(v);
		if (state == null)
			STATES.put(v, state = new ViewState());
		return state;
	}

	public ViewState trackBorder() {
		tracksBorder = true;
		return this;
	}

	public boolean tracksBorder() {
		return tracksBorder;
	}

	public float[] getBorderWidths() {
		return borderWidths.clone();
	}

	public void setBorderWidth(float width) {
		Arrays.fill(borderWidths, width);
	}

	public void setLeftBorderWidth(float width) {
		borderWidths[0] = width;
	}

	public void setTopBorderWidth(float width) {
		borderWidths[1] = width;
	}

	public void setRightBorderWidth(float width) {
		borderWidths[2] = width;
	}

	public void setBottomBorderWidth(float width) {
		borderWidths[3] = width;
	}

	public boolean hasShadow() {
		return hasShadow;
	}

	public void setHasShadow(boolean hasShadow) {
		this.hasShadow = hasShadow;
	}
}
