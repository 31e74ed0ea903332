package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.TicketPresenter;

import unnamed.Injector;

/**
 * Fills TicketActivity's presenter field with a TicketPresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$TicketActivity implements Injector {

    @Override
    public void inject(Object target) {
        TicketActivity ticketActivity = (com.fenlarex.mine.activity.TicketActivity) target;
        ticketActivity.mPresenter = new TicketPresenter(ticketActivity);
    }
}
