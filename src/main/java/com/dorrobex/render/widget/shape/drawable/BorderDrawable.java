/*
 * Draws a border inside its bounds from per-side widths and colours, one style for all sides and
 * four corner radii. Radius setters invalidate at once, but width, colour and style changes show
 * only after update() or the next redraw. draw strokes one rounded outline when all sides share
 * width and colour, else four straight edge lines that ignore the radii.
 */
package com.dorrobex.render.widget.shape.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.dorrobex.render.style.Colors;

import java.util.Arrays;

/** A border: width and colour per side (0 to 3: left, top, right, bottom), one style, corner radii. */
public class BorderDrawable extends Drawable {

	public static final int STYLE_SOLID = 0, STYLE_DASHED = 1, STYLE_DOTTED = 2, STYLE_NONE = 3;

	private final float[] widths = new float[4];
	private final int[] colors = {Colors.DEFAULT_COLOR, Colors.DEFAULT_COLOR, Colors.DEFAULT_COLOR, Colors.DEFAULT_COLOR};
	private int style = STYLE_SOLID;
	/** Top-left, top-right, bottom-left, bottom-right. */
	private final float[] radii = new float[4];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** A copy, so the widths stay as they were after setting new ones. */
	public float[] getBorderWidths() {
		return widths.clone();
	}

	public void setAllBorderWidths(float width) {
		Arrays.fill(widths, width);
	}

	public void setBorderWidth(int side, float width) {
		widths[side] = width;
	}

	public int[] getBorderColors() {
		return colors.clone();
	}

	public void setAllBorderColors(int color) {
		Arrays.fill(colors, color);
	}

	public void setBorderColor(int side, int color) {
		colors[side] = color;
	}

	public int getBorderStyle() {
		return style;
	}

	public void setBorderStyle(int style) {
		this.style = style;
	}

	public float[] getCornerRadii() {
		return radii.clone();
	}

	public void setCornerRadius(float r) {
		Arrays.fill(radii, r);
		update();
	}

	public void setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
		radii[0] = topLeft;
		radii[1] = topRight;
		radii[2] = bottomLeft;
		radii[3] = bottomRight;
		update();
	}

	public void update() {
		invalidateSelf();
	}

	protected Path outline(RectF r) {
		Path path = new Path();
		// addRoundRect takes x,y pairs clockwise from top-left, so bottom-right (index 3) comes
		// before bottom-left: radii {2, 0, 4, 3} become {2, 2, 0, 0, 3, 3, 4, 4}.
		path.addRoundRect(r, new float[] {radii[0], radii[0], radii[1], radii[1], radii[3], radii[3], radii[2], radii[2]},
				Path.Direction.CW);
		return path;
	}

	@Override
	public void draw(Canvas canvas) {
		if (style == STYLE_NONE)
			return;
		Rect b = getBounds();
		paint.setStyle(Paint.Style.STROKE);
		boolean same = true;
		for (int i = 1; i < 4; i++)
			same &= widths[i] == widths[0] && colors[i] == colors[0];
		if (same) {
			// One width and colour: a single stroke that follows the corners.
			float h = stroke(0);
			if (h > 0)
				canvas.drawPath(outline(new RectF(b.left + h, b.top + h, b.right - h, b.bottom - h)), paint);
			return;
		}
		// Each edge line spans the whole side, so the lines overlap at the corners and a later
		// side, in the order left, top, right, bottom, paints over an earlier one.
		float h;
		if ((h = stroke(0)) > 0)
			canvas.drawLine(b.left + h, b.top, b.left + h, b.bottom, paint);
		if ((h = stroke(1)) > 0)
			canvas.drawLine(b.left, b.top + h, b.right, b.top + h, paint);
		if ((h = stroke(2)) > 0)
			canvas.drawLine(b.right - h, b.top, b.right - h, b.bottom, paint);
		if ((h = stroke(3)) > 0)
			canvas.drawLine(b.left, b.bottom - h, b.right, b.bottom - h, paint);
	}

	/** Returns half the side's width. */
	private float stroke(int side) {
		float w = widths[side];
		// Sets the shared paint for this side, so the caller must draw before the next stroke
		// call.
		paint.setStrokeWidth(w);
		paint.setColor(colors[side]);
		// Dashes and gaps are three widths long when dashed and one width long when dotted: width
		// 4 gives 12 on, 12 off, or 4 on, 4 off.
		float dash = style == STYLE_DASHED ? 3 * w : w;
		paint.setPathEffect(style == STYLE_SOLID || w <= 0 ? null : new DashPathEffect(new float[] {dash, dash}, 0));
		return w / 2;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
