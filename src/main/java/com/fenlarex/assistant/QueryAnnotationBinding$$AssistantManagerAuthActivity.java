package com.fenlarex.assistant;

import unnamed.Injector;

/**
 * Sets managerId from the "assistant_id" extra. It is null when the extra is absent.
 */
public class QueryAnnotationBinding$$AssistantManagerAuthActivity implements Injector {
	@Override
	public void inject(Object target) {
		AssistantManagerAuthActivity obj = (AssistantManagerAuthActivity)target;
		obj.managerId = obj.getIntent().getStringExtra("assistant_id");
	}
}
