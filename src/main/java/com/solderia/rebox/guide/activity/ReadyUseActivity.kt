/*
 * Runs a five-page onboarding pager that explains the device, branches on whether the user already
 * has bound devices, shows wearing guidance and then opens the home screen. initData loads the
 * user's devices and copies each emitted list into the shared
 * ControlCenterClient.bindingDeviceList, which showNextFragment and the back handling read to
 * choose between the unbound page (1) and the bound page (2). The nested fragments advance the
 * flow only by calling showNextFragment on the host activity. Page changes and lifecycle callbacks
 * report page start, pause and end events to BuriedPointManager through currentPageType.
 */
package com.solderia.rebox.guide.activity

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.base.BaseVmActivity
import com.solderia.rebox.base.BaseVmFragment
import com.solderia.rebox.constant.BuriedPointType
import com.solderia.rebox.databinding.ReadyUseActivityBinding
import com.solderia.rebox.databinding.ReadyUseBindFragmentBinding
import com.solderia.rebox.databinding.ReadyUseFragmentBinding
import com.solderia.rebox.databinding.ReadyUseUnBindFragmentBinding
import com.solderia.rebox.databinding.ReadyUseWearingFragmentBinding
import com.solderia.rebox.databinding.ReadyUseWearingPositionFragmentBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.guide.adapter.DevicesAdapter
import com.solderia.rebox.guide.adapter.ReadyUseFragmentAdapter
import com.solderia.rebox.guide.viewmodel.ReadyUseViewModel
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.main.home.activity.ScanDeviceActivity
import com.solderia.rebox.util.BuriedPointManager
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.work.ControlCenterClient
import kotlinx.coroutines.launch

/**
 * Hosts the guide pager and owns both its navigation and its page-view tracking; swiping is
 * disabled, so pages change only through showNextFragment, the back arrow or the system back
 * button.
 */
