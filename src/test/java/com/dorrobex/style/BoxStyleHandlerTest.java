/*
 * Checks BoxStyleHandler on real views: whether a border goes into padding or ViewState, how radii
 * reach the drawable, a RoundedView and an outline, and how a box shadow shows outside the view.
 * Each apply call builds a new StyleMap from name-value pairs.
 */
package com.dorrobex.style;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrobex.common.view.ViewState;
import com.dorrobex.render.RenderContext;
import com.dorrobex.render.StyleMap;
import com.dorrobex.render.style.background.Backgrounds;
import com.dorrobex.render.widget.shape.RoundedView;
import com.dorrobex.render.widget.shape.drawable.BorderDrawable;
import com.dorrobex.render.widget.shape.drawable.StyleDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** On a display of density 2, so a bare number is doubled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BoxStyleHandlerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final BoxStyleHandler handler = new BoxStyleHandler(new RenderContext(context));

	static class RoundedBox extends View implements RoundedView {
		float[] radii;

		RoundedBox(Context context) {
			super(context);
		}

		@Override
		public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
			radii = new float[] {topLeft, topRight, bottomRight, bottomLeft};
		}
	}

	private StyleMap apply(View v, Object... properties) {
		StyleMap styles = new StyleMap();
		for (int i = 0; i < properties.length; i += 2)
			styles.put((String) properties[i], properties[i + 1]);
		return handler.apply(v, styles);
	}

	private static StyleDrawable drawable(View v) {
		return Backgrounds.get(v, false);
	}

	private static String padding(View v) {
		return v.getPaddingLeft() + " " + v.getPaddingTop() + " " + v.getPaddingRight() + " " + v.getPaddingBottom();
	}

	private static String shadow(View v) {
		return Arrays.toString(drawable(v).getShadow()) + " " + Integer.toHexString(drawable(v).getShadowColor());
	}

	@Test
	public void borderOnPlainViewFoldsIntoPaddingByTheChange() {
		View v = new View(context);
		apply(v, "borderWidth", 1);
		// Padding is set after the first apply. The next change, 2 to 5 px, is added on top (10 +
		// 3 = 13), and applying the same width again adds nothing.
		v.setPadding(10, 10, 10, 10);
		apply(v, "borderWidth", 2.5);
		apply(v, "borderWidth", 2.5);
		assertEquals("13 13 13 13", padding(v));
		assertArrayEquals(new float[] {5, 5, 5, 5}, drawable(v).getBorderWidths(), 0);
		View sides = new View(context);
		// Right's 3 is cancelled by its style none, so its padding is 0, while left 1 and bottom 2
		// double to 2 and 4. The drawable keeps one style, here dashed.
		apply(sides, "borderLeftWidth", 1, "borderRightWidth", 3, "borderRightStyle", "none", "borderBottomWidth", 2,
				"borderBottomStyle", "dashed");
		assertEquals("2 0 0 4", padding(sides));
		assertEquals(BorderDrawable.STYLE_DASHED, drawable(sides).getBorderStyle());
		// Width 5 with style none on every side takes all the widths back out of the padding.
		apply(sides, "borderWidth", 5, "borderStyle", "none");
		assertEquals("0 0 0 0", padding(sides));
	}

	@Test
	public void borderOnTrackingViewGoesToItsState() {
		FrameLayout v = new FrameLayout(context);
		ViewState.of(v).trackBorder();
		v.setPadding(10, 10, 10, 10);
		// A tracking view keeps its padding. Its state gets 4 all round, then top 1 becomes 2 and
		// bottom's none makes it 0, and the drawable's single style becomes none.
		apply(v, "borderWidth", 2);
		apply(v, "borderTopWidth", 1, "borderBottomStyle", "none");
		assertEquals("10 10 10 10", padding(v));
		assertArrayEquals(new float[] {4, 2, 4, 0}, ViewState.of(v).getBorderWidths(), 0);
		assertEquals(BorderDrawable.STYLE_NONE, drawable(v).getBorderStyle());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawableDrawsTheBorderInItsColours() {
		View v = new View(context);
		// Each side is 4 px, and the blue left side makes the colours differ, so four edge lines
		// are drawn. Pixel (1, 20) lies in the left line and (20, 1) in the top line, while the
		// centre stays transparent.
		apply(v, "borderWidth", 2, "borderColor", "red", "borderLeftColor", "blue");
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		drawable(v).setBounds(0, 0, 40, 40);
		drawable(v).draw(new Canvas(bitmap));
		assertArrayEquals(new int[] {Color.BLUE, Color.RED, 0},
				new int[] {bitmap.getPixel(1, 20), bitmap.getPixel(20, 1), bitmap.getPixel(20, 20)});
	}

	@Test
	public void radiiOnDrawableRoundedViewAndContainerOutline() {
		RoundedBox box = new RoundedBox(context);
		// A RoundedView is handed the radius itself and is not clipped to an outline.
		apply(box, "borderRadius", "8px");
		assertArrayEquals(new float[] {8, 8, 8, 8}, box.radii, 0);
		assertFalse(box.getClipToOutline());
		// Top-right, not named in this call, is 0; the bare 1 and 2 double and 3px stays. The
		// drawable orders the corners TL, TR, BL, BR, and the RoundedView swaps the bottom two.
		apply(box, "borderTopLeftRadius", 1, "borderBottomRightRadius", "3px", "borderBottomLeftRadius", 2);
		assertArrayEquals(new float[] {2, 0, 4, 3}, drawable(box).getCornerRadii(), 0);
		assertArrayEquals(new float[] {2, 0, 3, 4}, box.radii, 0);
		FrameLayout container = new FrameLayout(context);
		// A container is clipped to a rounded outline; 8 at density 2 gives radius 16.
		apply(container, "borderRadius", 8);
		container.layout(0, 0, 100, 100);
		Outline outline = new Outline();
		container.getOutlineProvider().getOutline(container, outline);
		assertTrue(container.getClipToOutline());
		assertEquals(16, outline.getRadius(), 0);
	}

	@Test
	public void boxShadowShowsOutsideTheView() {
		FrameLayout parent = new FrameLayout(context);
		View v = new View(context);
		parent.addView(v);
		// The values 1, 2 and 3 double to dx 2, dy 4 and blur 6, and 4px stays as the spread.
		// boxShadow and opacity come back in the returned map, while borderWidth does not.
		StyleMap rest = apply(v, "boxShadow", "1 2 3 4px red", "borderWidth", 1, "opacity", 0.5);
		assertEquals("{boxShadow=1 2 3 4px red, opacity=0.5}", rest.toString());
		assertEquals("[2.0, 4.0, 6.0, 4.0] ffff0000", shadow(v));
		// The parent stops clipping and the view gets the software layer that the blur needs.
		assertFalse(parent.getClipChildren());
		assertEquals(View.LAYER_TYPE_SOFTWARE, v.getLayerType());
		// Without a fourth length the spread goes back to 0; with only two numbers before a
		// colour, the blur is 0 too.
		apply(v, "boxShadow", "1 2 3 #ff00ff00");
		assertEquals("[2.0, 4.0, 6.0, 0.0] ff00ff00", shadow(v));
		apply(v, "boxShadow", "1 2 blue");
		assertEquals("[2.0, 4.0, 0.0, 0.0] ff0000ff", shadow(v));
		apply(v, "boxShadow", "1 2 3");
		// The shadow stays as 1 2 3 set it, black by default, after the bare 5 5.
		apply(v, "boxShadow", "5 5");
		assertEquals("[2.0, 4.0, 6.0, 0.0] ff000000", shadow(v));
	}
}
