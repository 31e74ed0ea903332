/*
 * Presenter for a QuestionsListContract view that creates a MineRepository in its constructor and
 * declares no request methods of its own.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.MineRepository;
import unnamed.QuestionsListContract;

public class QuestionsListPresenter extends BasePresenter<QuestionsListContract.View> implements QuestionsListContract.Presenter {

    public MineRepository model;

    public QuestionsListPresenter(QuestionsListContract.View listView) {
        super(listView);
        model = new MineRepository();
    }
    
 }
