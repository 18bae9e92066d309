/*
 * Receives corner radii clockwise, bottom-right before bottom-left.
 */
package com.dorrobex.render.widget.shape;

public interface RoundedView {

	void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft);
}
