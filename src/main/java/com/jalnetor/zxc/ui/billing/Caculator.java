package com.jalnetor.zxc.ui.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnetor.zxc.R;
import com.jalnetor.zxc.util.calculator.CalcKey;
import com.jalnetor.zxc.util.calculator.CalculatorKeypadAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;

/**
 * Four-function calculator with memory keys. OK returns the display text under the "result" extra,
 * and CANCEL returns RESULT_CANCELED.
 */
public class Caculator extends Activity {
	TextView display;
	TextView memoryView;
	TextView expressionView;
	GridView keypad;
    
	/** The adapter providing the keypad buttons. */
	CalculatorKeypadAdapter adapter;
	
	/** A stack of all the operands and operators that have been entered by the user for this calculation. */
	Stack<String> history;
	
	/** A stack of the operands and operators that are still waiting to be evaluated. */
	Stack<String> operands;
	
	/**
	 * A boolean indicating whether the user has just entered an operator and is about to begin the next operand.
	 */
	boolean operatorPending = false;
	
	/** A boolean indicating whether a result is shown and the next digit begins a new operand. */
	boolean resultShown = false;

	/** A double indicating the contents of the calculators memory. */
	double memory = Double.NaN;
	
	/** The character string corresponding to a decimal point: always ".". */
	String decimalSeparator;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Casts to DecimalFormat to reach the decimal separator. The point is taken in every locale,
		// as Double.parseDouble and formatNumber read and write it.
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		DecimalFormatSymbols fs = ((DecimalFormat) nf).getDecimalFormatSymbols();
		decimalSeparator = Character.toString(fs.getDecimalSeparator());
		
		setContentView(R.layout.caculator_main);
		
		history = new Stack<String>();
		operands = new Stack<String>();

		keypad = (GridView) findViewById(R.id.keypad);
		
		display = (TextView) findViewById(R.id.display);
		display.setText("0");
		
		memoryView = (TextView) findViewById(R.id.memView);
		memoryView.setText("");
		
		expressionView = (TextView) findViewById(R.id.infoView);
		