class ReadyUseActivity :
    BaseVmActivity<ReadyUseActivityBinding,
            ReadyUseViewModel>(ReadyUseActivityBinding::inflate, ReadyUseViewModel::class.java),
    View.OnClickListener {
    /**
     * Back-arrow handling uses the same page mapping as the system back callback registered in
     * initView, so the two paths move the pager alike.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivDevicebindBack.id -> {
                val currentItem = binding.vpReadyUsePager.currentItem
                if (currentItem > 0) {
                    when (currentItem) {
                        1, 2 -> binding.vpReadyUsePager.setCurrentItem(0, false)
                        // Page 3 has two possible predecessors, so going back re-checks the device
                        // list; for example, with no bound devices, back from 3 lands on 1.
                        3 -> {
                            if (ControlCenterClient.bindingDeviceList.isEmpty()) {
                                binding.vpReadyUsePager.setCurrentItem(1, false)
                            } else {
                                binding.vpReadyUsePager.setCurrentItem(2, false)
                            }
                        }
                        else -> binding.vpReadyUsePager.setCurrentItem(currentItem - 1, false)
                    }
                } else if (currentItem == 0) {
                    // On the first page, back leaves the guide for the manual screen with no
                    // transition animation and closes this activity.
                    startActivity(Intent(this@ReadyUseActivity, GuidanceManualActivity::class.java))
                    overridePendingTransition(0, 0)
                    closeNow()
                }
            }
        }
    }

    /**
     * Tracking type of the page currently being timed; it is compared on each page change so that
     * an end event is sent only when the type really changes.
     */
    private var currentPageType: BuriedPointType? = null

    /**
     * Maps pager positions to tracking types; pages 1 and 2 share one type because they are
     * alternative versions of the same step.
     */
    private fun getBpTypeByPos(position: Int): BuriedPointType? {
        return when (position) {
            0 -> BuriedPointType.VIEW_SUCCESS_BOUND_TEMP_1
            1, 2 -> BuriedPointType.VIEW_SUCCESS_BOUND_TEMP_2
            3 -> BuriedPointType.VIEW_SUCCESS_BOUND_TEMP_4
            4 -> BuriedPointType.VIEW_SUCCESS_BOUND_TEMP_5
            else -> null
        }
    }

    override fun initView() {
        super.initView()
        setViewsClickListener(this, binding.ivDevicebindBack)

        binding.vpReadyUsePager.apply {
            adapter = ReadyUseFragmentAdapter(
                supportFragmentManager, lifecycle, mutableListOf(
                    ReadyUseFragment(),
                    ReadyUseUnBindFragment(),
                    ReadyUseBindFragment(),
                    ReadyUseWearingPositionFragment(),
                    ReadyUseWearingFragment()
                )
            )
            // With five pages, a limit of five keeps every page created once the pager is set up.
            offscreenPageLimit = 5
            // Swiping is turned off so that the user cannot skip the branching between the unbound
            // and bound pages.
            isUserInputEnabled = false
            setCurrentItem(0, false)
        }
        binding.vpReadyUsePager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val type = getBpTypeByPos(position)
                // Moving from page 1 to page 2 yields the same type, so no end or start is sent;
                // moving from 0 to 2 ends TEMP_1 and starts TEMP_2.
                if (type != currentPageType) {
                    currentPageType?.let { BuriedPointManager.markPageEnd(it) }
                    type?.let {
                        BuriedPointManager.markPageStart(it)
                        currentPageType = it
                    }
                }
            }
        })

        // Registered with this activity as lifecycle owner, the callback stays active and replaces
        // the default finish-on-back with page-by-page back navigation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentItem = binding.vpReadyUsePager.currentItem
                if (currentItem > 0) {
                    when (currentItem) {
                        1, 2 -> binding.vpReadyUsePager.setCurrentItem(0, false)
                        3 -> {
                            if (ControlCenterClient.bindingDeviceList.isEmpty()) {
                                binding.vpReadyUsePager.setCurrentItem(1, false)
                            } else {
                                binding.vpReadyUsePager.setCurrentItem(2, false)
                            }
                        }

                        else -> binding.vpReadyUsePager.setCurrentItem(currentItem - 1, false)
                    }
                } else if (currentItem == 0) {
                    startActivity(Intent(this@ReadyUseActivity, GuidanceManualActivity::class.java))
                    overridePendingTransition(0, 0)
                    closeNow()
                }

            }
        })
    }

    override fun initData() {
        super.initData()
        // The device request is made only when stored login info exists; otherwise the shared list
        // keeps its current contents.
        val info = SpMMKV.getLoginUserInfo()
        info?.let {
            // The user id is passed as a string, and a failed request only shows the returned
            // message in a long toast.
            viewModel.requestDevicesList(it.userId.toString()) { callbackModel ->
                if (!callbackModel.isSuccess) {
                    ToastUtils.showLong(callbackModel.msg)
                }
            }
        }
        lifecycleScope.launch {
            // Each emitted list replaces the whole contents of the shared list in place, clearing
            // it first so no stale devices remain; the collection runs for as long as the
            // lifecycle scope is active.
            viewModel.deviceList.collect {
                ControlCenterClient.bindingDeviceList.clear()
                ControlCenterClient.bindingDeviceList.addAll(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the current page's timing; onResume starts it again for the page shown when the
        // activity returns.
        currentPageType?.let { BuriedPointManager.markPagePause(it) }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the pager position instead of trusting currentPageType, because the page may
        // have changed while the activity was paused.
        val type = getBpTypeByPos(binding.vpReadyUsePager.currentItem)
        type?.let {
            BuriedPointManager.markPageStart(it)
            currentPageType = it
        }
    }

    override fun onDestroy() {
        // Ends the current page's timing before the base class tears the activity down.
        currentPageType?.let { BuriedPointManager.markPageEnd(it) }
        super.onDestroy()
    }

    // From the first two pages, go to the unbound page (1) or the bound page (2) depending on bound devices
    fun showNextFragment() {
        val currentItem = binding.vpReadyUsePager.currentItem
        var pos = 0
        // Worked paths: on page 0 with two bound devices the result is 2, on page 2 it is 3, on
        // page 3 it is 4, and on page 4 the else branch gives 0.
        pos = when (currentItem) {
            0 -> {
                if (ControlCenterClient.bindingDeviceList.isEmpty()) {
                    1
                } else {
                    2
                }
            }

            1 -> {
                if (ControlCenterClient.bindingDeviceList.isEmpty()) {
                    1
                } else {
                    2
                }
            }

            2 -> {
                currentItem + 1
            }

            3 -> {
                currentItem + 1
            }

            else -> {
                0
            }
        }
        // The change is posted to the pager's queue so that it runs after the current callback,
        // such as a fragment's onResume, has finished, and it is skipped when the target is
        // already the current page.
        binding.vpReadyUsePager.post {
            if (pos != currentItem) binding.vpReadyUsePager.setCurrentItem(pos, false)
        }
    }

    class ReadyUseFragment :
        BaseVmFragment<ReadyUseFragmentBinding, BaseViewModel>(
            ReadyUseFragmentBinding::inflate,
            BaseViewModel::class.java
        ) {
        override fun initView() {
            super.initView()
            // The intro page takes part in navigation only through the host activity, so the
            // branch decision stays in showNextFragment.
            binding.btnContinue.setOnClickListener {
                val activity = requireActivity()
                if (activity is ReadyUseActivity) {
                    activity.showNextFragment()
                }
            }
        }
    }

    class ReadyUseUnBindFragment :
        BaseVmFragment<ReadyUseUnBindFragmentBinding, BaseViewModel>(
            ReadyUseUnBindFragmentBinding::inflate,
            BaseViewModel::class.java
        ) {
        override fun initView() {
            super.initView()
            binding.btnContinue.setOnClickListener {
                // Both guide flags are set before the scan screen opens; this activity stays open
                // beneath it, so returning resumes this page.
                SpMMKV.putReadyUsePassed(true)
                SpMMKV.putFirsUseApp(true)
                val intent = Intent(requireContext(), ScanDeviceActivity::class.java)
                intent.putExtraSmart("FROM_GUIDE", true)
                startActivity(intent)
                requireActivity().overridePendingTransition(0, 0)
            }
        }

        /**
         * On each resume, showNextFragment is called again; if the pager is on page 1 and the
         * device list has since filled, it moves to page 2, otherwise the target equals the
         * current page and nothing changes.
         */
        override fun onResume() {
            super.onResume()
            val activity = requireActivity()
            if (activity is ReadyUseActivity) {
                activity.showNextFragment()
            }
        }
    }

    class ReadyUseBindFragment :
        BaseVmFragment<ReadyUseBindFragmentBinding, BaseViewModel>(
            ReadyUseBindFragmentBinding::inflate,
            BaseViewModel::class.java
        ) {
        override fun initView() {
            super.initView()
            binding.btnContinue.setOnClickListener {
                val activity = requireActivity()
                if (activity is ReadyUseActivity) {
                    activity.showNextFragment()
                }
            }
        }

        override fun onResume() {
            super.onResume()
            // The list is rebuilt on each resume from the shared device list, and only when that
            // list is non-empty; with an empty list the RecyclerView is left unchanged.
            if (!ControlCenterClient.bindingDeviceList.isEmpty()) {
                val adapter = DevicesAdapter().apply {
                    submitList(ControlCenterClient.bindingDeviceList)
                }
                binding.rvDevicebindManagerList.apply {
                    layoutManager = LinearLayoutManager(requireActivity())
                    this.adapter = adapter
                    this.setHasFixedSize(true)
                }
            }
        }
    }

    class ReadyUseWearingPositionFragment :
        BaseVmFragment<ReadyUseWearingPositionFragmentBinding, BaseViewModel>(
            ReadyUseWearingPositionFragmentBinding::inflate,
            BaseViewModel::class.java
        ) {
        override fun initView() {
            super.initView()
            // From page 3, showNextFragment moves to page 4, the last step.
            binding.btnContinue.setOnClickListener {
                val activity = requireActivity()
                if (activity is ReadyUseActivity) {
                    activity.showNextFragment()
                }
            }
        }
    }

    class ReadyUseWearingFragment :
        BaseVmFragment<ReadyUseWearingFragmentBinding, BaseViewModel>(
            ReadyUseWearingFragmentBinding::inflate,
            BaseViewModel::class.java
        ) {
        override fun initView() {
            super.initView()
            binding.btnContinue.setOnClickListener {
                // Finishing the guide sets the same two flags as the unbound path, then opens the
                // home screen and closes this activity, so back does not return to the guide.
                SpMMKV.putReadyUsePassed(true)
                SpMMKV.putFirsUseApp(true)
                requireActivity().startActivity(Intent(requireActivity(), HomeActivity::class.java))
                requireActivity().overridePendingTransition(0, 0)
                val activity = requireActivity()
                if (activity is ReadyUseActivity) {
                    activity.closeNow()
                }
            }
        }
    }
}
