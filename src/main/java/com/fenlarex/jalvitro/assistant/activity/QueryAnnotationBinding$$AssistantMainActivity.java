/*
 * inject copies the "msg_id" intent extra into AssistantMainActivity.messageId; an absent extra
 * leaves null.
 */
package com.fenlarex.jalvitro.assistant.activity;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$AssistantMainActivity implements QueryInjector {
    @Override
    public void inject(Object obj) {
        AssistantMainActivity assistantMainActivity = (AssistantMainActivity) obj;
        assistantMainActivity.messageId = assistantMainActivity.getIntent().getStringExtra("msg_id");
    }
}
