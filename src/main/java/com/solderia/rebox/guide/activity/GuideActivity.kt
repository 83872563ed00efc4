/*
 * Runs a paged onboarding guide in a ViewPager2 fed by GuideAdapter. A page indicator is swapped
 * for a pulsing complete button once the pager settles on the last page. Time per page is tracked
 * through BuriedPointManager: onResume starts the current page's type, onPageSelected ends the
 * previous type and starts the new one, onPause pauses it and onDestroy ends it, with
 * currentPageType as the shared state. Completing the last page stores the first-guide flag and
 * replaces this screen with PreviewMainActivity.
 */
package com.solderia.rebox.guide.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.solderia.rebox.base.BaseActivity
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.GuideActivityBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.guide.adapter.GuideAdapter
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV

/**
 * des   ：引导界面
 */
class GuideActivity : BaseActivity<GuideActivityBinding>() {

    private val tag = GuideActivity::class.java.simpleName

    /**
     * Assigned in initView; the click listener and the page callbacks read its itemCount, so they
     * depend on initView having run first.
     */
    private lateinit var mAdapter: GuideAdapter

    // 用于埋点统计
    private var currentPageType: BuriedPointType? = null

    override fun inflateBinding(inflater: LayoutInflater): GuideActivityBinding {
        return GuideActivityBinding.inflate(inflater)
    }

    override fun initView() {
        mAdapter = GuideAdapter(this)
        binding.vpGuidePager.adapter = mAdapter
        binding.vpGuidePager.registerOnPageChangeCallback(mCallback)
        binding.cvGuideIndicator.setViewPager(binding.vpGuidePager)
    }

    override fun initListener() {
        super.initListener()
        binding.btnGuideComplete.setOnClickListener {
            BuriedPointManager.record(BuriedPointType.VIEW_PREVIEW_NOTICE)
            // The button is only made visible while the pager is idle on the last page, but this
            // check still guards taps made during a scroll. The event is recorded on every tap
            // either way.
            val lastItem = binding.vpGuidePager.currentItem == mAdapter.itemCount - 1
            AppLog.i(tag, "lastItem = $lastItem")
            if (lastItem) {
                SpMMKV.putFirstGuide(true)
                startActivity(Intent(this, PreviewMainActivity::class.java))
                overridePendingTransition(0, 0)
                closeNow()
            }
        }
        // Opens the standard page on top of the guide without closing it, so the guide resumes and
        // restarts page tracking when the user returns.
        binding.llTopdf.setOnClickListener {
            BuriedPointManager.record(BuriedPointType.VIEW_PREVIEW_NOTICE_4)
            startActivity(Intent(this, GuidelineStandardActivity::class.java))
            overridePendingTransition(0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        val type = getBpTypeByPos(binding.vpGuidePager.currentItem)
        if (type != null) {
            BuriedPointManager.markPageStart(type)
            currentPageType = type
        }
    }

    override fun onPause() {
        super.onPause()
        currentPageType?.let {
            BuriedPointManager.markPagePause(it)
        }
    }

    /**
     * The callback is unregistered here because it was registered on the pager in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.vpGuidePager.unregisterOnPageChangeCallback(mCallback)
        currentPageType?.let {
            BuriedPointManager.markPageEnd(it)
        }
    }

    private val mCallback: OnPageChangeCallback = object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val thisPageType = getBpTypeByPos(position)
            // If the new position maps to no type, the previous type is ended but not replaced, so
            // currentPageType still holds it.
            if (thisPageType != currentPageType) {
                currentPageType?.let {
                    BuriedPointManager.markPageEnd(it)
                }
                if (thisPageType != null) {
                    BuriedPointManager.markPageStart(thisPageType)
                    currentPageType = thisPageType
                }
            }
        }

        // The link row follows the selected item (index 2) rather than the scrolled position
        // argument, so it switches only once the pager commits to a new page.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // 判断当前是否为第三个页面
            if (binding.vpGuidePager.currentItem == 2) {
                // 第三个页面时显示线性布局
                binding.llTopdf.visibility = View.VISIBLE
            } else {
                binding.llTopdf.visibility = View.INVISIBLE
            }
            val lastItem = binding.vpGuidePager.currentItem == mAdapter.itemCount - 1
            // On the last item, any non-zero pixel offset means the user has started dragging
            // away. The indicator returns, the button hides and its animation stops;
            // onPageScrollStateChanged restores them if the pager settles back.
            if (lastItem && positionOffsetPixels > 0) {
                binding.cvGuideIndicator.visibility = View.VISIBLE
                binding.btnGuideComplete.visibility = View.INVISIBLE
                binding.btnGuideComplete.clearAnimation()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                val lastItem = binding.vpGuidePager.currentItem == mAdapter.itemCount - 1
                // For example, with five adapter items, idling at index 4 hides the indicator and
                // shows the button, and idling at index 3 does the reverse.
                binding.cvGuideIndicator.visibility = if (lastItem) View.INVISIBLE else View.VISIBLE
                binding.btnGuideComplete.visibility = if (lastItem) View.VISIBLE else View.INVISIBLE
                if (lastItem) {
                    // Scales from 1.0 to 1.1 on both axes around the button's centre. With 350 ms
                    // per leg and reverse mode, one grow-and-shrink cycle takes 700 ms and repeats
                    // until clearAnimation is called in onPageScrolled.
                    val scaleAnimation: Animation = ScaleAnimation(
                        1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    scaleAnimation.duration = 350 // 350ms 从 1-->1.1 的耗时
                    scaleAnimation.repeatMode = Animation.REVERSE
                    scaleAnimation.repeatCount = Animation.INFINITE
                    binding.btnGuideComplete.startAnimation(scaleAnimation)
                }
            }
        }
    }

    /**
     * Positions 0 to 4 map to five page types; any other position returns null, which the callers
     * treat as untracked.
     */
    private fun getBpTypeByPos(position: Int): BuriedPointType? {
        return when (position) {
            0 -> BuriedPointType.VIEW_PREVIEW_NOTICE_1
            1 -> BuriedPointType.VIEW_PREVIEW_NOTICE_2
            2 -> BuriedPointType.VIEW_PREVIEW_NOTICE_3
            3 -> BuriedPointType.VIEW_PREVIEW_NOTICE_5
            4 -> BuriedPointType.VIEW_PREVIEW_NOTICE_6
            else -> null
        }
    }
}
