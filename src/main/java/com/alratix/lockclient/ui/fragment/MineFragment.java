/*
 * Shows the signed-in user's profile screen: avatar, name, real-name status and app version, all
 * read from the login record stored as JSON under "info" in shared preferences, plus entries that
 * open other screens. Several entries are gated: a user whose isReal is 0 gets the verification
 * prompt, and one whose setPhonePwd is not 1 gets the phone service password prompt. Changing the
 * avatar goes from camera or gallery through onActivityResult, luban compression, EXIF rotation
 * and JPEG re-encoding, and the bytes go to the presenter. The presenter answers through the
 * contract methods getPhoneEditSuccess, versionActive and changeTypeSuccess. setHeadPhoto loads
 * the picture and also writes the new photo id back into the stored record.
 */
package com.alratix.lockclient.ui.fragment;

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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alratix.lockclient.R;
import com.alratix.lockclient.adapter.MineFragmentAdapter;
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
import com.alratix.lockclient.ui.GuaranteeaActivity;
import com.alratix.lockclient.ui.LandlordActivity;
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.alratix.lockclient.ui.MyHomeActivity;
import com.alratix.lockclient.ui.MySettingActivity;
import com.alratix.lockclient.ui.RevisePhotoActivity;
import com.alratix.lockclient.ui.ScoreActivity;
import com.alratix.lockclient.ui.SettingActivity;
import com.alratix.lockclient.utils.CommonUtils;
import com.alratix.lockclient.utils.getPhotoFromPhotoAlbum;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.utils.UpdateManager;
import com.tamsiree.rxkit.RxAppTool;
import com.tamsiree.rxkit.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的Fragment
 */
public class MineFragment extends BaseFragment<MineFragmentPresenter, MineFragmentModel> implements MineFragmentContract.View {
    @BindView(R.id.fragment_mine_circleimageview)
    CircleImageView fragmentMineCircleimageview;
    @BindView(R.id.fragment_mine_name)
    TextView fragmentMineName;
    @BindView(R.id.fragment_mine_version_code)
    TextView fragmentMineVersionCode;
    @BindView(R.id.fragment_mine_rl)
    RelativeLayout fragmentMinerl;
    @BindView(R.id.fragment_mine_ll)
    LinearLayout fragmentMineLl;
    @BindView(R.id.fragment_mine_auth)
    TextView fragmentMineAuth;
    @BindView(R.id.fragment_mine_setting)
    ImageView fragmentMineSetting;
    @BindView(R.id.fragment_mine_srl)
    SwipeRefreshLayout fragmentMineSrl;
    @BindView(R.id.fragment_mine_my_home)
    RelativeLayout fragmentMineMyHome;
    @BindView(R.id.fragment_mine_phone)
    RelativeLayout fragmentMinePhone;
    @BindView(R.id.fragment_mine_guaranteea)
    RelativeLayout fragmentMineGuaranteea;
    @BindView(R.id.fragment_mine_after)
    RelativeLayout fragmentMineAfter;
    @BindView(R.id.fragment_mine_idea)
    RelativeLayout fragmentMineIdea;
    @BindView(R.id.fragment_mine_version)
    RelativeLayout fragmentMineVersion;
    @BindView(R.id.fragment_mine_out)
    Button fragmentMineOut;
    @BindView(R.id.fragment_mine_change)
    TextView fragmentMineChange;

