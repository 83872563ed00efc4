/*
 * Runs a preview of the main screen: a four-page pager with a custom bottom navigation bar, where
 * every navigation tap and the add button only open a dialog that leads to registration or login.
 * Each resume checks the stored privacy consent and shows a consent dialog until the user agrees.
 * initView builds the pager, applies system bar insets and sets up navigation before it creates
 * the login dialog. This order works because the click handlers read the dialog only when tapped.
 * Icon state comes from item-id tags stored on the custom item views.
 */
package com.solderia.rebox.guide.activity

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.solderia.rebox.R
import com.solderia.rebox.base.BaseMvvmActivity
import com.solderia.rebox.databinding.ActivityMainBinding
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.guide.fragment.PreviewHomeFragment
import com.solderia.rebox.login.activity.LoginActivity
import com.solderia.rebox.login.activity.RegisterActivity
import com.solderia.rebox.main.home.viewmodel.HomeViewModel
import com.solderia.rebox.util.mkkv.SpMMKV
import com.solderia.rebox.widget.PreViewToLoginDialog
import com.solderia.rebox.widget.PrivacyAuthorDialog
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

class PreviewMainActivity : BaseMvvmActivity<ActivityMainBinding, HomeViewModel>() {
    /**
     * Each item's tag is compared with this value to pick its on or off icon. Nothing in this
     * class reassigns it, so the home item keeps the on icon.
     */
    private var currentSelectedItemId = R.id.home // 默认选中第一个

    override fun provideViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    private var privacyAuthorDialog: PrivacyAuthorDialog? = null

    override fun onResume() {
        super.onResume()
        //防止弹窗重复出现
        if (privacyAuthorDialog != null && privacyAuthorDialog!!.isDialogShowing) {
            return
        }
        // Otherwise a new dialog is built on every resume, even when consent is already stored. It
        // is shown below only when consent is missing.
        privacyAuthorDialog = PrivacyAuthorDialog(this)
        privacyAuthorDialog?.setCloseCallBack(object : PrivacyAuthorDialog.CloseCallBack {
            override fun onClose(action: Int) {
                // Action 1 records consent, so later resumes skip the dialog. Any other action
                // calls closeNow on this activity.
                if (action == 1) {
                    SpMMKV.putAgreePrivacy(true)
                } else {
                    closeNow()
                }
            }
        })
        //非同意则弹窗
        if (!SpMMKV.getAgreePrivacy()) {
            privacyAuthorDialog?.showPrivacyAuthorDialog()
        }
    }

    override fun initView() {
        super.initView()
        // Apply window insets to avoid content being covered by system bars
        applySystemBarInsets()

        // Only the first page has real content. The other three are bare Fragment instances with
        // no view of their own.
        val fragments = mutableListOf<Fragment>()
        val previewHomeFragment = PreviewHomeFragment()
        fragments.add(previewHomeFragment)
        val homeHighTempFragment = Fragment()
        fragments.add(homeHighTempFragment)
        val reportFragment = Fragment()
        fragments.add(reportFragment)
        val mineFragment = Fragment()
        fragments.add(mineFragment)

        // With four pages and a limit of four, every page stays created once laid out. Swiping is
        // disabled, so only code can change the page, and nothing here does.
        binding.viewPage.offscreenPageLimit = 4
        binding.viewPage.isUserInputEnabled = false
        binding.viewPage.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

        }

        // Keeps the display from turning off while this window is visible.
        this.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setupBottomNavigation()
        dialog = PreViewToLoginDialog(this)
        dialog.setCloseCallBack(object : PreViewToLoginDialog.CloseCallBack{
            override fun onClose(action: Int) {
                if (action == 0) {
                    val intent = Intent(this@PreviewMainActivity,RegisterActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(0,0)
                    closeNow()
                }
                if (action == 1) {
                    val intent = Intent(this@PreviewMainActivity, LoginActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(0,0)
                    closeNow()
                }
            }
        })
    }

    private fun applySystemBarInsets() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The decor no longer fits system windows, so the root is padded by the system bar insets.
        // Returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Requests an inset pass now, so the padding applies even if insets were dispatched before
        // the listener was set.
        ViewCompat.requestApplyInsets(binding.root)
    }

