/*
 * Applies box-model styles to an Android View and returns the styles it did not consume.
 * `applyStyles` first handles "boxShadow", then splits the map: border properties are gathered
 * into one `Border`, and every other key is copied into a new map for the caller. Radii are
 * applied before widths, colors and styles. Widths go either to `applyBorder` (when the view's
 * `ViewState` tracks borders) or to `applyPadding`, which shifts the view's padding by each width
 * change. Every step writes into the same drawable from `Backgrounds.get(v, true)`, and the
 * drawable's border widths are indexed 0 left, 1 top, 2 right, 3 bottom.
 */
package com.dorrobex.style;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.dorrobex.common.view.ViewState;
import com.dorrobex.render.RenderContext;
import com.dorrobex.render.StyleMap;
import com.dorrobex.render.style.Border;
import com.dorrobex.render.style.Colors;
import com.dorrobex.render.style.Length;
import com.dorrobex.render.style.StyleStrings;
import com.dorrobex.render.style.background.Backgrounds;
import com.dorrobex.render.widget.shape.RoundOutline;
import com.dorrobex.render.widget.shape.RoundedView;
import com.dorrobex.render.widget.shape.drawable.BorderDrawable;
import com.dorrobex.render.widget.shape.drawable.StyleDrawable;

class BoxStyleHandler extends StyleHandler {

	public BoxStyleHandler(RenderContext context) {
		super(context);
	}

	/**
	 * Writes widths only where the converted pixel value differs from the drawable's current one,
	 * and mirrors each change into `ViewState`. A side marked none counts as width 0, and a null
	 * width leaves that side as it is.
	 */
	private void applyBorder(View v, Border border) {
		ViewState vState = viewState(v);
		// Views whose state does not track the border take the padding path instead, where width
		// changes also move the content inward.
		if (!vState.tracksBorder()) {
			applyPadding(v, border);
			return;
		}
		BorderDrawable d = Backgrounds.get(v, true);
		float[] w = d.getBorderWidths();

		Float bWidth;
		Integer bColor, bStyle;
		if (border.isUniform()) {
			// In the uniform case the left side stands for all four.
			Border.Side side = border.left();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			if (bWidth != null) {
				float width = toPixels(bWidth);
				if (anyDiffers(w, width)) {
					d.setAllBorderWidths(bWidth = width);
					vState.setBorderWidth(bWidth);
				}
			}
			bColor = side.color();
			if (bColor != null) {
				d.setAllBorderColors(bColor);
			}
			bStyle = side.style();
			if (bStyle != null) {
				d.setBorderStyle(bStyle);
			}
		} else {
			Border.Side side = border.left();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			if (bWidth != null) {
				float width = w[0];
				float ww = toPixels(bWidth);
				if (ww != width) {
					d.setBorderWidth(0, bWidth = ww);
					vState.setLeftBorderWidth(bWidth);
				}
			}
			bColor = side.color();
			if (bColor != null) {
				d.setBorderColor(0, bColor);
			}

			side = border.top();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			if (bWidth != null) {
				float width = w[1];
				float ww = toPixels(bWidth);
				if (ww != width) {
					d.setBorderWidth(1, bWidth = ww);
					vState.setTopBorderWidth(bWidth);
				}
			}
			bColor = side.color();
			if (bColor != null) {
				d.setBorderColor(1, bColor);
			}

			side = border.right();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			if (bWidth != null) {
				float width = w[2];
				float ww = toPixels(bWidth);
				if (ww != width) {
					d.setBorderWidth(2, bWidth = ww);
					vState.setRightBorderWidth(bWidth);
				}
			}
			bColor = side.color();
			if (bColor != null) {
				d.setBorderColor(2, bColor);
			}

			side = border.bottom();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			if (bWidth != null) {
				float width = w[3];
				float ww = toPixels(bWidth);
				if (ww != width) {
					d.setBorderWidth(3, bWidth = ww);
					vState.setBottomBorderWidth(bWidth);
				}
			}
			bColor = side.color();
			if (bColor != null) {
				d.setBorderColor(3, bColor);
			}
			// The drawable holds a single border style; in the per-side branch it is taken from
			// the bottom side only.
			bStyle = side.style();
			if (bStyle != null) {
				d.setBorderStyle(bStyle);
			}
		}
		d.update();
	}

