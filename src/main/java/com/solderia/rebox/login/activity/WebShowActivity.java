/*
 * Shows a web page in a WebView, taking the URL, title, back behaviour and title-bar visibility
 * from Intent extras, and lets the page call native code through a JavaScript bridge named
 * "android". initView reads the extras, mirrors them into H5DataManager, then configures the
 * WebView and loads the page. onDestroy detaches and destroys the WebView and clears the
 * web-activity flag that initView set. Both the share icon and the page's share call log an event
 * and run capturePictureWebView, which draws the page into a bitmap and opens a OnekeyShare sheet.
 * The bridge calls that open an event or report details start a new instance of this activity,
 * with a URL built by ReportViewModel.
 */
package com.solderia.rebox.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.constant.BuriedPointType;
import com.solderia.rebox.main.report.viewmodel.ReportViewModel;
import com.solderia.rebox.managers.H5DataManager;
import com.solderia.rebox.network.ServerHost;
import com.solderia.rebox.util.BuriedPointManager;
import com.mob.MobSDK;

import java.util.HashMap;

public class WebShowActivity extends AppCompatActivity {
    /**
     * Extra keys read in initView. openEvent and openReportDetails also use them to start new
     * instances of this activity.
     */
    public final static String TAG_WEB_SHOW_URL = "WEB_SHOW_URL";
    public final static String TAG_TITLE_NAME = "TAG_TITLE_NAME";
    public final static String TAG_HAVE_WEB_BACK = "TAG_HAVE_WEB_BACK";
    public final static String TAG_SHOW_TITLE = "SHOW_TITLE";
    public final static String TAG_HIDE_TITLE_BAR = "TAG_HIDE_TITLE_BAR";
    private String concreteURL = "";
    private ImageView ivBack;//返回按钮
    private TextView tvTitle;//标题内容
    private ImageView iv_share;//分享
    private WebView wv;
    /**
     * Set true at the end of the first initView, so later runs of initView skip loadUrl.
     */
    private boolean isLoaded = false;
    /**
     * When true, back first walks the WebView's history and only closes the activity when no
     * history is left.
     */
    private boolean haveWebBack = false;
    private boolean hideTitleBar = false;
    // 报告页地址的拼接（H5 页内打开事件、详细报告时用）
    private ReportViewModel reportViewModel;

    protected int getLayoutId() {
        return R.layout.common_web_show_activity;
    }

    /**
     * Hook that runs after initView, for subclasses to fill in. It is empty here.
     */
    protected void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //截图时绘制整个页面
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(savedInstanceState);
        // setContentView inflates the WebView, so the whole-document draw switch above has to come
        // before this call. initView then relies on the inflated views.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    @Override
    public void onBackPressed() {
        if (haveWebBack) {
            if (wv != null && wv.canGoBack()) {
                wv.goBack();
            } else {
                WebShowActivity.this.finish();
            }
        } else {
            WebShowActivity.this.finish();
        }
    }

    protected void initView() {
        findViews();
        reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);

        concreteURL = getIntent().getStringExtra(TAG_WEB_SHOW_URL);
        String titleName = getIntent().getStringExtra(TAG_TITLE_NAME);
        haveWebBack = getIntent().getBooleanExtra(TAG_HAVE_WEB_BACK, false);
        // A missing title becomes an empty string. The share icon is shown only when the title
        // contains "报告".
        tvTitle.setText(TextUtils.isEmpty(titleName) ? "" : titleName);
        if(tvTitle.getText().toString().contains("报告")){
            iv_share.setVisibility(View.VISIBLE);
        }
        // Stores the current page's extras in the shared singleton.
        H5DataManager.getInstance().setTAG_WEB_SHOW_URL(concreteURL);
        H5DataManager.getInstance().setTAG_TITLE_NAME(titleName);
        H5DataManager.getInstance().setTAG_HAVE_WEB_BACK(haveWebBack);

        WebSettings settings = wv.getSettings();

        //支持js功能
        settings.setJavaScriptEnabled(true);
        //设置字体缩放比例
        settings.setTextZoom(90);
        //以兼容模式处理混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //清除所有历史记录
        wv.clearHistory();

        //Prevent the same reload
        if(!isLoaded && !TextUtils.isEmpty(concreteURL)) {
            // The URL passes through ServerHost.of before loading. A null or empty URL loads
            // nothing.
            wv.loadUrl(ServerHost.of(concreteURL));
        }
        isLoaded = true;

        // Exposes the bridge as window.android, where only @JavascriptInterface methods are
        // callable. WebView runs these methods on a background thread, not the UI thread.
        wv.addJavascriptInterface(new JavaScriptInterface(), "android");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        hideTitleBar = getIntent().getBooleanExtra(TAG_HIDE_TITLE_BAR, false);
        // openReportDetails sets this extra, so report-detail pages open with no title bar.
        findViewById(R.id.layout_title).setVisibility(hideTitleBar?View.GONE:View.VISIBLE);

