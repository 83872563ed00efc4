/*
 * Shows the onboarding pages in a ViewPager2 with a circle indicator. A link row appears on page
 * index 2, and a pulsing completion button appears on the last page. The page-change callback runs
 * on every scroll event and calls trackUpdata when the current item differs from pagePosition.
 * trackUpdata logs the seconds spent since trakeTime under an event key chosen by the target page
 * and the direction, then restarts the timer. initView must find the views before initData
 * attaches the adapter and the callback, and onDestroy unregisters the callback. Completing the
 * guide sets the first-guide flag, logs two events, opens the preview screen and finishes.
 */
package com.solderia.rebox.module.mainpage.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.aop.SingleClick;
import com.solderia.rebox.guide.adapter.GuideAdapter;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrackData;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.guide.activity.GuidelineStandardActivity;
import com.solderia.rebox.module.preview.ui.activity.PreviewTemperatureMainActivity;

import me.relex.circleindicator.CircleIndicator3;

public final class GuideActivity extends AppActivity {

    private ViewPager2 mViewPager;
    private CircleIndicator3 mIndicatorView;
    private View mCompleteView;
    private LinearLayout llTopdf;
    private TextView tvTopdf;
    private GuideAdapter mAdapter;

    /**
     * Start time in milliseconds of the current page's dwell; reset on each tracked page change.
     */
    private long trakeTime=0l;
    /**
     * Last page index handled by tracking; compared with the current item to detect a page change.
     */
    private int pagePosition=0;
    @Override
    protected int getLayoutId() {
        return R.layout.guide_activity;
    }

    /**
     * The work runs in onPageScrolled, which fires on every scroll frame; the pagePosition
     * comparison makes trackUpdata run once per page change instead of once per frame.
     */
    private final ViewPager2.OnPageChangeCallback mCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            if (mViewPager.getCurrentItem() != pagePosition) {
                trackUpdata(mViewPager.getCurrentItem());
            }

            // INVISIBLE rather than GONE keeps the row's layout space, so the page layout does not
            // shift when it hides.
            if(mViewPager.getCurrentItem() == 2) {
                llTopdf.setVisibility(View.VISIBLE);
            }
            else{
                llTopdf.setVisibility(View.INVISIBLE);
            }

            // 判断当前是否滚动到了最后一页，并且是从倒数第二页滑动过来的
            if (mViewPager.getCurrentItem() == mAdapter.getItemCount() - 1 && positionOffsetPixels > 0) {
                mIndicatorView.setVisibility(View.VISIBLE);
                mCompleteView.setVisibility(View.INVISIBLE);

                // 停止完成按钮动画
                mCompleteView.clearAnimation();
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            // 滚动状态改变了
            switch (state){
                // Only the idle state is handled; dragging and settling change nothing here.
                case ViewPager2.SCROLL_STATE_IDLE:
                    // 判断当前是否滚动到了最后一页
                    final boolean lastPage = mViewPager.getCurrentItem() == mAdapter.getItemCount() - 1;

                    mIndicatorView.setVisibility(lastPage ? View.INVISIBLE : View.VISIBLE);
                    mCompleteView.setVisibility(lastPage ? View.VISIBLE : View.INVISIBLE);

                    // 执行完成按钮放大缩小动画
                    if (lastPage) {
                        // Scales about the view's centre from 1.0 to 1.1 in 350 ms, then reverses,
                        // forever, until clearAnimation in onPageScrolled stops it.
                        final Animation animation = new ScaleAnimation(1.0f, 1.1f,
                                1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(350);
                        animation.setRepeatMode(Animation.REVERSE);
                        animation.setRepeatCount(Animation.INFINITE);
                        mCompleteView.startAnimation(animation);
                    }
                    break;

            }
        }
    };

