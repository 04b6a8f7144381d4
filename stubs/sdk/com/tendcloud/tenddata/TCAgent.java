// Stand-in for TalkingData's com.tendcloud.tenddata.TCAgent: analytics, which does nothing here.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
	public static void onPageStart(Context context, String pageName) {
	}

	public static void onPageEnd(Context context, String pageName) {
	}
}