        // Cleared again in onDestroy.
        H5DataManager.getInstance().setWebActivity(true);
    }


    //接口
    private class JavaScriptInterface {
        @JavascriptInterface
        public void shareYearReport(String resultJson){
            // Chooses between the detail and yearly share events from the title text, the same
            // rule the share icon uses.
            if(tvTitle.getText().toString().contains("详细报告")){
                //上报年度报告详细
                BuriedPointManager.INSTANCE.record(BuriedPointType.SHARE_DATA_REPORT_DETAIL, "1", null, null);
            }else{
                BuriedPointManager.INSTANCE.record(BuriedPointType.SHARE_DATA_REPORT_YEAR, "1", null, null);
            }
            // The bridge call arrives off the UI thread, so the capture is posted to the WebView's
            // thread, where drawing and showing the share UI can happen.
            wv.post(() -> capturePictureWebView());
        }
        @JavascriptInterface
        public void returnYearReportList(){
            WebShowActivity.this.finish();
        }
        @JavascriptInterface
        public void openEvent(String resultJson){
            Intent intent = new Intent();
            HashMap<String, String> queryMap = new HashMap<>();
            // The string from the page is passed through unchanged as the reportId query value.
            queryMap.put("reportId", resultJson);
            String url = reportViewModel.createH5Url("/share-page/EventDetailV3",queryMap);
            intent.putExtra(WebShowActivity.TAG_WEB_SHOW_URL, url);
            intent.putExtra(WebShowActivity.TAG_TITLE_NAME, "查看事件");
            intent.setClass(WebShowActivity.this, WebShowActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void returnReportDetails(String resultJson){
            WebShowActivity.this.finish();
        }
        @JavascriptInterface
        public void openReportDetails(String resultJson){
            Intent intent = new Intent();
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("type", "dailyReport");
            queryMap.put("reportId", resultJson);
            String url = reportViewModel.createH5Url("/share-page/CrosswiseLineV3",queryMap);
            intent.putExtra(WebShowActivity.TAG_WEB_SHOW_URL, url);
            // No title extra is passed here; the title bar is hidden instead.
            intent.putExtra(WebShowActivity.TAG_HIDE_TITLE_BAR, true);
            intent.setClass(WebShowActivity.this, WebShowActivity.class);
            startActivity(intent);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void findViews() {
        ivBack = findViewById(R.id.ib_activity_common_back);
        iv_share = findViewById(R.id.iv_sare);
        tvTitle = findViewById(R.id.tv_activity_common_title);
        wv = (WebView) findViewById(R.id.wv_activity_web_show_content);
        // Sends page console messages to Logcat. Returning true marks them as handled.
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                Log.d("WebView", cmsg.message() + " -- From line "
                        + cmsg.lineNumber() + " of "
                        + cmsg.sourceId() );
                return true;
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Goes through onBackPressed so the button follows the same haveWebBack rule as the
              // system back key.
              WebShowActivity.this.onBackPressed();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tvTitle.getText().toString().contains("详细报告")){
                    //上报年度报告详细
                    BuriedPointManager.INSTANCE.record(BuriedPointType.SHARE_DATA_REPORT_DETAIL, "1", null, null);
                }else{
                    BuriedPointManager.INSTANCE.record(BuriedPointType.SHARE_DATA_REPORT_YEAR, "1", null, null);
                }
                capturePictureWebView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /* 释放资源 */
        ((ViewGroup) wv.getParent()).removeView(wv);
        wv.clearHistory();
        wv.destroy();
        H5DataManager.getInstance().setWebActivity(false);
    }

    //截取webView生成图片
    private void capturePictureWebView() {
        try {
            // Measuring with UNSPECIFIED specs makes the WebView report its unconstrained size,
            // which the bitmap below takes. enableSlowWholeDocumentDraw in onCreate lets draw
            // render the parts of the page that are off screen.
            WebView webView = wv;
            // 设置webView的绘制缓存
            webView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache();

            Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(),webView.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);//创建一个图片
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bitmap, 0, webView.getMeasuredHeight(), new Paint());
            // Renders the WebView's content into the bitmap that is passed to the share sheet.
            webView.draw(canvas);//让画板画上webView;
            //分享
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(getString(R.string.app_name));
            // text是分享文本，所有平台都需要这个字段
            oks.setText("年度体温统计");
            //分享附件展示的图标
            oks.setImageData(bitmap);
            //隐藏分享Toast
            oks.setDisappearShareToast(true);
            // Shows a toast for a cancel or an error. A completed share shows nothing.
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int i) {
                    ToastUtils.showLong("分享取消");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtils.showLong(throwable.getMessage()+"");
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }
            });

            // 启动分享GUI
            oks.show(MobSDK.getContext());
        } catch (Exception e) {
            // Any exception during capture or share setup is only logged, and the user sees no
            // message.
            Log.i("webView","保存webView失败。");
        }
    }

}