    private MineFragmentAdapter mineFragmentAdapter;
    /**
     * Entry labels paired by index with iconImage, so both arrays hold six elements;
     * serviceIconName and serviceIconImage pair the same way with three.
     */
    String[] iconName = {"我的房屋", "门锁日志", "实名认证", "电话服务密码", "我的账单", "我的合同"};
    Integer[] iconImage = {R.mipmap.fragment_mian_icon_1, R.mipmap.fragment_mian_icon_2, R.mipmap.fragment_mian_icon_3, R.mipmap.fragment_mian_icon_4,
            R.mipmap.fragment_mian_icon_5, R.mipmap.fragment_mian_icon_6};
    String[] serviceIconName = {"紧急报修", "服务记录", "联系客服"};
    Integer[] serviceIconImage = {R.mipmap.fragment_mian_icon_7, R.mipmap.fragment_mian_icon_8, R.mipmap.fragment_mian_icon_9};
    private MineFragmentAdapter mineFragmentAdapter1;
    /**
     * Working copy of the stored login record, read by every gated click handler; initView and
     * onStart reparse it from preferences, and setHeadPhoto writes it back after changing the
     * photo id.
     */
    private LoginInfo loginInfo;


    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter, so its results come back through the
        // contract methods further down.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reparsed on every start, so anything stored under "info" while another screen was in
        // front, such as a completed verification, shows up when the user returns here.
        loginInfo = JsonUtils.fromJson(SPUtils.getSharedStringData(mContent, "info"), LoginInfo.class);
        // An empty photo id loads the bundled error_photo image instead of making a server
        // request.
        if (!TextUtils.isEmpty(loginInfo.getPhotoUrl())) {
            setHeadPhoto(loginInfo.getPhotoUrl());
        } else {
            Glide.with(this).load(R.mipmap.error_photo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).into(fragmentMineCircleimageview);
        }
        // Only the exact value 1 counts as verified; 0 or any other value shows the not-verified
        // text.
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

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        /**
         * 头像
         */
        loginInfo = JsonUtils.fromJson(SPUtils.getSharedStringData(mContent, "info"), LoginInfo.class);
        // Same avatar logic as onStart, because initView can run before the first onStart and the
        // image view must not stay blank.
        if (!TextUtils.isEmpty(loginInfo.getPhotoUrl())) {
            setHeadPhoto(loginInfo.getPhotoUrl());
        } else {
            Glide.with(this).load(R.mipmap.error_photo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).into(fragmentMineCircleimageview);
        }
        /**
         * 版本号
         */
        fragmentMineVersionCode.setText("版本:" + RxAppTool.getAppVersionName(getContext()));