	private void applyRadius(View v, Length radius) {
		BorderDrawable d = Backgrounds.get(v, true);
		float r = 0;
		// px values are taken as already in pixels; every other unit goes through
		// lengthToPixels.
		if (Length.PX == radius.unit()) {
			r = radius.floatValue();
		} else {
			r = lengthToPixels(radius);
		}
		// The same radius goes to the drawable, to a `RoundedView`, and to the outline, so
		// background and content corners match.
		d.setCornerRadius(r);
		if (v instanceof RoundedView) {
			((RoundedView) v).setCornerRadii(r, r, r, r);
		}

		// Outline clipping needs API 21; only ViewGroups get it, so their children are also cut to
		// the rounded shape.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			if (v instanceof ViewGroup && radius != null) {
				v.setClipToOutline(true);
				v.setOutlineProvider(RoundOutline.create(r));
			}

		}
	}

	/**
	 * Reads space-separated tokens. Three tokens give hx, hy and either a color or a blur radius.
	 * Four give hx, hy, blur and color. Five or more give hx, hy, blur, spread and color, with
	 * extras ignored. With fewer than three tokens nothing is applied.
	 */
	private void applyBoxShadow(View v, Object obj) {
		String[] infos = StyleStrings.split(obj.toString());
		if (infos.length <= 2)
			return;

		float hx = 0f, hy = 0f, r = 0f, spread = 0f;
		int color = Colors.DEFAULT_COLOR;

		if (infos.length > 4) {
			hx = parseLength(infos[0]);
			hy = parseLength(infos[1]);
			r = parseLength(infos[2]);
			spread = parseLength(infos[3]);
			color = Colors.parse(infos[4], color);
		} else if (infos.length > 3) {
			hx = parseLength(infos[0]);
			hy = parseLength(infos[1]);
			r = parseLength(infos[2]);
			color = Colors.parse(infos[3], color);
		} else if (infos.length > 2) {
			hx = parseLength(infos[0]);
			hy = parseLength(infos[1]);
			String cc = infos[2];
			// For example, "2px 4px #000" sets the color, while "2px 4px 6px" sets the blur radius
			// and keeps the default color.
			if (Colors.isColor(cc))
				color = Colors.parse(cc, color);
			else {
				r = parseLength(cc);
			}
		}

		StyleDrawable d = Backgrounds.get(v, true);
		d.setShadow(hx, hy, r, color);
		d.setShadowSpread(spread);
		viewState(v).setHasShadow(true);
		ViewLayers.update(v, false);
	}

	/**
	 * True if any of the current widths differs from t. For example, w = {2,2,2,0} with t = 2
	 * differs at index 3, so all four widths are rewritten.
	 */
	private static boolean anyDiffers(float[] w, float t) {
		for (float s : w)
			if (t != s)
				return true;
		return false;
	}

	/**
	 * Moves each padding by new width minus old width, so content stays inside the border. For
	 * example, left padding 10 with old width 2 and new width 5 becomes 10-2+5 = 13. The compound
	 * assignments narrow back to int, so fractions are truncated at each step.
	 */
	private void applyPadding(View v, Border border) {
		boolean padding = true;
		BorderDrawable d = Backgrounds.get(v, true);
		int pl = v.getPaddingLeft(), pt = v.getPaddingTop(),
				pr = v.getPaddingRight(), pb = v.getPaddingBottom();
		float[] w = d.getBorderWidths();

		Float bWidth;
		Integer bColor, bStyle;
		boolean changed;
		if (border.isUniform()) {
			Border.Side side = border.left();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			if (bWidth != null) {
				float width = toPixels(bWidth);
				if (anyDiffers(w, width)) {
					d.setAllBorderWidths(bWidth = width);
					pl -= w[0];
					pt -= w[1];
					// All four sides use their own old width but the same new one, since the
					// drawable may hold unequal widths from an earlier per-side border.
					pr -= w[2];
					pb -= w[3];
					pl += bWidth;
					pt += bWidth;
					pr += bWidth;
					pb += bWidth;
				} else {
					padding = false;
				}
			} else
				padding = false;
			bColor = side.color();
			if (bColor != null) {
				d.setAllBorderColors(bColor);
			}
			bStyle = side.style();
			if (bStyle != null) {
				d.setBorderStyle(bStyle);
			}
		} else {
			Border.Side side = border.left();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			changed = false;
			if (bWidth != null) {
				float width = w[0];
				float ww = toPixels(bWidth);
				if (ww != width) {
					d.setBorderWidth(0, bWidth = ww);
					pl -= width;
					pl += bWidth;
					changed = true;
				}
			}
			bColor = side.color();
			if (bColor != null) {
				d.setBorderColor(0, bColor);
			}

			side = border.top();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			if (bWidth != null) {
				float width = w[1];
				float ww = toPixels(bWidth);
				if (ww != width) {
					d.setBorderWidth(1, bWidth = ww);
					pt -= width;
					pt += bWidth;
					changed = true;
				}
			}
			bColor = side.color();
			if (bColor != null) {
				d.setBorderColor(1, bColor);
			}

			side = border.right();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			if (bWidth != null) {
				float width = w[2];
				float ww = toPixels(bWidth);
				if (ww != width) {
					d.setBorderWidth(2, bWidth = ww);
					pr -= width;
					pr += bWidth;
					changed = true;
				}
			}
			bColor = side.color();
			if (bColor != null) {
				d.setBorderColor(2, bColor);
			}

			side = border.bottom();
			bWidth = side.width();
			if (side.isNone())
				bWidth = 0f;
			if (bWidth != null) {
				float width = w[3];
				float ww = toPixels(bWidth);
				if (ww != width) {
					d.setBorderWidth(3, bWidth = ww);
					pb -= width;
					pb += bWidth;
					changed = true;
				}
			}
			bColor = side.color();
			if (bColor != null) {
				d.setBorderColor(3, bColor);
			}
			bStyle = side.style();
			if (bStyle != null) {
				d.setBorderStyle(bStyle);
			}
			// Padding is reset only when at least one side's width changed; colors and style are
			// applied either way.
			if (!changed)
				padding = false;
		}
		if (padding) {
			v.setPadding(pl, pt, pr, pb);
		}
		d.update();
	}

	/**
	 * Null corners count as 0, and px values are used unconverted.
	 */
	private void applyCorners(View v, Border border) {
		BorderDrawable d = Backgrounds.get(v, true);
		Length tlRadius = border.topLeftRadius();
		Length trRadius = border.topRightRadius();
		Length blRadius = border.bottomLeftRadius();
		Length brRadius = border.bottomRightRadius();
		float tl = 0f, tr = 0f, bl = 0f, br = 0f;
		if (tlRadius != null) {
			if (Length.PX == tlRadius.unit()) {
				tl = tlRadius.floatValue();
			} else {
				tl = lengthToPixels(tlRadius);
			}
		}
		if (trRadius != null) {
			if (Length.PX == trRadius.unit()) {
				tr = trRadius.floatValue();
			} else {
				tr = lengthToPixels(trRadius);
			}
		}
		if (blRadius != null) {
			if (Length.PX == blRadius.unit()) {
				bl = blRadius.floatValue();
			} else {
				bl = lengthToPixels(blRadius);
			}
		}
		if (brRadius != null) {
			if (Length.PX == brRadius.unit()) {
				br = brRadius.floatValue();
			} else {
				br = lengthToPixels(brRadius);
			}
		}
		d.setCornerRadii(tl, tr, bl, br);
		if (v instanceof RoundedView) {
			((RoundedView) v).setCornerRadii(tl, tr, br, bl);
		}
	}

	/**
	 * Declared final, so subclasses customize behavior through `applyStyles` instead.
	 */
	@Override
	public final StyleMap apply(View v, StyleMap s) {

		return applyStyles(v, s);
	}

	protected StyleMap applyStyles(View v, StyleMap s) {
		if (s.has("boxShadow")) {
			applyBoxShadow(v, s.get("boxShadow"));
		}
		// Collects every non-border key; this map, not s, is what the caller gets back.
		StyleMap ns = s.newEmpty();
		Border border = null;
		for (String p : s.keys()) {
			if (Border.isBorderProperty(p)) {
				if (border == null)
					border = new Border();
				border.put(p, s.read(p));
			} else
				ns.put(p, s.read(p));
		}
		if (border != null) {
			// A single radius goes through `applyRadius` (which also sets outline clipping);
			// per-corner radii go through `applyCorners`.
			if (border.hasRadius()) {
				if (!border.hasSingleRadius()) {
					// radius
					applyCorners(v, border);
				} else {
					applyRadius(v, border.radius());
				}
			}
			// A border with only radius properties skips width, color and style handling.
			if (!border.radiusOnly()) {
				// only width & color & style
				applyBorder(v, border);
			}
		}
		return ns;
	}

}
