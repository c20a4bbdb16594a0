/*
 * Stand-in for the jaydenxiao common library's BasePresenter: holds the context, view, model and the
 * RxManager that collects the presenter's requests.
 */
package com.jaydenxiao.common.base;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxManager;

/**
 * Base of every contract Presenter. BaseActivity/BaseFragment create it, set mContext, and the view
 * hands itself and the model over with setVM. onDestroy cancels every request added to mRxManage.
 */
public abstract class BasePresenter<V, M> {
    protected Context mContext;
    protected V mView;
    protected M mModel;
    protected RxManager mRxManage = new RxManager();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
