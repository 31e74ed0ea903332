/*
 * Presenter holding a Callbacks.ViewCallback view through BasePresenter and a MineRepository
 * created at construction; it declares no request methods of its own.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.Callbacks;
import unnamed.MineRepository;

public class AllPropertyPresenter extends BasePresenter<Callbacks.ViewCallback> implements Callbacks.Presenter {

    public MineRepository model;

    public AllPropertyPresenter(Callbacks.ViewCallback callback) {
        super(callback);
        model = new MineRepository();
    }
}
