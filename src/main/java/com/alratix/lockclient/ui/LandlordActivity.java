/*
 * Shows the landlord's profile screen. It reads the login record saved in shared preferences,
 * fills in name, verification status, version and avatar, and wires each row either to another
 * screen or to a presenter call. Several rows check the record's isReal and setPhonePwd flags
 * first and open a prompt dialog instead of the target when a step is missing. A new avatar comes
 * from the camera or the gallery; Luban compresses it, it is rotated by EXIF and re-encoded as
 * JPEG, and the bytes go to the presenter, whose success callback stores the returned file id and
 * reloads the image. The presenter also drives the version check, the switch back to the tenant
 * role and logout, and it answers through the view methods near the end.
 */
package com.alratix.lockclient.ui;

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
import android.view.KeyEvent;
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
import com.alratix.lockclient.utils.CommonUtils;
import com.alratix.lockclient.utils.getPhotoFromPhotoAlbum;
import com.jaydenxiao.common.base.BaseActivity;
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
 * The generic arguments bind this screen to the presenter and model types behind mPresenter and
 * mModel. The overridden contract methods further down are the channel through which the presenter
 * reports results back here.
 */
public class LandlordActivity extends BaseActivity<MineFragmentPresenter, MineFragmentModel> implements MineFragmentContract.View {

    @BindView(R.id.fragment_mine_setting)
    ImageView fragmentMineSetting;
    @BindView(R.id.fragment_mine_name)
    TextView fragmentMineName;
    @BindView(R.id.fragment_mine_change)
    TextView fragmentMineChange;
    @BindView(R.id.fragment_mine_auth)
    TextView fragmentMineAuth;
    @BindView(R.id.fragment_mine_my_home)
    RelativeLayout fragmentMineMyHome;
    @BindView(R.id.fragment_mine_phone)
    RelativeLayout fragmentMinePhone;
    @BindView(R.id.fragment_mine_guaranteea)
    RelativeLayout fragmentMineGuaranteea;
    @BindView(R.id.fragment_mine_version)
    RelativeLayout fragmentMineVersion;
    @BindView(R.id.fragment_mine_version_code)
    TextView fragmentMineVersionCode;
    @BindView(R.id.fragment_mine_idea)
    RelativeLayout fragmentMineIdea;
    @BindView(R.id.fragment_mine_out)
    Button fragmentMineOut;
    @BindView(R.id.fragment_mine_srl)
    SwipeRefreshLayout fragmentMineSrl;
    @BindView(R.id.fragment_mine_lock)
    RelativeLayout fragmentMineLock;
    @BindView(R.id.fragment_mine_circleimageview)
    CircleImageView fragmentMineCircleimageview;
    @BindView(R.id.fragment_mine_rl)
    RelativeLayout fragmentMineRl;
    @BindView(R.id.fragment_mine_ll)
    LinearLayout fragmentMineLl;

    /**
     * This is a parsed copy of the "info" JSON. It is re-read in initView and on every onStart, so
     * flag changes saved by other screens take effect when the user returns. setHeadPhoto also
     * writes it back.
     */
    private LoginInfo loginInfo;
    @BindView(R.id.fragment_mine_after)
    RelativeLayout fragmentMineAfter;
    /**
     * This is built in initView as a file URI string pointing at the same temporary file that
     * goCamera writes. Because the field is static, the value is shared by all instances. It and
     * imageUri are read only as the crop output target in startPhotoZoom.
     */
    private static String IMAGE_FILE_LOCATION;
    private Uri imageUri;

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, so its requests can reach the model and
        // report back through the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Parses the login record stored under "info". The rest of the screen reads its isReal,
        // setPhonePwd, photoUrl and username fields.
        loginInfo = JsonUtils.fromJson(SPUtils.getSharedStringData(getApplicationContext(), "info"), LoginInfo.class);

