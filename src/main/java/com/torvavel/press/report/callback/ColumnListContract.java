/*
 * Declares the column list's model and view. The model supplies a Flowable of column responses
 * without parameters, and the view shows the columns or the error and exposes its content view.
 */
package com.torvavel.press.report.callback;

import android.view.View;

import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.report.bean.response.ColumnResponse;

import io.reactivex.Flowable;

public interface ColumnListContract {

    interface ColumnListModel{

        Flowable<ColumnResponse> requestColumns();

    }

    interface ColumnListView{

        View getContentView();

        void showError(MonitorException e);

        void showColumns(ColumnResponse bean);

    }

}
