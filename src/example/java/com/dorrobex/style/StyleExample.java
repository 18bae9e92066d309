/*
 * Applies one set of box styles through BoxStyleHandler to a plain View and to a FrameLayout whose
 * ViewState tracks borders. It then prints what each view ended with: padding, the StyleDrawable's
 * border, radii and shadow, the state's border widths and the properties handed back. The two
 * lines show the two paths a border takes, as BoxStyleHandlerTest checks them.
 */
package com.dorrobex.style;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrobex.common.view.ViewState;
import com.dorrobex.render.RenderContext;
import com.dorrobex.render.StyleMap;
import com.dorrobex.render.style.background.Backgrounds;
import com.dorrobex.render.widget.shape.drawable.StyleDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The renderer's part, on a display of density 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class StyleExample {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		BoxStyleHandler handler = new BoxStyleHandler(new RenderContext(context));
		// At density 2, borderWidth 2 becomes 4 px while 8px is kept as given. Opacity is not a
		// box property and comes back in the returned map.
		StyleMap styles = new StyleMap().put("borderWidth", 2).put("borderColor", "red").put("borderStyle", "dashed")
				.put("borderRadius", "8px").put("boxShadow", "2 4 6 #80000000").put("opacity", 0.5);
		View plain = new View(context);
		// Set before apply, so the plain view's 10 grows by the 4 px border to 14; the tracking
		// container records the widths in its state instead.
		plain.setPadding(10, 10, 10, 10);
		FrameLayout container = new FrameLayout(context);
		ViewState.of(container).trackBorder();
		show("plain view", plain, handler.apply(plain, styles));
		show("tracking container", container, handler.apply(container, styles));
	}

	private static void show(String name, View v, StyleMap rest) {
		StyleDrawable d = Backgrounds.get(v, false);
		System.out.println(name + ": padding " + v.getPaddingLeft() + ", widths " + Arrays.toString(d.getBorderWidths())
				+ ", colours " + Arrays.toString(d.getBorderColors()) + ", style " + d.getBorderStyle() + ", radii "
				+ Arrays.toString(d.getCornerRadii()) + ", shadow " + Arrays.toString(d.getShadow()) + " "
				+ Integer.toHexString(d.getShadowColor())
				+ ", state widths " + Arrays.toString(ViewState.of(v).getBorderWidths()) + ", handed back " + rest);
	}
}
