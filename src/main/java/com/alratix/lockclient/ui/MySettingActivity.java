/*
 * Shows the logged-in user's profile (avatar, user name, verification state) and lets the user
 * replace the avatar. initView reads the LoginInfo JSON stored under "info" in shared preferences
 * and fills the screen from it, and initData wires the rows. The avatar row offers the camera
 * (request 290) or the album picker (291). onActivityResult turns the result into a file path,
 * luban compresses it, getByte2String rotates and re-encodes it, and mPresenter.getPhoneEdit
 * uploads the bytes. getPhoneEditSuccess passes the returned file id to setHeadPhoto, which loads
 * the picture and writes the id back into both loginInfo and the stored JSON.
 */
package com.alratix.lockclient.ui;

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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alratix.lockclient.R;
import com.alratix.lockclient.api.ApiConstants;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.HeadPhone;
import com.alratix.lockclient.bean.LoginInfo;
import com.alratix.lockclient.mvp.contract.MySettingContract;
import com.alratix.lockclient.mvp.model.MySettingModel;
import com.alratix.lockclient.mvp.presenter.MySettingPresenter;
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
import com.tamsiree.rxkit.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MySettingActivity extends BaseActivity<MySettingPresenter, MySettingModel> implements MySettingContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.my_setting_circleimageview)
    CircleImageView mySettingCircleimageview;
    @BindView(R.id.my_setting_rl_1)
    RelativeLayout mySettingRl1;
    @BindView(R.id.my_setting_tv_1)
    TextView mySettingTv1;
    @BindView(R.id.my_setting_rl_2)
    RelativeLayout mySettingRl2;
    @BindView(R.id.my_setting_tv_2)
    TextView mySettingTv2;
    @BindView(R.id.my_setting_rl_3)
    RelativeLayout mySettingRl3;
    /**
     * Snapshot of the stored login data from initView; the row handlers read its isReal and
     * setPhonePwd values, and setHeadPhoto updates its photo url.
     */
    private LoginInfo loginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; luban's upload calls mPresenter, so this
        // must run before any photo is chosen.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("个人信息");

        // The screen depends on the login step having stored LoginInfo JSON under "info"; avatar,
        // badge and name all come from it.
        loginInfo = JsonUtils.fromJson(SPUtils.getSharedStringData(getApplicationContext(), "info"), LoginInfo.class);
        // A stored photo url is a file id, not a full address; setHeadPhoto builds the download
        // path from it.
        if (!TextUtils.isEmpty(loginInfo.getPhotoUrl())) {
            setHeadPhoto(loginInfo.getPhotoUrl());
        }else {
            // With no photo id the bundled placeholder is shown instead.
            Glide.with(this)
                    .load(R.mipmap.error_photo)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(true)
                    .into(mySettingCircleimageview);
        }
        // isReal 0 shows the unverified label; any other value shows the verified one.
        if (loginInfo.getIsReal() == 0){
            mySettingTv2.setText("未认证");
        }else {
            mySettingTv2.setText("已认证");
        }

        mySettingTv1.setText(loginInfo.getUsername());

        // The file uri under the external cache's alratix folder is used only as the crop output
        // in startPhotoZoom.
        String IMAGE_FILE_NAME = "alratix.jpg";
        IMAGE_FILE_LOCATION = "file:///" + getExternalCacheDir().getAbsoluteFile() + "/alratix/" + IMAGE_FILE_NAME;
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);

    }



    @Override
    public void initData() {
        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();
            }
        });
        mySettingRl1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // DialogSettings.style is a static setting, so the iOS style set here also holds
                // for dialogs built later.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(MySettingActivity.this)
                        .setMenuTextList(new String[]{"拍照", "从手机相册选择"})
                        .setItemLayout(R.layout.item_bottom_menu_miui_1)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // The choice is made by the item text, not its index: the first
                                // label opens the camera and any other opens the album, so a
                                // renamed label must change here too.
                                if (text.equals("拍照"))
                                    goCamera();
                                else goPhotoAlbum();
                            }
                        })
                        .show();
            }
        });
        mySettingRl2.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unverified users are sent to verification first; verified users whose
                // setPhonePwd is not 1 are asked to set a phone service password; only after both
                // does the row open RevisePhotoActivity.
                if (loginInfo.getIsReal() == 0) {
                    showAuth();
                }else {
                    if (loginInfo.getSetPhonePwd() != 1) {
                        showPhonePassword();
                    }else {
                        startActivity(RevisePhotoActivity.class);
                    }
                }
            }
        });
        mySettingRl3.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unlike the row above, this opens AuthActivity directly without a dialog;
                // verified users only get a toast.
                if (loginInfo.getIsReal() == 0) {
                    startActivity(AuthActivity.class);
                } else {
                    RxToast.success("已实名认证");
                }
            }
        });
    }

    /**
     * Set by goCamera and read back in onActivityResult for request 290.
     */
    private File cameraSavePath;
    private Uri uri;
    /**
     * Last resolved source path; the crop result falls back to it when no data uri comes back.
     */
    String photoPath;

    /**
     * The camera app may outlast this screen: the photo's file and uri are kept for its result.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable and Uri is Parcelable, hence the two kinds of put.
        outState.putSerializable("cameraSavePath", cameraSavePath);
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Both values come back null if the state was saved before any camera launch.
        cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
        uri = savedInstanceState.getParcelable("uri");
    }

    /**
     * 裁截图
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Asks for a square 600x600 JPEG crop of the given image, written to imageUri rather than
        // returned in the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // uri那个是原图的地址
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//可剪裁
        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高  裁剪后的大小
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("return-data", false); // 不返回数据，裁剪结果保存到 imageUri
        // imageUri是输出剪裁位图的地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Request 292 comes back to onActivityResult, which compresses from the returned data uri
        // or else from photoPath.
        startActivityForResult(intent, 292);  //裁剪的请求码
    }

    private Uri imageUri;
    private static String IMAGE_FILE_LOCATION;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 290 camera, 291 album, 292 crop. Any result other than RESULT_OK, such as
        // a cancelled capture, is ignored.
        if (requestCode == 290 && resultCode == Activity.RESULT_OK) {//相机
            // From N on the camera was given a content uri, whose path is not a file path, so the
            // saved File's path is used; before N the uri is a file uri and its path is the
            // file's.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoPath = String.valueOf(cameraSavePath);
            } else {
                photoPath = uri.getEncodedPath();
            }

            luban(photoPath);
        } else if (requestCode == 291 && resultCode == Activity.RESULT_OK) {//从手机选择
            // The picker returns a content uri, and the helper maps it to a file path for the
            // compressor.
            photoPath = getPhotoFromPhotoAlbum.getRealPathFromUri(mContext, data.getData());
            luban(photoPath);
        } else if (requestCode == 292 && resultCode == Activity.RESULT_OK) {
            if (data.getData() != null) {
                luban(getPhotoFromPhotoAlbum.getRealPathFromUri(mContext, data.getData()));
            } else
                luban(photoPath);
        }
    }

    /**
     * Compresses asynchronously with Luban. ignoreBy(100) leaves files under 100 KB as they are,
     * and the filter returns false for empty paths and GIFs so those are not compressed. onSuccess
     * gets the resulting file, which is rotated and re-encoded before the upload.
     */
    private void luban(String photo) {
        Luban.with(getApplicationContext())
                .load(photo)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();
                         // The upload sends re-encoded JPEG bytes, not the compressed file itself.
                         byte[]   photoByte = getByte2String(path);
                        mPresenter.getPhoneEdit(photoByte);
                    }

                    @Override
                    public void onError(Throwable e) {
                        RxToast.error("图片压缩失败!");
                    }
                }).launch();
    }
    /**
     * Decodes the file, then turns it by its EXIF orientation. Only 90, 180 and 270 degrees are
     * handled; other orientations keep the matrix as identity. If EXIF cannot be read, the picture
     * is used without rotation.
     */
    private byte[] getByte2String( String photo) {

        Matrix matrix = new Matrix();


        // Decodes the whole picture at full size before any rotation.
        Bitmap openbmp = BitmapFactory.decodeFile(photo);
        //分析拍照旋转的角度  绑定Orientation
        try {
            ExifInterface exif = new ExifInterface(photo);
            int attribute = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (attribute) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);//旋转90°
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);//旋转180°
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);//旋转270°
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //生成最后的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(openbmp, 0, 0, openbmp.getWidth(), openbmp.getHeight(), matrix, true);
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // Quality 15 on the 0 to 100 scale keeps the upload small at the cost of detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 15, os);
        return os.toByteArray();

}
    //打开相机
    private void goCamera() {
        //创建File对象，用于存储拍照后的图片
        cameraSavePath = FileUtil.createFile(getExternalCacheDir().getAbsoluteFile() + "/alratix/alratix.jpg");

        //需要对版本做一个判断
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From N on, file uris may not be handed to other apps, so a FileProvider content uri is
        // used; getUriForFile throws IllegalArgumentException unless the authority matches the
        // app's registered provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android N以上通过 FileProvider 向相机应用共享文件
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.alratix.smartlock".concat(".fileprovider"), cameraSavePath);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // On Lollipop and earlier the uri is also attached as clip data with read and write grant
        // flags, so the camera app may write to it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            //兼容android 5.0
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The photo is written to cameraSavePath rather than returned in the Intent; 290 marks
        // this result in onActivityResult.
        startActivityForResult(intent, 290);

    }

    /**
     * Lets the user pick an existing picture; the result comes back as request 291 with a content
     * uri in getData.
     */
    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, 291);
    }


    @Override
    public void getPhoneEditSuccess(HeadPhone headPhone) {
        // With no detail nothing is shown and the stored photo id stays as it was.
        if (headPhone.getDetail()!=null)
            setHeadPhoto(headPhone.getDetail().getFileId());
    }
    private void setHeadPhoto(String headUrl) {

       // For file id abc the path is the string from ApiConstants.getHost(1) followed by
       // file/picture/download/abc.
       String downloadUrl = ApiConstants.getHost(1) + "file/picture/download/" + headUrl;
        // The request carries the saved session cookie from shared preferences.
        GlideUrl glideUrl = new GlideUrl(downloadUrl, new LazyHeaders.Builder()
                .addHeader("Cookie", SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE))
                .build());
        // Both caches are skipped, so each call fetches the picture again; a failed load shows the
        // placeholder.
        Glide.with(this)
                .load(glideUrl)
                .error(R.mipmap.error_photo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mySettingCircleimageview);
        // Saving the id back keeps loginInfo and the stored "info" JSON in step, so the next
        // initView shows the new avatar.
        loginInfo.setPhotoUrl(headUrl);
       SPUtils.setSharedStringData(getApplicationContext(), "info", JsonUtils.toJson(loginInfo));
    }
    @Override
    public void showErrorTip(String msg) {
        RxToast.error(msg);
    }

    @Override
    public void exitAPP() {
        // Wipes every shared preference, including the cookie and "info", then sets treaty back to
        // true so that one flag survives the logout.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(),"treaty",true);
        // MainActivity is finished before LoginActivity starts, so back from the login screen does
        // not return to it.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * Not cancellable, so only its two buttons close it: confirm opens AuthActivity, cancel just
     * dismisses.
     */
    private void showAuth() {
        CustomDialog.build(this, R.layout.layout_custom_dialog,
                new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tvTitle= (TextView) v.findViewById(R.id.custom_dialog_tv);
                        tvTitle.setText("您还未进行实名认证，请先进行实名认证");
                        TextView btnCancel = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView btnOk = (TextView) v.findViewById(R.id.custom_dialog_continue);
                        btnOk.setText("去认证");
                        /**
                         * 取消
                         */
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });


                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e("ssss", Thread.currentThread().toString());
                                startActivity(AuthActivity.class);
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    /**
     * Same layout and rules as showAuth, but confirm opens CallHelpActivity to set the phone
     * service password.
     */
    private void showPhonePassword(){
        CustomDialog.build(this, R.layout.layout_custom_dialog,
                new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tvTitle= (TextView) v.findViewById(R.id.custom_dialog_tv);
                        tvTitle.setText("您还未设置电话服务密码，请先设置 电话服务密码");
                        TextView btnCancel = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView btnOk = (TextView) v.findViewById(R.id.custom_dialog_continue);
                        btnOk.setText("去设置");
                        /**
                         * 取消
                         */
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(CallHelpActivity.class);
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    /**
     * No loading indicator is shown for presenter calls.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
