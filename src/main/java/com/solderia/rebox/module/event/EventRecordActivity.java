/*
 * Shows the event record list and reloads it on every resume and on pull-to-refresh. With no
 * network it fills the adapter from DbManager.findEventRecord. Otherwise it posts an empty JSON
 * body to getEventRecord, writes a successful non-null result to the local database through
 * syncEventRecord, and then displays it. isEmptyData records whether the shown list ended up
 * empty.
 */
package com.solderia.rebox.module.event;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.base.BaseVBActivity;
import com.solderia.rebox.bean.BaseListResponseBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.databinding.ActivityEventRecordBinding;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.event.adapter.EventRecordAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.List;

public class EventRecordActivity extends BaseVBActivity<ActivityEventRecordBinding> {
    private static final String TAG = "EventRecordActivity";
    private EventRecordAdapter recordAdapter;
    /**
     * Public ObservableField so data binding can read it; it is written only in
     * loadEventRecordData.
     */
    public ObservableField<Boolean> isEmptyData = new ObservableField<>(false);
    /**
     * True when the application reports more than one binding device; it is set once in initData.
     */
    private boolean isMultiDevice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_record;
    }

    @Override
    protected void initView() {
        super.initView();
        recordAdapter = new EventRecordAdapter(this);
        mBinding.rvEventRecord.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvEventRecord.setAdapter(recordAdapter);

        // Load-more is off, so each refresh replaces the whole list.
        mBinding.smartLayout.setEnableLoadMore(false);
        mBinding.smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadEventRecordData();
            }
        });
    }

    @Override
    protected void initData() {
        isMultiDevice = AppApplication.getAppApplication().getBindingDevices().size() > 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again each time the activity returns to the foreground.
        loadEventRecordData();
    }

    private void loadEventRecordData() {
        // Offline path: it replaces the adapter contents with the stored records and ends the
        // refresh as successful. The empty flag follows the stored list, so an empty database
        // shows as empty.
        if (!NetworkUtils.isConnected()) {
            recordAdapter.getData().clear();
            List<EventRecordBean> list = DbManager.getInstance().findEventRecord();
            recordAdapter.getData().addAll(list);
            recordAdapter.notifyDataSetChanged();
            mBinding.smartLayout.finishRefresh(true);
            isEmptyData.set(list.size() == 0);
            return;
        }
        // Both the success and error consumers below hide this dialog and end the refresh.
        showDialog();
        MMKVManager.getInstance().getCurrentTestUserId();
        JsonObject json = new JsonObject();
        RetrofitHelper.getInstance().getService().getEventRecord(RetrofitParamsHelper.createRequestBody(json))
                .compose(RxHelper.observableIO2Main())
                .as(new RxDisposeConverter<>(this))
                .subscribe(new Consumer<BaseListResponseBean<EventRecordBean>>() {
                    @Override
                    public void accept(BaseListResponseBean<EventRecordBean> bean) throws Exception {
                        // When isSuccess is false, the list and isEmptyData stay as they were, but
                        // the refresh is still finished as successful.
                        if (bean.isSuccess()) {
                            List<EventRecordBean> data = bean.getData();
                            // A null data field keeps the previous rows, and the empty flag is
                            // recomputed from them.
                            if (data != null) {
                                recordAdapter.getData().clear();
                                // The fetched list is synced to the database before it is added to
                                // the adapter, so the next offline load returns these records.
                                DbManager.getInstance().syncEventRecord(data);
                                recordAdapter.getData().addAll(data);
                                recordAdapter.notifyDataSetChanged();
                            }
                            isEmptyData.set(recordAdapter.getData().size() == 0);
                        }
                        mBinding.smartLayout.finishRefresh(true);
                        hideDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On a network or parse error the current rows are kept, and the refresh
                        // is marked failed.
                        mBinding.smartLayout.finishRefresh(false);
                        hideDialog();
                    }
                });
    }
}
