/*
 * Lists members who have yearly reports and opens a member's yearly report page in a web view when
 * a row is tapped. initData sets up the RecyclerView with a binding adapter that calls
 * bindItemData for each row, wires pull-to-refresh with load-more turned off, and starts the first
 * fetch. getReportData fills the adapter's list and updates isEmptyData. bindItemData sorts each
 * member's years in place and attaches a click that joins them for startWebPage. The first load
 * appends to the empty list, while a pull-to-refresh clears the old rows before adding the new
 * ones.
 */
package com.solderia.rebox.module.datareport.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseBindingAdapter;
import com.solderia.rebox.base.BaseVBActivity;
import com.solderia.rebox.bean.BaseListResponseBean;
import com.solderia.rebox.bean.DataReportYearBean;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.listener.OnDebounceClickListener;
import com.solderia.rebox.login.activity.WebShowActivity;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.databinding.ActivityDataReportListForYearBinding;
import com.solderia.rebox.databinding.ItemDataReportYearBinding;
import com.solderia.rebox.managers.TrakcManager;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class DataReportListForYearActivity extends BaseVBActivity<ActivityDataReportListForYearBinding> {
    private static final String TAG = "DataReportListForYearActivity";
    /**
     * Created in initData; its getData list is the backing list that getReportData clears and
     * refills.
     */
    BaseBindingAdapter<DataReportYearBean, ItemDataReportYearBinding> mAdapter;

    /**
     * Starts false and is set after each successful response to whether the adapter list is empty,
     * so it keeps its last value when a request fails.
     */
    public ObservableField<Boolean> isEmptyData = new ObservableField<>(false);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_report_list_for_year;
    }

    @Override
    protected void initData() {
        mBinding.rvDataList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseBindingAdapter<DataReportYearBean, ItemDataReportYearBinding>(R.layout.item_data_report_year,this) {
            @Override
            public void onBindData(ItemDataReportYearBinding binding, DataReportYearBean data, int position) {
                bindItemData(binding,data,position);
            }
        };

        mBinding.rvDataList.setAdapter(mAdapter);
        mBinding.smartLayout.setEnableLoadMore(false);
        mBinding.smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reruns the same request; onNext then sees isRefreshing true and replaces
                // the rows instead of appending.
                getReportData();
            }
        });
        getReportData();
    }

    private void bindItemData(ItemDataReportYearBinding binding,DataReportYearBean data, int position){
        binding.tvMemberName.setText(data.getMemberName());
        // All three year fields are cleared first because row views are reused; only lists of one
        // to three years fill them, so any other size leaves the row with no years shown.
        binding.tvYear1.setText("");
        binding.tvYear.setText("");
        binding.tvYear2.setText("");
        if(data.getYearList().size() > 0){
            // Sorts the bean's own list, so the click handler below sees the same order; the order
            // is String.compareTo reversed, lexicographic descending, e.g. [x1, x3, x2] becomes
            // [x3, x2, x1].
            Collections.sort(data.getYearList(), new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o2.compareTo(o1); // 按降序排序，大的在前
                }
            });
            // The first year after sorting goes to tvYear2, then tvYear1, then tvYear: for [x3,
            // x2, x1] that is x3, x2, x1 in those fields.
            if(data.getYearList().size() == 1){
                binding.tvYear2.setText(data.getYearList().get(0));
            }else if(data.getYearList().size() == 2){
                binding.tvYear2.setText(data.getYearList().get(0));
                binding.tvYear1.setText(data.getYearList().get(1));
            }else if(data.getYearList().size() == 3){
                binding.tvYear2.setText(data.getYearList().get(0));
                binding.tvYear1.setText(data.getYearList().get(1));
                binding.tvYear.setText(data.getYearList().get(2));
            }
        }
        binding.getRoot().setOnClickListener(new OnDebounceClickListener() {
            @Override
            public void onDebounceClick(View v) {
                // Joins every year in the sorted list with commas and no trailing comma, even
                // beyond three, e.g. [x3, x2] gives "x3,x2"; an empty list gives an empty string.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < data.getYearList().size(); i++) {
                    sb.append(data.getYearList().get(i));
                    if (data.getYearList().size() - 1 != i) {
                        sb.append(",");
                    }
                }
                // Records the open-yearly-report tracking event before leaving for the web page.
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.OPEN_YEAR_REPORT_RECORD.getKey(),"1"));
                startWebPage(data.getMemberId(),sb.toString());
            }
        });
    }

    /**
     * Builds the H5 yearly report URL from the member id and the comma-joined years, then opens it
     * in WebShowActivity with its title bar hidden.
     */
    private void startWebPage(String memberId,String years){
        Intent intent = new Intent();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("years", years);
        intent.putExtra("WEB_SHOW_URL",RetrofitParamsHelper.createH5Url("/share-page/YearlyReport",params));
        intent.putExtra("TAG_HIDE_TITLE_BAR",true);
        intent.setClass(this,WebShowActivity.class);
        startActivity(intent);
    }

    /**
     * Shared by the first load and by pull-to-refresh; any outcome that reaches onNext or onError
     * ends a running refresh.
     */
    private void getReportData(){
        RetrofitHelper.getInstance().getService()
                .getTemperatureYearReportList(RetrofitParamsHelper.createRequestBody(""))
                .compose(RxHelper.observableIO2Main())
                .as(new RxDisposeConverter<>(this))
                .subscribe(new Observer<BaseListResponseBean<DataReportYearBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseListResponseBean<DataReportYearBean> response) {
                        if(response.isSuccess()){
                            // Rows are cleared only while refreshing, so a refresh replaces the
                            // list and the first load from initData appends to the still-empty
                            // list.
                            if(mBinding.smartLayout.isRefreshing()){
                                mBinding.smartLayout.finishRefresh();
                                mAdapter.getData().clear();
                            }
                            // A failed response (isSuccess false) ends the refresh as failed, so
                            // the old rows stay on screen.
                            mAdapter.getData().addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                            // Computed after the update, so an empty response after a refresh
                            // marks the screen as empty.
                            isEmptyData.set(mAdapter.getData().size() == 0);
                            LogUtils.d(TAG,response);
                        } else if(mBinding.smartLayout.isRefreshing()){
                            mBinding.smartLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show a toast and end a running refresh as failed; the current
                        // rows are left on screen.
                        ToastUtils.show(StringUtils.getStringFromResource(R.string.http_network_error));
                        LogUtils.d(TAG,e);
                        if(mBinding.smartLayout.isRefreshing()){
                            mBinding.smartLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
