// Stand-in for the umeng update SDK's UmengUpdateAgent: the check finds no newer version and shows nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {
	}
}
