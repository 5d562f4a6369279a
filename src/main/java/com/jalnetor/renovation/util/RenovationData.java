/*
 * Fixed lookup tables for the app. They hold renovation stage names, each stage's default tasks,
 * room types, chart colour rows, mail suffixes for login autocomplete, and the labels of two
 * stored settings. The stage tables are aligned by index, so editing one means editing the others
 * to match.
 */
package com.jalnetor.renovation.util;

// 装修的固定数据：阶段、默认任务、房间类型、图表颜色与设置选项
public final class RenovationData {

	private RenovationData() {
	}

	/**
	 * Indexed by phase id; index 0 is the "no stage" choice.
	 */
	public static final String[] projectStages = { "不加入进程", "装修设计", "拆改", "水电隐蔽工程",
			"泥工", "木工", "油漆", "安装", "软装", "入住" };

	/**
	 * Index i is phase id i + 1.
	 */
	public static final String[] stageNames = { "装修设计", "拆改", "水电隐蔽工程", "泥工", "木工",
			"油漆", "安装", "软装", "入住" };

	/**
	 * Row p holds the default tasks of phase id p + 1.
	 */
	public static final String[][] phaseTasks = {
			{ "量房", "确定设计方案", "签订装修合同" },
			{ "拆除旧墙体", "清运建筑垃圾" },
			{ "水电开槽布管", "水管打压测试", "电路验收" },
			{ "防水施工", "闭水试验", "铺贴瓷砖" },
			{ "吊顶", "制作柜体" },
			{ "墙面批腻子", "刷乳胶漆" },
			{ "安装橱柜", "安装洁具灯具", "安装门窗" },
			{ "购置家具", "布置窗帘软饰" },
			{ "开荒保洁", "通风除甲醛", "入住" } };

	public static final String[] roomTypes = { "客厅", "卧室", "厨房", "卫生间", "餐厅", "书房", "阳台" };

	/**
	 * Row n - 1 colours a chart of n slices, one colour a slice.
	 */
	public static final int[][] stageColors = new int[9][];

	/**
	 * Every colour row is copied from this array; its nine entries are enough for the longest row.
	 */
	private static final int[] palette = { 0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835,
			0xFF8E24AA, 0xFFFB8C00, 0xFF00ACC1, 0xFF6D4C41, 0xFF546E7A };

	static {
		// Row n gets the first n + 1 palette colours. For example, row 2 holds palette[0..2], and
		// row 8 uses the whole palette.
		for (int n = 0; n < stageColors.length; n++) {
			stageColors[n] = new int[n + 1];
			System.arraycopy(palette, 0, stageColors[n], 0, n + 1);
		}
	}

	/**
	 * Each entry starts with "@", which the login autocomplete relies on when it matches by
	 * prefix.
	 */
	public static final String[] emailSuffixes = { "@qq.com", "@163.com", "@126.com", "@sina.com",
			"@sohu.com", "@gmail.com", "@hotmail.com", "@yahoo.com" };

	/**
	 * Position is the stored sync type, read by Main.doSync on a mobile network.
	 */
	public static final String[] syncOptions = { "移动网络下只同步数据", "移动网络下同步数据和图片",
			"移动网络下只手动同步" };

	/**
	 * Position is the stored SHOPPING_DIALOG_SAVE_KEY.
	 */
	public static final String[] bookkeepingModes = { "采购完成时询问是否记账", "采购完成后直接记账",
			"采购完成后不记账" };
}
