package com.alratix.lockclient.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratix.lockclient.R;
import com.alratix.lockclient.bean.LockLog;
import com.alratix.lockclient.utils.TTLockUtil;

import java.util.ArrayList;

/**
 * Lock log list grouped by month: each group is a header row with the month followed by one row
 * per record (time, operator and what happened). Groups have no footer.
 */
public class NoFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    private final Context mContext;
    private ArrayList<GroupEntity> mGroups = new ArrayList<>();

    public NoFooterAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the groups and redraws the whole list. The caller passes the same growing list after
     * every page.
     */
    public void setGroups(ArrayList<GroupEntity> groups) {
        mGroups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (GroupEntity group : mGroups) {
            count += 1 + group.getChildren().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.lock_log_group_header : R.layout.lock_log_group_item;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] index = locate(position);
        GroupEntity group = mGroups.get(index[0]);
        View view = holder.itemView;
        if (index[1] < 0) {
            // The header is "yyyy-MM", shown as "yyyy年MM月".
            String header = group.getHeader();
            ((TextView) view.findViewById(R.id.lock_log_group_header_tv))
                    .setText(header.substring(0, 4) + "年" + header.substring(5) + "月");
        } else {
            LockLog.DetailEntity entity = group.getChildren().get(index[1]);
            ((TextView) view.findViewById(R.id.lock_log_group_item_time)).setText(entity.getOperatorTime());
            ((TextView) view.findViewById(R.id.lock_log_group_item_name)).setText(entity.getUsername());
            ((TextView) view.findViewById(R.id.lock_log_group_item_type)).setText(TTLockUtil.getRecordType(entity.getRecordType()));
        }
    }

    /**
     * Maps a list position to {group index, child index}; the child index is -1 for the header.
     */
    private int[] locate(int position) {
        for (int i = 0; i < mGroups.size(); i++) {
            int size = mGroups.get(i).getChildren().size();
            if (position == 0) {
                return new int[]{i, -1};
            }
            if (position <= size) {
                return new int[]{i, position - 1};
            }
            position -= 1 + size;
        }
        throw new IndexOutOfBoundsException();
    }
}
