/*
 * TextView that sets its typeface to Roboto-Regular.ttf from the app assets, whichever of its
 * three constructors is used. The font is applied after the superclass setup, so it replaces any
 * typeface set from XML attributes.
 */
package com.jalnetor.zxc.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class EuroTextView extends TextView {

	public EuroTextView(Context context) {
		super(context);
		applyFont(context);
	}

	public EuroTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context);
	}

	public EuroTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context);
	}

	private void applyFont(Context context) {
		// Skipped when isInEditMode is true, so the layout editor preview keeps the default
		// typeface.
		if (!isInEditMode()) {
			// Each view loads its own Typeface from assets, and nothing is cached between views.
			Typeface font = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
			setTypeface(font);
		}
	}
}
