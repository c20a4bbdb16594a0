/*
 * Lets the user share a room's key with a receiver. When the label argument is "限时" it shares a
 * timed key; for any other label it shares the other key type. newInstance stores label and roomId
 * in the arguments, and onStart reads them and creates the KeyRequest for that label. The role
 * menu, share switch, preset grid and time picker then write into that request. The submit button
 * checks the receiver and, for the timed key, the time range, then passes the request's fields to
 * the presenter's keyShare; the presenter replies through keyShare, showErrorTip or exitAPP.
 */
package com.alratix.lockclient.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import com.alratix.lockclient.ui.LoginActivity;
import com.alratix.lockclient.ui.MainActivity;
import com.alratix.lockclient.utils.CommonUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.LogUtils;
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
 * 说明:分享钥匙
 */
public class ShareKeyFragment extends BaseFragment<ShareKeyPresenter, ShareKeyModel> implements ShareKeyContract.View
{
    @BindView(R.id.fragment_share_key_tv)
    TextView       fragmentShareKeyTv;
    @BindView(R.id.fragment_share_key_contacts)
    ImageView      fragmentShareKeyContacts;
    @BindView(R.id.fragment_share_key_role)
    ImageView      fragmentShareKeyRole;
    @BindView(R.id.fragment_share_key_right_tv)
    TextView       fragmentShareKeyRightTv;
    @BindView(R.id.tv)
    TextView       tv;
    @BindView(R.id.fragment_share_key_right_edit)
    EditText       fragmentShareKeyRightEdit;
    @BindView(R.id.fragment_share_key_et)
    EditText       fragmentShareKeyEdit;
    @BindView(R.id.activity_share_key_switch)
    Switch         activityShareKeySwitch;
    @BindView(R.id.activity_share_key_recyclerview)
    RecyclerView   activityShareKeyRecyclerview;
    @BindView(R.id.activity_share_key_start_time)
    ImageView      activityShareKeyStartTime;
    @BindView(R.id.activity_share_key_end_time)
    ImageView      activityShareKeyEndTime;
    @BindView(R.id.fragment_share_key_ll)
    LinearLayout   fragmentShareKeyLl;
    @BindView(R.id.activity_share_key_but)
    Button         activityShareKeyBut;
    @BindView(R.id.activity_share_key_start_time_tv)
    TextView       activityShareKeyStartTimeTv;
    @BindView(R.id.activity_share_key_end_time_tv)
    TextView       activityShareKeyEndTimeTv;
    @BindView(R.id.activity_share_key_start_time_1)
    RelativeLayout activityShareKeyStartTime1;
    @BindView(R.id.activity_share_key_end_time_1)
    RelativeLayout activityShareKeyEndTime1;

    /**
     * Kept as a field so the picker callback can call notifyDataSetChanged to clear the preset
     * highlight after a custom time is chosen.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter;
    /**
     * Read from the arguments in onStart and parsed with Integer.valueOf at submit, which throws
     * NumberFormatException if the text is not a whole number.
     */
    private String roomId;
    /**
     * Grid labels. A label's index is the position passed to CommonUtils.getPositionTime, so
     * reordering this array changes which end time each label produces.
     */
    String[] time_term = new String[]{"1个月", "2个月", "3个月", "6个月", "一年", "两年", "三年"};
    String[] roles = new String[]{"租客", "中介", "亲友"};
    /**
     * Index of the highlighted preset, or -1 for none. A preset tap sets it and any picker choice
     * resets it to -1.
     */
    int selectPosition = -1;
    //时间选择
    private TimePickerView pvCustomLunar;
    /**
     * Reused for every picker opening. Both tap handlers reset it to the current time before
     * showing the picker.
     */
    private Calendar selectedDate;
    private String label;
    /**
     * Exists only when label is "限时" and stays null otherwise. The preset taps and the picker
     * callback write to it without checking the label.
     */
    private KeyRequest shortKeyRequest;
    /**
     * Created in onStart for any label other than "限时". On that path nothing here sets its start
     * or end time.
     */
    private KeyRequest longKeyRequest;
    //类型
    private int timeType;

