/*
 * Lets a user share a room's key with another user by collecting a receiver name, a role from a
 * bottom menu, a can-share switch, an optional remark and a validity period into one KeyRequest,
 * then sending them through ShareKeyPresenter.keyShare. The period comes from one of two sources.
 * One is a grid of preset terms, whose last entry sends no times. The other is a wheel time picker
 * reused for both start and end, where timeType says which field a pick fills. The grid, the
 * picker and the submit check share selectPosition and keyRequest, so a picker choice clears the
 * grid selection and a grid choice overwrites both times. Presenter results come back through
 * keyShare, showErrorTip and exitAPP.
 */
package com.alratix.lockclient.ui;

import android.graphics.Color;
import android.text.TextUtils;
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

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alratix.lockclient.R;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.bean.KeyRequest;
import com.alratix.lockclient.bean.Msg;
import com.alratix.lockclient.mvp.contract.ShareKeyContract;
import com.alratix.lockclient.mvp.model.ShareKeyModel;
import com.alratix.lockclient.mvp.presenter.ShareKeyPresenter;
import com.alratix.lockclient.utils.CommonUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.tamsiree.rxkit.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the View side of ShareKeyContract; BaseActivity supplies the mPresenter, mModel and
 * mContext used below.
 */
public class LandlordShareKeyActivity_1 extends BaseActivity<ShareKeyPresenter, ShareKeyModel> implements ShareKeyContract.View {


