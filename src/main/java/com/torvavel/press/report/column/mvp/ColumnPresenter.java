/*
 * Connects ColumnModel to the fragment. loadData subscribes to the column request, passes a
 * response to showColumns and a MonitorException to showError, and keeps each subscription in one
 * CompositeDisposable. detach must be called when the view goes away.
 */
package com.torvavel.press.report.column.mvp;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.report.bean.response.ColumnResponse;
import com.torvavel.press.report.callback.ColumnListContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 栏目列表的presenter
 */
public class ColumnPresenter {

    private ColumnListContract.ColumnListView view;

    private ColumnListContract.ColumnListModel model;

    private CompositeDisposable disposables;

    public ColumnPresenter(ColumnListContract.ColumnListView view,ColumnListContract.ColumnListModel model){
        this.view = view;
        this.model = model;

        disposables = new CompositeDisposable();
    }

    public void loadData(){
        Disposable disposable = model.requestColumns().subscribe(new Consumer<ColumnResponse>() {
            @Override
            public void accept(ColumnResponse columnResponse) {
                view.showColumns(columnResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors of any other type stop here and reach neither the view nor the global
                // error handler.
                if (throwable instanceof MonitorException) {
                    view.showError((MonitorException) throwable);
                }
            }
        });

        if(disposables != null){
            disposables.add(disposable);
        }
    }

    public void detach() {
        if (disposables != null) {
            // clear disposes every stored subscription yet leaves the container usable, and
            // cancelAll then targets requests tagged with this model.
            disposables.clear();
        }
        RequestTracker.getInstance().cancelAll(model);
    }

}
