/*
 * Lets a landlord edit or delete one existing room key. The key arrives as JSON in the "info"
 * extra and is parsed into a RoomKey.DetailEntity, which serves as the working copy: the term
 * grid, the shared date picker, the role menu, the send switch and the remark box all write into
 * it. The save button then sends its fields to the presenter's keysEdit. initView must run before
 * initData, because initUi and the click handlers use the adapter, the picker and selectedDate
 * built in initView. Deleting asks for confirmation and then calls keyDel, and each success
 * callback closes the screen.
 */
package com.alratix.lockclient.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alratix.lockclient.R;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.bean.RoomKey;
import com.alratix.lockclient.mvp.contract.KeyReviseContract;
import com.alratix.lockclient.mvp.model.KeyReviseMode;
import com.alratix.lockclient.mvp.presenter.KeyRevisePresenter;
import com.alratix.lockclient.utils.CommonUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.tamsiree.rxkit.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class LandlordKeyReviseActivity extends BaseActivity<KeyRevisePresenter,KeyReviseMode> implements KeyReviseContract.View {
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.activity_key_revise_recipient)
    TextView activityKeyReviseRecipient;
    @BindView(R.id.activity_key_revise_switch)
    Switch activityKeyReviseSwitch;
    @BindView(R.id.activity_key_revise_time)
    TextView activityKeyReviseTime;
    @BindView(R.id.activity_key_revise_role_tv)
    TextView activityKeyReviseRoleTv;
    @BindView(R.id.activity_key_revise_role)
    RelativeLayout activityKeyReviseRole;
    @BindView(R.id.activity_key_revise_sharer)
    TextView activityKeyReviseSharer;
    @BindView(R.id.activity_key_revise_start_time_tv)
    TextView activityKeyReviseStartTimeTv;
    @BindView(R.id.activity_key_revise_start_time_1)
    RelativeLayout activityKeyReviseStartTime1;
    @BindView(R.id.activity_key_revise_end_time_tv)
    TextView activityKeyReviseEndTimeTv;
    @BindView(R.id.activity_key_revise_end_time_1)
    RelativeLayout activityKeyReviseEndTime1;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.activity_key_revise_recyclerview)
    RecyclerView activityKeyReviseRecyclerview;
    @BindView(R.id.activity_key_revise_tenant)
    ImageView activityKeyReviseTenant;
    @BindView(R.id.activity_key_revise_start_time)
    ImageView activityKeyReviseStartTime;
    @BindView(R.id.activity_key_revise_end_time)
    ImageView activityKeyReviseEndTime;
    @BindView(R.id.activity_key_revise_ll)
    LinearLayout activityKeyReviseLl;
    @BindView(R.id.activity_key_revise_edit)
    EditText activityKeyReviseEdit;
    @BindView(R.id.activity_key_revise_but)
    Button activityKeyReviseBut;
    /**
     * Labels for the preset term grid. The position is passed to CommonUtils.getPositionTime, and
     * the last entry is treated as "no time range", so the order and the last slot both matter.
     */
    String[] time_term = {"1个月", "2个月", "3个月", "6个月", "一年", "两年", "三年", "永久"};
    /**
     * Menu labels for the role picker; the clicked index goes straight to getStrRole (see the
     * comment in initData).
     */
    String[] roles = {"租客", "中介", "亲友"};
    /**
     * Working copy of the key, parsed from the "info" extra. The UI writes its edits here, and the
     * save button reads its start time, end time, role, send flag and remark from it.
     */
    private RoomKey.DetailEntity entity;
    private String info;
    private TimePickerView pvCustomLunar;
    private CommonRecycleViewAdapter commonRecycleViewAdapter;
    /**
     * Tells the shared picker callback which field is being set: 0 is the start time and 1 is the
     * end time. Each row's click handler sets it before showing the picker.
     */
    private int timeType;
    /**
     * Index of the highlighted term cell, or -1 when none is highlighted. A custom pick in the
     * date picker resets it to -1.
     */
    int selectPosition = -1;

    /**
     * Calendar reused to preload the picker with the current field value, or with now when the
     * field is empty. It is created in initLunarPicker.
     */
    private Calendar selectedDate;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // The extras must contain "info" holding the key JSON; entity depends on it for the whole
        // screen.
        info = getIntent().getExtras().getString("info");
        entity = JSONObject.parseObject(info, RoomKey.DetailEntity.class);
        titleTv.setText("钥匙管理详情");
        titleAdd.setText("删除");
        titleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        activityKeyReviseRole.setVisibility(View.VISIBLE);
        rl6.setVisibility(View.VISIBLE);
        activityKeyReviseLl.setVisibility(View.VISIBLE);
        // Four columns, so the eight terms fill two rows.
        activityKeyReviseRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        // onBindViewHolder is overridden to bind each cell by position and attach its click
        // handler, so convert is left empty.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<String>(mContext, R.layout.fragment_share_key_item, Arrays.asList(time_term)) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ViewHolderHelper helper = (ViewHolderHelper) holder;
                helper.setText(R.id.fragment_share_key_item_tv, mDatas.get(position));
                TextView textView = helper.getView(R.id.fragment_share_key_item_tv);
                textView.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // Choosing the last cell clears both times and sets the key type from
                        // index 4, which means a key without dates. Any other cell sets start to
                        // now and end to getPositionTime(position, now), and uses type index 3.
                        // notifyDataSetChanged rebinds every cell so the highlight moves to the
                        // new choice.
                        selectPosition = position;
                        if (position == mDatas.size()-1){
                            activityKeyReviseStartTimeTv.setText("");
                            activityKeyReviseEndTimeTv.setText("");
                            entity.setStartTime("");
                            entity.setEndTime("");
                            entity.setKeyType(AppConstant.KEY_STR.getStrRole(4).getmRole());
                        }else {
                            // A single Date is used for the start and as the base for the end, so
                            // both are computed from the same instant.
                            Date date = new Date();
                            activityKeyReviseStartTimeTv.setText(getTime(date));
                            activityKeyReviseEndTimeTv.setText(getTime(CommonUtils.getPositionTime(position, date)));
                            entity.setStartTime(getTime(date));
                            entity.setEndTime(getTime(CommonUtils.getPositionTime(position, date)));
                            entity.setKeyType(AppConstant.KEY_STR.getStrRole(3).getmRole());
                        }
                        notifyDataSetChanged();
                    }
                });
                // Both branches set a background because recycled views keep the last one set;
                // without the else, an old highlight could show on the wrong cell.
                if (selectPosition == position) {
                    textView.setBackground(mContext.getDrawable(R.drawable.fragment_share_key_item_tv_bg_1));
                }else {
                    textView.setBackground(mContext.getDrawable(R.drawable.fragment_share_key_item_tv_bg));
                }
            }

            @Override
            public void convert(ViewHolderHelper helper, String item) {

            }
        };
        activityKeyReviseRecyclerview.setAdapter(commonRecycleViewAdapter);
        initLunarPicker();
    }

    private void initUi() {
        // Fills the views from entity. A canSend of 1 checks the switch, and any other value
        // leaves it unchecked. The switch listener is attached later in initData, so this
        // setChecked does not write back to entity.
        activityKeyReviseRecipient.setText(entity.getUserName());
        if (entity.getCanSend()==1){
            activityKeyReviseSwitch.setChecked(true);
        }else {
            activityKeyReviseSwitch.setChecked(false);
        }
        activityKeyReviseTime.setText(entity.getSendTime());
        activityKeyReviseRoleTv.setText(CommonUtils.getRole(entity.getTagFlag()));
        activityKeyReviseEdit.setText(entity.getRemark());
        // A "SHORT" key shows its stored dates. Any other type shows empty times and highlights
        // the last term cell, so the save button later treats it as a key without a range.
        if (entity.getKeyType().equals("SHORT")){
            activityKeyReviseStartTimeTv.setText(entity.getStartTime());
            activityKeyReviseEndTimeTv.setText(entity.getEndTime());
        }else {
            activityKeyReviseStartTimeTv.setText("");
            activityKeyReviseEndTimeTv.setText("");
            selectPosition = time_term.length-1;
            commonRecycleViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData() {
        initUi();
        activityKeyReviseStartTime1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Preloads the picker with the shown start time, parsed with the same pattern
                // getTime writes, or with now when the field is blank.
                timeType = 0;
                if (TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString().trim())){
                    selectedDate.setTime(new Date());
                }else {
                    String sTime = activityKeyReviseStartTimeTv.getText().toString().trim();
                    selectedDate.setTime(TimeUtil.getDateByFormat(sTime, "yyyy-MM-dd HH:mm:ss"));
                }
                pvCustomLunar.setDate(selectedDate);
                pvCustomLunar.show();
            }
        });
        activityKeyReviseEndTime1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The end time can only be picked once a start time is shown, because the picker
                // callback compares the end against the start text.
                if (!TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString().trim())) {
                    timeType = 1;
                    if (TextUtils.isEmpty(activityKeyReviseEndTimeTv.getText().toString().trim())){
                        selectedDate.setTime(new Date());
                    }else {
                        String eTime = activityKeyReviseEndTimeTv.getText().toString().trim();
                        selectedDate.setTime(TimeUtil.getDateByFormat(eTime, "yyyy-MM-dd HH:mm:ss"));
                    }
                    pvCustomLunar.setDate(selectedDate);
                    pvCustomLunar.show();
                }else {
                    RxToast.warning("请先选择开始时间");
                }
            }
        });
        activityKeyReviseRole.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // DialogSettings.style is a static field, so this iOS style also applies to later
                // dialogs that do not set their own.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(LandlordKeyReviseActivity.this).setMenuTextList(roles).setItemLayout(R.layout.item_bottom_menu_miui_1)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                activityKeyReviseRoleTv.setText(text);
                                // The menu index 0 to 2 (租客, 中介, 亲友) is passed straight to
                                // getStrRole, so the order of roles must match that mapping.
                                entity.setTagFlag(AppConstant.KEY_STR.getStrRole(index).getmRole());
                            }
                        }).show();
            }
        });
        activityKeyReviseBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The remark is copied from the edit box before the branch, so it is saved on both
                // the dated path and the undated path.
                entity.setRemark(activityKeyReviseEdit.getText().toString().trim());
                // The branch checks whether the text views are empty, but the times it compares
                // and sends come from entity. Those two stay in step because every path that
                // changes one also changes the other. With both times filled, end must be strictly
                // later than start: a start of 10:00:00 and an end of 10:00:00 is rejected.
                if (!TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString()) && !TextUtils.isEmpty(activityKeyReviseEndTimeTv.getText().toString())){
                    long endTime = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss",entity.getEndTime());
                    long startTime = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss",entity.getStartTime());
                    if (endTime > startTime){
                        entity.setKeyType(AppConstant.KEY_STR.getStrRole(3).getmRole());
                        mPresenter.keysEdit(entity.getId()
                                ,entity.getTagFlag()
                                ,entity.getCanSend()
                                ,entity.getStartTime()
                                ,entity.getEndTime()
                                ,entity.getRemark()
                                ,entity.getKeyType());
                    }else {
                        RxToast.warning("时间范围错误!");
                    }

                }else if (TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString()) && TextUtils.isEmpty(activityKeyReviseEndTimeTv.getText().toString())){
                    // With both fields empty, the key is saved as type index 4, and entity's own
                    // start and end values are passed through as they are.
                    entity.setKeyType(AppConstant.KEY_STR.getStrRole(4).getmRole());
                    mPresenter.keysEdit(entity.getId()
                            ,entity.getTagFlag()
                            ,entity.getCanSend()
                            ,entity.getStartTime()
                            ,entity.getEndTime()
                            ,entity.getRemark()
                            ,entity.getKeyType());
                }else if (TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString())){ //选择开始错误
                    RxToast.warning("请选择开始错误!");
                }else if (TextUtils.isEmpty(activityKeyReviseEndTimeTv.getText().toString())){
                    RxToast.warning("请选择到期错误!");
                }else {
                    RxToast.warning("时间范围错误!");
                }
            }
        });
        // The title's second action deletes the key. The dialog is not cancelable, so it closes
        // through its two buttons.
        titleAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                CustomDialog.build(LandlordKeyReviseActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {

                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tv = v.findViewById(R.id.custom_dialog_tv);
                        tv.setText("确定要删此钥匙吗？");
                        TextView cancel = v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView sure = v.findViewById(R.id.custom_dialog_continue);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // keyDel gets the key id, room id and user name. The dialog closes
                                // at once; the result comes back through keyDelSuccess or
                                // showErrorTip.
                                mPresenter.keyDel(entity.getId(),entity.getRoomId(),entity.getUserName());
                                dialog.doDismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            }
        });
        // Keeps canSend as 1 or 0 to match the switch, ready for the next save.
        activityKeyReviseSwitch.setOnCheckedChangeListener((button,isChecked)->{
            if (isChecked){
                entity.setCanSend(1);
            }else {
                entity.setCanSend(0);
            }
        });
    }

    private void initLunarPicker() {
        // Calendar months are zero-based, so the month arguments below are one less than the
        // calendar month they select.
        selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2169, 2, 28);

        pvCustomLunar = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The start time may be at most 30 seconds before now: a date 20 s earlier is
                // accepted and one 40 s earlier is rejected. A rejected start clears both the view
                // and entity so they stay matched.
                if (timeType == 0){
                    if (date.getTime() >= System.currentTimeMillis() - 30 * 1000){
                        activityKeyReviseStartTimeTv.setText(getTime(date));
                        entity.setStartTime(getTime(date));
                    }else {
                        activityKeyReviseStartTimeTv.setText("");
                        entity.setStartTime("");
                        RxToast.warning("不可小于当前时间!");
                    }
                }else if (!TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString())){
                    long startTime = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss",activityKeyReviseStartTimeTv.getText().toString());
                    if (date.getTime() > startTime) {
                        activityKeyReviseEndTimeTv.setText(getTime(date));
                        entity.setEndTime(getTime(date));
                    }else {
                        activityKeyReviseEndTimeTv.setText("");
                        entity.setEndTime("");
                        RxToast.warning("到期时间应大于开始时间!");
                    }
                    //到期时间应大于开始时间
                }else {
                    RxToast.warning("请先选择开始时间!");
                }
                // Any pick from the picker, even a rejected one, removes the preset highlight,
                // since the times no longer come from a grid cell.
                selectPosition = -1;
                commonRecycleViewAdapter.notifyDataSetChanged();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate) // 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel values to the OnTimeSelectListener
                                // above before the picker closes. Cancel only closes it, so no
                                // field changes.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .setLineSpacingMultiplier((float) 2.4)
                .setItemVisibleCount(6)
                .isCyclic(true)
                .build();

    }

    private String getTime(Date date){
        // Logs the picked instant in milliseconds on every format call, including the calls from
        // the term grid.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // This pattern must match the "yyyy-MM-dd HH:mm:ss" strings parsed in this class. With
        // any other pattern those parses would not read it back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void keysEditSuccess(Msg msg) {
        // The Msg payload is ignored; a successful edit just closes the screen.
        RxToast.success("修改成功!");
        finish();
    }

    @Override
    public void keyDelSuccess(Msg msg) {
        RxToast.success("删除成功!");
        finish();
    }

    @Override
    public void showErrorTip(String msg) {
        RxToast.error(msg);
    }

    @Override
    public void exitAPP() {
        // Clears all stored preferences and then sets "treaty" back to true, so that flag survives
        // the clear. MainActivity is closed and the login screen is opened before this screen
        // finishes.
        SPUtils.clear(getApplicationContext());//清除用户数据
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty",true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public int getLayoutId() {
        // The edit layout also holds the role row, the term block and the remark block, which
        // initView makes visible.
        return R.layout.activity_key_revise;
    }
}
