/*
 * Shows the account screen: the user's name, real-name status and avatar come from the "info" JSON
 * in shared preferences, and two icon grids open other screens when tapped. OnClick picks a
 * destination by icon resource id and blocks most of them until the isReal and setPhonePwd flags
 * are both satisfied. The avatar can be replaced: goCamera or goPhotoAlbum starts a picker with a
 * request code, onActivityResult turns the result into a file path, luban compresses it,
 * getByte2String rotates and re-encodes it, and the presenter uploads the bytes.
 * getPhoneEditSuccess then calls setHeadPhoto, which shows the new picture and writes its id back
 * into "info". cameraSavePath and uri are shared by goCamera and onActivityResult and survive
 * recreation through the saved state.
 */
package com.alratix.locklandlord.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alratix.locklandlord.R;
import com.alratix.locklandlord.adapter.MineFragmentAdapter;
import com.alratix.lockclient.api.ApiConstants;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.HeadPhone;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.Version;
import com.alratix.lockclient.mvp.contract.MineFragmentContract;
import com.alratix.lockclient.mvp.model.MineFragmentModel;
import com.alratix.lockclient.mvp.presenter.MineFragmentPresenter;
import com.alratix.lockclient.ui.AfterActivity;
import com.alratix.lockclient.ui.AuthActivity;
import com.alratix.lockclient.ui.CallHelpActivity;
import com.alratix.locklandlord.ui.GuaranteeaActivity;
import com.alratix.locklandlord.ui.LockLogActivity;
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.alratix.lockclient.ui.MyHomeActivity;
import com.alratix.lockclient.ui.RevisePhotoActivity;
import com.alratix.lockclient.ui.ServeLogActivity;
import com.alratix.lockclient.ui.SettingActivity;
import com.alratix.lockclient.utils.getPhotoFromPhotoAlbum;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.tamsiree.rxkit.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves both as the click listener of the two grid adapters and as the presenter's view, so
 * upload results and errors arrive through the contract methods below.
 */
public class MineFragment extends BaseFragment<MineFragmentPresenter, MineFragmentModel> implements MineFragmentAdapter.OnClickListener, MineFragmentContract.View {


    @BindView(R.id.fragment_mine_recyclerview)
    RecyclerView fragmentMineRecyclerview;
    @BindView(R.id.fragment_mine_setting)
    ImageView fragmentMineSetting;
    @BindView(R.id.fragment_mine_name)
    TextView fragmentMineName;
    @BindView(R.id.fragment_mine_auth)
    TextView fragmentMineAuth;
    @BindView(R.id.fragment_mine_circleimageview)
    CircleImageView fragmentMineCircleimageview;
    @BindView(R.id.fragment_mine_tv_1)
    TextView fragmentMineTv1;
    @BindView(R.id.fragment_mine_recyclerview_1)
    RecyclerView fragmentMineRecyclerview1;
    @BindView(R.id.fragment_mine_srl)
    SwipeRefreshLayout fragmentMineSrl;

    /**
     * Adapter for the six-icon business grid; the next field holds the three-icon service grid.
     */
    private MineFragmentAdapter mineFragmentAdapter;
    private MineFragmentAdapter mineFragmentAdapter1;
    /**
     * Parsed in initView and again on every onStart, so the click gates read the flags as last
     * stored; setHeadPhoto changes it and writes it back to preferences.
     */
    private LoginInfo loginInfo;

    /**
     * Paired by position with iconImage: label i belongs to image i, and OnClick matches on the
     * image id, so both arrays must stay in the same order.
     */
    String[] iconName = {"我的房屋", "门锁日志", "实名认证", "电话服务密码", "我的账单", "我的合同"};
    String[] serviceIconName = {"紧急报修", "服务记录", "联系客服"};
    Integer[] iconImage = {
            R.mipmap.fragment_mian_icon_1,
            R.mipmap.fragment_mian_icon_2,
            R.mipmap.fragment_mian_icon_3,
            R.mipmap.fragment_mian_icon_4,
            R.mipmap.fragment_mian_icon_5,
            R.mipmap.fragment_mian_icon_6
    };
    Integer[] serviceIconImage = {
            R.mipmap.fragment_mian_icon_7,
            R.mipmap.fragment_mian_icon_8,
            R.mipmap.fragment_mian_icon_9
    };