    /**
     * The fields below are filled by LandlordShareKeyActivity_1_ViewBinding, so each id must exist
     * in the layout returned by getLayoutId.
     */
    @BindView(R.id.fragment_share_key_tv)
    TextView fragmentShareKeyTv;
    @BindView(R.id.fragment_share_key_contacts)
    ImageView fragmentShareKeyContacts;
    @BindView(R.id.fragment_share_key_et)
    EditText fragmentShareKeyEt;
    @BindView(R.id.fragment_share_key_role)
    ImageView fragmentShareKeyRole;
    @BindView(R.id.fragment_share_key_right_tv)
    TextView fragmentShareKeyRightTv;
    @BindView(R.id.fragment_share_key_right_edit)
    EditText fragmentShareKeyRightEdit;
    @BindView(R.id.activity_share_key_switch)
    Switch activityShareKeySwitch;
    @BindView(R.id.activity_share_key_recyclerview)
    RecyclerView activityShareKeyRecyclerview;
    @BindView(R.id.activity_share_key_start_time_tv)
    TextView activityShareKeyStartTimeTv;
    @BindView(R.id.activity_share_key_start_time)
    ImageView activityShareKeyStartTime;
    @BindView(R.id.activity_share_key_start_time_1)
    RelativeLayout activityShareKeyStartTime1;
    @BindView(R.id.activity_share_key_end_time_tv)
    TextView activityShareKeyEndTimeTv;
    @BindView(R.id.activity_share_key_end_time)
    ImageView activityShareKeyEndTime;
    @BindView(R.id.activity_share_key_end_time_1)
    RelativeLayout activityShareKeyEndTime1;
    @BindView(R.id.fragment_share_key_ll)
    LinearLayout fragmentShareKeyLl;
    @BindView(R.id.activity_share_key_but)
    Button activityShareKeyBut;

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_add)
    TextView titleAdd;

    /**
     * Collects every value sent on submit: grid taps, picker picks, the role menu and the switch
     * each write their part before the button reads it back.
     */
    private KeyRequest keyRequest;
    private CommonRecycleViewAdapter commonRecycleViewAdapter;
    private TimePickerView pvCustomLunar;
    /**
     * Created in initLunarPicker; the start and end handlers reset it to the current time before
     * showing the picker, so the wheels open on now.
     */
    private Calendar selectedDate;
    private int timeType;//开始时间：0，结束时间：1
    private String roomId;

    /**
     * The last index, length - 1 (the eighth entry), is the term sent without start or end time;
     * every other index gets times computed from the moment of the tap.
     */
    String[] time_term = {"1个月", "2个月", "3个月", "6个月", "一年", "两年", "三年", "永久"};
    String[] roles = {"租客", "中介", "亲友"};
    int selectPosition = -1;//默认不选

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_key_1;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its calls can reach keyShare,
        // showErrorTip and exitAPP here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initData() {

        //选择开锁日期
        activityShareKeyStartTime1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // timeType tells onTimeSelect which field the next pick fills, so it must be set
                // before show().
                timeType = 0;
                selectedDate.setTime(new Date());
                pvCustomLunar.setDate(selectedDate);
                pvCustomLunar.show();
            }
        });
        //选择结束日期
        activityShareKeyEndTime1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An end pick is checked against the shown start, so it is refused until a start
                // time is displayed.
                if (!TextUtils.isEmpty(activityShareKeyStartTimeTv.getText().toString().trim())) {
                    timeType = 1;
                    selectedDate.setTime(new Date());
                    pvCustomLunar.setDate(selectedDate);
                    pvCustomLunar.show();
                } else {
                    RxToast.warning("请先选择开始时间");
                }
            }
        });

        //右边联系人类型
        fragmentShareKeyRole.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // DialogSettings.style is a static setting, so this changes the style for any
                // BottomMenu built afterwards, not just this one.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                BottomMenu.build(LandlordShareKeyActivity_1.this).setMenuTextList(roles).setItemLayout(R.layout.item_bottom_menu_miui_1).setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        fragmentShareKeyRightTv.setText(text);
                        // The menu index selects the role from AppConstant, so the order of roles
                        // must match that mapping.
                        keyRequest.setRole(AppConstant.KEY_STR.getStrRole(index).getmRole());
                    }
                }).show();
            }
        });

        //可以分享

        activityShareKeySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> keyRequest.setCanShare(isChecked ? 1 : 0));

        //按钮点击
        activityShareKeyBut.setOnClickListener(view -> {
            String username = fragmentShareKeyEt.getText().toString().trim();
            String remark = fragmentShareKeyRightEdit.getText().toString().trim();
            // The receiver name is the only text that must be non-empty; the remark may be blank.
            if (TextUtils.isEmpty(username)) {
                RxToast.warning("接收人不能为空");
                return;
            }
            keyRequest.setUsername(username);
            keyRequest.setRemark(remark);
            // The last term skips the time checks and sends the empty start and end the grid
            // stored for it; a custom pick (selectPosition -1) or any other term must carry both
            // times.
            if (selectPosition != time_term.length - 1) {
                String startTime = keyRequest.getStartTime();
                String endTime = keyRequest.getEndTime();
                if (TextUtils.isEmpty(startTime) | TextUtils.isEmpty(endTime)) {
                    RxToast.warning("时间不能为空");
                    return;
                }
                // The parse pattern matches the one getTime writes, so stored strings round-trip;
                // an end one hour before the start gives endMillis below startMillis and stops at
                // the next check.
                long startMillis = TimeUtil.getDateByFormat(startTime, "yyyy-MM-dd HH:mm:ss").getTime();
                long endMillis = TimeUtil.getDateByFormat(endTime, "yyyy-MM-dd HH:mm:ss").getTime();
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || endMillis <= startMillis) {
                    RxToast.warning("时间范围错误!");
                    return;
                }
            }
            // Integer.valueOf needs roomId to be a decimal integer string, otherwise
            // NumberFormatException leaves the click handler; the reply arrives in keyShare or
            // showErrorTip.
            mPresenter.keyShare(
                    Integer.valueOf(roomId),
                    keyRequest.getKeyType(),
                    keyRequest.getUsername(),
                    keyRequest.getRole(),
                    keyRequest.getCanShare(),
                    keyRequest.getStartTime(),
                    keyRequest.getEndTime(),
                    keyRequest.getRemark());
        });

        titleImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Expects the launching intent to carry a String extra named roomId; getExtras() returns
        // null when there are no extras, which would throw here.
        roomId = getIntent().getExtras().getString("roomId");
        titleAdd.setVisibility(View.GONE);
        titleTv.setText("分享钥匙");


        keyRequest = new KeyRequest();

        // Four columns, so the eight terms fill two rows.
        activityShareKeyRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        // onBindViewHolder is overridden directly so the click handler can capture the position;
        // convert stays empty because binding is done there.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<String>(mContext, R.layout.fragment_share_key_item, Arrays.asList(time_term)) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ViewHolderHelper helper = (ViewHolderHelper) holder;
                helper.setText(R.id.fragment_share_key_item_tv, mDatas.get(position));
                TextView view = helper.getView(R.id.fragment_share_key_item_tv);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPosition = position;
                        Date mTime = new Date();
                        // Preset terms set start to now and end to
                        // CommonUtils.getPositionTime(position, now), with key type from
                        // AppConstant index 3; the last term clears both times and uses index 4.
                        if (position != time_term.length - 1) {
                            activityShareKeyStartTimeTv.setText(getTime(mTime));
                            activityShareKeyEndTimeTv.setText(getTime(CommonUtils.getPositionTime(position, mTime)));

                            keyRequest.setStartTime(getTime(mTime));
                            keyRequest.setKeyType(AppConstant.KEY_STR.getStrRole(3).getmRole());
                            keyRequest.setEndTime(getTime(CommonUtils.getPositionTime(position, mTime)));

                            // Rebinding every cell moves the highlighted background below to the
                            // tapped position.
                            notifyDataSetChanged();
                        } else {
                            activityShareKeyStartTimeTv.setText("");
                            activityShareKeyEndTimeTv.setText("");

                            keyRequest.setStartTime("");
                            keyRequest.setKeyType(AppConstant.KEY_STR.getStrRole(4).getmRole());
                            keyRequest.setEndTime("");

                            notifyDataSetChanged();
                        }
                    }
                });
                // The highlight is decided on each bind from selectPosition, so a reused view
                // holder loses the highlight of its previous position.
                if (selectPosition == position) {
                    view.setBackground(mContext.getDrawable(R.drawable.fragment_share_key_item_tv_bg_1));
                } else {
                    view.setBackground(mContext.getDrawable(R.drawable.fragment_share_key_item_tv_bg));
                }
            }

            @Override
            public void convert(ViewHolderHelper helper, String item) {
            }
        };
        activityShareKeyRecyclerview.setAdapter(commonRecycleViewAdapter);
        // selectedDate and pvCustomLunar are created inside this call, and the start and end
        // handlers dereference both.
        initLunarPicker();
    }

    /**
     * picker
     */
    private void initLunarPicker() {


        Calendar startDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months count from zero, so month 1 here is February and month 2 is March; the
        // picker cannot scroll outside these bounds.
        startDate.set(2014, 1, 23);
        endDate.set(2169, 2, 28);



        pvCustomLunar = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A start must be strictly later than the moment of the pick; otherwise both shown
                // times are cleared but only the stored start is reset.
                if (timeType == 0) {
                    long nowTime = System.currentTimeMillis();
                    if (date.getTime() > nowTime) {
                        activityShareKeyStartTimeTv.setText(getTime(date));
                        keyRequest.setStartTime(getTime(date));
                    } else {
                        activityShareKeyStartTimeTv.setText("");
                        activityShareKeyEndTimeTv.setText("");
                        keyRequest.setStartTime("");
                        RxToast.warning("不可小于当前时间!");
                    }

                } else if (timeType == 1) {
                    // The end is compared with the shown start text rather than keyRequest; an end
                    // equal to or before it clears the stored and shown end.
                    if (!TextUtils.isEmpty(activityShareKeyStartTimeTv.getText().toString())) {
                        long startMillis = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm", activityShareKeyStartTimeTv.getText().toString());
                        if (date.getTime() > startMillis) {
                            activityShareKeyEndTimeTv.setText(getTime(date));
                            keyRequest.setEndTime(getTime(date));
                        } else {
                            activityShareKeyEndTimeTv.setText("");
                            keyRequest.setEndTime("");
                            RxToast.warning("时间范围错误!");
                        }
                    } else {
                        RxToast.warning("请先选择开始时间!");
                    }
                }
                // Any custom pick drops the grid selection, so the submit check treats the times
                // as a custom range, sent with the finite key type.
                selectPosition = -1;
                keyRequest.setKeyType(AppConstant.KEY_STR.getStrRole(3).getmRole());
                commonRecycleViewAdapter.notifyDataSetChanged();
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // returnData passes the wheel value to onTimeSelect above before the
                        // picker closes, while cancel closes it with no callback; the picker shows
                        // year, month, day, hour and minute wheels but no seconds.
                        final TextView tv_finish = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .setLineSpacingMultiplier(2.4F)
                .setItemVisibleCount(6)
                .isCyclic(true)
                .build();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Presenter errors are shown as an error toast only; the screen stays open and keyRequest
     * keeps its values for a retry.
     */
    @Override
    public void showErrorTip(String msg) {
        RxToast.error(msg);
    }

    @Override
    public void keyShare(Msg msg) {
        // Called after a successful share; the Msg content is not read, and the screen closes.
        RxToast.success("分享成功!");
        finish();
    }

    @Override
    public void exitAPP() {
        // Wipes all stored preferences, then sets the treaty flag again so it survives the logout;
        // MainActivity is finished and the login screen started before this one closes.
        SPUtils.clear(getApplicationContext());
        SPUtils.setSharedBooleanData(getApplicationContext(), "treaty", true);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(LoginActivity.class);
        finish();
    }

    private String getTime(Date date) {
        // The pattern must match the one parsed in the submit handler; a new SimpleDateFormat per
        // call avoids sharing one instance, which the class does not make thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
