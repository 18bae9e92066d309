package com.dorrobex.render.style;

/** A px value, already in pixels, or a bare number in style units. */
public class Length {

	public static final int NUMBER = 0, PX = 3;

	private final float value;
	private final int unit;

	private Length(float value, int unit) {
		this.value = value;
		this.unit = unit;
	}

	public static Length parse(String s) {
		s = s.trim();
		// "8px" is 8 px, "8" is 8 style units, and "8dp" throws NumberFormatException.
		if (s.endsWith("px"))
			return new Length(Float.parseFloat(s.substring(0, s.length() - 2)), PX);
		return new Length(Float.parseFloat(s), NUMBER);
	}

	public int unit() {
		return unit;
	}

	public float floatValue() {
		return value;
	}
}
