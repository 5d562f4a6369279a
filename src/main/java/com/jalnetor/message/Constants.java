/*
 * Gathers shared integer and string constants, among them the bean type codes that index the
 * per-type counts IZXData builds.
 */
package com.jalnetor.message;

public class Constants {

	public static final String OAUTH_TERMINAL_NO = "oauth_terminal_no";
	public static final String OAUTH_USER_NAME = "oauth_user_name";
	public static final String OAUTH_PASSWORD = "oauth_password";
	
	public static final int ADDRESS_QUERY_MAX_LENGTH = 10;
	
	public static final int ACCOUNTING_TYPE_IN = 0;
	public static final int ACCOUNTING_TYPE_OUT = 1;
	
	
	/**
	 * Codes run 0 to 9 and are used as array indexes by IZXData.count(), so a new type needs the
	 * next free index and NUMBER_OF_BEAN_TYPE raised with it.
	 */
	public static final int BEAN_TYPE_PROJECT_USER = 0;
	public static final int BEAN_TYPE_ACCTOUNTING = 1;
	public static final int BEAN_TYPE_BUDGET = 2;
	public static final int BEAN_TYPE_PROJECT_ROOM = 3;
	public static final int BEAN_TYPE_SHOPPING = 4;
	public static final int BEAN_TYPE_TASK = 5;
	public static final int BEAN_TYPE_TODO = 6;
	public static final int BEAN_TYPE_PROJECT = 7;
	public static final int BEAN_TYPE_DIARY = 8;
	public static final int BEAN_TYPE_MEDIA = 9;
	
	/**
	 * Length of the array IZXData.count() returns; must stay one more than the largest BEAN_TYPE
	 * code.
	 */
	public static final int NUMBER_OF_BEAN_TYPE = 10;
	
	public static final int BEAN_STATUS_NORMAL = 0;
	public static final int BEAN_STATUS_ADD = 1;
	public static final int BEAN_STATUS_UPDATE = 2;
	public static final int BEAN_STATUS_UPDATE_DATETIME = 3;
	
	/**
	 * Deleted state is stored as the int 0 or 1 rather than a boolean.
	 */
	public static final int BEAN_IS_DELETED_FALSE = 0;
	public static final int BEAN_IS_DELETED_TRUE = 1;
}
