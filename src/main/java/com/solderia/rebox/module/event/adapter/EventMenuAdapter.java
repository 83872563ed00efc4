/*
 * Drives a RecyclerView of EventMenuBean chips in three modes. In normal mode (isEdible false) a
 * tap adds or removes the bean in the caller's selection list, matched by name. Edit mode with
 * isAddItem lists editable entries plus a trailing ＋ cell that appends a blank custom bean, and
 * MyTextWatcher writes typed names back into each bean. Edit mode without isAddItem lets custom
 * entries be marked, and removeSelectedItem then deletes them from data and from the DAO.
 * setSelectItem must be called before any item is bound, because binding reads the selection list.
 */
package com.solderia.rebox.module.event.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.EventMenuBean;
import com.solderia.rebox.databinding.ItemEventMenuBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventMenuAdapter extends RecyclerView.Adapter<EventMenuAdapter.ViewHolder> {
    private final List<EventMenuBean> data = new ArrayList<>();
    /**
     * Supplied by the caller through setSelectItem and changed in place, so the caller sees
     * selection changes without copying.
     */
    private List<EventMenuBean> selectEventMenuList;
    private final int layoutId = R.layout.item_event_menu;
    private boolean isEdible = false; // 是否是编辑模式
    private boolean isMultiSelect = false; // 是否可以多选
    /**
     * Only read in edit mode, where true means add mode (with the extra ＋ cell) and false means
     * delete-marking mode.
     */
    private boolean isAddItem;
    /**
     * Captured in onCreateViewHolder and used by the bind methods for drawables and colors.
     */
    private Context context;
    private int menuType = 0; // 0 情绪 1 食欲
    private final List<EventMenuBean> deletePositionList = new ArrayList<>(); // 用于批量删除
    private OnAddItemListener addItemListener;

    public interface OnAddItemListener {
        void onAddItem(EventMenuBean bean);
    }

    public EventMenuAdapter() {
    }

    public EventMenuAdapter(boolean isEdible) {
        this.isEdible = isEdible;
    }

    public EventMenuAdapter(boolean isEdible, boolean isMultiSelect) {
        this.isEdible = isEdible;
        this.isMultiSelect = isMultiSelect;
    }

    public List<EventMenuBean> getData() {
        return data;
    }

    public void setAddItem(boolean addItem) {
        isAddItem = addItem;
    }

    @Override
    public EventMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        EventMenuAdapter.ViewHolder viewHolder = new EventMenuAdapter.ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EventMenuAdapter.ViewHolder holder, int position) {
        ItemEventMenuBinding binding = (ItemEventMenuBinding) holder.binding;
        if (isEdible) {
            handEditModeData(position, binding);
        } else {
            handNormalModeData(position, binding);
        }
    }

    /**
     * Matches by name, not identity, so a different bean instance with the same name counts as
     * selected.
     */
    private boolean isSelectItem(EventMenuBean bean) {
        for (EventMenuBean item : selectEventMenuList) {
            if (item.getName().equals(bean.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compound drawables are cleared because recycled views may carry state from another mode. A
     * custom bean (getIsEdit true) uses the other background drawable.
     */
    private void handNormalModeData(int position, ItemEventMenuBinding binding) {
        EventMenuBean bean = data.get(position);
        binding.tvName.setText(bean.getName());
        binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        binding.tvName.setVisibility(View.VISIBLE);
        binding.etName.setVisibility(View.GONE);
        boolean isSelect = isSelectItem(bean);
        binding.layoutRoot.setBackground(context.getDrawable(bean.getIsEdit() ? R.drawable.select_event_menu_bg : R.drawable.select_event_menu_bg_1));
        binding.layoutRoot.setSelected(isSelect);
        binding.tvName.setTextColor(context.getColor(isSelect ? R.color.white : R.color.event_record_content_color));

        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemCheckChange(bean);
            }
        });
    }

    private void handEditModeData(int position, ItemEventMenuBinding binding) {
        // The previous bean's watcher is removed before setText below. Otherwise, on a recycled
        // view, setText would fire the old watcher and overwrite the old bean's name with this
        // bean's name.
        if(binding.etName.getTag() != null) {
            MyTextWatcher watcher = (MyTextWatcher)binding.etName.getTag();
            binding.etName.removeTextChangedListener(watcher);
        }
        if (isAddItem) {
            // Positions below data.size() are real entries; position data.size() is the extra ＋
            // cell counted by getItemCount.
            if (position < data.size()) {
                // 新增模式
                EventMenuBean bean = data.get(position);
                binding.tvName.setText(bean.getName());
                binding.etName.setText(bean.getName());
                binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                // Ex2 "1" comes from notifyDataComplete(true) and shows the entry as read-only
                // text. With "0", the editor is shown only for beans whose isEdit is true.
                if ("1".equals(bean.getEx2())) {
                    binding.tvName.setVisibility(View.VISIBLE);
                    binding.etName.setVisibility(View.GONE);
                } else {
                    binding.tvName.setVisibility(bean.isEdit() ? View.GONE : View.VISIBLE);
                    binding.etName.setVisibility(bean.isEdit() ? View.VISIBLE : View.GONE);
                    // A blank name means the bean was just added through the ＋ cell. After a 500
                    // ms post the field takes focus and the soft keyboard is requested.
                    if (bean.getName().isEmpty()) {
                        binding.etName.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.etName.requestFocus();
                                InputMethodManager imm = (InputMethodManager) AppApplication.getAppApplication()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.showSoftInput(binding.etName, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                        }, 500);
                    }
                }
                boolean isSelect = isSelectItem(bean);
                binding.layoutRoot.setBackground(context.getDrawable(bean.getIsEdit() ? R.drawable.select_event_menu_bg : R.drawable.select_event_menu_bg_1));
                binding.layoutRoot.setSelected(isSelect);
                binding.tvName.setTextColor(context.getColor(isSelect ? R.color.white : R.color.event_record_content_color));

                binding.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemCheckChange(bean);
                    }
                });

                // The watcher is kept in the view tag so the next bind of this view can detach it.
                MyTextWatcher textWatcher = new MyTextWatcher(bean);
                binding.etName.addTextChangedListener(textWatcher);
                binding.etName.setTag(textWatcher);
            } else {
                // 添加按钮
                binding.layoutRoot.setBackground(context.getDrawable(R.drawable.select_event_menu_bg_1));
                binding.layoutRoot.setSelected(false);

                binding.tvName.setText("＋");
                binding.etName.setVisibility(View.GONE);
                binding.tvName.setVisibility(View.VISIBLE);
                binding.tvName.setTextColor(context.getColor(R.color.event_record_content_color));
                binding.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new bean has an empty name and a true flag, and menuType as its
                        // type. notifyDataComplete(false) then resets every entry's Ex2 to "0" and
                        // rebinds, which opens the editors and triggers the blank-name focus
                        // above.
                        EventMenuBean newBean = new EventMenuBean("", 0, 0, true, menuType, "", "");
                        data.add(newBean);
                        notifyDataComplete(false);
                        if (addItemListener != null) {
                            addItemListener.onAddItem(newBean);
                        }
                    }
                });
            }
        } else {
            // Delete mode: tapping a custom entry toggles it in the pending delete list and its
            // marked state; built-in entries can't be marked.
            EventMenuBean bean = data.get(position);
            binding.tvName.setText(bean.getName());
            binding.etName.setVisibility(View.GONE);
            binding.tvName.setVisibility(View.VISIBLE);
            binding.layoutRoot.setBackground(context.getDrawable(bean.getIsEdit() ? R.drawable.select_event_menu_bg : R.drawable.select_event_menu_bg_1));

            if (bean.getIsEdit()) {
                // contains uses equals on the bean, while removeSelectedItem later matches marked
                // beans by name.
                binding.layoutRoot.setSelected(deletePositionList.contains(bean));
                binding.tvName.setTextColor(context.getColor(!deletePositionList.contains(bean) ? R.color.event_record_content_color : R.color.white));
            } else {
                binding.layoutRoot.setSelected(false);
                binding.tvName.setTextColor(context.getColor(R.color.event_record_content_color));
            }

            binding.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bean.getIsEdit()) return;
                    if (deletePositionList.contains(bean)) {
                        deletePositionList.remove(bean);
                    } else {
                        deletePositionList.add(bean);
                    }
                    // Rebinds every row so the marked background and text color update.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Multi-select toggles the bean by name. Single-select clears the list and then adds the bean,
     * so tapping the already selected item keeps it selected. Example: with [A] in single mode,
     * tapping A clears to [] and re-adds A, giving [A] again.
     */
    private void notifyItemCheckChange(EventMenuBean bean) {
        if (isMultiSelect) {
            if (selectEventMenuList.stream().anyMatch(it -> it.getName().equals(bean.getName()))) {
                selectEventMenuList.removeIf(item -> item.getName().equals(bean.getName()));
            } else {
                if (!selectEventMenuList.stream().anyMatch(it -> it.getName().equals(bean.getName())))
                    selectEventMenuList.add(bean);
            }
        } else {
            selectEventMenuList.clear();
            if (!selectEventMenuList.stream().anyMatch(it -> it.getName().equals(bean.getName())))
                selectEventMenuList.add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 3 beans in edit plus add mode the count is 4, and position 3 binds the ＋
        // cell.
        return isEdible && isAddItem ? 1 + data.size() : data.size();
    }

    /**
     * true locks every entry into read-only text; false reopens the editors of custom beans.
     */
    public void notifyDataComplete(boolean isComplete) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setEx2(isComplete ? "1" : "0");
        }
        notifyDataSetChanged();
    }

    /**
     * True if at least one bean has getIsEdit set, meaning a custom entry exists.
     */
    public boolean isHasCustomData() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsEdit()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each data bean whose name matches a marked bean is removed once, thanks to the break, and
     * collected. Its database row is also deleted. The marks are then cleared. This method does
     * not notify the adapter, so the caller must refresh the view.
     */
    public List<EventMenuBean> removeSelectedItem() {
        Iterator<EventMenuBean> iterator = data.iterator();
        List<EventMenuBean> deleteBeans = new ArrayList<>();
        while (iterator.hasNext()) {
            EventMenuBean bean = iterator.next();
            for (int i = 0; i < deletePositionList.size(); i++) {
                if (bean.getName().equals(deletePositionList.get(i).getName())) {
                    deleteBeans.add(bean);
                    iterator.remove();
                    deleteDbData(bean);
                    break;
                }
            }
        }
        deletePositionList.clear();
        return deleteBeans;
    }

    private void deleteDbData(EventMenuBean bean) {
        // A null DbId means the bean was never stored, so it is only dropped from the list.
        if (bean.getDbId() == null)
            return;
        AppApplication.getDaoSession().getEventMenuBeanDao().delete(bean);
    }

    /**
     * Only used as the type of beans created by the ＋ cell.
     */
    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public List<EventMenuBean> getSelectItem() {
        return selectEventMenuList;
    }

    public void setSelectItem(List<EventMenuBean> selectMenuList) {
        this.selectEventMenuList = selectMenuList;
    }

    public void setOnAddItemListener(OnAddItemListener addItemListener) {
        this.addItemListener = addItemListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds one bean and writes the edited text back into it.
     */
    private static class MyTextWatcher implements TextWatcher {
        private final EventMenuBean bean;

        public MyTextWatcher(EventMenuBean bean) {
            this.bean = bean;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing "  tea " sets the name to "tea". A blank field is ignored, so
            // clearing the text keeps the last non-empty name.
            String text = s.toString().trim();
            if (!TextUtils.isEmpty(text) && bean != null) {
                bean.setName(text);
            }
        }
    }
}