    @Override
    protected void initView() {

        // Page 0's dwell is timed from view setup, and the same start time is handed to TrackData.
        trakeTime=System.currentTimeMillis();
        TrackData.getInstance().setTrackTime(trakeTime);
        mViewPager = findViewById(R.id.vp_guide_pager);
        mIndicatorView = findViewById(R.id.cv_guide_indicator);
        mCompleteView = findViewById(R.id.btn_guide_complete);

        llTopdf = findViewById(R.id.ll_topdf);

       tvTopdf=findViewById(R.id.tv_topdf);

        // Both the completion button and the link text route to onClick.
        setOnClickListener(mCompleteView,tvTopdf);
    }

    @Override
    protected void initData() {
        // The callback reads mAdapter.getItemCount(), so the adapter is created before the
        // callback is registered.
        mAdapter = new GuideAdapter(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.registerOnPageChangeCallback(mCallback);
        mIndicatorView.setViewPager(mViewPager);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == mCompleteView) {
            MMKVManager.getInstance().setMMKV_First_Guide(true);
            TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                    .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE.getKey(), TrackData.getInstance().getToData()));
            // Integer division truncates to whole seconds: 7400 ms gives "7".
            String totime=(System.currentTimeMillis()-trakeTime)/1000+"";
            TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                    .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE_5.getKey(), totime));
            startActivity(PreviewTemperatureMainActivity.class);
            finish();
        }else if(view == tvTopdf){

            startActivity(GuidelineStandardActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消页面切换监听
        mViewPager.unregisterOnPageChangeCallback(mCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Only moves of exactly one page are logged. A forward move to page n (1 to 4) logs NOTICE_n,
     * and a backward move to page n logs NOTICE_(n+2). For example, going from page 1 to page 2
     * logs NOTICE_2 with the seconds spent on page 1. A jump of more than one page logs nothing
     * but still restarts the timer. Positions outside 0 to 4 change neither the timer nor
     * pagePosition.
     */
    public void trackUpdata(int position){
        if(position==0){
            // Page 0 can only be reached backwards, so this logs only when arriving from page 1.
            if((position-pagePosition)!=1&&(pagePosition-position)==1){
                String totime=(System.currentTimeMillis()-trakeTime)/1000+"";
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                        .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE_2.getKey(), totime));
            }
            // The timer and position are reset whether or not an event was logged, so the next
            // dwell always starts from this change.
            trakeTime=System.currentTimeMillis();
            pagePosition=position;




        }else if(position==1){
            if((position-pagePosition)==1){

                String totime=(System.currentTimeMillis()-trakeTime)/1000+"";
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                        .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE_1.getKey(), totime));
            }else if((pagePosition-position)==1){
                String totime=(System.currentTimeMillis()-trakeTime)/1000+"";
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                        .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE_3.getKey(), totime));

            }
            trakeTime=System.currentTimeMillis();

            pagePosition=position;

        }else if(position==2){
            if((position-pagePosition)==1){
                String totime=(System.currentTimeMillis()-trakeTime)/1000+"";
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                        .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE_2.getKey(), totime));
            }else if((pagePosition-position)==1){
                String totime=(System.currentTimeMillis()-trakeTime)/1000+"";
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                        .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE_4.getKey(), totime));
            }
            trakeTime=System.currentTimeMillis();
            pagePosition=position;

        }else if(position==3){
            // Arriving at page 3 forward logs NOTICE_3, and arriving back from page 4 logs
            // NOTICE_5.
            if((position-pagePosition)==1){
                String totime=(System.currentTimeMillis()-trakeTime)/1000+"";
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                        .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE_3.getKey(), totime));
            }else if((pagePosition-position)==1){
                String totime=(System.currentTimeMillis()-trakeTime)/1000+"";
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                        .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE_5.getKey(), totime));
            }
            trakeTime=System.currentTimeMillis();
            pagePosition=position;

        }else if(position==4){
            // Page 4 can only be reached forwards in a one-step move, so there is no backward
            // branch here.
            if((position-pagePosition)==1){
                String totime=(System.currentTimeMillis()-trakeTime)/1000+"";
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance()
                        .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PREVIEW_NOTICE_4.getKey(), totime));
            }
            trakeTime=System.currentTimeMillis();
            pagePosition=position;
        }

    }
}
