package com.jalnetor.zxc;

/**
 * Dimension resource IDs, prefix 0x7f07, with entries 0x00 through 0x4d and no gaps, 78 in all.
 * Each field holds an ID, never a size; the size comes from a Resources lookup.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f07004c;
    public static final int activity_vertical_margin=0x7f07004d;
    public static final int dialog_bottom_margin=0x7f070003;
    public static final int dialog_btn_close_right_margin=0x7f070004;
    public static final int dialog_btn_close_top_margin=0x7f070005;
    public static final int dialog_left_margin=0x7f070000;
    public static final int dialog_right_margin=0x7f070002;
    public static final int dialog_title_height=0x7f070007;
    public static final int dialog_title_logo_left_margin=0x7f070006;
    public static final int dialog_top_margin=0x7f070001;
    public static final int edit_text_height=0x7f070047;
    public static final int edit_text_width=0x7f070046;
    public static final int gd_arrow_offset=0x7f07000b;
    public static final int header_margin_left=0x7f07004b;
    public static final int main_icon_margin=0x7f07004a;
    public static final int main_item_margin_top=0x7f070044;
    public static final int main_text_margin_left=0x7f070045;
    public static final int padding_large=0x7f07000a;
    public static final int padding_medium=0x7f070009;
    public static final int padding_small=0x7f070008;
    public static final int room_edit_width=0x7f070049;
    public static final int room_type_width=0x7f070048;
    /**
     * space_N equals 0x7f070044 minus N for N from 1 to 30; for example, space_10 is 0x44 - 10 =
     * 0x3a. The suffix runs opposite to the entry, so space_30 has the lowest entry, 0x26.
     */
    public static final int space_1=0x7f070043;
    public static final int space_10=0x7f07003a;
    public static final int space_11=0x7f070039;
    public static final int space_12=0x7f070038;
    public static final int space_13=0x7f070037;
    public static final int space_14=0x7f070036;
    public static final int space_15=0x7f070035;
    public static final int space_16=0x7f070034;
    public static final int space_17=0x7f070033;
    public static final int space_18=0x7f070032;
    public static final int space_19=0x7f070031;
    public static final int space_2=0x7f070042;
    public static final int space_20=0x7f070030;
    public static final int space_21=0x7f07002f;
    public static final int space_22=0x7f07002e;
    public static final int space_23=0x7f07002d;
    public static final int space_24=0x7f07002c;
    public static final int space_25=0x7f07002b;
    public static final int space_26=0x7f07002a;
    public static final int space_27=0x7f070029;
    public static final int space_28=0x7f070028;
    public static final int space_29=0x7f070027;
    public static final int space_3=0x7f070041;
    public static final int space_30=0x7f070026;
    public static final int space_4=0x7f070040;
    public static final int space_5=0x7f07003f;
    public static final int space_6=0x7f07003e;
    public static final int space_7=0x7f07003d;
    public static final int space_8=0x7f07003c;
    public static final int space_9=0x7f07003b;
    /**
     * text_size_N equals 0x7f07002c minus N for N from 7 to 32; for example, text_size_14 is 0x2c
     * - 14 = 0x1e. The number in the name is part of the key; this class holds no size.
     */
    public static final int text_size_10=0x7f070022;
    public static final int text_size_11=0x7f070021;
    public static final int text_size_12=0x7f070020;
    public static final int text_size_13=0x7f07001f;
    public static final int text_size_14=0x7f07001e;
    public static final int text_size_15=0x7f07001d;
    public static final int text_size_16=0x7f07001c;
    public static final int text_size_17=0x7f07001b;
    public static final int text_size_18=0x7f07001a;
    public static final int text_size_19=0x7f070019;
    public static final int text_size_20=0x7f070018;
    public static final int text_size_21=0x7f070017;
    public static final int text_size_22=0x7f070016;
    public static final int text_size_23=0x7f070015;
    public static final int text_size_24=0x7f070014;
    public static final int text_size_25=0x7f070013;
    public static final int text_size_26=0x7f070012;
    public static final int text_size_27=0x7f070011;
    public static final int text_size_28=0x7f070010;
    public static final int text_size_29=0x7f07000f;
    public static final int text_size_30=0x7f07000e;
    public static final int text_size_31=0x7f07000d;
    public static final int text_size_32=0x7f07000c;
    public static final int text_size_7=0x7f070025;
    public static final int text_size_8=0x7f070024;
    public static final int text_size_9=0x7f070023;
}
