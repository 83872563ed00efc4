/*
 * Binds a list of DeviceUser records into rows that show the nickname, a group header and an
 * authorization button. A header is shown on the first row and wherever a row's sticky value
 * differs from the row before, so consecutive rows with equal sticky values share one header.
 * Tapping a row opens the user's detail screen, and tapping the auth button opens the
 * authorization screen for that user.
 */
package com.solderia.rebox;

import android.content.Context;
import android.content.Intent;
import androidx.core.R;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.Activity.DeviceUserSimpleActivity;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Utils.AuthLevelUtils;
import com.solderia.rebox.Utils.AppContext;

import java.io.Serializable;
import java.util.List;

class DeviceUserListAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference. getItemCount treats a null list as empty.
     */
    private List<DeviceUser> deviceUsers;

    public DeviceUserListAdapter(Context context, List<DeviceUser> deviceUsers) {
        this.context = context;
        this.deviceUsers = deviceUsers;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(2131427439, parent ,false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof RecyclerViewHolder){
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            DeviceUser deviceUser = deviceUsers.get(position);
            recyclerViewHolder.nickText.setText(deviceUser.getNick());

            // The item tag records which header case applied: 1 for the first row, 2 for a row
            // starting a new group, and 3 for a row that continues the group above.
            if (position == 0) {
                recyclerViewHolder.stickyText.setVisibility(View.VISIBLE);
                recyclerViewHolder.stickyText.setText(deviceUser.sticky);
                recyclerViewHolder.itemView.setTag(1);
            } else {
                if (!TextUtils.equals(deviceUser.sticky, deviceUsers.get(position - 1).sticky)) {
                    recyclerViewHolder.stickyText.setVisibility(View.VISIBLE);
                    recyclerViewHolder.stickyText.setText(deviceUser.sticky);
                    recyclerViewHolder.itemView.setTag(2);
                } else {
                    recyclerViewHolder.stickyText.setVisibility(View.GONE);

                    recyclerViewHolder.itemView.setTag(3);
                }
            }
            // The content description carries the group value on every row, whether or not its
            // header is shown.
            recyclerViewHolder.itemView.setContentDescription(deviceUser.sticky);
            // The auth button is visible only when AuthLevelUtils does not count the user's level
            // as authorized.
            if(AuthLevelUtils.isAuthorized(deviceUser.getAlevel())){
                recyclerViewHolder.authIcon.setVisibility(View.GONE);
            } else{
                recyclerViewHolder.authIcon.setVisibility(View.VISIBLE);
            }


            recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AppContext.getContext(), DeviceUserSimpleActivity.class);
                    // Both listeners capture position at bind time and read the item at that index
                    // when tapped.
                    intent.putExtra("DEVICE_USER", (Serializable)deviceUsers.get(position));
                    view.getContext().startActivity(intent);
                }
            });
            recyclerViewHolder.authIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppContext.getContext(), AuthActivity.class);
                    intent.putExtra("AUTHORING_USER", (Serializable)deviceUsers.get(position));
                    v.getContext().startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return deviceUsers == null ? 0 : deviceUsers.size();
    }



    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView nickText;
        public TextView stickyText;
        public TextView authIcon;

        public RecyclerViewHolder(View v) {
            super(v);
            stickyText = v.findViewById(2131296967);
            // R in this class is the imported androidx.core.R, so this id comes from that class,
            // not from the app package.
            nickText = v.findViewById(R.id.title);
            authIcon = v.findViewById(2131296331);
            ImageView avatarImage = v.findViewById(2131296500);


        }
    }
}
