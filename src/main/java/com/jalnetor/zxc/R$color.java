package com.jalnetor.zxc;

/**
 * Each field holds a color resource ID, never a color value; resolve it through Resources before
 * drawing. IDs share the prefix 0x7f06, and entries run from 0x00 to 0x32 without gaps, 51 in all.
 */
public final class R$color {
    /**
     * Like every field here, a7a7a7 holds an ID, 0x7f06000f. Passing it to a setter that takes an
     * ARGB int yields alpha 0x7f and RGB 0x06000f, not the resource's color.
     */
    public static final int a7a7a7=0x7f06000f;
    public static final int author_text=0x7f060020;
    public static final int black=0x7f060001;
    public static final int blue=0x7f060007;
    public static final int bright_foreground_light=0x7f060018;
    public static final int bright_foreground_light_disabled=0x7f06001a;
    public static final int bright_foreground_light_inverse=0x7f060019;
    public static final int c0099cc=0x7f060012;
    public static final int d3ebff=0x7f060011;
    public static final int darkgreen=0x7f060013;
    public static final int darkgrey=0x7f060014;
    public static final int dim_foreground_light=0x7f06001b;
    public static final int dim_foreground_light_disabled=0x7f06001c;
    public static final int dim_foreground_light_inverse=0x7f06001d;
    public static final int dim_foreground_light_inverse_disabled=0x7f06001e;
    public static final int divide_line=0x7f06002c;
    public static final int f2f2f2=0x7f060010;
    public static final int face_bg=0x7f060021;
    public static final int frame_button_text_nor=0x7f060022;
    public static final int frame_button_text_select=0x7f060023;
    public static final int full_transparent=0x7f060016;
    public static final int gold=0x7f060004;
    public static final int gray=0x7f060002;
    public static final int grayslate=0x7f06000d;
    public static final int graywhite=0x7f06000c;
    public static final int green=0x7f060006;
    public static final int half_transparent=0x7f060017;
    public static final int head_text=0x7f06001f;
    public static final int lemonyellow=0x7f06000b;
    public static final int lightblue=0x7f06000e;
    public static final int lightyellow=0x7f060015;
    /**
     * listitem_black (0x7f060025) and black (0x7f060001) are separate resources; a change to one
     * leaves the other as it is.
     */
    public static final int listitem_black=0x7f060025;
    public static final int listitem_blue=0x7f060027;
    public static final int listitem_gray=0x7f060028;
    public static final int listitem_green=0x7f060029;
    public static final int listitem_greenyellow=0x7f06002a;
    public static final int listitem_transparent=0x7f060024;
    public static final int listitem_white=0x7f060026;
    public static final int listitem_yellow=0x7f06002b;
    public static final int main_view_pressed=0x7f06002e;
    public static final int normal_gray=0x7f060030;
    public static final int orange=0x7f06000a;
    public static final int pink=0x7f060009;
    public static final int purple=0x7f060008;
    public static final int red=0x7f060003;
    public static final int transparent=0x7f06002f;
    public static final int umeng_fb_color_btn_normal=0x7f060032;
    public static final int umeng_fb_color_btn_pressed=0x7f060031;
    public static final int view_pressed=0x7f06002d;
    public static final int white=0x7f060000;
    public static final int yellow=0x7f060005;
}