    /**
     * Request codes that let onActivityResult tell a camera result from a gallery pick.
     */
    private static final int MINE_TAKE_PHOTO = 19;
    private static final int MINE_TAKE_IMAGE = 20;
    /**
     * Set by goCamera and read when the camera returns: the file on API 24 and above, the uri
     * below that.
     */
    private File cameraSavePath;
    private Uri uri;

    /**
     * The camera app may outlast this screen: the photo's file and uri are kept for its result.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraSavePath", cameraSavePath);
        outState.putParcelable("uri", uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState stored, so a camera result that arrives after the
        // fragment was recreated still finds its target file.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
            uri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    public void initPresenter() {
        // Hands the view and model to the presenter; this must happen before any presenter call
        // such as getPhoneEdit.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fargment_main;
    }

    @Override
    public void onStart() {
        super.onStart();
        loginInfo = JsonUtils.fromJson(SPUtils.getSharedStringData(mContent, "info"), LoginInfo.class);
        // Only isReal equal to 1 shows the verified label; 0 or any other value shows the
        // unverified text.
        if (loginInfo.getIsReal() == 1) {
            fragmentMineAuth.setText("已实名认证");
        } else {
            fragmentMineAuth.setText("您还未进行实名认证");
        }
        fragmentMineName.setText(loginInfo.getUsername());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        loginInfo = JsonUtils.fromJson(SPUtils.getSharedStringData(mContent, "info"), LoginInfo.class);

        // A null or empty photo id loads the bundled placeholder; otherwise the stored id is
        // fetched from the server.
        if (TextUtils.isEmpty(loginInfo.getPhotoUrl())) {
            Glide.with(this).load(R.mipmap.error_photo).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true).into(fragmentMineCircleimageview);

        } else {
            setHeadPhoto(loginInfo.getPhotoUrl());
        }

        fragmentMineSetting.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(SettingActivity.class);
            }
        });

        //我的业务
        fragmentMineRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // Four columns: the six business icons fill one row of four and a second row of two.
        mineFragmentAdapter = new MineFragmentAdapter();

        fragmentMineRecyclerview.setAdapter(mineFragmentAdapter);

        mineFragmentAdapter.setData(Arrays.asList(iconName), Arrays.asList(iconImage));

        // Both adapters report to the same OnClick, which works because each image id appears in
        // only one of the two arrays.
        mineFragmentAdapter.setOnClickListener(this);

        fragmentMineRecyclerview1.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        mineFragmentAdapter1 = new MineFragmentAdapter();

        fragmentMineRecyclerview1.setAdapter(mineFragmentAdapter1);

        mineFragmentAdapter1.setData(Arrays.asList(serviceIconName), Arrays.asList(serviceIconImage));

        mineFragmentAdapter1.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //拍照 or 相册
        fragmentMineCircleimageview.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // DialogSettings.style is a static setting, so this style also applies to dialogs
                // built later anywhere else.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(mContent)
                        .setMenuTextList(new String[]{"拍照", "从手机相册选择"})
                        .setItemLayout(R.layout.item_bottom_menu_miui_1)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // Dispatch is by item text; any item other than the camera label
                                // opens the gallery.
                                if (text.equals("拍照")) {
                                    //打开照相机
                                    goCamera();
                                } else {
                                    //打开相册
                                    goPhotoAlbum();
                                }
                            }
                        }).show();
            }
        });

        fragmentMineSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh only stops the spinner; nothing is reloaded.
                fragmentMineSrl.setRefreshing(false);
            }
        });


        fragmentMineName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Two gates in order: isReal equal to 0 blocks first, then a setPhonePwd other
                // than 1; only a user passing both reaches RevisePhotoActivity.
                if (loginInfo.getIsReal() == 0) {
                    RxToast.warning("请进行实名认证!");
                    return;

                } else if (loginInfo.getSetPhonePwd() != 1) {
                    RxToast.warning("请进行电话服务密码设置!");
                    return;
                }

                startActivity(RevisePhotoActivity.class);
            }
        });

    }


    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter errors, including a failed avatar upload, are shown as an error toast.
        RxToast.error(msg);
    }

    @Override
    public void OnClick(Integer image) {

        switch (image) {
            case R.mipmap.fragment_mian_icon_1://我的房屋
                LogUtils.logd("R.mipmap.fragment_mian_icon_1");

                // Same two-step gate as the name click: verification first, then the phone service
                // password.
                if (loginInfo.getIsReal() == 0) {
                    RxToast.warning("请进行实名认证!");
                    return;

                } else if (loginInfo.getSetPhonePwd() != 1) {
                    RxToast.warning("请进行电话服务密码设置!");
                    return;
                }

                startActivity(MyHomeActivity.class);

                break;

            case R.mipmap.fragment_mian_icon_2://门锁日志
                LogUtils.logd("R.mipmap.fragment_mian_icon_2");
                if (loginInfo.getIsReal() == 0) {
                    RxToast.warning("请进行实名认证!");
                    return;

                } else if (loginInfo.getSetPhonePwd() != 1) {
                    RxToast.warning("请进行电话服务密码设置!");
                    return;
                }

                startActivity(LockLogActivity.class);
                break;

            case R.mipmap.fragment_mian_icon_3: //实名认证
                LogUtils.logd("R.mipmap.fragment_mian_icon_3");

                // A verified user never reaches AuthActivity: the toast is shown, plus a password
                // reminder when setPhonePwd is not 1, and both paths return.
                if (loginInfo.getIsReal() == 1) {
                    RxToast.warning("已实名认证!");

                    if (loginInfo.getSetPhonePwd() != 1) {
                        RxToast.warning("请进行电话服务密码设置!");
                        return;
                    }
                    return;
                }

                startActivity(AuthActivity.class);

                break;

            case R.mipmap.fragment_mian_icon_4://电话服务密码
                // This entry needs only verification, since it is where the phone service password
                // is set.
                if (loginInfo.getIsReal() == 1) {
                    startActivity(CallHelpActivity.class);
                } else {
                    RxToast.warning("请先进行实名认证!");
                }
                LogUtils.logd("R.mipmap.fragment_mian_icon_4");

                break;
            case R.mipmap.fragment_mian_icon_5://我的账单
                LogUtils.logd("R.mipmap.fragment_mian_icon_5");
                // This entry and the next only show a toast.
                RxToast.warning("该功能正在开发,敬请期待!");
                break;
            case R.mipmap.fragment_mian_icon_6://我的合同
                LogUtils.logd("R.mipmap.fragment_mian_icon_6");
                RxToast.warning("该功能正在开发,敬请期待!");

                break;

            case R.mipmap.fragment_mian_icon_7://紧急报修
                LogUtils.logd("R.mipmap.fragment_mian_icon_7");

                if (loginInfo.getIsReal() == 0) {
                    RxToast.warning("请进行实名认证!");
                    return;
                } else if (loginInfo.getSetPhonePwd() != 1) {
                    RxToast.warning("请进行电话服务密码设置!");
                    return;
                }

                startActivity(GuaranteeaActivity.class);

                break;

            case R.mipmap.fragment_mian_icon_8://服务记录
                LogUtils.logd("R.mipmap.fragment_mian_icon_8");

                if (loginInfo.getIsReal() == 0) {
                    RxToast.warning("请进行实名认证!");
                    return;

                } else if (loginInfo.getSetPhonePwd() != 1) {
                    RxToast.warning("请进行电话服务密码设置!");
                    return;
                }

                startActivity(ServeLogActivity.class);


                break;

            case R.mipmap.fragment_mian_icon_9://联系客服
                LogUtils.logd("R.mipmap.fragment_mian_icon_9");

                // Customer service is open to everyone, with no verification gate.
                startActivity(AfterActivity.class);

                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MINE_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            String res = "";
            // From API 24 the camera wrote to a content uri, so the path is taken from the saved
            // file; below that uri is a file uri whose encoded path is the file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                res = String.valueOf(cameraSavePath);
            } else {
                res = uri.getEncodedPath();

            }
            luban(res);

        }
        if (requestCode == MINE_TAKE_IMAGE && resultCode == Activity.RESULT_OK) {
            // The gallery returns a content uri in data, which the helper resolves to a file path
            // before compression.
            String res = getPhotoFromPhotoAlbum.getRealPathFromUri(mContent, data.getData());
            luban(res);
        }

    }

    /**
     * Decodes the file, applies the EXIF rotation and re-encodes it as JPEG at quality 15 of 100.
     * Only the 90, 180 and 270 tags rotate; every other orientation keeps the identity matrix.
     */
    private byte[] getByte2String(String res) {
        Matrix matrix = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeFile(res);
        try {
            ExifInterface exifInterface = new ExifInterface(res);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
//            方向-->图像的顶行和左列
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }

        } catch (Exception e) {
            // If the EXIF data can't be read, the matrix stays identity and the picture is encoded
            // unrotated.
            e.printStackTrace();
        }
        // With ROTATE_90 a 4000x3000 bitmap comes out 3000x4000; the final true asks for filtering
        // while transforming.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 15, baos);   //图片大小
        return baos.toByteArray();
    }

    /**
     * Files under 100 KB are passed through uncompressed. Empty paths and GIFs are filtered out.
     * The result is re-encoded and uploaded. A compression error is shown and nothing is uploaded.
     */
    private void luban(String res) {
        Luban.with(mContent)
                .load(res)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // The path is lowercased first, so "IMG.GIF" is excluded just like
                        // "img.gif".
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String filePath = file.getAbsolutePath();
                        // The bytes come from Luban's output file, which is decoded again here for
                        // rotation and re-encoding.
                        byte[] bytes = getByte2String(filePath);
                        // The presenter uploads the bytes; on success getPhoneEditSuccess receives
                        // the new file id.
                        mPresenter.getPhoneEdit(bytes);

                    }

                    @Override
                    public void onError(Throwable e) {
                        RxToast.error("图片压缩失败!");
                    }
                }).launch();
    }

    @Override
    public void getPhoneEditSuccess(HeadPhone headPhone) {
        // A response without detail leaves the current avatar unchanged.
        if (headPhone.getDetail() != null) {
            setHeadPhoto(headPhone.getDetail().getFileId());
        }
    }

    private void setHeadPhoto(String photoUrl) {
        // Builds the download url from host, fixed path and id, e.g. id "abc" becomes host +
        // "file/picture/download/abc"; the stored session cookie goes in the header.
        String data = ApiConstants.getHost(1) + "file/picture/download/" + photoUrl;
        GlideUrl glideUrl = new GlideUrl(data, new LazyHeaders.Builder()
                .addHeader("Cookie", SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE))
                .build());
        // Disk and memory caching are off, so each call fetches the image again; on failure the
        // placeholder is shown.
        Glide.with(this).load(glideUrl).error(R.mipmap.error_photo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(fragmentMineCircleimageview);
        // Stores the new id in "info" so the next initView loads this picture.
        loginInfo.setPhotoUrl(photoUrl);
        SPUtils.setSharedStringData(mContent, "info", JsonUtils.toJson(loginInfo));
    }

    @Override
    public void exitAPP() {
        //清除所有数据存储
        SPUtils.clear(mContent.getApplicationContext());
        //还原协议
        SPUtils.setSharedBooleanData(mContent.getApplicationContext(), "treaty", true);
        //销毁MAINACTIVITY
        AppManager.getAppManager().finishActivity(MainActivity.class);
        //重新跳转LOGIN
        startActivity(LoginActivity.class);
        mContent.finish();
    }


    private void goCamera() {
        // Always the same cache path, so each new photo overwrites the last one.
        cameraSavePath = FileUtil.createFile(mContent.getExternalCacheDir().getAbsoluteFile() + "/alratix/alratix.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file uri in an intent throws FileUriExposedException, so a FileProvider
        // content uri is passed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContent, "com.alratix.smartlock" + ".fileprovider", cameraSavePath);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Up to API 21 the output uri is also attached as ClipData with read and write grant flags
        // so the camera app can write to it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, MINE_TAKE_PHOTO);

    }

    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        // Any image MIME type can be picked; the result arrives under MINE_TAKE_IMAGE.
        intent.setType("image/*");
        startActivityForResult(intent, MINE_TAKE_IMAGE);

    }

    /**
     * Contract callbacks this screen leaves empty.
     */
    @Override
    public void versionActive(Version data) {

    }

    @Override
    public void changeTypeSuccess(Msg data) {

    }

    @Override
    public void logout() {

    }
}
