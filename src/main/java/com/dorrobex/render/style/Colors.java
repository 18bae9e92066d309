package com.dorrobex.render.style;

import android.graphics.Color;

public final class Colors {

	public static final int DEFAULT_COLOR = Color.BLACK;

	/** A colour name or #rrggbb / #aarrggbb, else the fallback. */
	public static int parse(String s, int fallback) {
		try {
			return Color.parseColor(s.trim());
		} catch (IllegalArgumentException e) {
			return fallback;
		}
	}

	/** Only a colour parses the same whatever the fallback. */
	public static boolean isColor(String s) {
		// "transparent" parses to 0 yet counts, as parse(s, 1) also gives 0, not 1.
		return parse(s, 0) != 0 || parse(s, 1) != 1;
	}
}
