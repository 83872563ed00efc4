/*
 * Shows a bottom sheet for picking a province, then a city, then an area, with one tab and one
 * ViewPager2 page per level. Tapping a row in the current page calls selectedAddress. That method
 * records the name, renames the tab, and appends the next level's list from AddressManager as a
 * new page. On the last level, or on the city level when areas are ignored, it reports through
 * OnListener and dismisses shortly after. Tapping an earlier tab calls onTabSelected, which clears
 * the later choices and drops their tabs and pages. The Builder configures the fragment before it
 * is shown and queues default selections on the shared main-thread handler.
 */
package com.solderia.rebox.widget.sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppAdapter;
import com.solderia.rebox.base.BaseAdapter;
import com.solderia.rebox.common.ui.adapter.TabAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 地区选择对话框
 */
public class AddressPickerFragment extends BottomSheetDialogFragment {

    private TextView mTitleView;
    private ImageView mCloseView;
    private RecyclerView mTabView;
    private ViewPager2 mViewPager;
    /**
     * When true, picking a city ends the selection and reports a null area instead of opening the
     * area page.
     */
    private boolean mIgnoreArea = false;
    private OnListener mListener;
    private int mTitleId;
    private CharSequence mTitle;

    private String mProvince;   // 已选省份
    private String mCity;       // 已选城市
    private String mArea;       // 已选区域

    private TabAdapter mTabAdapter;          // 地区适配器
    private RecyclerViewAdapter mRecyclerAdapter;

    private ViewPager2.OnPageChangeCallback mPageChangeCallback;

