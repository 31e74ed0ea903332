package com.fenlarex.assistant;

import com.fenlarex.assistant.presenter.AssistantManagerAuthPresenter;

import unnamed.Injector;

/**
 * Sets managerId from the "assistant_id" extra. It is null when the extra is absent. Fills the
 * page's presenter with an AssistantManagerAuthPresenter built on the page.
 */
public class QueryAnnotationBinding$$AssistantManagerAuthActivity implements Injector {
	@Override
	public void inject(Object target) {
		AssistantManagerAuthActivity obj = (AssistantManagerAuthActivity)target;
		obj.managerId = obj.getIntent().getStringExtra("assistant_id");
		obj.setMPresenter(new AssistantManagerAuthPresenter(obj));
	}
}
