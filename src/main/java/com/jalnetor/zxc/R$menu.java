package com.jalnetor.zxc;

/**
 * Menu IDs, prefix 0x7f0b. copy_right and diary_viewer are also layouts, with different values.
 */
public final class R$menu {
    public static final int copy_right=0x7f0b0000;
    public static final int diary_viewer=0x7f0b0001;
}