    /**
     * Shared with the Builder, which queues default selections on it before the view exists; it
     * also carries the delayed dismiss.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_address_dialog, container, false);
        mTitleView = view.findViewById(R.id.tvAddressTitle);
        // Text set through setTitle(CharSequence) wins over a resource id, and each setter clears
        // the other.
        if (mTitle != null) {
            mTitleView.setText(mTitle);
        } else if (mTitleId != 0) {
            mTitleView.setText(mTitleId);
        }
        mCloseView = view.findViewById(R.id.iv_address_closer);
        mTabView = view.findViewById(R.id.rv_address_tab);
        mViewPager = view.findViewById(R.id.vp_address_pager);
        // 不允许左右滑动
        mViewPager.setUserInputEnabled(false);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) return;

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);

        // 获取屏幕高度
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The sheet takes 55% of the screen; for example, a 2400 px tall screen gives 1320 px.
        int targetHeight = displayMetrics.heightPixels * 55 / 100;

        // 设置高度
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        params.height = targetHeight;
        bottomSheet.setLayoutParams(params);

        // 设置 Peek Height
        behavior.setPeekHeight(targetHeight);

        // --- 状态锁定 ---
        // 设为 STATE_EXPANDED 能确保它从一开始就处于固定位置，不会发生位移
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // 禁止收起和滑动
        behavior.setSkipCollapsed(true);    // 禁止从展开状态回弹到折叠状态
        behavior.setHideable(false);        // 禁止彻底隐藏
        behavior.setDraggable(false);       // 禁止拖拽改变状态

        // 处理圆角
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
        shapeDrawable.setFillColor(ContextCompat.getColorStateList(requireContext(), android.R.color.white));
        // The 32 is in dp and scaled by density, so on a density-3 screen each top corner has a 96
        // px radius.
        shapeDrawable.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setTopLeftCorner(0, 32 * getResources().getDisplayMetrics().density)
                .setTopRightCorner(0, 32 * getResources().getDisplayMetrics().density)
                .build());
        bottomSheet.setBackground(shapeDrawable);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            // 根据资源 ID 找到 BottomSheet
            View bottomSheetView = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheetView != null) {
                // 获取行为类
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetView);
                // 设置默认高度为屏幕的一半
                behavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels / 2);
            }
        }
    }

    private void initViews() {
        mRecyclerAdapter = new RecyclerViewAdapter(requireContext());
        // The callback's first argument is the page index, which doubles as the level: 0 province,
        // 1 city, 2 area.
        mRecyclerAdapter.setOnSelectListener((adapter, position) -> selectedAddress(adapter, position, true));
        mViewPager.setAdapter(mRecyclerAdapter);

        // Starts with a single hint tab for the province level, matching the one province page
        // loaded below.
        mTabAdapter = new TabAdapter(requireContext(), 2, false);
        mTabAdapter.addItem(getString(R.string.address_hint));
        mTabAdapter.setOnTabListener((recyclerView, position) -> onTabSelected(position));
        mTabView.setAdapter(mTabAdapter);

        // 设置视图监听
        mCloseView.setOnClickListener(v -> {
            // Dismisses before notifying, so the listener sees the fragment already dismissing.
            dismissAllowingStateLoss();
            // 响应取消事件
            if (mListener != null) {
                mListener.onCancel(this);
            }
        });

        mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {

            // RecyclerView 滚动状态
            private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
            private int mPreviousScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling settles, the current page is compared with the highlighted tab
                // and passed to onTabSelected if they differ.
                mPreviousScrollState = mScrollState;
                mScrollState = state;
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mTabAdapter.getSelectedPosition() != mViewPager.getCurrentItem()) {
                        onTabSelected(mViewPager.getCurrentItem());
                    }
                }
            }
        };
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback);

        // 加载列表数据
        List<AddressBean> data = AddressManager.getProvinceList(requireContext());
        // A null province list leaves the pager empty, and every later lookup in this fragment
        // then finds no page.
        if (data != null) {
            mRecyclerAdapter.addItem(data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPageChangeCallback != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        // Drops the pending dismiss and any queued default selections so they do not run against a
        // destroyed view.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 选中一个地址
     *
     * @param adapter       当前适配器位置
     * @param position      地址位置
     * @param smoothScroll  是否使用平滑滚动
     */
    private void selectedAddress(int adapter, int position, boolean smoothScroll) {
        List<AddressBean> list;

        switch (adapter) {
            case 0:
                list = mRecyclerAdapter.getItem(adapter);
                // The chosen name replaces the hint on the current tab, and a fresh hint tab is
                // appended and highlighted for the next level.
                mProvince = list.get(position).getName();
                mTabAdapter.setItem(adapter, mProvince);
                mTabAdapter.addItem(getString(R.string.address_hint));
                mTabAdapter.setSelectedPosition(adapter + 1);

                // The next level is looked up from the chosen entry's getNext value and appended
                // as a new page before the pager moves to it.
                list = AddressManager.getCityList(mRecyclerAdapter.getItem(adapter).get(position).getNext());
                mRecyclerAdapter.addItem(list);
                mViewPager.setCurrentItem(adapter + 1, smoothScroll);
                break;
            case 1:
                list = mRecyclerAdapter.getItem(adapter);
                mCity = list.get(position).getName();
                mTabAdapter.setItem(adapter, mCity);

                // 适用于精确到市区
                if (mIgnoreArea) {
                    if (mListener != null) {
                        mListener.onSelected(this, mProvince, mCity, null);
                    }
                    // The 300 ms delay leaves the chosen tab text visible briefly before the sheet
                    // closes.
                    mHandler.postDelayed(this::dismissAllowingStateLoss, 300);
                } else {
                    mTabAdapter.addItem(getString(R.string.address_hint));
                    mTabAdapter.setSelectedPosition(adapter + 1);

                    list = AddressManager.getAreaList(mRecyclerAdapter.getItem(adapter).get(position).getNext());
                    mRecyclerAdapter.addItem(list);
                    mViewPager.setCurrentItem(adapter + 1, smoothScroll);
                }
                break;
            case 2:
                list = mRecyclerAdapter.getItem(adapter);
                mArea = list.get(position).getName();
                mTabAdapter.setItem(adapter, mArea);
                if (mListener != null) {
                    // Province and city were stored by earlier calls at levels 0 and 1, so all
                    // three names are present here.
                    mListener.onSelected(this, mProvince, mCity, mArea);
                }
                mHandler.postDelayed(this::dismissAllowingStateLoss, 300);
                break;
            default:
                break;
        }
    }