		adapter = new CalculatorKeypadAdapter(this);
		keypad.setAdapter(adapter);
		adapter.setListener(new CaculatorTagClickListener(this));
		keypad.setOnItemClickListener(new CaculatorItemClickListener(this));
	}
	
	/**
	 * Only clears the pending calculation; the display and flags are left for callers to set.
	 */
	final void clearAll() {
		history.clear();
		operands.clear();
		expressionView.setText("");
	}

	/**
	 * Whole values print without a fraction: 12.0 gives "12" and 12.5 gives "12.5". 1/0 gives
	 * "Infinity", while 0/0 is NaN and returns null.
	 */
	private static String formatNumber(double num) {
		String result = null;
		
		if (!Double.isNaN(num)) {
			long integralPart = (long) num;
			
			if (integralPart == num) {
				result = Long.toString(integralPart);
			} else {
				result = Double.toString(num);
			}
		}
		
		return result;
	}
	
	/**
	 * Regenerates the contents of expression based on the current history.
	 */
	 final void updateExpression() {
		Iterator<String> i = history.iterator();
		StringBuilder builder = new StringBuilder();
		
		while (i.hasNext()) {
			builder.append(i.next());
		}

		expressionView.setText(builder.toString());
	}

	/**
	 * Returns the current value of the display, or Double.NaN if it could not be parsed.
	 */
	final double readDisplayValue() {
		// An unparsable display gives NaN, and the memory keys then do nothing.
		String s = display.getText().toString();
		double value = Double.NaN;

		try {
			value = Double.parseDouble(s);
		} catch (NumberFormatException e) {
		}

		return value;
	}

	final void updateMemoryView() {
		if (Double.isNaN(memory)) {
			memoryView.setText("");
		} else {
			memoryView.setText("M = " + formatNumber(memory));
		}
	}

	/**
	 * Evaluates "operand operator operand" from the operand stack. Without force the stack
	 * must also hold the next operator, which is kept after the result; with force the stack
	 * must hold exactly three items and is left empty. Returns null if nothing was evaluated.
	 */
	private String evaluate(boolean force) {
		String result = null;

		// Evaluation is strictly left to right with no precedence. [3, +, 4, ×] becomes [7, ×], so
		// 2+3×4 shows 5 after × and 20 after =.
		if (force || operands.size() == 4) {
			if (!force || operands.size() == 3) {
				String left = operands.get(0);
				String op = operands.get(1);
				String right = operands.get(2);
				// The operator just pressed, kept as the next operation after the result.
				String old = force ? null : operands.get(3);
	
				double valueLeft = Double.parseDouble(left.toString());
				double valueRight = Double.parseDouble(right.toString());
				double resultDouble;
	
				if (op.equals(CalcKey.DIV.getLabel())) {
					resultDouble = valueLeft / valueRight;
				} else if (op.equals(CalcKey.MULTIPLY.getLabel())) {
					resultDouble = valueLeft * valueRight;
				} else if (op.equals(CalcKey.PLUS.getLabel())) {
					resultDouble = valueLeft + valueRight;
				} else if (op.equals(CalcKey.MINUS.getLabel())) {
					resultDouble = valueLeft - valueRight;
				} else {
					resultDouble = Double.NaN;
				}
	
				result = formatNumber(resultDouble);
				if (result != null) {
					// A null result leaves the stack unchanged.
					operands.clear();
					if (!force) {
						operands.add(result);
						operands.add(old);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Handles a key pressed on the keypad.
	 */
	static void handleKey(Caculator caculator, CalcKey key) {
		String keyText = key.getLabel().toString();
		String text = caculator.display.getText().toString();
		int length = text.length();

		switch (key) {
		case MC:
			caculator.memory = Double.NaN;
			caculator.updateMemoryView();
			break;
		case MR:
			if (!Double.isNaN(caculator.memory)) {
				caculator.display.setText(formatNumber(caculator.memory));
				caculator.updateMemoryView();
				// The recalled value is the next operand, and a digit after it starts a new number.
				caculator.operatorPending = false;
				caculator.resultShown = true;
			}
			break;
		case MS: {
			double value = caculator.readDisplayValue();
			if (!Double.isNaN(value)) {
				caculator.memory = value;
				caculator.updateMemoryView();
				// Makes the next digit start a new number instead of appending to the stored
				// value.
				caculator.resultShown = true;
			}
			break;
		}
		case M_ADD: {
			double value = caculator.readDisplayValue();
			if (!Double.isNaN(value)) {
				if (Double.isNaN(caculator.memory)) {
					caculator.memory = 0.0;
				}
				caculator.memory = value + caculator.memory;
				caculator.updateMemoryView();
				caculator.resultShown = true;
			}
			break;
		}
		case M_REMOVE: {
			double value = caculator.readDisplayValue();
			if (!Double.isNaN(value)) {
				if (Double.isNaN(caculator.memory)) {
					caculator.memory = 0.0;
				}
				caculator.memory -= value;
				caculator.updateMemoryView();
				caculator.resultShown = true;
			}
			break;
		}
		case BACKSPACE:
			// While an operator is pending the display still shows the previous operand or result,
			// so backspace is ignored.
			if (!caculator.operatorPending) {
				int newLength = length - 1;
				// A lone minus left from a negative number becomes 0.
				if (newLength <= 0 || text.subSequence(0, newLength).equals("-")) {
					caculator.display.setText("0");
					break;
				}
				caculator.display.setText(text.subSequence(0, newLength));
			}
			break;
		case CE:
			caculator.display.setText("0");
			break;
		case C:
			caculator.display.setText("0");
			caculator.clearAll();
			caculator.operatorPending = false;
			break;
		case PLUS:
		case MINUS:
		case MULTIPLY:
		case DIV: {
			// A second operator in a row replaces the first. The stack size stays the same, so
			// evaluate cannot fire twice.
			if (caculator.operatorPending) {
				// replace the operator that was just entered
				caculator.history.pop();
				caculator.operands.pop();
			} else {
				// Negative operands are parenthesised only in the shown expression, so -5 displays
				// as "(-5)". The operand stack keeps the raw text.
				if (text.charAt(0) == '-') {
					caculator.history.add("(" + text + ")");
				} else {
					caculator.history.add(text);
				}
				caculator.operands.add(text);
			}
			caculator.history.add(keyText);
			caculator.operands.add(keyText);
			caculator.updateExpression();
			// Fires once a fourth item arrives, so the running result shows while typing.
			String result = caculator.evaluate(false);
			if (result != null) {
				caculator.display.setText(result);
			}
			caculator.operatorPending = true;
			break;
		}
		case DECIMAL_SEP:
			if (!caculator.resultShown && !caculator.operatorPending) {
				if (!text.contains(".")) {
					caculator.display.append(caculator.decimalSeparator);
				}
				break;
			}
			// A number started after a result or a pending operator begins as "0" plus the
			// separator.
			caculator.display.setText("0" + caculator.decimalSeparator);
			caculator.resultShown = false;
			caculator.operatorPending = false;
			break;
		case SIGN:
			if (length > 0 && !text.equals("0")) {
				if (text.charAt(0) == '-') {
					caculator.display.setText(text.subSequence(1, length));
					break;
				}
				caculator.display.setText("-" + text.toString());
			}
			break;
		case CALCULATE:
			// With nothing queued, = leaves the display unchanged. Otherwise the display supplies
			// the right operand.
			if (caculator.operands.size() != 0) {
				caculator.operands.add(text);
				String result = caculator.evaluate(true);
				if (result != null) {
					caculator.clearAll();
					caculator.display.setText(result);
					caculator.operatorPending = false;
					caculator.resultShown = true;
				}
			}
			break;
		case CANCEL:
			caculator.setResult(RESULT_CANCELED, new Intent());
			caculator.finish();
			break;
		case OK: {
			if (caculator.operands.size() != 0) {
				// Any pending operation is finished first so the caller gets the final value.
				caculator.operands.add(text);
				String result = caculator.evaluate(true);
				if (result != null) {
					caculator.clearAll();
					caculator.display.setText(result);
					caculator.operatorPending = false;
					caculator.resultShown = true;
				}
			}
			Intent intent = new Intent();
			// The extra holds the display's CharSequence, not a number.
			intent.putExtra("result", caculator.display.getText());
			caculator.setResult(RESULT_OK, intent);
			caculator.finish();
		}
		default:
			// Digits replace the display when it shows "0", a result, or the operand before a
			// pending operator; otherwise they append.
			if (Character.isDigit(keyText.charAt(0))) {
				if (!text.equals("0") && !caculator.operatorPending && !caculator.resultShown) {
					caculator.display.append(keyText);
					caculator.operatorPending = false;
				} else {
					caculator.display.setText(keyText);
					caculator.operatorPending = false;
					caculator.resultShown = false;
				}
			}
			break;
		}
	}
}
