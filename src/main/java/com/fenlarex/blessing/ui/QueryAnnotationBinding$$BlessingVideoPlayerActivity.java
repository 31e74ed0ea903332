/*
 * Fills the player page's videoId from the intent's "id" string extra; it is null when that extra
 * is absent.
 */
package com.fenlarex.blessing.ui;

import unnamed.Injector;

public class QueryAnnotationBinding$$BlessingVideoPlayerActivity implements Injector {
	@Override
	public void inject(Object target) {
		BlessingVideoPlayerActivity obj = (BlessingVideoPlayerActivity)target;
		obj.videoId = obj.getIntent().getStringExtra("id");
	}
}
