package com.alratix.lockclient.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alratix.lockclient.R;
import com.jaydenxiao.common.base.BaseActivity;

/**
 * Shows the web page named by the "url" extra (about us, user guide, agreement, privacy terms).
 * The title bar takes the page's title. It has no presenter, so initPresenter stays empty.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_web_webview)
    WebView activityWebWebview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleAdd.setVisibility(View.GONE);
        titleImage.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // Links open inside this screen rather than in a browser.
        activityWebWebview.setWebViewClient(new WebViewClient());
        activityWebWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTv.setText(title);
            }
        });
        activityWebWebview.loadUrl(getIntent().getExtras().getString("url"));
    }
}