    /**
     * tab 被选中
     *
     * @param position  被选中的位置
     * @return          是否拦截事件
     */
    private boolean onTabSelected(final int position) {
        // 如果当前 ViewPager 条目为要切换的条目，那么就不进行切换
        if (mViewPager.getCurrentItem() == position) {
            // Tapping the tab of the page already shown changes nothing; every path returns true.
            return true;
        }

        mViewPager.setCurrentItem(position, true);
        // The tapped level is reopened, so its tab goes back to the hint text and its stored
        // choice is cleared below.
        mTabAdapter.setItem(position, getString(R.string.address_hint));
        switch (position) {
            case 1:
                mCity = null;
                mArea = null;

                // From the area page, going back to cities drops the area tab and keeps pages 0
                // and 1, for example three pages become two.
                mTabAdapter.removeItem(2);
                mRecyclerAdapter.removeAfter(2);
                break;
            case 0:
                mProvince = null;
                mCity = null;
                mArea = null;

                // With three pages, tab 2 is removed first and then tab 1. With two pages only tab
                // 1 exists beyond the first, and removeAfter(1) leaves the province list alone.
                if (mRecyclerAdapter.getItemCount() > 2) {
                    mTabAdapter.removeItem(2);
                }
                mTabAdapter.removeItem(1);
                mRecyclerAdapter.removeAfter(1);
                break;
            case 2:
                // The area page stays loaded; only the stored area name is cleared.
                mArea = null;
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnListener {
        void onCancel(AddressPickerFragment fragment);

        void onSelected(AddressPickerFragment fragment, String province, String city, String area);
    }

    public static class Builder {

        private final AddressPickerFragment fragment;
        private final FragmentManager fragmentManager;

        public Builder(FragmentManager manager) {
            fragment = new AddressPickerFragment();
            fragmentManager = manager;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(@StringRes int id) {
            // mTitleView is only assigned in onCreateView, so the title is kept and applied there
            // when the Builder has not been shown yet.
            fragment.mTitleId = id;
            fragment.mTitle = null;
            if (fragment.mTitleView != null) {
                fragment.mTitleView.setText(id);
            }
            return this;
        }

        public Builder setTitle(CharSequence text) {
            fragment.mTitle = text;
            fragment.mTitleId = 0;
            if (fragment.mTitleView != null) {
                fragment.mTitleView.setText(text);
            }
            return this;
        }

        /**
         * 设置默认省份选中
         */
        public Builder setDefaultProvince(String province) {
            // Runs 200 ms later, after the view and the province page are expected to exist. It
            // selects the first exact name match without animation, and does nothing if no name
            // matches.
            fragment.mHandler.postDelayed(() -> {
                if (fragment.mRecyclerAdapter == null) return;
                final List<AddressBean> list = fragment.mRecyclerAdapter.getItem(0);
                if (list == null) return;
                for (int i = 0; i < list.size(); i++) {
                    if (province.equals(list.get(i).getName())) {
                        fragment.selectedAddress(0, i, false);
                        break;
                    }
                }
            }, 200);
            return this;
        }

        /**
         * 设置默认城市镇选中
         */
        public Builder setDefaultCity(String city) {
            fragment.mHandler.postDelayed(() -> {
                // Waits 400 ms, after the province default has had its 200 ms to add the city
                // page. It does nothing unless at least two pages exist.
                if (fragment.mRecyclerAdapter == null || fragment.mRecyclerAdapter.getItemCount() <= 1) return;
                final List<AddressBean> list = fragment.mRecyclerAdapter.getItem(1);
                if (list == null) return;
                for (int i = 0; i < list.size(); i++) {
                    if (!city.equals(list.get(i).getName())) continue;
                    // A city list with a single entry is not auto-selected; the loop still stops
                    // at the match.
                    if (list.size() > 1) {
                        fragment.selectedAddress(1, i, false);
                    }
                    break;
                }
            }, 400);
            return this;
        }
        /***
         * 忽略区域
         */
        public Builder ignoreArea() {
            fragment.mIgnoreArea = true;
            return this;
        }

        public Builder setListener(OnListener listener) {
            fragment.mListener = listener;
            return this;
        }

        public AddressPickerFragment show() {
            // Uses the fixed tag "AddressPicker" for the fragment transaction.
            fragment.show(fragmentManager, "AddressPicker");
            return fragment;
        }
    }

    /**
     * 地址列表适配器
     */
    public static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        /**
         * Reports a page index and a row index within that page's list.
         */
        public interface OnSelectListener {
            /**
             * 地址条目被选择
             *
             * @param adapter   当前适配器的下标
             * @param position  地址集合的下标
             */
            void onSelected(int adapter, int position);
        }

        private OnSelectListener listener;

        private final Context context;
        /**
         * Holds one list per page, in level order; its size is the number of pages shown.
         */
        private final List<List<AddressBean>> data = new ArrayList<>();

        public RecyclerViewAdapter(Context context) {
            this.context = context;
        }

        public void setOnSelectListener(OnSelectListener listener) {
            this.listener = listener;
        }

        public void addItem(List<AddressBean> list) {
            data.add(list);
            // Appending always adds the last page, so only that index is announced as inserted.
            notifyItemInserted(data.size() - 1);
        }

        /**
         * Trims pages from the end until exactly i remain, notifying each removed index in turn;
         * for example, removeAfter(1) on three pages removes index 2, then index 1.
         */
        public void removeAfter(int i) {
            while (data.size() > i) {
                data.remove(data.size() - 1);
                notifyItemRemoved(data.size());
            }
        }

        @Nullable
        public List<AddressBean> getItem(int i) {
            // Returns null for an index past the last page instead of throwing, which the
            // Builder's default selections rely on.
            if (i < data.size()) {
                return data.get(i);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a plain RecyclerView sized to fill the pager, showing one level's list.
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder(recyclerView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(data.get(position));
        }

        final class ViewHolder extends RecyclerView.ViewHolder {

            private final AddressItemAdapter adapter;

            ViewHolder(RecyclerView item) {
                super(item);
                adapter = new AddressItemAdapter(context);
                adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
                    if (listener != null) {
                        // getBindingAdapterPosition is read at click time, so the page index stays
                        // current after pages are added or removed.
                        listener.onSelected(getBindingAdapterPosition(), position);
                    }
                });
                item.setAdapter(adapter);
                // 如果 RecyclerView 嵌套在 ScrollView 或者 NestedScrollView 中滑动，则需要调用一下这个方法
                item.setNestedScrollingEnabled(true);
            }

            void bind(List<AddressBean> list) {
                // Rebinding a recycled page swaps the list on its existing inner adapter.
                adapter.setData(list);
            }
        }
    }

    /**
     * 省市区条目统一列表适配器
     */
    private static final class AddressItemAdapter extends AppAdapter<AddressBean> {

        private AddressItemAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundResource(R.drawable.transparent_selector);
            textView.setTextColor(0xFF222222);
            // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding((int) (getResources().getDimension(R.dimen.dp_20)),
                    (int) (getResources().getDimension(R.dimen.dp_10)),
                    (int) (getResources().getDimension(R.dimen.dp_20)),
                    (int) (getResources().getDimension(R.dimen.dp_10)));
            return new ViewHolder(textView);
        }

        private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView mTextView;

            private ViewHolder(View itemView) {
                super(itemView);
                // The item view is always the TextView built in onCreateViewHolder, so the cast
                // holds.
                mTextView = (TextView) getItemView();
            }

            @Override
            public void onBindView(int position) {
                mTextView.setText(AddressItemAdapter.this.getItem(position).getName());
            }
        }
    }
}
