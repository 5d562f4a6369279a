// Stand-in for the umeng feedback SDK's FeedbackAgent: it opens no screen of its own.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
	}
}
