package com.dorrobex.render.style.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dorrobex.render.widget.shape.drawable.StyleDrawable;

public final class Backgrounds {

	/**
	 * The view's style background; with create, one is made and set, drawing the view's former
	 * background beneath it. Null without create when the view has none.
	 */
	public static StyleDrawable get(View v, boolean create) {
		Drawable background = v.getBackground();
		// An existing style background is reused, so applying styles again adds no layer.
		if (background instanceof StyleDrawable)
			return (StyleDrawable) background;
		if (!create)
			return null;
		StyleDrawable d = new StyleDrawable(background);
		v.setBackground(d);
		return d;
	}
}
