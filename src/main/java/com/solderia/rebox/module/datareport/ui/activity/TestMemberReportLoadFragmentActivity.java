/*
 * Hosts the report fragment container layout and, on each resume, stores the "TestMemberId" intent
 * extra in ArgsManager as a long.
 */
package com.solderia.rebox.module.datareport.ui.activity;

import androidx.fragment.app.FragmentContainerView;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.managers.ArgsManager;

public class TestMemberReportLoadFragmentActivity extends AppActivity {

    private FragmentContainerView fragmentContainerView;

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        fragmentContainerView = findViewById(R.id.fragment_container_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume, so the id is stored again each time the screen returns; a missing or
        // non-numeric extra makes Long.parseLong throw, which is caught and leaves the stored id
        // unchanged.
        String testMemberId = getIntent().getStringExtra("TestMemberId");
        try{
            ArgsManager.getInstance().setTestMemberId(Long.parseLong(testMemberId));
        }catch (Exception e){

        }
    }
    /**
     * 设置布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.datareport_load_fragment_activity;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

}
