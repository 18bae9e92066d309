package com.dorrobex.style;

import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.common.view.ViewState;

public final class ViewLayers {

	/**
	 * A view with a shadow draws outside its bounds: its parent clips it only if clip, and it
	 * gets the software layer that a blur needs.
	 */
	public static void update(View v, boolean clip) {
		// A view without a shadow keeps its clipping and layer type.
		if (ViewState.of(v).hasShadow()) {
			if (v.getParent() instanceof ViewGroup)
				((ViewGroup) v.getParent()).setClipChildren(clip);
			v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		v.invalidate();
	}
}
