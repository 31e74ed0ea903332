/*
 * Sets mQuotaId from the "id" int extra of the launch intent, keeping the current value when the
 * extra is missing.
 */
package com.fenlarex.mine.activity;

import unnamed.Injector;

public class QueryAnnotationBinding$$LimitPlusExchangeAreaActivity implements Injector {

    @Override
    public void inject(Object target) {
        LimitPlusExchangeAreaActivity limitPlusExchangeAreaActivity = (com.fenlarex.mine.activity.LimitPlusExchangeAreaActivity)target;
        limitPlusExchangeAreaActivity.mQuotaId = limitPlusExchangeAreaActivity.getIntent().getIntExtra("id", limitPlusExchangeAreaActivity.mQuotaId);
    }
}