    private lateinit var dialog: PreViewToLoginDialog

    private fun setupBottomNavigation() {
        // 初始化底部导航
        binding.bottomNavView.apply {
            setItemActiveIndicatorEnabled(false) // 禁用默认指示器
            backgroundTintList = null // 清除默认背景色
            itemIconTintList = null // 禁用图标着色
            itemBackground = null // 移除默认背景

            // 设置导航项点击监听
            setOnItemSelectedListener { item ->
                dialog.showPreViewToLoginDialog()
                // Returning true accepts the selection, but this listener does not refresh the
                // custom icons. Each tap only shows the login dialog.
                true
            }

            // 创建自定义导航项
            initBottomNavigationItems()

        }
        // The center add button also only opens the preview-to-login dialog.
        binding.addButton.setOnClickListener {
            dialog.showPreViewToLoginDialog()
        }
    }

    private fun initBottomNavigationItems() {
        val bottomNavigationView = binding.bottomNavView
        // The first child of the navigation view is taken as its menu view. The loop treats child
        // i as matching menu.getItem(i) below.
        val menuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView

        for (i in 0 until menuView.childCount) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView
            itemView.apply {
                // 图标和文字居中
                setItemGravity(Gravity.CENTER)
                val customView = LayoutInflater.from(this@PreviewMainActivity)
                    .inflate(R.layout.bottom_nav_item, this, false)


                setOnLongClickListener {
                    true
                }
                // 获取菜单项数据
                val item = binding.bottomNavView.menu.getItem(i)

                // 配置自定义视图
                customView.findViewById<TextView>(R.id.nav_item_title).text = item.title

                // 保存原始ID用于状态管理
                customView.tag = item.itemId

                // 替换原有视图
                removeAllViews()
                // The custom view becomes the item's only child, which is why
                // updateBottomNavigationIcons reads it as child 0.
                addView(customView)
            }
        }

        // 设置初始图标状态
        updateBottomNavigationIcons()
    }

    private fun updateBottomNavigationIcons() {
        val menuView = binding.bottomNavView.getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuView.childCount) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView
            // This must run after initBottomNavigationItems, because it expects child 0 to be the
            // custom view that carries the Int tag.
            val customView = itemView[0] // 获取替换后的自定义视图

            // 获取自定义视图中的元素
            val iconView = customView.findViewById<AppCompatImageView>(R.id.nav_item_icon)

            // 通过tag获取原始itemId
            val originalItemId = customView.tag as Int
            // For example, with currentSelectedItemId at R.id.home, the home item gets
            // home_temperature_on_ic and the other three get their off icons.
            val isSelected = originalItemId == currentSelectedItemId

            // 设置选中状态
            iconView.isSelected = isSelected

            // 设置图标（根据选中状态切换）
            when (originalItemId) {
                // Any id other than these four leaves the icon unchanged, since the when has no
                // else branch.
                R.id.home -> {
                    iconView.setImageResource(
                        if (isSelected) R.mipmap.home_temperature_on_ic
                        else R.mipmap.home_temperature_off_ic
                    )
                }

                R.id.high_temp -> {
                    iconView.setImageResource(
                        if (isSelected) R.mipmap.home_high_remind_on_ic
                        else R.mipmap.home_high_remind_off_ic
                    )
                }

                R.id.report -> {
                    iconView.setImageResource(
                        if (isSelected) R.mipmap.home_report_on_ic
                        else R.mipmap.home_report_off_ic
                    )
                }

                R.id.mine -> {
                    iconView.setImageResource(
                        if (isSelected) R.mipmap.home_me_on_ic
                        else R.mipmap.home_me_off_ic
                    )
                }
            }
        }
    }
}