    /**
     * Puts label and roomId in the fragment arguments; onStart reads them back under the same
     * keys.
     */
    public static ShareKeyFragment newInstance(String label, String roomId)
    {
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("roomId", roomId);
        ShareKeyFragment fragment = new ShareKeyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter()
    {
        // Connects the presenter to this view and the model; mPresenter.keyShare at submit depends
        // on this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView()
    {
        // Four columns, so the seven presets fill two rows: four on the first and three on the
        // second.
        activityShareKeyRecyclerview.setLayoutManager(new GridLayoutManager(mContent, 4));
        // convert is left empty because onBindViewHolder is overridden below and does all the
        // binding itself.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter(mContent, R.layout.fragment_share_key_item, Arrays.asList(time_term))
        {
            @Override
            public void convert(ViewHolderHelper helper, Object item)
            {

            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
            {
                ViewHolderHelper helper = ((ViewHolderHelper) holder);
                helper.setText(R.id.fragment_share_key_item_tv, mDatas.get(position));
                TextView mTextView = helper.getView(R.id.fragment_share_key_item_tv);
                // A new listener is set on each bind and replaces the old one, so the captured
                // position always matches the row being shown.
                mTextView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        selectPosition = position;
                        // A preset sets start to this moment and end to
                        // CommonUtils.getPositionTime for the tapped index, e.g. index 2 for
                        // "3个月". Both values go into shortKeyRequest in the same format as the
                        // labels.
                        Date mDate = new Date();
                        activityShareKeyStartTimeTv.setText(getTime(mDate));
                        activityShareKeyEndTimeTv.setText(getTime(CommonUtils.getPositionTime(position, mDate)));
                        shortKeyRequest.setStartTime(getTime(mDate));
                        shortKeyRequest.setEndTime(getTime(CommonUtils.getPositionTime(position, mDate)));
                        // Rebinds all rows so the previously highlighted preset returns to the
                        // plain background.
                        notifyDataSetChanged();
                    }
                });
                // Only the row whose position equals selectPosition gets the selected background;
                // with -1 no row matches.
                if (selectPosition == position)
                {
                    mTextView.setBackground(mContext.getDrawable(R.drawable.fragment_share_key_item_tv_bg_1));
                }
                else
                {
                    mTextView.setBackground(mContext.getDrawable(R.drawable.fragment_share_key_item_tv_bg));
                }
            }
        };
        activityShareKeyRecyclerview.setAdapter(commonRecycleViewAdapter);
        // The picker is built once here. The start and end handlers in initData only reset its
        // date and show it.
        initLunarPicker();
    }

