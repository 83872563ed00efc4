/*
 * Shows a five-page product guide in a pager that the user cannot swipe. The page index comes from
 * the view model's currentPageIndex, which initData collects to move the pager and to end and
 * start page-view tracking. Back asks the view model for the previous page and closes the screen
 * once the index drops below zero. onNextClick advances the index until 4, then records
 * completion, stores the passed flag and closes. onPause, onResume and onDestroy pause, restart or
 * end tracking for the page held in currentPageType.
 */
package com.solderia.rebox.guide.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solderia.rebox.R
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.ProductOverviewActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.guide.adapter.ProductOverviewPagerAdapter
import com.solderia.rebox.guide.viewmodel.ProductPreViewModel
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.mkkv.SpMMKV
import kotlinx.coroutines.launch

/**
 * @ClassName ProductOverviewActivity
 * @Description 产品概观主页，5页大同小异的引导页面，所以用ViewPager一次性加载，禁用滑动，跳转由viewModel控制
 */
class ProductOverviewActivity : BaseVmActivity<ProductOverviewActivityBinding, ProductPreViewModel>(
    ProductOverviewActivityBinding::inflate,ProductPreViewModel::class.java),
    View.OnClickListener {

    data class PageData(
        val title: String,
        val layoutRes: Int,
        val buttonText: String
    )

    /**
     * The list order matches indices 0 to 4, which getBpTypeByPos and onNextClick's limit of 4
     * also use; only the last entry carries the finishing button text.
     */
    fun getPages(): List<PageData> {
        return listOf(
            PageData("产品组成", R.layout.page_product_over_view_1, "下一步"),
            PageData("连接", R.layout.page_product_over_view_2, "下一步"),
            PageData("温度读数", R.layout.page_product_over_view_3, "下一步"),
            PageData("高温提示", R.layout.page_product_over_view_4, "下一步"),
            PageData("与水银温度计对比", R.layout.page_product_over_view_5, "完成"),
        )
    }

    /**
     * Tracking type of the page that was last marked as started; it stays null until an index maps
     * to a type.
     */
    private var currentPageType: BuriedPointType? = null
    /**
     * Any index outside 0 to 4, such as -1 after going back from the first page, gives null, so no
     * page start is marked.
     */
    private fun getBpTypeByPos(index: Int): BuriedPointType? = when (index) {
        0 -> BuriedPointType.VIEW_PRODUCT_OVERVIEW_1
        1 -> BuriedPointType.VIEW_PRODUCT_OVERVIEW_2
        2 -> BuriedPointType.VIEW_PRODUCT_OVERVIEW_3
        3 -> BuriedPointType.VIEW_PRODUCT_OVERVIEW_4
        4 -> BuriedPointType.VIEW_PRODUCT_OVERVIEW_5
        else -> null

    }

    override fun onClick(v: View?) {
        when(v?.id){
            binding.ivDevicebindBack.id -> { //后退键
                viewModel.prevPage()

                // After prevPage, an index below zero means back was pressed on the first page, so
                // the screen closes instead of paging.
                if(viewModel.currentPageIndex.value < 0){
                    closeNow()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(this,binding.ivDevicebindBack)
        binding.productPreviewPager.adapter = ProductOverviewPagerAdapter(this)
        // With swiping off, only changes to the view model's index move the pager.
        binding.productPreviewPager.isUserInputEnabled = false
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            viewModel.currentPageIndex.collect { index ->
                val nextBp = getBpTypeByPos(index)
                // Tracking changes only when the type differs; for example, going from 1 to 2 ends
                // OVERVIEW_2 and starts OVERVIEW_3, while a repeated index does nothing.
                if(currentPageType != nextBp){
                    currentPageType?.let { BuriedPointManager.markPageEnd(it) }

                    nextBp?.let {
                        BuriedPointManager.markPageStart(it)
                        currentPageType = it
                    }
                }
                binding.productPreviewPager.setCurrentItem(index)
            }
        }
    }

    fun onNextClick(){
         // Index 4 is the last page, so below it the guide advances; on it, the guide records the
         // overall view, saves the passed flag and closes.
         if (viewModel.currentPageIndex.value < 4) {
             viewModel.nextPage()
         } else {
             BuriedPointManager.record(BuriedPointType.VIEW_PRODUCT_OVERVIEW)
             SpMMKV.putProductOverviewPassed(true)
             closeNow()
         }
    }

    override fun onPause() {
        super.onPause()
        currentPageType?.let { BuriedPointManager.markPagePause(it) }
    }

    override fun onResume() {
        super.onResume()
        // Restarts tracking after onPause and sets currentPageType, so the collector sees no
        // change for the same index.
        getBpTypeByPos(viewModel.currentPageIndex.value)?.let {
            BuriedPointManager.markPageStart(it)
            currentPageType = it
        }

    }

    override fun onDestroy() {
        // Ends tracking for the page that is still open before the base class tears down.
        currentPageType?.let { BuriedPointManager.markPageEnd(it) }

        super.onDestroy()
    }
}
