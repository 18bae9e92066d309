/*
 * Draws the shadow, then the view's former background, then BorderDrawable's border, so the border
 * lies on top. The shadow uses the same corner radii through outline.
 */
package com.dorrobex.render.widget.shape.drawable;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A view's style background: the shadow, the view's former background, then the border. */
public class StyleDrawable extends BorderDrawable {

	private final Drawable beneath;
	private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean hasShadow;
	private float dx, dy, blur, spread;

	public StyleDrawable(Drawable beneath) {
		this.beneath = beneath;
	}

	/**
	 * Spread is kept as setShadowSpread left it. A blur of 0 drops the mask filter, giving the
	 * shadow a hard edge.
	 */
	public void setShadow(float dx, float dy, float blur, int color) {
		hasShadow = true;
		this.dx = dx;
		this.dy = dy;
		this.blur = blur;
		shadowPaint.setColor(color);
		shadowPaint.setMaskFilter(blur > 0 ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
		update();
	}

	public void setShadowSpread(float spread) {
		this.spread = spread;
		update();
	}

	/** dx, dy, blur and spread, or null without a shadow. */
	public float[] getShadow() {
		return hasShadow ? new float[] {dx, dy, blur, spread} : null;
	}

	public int getShadowColor() {
		return shadowPaint.getColor();
	}

	@Override
	public void draw(Canvas canvas) {
		if (hasShadow) {
			// The bounds moved by dx, dy and grown by spread on each side: 0,0,40,40 with dx 2, dy
			// 4 and spread 4 give -2,0,46,48.
			RectF r = new RectF(getBounds());
			r.offset(dx, dy);
			r.inset(-spread, -spread);
			canvas.drawPath(outline(r), shadowPaint);
		}
		if (beneath != null) {
			beneath.setBounds(getBounds());
			beneath.draw(canvas);
		}
		super.draw(canvas);
	}
}
