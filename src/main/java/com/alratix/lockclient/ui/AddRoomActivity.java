/*
 * Lets the user enter a room's province, city, county, estate, building, unit, house number and a
 * property-proof photo, then either add it or edit an existing room, depending on the "type"
 * extra. The presenter loads area lists and estates and answers through getAreasList and getParks,
 * which open bottom menus. A choice fills its field and clears every lower level, so province must
 * come before city, city before county and county before estate. A photo from the camera or the
 * album is shown, compressed and uploaded, and the upload result holds the picture record used on
 * save. Adding calls setRoomAdd and shows a success panel; editing updates the passed room, calls
 * roomsEdit and returns the room as JSON with RESULT_OK, while a room whose hasLock is "1" is
 * shown read-only.
 */
package com.alratix.lockclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alratix.lockclient.R;
import com.alratix.lockclient.api.ApiConstants;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.AreaInfo;
import com.alratix.lockclient.bean.EstateInfo;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.PhotoInfo;
import com.alratix.lockclient.bean.RoomAdd;
import com.alratix.lockclient.bean.RoomsOwner;
import com.alratix.lockclient.mvp.contract.AddRoomActivityContract;
import com.alratix.lockclient.mvp.model.AddRoomActivityModel;
import com.alratix.lockclient.mvp.presenter.AddRoomActivityPresenter;
import com.alratix.lockclient.utils.IOnCompressListener;
import com.alratix.lockclient.utils.ImageCompressUtils;
import com.alratix.lockclient.utils.getPhotoFromPhotoAlbum;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.tamsiree.rxkit.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddRoomActivity extends BaseActivity<AddRoomActivityPresenter, AddRoomActivityModel> implements AddRoomActivityContract.View {


    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.activity_add_room_tv_1)
    TextView activityAddRoomTv1;
    @BindView(R.id.activity_add_room_province)
    EditText activityAddRoomProvince;
    @BindView(R.id.activity_add_room_province_image)
    ImageView activityAddRoomProvinceImage;
    @BindView(R.id.activity_add_room_city)
    EditText activityAddRoomCity;
    @BindView(R.id.activity_add_room_city_image)
    ImageView activityAddRoomCityImage;
    @BindView(R.id.activity_add_room_region)
    EditText activityAddRoomRegion;
    @BindView(R.id.activity_add_room_region_image)
    ImageView activityAddRoomRegionImage;
    @BindView(R.id.activity_add_room_area)
    EditText activityAddRoomArea;
    @BindView(R.id.activity_add_room_area_image)
    ImageView activityAddRoomAreaImage;
    @BindView(R.id.activity_add_room_building)
    EditText activityAddRoomBuilding;
    @BindView(R.id.activity_add_room_unit)
    EditText activityAddRoomUnit;
    @BindView(R.id.activity_add_room_house_number)
    EditText activityAddRoomHouseNumber;
    @BindView(R.id.activity_add_room_tv)
    TextView activityAddRoomTv;
    @BindView(R.id.activity_add_room_photo)
    ImageView activityAddRoomPhoto;
    @BindView(R.id.activity_add_room_but)
    Button activityAddRoomBut;
    @BindView(R.id.activity_add_room_surress)
    RelativeLayout activityAddRoomSurress;
    @BindView(R.id.activity_add_room_surress_but)
    Button activityAddRoomSurressBut;


    /**
     * Current area selections, filled by the area menus or rebuilt from the edited room in showUi;
     * null means that level is not chosen, and each click listener checks the level above before
     * asking for the next one.
     */
    AreaInfo.DetailEntity province;
    AreaInfo.DetailEntity city;
    AreaInfo.DetailEntity county;
    /**
     * Selected estate; its id is sent by both add and edit, and while it is null saving stops with
     * a warning.
     */
    EstateInfo.DetailEntity estate;
    /**
     * Picture record from the last successful upload; in add mode its identity, type and size go
     * with the request, otherwise empty strings are sent.
     */
    private PhotoInfo.DetailEntity photo;
    /**
     * Room being edited, set only when type is not "add", so any code that reads it must sit on
     * the non-add path.
     */
    private RoomsOwner.DetailEntity entity;
    /**
     * "add" selects add mode; any other value selects edit or view mode and needs an "info" extra
     * holding the room as JSON.
     */
    private String type;
    //打开相机需要用到的参数
    private File cameraSavePath;//拍照照片路径
    /**
     * Uri handed to the camera as its output; below Android N it is also where the photo path is
     * read from.
     */
    private Uri uri;
    //请求状态码
    private static final int REQUEST_PHOTO = 278;
    private static final int REQUEST_ALBUM = 279;
    /**
     * Path last shown in the photo view and passed to compression.
     */
    private String photoPath;

    /**
     * Read from the text fields when save is pressed; getFilePictureUploadSuccess copies these
     * values into the edited room, so they hold whatever the last save press read.
     */
    private String buildingName, unitName,number;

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
        // onRestoreInstanceState runs before onActivityResult, so a camera result still finds its
        // file if the activity was recreated while the camera was open.
        cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
        uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_room;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Needs intent extras with a "type" string; without extras getExtras gives null and the
        // next line throws.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        if (type.equals("add")) {
            titleAdd.setVisibility(View.GONE);
            titleTv.setText("添加房源");
            activityAddRoomTv1.setText("房屋信息录入");
        } else {
            // Edit mode: hasLock "1" shows the room read-only, and any other value makes it
            // editable.
            entity = JSONObject.parseObject(bundle.getString("info"), RoomsOwner.DetailEntity.class);
            titleAdd.setVisibility(View.GONE);
            if (entity.getHasLock().equals("1")){
                titleTv.setText("房屋信息");
                activityAddRoomTv1.setText("房屋信息");
                showUi(entity, true);
            }else {
                titleTv.setText("房屋信息修改");
                activityAddRoomTv1.setText("房屋信息修改");
                showUi(entity, false);
            }
        }

    }


    /**
     * Rebuilds the province, city, county and estate selections from the room's stored names and
     * codes, so the cascade listeners and the save path work without choosing again. Each field is
     * enabled and colored according to readOnly, and the save button is hidden when readOnly is
     * true.
     */
    private void showUi(RoomsOwner.DetailEntity info, boolean readOnly) {
        province = new AreaInfo.DetailEntity();
        province.setCode(info.getProvinceCode());
        province.setName(info.getProvince());
        activityAddRoomProvince.setText(info.getProvince());
        activityAddRoomProvince.setEnabled(!readOnly);
        if (!readOnly) {
            activityAddRoomProvince.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            activityAddRoomProvince.setTextColor(mContext.getResources().getColor(R.color.login_edit_bg));
        }

        city = new AreaInfo.DetailEntity();
        city.setName(info.getCity());
        city.setCode(info.getCityCode());
        activityAddRoomCity.setText(info.getCity());
        activityAddRoomCity.setEnabled(!readOnly);
        if (!readOnly) {
            activityAddRoomCity.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            activityAddRoomCity.setTextColor(mContext.getResources().getColor(R.color.login_edit_bg));
        }

        county = new AreaInfo.DetailEntity();
        county.setName(info.getCounty());
        county.setCode(info.getCountyCode());
        activityAddRoomRegion.setText(info.getCounty());
        activityAddRoomRegion.setEnabled(!readOnly);
        if (!readOnly) {
            activityAddRoomRegion.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            activityAddRoomRegion.setTextColor(mContext.getResources().getColor(R.color.login_edit_bg));
        }

        estate = new EstateInfo.DetailEntity();
        estate.setZipCode(info.getZipCode());
        estate.setAddress(info.getAddress());
        estate.setCity(info.getCity());
        estate.setCityCode(info.getCityCode());
        estate.setProvince(info.getProvince());
        estate.setProvinceCode(info.getProvinceCode());
        estate.setCounty(info.getCounty());
        estate.setCountyCode(info.getCountyCode());
        estate.setLatitude(info.getLatitude());
        estate.setLongitude(info.getLongitude());
        estate.setId(info.getParkId());
        estate.setName(info.getParkName());
        activityAddRoomArea.setText(estate.getName());
        activityAddRoomArea.setEnabled(!readOnly);
        if (!readOnly) {
            activityAddRoomArea.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            activityAddRoomArea.setTextColor(mContext.getResources().getColor(R.color.login_edit_bg));
        }

        activityAddRoomBuilding.setText(info.getBuildingName());
        activityAddRoomBuilding.setEnabled(!readOnly);
        if (!readOnly) {
            activityAddRoomBuilding.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            activityAddRoomBuilding.setTextColor(mContext.getResources().getColor(R.color.login_edit_bg));
        }

        activityAddRoomUnit.setText(info.getUnitName());
        activityAddRoomUnit.setEnabled(!readOnly);
        if (!readOnly) {
            activityAddRoomUnit.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            activityAddRoomUnit.setTextColor(mContext.getResources().getColor(R.color.login_edit_bg));
        }

        activityAddRoomHouseNumber.setText(info.getNumber());
        activityAddRoomHouseNumber.setEnabled(!readOnly);
        if (!readOnly) {
            activityAddRoomHouseNumber.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            activityAddRoomHouseNumber.setTextColor(mContext.getResources().getColor(R.color.login_edit_bg));
        }

        if (!readOnly) {
            activityAddRoomTv.setText("请上传您的房产证明");
        } else {
            activityAddRoomTv.setText("房产证明");
        }

        if (!readOnly){
            activityAddRoomBut.setVisibility(View.VISIBLE);
        }else {
            activityAddRoomBut.setVisibility(View.GONE);
        }
        // Glide fetches the stored picture on its own, so the saved cookie is sent as the Cookie
        // header of its request.
        String token = SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE);
        String url = ApiConstants.getHost(1) + "file/picture/download/" + info.getIdentity();
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Cookie", token)
                .build());
        Glide.with(this).load(glideUrl).into(activityAddRoomPhoto);
        // A disabled view does not perform clicks, so in read-only mode the photo view cannot open
        // the camera and album menu.
        activityAddRoomPhoto.setEnabled(!readOnly);
    }

    @Override
    public void initData() {
        //选择省份
        activityAddRoomProvince.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The province list has no parent, so an empty code is passed.
                mPresenter.getAreasList("province", "");
            }
        });


        //选择城市
        activityAddRoomCity.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The city list is requested with the province code.
                if (province != null) {
                    mPresenter.getAreasList("city", province.getCode());
                } else {
                    RxToast.warning("请先选择省份!");
                }
            }
        });

        //选择地区
        activityAddRoomRegion.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (city != null) {
                    mPresenter.getAreasList("county", city.getCode());
                } else {
                    RxToast.warning("请先选择城市!");
                }
            }
        });

        //选择小区名称
        activityAddRoomArea.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (county != null) {
                    // Estates are looked up by names, not codes. Province and city are never null
                    // here, because county can only be set after city, and city only after
                    // province, while changing a higher level clears the lower ones in
                    // setEditText.
                    mPresenter.getParks(province.getName(), city.getName(), county.getName());
                } else {
                    RxToast.warning("请先选择区域");
                }
            }
        });

        //点击上传房产证件
        activityAddRoomPhoto.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // DialogSettings.style is a shared static field read when the menu is built, so it
                // is set here before each show; the area and estate menus set their own style.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(AddRoomActivity.this)
                        .setMenuTextList(new String[]{"拍照","从手机相册选择"})
                        .setItemLayout(R.layout.item_bottom_menu_miui_1)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // Only the first menu label opens the camera, and any other item
                                // opens the album.
                                if (text.equals("拍照")){
                                    goCamera();
                                }else {
                                    goPhotoAlbum();
                                }
                            }
                        })
                        .show();
            }
        });

        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Add mode always asks for confirmation. In edit mode a locked room closes at once
                // and an editable one asks first. onKeyDown repeats this logic, so a change must
                // be made in both places.
                if (type.equals("add")) {
                    CustomDialog.build(AddRoomActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {

                            TextView tv = (TextView) v.findViewById(R.id.custom_dialog_tv);
                            tv.setText("确定要放弃添加房屋吗？");
                            TextView noContinue = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                            TextView continues = (TextView) v.findViewById(R.id.custom_dialog_continue);
                            continues.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                    finish();
                                }
                            });
                            noContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                }
                            });
                        }

                    }).setAlign(CustomDialog.ALIGN.DEFAULT)
                            .setCancelable(false)
                            .show();
                } else {
                    if (entity.getHasLock().equals("1")){
                        finish();
                    }else {
                        CustomDialog.build(AddRoomActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {

                                TextView tv = (TextView) v.findViewById(R.id.custom_dialog_tv);
                                tv.setText("确定要放弃编辑房屋吗？");
                                TextView noContinue = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                                TextView continues = (TextView) v.findViewById(R.id.custom_dialog_continue);
                                continues.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.doDismiss();
                                        finish();
                                    }
                                });
                                noContinue.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.doDismiss();
                                    }
                                });
                            }

                        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                                .setCancelable(false)
                                .show();
                    }
                }
            }
        });

        activityAddRoomBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // In add mode the estate, building and house number are required, and the unit may
                // be empty.
                if (type.equals("add")){
                    buildingName = activityAddRoomBuilding.getText().toString().trim();
                    unitName = activityAddRoomUnit.getText().toString().trim();
                    number = activityAddRoomHouseNumber.getText().toString().trim();
                    if (estate == null) {
                        RxToast.warning("请选择小区!");
                        return;
                    }
                    if (TextUtils.isEmpty(buildingName)) {
                        RxToast.warning("请填写楼号!");
                        return;
                    }
                    if (TextUtils.isEmpty(number)) {
                        RxToast.warning("请填写门牌号!");
                        return;
                    }

                    // With no uploaded picture the room is added with empty picture fields.
                    if (photo != null) {
                        mPresenter.setRoomAdd(estate.getId(), buildingName, unitName,number,
                                photo.getIdentity(), photo.getIdentityType(), photo.getIdentitySize());
                    }else {
                        mPresenter.setRoomAdd(estate.getId(), buildingName, unitName,number,
                                "", "", "");
                    }
                }else {
                    // For a locked room showUi hides this button; if it is pressed anyway the
                    // screen only closes.
                    if (entity.getHasLock().equals("1")){
                        finish();
                    }else {
                        buildingName = activityAddRoomBuilding.getText().toString().trim();
                        unitName = activityAddRoomUnit.getText().toString().trim();
                        number = activityAddRoomHouseNumber.getText().toString().trim();
                        if (estate == null) {
                            RxToast.warning("请先选择小区!");
                            return;
                        }
                        if (TextUtils.isEmpty(buildingName)) {
                            RxToast.warning("请填写楼号!");
                            return;
                        }
                        if (TextUtils.isEmpty(number)) {
                            RxToast.warning("请填写门牌号!");
                            return;
                        }

                        // The entity is updated before the request so the copy returned in
                        // roomsEdit holds the new estate, building, unit and number.
                        entity.setProvince(province.getName());
                        entity.setProvinceCode(province.getCode());
                        entity.setCity(city.getName());
                        entity.setCityCode(city.getCode());
                        entity.setCounty(county.getName());
                        entity.setCountyCode(county.getCode());
                        entity.setParkId(estate.getId());
                        entity.setParkName(estate.getName());
                        entity.setZipCode(estate.getZipCode());
                        entity.setAddress(estate.getAddress());
                        entity.setLatitude(estate.getLatitude());
                        entity.setLongitude(estate.getLongitude());
                        entity.setBuildingName(buildingName);
                        entity.setUnitName(unitName);
                        entity.setNumber(number);
                        // The picture fields come from the entity, which
                        // getFilePictureUploadSuccess updates, so a new photo goes with the edit
                        // only if its upload finished before save was pressed.
                        mPresenter.roomsEdit(entity.getId(), estate.getId(), buildingName, unitName, number, entity.getIdentity(),
                                entity.getIdentityType(), entity.getIdentitySize());
                    }
                }
            }
        });

        // The success panel's button closes the screen after a room has been added.
        activityAddRoomSurressBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

    }

    /**
     * Uploads only the compressed bytes; if compression fails nothing is uploaded and the failure
     * is shown.
     */
    private void luban(String photoPath) {
        ImageCompressUtils.create().luban(mContext, photoPath, new IOnCompressListener() {
            @Override
            public void onCompressSuccess(byte[] byteArr, File file) {
                Log.e("图片大小", byteArr.length + "");
                // The compressed bytes go to the presenter, and a successful upload arrives in
                // getFilePictureUploadSuccess.
                mPresenter.getFilePictureUpload(byteArr);
            }

            @Override
            public void onCompressFailure(Throwable e) {
                RxToast.error("图片压缩失败!");
            }
        });
    }

    @Override
    public void getAreasList(String type, AreaInfo info) {
        // Presenter callback for an area list; type is the level that was asked for and sets the
        // menu title and the field to fill.
        showBottomMenuDialog(type, info);
    }

    @Override
    public void getParks(EstateInfo info) {
        // Example: with 2 estates the names get two empty rows to make 4. Tapping row 2 or 3
        // (index ≥ list size 2) clears the estate field and sets estate to null, so save then asks
        // for an estate again.
        List<EstateInfo.DetailEntity> list = info.getDetail();
        List<String> names = new ArrayList<>();
        for (EstateInfo.DetailEntity entity : list) {
            names.add(entity.getName());
        }

        // An empty result shows a warning and opens no menu.
        if (names.size() <= 0) {
            RxToast.warning("未找到对应小区");
            return;
        }
        //菜单至少显示4行
        while (names.size() < 4) {
            names.add("");
        }
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        BottomMenu.build(AddRoomActivity.this)
                .setMenuTextList(names)
                .setCustomView(R.layout.activity_add_room_dialog_title, new BottomMenu.OnBindView() {
                    @Override
                    public void onBind(BottomMenu dialog, View v) {
                        TextView title = (TextView) v;
                        title.setText("请选择小区");
                    }

                })
                .setShowCancelButton(false)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String menuText, int index) {
                        if (index >= list.size()) {
                            activityAddRoomArea.setText("");
                            estate = null;
                        } else {
                            activityAddRoomArea.setText(list.get(index).getName());
                            estate = list.get(index);
                        }
                    }
                })
                .show();

    }

    @Override
    public void getFilePictureUploadSuccess(PhotoInfo info) {
        LogUtils.logd("图片上传成功!");
        // Each upload replaces the previous record, so only the last uploaded picture is used on
        // save.
        this.photo = info.getDetail();
        if (photo == null){
            // A null detail means the server gave no picture record: in add mode the room would be
            // added without a picture, in edit mode the entity keeps its old picture.
            RxToast.warning("图片上传失败,请重新上传!");
        }else if (!type.equals("add")) {
            // The text fields are also copied from whatever was last read when save was pressed.
            entity.setIdentity(photo.getIdentity());
            entity.setIdentityType(photo.getIdentityType());
            entity.setIdentitySize(photo.getIdentitySize());
            entity.setBuildingName(buildingName);
            entity.setUnitName(unitName);
            entity.setNumber(number);
        }
    }

    @Override
    public void setRoomAdd(RoomAdd info) {
        // The panel is shown over the form, and its button closes the screen.
        activityAddRoomSurress.setVisibility(View.VISIBLE);

        LogUtils.logd("房间添加成功!");
    }

    @Override
    public void roomsEdit(Msg msg) {
        RxToast.success("房屋信息修改成功!");
        Intent intent = new Intent();
        // The updated room, with the changes made on save and any new picture fields, goes back to
        // the caller as JSON under "info_result".
        intent.putExtra("info_result", JSON.toJSONString(entity));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Choosing a level clears every level below it, in both the fields and the selections: a new
     * province clears city, county and estate, and a new county clears only estate. This keeps an
     * estate from staying attached to an area that is no longer chosen; an unknown type changes
     * nothing.
     */
    private void setEditText(String type, AreaInfo.DetailEntity entity) {
        switch (type) {
            case "province":
                activityAddRoomProvince.setText(entity.getName());
                activityAddRoomCity.setText("");
                activityAddRoomRegion.setText("");
                activityAddRoomArea.setText("");
                province = entity;
                city = null;
                county = null;
                estate = null;
                break;
            case "city":
                activityAddRoomCity.setText(entity.getName());
                activityAddRoomRegion.setText("");
                activityAddRoomArea.setText("");
                city = entity;
                county = null;
                estate = null;
                break;

            case "county":
                activityAddRoomRegion.setText(entity.getName());
                activityAddRoomArea.setText("");
                county = entity;
                estate = null;
                break;

        }
    }

    /**
     * Unlike getParks, an empty list returns with no warning. Example: 3 counties get one empty
     * row; tapping it (index 3) is ignored and the current selection stays.
     */
    public void showBottomMenuDialog(String type, AreaInfo info) {
        List<AreaInfo.DetailEntity> list = info.getDetail();
        List<String> names = new ArrayList<>();
        for (AreaInfo.DetailEntity entity : list) {
            names.add(entity.getName());
        }

        if (names.size() <= 0) {
            return;
        }

        //菜单至少显示4行
        while (names.size() < 4) {
            names.add("");
        }
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        BottomMenu.build(AddRoomActivity.this)
                .setMenuTextList(names)
                .setCustomView(R.layout.activity_add_room_dialog_title, new BottomMenu.OnBindView() {
                    @Override
                    public void onBind(BottomMenu dialog, View v) {
                        TextView title = (TextView) v;
                        switch (type) {
                            case "province":
                                title.setText("请选择省份");
                                break;
                            case "city":
                                title.setText("请选择城市");
                                break;
                            case "county":
                                title.setText("请选择区域");
                                break;
                        }
                    }

                })
                .setShowCancelButton(false)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String menuText, int index) {
                        if (index < list.size()) {
                            setEditText(type, list.get(index));
                        }
                    }
                })
                .show();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Errors from the presenter are shown as an error toast.
        RxToast.error(msg);
    }

    @Override
    public void exitAPP() {
        // Clearing wipes all stored preferences, including the cookie. "treaty" is then written
        // back as true, so it is the only key left after logout, before MainActivity is closed and
        // the login screen opened.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From Android N the camera gets a FileProvider content uri that holds no file path, so
        // the saved File gives the path. Below N, the file uri's path is the file itself.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            //图片路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoPath = String.valueOf(cameraSavePath);
            } else {
                photoPath = uri.getEncodedPath();
            }
            // Caching is turned off because every camera shot is written to the same file name, so
            // a cached earlier image could be shown instead of the new one.
            Glide.with(this).load(photoPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(activityAddRoomPhoto);
            luban(photoPath);
        } else if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // The album returns a content uri, which the helper turns into a file path that Glide
            // and compression can read.
            photoPath = getPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
            Glide.with(this).load(photoPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(activityAddRoomPhoto);
            luban(photoPath);
        }
    }


    private void goCamera() {
        // Each shot overwrites the same file in the app's external cache directory.
        cameraSavePath = FileUtil.createFile(this.getExternalCacheDir().getAbsoluteFile() + "/alratix_estate.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //Android 7.0行为变更
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file uri cannot be passed to another app, so a FileProvider content
            // uri with a read grant is used. The authority given here has to be the one of a
            // provider declared for this app.
            uri = FileProvider.getUriForFile(mContext, "com.alratix.smartlock" + ".fileprovider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        // With EXTRA_OUTPUT the camera writes the image to this uri and may return no data intent,
        // which is why the camera branch of onActivityResult reads the saved path and not data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does not reach super.onKeyDown, so the screen closes only through finish(),
        // either from a dialog button or at once for a locked room. The same logic sits in the
        // title back arrow.
        if (keyCode == event.KEYCODE_BACK) {
            if (type.equals("add")) {
                CustomDialog.build(AddRoomActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {

                        TextView tv = (TextView) v.findViewById(R.id.custom_dialog_tv);
                        tv.setText("确定要放弃添加房屋吗？");
                        TextView noContinue = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView continues = (TextView) v.findViewById(R.id.custom_dialog_continue);
                        continues.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                                finish();
                            }
                        });
                        noContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });
                    }

                }).setAlign(CustomDialog.ALIGN.DEFAULT)
                        .setCancelable(false)
                        .show();
            } else {
                if (entity.getHasLock().equals("1")){
                    finish();
                }else {
                    CustomDialog.build(AddRoomActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {

                            TextView tv = (TextView) v.findViewById(R.id.custom_dialog_tv);
                            tv.setText("确定要放弃编辑房屋吗？");
                            TextView noContinue = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                            TextView continues = (TextView) v.findViewById(R.id.custom_dialog_continue);
                            continues.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                    finish();
                                }
                            });
                            noContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                }
                            });
                        }

                    }).setAlign(CustomDialog.ALIGN.DEFAULT)
                            .setCancelable(false)
                            .show();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
