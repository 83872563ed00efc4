/*
 * Binds a list of DeviceUser rows for a RecyclerView. Each row shows the nick, online status,
 * avatar, and a group header taken from the user's sticky field. A header appears only where the
 * sticky value changes from the row above. Tapping an online user opens
 * RemoteMonitorDuplicateActivity with that user. Tapping an offline user shows a toast.
 */
package com.solderia.rebox.Activity;

import android.graphics.drawable.Drawable;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.Image.ImageLoadListener;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.R;
import com.solderia.rebox.RemoteMonitorDuplicateActivity;
import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.ToastUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

class RemoteDeviceUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference. A null list yields zero items through getItemCount.
     */
    private List<DeviceUser> deviceUsers;
    private Context context;

    public RemoteDeviceUserListAdapter(Context context, List<DeviceUser> deviceUsers) {
        this.context = context;
        this.deviceUsers = deviceUsers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remote_device_user, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof RecyclerViewHolder) {
            final RecyclerViewHolder holder = ((RecyclerViewHolder) viewHolder);

            DeviceUser deviceUser = deviceUsers.get(position);
            holder.nickView.setText(deviceUser.getNick());

            // The first row always shows its header. Later rows show one only when sticky differs
            // from the previous row; TextUtils.equals treats two nulls as equal. For sticky values
            // "A","A","B" the tags become 1, 3, 2 and the headers are visible, gone, visible.
            if(position == 0){
                holder.stickyView.setVisibility(View.VISIBLE);
                holder.stickyView.setText(deviceUser.sticky);
                holder.itemView.setTag(1);
            }else{
                if(!TextUtils.equals(deviceUser.sticky,deviceUsers.get(position-1).sticky)){
                    holder.stickyView.setVisibility(View.VISIBLE);
                    holder.stickyView.setText(deviceUser.sticky);
                    holder.itemView.setTag(2);
                }else{
                    holder.stickyView.setVisibility(View.GONE);
                    holder.itemView.setTag(3);
                }
            }
            // Every row gets its group key as content description, whether or not its header is
            // shown.
            holder.itemView.setContentDescription(deviceUser.sticky);

            // Only a value of exactly 1 counts as online. Every other value takes the offline
            // branch.
            if(deviceUser.getIsOnLine() == 1){
                holder.statusView.setText(LanguageUtils.getString(R.string.user_is_online));
                holder.offlineView.setVisibility(View.GONE);
                holder.indicatorView.setBackgroundResource(R.drawable.icon_green_dot);

                // Colors are ARGB ints with full alpha: blue status text and dark grey nick when
                // online, light grey for both when offline.
                holder.statusView.setTextColor(0xFF0080FF);
                holder.nickView.setTextColor(0xFF474747);
            }else{
                holder.statusView.setText(LanguageUtils.getString(R.string.user_is_offline));
                holder.offlineView.setVisibility(View.VISIBLE);
                holder.indicatorView.setBackgroundResource(R.drawable.icon_red_dot);
                holder.nickView.setTextColor(0xFFB4B4B5);
                holder.statusView.setTextColor(0xFFB4B4B5);
            }

            // No image is requested when the avatar URL is empty. A recycled holder then has its
            // previous row's avatar cleared.
            if(!TextUtils.isEmpty(deviceUser.getImg())){
                RequestBuilder<Drawable> request = Glide.with(AppContext.get())
                        .load(deviceUser.getImg());
                request.centerCrop();
                request.listener(new ImageLoadListener(AppContext.get()));
                request.into(holder.avatarView);
            }else{
                Glide.with(AppContext.get()).clear(holder.avatarView);
                holder.avatarView.setImageResource(R.drawable.defaul1t_head);
            }

            // The online state is read again from the list at click time, using the position
            // captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deviceUsers.get(position).getIsOnLine() == 1){
                        Intent intent = new Intent(AppContext.get(), RemoteMonitorDuplicateActivity.class);
                        intent.putExtra("USER_ID", deviceUsers.get(position).getId());
                        intent.putExtra("DEVICE_USER",(Serializable)deviceUsers.get(position));
                        v.getContext().startActivity(intent);
                    }else{
                        // The toast text is chosen by LanguageUtils.select from a Chinese and an
                        // English message.
                        ToastUtils.show(LanguageUtils.select("用户不在监测中","This user is not monitored"));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return deviceUsers == null ? 0 : deviceUsers.size();
    }

    /**
     * Looks up each row's views once per inflated layout, so binding does not call findViewById.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView nickView;
        public TextView statusView;
        public TextView stickyView;
        public ImageView avatarView;
        public View offlineView;
        public ImageView indicatorView;

        public RecyclerViewHolder(View convertView) {
            super(convertView);

            stickyView = (TextView) convertView.findViewById(R.id.user_sticky);
            avatarView = (ImageView) convertView.findViewById(R.id.img_user);
            nickView = (TextView) convertView.findViewById(R.id.tv_user_nick);
            statusView = (TextView) convertView.findViewById(R.id.tv_user_status);
            offlineView = convertView.findViewById(R.id.rlayout_user_off_line);
            indicatorView = (ImageView)convertView.findViewById(R.id.imgDotOnline);
        }
    }
}
