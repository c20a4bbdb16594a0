/*
 * Hosts one ServerLogFragment per entry in AppConstant.Tabs inside a ViewPager linked to a
 * TabLayout, and feeds all of them the same repair report. initPresenter asks the presenter for
 * the report, and so does every call to setOnRefresh. getRepairAllReportSuccess passes the detail
 * list to every fragment in the list. Errors are shown only as a toast, and exitAPP resets local
 * login state and returns to the login screen.
 */
package com.alratix.lockclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alratix.lockclient.R;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.bean.RepairAllReport;
import com.alratix.lockclient.mvp.contract.ServeLogContract;
import com.alratix.lockclient.mvp.model.ServeLogModel;
import com.alratix.lockclient.mvp.presenter.ServeLogPresenter;
import com.alratix.lockclient.ui.fragment.ServerLogFragment;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.utils.Utils;
import com.tamsiree.rxkit.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class ServePointsLogActivity extends BaseActivity<ServeLogPresenter, ServeLogModel> implements ServeLogContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_serves_log_tablayout)
    TabLayout activityServesLogTablayout;
    @BindView(R.id.activity_install_viewpager)
    ViewPager activityInstallViewpager;
    /**
     * Filled once in initData; getRepairAllReportSuccess iterates over it, so a report that
     * arrives while the list is still empty reaches no fragment.
     */
    private ArrayList<ServerLogFragment> fragments = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_points_serves_log;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
        mPresenter.getRepairAllReport();
    }

    @Override
    public void initView() {
        titleTv.setText("报修记录");
        titleAdd.setVisibility(View.GONE);
        // Posting defers the indicator setup to a later pass of the UI thread's queue, after the
        // current initialization has returned.
        activityServesLogTablayout.post(new Runnable() {
            @Override
            public void run() {
                Utils.setIndicator(activityServesLogTablayout);
            }
        });
    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Each fragment gets its tab's label, so index i in this list, in the tab strip and in the
        // pager all refer to the same AppConstant.Tabs entry.
        for (int i=0;i<AppConstant.Tabs.length;i++){
            ServerLogFragment logFragment=ServerLogFragment.newInstance(AppConstant.Tabs[i]);
            fragments.add(logFragment);
        }
        for (int i=0;i<fragments.size();i++){
            // Uses fragments.size() as the bound while indexing AppConstant.Tabs; this holds
            // because the list starts empty and was built from Tabs just above.
            activityServesLogTablayout.addTab(activityServesLogTablayout.newTab().setText(AppConstant.Tabs[i]));
        }
        // getItem serves instances from the list that getRepairAllReportSuccess updates.
        FragmentPagerAdapter fragmentPagerAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return AppConstant.Tabs[position];
            }
        };
        activityInstallViewpager.setAdapter(fragmentPagerAdapter);
        // setupWithViewPager links tab selection and page swipes in both directions and titles the
        // tabs from getPageTitle; the two listeners below add one more link in each direction.
        activityServesLogTablayout.setupWithViewPager(activityInstallViewpager);
        activityInstallViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(activityServesLogTablayout));
        activityServesLogTablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(activityInstallViewpager));
    }

    @Override
    public void showLoading(String msg) {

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
        SPUtils.clear(getApplicationContext());// 清空本地登录信息
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);// 标记同意条款
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void getRepairAllReportSuccess(RepairAllReport repairAllReport) {
        List<RepairAllReport.DetailEntity> detailEntities=repairAllReport.getDetail();
        for (ServerLogFragment fragment:fragments){
            fragment.setRepairAllReport(detailEntities);
        }
    }

    /**
     * Public hook that reruns the report request; the result reaches every fragment through
     * getRepairAllReportSuccess.
     */
    public void setOnRefresh(){
        mPresenter.getRepairAllReport();
    }
}
