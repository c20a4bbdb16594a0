/*
 * Shows two tabs of key-sharing pages for one room, each page a ShareKeyFragment made for that
 * tab's title and the room id. The room id comes from the starting intent, the tab titles come
 * from the tabs array, and the ViewPager's adapter serves the prebuilt fragments by position. The
 * TabLayout is then tied to the pager so that switching tabs and swiping pages stay in step.
 */
package com.alratix.lockclient.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alratix.lockclient.R;
import com.alratix.lockclient.ui.fragment.ShareKeyFragment;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LandlordShareKeyActivity extends BaseActivity {

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_share_key_tablayout)
    TabLayout activityShareKeyTablayout;
    @BindView(R.id.activity_share_key_viewpager)
    ViewPager activityShareKeyViewpager;

    /**
     * Read once in initView and passed to every fragment; it is not refreshed afterwards.
     */
    private String roomId;

    /**
     * Tab titles in page order; the fragment list is built in the same order, so position i of
     * each refers to the same page.
     */
    private String[] tabs = {"限时", "永久"};
    private List<ShareKeyFragment> shareKeyFragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_landlord_share_key;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The starting intent must carry extras with a "roomId" string; without extras this line
        // throws.
        roomId = getIntent().getExtras().getString("roomId");

        titleAdd.setVisibility(View.GONE);
        titleTv.setText("分享钥匙");
        activityShareKeyTablayout.setTabRippleColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white)));
        // Each tab title is also passed into its fragment, which lets the fragment tell which kind
        // of share it serves.
        for (int i = 0; i < tabs.length; i++) {
            activityShareKeyTablayout.addTab(activityShareKeyTablayout.newTab().setText(tabs[i]));
            ShareKeyFragment shareKeyFragment = ShareKeyFragment.newInstance(tabs[i],roomId);
            shareKeyFragmentList.add(shareKeyFragment);
        }
        // With this behaviour only the page on screen is resumed, so fragments that load data in
        // onResume load when shown rather than all at once.
        activityShareKeyViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return shareKeyFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return shareKeyFragmentList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, so the tabs
        // shown come from getPageTitle; false stops it from rebuilding again when the adapter's
        // data changes.
        activityShareKeyTablayout.setupWithViewPager(activityShareKeyViewpager,false);
    }
}
