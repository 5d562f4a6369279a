/*
 * Multi-line text field drawn like ruled paper: each onDraw fills the background, draws a grey
 * rule under every line slot, then lets EditText draw the text over the rules.
 */
package com.jalnetor.zxc.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {
	
	private Paint linePaint = new Paint();
	private float leftPadding;
	private int backgroundColor;

	public LineEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		linePaint.setColor(Color.parseColor("#a7a7a7"));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawColor(backgroundColor);
		int linesHasText = getLineCount();
		int height = this.getHeight();
		int lineHeight = getLineHeight();
		// The +1 rules a partly visible last slot too: height 100 with line height 30 gives 4
		// rules.
		int linesNoText = height / lineHeight + 1;
		
		// When the text runs past the view, a rule follows every text line instead.
		int lines = linesHasText < linesNoText ? linesNoText : linesHasText;
		
		int y = getCompoundPaddingTop();
		for (int i = 0; i < lines; i++)
		{
			y += lineHeight;
			canvas.drawLine(0, y, this.getRight(), y, linePaint);
			canvas.save();
		}

		int leftp = 10 + (int)leftPadding;
		// Padding is reset on each draw to 10 pixels plus leftPadding on the left and zero on the
		// other sides.
		this.setPadding(leftp, 0, 0, 0);
		super.onDraw(canvas);
		canvas.restore();
	}
}
