package com.dorrobex.render.style;

public final class StyleStrings {

	/** A value's space-separated tokens. */
	public static String[] split(String value) {
		// Trimming first keeps an empty first token out: " 1  2 " gives ["1", "2"].
		return value.trim().split("\\s+");
	}
}
