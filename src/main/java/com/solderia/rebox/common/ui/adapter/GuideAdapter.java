package com.solderia.rebox.common.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;

/**
 * 引导页适配器
 */
public final class GuideAdapter extends AppAdapter<Integer> {
    Context context;
    /**
     * The pages are always these five images in this order; the context field is never set.
     */
    public GuideAdapter(Context context) {
        super(context);

        addItem(R.mipmap.guide_1_bg);
        addItem(R.mipmap.guide_2_bg);
        addItem(R.mipmap.guide_3_bg);
        addItem(R.mipmap.guide_4_bg);
        addItem(R.mipmap.guide_5_bg);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Each page is the root view of guide_item, which must be an ImageView or the cast fails.
     */
    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder  {

        private final ImageView mImageView;
        private ViewHolder() {
            super(R.layout.guide_item);
            mImageView = (ImageView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // The item is a drawable resource id.
            mImageView.setImageResource(getItem(position));
        }
    }
}
