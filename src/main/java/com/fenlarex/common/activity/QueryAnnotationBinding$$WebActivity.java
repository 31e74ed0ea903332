/*
 * Copies the intent's "url" string extra into WebActivity.url, leaving it null when absent.
 */
package com.fenlarex.common.activity;

import unnamed.Injector;

public class QueryAnnotationBinding$$WebActivity implements Injector {
	@Override
	public void inject(Object target) {
		WebActivity obj = (WebActivity)target;
		obj.url = obj.getIntent().getStringExtra("url");
	}
}
