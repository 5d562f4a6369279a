package com.jalnetor.zxc;

/**
 * Animation IDs share the prefix 0x7f04, with entries 0 through 8 each used once, so no value here
 * equals 0.
 */
public final class R$anim {
    public static final int anim_down_in=0x7f040000;
    public static final int anim_down_out=0x7f040001;
    /** 
 /**
 *加载动画 的
 */
        public static final int loading=0x7f040002; 
        /** 
 /**
 * 自定义动画 的
 */
        public static final int logining=0x7f040003; 
        /** 
 /**
 * 自定义动画 的
 */
        public static final int sync=0x7f040004; 
        public static final int umeng_fb_slide_in_from_left=0x7f040005;
        public static final int umeng_fb_slide_in_from_right=0x7f040006;
        public static final int umeng_fb_slide_out_from_left=0x7f040007;
        public static final int umeng_fb_slide_out_from_right=0x7f040008;
}
