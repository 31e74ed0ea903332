/*
 * Sets productId from the "product_id" string extra of the launch intent; a missing extra makes it
 * null.
 */
package com.fenlarex.mine.activity;

import unnamed.Injector;

public class QueryAnnotationBinding$$SimilarActivity implements Injector {

    @Override
    public void inject(Object target) {
        SimilarActivity similarActivity = (com.fenlarex.mine.activity.SimilarActivity)target;
        similarActivity.productId = similarActivity.getIntent().getStringExtra("product_id");
    }
}
