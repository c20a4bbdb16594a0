/*
 * Hosts two tabs, a home fragment and a mine fragment, in a ViewPager tied to a TabLayout. On
 * every start it asks the presenter for the latest version and shows an update dialog when the
 * server's version is newer. initView reopens DelayLockActivity when a stored delay record exists
 * and fewer than 600 seconds have passed since its stored start. Back must be pressed twice within
 * two seconds to exit. Releasing the screen stops the lock SDK's Bluetooth service.
 */
package com.alratix.lockclient.ui;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.alratix.lockclient.R;
import com.alratix.lockclient.adapter.FragmentAdapter;
import com.alratix.lockclient.bean.KeysAll;
import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.mvp.contract.MainContract;
import com.alratix.lockclient.mvp.model.MainModel;
import com.alratix.lockclient.mvp.presenter.MainPresenter;
import com.alratix.lockclient.ui.fragment.HomeFragment;
import com.alratix.lockclient.ui.fragment.MineFragment;
import com.alratix.lockclient.utils.CommonUtils;
import com.alratix.lockclient.utils.FaceUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.utils.UpdateManager;
import com.tamsiree.rxkit.RxAppTool;
import com.tamsiree.rxkit.view.RxToast;
import com.ttlock.bl.sdk.api.TTLockClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {

    @BindView(R.id.activity_main_tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.activity_main_viewpager)
    ViewPager mViewPager;

    /**
     * There is one icon per tab, in tab order. setTabs makes one tab for each entry, so this order
     * has to follow the fragments list for icons to match pages.
     */
    int[] tab_imgs = new int[]{
            R.drawable.activity_mian_tab_lock,
            R.drawable.activity_mian_tab_mine};

    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initData() {
        FaceUtils.initLib(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on each start, including a return from the background, so the version check
        // repeats whenever the screen becomes visible.
        mPresenter.versionActive();
    }

    @Override
    public void initView() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//充满父控件
        fragments.add(new HomeFragment());
        fragments.add(new MineFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);//viewpager加载adapter
        // The two listeners link both ways: swiping a page selects its tab, and tapping a tab
        // moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        setTabs(null, tab_imgs);


        // count is the seconds left of a 600-second window since the stored "time" stamp. For
        // example, stamp 1,000,000 ms and now 1,300,000 ms give elapsed = 300,000 and count = 300.
        KeysAll.DetailEntity.Entity key = JSONObject.parseObject(SPUtils.getSharedStringData(mContext, "delay_Romm"), KeysAll.DetailEntity.Entity.class);
        long delayStart = SPUtils.getSharedlongData(mContext, "time");
        long elapsed = SystemClock.elapsedRealtime() - delayStart;
        long count = 600 - elapsed / 1000;

        // The timer is checked only when the stored delay record parses to an object.
        if (key != null) {
            // A stored value of 0 (no "time") means no delay is active.
            if (delayStart != 0 && count > 0) {
                if ((SystemClock.elapsedRealtime() - delayStart) > 0  ) {
                    startActivity(DelayLockActivity.class);
                }
            }
        }



    }

    /**
     * Builds one tab per icon, each with a custom view inflated from the item layout. The first
     * tab is added selected, so the strip starts on the home page.
     */
    private void setTabs(String[] tab_str, int[] tab_imgs) {
        for (int i = 0; i < tab_imgs.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View view = getLayoutInflater().inflate(R.layout.avtivity_main_tablayout_item, null);
            tab.setCustomView(view);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_top);
            iv.setImageResource(tab_imgs[i]);
            if (i == 0) {
                mTabLayout.addTab(tab, true);
            } else {
                mTabLayout.addTab(tab, false);
            }
        }
    }

    @Override
    public void onRelease() {
        TTLockClient.getDefault().stopBTService();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and super is not called, so the default back action does not finish
        // this screen; exit decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wall-clock time of the last back press that showed the hint. Starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;

    private void exit() {
        // A second press within 2000 ms exits. For example, a hint at 10,000 ms and a press at
        // 11,500 ms give a gap of 1,500, so the app exits. A press at 12,500 ms instead gives a
        // gap of 2,500, which shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(this, false);
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        RxToast.error(msg);
    }

    @Override
    public void exitAPP() {
        // Preferences are cleared before "treaty" is set back to true, so the flag outlives the
        // clear.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }


    @Override
    public void versionActive(Version version) {
        com.alratix.lockclient.bean.Version.DetailEntity detail = version.getDetail();
        if (detail != null) {
            // Compared part by part as numbers. For example, "v1.9.0" against "v1.10.0" is
            // negative, which triggers the update.
            int comparison = CommonUtils.compareVersion("v" + RxAppTool.getAppVersionName(this), detail.getName());
            if (comparison < 0) {
                // The size in bytes becomes megabytes cut, not rounded, to two decimals. For
                // example, 5,000,000 bytes is about 4.768 and shows as "4.76MB".
                BigDecimal dec = new BigDecimal(detail.getSize() / 1024f / 1024f);
                dec = dec.setScale(2, BigDecimal.ROUND_DOWN);
                double fileSize = dec.doubleValue();
                AppUpdate appUpdate = new AppUpdate.Builder()
                        .newVersionUrl(detail.getUrl())
                        .newVersionCode(detail.getName())
                        .updateResourceId(R.layout.dialog_update)
                        .updateTitle(R.string.update_title)
                        .updateContentTitle(R.string.update_content_lb)
                        .updateInfo(detail.getDetail())
                        .fileSize(fileSize + "MB")
                        .isSilentMode(false)
                        .forceUpdate(detail.getIsForce())
                        .build();
                new UpdateManager().startUpdate(this, appUpdate);
            }
        }
    }
}