    @Override
    protected void initData()
    {
        activityShareKeyStartTime1.setOnClickListener(new OnNoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                // Tells onTimeSelect that the next choice is the start time.
                timeType = 0;
                selectedDate.setTime(new Date());
                pvCustomLunar.setDate(selectedDate);
                pvCustomLunar.show();
            }
        });
        activityShareKeyEndTime1.setOnClickListener(new OnNoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                // The end picker opens only after a start label is shown; otherwise it shows a
                // warning and timeType is left unchanged.
                if (!TextUtils.isEmpty(activityShareKeyStartTimeTv.getText().toString().trim()))
                {
                    // Tells onTimeSelect that the next choice is the end time.
                    timeType = 1;
                    selectedDate.setTime(new Date());
                    pvCustomLunar.setDate(selectedDate);
                    pvCustomLunar.show();
                }
                else
                {
                    RxToast.warning("请先选择开始时间");
                }
            }
        });
        fragmentShareKeyRole.setOnClickListener(new OnNoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                // DialogSettings.style is a static field, so this also sets the style for any
                // later dialog built through the library.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                BottomMenu.build(mContent).setMenuTextList(roles).setItemLayout(R.layout.item_bottom_menu_miui_1).setOnMenuItemClickListener(new OnMenuItemClickListener()
                {
                    @Override
                    public void onClick(String text, int index)
                    {
                        // The chosen role text is shown here; the request receives the matching
                        // role value below.
                        fragmentShareKeyRightTv.setText(text);
                        // The menu index goes straight to getStrRole, so the order of roles has to
                        // match entries 0 to 2 there. The key types use entries 3 and 4.
                        if (label.equals("限时"))
                        {
                            shortKeyRequest.setRole(AppConstant.KEY_STR.getStrRole(index).getmRole());
                        }
                        else
                        {
                            longKeyRequest.setRole(AppConstant.KEY_STR.getStrRole(index).getmRole());
                        }
                    }
                }).show();
            }
        });
        // Stores the switch state as 1 when checked and 0 when not, in the request that matches
        // the label.
        activityShareKeySwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (label.equals("限时"))
            {
                shortKeyRequest.setCanShare(isChecked ? 1 : 0);
            }
            else
            {
                longKeyRequest.setCanShare(isChecked ? 1 : 0);
            }
        });
        activityShareKeyBut.setOnClickListener(view ->
        {
            // Receiver and remark are trimmed, so input made only of spaces counts as empty.
            String username = fragmentShareKeyEdit.getText().toString().trim();
            String remark = fragmentShareKeyRightEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(username))
            {
                if (label.equals("限时"))
                {
                    shortKeyRequest.setUsername(username);
                    shortKeyRequest.setRemark(remark);
                    String startTime = shortKeyRequest.getStartTime();
                    String endTime = shortKeyRequest.getEndTime();
                    // Start and end must both be set. A start rejected in the picker is stored as
                    // "", which fails this check.
                    if (TextUtils.isEmpty(startTime) | TextUtils.isEmpty(endTime))
                    {
                        RxToast.warning("时间不能为空");
                        return;
                    }
                    // Parsed with the same pattern that getTime writes, so values set by presets
                    // and the picker read back to their exact instants.
                    long longStart = TimeUtil.getDateByFormat(startTime, "yyyy-MM-dd HH:mm:ss").getTime();
                    long longEnd = TimeUtil.getDateByFormat(endTime, "yyyy-MM-dd HH:mm:ss").getTime();
                    // End must be strictly later than start; equal times fall through to the range
                    // warning.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && longEnd > longStart)
                    {
                        mPresenter.keyShare(Integer.valueOf(roomId), shortKeyRequest.getKeyType(), shortKeyRequest.getUsername(), shortKeyRequest.getRole(), shortKeyRequest.getCanShare(), shortKeyRequest.getStartTime(), shortKeyRequest.getEndTime(), shortKeyRequest.getRemark());
                    }
                    else
                    {
                        RxToast.warning("时间范围错误!");
                    }
                }
                else
                {
                    // This path has no time check; it sends whatever start and end longKeyRequest
                    // holds.
                    longKeyRequest.setUsername(username);
                    longKeyRequest.setRemark(remark);
                    mPresenter.keyShare(Integer.valueOf(roomId), longKeyRequest.getKeyType(), longKeyRequest.getUsername(), longKeyRequest.getRole(), longKeyRequest.getCanShare(), longKeyRequest.getStartTime(), longKeyRequest.getEndTime(), longKeyRequest.getRemark());
                }
            }
            else
            {
                RxToast.warning("接收人不能为空");
            }

        });
        fragmentShareKeyContacts.setOnClickListener(view ->
        {
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results for AppConstant.CONTENT_URI_RESULT; other request codes are passed
        // to the superclass call above and go no further.
        if (requestCode == AppConstant.CONTENT_URI_RESULT)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                ContentResolver contentResolver = mContent.getContentResolver();
                Uri contactData = data.getData();
                // The cursor for the picked contact is moved to its first row before display_name
                // and _id are read from it.
                Cursor cursor = mContent.managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();

                String username = cursor.getString(cursor.getColumnIndex("display_name"));
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));

                // Selects the phone rows whose contact_id equals the picked contact's _id; the
                // loop logs each number from data1 together with the name.
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);

                while (phone.moveToNext())
                {
                    LogUtils.logd("xxxxx" + phone.getString(phone.getColumnIndex("data1")) + " (" + username + ")");
                }
                // Only the phone cursor is closed here. The contact cursor came from managedQuery,
                // which ties its lifetime to the activity.
                phone.close();
            }
        }
    }

    private String getTime(Date date)
    {//可根据需要自行截取数据显示
        // A new formatter is made on each call. The output pattern is the one the submit handler
        // parses, with seconds included.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void initLunarPicker()
    {
        // selectedDate is created here; the start and end tap handlers in initData call setTime on
        // it.
        selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // startDate and endDate limit what the wheels offer. Calendar months count from 0. The
        // setType flags further down show the year to minute wheels and hide the seconds wheel.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2169, 2, 28);
        pvCustomLunar = new TimePickerBuilder(mContent, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                // timeType was set by whichever tap handler opened the picker: 0 means start,
                // anything else means end.
                if (timeType == 0)
                {
                    // A start time must be strictly after the moment of choosing; a past or
                    // current time is rejected.
                    if (date.getTime() > System.currentTimeMillis())
                    {
                        activityShareKeyStartTimeTv.setText(getTime(date));
                        shortKeyRequest.setStartTime(getTime(date));
                    }
                    else
                    {
                        // A rejected start clears both labels but only the request's start time;
                        // the request's end time stays as it was.
                        activityShareKeyStartTimeTv.setText("");
                        activityShareKeyEndTimeTv.setText("");
                        shortKeyRequest.setStartTime("");
                        RxToast.warning("不可小于当前时间!");
                    }
                }
                else
                {
                    if (!TextUtils.isEmpty(activityShareKeyStartTimeTv.getText().toString()))
                    {
                        // The end choice is compared with the start label's text, not with the
                        // start time stored in the request.
                        long startTime = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm", activityShareKeyStartTimeTv.getText().toString());
                        // An end equal to or before the start is rejected, and both the end label
                        // and the request's end time are cleared.
                        if (date.getTime() > startTime)
                        {
                            activityShareKeyEndTimeTv.setText(getTime(date));
                            shortKeyRequest.setEndTime(getTime(date));
                        }
                        else
                        {
                            activityShareKeyEndTimeTv.setText("");
                            shortKeyRequest.setEndTime("");
                            RxToast.warning("时间范围错误!");
                        }
                    }
                    else
                    {
                        RxToast.warning("请先选择开始时间!");
                    }
                }
                // Any picker choice, accepted or not, clears the preset highlight, because the
                // times no longer match a preset.
                selectPosition = -1;
                commonRecycleViewAdapter.notifyDataSetChanged();
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener()
        {

            @Override
            public void customLayout(View v)
            {
                // The custom layout supplies its own confirm and cancel views, which are wired
                // here in place of the picker's defaults.
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tv_finish.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // returnData sends the wheels' date to onTimeSelect before the picker
                        // closes; cancel closes it without calling onTimeSelect.
                        pvCustomLunar.returnData();
                        pvCustomLunar.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        pvCustomLunar.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isCenterLabel(false).setDividerColor(Color.RED).setLineSpacingMultiplier(2.4f).setItemVisibleCount(6).isCyclic(true).build();
    }

    @Override
    protected int getLayoutResource()
    {
        // Layout the base fragment uses for this fragment's view; it must contain every ID the
        // binding class looks up.
        return R.layout.fragment_share_key;
    }

    @Override
    public void onStart()
    {
        // Runs on every start; the request is made once, so coming back to this fragment keeps
        // the role, share flag and times set before.
        super.onStart();
        // Only one request object exists per label. "限时" builds shortKeyRequest and shows
        // fragmentShareKeyLl. Any other label builds longKeyRequest and leaves shortKeyRequest null.
        // The role, switch and submit handlers branch on label the same way.
        label = getArguments().getString("label");
        roomId = getArguments().getString("roomId");
        LogUtils.logd(label);
        if (label.equals("限时"))
        {
            fragmentShareKeyLl.setVisibility(View.VISIBLE);
            if (shortKeyRequest == null)
            {
                shortKeyRequest = new KeyRequest();
                shortKeyRequest.setKeyType(AppConstant.KEY_STR.getStrRole(3).getmRole());
            }
        }
        else
        {
            fragmentShareKeyLl.setVisibility(View.GONE);
            if (longKeyRequest == null)
            {
                longKeyRequest = new KeyRequest();
                longKeyRequest.setKeyType(AppConstant.KEY_STR.getStrRole(4).getmRole());
            }
        }

    }

    @Override
    public void showLoading(String message)
    {

    }

    @Override
    public void stopLoading()
    {

    }

    @Override
    public void keyShare(Msg data)
    {
        RxToast.success("分享成功!");
        // After a successful share the host activity is closed, so the user leaves this screen.
        mContent.finish();
    }

    @Override
    public void showErrorTip(String msg)
    {
        // Shows the presenter's error message as is.
        RxToast.error(msg);
    }

    /**
     * Clears stored preferences first and only then sets the "treaty" flag, so the clear does not
     * erase it; then replaces the main screen with the login screen.
     */
    @Override
    public void exitAPP()
    {
        //清除sp's数据
        SPUtils.clear(mContent.getApplicationContext());
        //设置标记位
        SPUtils.setSharedBooleanData(mContent.getApplicationContext(), "treaty", true);
        //关闭主界面
        AppManager.getAppManager().finishActivity(MainActivity.class);
        //进入登录界面
        startActivity(LoginActivity.class);
        mContent.finish();
    }
}
