/*
 * Stand-in for the jaydenxiao common library's BaseFragment: the androidx Fragment the tab pages
 * extend. It inflates the layout, binds ButterKnife to it, creates the presenter and model named by
 * the subclass's type arguments and runs the initPresenter/initView/initData hooks.
 */
package com.jaydenxiao.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jaydenxiao.common.baserx.RxManager;

import butterknife.ButterKnife;

/**
 * onCreateView: inflate getLayoutResource(), ButterKnife.bind(this, view), mContent (the host
 * activity), mRxManager, P and M from the type arguments (null for a raw subclass), then
 * initPresenter, initView, initData. onDestroyView undoes it: onRelease, the presenter's onDestroy,
 * mRxManager.clear(). startActivityForResult goes through the fragment, so the result comes back
 * to its onActivityResult.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    protected AppCompatActivity mContent;
    protected P mPresenter;
    protected M mModel;
    protected RxManager mRxManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        mContent = (AppCompatActivity) getActivity();
        mRxManager = new RxManager();
        mPresenter = BaseActivity.newTypeArgument(this, 0);
        mModel = BaseActivity.newTypeArgument(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = mContent;
        }
        initPresenter();
        initView();
        initData();
        return rootView;
    }

    protected abstract int getLayoutResource();

    /** Generic subclasses call mPresenter.setVM(this, mModel) here. */
    public abstract void initPresenter();

    protected abstract void initView();

    protected void initData() {
    }

    /** Runs first in onDestroyView; nothing by default. */
    protected void onRelease() {
    }

    @Override
    public void onDestroyView() {
        onRelease();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        super.onDestroyView();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }
}
