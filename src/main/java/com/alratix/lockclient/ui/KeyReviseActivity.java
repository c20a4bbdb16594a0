/*
 * Shows one shared key's details, parsed from the JSON string in the launching intent's "info"
 * extra, and lets the user change its validity window, forwarding flag and remark, or delete the
 * key. The parsed entity is the shared state. The term grid, the date-time picker, the role menu
 * and the switch all write into it, and the save button reads it back for the presenter's
 * keysEdit. The start and end text views mirror the entity's times, and the checks read one or the
 * other, so each handler updates both together. Presenter results come back through
 * keysEditSuccess, keyDelSuccess, showErrorTip and exitAPP.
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

public class KeyReviseActivity extends BaseActivity<KeyRevisePresenter, KeyReviseMode> implements KeyReviseContract.View {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.activity_key_revise_tenant)
    ImageView activityKeyReviseTenant;
    @BindView(R.id.activity_key_revise_recipient)
    TextView activityKeyReviseRecipient;
    @BindView(R.id.activity_key_revise_sharer)
    TextView activityKeyReviseSharer;
    @BindView(R.id.activity_key_revise_time)
    TextView activityKeyReviseTime;
    @BindView(R.id.activity_key_revise_role_tv)
    TextView activityKeyReviseRoleTv;
    @BindView(R.id.activity_key_revise_role)
    RelativeLayout activityKeyReviseRole;
    @BindView(R.id.activity_key_revise_edit)
    EditText activityKeyReviseEdit;
    @BindView(R.id.activity_key_revise_start_time)
    ImageView activityKeyReviseStartTime;
    @BindView(R.id.activity_key_revise_start_time_tv)
    TextView activityKeyReviseStartTimeTv;
    @BindView(R.id.activity_key_revise_start_time_1)
    RelativeLayout activityKeyReviseStartTime1;
    @BindView(R.id.activity_key_revise_end_time_tv)
    TextView activityKeyReviseEndTimeTv;
    @BindView(R.id.activity_key_revise_end_time)
    ImageView activityKeyReviseEndTime;
    @BindView(R.id.activity_key_revise_end_time_1)
    RelativeLayout activityKeyReviseEndTime1;
    @BindView(R.id.activity_key_revise_but)
    Button activityKeyReviseBut;
    @BindView(R.id.activity_key_revise_recyclerview)
    RecyclerView activityKeyReviseRecyclerview;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.activity_key_revise_ll)
    LinearLayout activityKeyReviseLl;
    @BindView(R.id.activity_key_revise_switch)
    Switch activityKeyReviseSwitch;
    /**
     * Raw JSON passed in by the caller; it is parsed once into entity and not used again.
     */
    private String info;
    /**
     * Edited in place by every handler below; its fields are what keysEdit and keyDel send.
     */
    private RoomKey.DetailEntity entity;
    /**
     * Grid labels. A tapped index is passed to CommonUtils.getPositionTime to derive the end time,
     * so reordering entries changes the computed ends. The last entry is handled apart as the
     * open-ended term.
     */
    String[] time_term = new String[]{"1个月", "2个月", "3个月", "6个月", "一年", "两年", "三年", "永久"};
    private CommonRecycleViewAdapter commonRecycleViewAdapter;
    String[] roles = new String[]{"租客", "中介", "亲友"};
    /**
     * Index of the highlighted term cell, or -1 for none. The grid sets it on tap, the picker
     * resets it to -1, and initUi sets it to the last index for keys that are not "SHORT".
     */
    int selectPosition = -1;
    /**
     * Built once in initLunarPicker and reused for both start and end selection.
     */
    private TimePickerView pvCustomLunar;
    /**
     * Reused Calendar that each time-row click sets before showing the picker, so the wheels open
     * on the current value.
     */
    private Calendar selectedDate;
    /**
     * Each time-row click sets this before showing the picker, and onTimeSelect reads it to decide
     * which field receives the chosen date.
     */
    private int timeType;//开始时间0  到期时间1

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_revise;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The extra holds a RoomKey.DetailEntity serialized as JSON; initUi and every handler
        // depend on entity being parsed here.
        info = getIntent().getExtras().getString("info");
        entity = JSONObject.parseObject(info, RoomKey.DetailEntity.class);
        titleTv.setText("钥匙管理详情");
        titleAdd.setText("删除");
        titleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These three sections start hidden, and nothing in this activity makes them visible
        // again.
        activityKeyReviseRole.setVisibility(View.GONE);
        rl6.setVisibility(View.GONE);
        activityKeyReviseLl.setVisibility(View.GONE);
        // Four columns, so the eight terms lay out as two rows of four.
        activityKeyReviseRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Binding happens in the overridden onBindViewHolder rather than in convert; mDatas is the
        // term list.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter(mContext, R.layout.fragment_share_key_item, Arrays.asList(time_term)) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder helper, final int position) {
                ViewHolderHelper viewHolderHelper = (ViewHolderHelper) helper;
                viewHolderHelper.setText(R.id.fragment_share_key_item_tv, (String) mDatas.get(position));
                TextView textView = viewHolderHelper.getView(R.id.fragment_share_key_item_tv);
                // Each bind attaches a fresh listener that captures this cell's position.
                textView.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        selectPosition = position;
                        // The last term clears both times in the views and in the entity and sets
                        // the key type from getStrRole(4), so the save handler takes its
                        // both-empty branch.
                        if (position == mDatas.size() - 1) {
                            activityKeyReviseStartTimeTv.setText("");
                            activityKeyReviseEndTimeTv.setText("");
                            entity.setStartTime("");
                            entity.setEndTime("");
                            entity.setKeyType(AppConstant.KEY_STR.getStrRole(4).getmRole());
                        } else {
                            // A timed term starts now and ends at getPositionTime(position, now).
                            // For example, tapping index 2 passes 2 with the same Date, and the
                            // key type comes from getStrRole(3).
                            Date date = new Date();
                            activityKeyReviseStartTimeTv.setText(getTime(date));
                            activityKeyReviseEndTimeTv.setText(getTime(CommonUtils.getPositionTime(position, date)));
                            entity.setStartTime(getTime(date));
                            entity.setEndTime(getTime(CommonUtils.getPositionTime(position, date)));
                            entity.setKeyType(AppConstant.KEY_STR.getStrRole(3).getmRole());
                        }

                        // Rebinds every cell so that only the new selectPosition gets the
                        // highlighted background.
                        notifyDataSetChanged();

                    }
                });
                if (selectPosition == position) {
                    textView.setBackground(mContext.getDrawable(R.drawable.fragment_share_key_item_tv_bg_1));
                } else {
                    textView.setBackground(mContext.getDrawable(R.drawable.fragment_share_key_item_tv_bg));
                }
            }

            // Left empty; onBindViewHolder above does all the binding.
            @Override
            public void convert(ViewHolderHelper helper, Object item) {

            }
        };
        activityKeyReviseRecyclerview.setAdapter(commonRecycleViewAdapter);
        // The time-row listeners in initData use pvCustomLunar and selectedDate, so both must
        // exist before they are wired.
        initLunarPicker();
    }

    @Override
    public void initData() {
        // Uses entity and the adapter from initView, so initView has to run first. It also sets
        // the switch before that switch's listener is attached below, so loading the stored state
        // does not trigger the listener.
        initUi();
        activityKeyReviseStartTime1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                timeType = 0;
                // Seeds the picker from the shown start time, parsed with the same pattern getTime
                // writes, or from now when the field is empty.
                if (!TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString().trim())) {
                    selectedDate.setTime(TimeUtil.getDateByFormat(activityKeyReviseStartTimeTv.getText().toString().trim(), "yyyy-MM-dd HH:mm:ss"));
                } else {
                    selectedDate.setTime(new Date());
                }
                pvCustomLunar.setDate(selectedDate);
                pvCustomLunar.show();
            }
        });
        activityKeyReviseEndTime1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The end picker opens only once a start time exists, because onTimeSelect
                // compares the end against the start text.
                if (!TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString().trim())) {
                    timeType = 1;
                    if (!TextUtils.isEmpty(activityKeyReviseEndTimeTv.getText().toString().trim())) {
                        selectedDate.setTime(TimeUtil.getDateByFormat(activityKeyReviseEndTimeTv.getText().toString().trim(), "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        selectedDate.setTime(new Date());
                    }
                    pvCustomLunar.setDate(selectedDate);
                    pvCustomLunar.show();
                } else {
                    RxToast.warning("请先选择开始时间");
                }
            }
        });
        activityKeyReviseRole.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Assigns a static field, so the iOS style also applies to dialogs built
                // afterwards elsewhere.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                BottomMenu.build(KeyReviseActivity.this).setMenuTextList(roles)
                        .setItemLayout(R.layout.item_bottom_menu_miui_1).setOnMenuItemClickListener(new OnMenuItemClickListener() {

                    @Override
                    public void onClick(String text, int index) {
                        activityKeyReviseRoleTv.setText(text);
                        // The menu index 0..2 maps straight onto getStrRole, so the order of roles
                        // must match those roles.
                        entity.setTagFlag(AppConstant.KEY_STR.getStrRole(index).getmRole());
                    }
                })
                        .show();
            }
        });
        activityKeyReviseBut.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Stored before validation so that both sending branches include the current
                // remark.
                entity.setRemark(activityKeyReviseEdit.getText().toString().trim());
                // With both times shown, the end must be strictly later than the start in parsed
                // milliseconds. This compares the entity's times, which the grid and picker keep
                // in step with the views. The key type is forced to getStrRole(3) before sending.
                if (!TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString()) &&
                        !TextUtils.isEmpty(activityKeyReviseEndTimeTv.getText().toString())) {
                    if (TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", entity.getEndTime()) > TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", entity.getStartTime())) {
                        entity.setKeyType(AppConstant.KEY_STR.getStrRole(3).getmRole());
                        mPresenter.keysEdit(entity.getId(), entity.getTagFlag(), entity.getCanSend(), entity.getStartTime(), entity.getEndTime(), entity.getRemark(), entity.getKeyType());
                    } else {


                        RxToast.warning("时间范围错误!");
                    }

                } else {
                    // With both fields empty, the key is sent with the getStrRole(4) key type. If
                    // only one is empty, a warning names the missing field and nothing is sent.
                    if (TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString()) &&
                            TextUtils.isEmpty(activityKeyReviseEndTimeTv.getText().toString())) {
                        entity.setKeyType(AppConstant.KEY_STR.getStrRole(4).getmRole());
                        mPresenter.keysEdit(entity.getId(), entity.getTagFlag(), entity.getCanSend(), entity.getStartTime(), entity.getEndTime(), entity.getRemark(), entity.getKeyType());
                    } else if (TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString())) {
                        RxToast.warning("请选择开始错误!");
                    } else if (TextUtils.isEmpty(activityKeyReviseEndTimeTv.getText().toString())) {
                        RxToast.warning("请选择到期错误!");
                    } else {
                        RxToast.warning("时间范围错误!");
                    }
                }
            }
        });
        titleAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog cannot be cancelled, so only its two buttons close it.
                CustomDialog.build(KeyReviseActivity.this, R.layout.layout_custom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        TextView tvTip = v.findViewById(R.id.custom_dialog_tv);
                        tvTip.setText("确定要删此钥匙吗？");
                        TextView cancel = (TextView) v.findViewById(R.id.custom_dialog_nucontinue);
                        TextView sure = (TextView) v.findViewById(R.id.custom_dialog_continue);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends id, room id and user name; the dialog closes at once, and
                                // the activity finishes only when keyDelSuccess arrives.
                                mPresenter.keyDel(entity.getId(), entity.getRoomId(), entity.getUserName());
                                dialog.doDismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            }
        });
        // Maps checked to canSend 1 and unchecked to 0; keysEdit sends this value unchanged.
        activityKeyReviseSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked == true) {
                entity.setCanSend(1);
            } else {
                entity.setCanSend(0);
            }
        });


    }

    /**
     * Copies the entity into the views. It runs before the time, save and switch listeners are
     * attached.
     */
    private void initUi() {

        activityKeyReviseRecipient.setText(entity.getUserName());

        // Only a stored value of exactly 1 shows as checked; any other value shows unchecked.
        if (entity.getCanSend() == 1) {
            activityKeyReviseSwitch.setChecked(true);
        } else {
            activityKeyReviseSwitch.setChecked(false);
        }

        activityKeyReviseTime.setText(entity.getSendTime());
        activityKeyReviseRoleTv.setText(CommonUtils.getRole(entity.getTagFlag()));
        activityKeyReviseEdit.setText(entity.getRemark());

        // A "SHORT" key shows its stored window. Any other type shows empty times and highlights
        // the last term; with eight terms, selectPosition becomes 7.
        if (entity.getKeyType().equals("SHORT")) {
            activityKeyReviseStartTimeTv.setText(entity.getStartTime());
            activityKeyReviseEndTimeTv.setText(entity.getEndTime());
        } else {
            activityKeyReviseStartTimeTv.setText("");
            activityKeyReviseEndTimeTv.setText("");
            selectPosition = time_term.length - 1;
            commonRecycleViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty, so presenter calls that show loading have no visible effect here.
     */
    @Override
    public void showLoading(String title) {

    }

    /**
     * Left empty to match showLoading.
     */
    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        RxToast.error(msg);
    }

    /**
     * Clears all shared preferences and then sets "treaty" back to true. The order matters,
     * because setting it first would let clear erase it. It then closes MainActivity, opens the
     * login screen and finishes this activity.
     */
    @Override
    public void exitAPP() {
        SPUtils.clear(this.getApplicationContext());
        SPUtils.setSharedBooleanData(this.getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * Shows a success toast and closes the screen; the caller sees no result data.
     */
    @Override
    public void keysEditSuccess(Msg msg) {
        RxToast.success("修改成功!");
        finish();
    }

    /**
     * Same pattern as keysEditSuccess, reached after the confirmed delete.
     */
    @Override
    public void keyDelSuccess(Msg msg) {
        RxToast.success("删除成功!");
        finish();
    }

    /**
     * Calendar months are zero-based, so the month arguments 1 and 2 below set the second and
     * third months of the range bounds.
     */
    private void initLunarPicker() {
        selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2169, 2, 28);

        // The builder shows year, month, day, hour and minute wheels without seconds, so the
        // formatted times end in ":00". The wheels are cyclic and the rows are restricted to the
        // range above.
        pvCustomLunar = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeType == 0) {
                    // A start is accepted if it is at most 30 * 1000 ms before now. A pick 20 s in
                    // the past is kept; one 40 s in the past clears the start and warns.
                    if ((date.getTime() >= System.currentTimeMillis() - 30 * 1000)) {
                        activityKeyReviseStartTimeTv.setText(getTime(date));
                        entity.setStartTime(getTime(date));
                    } else {
                        activityKeyReviseStartTimeTv.setText("");
                        entity.setStartTime("");
                        RxToast.warning("不可小于当前时间!");
                    }
                } else {
                    // The end must be strictly later than the parsed start text; an equal time
                    // clears the end and warns.
                    if (!TextUtils.isEmpty(activityKeyReviseStartTimeTv.getText().toString())) {
                        long start = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", activityKeyReviseStartTimeTv
                                .getText().toString());
                        if (date.getTime() > start) {
                            activityKeyReviseEndTimeTv.setText(getTime(date));
                            entity.setEndTime(getTime(date));
                        } else {
                            activityKeyReviseEndTimeTv.setText("");
                            entity.setEndTime("");
                            RxToast.warning("到期时间应大于开始时间!");
                        }
                    } else {
                        RxToast.warning("请先选择开始时间!");
                    }
                }
                // Any confirmed pick makes the times custom, so the term highlight is dropped. The
                // key type is left for the save handler to set.
                selectPosition = -1;
                commonRecycleViewAdapter.notifyDataSetChanged();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel selection to onTimeSelect,
                                // and dismiss then closes the picker. Cancel below only dismisses,
                                // so nothing changes.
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
                .setLineSpacingMultiplier(2.4f)
                .setItemVisibleCount(6)
                .isCyclic(true)
                .build();
    }


    /**
     * Writes the "yyyy-MM-dd HH:mm:ss" pattern that every parse in this class reads back, so the
     * text views round-trip through TimeUtil. A new SimpleDateFormat is created on each call and
     * uses the device's default time zone.
     */
    private String getTime(Date time) {
        Log.d("getTime()", "choice date millis: " + time.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(time);
    }
}
