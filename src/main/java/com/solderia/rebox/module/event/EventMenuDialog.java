/*
 * Builds a dialog that shows a three-column grid of event menu items for one of four kinds picked
 * by type. Types 0 and 1 show fixed presets. Types 2 and 3 show a list that is read from the local
 * cache, refreshed from the server and extended by names the user types in. Confirming uploads
 * each name that has no id yet, reloads the list, caches it and hands the selection to
 * OnSelectListener. When the upload fails, the names are cached without ids so they are sent again
 * on a later confirm. Deleting removes the selected items from the adapter, the server and the
 * local database. addMenuBeans, failedMenuBeans and addMenuCount are reset at each confirm and
 * shared by the steps of its request chain.
 */
package com.solderia.rebox.module.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.bean.BaseListResponseBean;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.bean.CustomDataBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.database.bean.EventMenuBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.databinding.DialogEventMenuBinding;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.event.adapter.EventMenuAdapter;
import com.solderia.rebox.module.event.api.DeleteCustomApi;
import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventMenuDialog extends BaseDialog.Builder {

    private static final String TAG = "EventMenuDialog";
    private final DialogEventMenuBinding binding;
    private EventMenuAdapter menuAdapter;

    private final int type;
    /**
     * Passed to the adapter for types 2 and 3, and required before the edit control is switched on
     * when custom items exist.
     */
    private final boolean isEdible;
    /**
     * Observed by the layout; it becomes true when the adapter reports custom items or when the
     * add tile is pressed.
     */
    public ObservableField<Boolean> isHasCustomData = new ObservableField<>(false);
    /**
     * Toggled by switchMode; while true the add tile is hidden.
     */
    public ObservableField<Boolean> isDeleteMode = new ObservableField<>(false);

    /**
     * Names of items without an id, rebuilt at each sure() call for types 2 and 3; for types 0 and
     * 1 it is never filled and stays empty.
     */
    private final List<String> addMenuBeans = new ArrayList<>();
    /**
     * Filled from the add responses, which may arrive on different threads, so the list is
     * synchronized.
     */
    private final List<String> failedMenuBeans = Collections.synchronizedList(new ArrayList<>());
    /**
     * Counts responses passing the filter in sure(); reset to 0 before each upload.
     */
    private int addMenuCount = 0;
    /**
     * Items removed by the last delete; the offline branch of sure() drops their names from the
     * selection it reports.
     */
    List<EventMenuBean> deleteList = new ArrayList<>();

    public interface OnSelectListener {
        void onSelect(List<EventMenuBean> selectedItems);
        void onDelete(List<EventMenuBean> selectedItems);
    }
    private OnSelectListener onSelectListener;


    /**
     * Starts with no selection. For type 2 or 3 the adapter is built before loadMenuData fills it,
     * so the cache and the server list land in this adapter.
     */
    public EventMenuDialog(Context context, int type, EventMenuBean selectItem, boolean isEdible) {
        super(context);
        this.type = type;
        this.isEdible = isEdible;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_event_menu, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        // Binds this builder to the layout, which reads the observable fields and calls the click
        // methods below.
        binding.setVariable(1, this);

        // Three columns per row.
        binding.rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));

        switch (type) {
            case 0:
                menuAdapter = new EventMenuAdapter();
                binding.tvTitle.setText("精神状态");

                // Type 0 shows four fixed presets from EventMenuHelper and type 1 shows three;
                // neither has an add tile nor loads anything from the cache or the server.
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 0));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 1));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 2));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 3));

                break;
            case 1:
                menuAdapter = new EventMenuAdapter();
                binding.tvTitle.setText("食欲胃口");

                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 0));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 1));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 2));

                break;
            case 2:
                menuAdapter = new EventMenuAdapter(isEdible);
                binding.tvTitle.setText("症状");
                // The add tile must be enabled before loading so the adapter shows it next to the
                // loaded items.
                menuAdapter.setAddItem(true);
                loadMenuData();
                menuAdapter.setOnAddItemListener(new EventMenuAdapter.OnAddItemListener() {
                    @Override
                    public void onAddItem(EventMenuBean item) {
                        // Pressing the add tile marks custom data as present and opens the
                        // keyboard on the text field where a new name is typed.
                        isHasCustomData.set(true);
                        KeyboardUtils.showSoftInput(binding.etEmpty);
                    }
                });
                break;
            case 3:
                menuAdapter = new EventMenuAdapter(isEdible);
                binding.tvTitle.setText("降温措施");
                menuAdapter.setAddItem(true);
                loadMenuData();
                menuAdapter.setOnAddItemListener(new EventMenuAdapter.OnAddItemListener() {
                    @Override
                    public void onAddItem(EventMenuBean item) {
                        isHasCustomData.set(true);
                        KeyboardUtils.showSoftInput(binding.etEmpty);
                    }
                });
                break;
            default:
                break;
        }

        // Runs after the switch so the adapter already holds its items when the type is set and
        // the list is redrawn.
        menuAdapter.setMenuType(type);
        menuAdapter.setSelectItem(null);
        binding.rvMenu.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();

    }

    /**
     * Same setup as the other constructor, except that the given items start out selected and
     * singleSelect is passed to the adapter for types 2 and 3.
     */
    public EventMenuDialog(Context context, int type, List<EventMenuBean> selectedItems, boolean isEdible, boolean singleSelect) {
        super(context);
        this.type = type;
        this.isEdible = isEdible;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_event_menu, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        binding.setVariable(1, this);

        binding.rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));

        switch (type) {
            case 0:
                menuAdapter = new EventMenuAdapter();
                binding.tvTitle.setText("精神状态");

                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 0));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 1));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 2));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 3));

                break;
            case 1:
                menuAdapter = new EventMenuAdapter();
                binding.tvTitle.setText("食欲胃口");

                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 0));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 1));
                menuAdapter.getData().add(EventMenuHelper.getEventMenuBean(type, 2));

                break;
            case 2:
                menuAdapter = new EventMenuAdapter(isEdible, singleSelect);
                binding.tvTitle.setText("症状");
                menuAdapter.setAddItem(true);
                loadMenuData();
                menuAdapter.setOnAddItemListener(new EventMenuAdapter.OnAddItemListener() {
                    @Override
                    public void onAddItem(EventMenuBean item) {
                        isHasCustomData.set(true);
                        KeyboardUtils.showSoftInput(binding.etEmpty);
                    }
                });
                break;
            case 3:
                menuAdapter = new EventMenuAdapter(isEdible, singleSelect);
                binding.tvTitle.setText("降温措施");
                menuAdapter.setAddItem(true);
                loadMenuData();
                menuAdapter.setOnAddItemListener(new EventMenuAdapter.OnAddItemListener() {
                    @Override
                    public void onAddItem(EventMenuBean item) {
                        isHasCustomData.set(true);
                        KeyboardUtils.showSoftInput(binding.etEmpty);
                    }
                });
                break;
            default:
                break;
        }

        menuAdapter.setMenuType(type);
        // The selection is applied after the items are in place, so the adapter can match them
        // against its data.
        menuAdapter.setSelectItem(selectedItems);
        binding.rvMenu.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the local cache first so the list appears offline, then asks the server for the
     * current list if a network is up. An empty cache leaves the adapter's data as it is.
     */
    private void loadMenuData() {
        List<EventMenuBean> localEventMenuList = DbManager.getInstance().findEventMenuList(type);
        if (localEventMenuList.size() > 0) {
            menuAdapter.getData().clear();
            menuAdapter.getData().addAll(localEventMenuList);
            // The edit control is switched on only if the loaded items contain custom data and the
            // dialog allows editing.
            if (menuAdapter.isHasCustomData() && isEdible) {
                isHasCustomData.set(true);
                binding.tvEdit.setText("编辑");
            }
        }
        // Called even when the cache is empty, so the adapter leaves its loading or editing state
        // either way.
        menuAdapter.notifyDataComplete(true);
        if (NetworkUtils.isConnected()) {
            getCustomData();
        }
    }

    private void getCustomData() {
        // This local type is the server's data type string and hides the int field, which is why
        // the field is reached as EventMenuDialog.this.type below.
        String type = getDataType();
        RetrofitHelper.getInstance().getService()
                .getCustomData(RetrofitParamsHelper.createRequestBody(type))
                .compose(RxHelper.observableIO2Main())
                .subscribe(new Consumer<BaseListResponseBean<CustomDataBean>>() {
                               @Override
                               public void accept(BaseListResponseBean<CustomDataBean> bean) throws Exception {
                                   try {
                                       // An unsuccessful response or an empty list leaves the
                                       // cached items on screen, as does a failed request, whose
                                       // error consumer does nothing.
                                       if (bean.isSuccess()) {
                                           List<CustomDataBean> data = bean.getData();
                                           if (data != null && data.size() > 0) {
                                               String uuid = MMKVManager.getInstance().getUserId2();
                                               List<EventMenuBean> unsentList = new ArrayList<>();
                                               // Items with a name but no id were typed in but not
                                               // yet uploaded; they are kept aside before the list
                                               // is cleared.
                                               for (EventMenuBean item : menuAdapter.getData()) {
                                                   if (TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(item.getName())) {
                                                       unsentList.add(item);
                                                   }
                                               }
                                               menuAdapter.getData().clear();
                                               for (CustomDataBean customDataBean : data) {
                                                   EventMenuBean menuBean = new EventMenuBean();
                                                   // The server id becomes a string; a non-empty id is
                                                   // what marks an item as uploaded.
                                                   menuBean.setId(customDataBean.getId() + "");
                                                   menuBean.setName(customDataBean.getValue());
                                                   menuBean.setResId(R.mipmap.report_usermeasures_medicine_ic);
                                                   menuBean.setIsEdit(customDataBean.isUndefine());
                                                   menuBean.setType(EventMenuDialog.this.type);
                                                   menuBean.setEx1(customDataBean.getKey());
                                                   menuBean.setUserId(uuid);

                                                   // Duplicates are filtered through
                                                   // EventMenuBean.equals, and items the server marks
                                                   // as not valid are left out.
                                                   if (!menuAdapter.getData().contains(menuBean)) {
                                                       if (customDataBean.isVaild()) {
                                                           menuAdapter.getData().add(menuBean);
                                                       }
                                                   }
                                               }
                                               // Local-only items are re-added as copies without a
                                               // database id, so the save below inserts them again
                                               // after it deletes the old rows of this type.
                                               for (EventMenuBean item : unsentList) {
                                                   menuAdapter.getData().add(new EventMenuBean(null, null, item.getName(), item.getResId(), item.getStateId(), item.getIsEdit(), item.getType(), item.getEx1(), item.getEx2(), item.getUserId(), item.getIsVaild()));
                                               }
                                               // The server result overwrites the cache for this
                                               // type; local-only items kept above are saved with
                                               // it, so sure() can still send them.
                                               DbManager.getInstance().saveEventMenuList(menuAdapter.getData(), EventMenuDialog.this.type);

                                               // Redraws the list once, after both the server items
                                               // and the kept local items are in place.
                                               menuAdapter.notifyDataComplete(true);

                                               if (menuAdapter.isHasCustomData() && isEdible) {
                                                   isHasCustomData.set(true);
                                                   binding.tvEdit.setText("编辑");
                                               }
                                           }
                                       }
                                   } catch (Exception e) {
                                       CrashReport.postCatchedException(e);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

    }


    /**
     * Flips the mode: false becomes true and true becomes false, while a null value counts as not
     * false and becomes false. Delete mode hides the add tile, and leaving it shows the tile
     * again.
     */
    public void switchMode(View view) {
        isDeleteMode.set(Boolean.FALSE.equals(isDeleteMode.get()));
        if (Boolean.TRUE.equals(isDeleteMode.get())) {
            menuAdapter.setAddItem(false);
            menuAdapter.notifyDataSetChanged();
        } else {
            menuAdapter.setAddItem(true);
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Confirms the dialog. For types 2 and 3 every named item without an id is uploaded first;
     * otherwise the selection is reported and the dialog closes at once.
     */
    public void sure(View v) {
        if (type == 3 || type == 2) {
            // The three lists and the counter are reset so a repeated confirm starts from scratch.
            addMenuBeans.clear();
            failedMenuBeans.clear();
            addMenuCount = 0;
            for (EventMenuBean item : menuAdapter.getData()) {
                if (TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(item.getName())) {
                    addMenuBeans.add(item.getName());
                }
            }
        }

        if (addMenuBeans.size() > 0) {

            // Each pending name becomes its own add request, and flatMap merges them, so responses
            // can come back in any order.
            Observable.fromIterable(addMenuBeans)
                    .flatMap(item -> {
                        String dataType = getDataType();
                        JsonObject params = new JsonObject();
                        params.addProperty("dataType", dataType);
                        params.addProperty("defineData", item);

                        return RetrofitHelper.getInstance().getService()
                                .addCustomData(RetrofitParamsHelper.createRequestBody(params))
                                .doOnNext(bean -> {
                                    // An unsuccessful add is remembered by name so it can be
                                    // cached for another try; the response still goes on to the
                                    // counter.
                                    if (!bean.isSuccess()) {
                                        failedMenuBeans.add(item);
                                    }
                                });
                    })
                    .filter(bean -> {
                        // The counter passes only the last response through, so the list is
                        // fetched once after every add has returned. Failed names are collected
                        // per response.
                        addMenuCount++;
                        return addMenuBeans.size() == addMenuCount;
                    })
                    .flatMap(new Function<BaseResponseBean<String>, ObservableSource<BaseListResponseBean<CustomDataBean>>>() {
                        @Override
                        public ObservableSource<BaseListResponseBean<CustomDataBean>> apply(BaseResponseBean<String> stringBaseResponseBean) throws Exception {
                            // Reloads the list when at least one add worked. Example: three names
                            // with one failure gives 1 < 3, so the list is fetched; three failures
                            // give 3 < 3, which is false.
                            if (failedMenuBeans.size() < addMenuBeans.size()) {
                                String type = getDataType();
                                return RetrofitHelper.getInstance().getService()
                                        .getCustomData(RetrofitParamsHelper.createRequestBody(type));
                            }
                            // Returning null from flatMap makes RxJava signal an error, so when
                            // every add fails it ends up in onError and the names are saved locally.
                            return null;
                        }
                    })
                    .compose(RxHelper.observableIO2Main())
                    .subscribe(new Observer<BaseListResponseBean<CustomDataBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            ToastUtils.show("正在保存数据，请稍后....");
                        }

                        @Override
                        public void onNext(BaseListResponseBean<CustomDataBean> bean) {
                            // Turns the reloaded list into the new cache for this type: valid
                            // server items plus the names whose add failed.
                            try {
                                List<EventMenuBean> localMenuList = new ArrayList<>();
                                // An unsuccessful reload shows nothing and keeps the dialog open.
                                if (bean.isSuccess()) {
                                    String uuid = MMKVManager.getInstance().getUserId2();
                                    List<CustomDataBean> data = bean.getData();

                                    if (data != null && data.size() > 0) {
                                        for (CustomDataBean customDataBean : data) {
                                            EventMenuBean menuBean = new EventMenuBean();
                                            menuBean.setId(customDataBean.getId() + "");
                                            menuBean.setName(customDataBean.getValue());
                                            menuBean.setResId(R.mipmap.report_usermeasures_medicine_ic);
                                            menuBean.setIsEdit(customDataBean.isUndefine());
                                            menuBean.setType(EventMenuDialog.this.type);
                                            menuBean.setEx1(customDataBean.getKey());
                                            menuBean.setUserId(uuid);

                                            if (customDataBean.isVaild()) {
                                                localMenuList.add(menuBean);
                                            }
                                            // Every server item missing from the adapter is added
                                            // to it, whether valid or not, while only valid ones
                                            // go into the cache list above.
                                            if (!menuAdapter.getData().contains(menuBean)) {
                                                menuAdapter.getData().add(menuBean);
                                            }
                                        }
                                        // Names whose add failed are cached without ids, so the
                                        // next sure() sends them again.
                                        for (String item : failedMenuBeans) {
                                            EventMenuBean localBean = new EventMenuBean();
                                            localBean.setName(item);
                                            localBean.setResId(R.mipmap.report_usermeasures_medicine_ic);
                                            localBean.setIsEdit(true);
                                            localBean.setType(type);
                                            localBean.setUserId(uuid);
                                            localMenuList.add(localBean);
                                        }
                                        DbManager.getInstance().saveEventMenuList(localMenuList, type);
                                    }
                                    // The selection is reported and the dialog closes only after
                                    // the cache has been written.
                                    if (onSelectListener != null) {
                                        onSelectListener.onSelect(menuAdapter.getSelectItem());
                                    }
                                    ToastUtils.show("保存数据成功");
                                    dismiss();
                                }
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached on a network error or when every add failed. Each pending
                            // name is cached without an id so a later confirm uploads it again.
                            ToastUtils.show("弱网或无网，数据保存在本地");
                            List<EventMenuBean> localMenuList = new ArrayList<>();
                            String uuid = MMKVManager.getInstance().getUserId2();
                            for (String item : addMenuBeans) {
                                EventMenuBean menuBean = new EventMenuBean();
                                menuBean.setName(item);
                                menuBean.setResId(R.mipmap.report_usermeasures_medicine_ic);
                                menuBean.setIsEdit(true);
                                menuBean.setType(type);
                                menuBean.setUserId(uuid);

                                localMenuList.add(menuBean);

                                // The same equals check keeps a name from showing twice in the
                                // grid.
                                if (!menuAdapter.getData().contains(menuBean)) {
                                    menuAdapter.getData().add(menuBean);
                                }
                            }
                            // Uses insertEventMenuList here, not the saveEventMenuList call used
                            // on success.
                            DbManager.getInstance().insertEventMenuList(localMenuList, type);

                            if (onSelectListener != null) {
                                List<EventMenuBean> selectResult = menuAdapter.getSelectItem();
                                // Names removed by the last delete are taken out of the selection
                                // before it is reported.
                                for (EventMenuBean eventMenuBean : deleteList) {
                                    selectResult.removeIf(item -> item.getName().equals(eventMenuBean.getName()));
                                }
                                onSelectListener.onSelect(selectResult);
                            }
                            dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            // Nothing to upload, so the current selection is reported and the dialog closes with
            // no network call.
            if (onSelectListener != null) {
                onSelectListener.onSelect(menuAdapter.getSelectItem());
            }
            dismiss();
        }

    }

    /**
     * Maps the menu type to the server's data type string: type 3 gives "2", and type 2 and every
     * other type give "1". Example: type 3 is not 2, then matches 3, so "2" is returned.
     */
    private String getDataType() {
        String type = "1";
        if (this.type != 2) {
            if (this.type == 3) {
                type = "2";
            }
        }
        return type;
    }

    /**
     * Must be set before delete() is used, which calls the listener without a null check.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Removes the selected items from the adapter and keeps them in deleteList. When no custom
     * items are left it leaves delete mode and brings back the add tile. Then it sends the server
     * delete, tells the listener and deletes the rows locally in one transaction. The local delete
     * does not wait for the server result.
     */
    public void delete(View v) {
        deleteList = menuAdapter.removeSelectedItem();
        menuAdapter.notifyDataSetChanged();
        isHasCustomData.set(menuAdapter.isHasCustomData());
        if (Boolean.FALSE.equals(isHasCustomData.get())) {
            isDeleteMode.set(false);
            menuAdapter.setAddItem(true);
        }
        deleteCustom(deleteList);
        onSelectListener.onDelete(deleteList);
        AppApplication.getAppApplication().getDaoSession().getEventMenuBeanDao().deleteInTx(deleteList);
    }

    public void cancel(View v) {
        dismiss();
    }

    /**
     * A tap outside the grid ends the adapter's editing state and hides the keyboard.
     */
    public void dialogOutSideClick(View v) {
        menuAdapter.notifyDataComplete(true);
        KeyboardUtils.hideSoftInput(binding.etEmpty);
    }

    /**
     * Each id is turned into a string by concatenation, so a null id becomes the text "null".
     */
    public void deleteCustom(List<EventMenuBean> deleteList) {
        List<String> ids = new ArrayList<>();
        for (EventMenuBean eventMenuBean : deleteList) {
            ids.add(eventMenuBean.getId() + "");
        }

        DeleteCustomApi deleteCustomApi = new DeleteCustomApi(ids);
        // The request is tied to the application lifecycle rather than to this dialog, and both
        // success and failure are ignored.
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(deleteCustomApi)
                .request(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }


}
