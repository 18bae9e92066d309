package com.dorrobex.render.style;

import com.dorrobex.render.widget.shape.drawable.BorderDrawable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The border properties of one style map: widths, colours and styles for all sides or one, and
 * corner radii.
 */
public class Border {

	private static final String[] SIDES = {"", "Left", "Top", "Right", "Bottom"};
	private static final String[] PARTS = {"Width", "Color", "Style"};
	private static final String[] CORNERS = {"", "TopLeft", "TopRight", "BottomLeft", "BottomRight"};
	private static final String[] STYLES = {"solid", "dashed", "dotted", "none"};
	/** Property name to code: -1 - corner for radii, else side * 3 + part. */
	private static final Map<String, Integer> PROPERTIES = new HashMap<>();

	static {
		// Radius codes run from -1 for borderRadius to -5 for borderBottomRightRadius.
		for (int c = 0; c < CORNERS.length; c++)
			PROPERTIES.put("border" + CORNERS[c] + "Radius", -1 - c);
		// Side codes: borderWidth 0, borderColor 1, borderStyle 2, then borderLeftWidth 3 up to
		// borderBottomStyle 14.
		for (int s = 0; s < SIDES.length; s++)
			for (int p = 0; p < PARTS.length; p++)
				PROPERTIES.put("border" + SIDES[s] + PARTS[p], s * PARTS.length + p);
	}

	/** One side; a value is null when it was not given. */
	public static class Side {
		private Float width;
		private Integer color, style;

		public Float width() {
			return width;
		}

		public Integer color() {
			return color;
		}

		public Integer style() {
			return style;
		}

		public boolean isNone() {
			return style != null && style == BorderDrawable.STYLE_NONE;
		}
	}

	private final Side[] sides = {new Side(), new Side(), new Side(), new Side()};
	/** borderRadius, then the top-left, top-right, bottom-left and bottom-right ones. */
	private final Length[] radii = new Length[CORNERS.length];
	private boolean perSide, lines;

	public static boolean isBorderProperty(String name) {
		return PROPERTIES.containsKey(name);
	}

	public void put(String name, Object value) {
		// Only for names isBorderProperty accepts; any other name unboxes null and throws
		// NullPointerException.
		int code = PROPERTIES.get(name);
		String v = String.valueOf(value).trim();
		if (code < 0) {
			radii[-1 - code] = Length.parse(v);
			return;
		}
		// Side 0 means every side, 1 to 4 left to bottom; borderRightColor, code 10, gives side 3,
		// part 1.
		int side = code / PARTS.length, part = code % PARTS.length;
		lines = true;
		// Once any side's own property is put, the border stays per-side.
		perSide |= side > 0;
		// The index matches BorderDrawable's style codes; an unknown style sets null, clearing an
		// earlier one.
		int style = Arrays.asList(STYLES).indexOf(v);
		for (int i = side == 0 ? 0 : side - 1; i < (side == 0 ? 4 : side); i++) {
			if (part == 0)
				sides[i].width = Float.valueOf(v);
			else if (part == 1)
				sides[i].color = Colors.parse(v, Colors.DEFAULT_COLOR);
			else
				sides[i].style = style < 0 ? null : style;
		}
	}

	/** No per-side property was put: left() holds the values of every side. */
	public boolean isUniform() {
		return !perSide;
	}

	public Side left() {
		return sides[0];
	}

	public Side top() {
		return sides[1];
	}

	public Side right() {
		return sides[2];
	}

	public Side bottom() {
		return sides[3];
	}

	public boolean hasRadius() {
		for (Length r : radii)
			if (r != null)
				return true;
		return false;
	}

	/** Only borderRadius was put, no corner of its own. */
	public boolean hasSingleRadius() {
		return radii[0] != null && radii[1] == null && radii[2] == null && radii[3] == null && radii[4] == null;
	}

	/** Nothing but radii was put. */
	public boolean radiusOnly() {
		return !lines;
	}

	public Length radius() {
		return radii[0];
	}

	public Length topLeftRadius() {
		return radii[1];
	}

	public Length topRightRadius() {
		return radii[2];
	}

	public Length bottomLeftRadius() {
		return radii[3];
	}

	public Length bottomRightRadius() {
		return radii[4];
	}
}
