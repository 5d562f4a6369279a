/*
 * Defines each calculator key once, with the label its button shows. The keypad adapter maps grid
 * position to key by ordinal, so the order here is the order on screen.
 */
package com.jalnetor.zxc.util.calculator;

/**
 * The calculator keys in keypad order, five to a row. Only digit labels start with a digit.
 */
public enum CalcKey {
	MC("MC"), MR("MR"), MS("MS"), M_ADD("M+"), M_REMOVE("M-"),
	BACKSPACE("←"), CE("CE"), C("C"), SIGN("±"), DIV("÷"),
	SEVEN("7"), EIGHT("8"), NINE("9"), MULTIPLY("×"), CANCEL("取消"),
	FOUR("4"), FIVE("5"), SIX("6"), MINUS("-"), OK("确定"),
	ONE("1"), TWO("2"), THREE("3"), PLUS("+"), CALCULATE("="),
	ZERO("0"), DECIMAL_SEP(".");

	private final String label;

	CalcKey(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
