package com.jalnetor.zxc;

/* 自动生成的，不用修改 */

public final class R {
	
}
