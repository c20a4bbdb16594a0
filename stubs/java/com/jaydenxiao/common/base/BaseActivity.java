/*
 * Stand-in for the jaydenxiao common library's BaseActivity: the AppCompatActivity every screen
 * extends. It sets the layout, binds ButterKnife, creates the presenter and model named by the
 * subclass's type arguments and runs the initPresenter/initView/initData hooks.
 */
package com.jaydenxiao.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * onCreate: setContentView(getLayoutId()), ButterKnife.bind, mContext, mRxManager, P and M built from
 * the type arguments (both stay null for a raw subclass), then initPresenter, initView, initData.
 * The activity is kept in AppManager's stack while it lives. onDestroy: onRelease, the presenter's
 * onDestroy and mRxManager.clear().
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    protected Context mContext;
    protected P mPresenter;
    protected M mModel;
    protected RxManager mRxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        mRxManager = new RxManager();
        mPresenter = newTypeArgument(this, 0);
        mModel = newTypeArgument(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    /** Generic subclasses call mPresenter.setVM(this, mModel) here. */
    public abstract void initPresenter();

    public abstract void initView();

    public void initData() {
    }

    /** Runs first in onDestroy; nothing by default. */
    protected void onRelease() {
    }

    @Override
    protected void onDestroy() {
        onRelease();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * A new instance of the type argument at index of screen's generic superclass (BaseActivity or
     * BaseFragment), or null for a raw subclass.
     */
    @SuppressWarnings("unchecked")
    static <T> T newTypeArgument(Object screen, int index) {
        Type type = screen.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Class<T> cls = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[index];
        try {
            return cls.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + cls, e);
        }
    }
}
