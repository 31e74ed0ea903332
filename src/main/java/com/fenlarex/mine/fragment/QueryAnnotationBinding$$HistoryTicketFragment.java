package com.fenlarex.mine.fragment;

import com.fenlarex.mine.presenter.TicketHistoryPresenter;

import unnamed.Injector;

/**
 * Fills HistoryTicketFragment's presenter field with a TicketHistoryPresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$HistoryTicketFragment implements Injector {

    @Override
    public void inject(Object target) {
        HistoryTicketFragment historyTicketFragment = (com.fenlarex.mine.fragment.HistoryTicketFragment) target;
        historyTicketFragment.mPresenter = new TicketHistoryPresenter(historyTicketFragment);
    }
}
