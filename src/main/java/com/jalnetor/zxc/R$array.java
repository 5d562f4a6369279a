package com.jalnetor.zxc;

public final class R$array {
    public static final int decorate_style_array=0x7f090001;
    public static final int working_type_array=0x7f090002;
    public static final int decorate_type_array=0x7f090000;
    public static final int project_budget_array=0x7f090003;
    /**
     * Source order does not follow value: room_type_array is 0x7f090005 and sync_type_array is
     * 0x7f090004.
     */
    public static final int room_type_array=0x7f090005;
    public static final int sync_type_array=0x7f090004;
    public static final int decorate_style_hint_array=0x7f090006;
    public static final int working_type_hint_array=0x7f090007;
}