        // If a photo id is stored, the image is fetched from the server with the session cookie.
        // Otherwise the bundled placeholder is loaded into the same avatar view.
        if (!TextUtils.isEmpty(loginInfo.getPhotoUrl())) {
            setHeadPhoto(loginInfo.getPhotoUrl());
        } else {
            Glide.with(this).load(R.mipmap.error_photo).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true).into(fragmentMineCircleimageview);
        }
        // The label uses the version name of the installed package. versionActive compares that
        // same name with the server's.
        fragmentMineVersionCode.setText("版本:" + RxAppTool.getAppVersionName(getApplicationContext()));
        fragmentMineSetting.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(SettingActivity.class);
            }
        });
        // The crop output path matches the camera's temporary file, so a crop started by
        // startPhotoZoom writes over the captured photo in place.
        IMAGE_FILE_LOCATION = "file:///" + getExternalCacheDir().getAbsoluteFile() + "/alratix/alratix.jpg";
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    }

    @Override
    public void initData() {
        // Changing the avatar requires real-name verification (isReal not 0) and then a phone
        // service password (setPhonePwd equal to 1). The checks run in that order, so an
        // unverified user sees only the verification prompt, even without a password.
        fragmentMineCircleimageview.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                } else if (loginInfo.getSetPhonePwd() != 1) {
                    showPhonePassword();
                } else {
                    // This assigns a static field, so the iOS style also applies to dialogs built
                    // after this menu, not just this one.
                    DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                    BottomMenu.build(LandlordActivity.this)
                            .setMenuTextList(new String[]{"拍照", "从手机相册选择"})
                            .setItemLayout(R.layout.item_bottom_menu_miui_1)
                            .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // The choice is made by comparing the item's text, not its
                                    // index. Any item other than the camera label opens the
                                    // gallery.
                                    if (text.equals("拍照")){
                                        goCamera();
                                    }else {
                                        goPhotoAlbum();
                                    }
                                }
                            })
                            .show();


                }
            }
        });
        fragmentMineSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only clears the spinner right away; nothing is reloaded.
                fragmentMineSrl.setRefreshing(false);
            }
        });
        fragmentMineMyHome.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This uses the same two-step gate as the avatar: verification first, then the
                // phone password, and only then the target screen.
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                } else if (loginInfo.getSetPhonePwd() != 1) {
                    showPhonePassword();
                } else {
                    startActivity(LandlordMyHomeActivity.class);
                }
            }
        });

        fragmentMinePhone.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unlike the other gated rows, this one checks only isReal. A verified user goes
                // straight to the call-help screen. An unverified user gets the phone-password
                // prompt, whose confirm button opens that same screen.
                if (loginInfo.getIsReal() == 1) {
                    startActivity(CallHelpActivity.class);
                } else {
                    showPhonePassword();
                }

            }
        });
        fragmentMineGuaranteea.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                } else if (loginInfo.getSetPhonePwd() != 1) {
                    showPhonePassword();
                } else {
                    Bundle bundle = new Bundle();
                    // The role string is passed under the "guaranteea" key to the screen being
                    // opened.
                    bundle.putString("guaranteea", "landlord");
                    startActivity(GuaranteeaActivity.class, bundle);
                }
            }
        });
        fragmentMineAfter.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(AfterActivity.class);
            }
        });
        fragmentMineVersion.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The reply arrives in versionActive(Version), which decides between the update
                // flow and an up-to-date dialog.
                mPresenter.versionActive();
            }
        });
        fragmentMineIdea.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(ScoreActivity.class);
            }
        });

        fragmentMineOut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog is built with setCancelable(false), so it closes only through one of
                // its two buttons.
                CustomDialog.build((LandlordActivity.this), R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        //这里对dialog进行绑定数据等一系列操作
                        TextView customDialogTv = v.findViewById(R.id.custom_dialog_tv);
                        customDialogTv.setText(" 是否退出当前账户");
                        TextView cancel = v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView sure = v.findViewById(R.id.custom_dialog_continue);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                                //发送退出的请求
                                mPresenter.logout();
                                // Clearing the preferences drops the stored login record and the
                                // cookie that setHeadPhoto sends. The "treaty" flag is written
                                // again afterwards, so it stays set through the wipe.
                                SPUtils.clear(getApplicationContext());
                                SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
                                startActivity(LoginActivity.class);
                                // Finishing removes this screen, so pressing back on the login
                                // screen cannot return to the signed-out profile.
                                finish();

                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCancelable(false)
                        .show();

            }
        });
        fragmentMineRl.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The header block and the row below it both open the same personal settings
                // screen.
                startActivity(MySettingActivity.class);

            }
        });
        fragmentMineLl.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(MySettingActivity.class);

            }
        });
        //跳转到认证页面
        fragmentMineAuth.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only unverified users are sent to the verification screen. Verified users just
                // get a success toast.
                if (loginInfo.getIsReal() == 0) {
                    startActivity(AuthActivity.class);
                } else {
                    RxToast.success("已实名认证");
                }

            }
        });
        fragmentMineName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The same gate applies before the profile edit screen opens.
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                } else if (loginInfo.getSetPhonePwd() != 1) {
                    showPhonePassword();
                } else {
                    startActivity(RevisePhotoActivity.class);
                }


            }
        });
        //切换租客
        fragmentMineChange.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This asks the server to switch the current role to "CUSTOM". On success,
                // changeTypeSuccess closes this screen.
                mPresenter.changeType("CUSTOM");
            }
        });
        //操作我的锁列表
        fragmentMineLock.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(MyLockActivity.class);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // The record is re-read on every start, so a verification or name change saved elsewhere
        // shows up when the user comes back.
        loginInfo = JsonUtils.fromJson(SPUtils.getSharedStringData(mContext, "info"), LoginInfo.class);
        if (loginInfo.getIsReal() == 1) {
            fragmentMineAuth.setText("已实名认证");
        } else {
            fragmentMineAuth.setText("您还未进行实名认证");
        }
        fragmentMineName.setText(loginInfo.getUsername());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_landlocrd;
    }

    /**
     * Builds a request for the system crop action: a square 1:1 frame, 600×600 output, scaling
     * allowed, face detection off, and the result written as JPEG to imageUri. Its result is
     * handled under request code 288 in onActivityResult.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");


        intent.setDataAndType(uri, "image/*");
        //下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        // With return-data false, the crop app writes the image to EXTRA_OUTPUT instead of putting
        // a bitmap into the result Intent.
        intent.putExtra("return-data", false);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 288);

    }

    /**
     * Set by goCamera before the camera opens. On N and above, the result handler takes the
     * photo's path from this file.
     */
    private File cameraSavePath;//拍照照片路径
    /**
     * This is the uri handed to the camera: a FileProvider content uri on N and above, and a plain
     * file uri below. It is restored after recreation together with cameraSavePath.
     */
    private Uri uri;
    /**
     * Holds the last path chosen for compression. A crop result that carries no data falls back to
     * it.
     */
    String photoPath;

    /**
     * The camera app may outlast this screen: the photo's file and uri are kept for its result.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraSavePath", cameraSavePath);
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
        uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 280 is the camera, 281 the gallery, 288 the crop. Each successful path
        // ends in luban, which compresses the image and then uploads it.
        super.onActivityResult(requestCode, resultCode, data);
        //拍照完成回调
        if (requestCode == 280 && resultCode == RESULT_OK) {
            /**
             * 7.0及以上通过FileProvider拍照，取保存文件的路径
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A FileProvider content uri has no file path, so on N and above the file created
                // in goCamera is used directly.
                photoPath = String.valueOf(cameraSavePath);

            } else {
                // Below N, uri is a file uri, so its encoded path is the photo's location on disk.
                photoPath = uri.getEncodedPath();
            }
            luban(photoPath);
        }
        //相册
        else if (requestCode == 281 && resultCode == RESULT_OK) {

            // The gallery returns a content uri, which is resolved to a filesystem path because
            // Luban is given a path here.
            photoPath = getPhotoFromPhotoAlbum.getRealPathFromUri(mContext, data.getData());
            luban(photoPath);
        } else if (requestCode == 288) {
            // A cancelled crop, meaning any result other than RESULT_OK, does nothing.
            if (resultCode == RESULT_OK) {
                if (data.getData() != null) {//对于选取图片
                    String path = getPhotoFromPhotoAlbum.getRealPathFromUri(mContext, data.getData());
                    luban(path);


                } else { //对于刚拍摄的图片
                    luban(photoPath);
                }
            }
        }


    }

    private void setHeadPhoto(String fileId) {
        // The URL is host 1 from ApiConstants, then the download route, then the file id. The
        // stored cookie is attached as a header, so the request carries the logged-in session.
        String urlString = ApiConstants.getHost(1) + "file/picture/download/" + fileId;

        GlideUrl glideUrl = null;
        glideUrl = new GlideUrl(urlString, new LazyHeaders.Builder()
                .addHeader("Cookie", SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE))
                .build());
        // Both the disk and the memory cache are bypassed, so every call fetches the image from
        // the server again. The placeholder shows if the download fails.
        Glide.with(this).load(glideUrl).error(R.mipmap.error_photo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(fragmentMineCircleimageview);
        // The id is saved back into the stored record, so the next initView shows this avatar
        // without another upload.
        loginInfo.setPhotoUrl(fileId);
        SPUtils.setSharedStringData(getApplicationContext(), "info", JsonUtils.toJson(loginInfo));
    }

    /**
     * Decodes the file, rotates it by its EXIF orientation and returns JPEG bytes at quality 15.
     * Only the 90, 180 and 270 cases are applied; every other EXIF value, mirrored ones included,
     * leaves the image unrotated.
     */
    private byte[] getByte2String(String realPath) {
        Bitmap bitmap = null;
        Matrix matrix = new Matrix();
        bitmap = BitmapFactory.decodeFile(realPath);
        try {
            ExifInterface exif = new ExifInterface(realPath);
            // A missing tag reads as NORMAL, which matches no case and leaves the matrix as
            // identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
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
            e.printStackTrace();
        }
        // A 90 or 270 degree rotation swaps the dimensions: a 4000×3000 decode becomes 3000×4000.
        // Filtering smooths the rotated pixels.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 15, out);
        return out.toByteArray();
    }

    /**
     * Compresses the image at the given path asynchronously with Luban. On success the output is
     * rotated, re-encoded and sent to the presenter as bytes.
     */
    private void luban(String path) {

        Luban.with(getApplicationContext()).load(path)                                  // 传入要压缩的图片
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are not compressed. The filter only skips
                        // compression, so the untouched file still reaches onSuccess.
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

                        // The presenter receives bytes, not a path. Its reply lands in
                        // getPhoneEditSuccess, which swaps in the new avatar.
                        byte[] bytes = getByte2String(filePath);
                        mPresenter.getPhoneEdit(bytes);


                    }

                    // A failed compression ends the flow with nothing uploaded, and says so.
                    @Override
                    public void onError(Throwable e) {
                        RxToast.error("图片压缩失败!");
                    }
                }).launch();

    }

    //调用相机
    private void goCamera() {

        // The target file is created before the camera opens, so the capture has an existing file
        // to write into. Its path matches IMAGE_FILE_LOCATION.
        cameraSavePath = FileUtil.createFile(getApplicationContext().getExternalCacheDir().getAbsoluteFile() + "/alratix/alratix.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and above, passing a file uri to another app is refused, so a FileProvider
            // content uri is used. Its authority string must match a provider declared for the
            // app.
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.alratix.smartlock" + ".fileprovider", cameraSavePath);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        // 指定照片保存路径，alratix.jpg为一个临时文件，每次拍照后这个图片都会被替换
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // On LOLLIPOP and earlier, EXTRA_OUTPUT alone does not carry uri grants, so the uri is
        // also placed in ClipData and read and write access is granted explicitly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            ClipData clipData = ClipData.newRawUri("", uri);
            intent.setClipData(clipData);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, 280);//requestCode,返回的时候的标志，只是个int型号的数，跟权限无关。
    }

    //调用相册
    private void goPhotoAlbum() {

        Intent intent = new Intent();
        // ACTION_PICK filtered to images returns the chosen item's uri through data.getData(),
        // handled under code 281.
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 281);

    }

    /**
     * The prompt uses the shared confirm/cancel layout. Confirm opens the verification screen and
     * cancel only dismisses. Because the dialog is not cancelable, one of the two buttons has to
     * be pressed.
     */
    private void showAuth() {
        CustomDialog.build(LandlordActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                //这里对dialog进行绑定数据等一系列操作
                TextView customDialogTv = v.findViewById(R.id.custom_dialog_tv);
                customDialogTv.setText("您还未进行实名认证，请先进行实名认证");
                TextView cancel = v.findViewById(R.id.custom_dialog_nucontinue);
                TextView sure = v.findViewById(R.id.custom_dialog_continue);
                sure.setText("去认证");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("ssss", Thread.currentThread().toString());
                        startActivity(AuthActivity.class);
                        dialog.doDismiss();

                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    /**
     * This uses the same layout and non-cancelable setup as showAuth. Here the confirm button
     * opens the call-help screen.
     */
    private void showPhonePassword() {
        CustomDialog.build(LandlordActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                //这里对dialog进行绑定数据等一系列操作
                TextView customDialogTv = v.findViewById(R.id.custom_dialog_tv);
                customDialogTv.setText("您还未设置电话服务密码，请先设置 电话服务密码");
                TextView cancel = v.findViewById(R.id.custom_dialog_nucontinue);
                TextView sure = v.findViewById(R.id.custom_dialog_continue);
                sure.setText("去设置");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CallHelpActivity.class);
                        dialog.doDismiss();

                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }


    @Override
    public void getPhoneEditSuccess(HeadPhone headPhone) {
        // A reply without detail leaves the current avatar and the stored record unchanged.
        if (headPhone.getDetail() != null) {
            setHeadPhoto(headPhone.getDetail().getFileId());
        }

    }

    @Override
    public void versionActive(Version version) {
        // A null detail is handled in the final else, with the same up-to-date dialog as a version
        // that is not newer.
        Version.DetailEntity detail = version.getDetail();
        if (detail != null) {
            String old = "v" + RxAppTool.getAppVersionName(getApplicationContext());
            // "v" plus the installed version name is compared part by part, as numbers, with the
            // server name. The server name must use the same "v" prefix and format. For example,
            // "v1.9.0" against "v1.10.0" is negative, so an update is offered.
            if (CommonUtils.compareVersion(old, detail.getName()) < 0) {
                // getSize is divided by 1024² to get megabytes, truncated to two decimals. For
                // example, 3,932,160 gives 3.75 and shows "3.75MB", while 4,000,000 gives 3.8147…
                // and ROUND_DOWN turns it into "3.81MB".
                float v = detail.getSize() / (1024f * 1024f);
                BigDecimal b = new BigDecimal(v);
                double sizeMb = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

                AppUpdate appUpdate = new AppUpdate.Builder()
                        .newVersionUrl(detail.getUrl()) //更新下载链接
                        .newVersionCode(detail.getName()) //更新版本号
                        .updateResourceId(R.layout.dialog_update) //自定义更新提示框的layout
                        .updateTitle(R.string.update_title) //更新提示框标题
                        .updateContentTitle(R.string.update_content_lb) //更新内容标题
                        .updateInfo(detail.getDetail()) //更新内容具体信息
                        .fileSize(sizeMb + "MB")
                        .isSilentMode(false) //静默下载，开启后无任何下载信息提示
                        .forceUpdate(detail.getIsForce()) //强制更新
                        .build();

                // The update prompt and the download are left to UpdateManager, built from the
                // server's URL, name, notes, size and isForce fields.
                new UpdateManager().startUpdate(getApplicationContext(), appUpdate);
            } else {
                // When the server version is not newer (equal or lower), an info dialog appears
                // with the cancel button hidden, so only confirm can close it.
                CustomDialog.build(LandlordActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        //这里对dialog进行绑定数据等一系列操作
                        TextView customDialogTv = v.findViewById(R.id.custom_dialog_tv);
                        customDialogTv.setText("您已是最新版本");
                        TextView cancel = v.findViewById(R.id.custom_dialog_nucontinue);
                        cancel.setVisibility(View.GONE);
                        TextView sure = v.findViewById(R.id.custom_dialog_continue);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();

                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            }
        } else {
            CustomDialog.build(LandlordActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    //这里对dialog进行绑定数据等一系列操作
                    TextView customDialogTv = v.findViewById(R.id.custom_dialog_tv);
                    customDialogTv.setText("您已是最新版本");
                    TextView cancel = v.findViewById(R.id.custom_dialog_nucontinue);
                    cancel.setVisibility(View.GONE);
                    TextView sure = v.findViewById(R.id.custom_dialog_continue);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();

                        }
                    });
                }
            }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
        }
    }

    @Override
    public void changeTypeSuccess(Msg msg) {
        // Once the role switch succeeds, this screen closes. The same path is reached from the
        // change label and from the back key.
        finish();
    }

    @Override
    public void logout() {

    }

    @Override
    public void exitAPP() {
        // This is the same local sign-out as the logout button. It also finishes MainActivity
        // through the app's activity stack before the login screen opens.
        SPUtils.clear(getApplicationContext().getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext().getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }



    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter failures are shown to the user as an error toast.
        RxToast.error(msg);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键切换回租客身份
            mPresenter.changeType("CUSTOM");
            // For Back, super is not called, so the default back handling doesn't run from here.
            // The screen closes only when changeTypeSuccess fires after the switch succeeds.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