        fragmentMineSetting.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(SettingActivity.class);
            }
        });
        // Needs mContent's external cache directory, so it is built once the view exists; the
        // field is static, so it is shared by all instances and rebuilt each time a view is
        // created.
        IMAGE_FILE_LOCATION = "file:///" + mContent.getExternalCacheDir().getAbsoluteFile() + "/alratix/" + "alratix.jpg";//그림 파일 url
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);


    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {

        // Avatar tap: not verified leads to showAuth, no phone password leads to
        // showPhonePassword, and only a user who passes both gets the photo source menu.
        fragmentMineCircleimageview.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                } else {
                    if (loginInfo.getSetPhonePwd() != 1) {
                        showPhonePassword();
                    } else {
                        // DialogSettings.style is a library-wide static setting, so it also
                        // applies to dialogs built after this one.
                        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                        BottomMenu.build(mContent).setMenuTextList(new String[]{"拍照", "从手机相册选择"})
                                .setItemLayout(R.layout.item_bottom_menu_miui_1)
                                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                    @Override
                                    public void onClick(String text, int index) {
                                        // The choice is made by comparing the item text, so
                                        // renaming the "拍照" entry in the list above without
                                        // changing this check would send every pick to the
                                        // gallery.
                                        if (text.equals("拍照")) {
                                            goCamera();
                                        } else {
                                            goPhotoAlbum();
                                        }

                                    }
                                }).show();
                    }
                }
            }
        });

        /**
         * 刷新
         */
        fragmentMineSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded; the spinner is simply stopped as soon as the pull gesture
                // fires.
                fragmentMineSrl.setRefreshing(false);//取消刷新动画
            }
        });

        /**
         * 我的房屋
         */
        fragmentMineMyHome.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same two-step gate as the avatar: verification first, then the phone service
                // password, before the house list opens.
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                } else {
                    if (loginInfo.getSetPhonePwd() != 1) {
                        showPhonePassword();
                    } else {
                        startActivity(MyHomeActivity.class);
                    }
                }

            }
        });

        /**
         * 电话服务密码
         */
        fragmentMinePhone.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // This entry checks only isReal: 0 shows the verification prompt, 1 opens
                // CallHelpActivity, and any other value shows the password prompt; setPhonePwd is
                // not read here.
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                } else {
                    if (loginInfo.getIsReal() == 1) {
                        startActivity(CallHelpActivity.class);
                    } else {
                        showPhonePassword();
                    }
                }
            }
        });

        /**
         * 我的合同
         */
        fragmentMineGuaranteea.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                } else {
                    if (loginInfo.getSetPhonePwd() != 1) {
                        showPhonePassword();
                    } else {
                        // The extra "guaranteea" = "mine" is handed to GuaranteeaActivity with the
                        // start request, after the same two-step gate.
                        Bundle bundle = new Bundle();
                        bundle.putString("guaranteea", "mine");
                        startActivity(GuaranteeaActivity.class, bundle);
                    }
                }

            }
        });


        /**
         * 售后服务
         */
        fragmentMineAfter.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(AfterActivity.class);
            }
        });

        /**
         * 版本检查
         */
        fragmentMineVersion.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The server's answer arrives in versionActive(Version), which decides between the
                // update dialog and the up-to-date dialog.
                mPresenter.versionActive();
            }
        });


        /**
         * 意见反馈/评价
         */
        fragmentMineIdea.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(ScoreActivity.class);
            }
        });

        /**
         * 退出
         */
        fragmentMineOut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {


                // Not cancelable, so only the two buttons close it; the confirm button logs out
                // and leaves this screen.
                CustomDialog.build(mContent, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        ((TextView) v.findViewById(R.id.custom_dialog_tv)).setText(" 是否退出当前账户");
                        TextView tv_no = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView tv_ent = (TextView) v.findViewById(R.id.custom_dialog_continue);
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });
                        tv_ent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Order matters here: the presenter is told to log out first, then
                                // preferences are cleared, and treaty is written back after the
                                // clear; reversing those two preference steps would leave treaty
                                // erased.
                                dialog.doDismiss();
                                mPresenter.logout();
                                SPUtils.clear(getContext());
                                SPUtils.setSharedBooleanData(getContext(), "treaty", true);
                                // LoginActivity is started before the host activity finishes, so
                                // the task never ends up with no screen.
                                startActivity(LoginActivity.class);
                                mContent.finish();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            }
        });

        /**
         * 跳转设置
         */
        fragmentMinerl.setOnClickListener(new OnNoDoubleClickListener() {
            // The header block and the linear block below both lead to MySettingActivity.
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(MySettingActivity.class);
            }
        });

        fragmentMineLl.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(MySettingActivity.class);
            }
        });

        /**
         * 实名认证
         */
        fragmentMineAuth.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Unverified users go straight to AuthActivity here without the confirmation
                // dialog that showAuth puts in front.
                if (loginInfo.getIsReal() == 0) {
                    startActivity(AuthActivity.class);
                } else {
                    RxToast.success("已实名认证");
                }

            }
        });


        fragmentMineName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // After the same two-step gate, tapping the name opens RevisePhotoActivity.
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                } else {
                    if (loginInfo.getSetPhonePwd() != 1) {
                        showPhonePassword();
                    } else {
                        startActivity(RevisePhotoActivity.class);
                    }
                }
            }
        });

        fragmentMineChange.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Asks the presenter to switch the account type to "HOUSE"; on success
                // changeTypeSuccess opens LandlordActivity.
                mPresenter.changeType("HOUSE");
            }
        });

    }


    //发起拍照
    private void goCamera() {


        // The same alratix.jpg under the external cache is used every time, so each new photo
        // replaces the previous one.
        cameraSavePath = FileUtil.createFile(mContent.getExternalCacheDir().getAbsoluteFile() + "/alratix/" + "alratix.jpg");


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //打开手机的照相机，照相

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri，进行封装
            uri = FileProvider.getUriForFile(mContent, "com.alratix.smartlock" + ".fileprovider", cameraSavePath);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // On API 21 and below the output uri is also put into ClipData so that the read and write
        // grant flags apply to it for the camera app.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {//<=21
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The result comes back in onActivityResult under CAMERA_REQUEST_CODE; the photo is in
        // cameraSavePath, not in the returned Intent.
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 相册
     */
    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

    }


    /**
     * Starts the system crop action on uri with a 1:1 aspect ratio and a 600 x 600 pixel output
     * written as JPEG into imageUri; with return-data false the bitmap is not packed into the
     * result Intent, and the result arrives under REQUEST_CODE_CROP.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");//그림 종류
        intent.putExtra("crop", "true");//trim
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);// x trim 비례
        intent.putExtra("aspectY", 1);// y trim 비례
        intent.putExtra("outputX", 600);// 자른 그림 x 길이 픽셀단위
        intent.putExtra("outputY", 600);//  y

        intent.putExtra("return-data", false);
        // imageUri points to the same alratix.jpg that goCamera writes, so a crop overwrites the
        // captured photo in place.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//set output URI
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    //파일의 url

    private static String IMAGE_FILE_LOCATION;//그림 파일 url

    /**
     * Parsed from IMAGE_FILE_LOCATION in initView and used only as the crop output target.
     */
    private Uri imageUri;

    /**
     * Three distinct codes so that onActivityResult can tell the camera, gallery and crop results
     * apart.
     */
    private static final int CAMERA_REQUEST_CODE = 275;
    private static final int PHOTO_REQUEST_GALLERY = 276;
    private static final int REQUEST_CODE_CROP = 277;
    /**
     * Last picked or captured file path; the crop branch falls back to it when the crop result
     * carries no uri.
     */
    String photoPath;
    private File cameraSavePath;//拍照照片路径
    private Uri uri;

    /**
     * The camera app may outlast this screen: the photo's file and uri are kept for its result.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable and Uri is Parcelable, so both fit into the Bundle; without this a
        // restart while the camera is open would leave them null when the result arrives.
        outState.putSerializable("cameraSavePath", cameraSavePath);
        outState.putParcelable("uri", uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the two camera values saved in onSaveInstanceState; on a fresh start there is
        // nothing to restore and they stay null until goCamera sets them.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
            uri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result whose code is not RESULT_OK, such as the user backing out, is ignored in
        // every branch.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE://拍照完成回调
                if (resultCode == mContent.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoPath = String.valueOf(cameraSavePath);
                    } else {
                        photoPath = uri.getEncodedPath();
                    }
                    luban(photoPath);
                }

                break;
            case PHOTO_REQUEST_GALLERY://사진첩 회조

                if (resultCode == mContent.RESULT_OK) {
                    // The gallery returns a content uri, which the helper turns into a file path
                    // that Luban can load.
                    photoPath = getPhotoFromPhotoAlbum.getRealPathFromUri(mContent, data.getData());
                    luban(photoPath);
                }

                break;
            case REQUEST_CODE_CROP:
                if (resultCode == mContent.RESULT_OK) {
                    // Crop apps may return a uri of their own; if none is given, the last
                    // photoPath is compressed instead.
                    if (data.getData() != null) {
                        luban(getPhotoFromPhotoAlbum.getRealPathFromUri(mContent, data.getData()));
                    } else {
                        luban(photoPath);
                    }
                }
                break;
        }

    }

    /**
     * 鲁班算法压缩图片大小
     */
    private void luban(final String photoPath) {

        // Luban leaves files under 100 KB uncompressed; the filter marks empty paths and GIF files
        // as not to be compressed; the result is delivered to the listener below.
        Luban.with(mContent)
                .load(photoPath)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Example: "/x/a.GIF" is lowercased to "/x/a.gif", ends with ".gif", so
                        // the predicate returns false; "/x/a.jpg" returns true.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is re-encoded a second time by getByte2String, which
                        // also fixes its rotation.
                        String filePath = file.getAbsolutePath();
                        byte[] bytes = getByte2String(filePath);

                        // The presenter receives the JPEG bytes; its reply comes back in
                        // getPhoneEditSuccess with the new photo id.
                        mPresenter.getPhoneEdit(bytes);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure only shows a toast; nothing is uploaded and the
                        // avatar stays as it was.
                        RxToast.error("图片压缩失败!");
                    }
                }).launch();

    }

    /**
     * 이미지 압축
     */
    private byte[] getByte2String(String photoPath) {

        // Starts as the identity matrix, so a photo with no rotation tag is copied unchanged.
        Matrix matrix = new Matrix();
        Bitmap btm = BitmapFactory.decodeFile(photoPath);
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(photoPath);
            // A missing orientation tag reads as ORIENTATION_NORMAL, which falls to the default
            // branch.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90°, 180° and 270° EXIF orientations are corrected. Mirrored
            // orientations fall to default and are left as stored.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:    // 그림 90 도
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:    // 그림 180 도
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                default:

                    break;
            }
        } catch (Exception e) {
            // If reading EXIF fails, the matrix stays identity and the bitmap is kept as decoded.
            e.printStackTrace();
        }

        // Applies the rotation with filtering; for example a 4000 x 3000 bitmap tagged ROTATE_90
        // comes out as 3000 x 4000.
        btm = Bitmap.createBitmap(btm, 0, 0, btm.getWidth(), btm.getHeight(), matrix, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 15 shrinks the bytes sharply on top of the Luban pass; the whole array is
        // held in memory and returned.
        btm.compress(Bitmap.CompressFormat.JPEG, 15, baos);
        byte[] byteArray = baos.toByteArray();


        return byteArray;
    }

    @Override
    protected int getLayoutResource() {
        // Layout inflated by the base fragment; the BindView fields above refer to views in it.
        return R.layout.fargment_main;
    }

    /**
     * Presenter callback left empty; the exit button already clears preferences and leaves the
     * screen on its own.
     */
    @Override
    public void logout() {

    }

    @Override
    public void getPhoneEditSuccess(HeadPhone msg) {
        // A reply without detail leaves the avatar and the stored record untouched.
        if (msg.getDetail() != null) {
            setHeadPhoto(msg.getDetail().getFileId());
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void versionActive(Version version) {
        Version.DetailEntity detail = version.getDetail();
        // A reply without detail is treated as "no newer version" and shows the same up-to-date
        // dialog as the else branch below.
        if (detail != null) {
            // The local name gets a "v" prefix before it is compared with the server's name.
            String name = "v" + RxAppTool.getAppVersionName(getContext());
            // The versions are compared part by part as numbers, with a "v" prefix added to the
            // local name. For example, "v1.9.0" against "v1.10.0" gives a negative result, so the
            // update dialog is shown.
            if (CommonUtils.compareVersion(name, detail.getName()) < 0) {
                // Bytes to megabytes cut down to two decimals: 5,000,000 bytes / 1024 / 1024 is
                // about 4.768, ROUND_DOWN gives 4.76, shown as "4.76MB".
                float size = (float) detail.getSize();
                //保留2位小数
                BigDecimal b = new BigDecimal(size / 1024 / 1024);
                double sizeMb = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                // Builds the update dialog from the server detail; forceUpdate takes the server's
                // isForce flag, and silent mode is off so the user sees the dialog.
                AppUpdate appUpdate = new AppUpdate.Builder()
                        .newVersionUrl(detail.getUrl())
                        .newVersionCode(detail.getName())
                        .updateResourceId(R.layout.dialog_update)
                        .updateTitle(R.string.update_title)
                        .updateContentTitle(R.string.update_content_lb)
                        .updateInfo(detail.getDetail())
                        .fileSize(sizeMb + "MB")
                        .isSilentMode(false)
                        .forceUpdate(detail.getIsForce())
                        .build();

                UpdateManager updateManager = new UpdateManager();
                updateManager.startUpdate(getContext(), appUpdate);
            } else {

                // Up-to-date message with the cancel button hidden, so the confirm button is the
                // only way to close it.
                CustomDialog.build(mContent, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        ((TextView) v.findViewById(R.id.custom_dialog_tv)).setText("您已是最新版本");
                        TextView tv_no = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                        tv_no.setVisibility(View.GONE);
                        TextView tv_ent = (TextView) v.findViewById(R.id.custom_dialog_continue);
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });
                        tv_ent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();

            }
        } else {
            CustomDialog.build(mContent, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ((TextView) v.findViewById(R.id.custom_dialog_tv)).setText("您已是最新版本");
                    TextView tv_no = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                    tv_no.setVisibility(View.GONE);
                    TextView tv_ent = (TextView) v.findViewById(R.id.custom_dialog_continue);
                    tv_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });
                    tv_ent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });
                }
            }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
        }
    }

    @Override
    public void changeTypeSuccess(Msg msg) {
        // Called only after the presenter's changeType succeeds; a failure is reported through
        // showErrorTip instead.
        startActivity(LandlordActivity.class);
    }

    private void setHeadPhoto(String url) {
        // The photo id is appended to the host's picture download path, e.g. an id "abc" gives
        // host + "file/picture/download/abc".
        String s = ApiConstants.getHost(1) + "file/picture/download/" + url;

        // The stored session cookie is sent as a header, so the download runs in the user's
        // session.
        GlideUrl glideUrl = new GlideUrl(s,
                new LazyHeaders.Builder()
                        .addHeader("Cookie", SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE))
                        .build());
        // skipMemoryCache makes the new picture load even though the image view was showing an
        // older one; a failed load shows error_photo.
        Glide.with(this).load(glideUrl).error(R.mipmap.error_photo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).into(fragmentMineCircleimageview);

        // Writing the id back into "info" lets initView and onStart show the new photo the next
        // time they run.
        loginInfo.setPhotoUrl(url);
        SPUtils.setSharedStringData(mContent, "info", JsonUtils.toJson(loginInfo));
    }


    @Override
    public void showErrorTip(String msg) {
        // Presenter errors are shown only as an error toast; no screen state is changed.
        RxToast.error(msg);
    }

    @Override
    public void exitAPP() {

        // Preferences are cleared before treaty is written back, so the flag survives the wipe.
        SPUtils.clear(mContent.getApplicationContext());
        SPUtils.setSharedBooleanData(mContent.getApplicationContext(), "treaty", true);


        // MainActivity is finished through AppManager as well as the host, so back navigation from
        // the login screen cannot return to it.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        mContent.finish();

    }

    /**
     * Verification prompt used by the gated entries; "去认证" opens AuthActivity and closes the
     * dialog, the other button only closes it.
     */
    private void showAuth() {
        CustomDialog.build(mContent, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((TextView) v.findViewById(R.id.custom_dialog_tv)).setText("您还未进行实名认证，请先进行实名认证");
                TextView tv_no = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                TextView tv_ent = (TextView) v.findViewById(R.id.custom_dialog_continue);
                tv_ent.setText("去认证");
                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
                tv_ent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("ssss", Thread.currentThread().toString());
                        startActivity(AuthActivity.class);
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    /**
     * Phone service password prompt; "去设置" opens CallHelpActivity, the same screen the phone entry
     * opens for verified users.
     */
    private void showPhonePassword() {
        CustomDialog.build(mContent, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((TextView) v.findViewById(R.id.custom_dialog_tv)).setText("您还未设置电话服务密码，请先设置 电话服务密码");
                TextView tv_no = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                TextView tv_ent = (TextView) v.findViewById(R.id.custom_dialog_continue);
                tv_ent.setText("去设置");
                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
                tv_ent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(CallHelpActivity.class);
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }
}
