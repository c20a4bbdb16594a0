/*
 * Binds each key record of a room into a list row: the display name, whether the key may be
 * shared, its validity period, the holder's avatar and a role icon. The avatar is fetched from the
 * host given by ApiConstants.getHost(1) under the picture download path, with the saved session
 * cookie sent as a header so the image request carries the same login as other requests. A tap on
 * the row is debounced and passed to the single listener set through setOnClickListener.
 */
package com.alratix.lockclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alratix.lockclient.R;
import com.alratix.lockclient.api.ApiConstants;
import com.alratix.lockclient.app.AppConstant;
import com.alratix.lockclient.app.MyApplication;
import com.alratix.lockclient.bean.RoomKey;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class KeyManageAdapter extends CommonRecycleViewAdapter<RoomKey.DetailEntity> {

    /**
     * Only one listener is kept. A later setOnClickListener call replaces the earlier one, and
     * taps made before any listener is set are dropped.
     */
    private OnClickListener mListener;

    public KeyManageAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper holder, RoomKey.DetailEntity roomDetail) {
        // A remark, when present, prefixes the user name with a dash: remark "Mum" and user name
        // "Li" show "Mum-Li". An empty or null remark shows the name alone.
        if(TextUtils.isEmpty(roomDetail.getRemark())){
            holder.setText(R.id.key_manage_adapter_item_name, roomDetail.getUserName());
        }else{
            holder.setText(R.id.key_manage_adapter_item_name, roomDetail.getRemark()+"-"+roomDetail.getUserName());
        }
        // Only a canSend of exactly 1 labels the key as shareable. Any other value, including 0,
        // shows the not-shareable text.
        if(roomDetail.getCanSend()==1){
            holder.setText(R.id.key_manage_adapter_item_permissions, "可分享钥匙");
        }else{
            holder.setText(R.id.key_manage_adapter_item_permissions, "不可分享钥匙");
        }

        // A keyType of "LONG" hides the start-time view and shows a permanent expiry. Every other
        // type shows both start and end times. Visibility is set in both branches because a
        // recycled row may carry the other state, and a null keyType throws here.
        if (roomDetail.getKeyType().equals("LONG")) {
            holder.setVisible(R.id.key_manage_adapter_item_time_start, false);
            holder.setText(R.id.key_manage_adapter_item_time, "到期时间：永久");

        } else {
            holder.setVisible(R.id.key_manage_adapter_item_time_start, true);
            holder.setText(R.id.key_manage_adapter_item_time_start,"开始时间："+ roomDetail.getStartTime());
            holder.setText(R.id.key_manage_adapter_item_time,"到期时间："+ roomDetail.getEndTime());
        }

        CircleImageView logoimage = holder.getView(R.id.key_manage_adapter_item_circleimageview);
        if (!TextUtils.isEmpty(roomDetail.getPhoto())) {
            String url = ApiConstants.getHost(1) + "file/picture/download/" + roomDetail.getPhoto();//图片地址
            // The cookie is read from shared preferences on every bind, so rows bound after a
            // re-login use the new cookie.
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("Cookie", SPUtils.getSharedStringData(MyApplication.getAppContext(), AppConstant.COOKIE))
                    .build());
            // skipMemoryCache(true) makes each bind bypass Glide's memory cache, while the disk
            // cache may still serve the bytes. The error image also serves as the placeholder
            // while loading.
            Glide.with(mContext).load(glideUrl).error(R.mipmap.error_photo).placeholder(R.mipmap.error_photo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).into(logoimage);
        } else {
            // Row holders are recycled: a key without a photo shows the default avatar, not the
            // one the row showed before.
            Glide.with(mContext).clear(logoimage);
            logoimage.setImageResource(R.mipmap.error_photo);
        }

        // A null tagFlag throws here. Values other than the three cases show no icon.
        switch (roomDetail.getTagFlag()){
            case "FRIEND"://亲友
                holder.setImageDrawable(R.id.key_manage_adapter_item_image, mContext.getDrawable(R.mipmap.friend));
                break;
            case "TENANT"://租客
                holder.setImageDrawable(R.id.key_manage_adapter_item_image, mContext.getDrawable(R.mipmap.tenant));
                break;
            case "AGENT"://中介
                holder.setImageDrawable(R.id.key_manage_adapter_item_image, mContext.getDrawable(R.mipmap.intermediary));
                break;
            default:
                // Clearing the drawable for unknown flags keeps a recycled row from showing the
                // previous row's icon.
                holder.setImageDrawable(R.id.key_manage_adapter_item_image, null);
                break;
        }

        // The anonymous listener captures this row's roomDetail and is rebuilt on every bind, so a
        // tap reports the record currently shown.
        holder.setOnClickListener(R.id.key_manage_adapter_item_rl, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mListener != null) {
                    mListener.onClick(roomDetail);
                }
            }
        });

    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClick(RoomKey.DetailEntity roomDetail);
    }

}
