/*
 * Checks Caculator's keypad arithmetic by clicking keys and reading its display, expression line,
 * memory line and the result it finishes with. press() opens the activity lazily and keeps it in
 * calc, so every press within a test continues the same calculation. JUnit builds a new test
 * instance per test, so each test starts with a fresh calculator.
 */
package com.jalnetor.zxc.ui.billing;

import static com.jalnetor.zxc.util.calculator.CalcKey.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.util.calculator.CalcKey;

import org.junit.Test;

public class CaculatorTest extends AppTest {
	private Caculator calc;

	private String press(CalcKey... keys) {
		// calc is null at each test's first press and set from then on.
		if (calc == null)
			calc = open(Caculator.class, null);
		GridView keypad = (GridView) calc.findViewById(R.id.keypad);
		for (CalcKey k : keys)
			keypad.getAdapter().getView(k.ordinal(), null, keypad).performClick();
		return calc.display.getText().toString();
	}

	@Test
	public void operatorsRunLeftToRightAndOkFinishesThePendingOne() {
		// Operators apply left to right: 2 + 3 shows 5 once × is pressed, then 5 × 4 gives 20 on
		// CALCULATE.
		assertEquals("5", press(TWO, PLUS, THREE, MULTIPLY));
		assertEquals("2+3×", calc.expressionView.getText().toString());
		assertEquals("20", press(FOUR, CALCULATE));
		assertEquals("", calc.expressionView.getText().toString());
		// a second operator replaces the first
		assertEquals("19", press(PLUS, MINUS, ONE, CALCULATE));
		// CE clears the entry only, C the whole calculation
		assertEquals("21", press(PLUS, NINE, CE, TWO, CALCULATE));
		// C drops 21 and starts from 0, so 0 + 3 = 3, whereas CE above kept 19 and gave 19 + 2 =
		// 21.
		assertEquals("3", press(PLUS, C, PLUS, THREE, CALCULATE));
		assertEquals("1", press(ONE, TWO, BACKSPACE));
		assertEquals("0", press(BACKSPACE));
		// OK completes the pending 9 ÷ 2 and returns 4.5 as the result extra.
		press(NINE, DIV, TWO, OK);
		assertTrue(calc.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
		assertEquals("4.5", shadowOf(calc).getResultIntent().getExtras().get("result").toString());
	}

	@Test
	public void memoryKeys() {
		// Memory runs 7, then 7 + 3 = 10, then 10 - 4 = 6; MR after C shows 6, and after MC shows
		// 0.
		press(SEVEN, MS);
		assertEquals("M = 7", calc.memoryView.getText().toString());
		// after a memory key the next digit starts a new number
		press(THREE, M_ADD);
		assertEquals("M = 10", calc.memoryView.getText().toString());
		press(FOUR, M_REMOVE);
		assertEquals("M = 6", calc.memoryView.getText().toString());
		assertEquals("6", press(C, MR));
		press(MC);
		assertEquals("", calc.memoryView.getText().toString());
		assertEquals("0", press(C, MR));
		// M- on empty memory starts from 0
		press(FIVE, M_REMOVE);
		// M- on cleared memory gives 0 - 5 = -5, and 2 + MR then reads -3 when the next + is
		// pressed.
		assertEquals("M = -5", calc.memoryView.getText().toString());
		// a recalled value is the operand for the next operator
		assertEquals("-3", press(C, TWO, PLUS, MR, PLUS));
	}

	@Test
	public void signAndDecimal() {
		// 0 has no sign, also once the display has been typed into
		assertEquals("0", press(ONE, TWO, BACKSPACE, BACKSPACE, SIGN));
		assertEquals("-5", press(FIVE, SIGN));
		press(PLUS);
		assertEquals("(-5)+", calc.expressionView.getText().toString());
		// The second separator is ignored, so the entry stays 0.5 and -5 + 0.5 = -4.5.
		assertEquals("0.5", press(DECIMAL_SEP, FIVE, DECIMAL_SEP));
		assertEquals("-4.5", press(CALCULATE));
		assertEquals("4.5", press(SIGN));
		// after a result the separator begins a new number
		assertEquals("0.2", press(DECIMAL_SEP, TWO));
		// backspace on a negative digit leaves 0, not a lone minus
		assertEquals("2", press(C, FIVE, SIGN, BACKSPACE, PLUS, TWO, CALCULATE));
		// CANCEL finishes with RESULT_CANCELED instead of a result.
		press(CANCEL);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(calc).getResultCode());
		assertTrue(calc.isFinishing());
	}
}
