/*
 * Shows a finished temperature test as a report: the user's profile, a line chart of the readings
 * with event markers, summary figures and a list of annotated events, and lets the user share a
 * screenshot of it. onCreate reads the test id and user from the intent. loadReport fetches the
 * event list and then the temperature samples on a background task, posting each raw JSON response
 * to the static ReportHandler as message 257 and then 258. The handler fills events and
 * markedEvents, parses the samples into values/timestamps on a new thread and calls drawChart,
 * which marks event points and posts the chart and stats updates back to the UI thread. Sharing
 * first captures the ScrollView into a JPEG through captureScreenshot and saveBitmap, and both
 * share methods read the imagePath that saveBitmap sets.
 */
package com.solderia.rebox.Activity;

import android.graphics.drawable.Drawable;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solderia.rebox.ImageLoader2;
import com.solderia.rebox.R;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Base.BaseApplication;
import com.solderia.rebox.Base.WeakActivityHandler;
import com.solderia.rebox.Model.DeviceChannelConfig;
import com.solderia.rebox.Model.DeviceType;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Model.Event;
import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.Utils.ChartUtils;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.Utils.EventUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.ImageUtils;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.TimeUtils;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.chart.ChartConfig;
import com.solderia.rebox.chart.EventTypes;
import com.solderia.rebox.chart.MarkedPointValue;
import com.solderia.rebox.config.ApiConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测温报告
 */
public class MeasuringReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Events shown in the list; they are reversed after loading, so the list shows the server's
     * last entry first.
     */
    private List<Event> events = new ArrayList<>();
    /**
     * Holds the same Event objects as events but keeps server order; drawChart reads them to mark
     * chart points, so message 257 must be handled before the chart is drawn.
     */
    private List<Event> markedEvents = new ArrayList<>();
    private String testId;
    private String dummyId;
    private String bodyPart;
    private EventAdapter adapter;
    private DeviceType deviceType;
    /**
     * Static so the background Runnables can reach it; each onCreate replaces it, and it must be
     * set before loadReport posts anything to it.
     */
    private static ReportHandler handler;
    private DeviceUser deviceUser;
    private ScrollView scrollView ;
    private TextView nickText ;
    private TextView genderText ;
    private TextView birthdayText ;
    private TextView heightText ;
    private TextView weightText ;
    private TextView bodyPartText ;
    private TextView measureTimeText ;
    private TextView durationText ;
    private TextView peakText ;
    private TextView  reportIdText ;
    private ImageView avatarImage ;
    private ImageView wechatShareButton ;
    private ImageView systemShareButton ;
    private ImageView exportButton ;
    private ImageView moreButton ;
    private ImageView closeButton ;
    private LineChartView chartView ;
    private ListView listView ;
    private LinearLayout reportIdTextLayout;

    /**
     * One sample list per channel slot, eight slots, each created in onCreate so drawChart can
     * call size() on every slot; values[i] holds Float readings and timestamps[i] the matching
     * times at the same index. Message 258 only ever fills slot 0.
     */
    public ArrayList[] values = new ArrayList[8];
    public ArrayList<Long>[] timestamps = new ArrayList[8];
    /**
     * Display text for the measuring time, taken from the MEASURE_TIME extra and shown as given.
     */
    private String measureTime = "";
    /**
     * Absolute path of the last saved screenshot; it stays null until saveBitmap runs, and both
     * share methods read it, so a capture must come first.
     */
    private String imagePath = null;

    /**
     * The handler and the per-slot lists are created before any task can post results. If the
     * type, user or test id extra is missing, a toast is shown and the activity finishes without
     * loading; Android skips onResume when finish is called inside onCreate, so refreshUserInfo
     * never sees a null user. bodyPart and dummyId may be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_detail);

        handler = new ReportHandler(this);

        for (int i = 0; i < 8; i++) {
            values[i] = new ArrayList();
            timestamps[i] = new ArrayList();
        }

        initViews();
        testId = getIntent().getStringExtra("TEST_ID");
        dummyId = getIntent().getStringExtra("DUMMY_ID");
        deviceUser = (DeviceUser) getIntent().getSerializableExtra("DEVICE_USER");
        LogUtils.debug(TAG, "CurrentUser -> " + deviceUser);
        deviceType = (DeviceType) getIntent().getSerializableExtra("DEVICE_TYPE");
        bodyPart = getIntent().getStringExtra("BODY_PART");
        measureTime = getIntent().getStringExtra("MEASURE_TIME");

        if (deviceType == null || deviceUser == null || testId == null) {
            ToastUtils.show("SOME params IS NULL, may be crash " + (deviceType == null) + (deviceUser == null) + (testId == null));
            finish();
        } else {
            bodyPartText.setText(LanguageUtils.localize(bodyPart));
            loadReport(testId, dummyId);
        }
    }


    /**
     * Binds the layout views, sets click listeners on the five image buttons, prepares the chart
     * through ChartUtils.initChart and attaches an EventAdapter that holds the events list by
     * reference, so later changes to events appear after notifyDataSetChanged.
     */
    private void initViews(){
        scrollView = (ScrollView) findViewById(R.id.sv_scroll);
        nickText = (TextView) findViewById(R.id.tv_nick);
        genderText = (TextView) findViewById(R.id.tv_gender);
        birthdayText = (TextView) findViewById(R.id.tv_birthday) ;
        heightText = (TextView) findViewById(R.id.tv_height);
        weightText = (TextView) findViewById(R.id.tv_weight);
        bodyPartText = (TextView) findViewById(R.id.tv_body_part);
        measureTimeText = (TextView) findViewById(R.id.tv_measure_time);
        durationText = (TextView) findViewById(R.id.tv_duration);
        peakText = (TextView) findViewById(R.id.tv_peak_temperature);
        reportIdText = (TextView) findViewById(R.id.tv_report_id);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        wechatShareButton = (ImageView) findViewById(R.id.iv_share_weichat);
        systemShareButton = (ImageView) findViewById(R.id.iv_share_system);
        exportButton = (ImageView) findViewById(R.id.iv_export);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        closeButton = (ImageView) findViewById(R.id.iv_close) ;
        findViewById(2131296509);
        reportIdTextLayout = (LinearLayout) findViewById(R.id.ll_report_id);

        chartView = (LineChartView) findViewById(R.id.chartView);
        listView = (ListView) findViewById(R.id.lv_events);

        wechatShareButton.setOnClickListener(this);
        systemShareButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        ChartUtils.initChart(this, chartView);

        adapter = new EventAdapter(this, events);
        listView.setAdapter(adapter);

    }


    /**
     * Runs on every resume, so the profile text is refilled and the avatar is downloaded again
     * each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Fills the profile texts from deviceUser and keeps the layout defaults where a value is
     * empty, then downloads the avatar on TaskExecutor. A gender of "0" selects the male labels
     * and any other value selects the female ones; the birthday field shows the age from
     * TimeUtils.getAge rather than the date.
     */
    private void refreshUserInfo() {
        setTextIfNotEmpty(nickText, deviceUser.getNick());
        setTextIfNotEmpty(genderText, LanguageUtils.select(deviceUser.getGender().equalsIgnoreCase("0") ? "男" : "女",
                deviceUser.getGender().equalsIgnoreCase("0") ? "male" : "female"));
        setTextIfNotEmpty(heightText, deviceUser.getHeight());
        setTextIfNotEmpty(weightText, deviceUser.getWeight());
        setTextIfNotEmpty(birthdayText, "" + TimeUtils.getAge(deviceUser.getBirthday()));
        setTextIfNotEmpty(measureTimeText, measureTime);

        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // After a successful download, the image is saved through ImageUtils.save and
                // message 259 carries the user id to the handler, which loads the file there; a
                // failed download sends nothing and the avatar stays as it is.
                DeviceUser du = deviceUser;
                String url = du.getImg();
                Bitmap image = ImageUtils.download(url);

                if (image != null) {
                    ImageUtils.save(image, "face" + du.getId()
                            + ".jpg", getApplicationContext());

                    Message msg = new Message();
                    // avatar downloaded
                    msg.what = 259;
                    msg.obj = du.getId();
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Null views and null or empty text are both ignored, so existing text is never cleared.
     */
    private void setTextIfNotEmpty(TextView tv, String content) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            tv.setText(content);
        }
    }

    /**
     * Runs both requests one after the other on a single TaskExecutor task, so message 257
     * (events) is always queued before 258 (samples); the handler relies on this order, because
     * drawChart marks points from markedEvents.
     */
    private void loadReport(final String testID, final String dummyID) {

        TaskExecutor.getInstance().execute(new Runnable() {


            @Override
            public void run() {
                String result = fetchEvents(testID);
                Message msg = new Message();
                msg.obj = result;
                // event list result
                msg.what = 257;
                handler.sendMessage(msg);


                result = fetchTestDetails(testID);
                msg = new Message();
                msg.obj = result;
                // test detail result
                msg.what = 258;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Sends the test id as testListId and returns the raw response body; the handler expects a
     * JSON object with a data array.
     */
    private String fetchEvents(String testID) {
        Map<String, Object> params = new HashMap<>();
        params.put("testListId", testID);
        String strResult = HttpUtils.request(ApiConfig.BASE_URL + "api/eventList/findByTestListId", params, "utf-8");
        LogUtils.info(TAG, "evenList -> " + strResult+",  -> "+testID);

        return strResult;
    }

    /**
     * Sends testListId and sets isDealData to 1; for the handler to parse a sample, each item of
     * the returned data array needs dataTime and data1 fields.
     */
    private String fetchTestDetails(String testID) {
        Map<String, Object> param = new HashMap<>();
        param.put("testListId", testID);
        param.put("isDealData", "1");
        String strResult = HttpUtils.request(ApiConfig.BASE_URL + "api/testDetails/findByTestListId", param, "utf-8");
        LogUtils.info(TAG, "testRecord -> " + strResult);
        return strResult;
    }

    /**
     * Renders the whole report content into a bitmap and saves it.
     */
    private Bitmap captureScreenshot() {
        // The close button is hidden while drawing so it does not appear in the image, and it is
        // shown again afterwards. The height is the sum of the children's heights, so the bitmap
        // covers the full scroll content: one child of 2400 px inside a 1200 px window gives a
        // 2400 px tall bitmap. This must run on the UI thread after layout, since createBitmap
        // throws when the width or height is 0.
        Bitmap bm;
        closeButton.setVisibility(View.INVISIBLE);
        int cH = 0;
        final int cW = scrollView.getWidth();
        final int mH = scrollView.getMeasuredHeight();

        // height of the whole scroll content, not only the visible part
        cH = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            cH += scrollView.getChildAt(i).getHeight();
            // A white background keeps transparent areas from turning dark in the JPEG, which has
            // no alpha channel.
            scrollView.getChildAt(i).setBackgroundColor(Color.WHITE);
        }

        LogUtils.debug("TAG", "cW: " + cW + ", cH: " + scrollView.getHeight() + ", mH: " + mH);

        // ARGB_8888 uses four bytes per pixel, so a 1080 x 4000 px report takes about 17 MB.
        bm = Bitmap.createBitmap(cW,
                cH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        scrollView.draw(canvas);

        saveBitmap(bm);

        closeButton.setVisibility(View.VISIBLE);
        return bm;

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under a fixed name in a folder on external
     * storage, so every capture overwrites the previous one. imagePath is set even when writing
     * failed, because the exceptions are only printed.
     */
    public void saveBitmap(Bitmap bmp) {
        File appDir1 = new File(
                Environment.getExternalStorageDirectory(), "rebox_Boohee");
        if (!appDir1.exists()) {
            appDir1.mkdirs();
        }
        String filename = "123654789.jpg";
        File file = new File(appDir1, filename);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        imagePath = file.getAbsolutePath();

        // The chmod runs as a separate process; Runtime.exec does not wait for it, so the 50 ms
        // sleep gives it time before the file is shared. A failed chmod is only logged.
        String command;
        try {
            command = "chmod 777 " + file.getAbsolutePath();
            Log.i("report", "command = " + command);
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
            Thread.sleep(50);
        } catch (IOException e) {
            Log.i("report", "chmod fail!!!!");
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures every row with an unspecified size and sets the list height to the rows plus the
     * dividers between them, so the ListView shows all its rows inside the ScrollView instead of
     * scrolling on its own. Example: three rows of 100 px with a 2 px divider give 300 + 2 * 2 =
     * 304 px. Called after each event load.
     */
    public void fixListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView
                .getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        // Keeps the list from taking focus, then returns the page to its top.
        listView.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Both share buttons capture first, because the share methods read the imagePath written by
     * saveBitmap. Clicks on the export and more buttons fall through to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_weichat:

                Bitmap bitmap = captureScreenshot();
                shareToWeChat(bitmap);
                break;

            case R.id.iv_share_system:
                captureScreenshot();
                shareToSystem();
                break;

            case R.id.iv_close:
                finish() ;
                break;

            default:
                break;
        }
    }

    /**
     * share report to wechat friends
     *
     * @param bmp
     */
    private void shareToWeChat(Bitmap bmp) {
        // Sends the saved file by path together with a thumbnail: the capture is scaled to 20 x
        // 20, and compressThumb encodes and recycles that copy. The full capture is recycled right
        // after scaling, so the caller must not use bmp afterwards. WXSceneSession sends the image
        // to a chat rather than to moments.
        WXImageObject imgObj = new WXImageObject();

        WXMediaMessage msg = new WXMediaMessage();

        imgObj.setImagePath(imagePath);
        msg.mediaObject = imgObj;

        final int THUMB_SIZE = 20;

        Bitmap thumbBmp = Bitmap
                .createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);

        LogUtils.debug("BMP_SIZE", " -> " + bmp.getByteCount() + " -> "
                + thumbBmp.getByteCount());

        bmp.recycle();

        byte[] result = compressThumb(thumbBmp,
                true);

        msg.thumbData = result;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;


        // 向微信发送请求
        BaseApplication app = (BaseApplication)AppContext.getApplication();
        app.getWxApi().sendReq(req);
    }

    /**
     * share report image to wechat moments
     */
    public void shareToSystem() {
        String filePath = imagePath;
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            intent.setType("image/*");
            Uri u = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, u);
        }

        LogUtils.debug("BMP_SIZE", "path -> " + imagePath);
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "固定字段");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        startActivity(intent);
    }

    /**
     * Crops the bitmap to a square and encodes it as JPEG.
     */
    public static byte[] compressThumb(Bitmap bmp, boolean needRecycle) {
        // Copies the top-left square of side min(width, height) into an RGB_565 bitmap and returns
        // it as JPEG bytes at quality 100. Example: a 30 x 20 bitmap gives its left 20 x 20 part.
        // With needRecycle set, the source is recycled after drawing, and the copy is always
        // recycled, so neither can be reused. ByteArrayOutputStream.close does nothing, so the
        // loop returns on its first pass.
        int width;
        int height;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        for (; ; ) {
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0,
                    width, height), null);
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    output);
            bitmap.recycle();
            byte[] bytes = output.toByteArray();
            try {
                output.close();
                return bytes;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }

    /**
     * Shows the duration between the first and last timestamp of the slot, and the peak reading.
     * The slot must hold at least one timestamp, since an empty list makes get(len - 1) fail;
     * drawChart only calls this for a slot with data. Example: timestamps 1000 and 61000 pass a
     * duration of 60000 to TimeUtils.formatDuration.
     */
    private void updateStats(int channel) {
        if (timestamps[channel] == null
                || values[channel] == null) {
            return;
        }
        int len = timestamps[channel].size();
        long dur = timestamps[channel].get(len - 1) - timestamps[channel].get(0);
        String dur_s = TimeUtils.formatDuration(dur);
        durationText.setText(dur_s);

        long sum = 0;
        // max starts at 0, so if every reading is below zero the peak shows 0.00.
        float max = 0;
        len = values[channel].size();
        for (int i = 0; i < len; i++) {
            if (values[channel].get(i) == null) continue;
            float v = (Float) values[channel].get(i);
            if (v > max)
                max = v;
            // Values are summed in hundredths into a long: readings 36.5 and 37.2 give 3650 + 3720
            // = 7370, then 7370 / 100 / 2 = 36.85. Null entries are skipped but still counted in
            // len.
            sum += v * 100;
        }
        float average = sum / 100.0f / len;

        // Example: a peak of 37.2 is shown as 37.20℃.
        peakText.setText(String.format("%2.2f", max)
                + "℃");
    }

    /**
     * Builds the temperature line for one slot, marks the points that match events and adds two
     * invisible points to pad the vertical range. It then posts the new chart data and the stats
     * update to the UI thread. It is called from the handler's worker thread, so all view changes
     * go through runOnUiThread. The channel argument is replaced by the highest slot index that
     * holds data.
     */
    private void drawChart(LineChartView _lineChart, int channel,
                           String channelLabel) {
        List<PointValue> _mPointValues = new ArrayList<PointValue>(); // 点的集合
        List<AxisValue> _mAxisXValues = new ArrayList<AxisValue>(); // X轴的标注

        // Start values that any parsed reading replaces; they stay as they are only if no value
        // parses.
        float min = 1000.0f;
        float max = -1.0f;
        // the last channel holding data is drawn
        channel = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i].size() > 0)
                channel = i;
        }
        if (channel == -1) {
            return;
        }

        {
            _mPointValues.clear();
            // Each point uses its sample index as x, so a point's x matches its index in
            // timestamps; entries that fail to parse are skipped silently.
            for (int j = 0; j < values[channel].size(); j++) {
                try {
                    float val = Float.parseFloat(values[channel].get(j)
                            .toString());
                    _mPointValues.add(new PointValue(j, val * 1));
                    if (val > max)
                        max = val;
                    if (min > val)
                        min = val;
                } catch (Exception e) {
                }
            }

            LogUtils.debug("draw_Point1", " -> start time -> "
                    + CommonUtils.formatTime(""
                    + String.valueOf(timestamps[channel].get(0))));

            // For each event, findPosition gives the index of its time in the slot's timestamps,
            // or -1. When EventTypes knows the event type, the plain point at that index is
            // replaced by a MarkedPointValue with the same coordinates that also carries the type
            // and the event, so the chart can draw it differently.
            int len = markedEvents.size() ;
            for (int i = 0; i < len; i++) {
                Event event = markedEvents.get(i) ;

                int pos = EventUtils.findPosition(event, timestamps[channel]);

                LogUtils.debug("draw_Point1",
                        " -> " + event + ", pos -> " + pos + ", time -> "
                                + CommonUtils.formatTime(event.getEventTime()));
                if (pos != -1) {
                    int type = Integer.parseInt(event.getEventType());
                    if (EventTypes.get(type) != null) {
                        // handle marked event
                        PointValue pv ;
                        pv = _mPointValues.remove(pos);
                        MarkedPointValue pve = new MarkedPointValue(pv);
                        pve.setType(type);
                        pve.setMarked(true);
                        pve.setEvent(event);
                        _mPointValues.add(pos, pve);
                        LogUtils.debug("draw_Point1", " type -> " + pos + " -> " + event.getEventType() + ", time -> "
                                + CommonUtils.formatTime(event.getEventTime()));
                    }
                }
            }

            StringBuffer sb = new StringBuffer() ;
            for (int i =0 ;i< _mPointValues.size() ; i++ ) {
                PointValue pv = _mPointValues.get(i) ;
                sb.append(i+pv.getY());
            }
            LogUtils.debug("draw_Point1", " getStringResult -> " + sb.toString());

            _mAxisXValues.clear();
            // k % 1 is 0 for every k, so every sample gets an x label with its formatted time; a
            // formatting error drops only that label.
            for (int k = 0; k < timestamps[channel].size(); k++) {
                try {
                    if (k % 1 == 0) {
                        _mAxisXValues.add(new AxisValue(k)
                                .setLabel(CommonUtils
                                        .formatTime(timestamps[channel]
                                                .get(k).toString())));
                    }
                } catch (Exception e) {
                }
            }

        }

        // The data line is pink, smooth and filled, with a circle at each point; it is added after
        // the two invisible padding lines.
        Line line = new Line(_mPointValues).setColor(Color.argb(255, 255,
                104, 170));
        LogUtils.debug("draw_Point", " pve1 -> " + _mPointValues.size());

        List<Line> lines = new ArrayList<Line>();

        List<PointValue> mPointValues = new ArrayList<PointValue>();
        List<PointValue> mPointValues1 = new ArrayList<PointValue>();

        // Single transparent points at max + 5 and min - 5 widen the y range so the curve is not
        // drawn against the chart edges; readings from 36 to 38 add points at 43 and 31.
        mPointValues.add(new PointValue(0, max + 5));
        mPointValues1.add(new PointValue(0, min - 5));

        lines.add(new Line(mPointValues).setColor(Color.TRANSPARENT));
        lines.add(new Line(mPointValues1).setColor(Color.TRANSPARENT));

        line.setShape(ValueShape.CIRCLE); // 折线图上每个数据点的形状 这里是圆形
        line.setCubic(true); // 曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(2); // 线条的粗细
        line.setFilled(true); // 是否填充曲线的面积
        line.setHasLabels(false); // 曲线的数据坐标是否加上备注
        line.setHasLines(true); // 是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true); // 是否显示圆点

        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis(_mAxisXValues).setName("Time")
                .setTextSize(10).setMaxLabelChars(6);
        // The y axis runs from min - 10 to max + 10 in ten steps; for readings from 36 to 38 it
        // spans 26 to 48 in steps of (38 - 36 + 20) / 10 = 2.2.
        Axis axisY = Axis.generateAxisFromRange(min - 10, max + 10,
                (max - min + 20) / 10); // step 是两个label 之间的距离
        axisY.setName("Temperature" + " / " + "°C");
        axisY.setHasSeparationLine(true);
        axisY.setHasLines(true);
        axisY.setHasSeparationLine(false);

        // Updates the data object the chart already holds, set up by ChartUtils.initChart, with
        // the three lines and both axes, then assigns it back so the view redraws.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LineChartData lineChartData = chartView.getLineChartData();
                lineChartData.setLines(lines);
                lineChartData.setAxisXBottom(axisX);
                lineChartData.setAxisYLeft(axisY);

                _lineChart.setLineChartData(lineChartData);
            }

        });

        // ChartConfig.counter is a shared static and is reset to zero each time a chart is drawn.
        ChartConfig.counter = 0;
        // Copied into a final local because the anonymous Runnable can only capture effectively
        // final variables, and channel is reassigned above.
        int channelCopy = channel;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                updateStats(channelCopy);
            }

        });


    }

    /**
     * Dispatches on the message code: 257 is the event list JSON, 258 the sample JSON and 259 a
     * saved avatar, and 4113 is parsed like 257. A message is dropped when getActivity returns
     * null.
     */
    private class ReportHandler extends WeakActivityHandler<MeasuringReportActivity> {

        public ReportHandler(MeasuringReportActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            String infor;
            MeasuringReportActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // avatar downloaded
                case 259:
                    // Loads the avatar from the face folder in the cache directory and shows it
                    // through ImageUtils.toAvatar, but only if the file exists there.
                    String userId = msg.obj.toString();
                    File f = new File(getApplicationContext()
                            .getCacheDir().getAbsolutePath()
                            + "/face/face"
                            + userId
                            + ".jpg");
                    if (f.exists()) {
                        avatarImage
                                .setImageBitmap(ImageUtils.toAvatar(ImageUtils.decodeFile(
                                        getApplicationContext()
                                                .getCacheDir()
                                                .getAbsolutePath()
                                                + "/face/face"
                                                + userId
                                                + ".jpg")));
                    }
                    break;

                // test detail result
                case 258:
                    String json = msg.obj.toString();
                    // Parsing and chart building run on a new thread, off the handler's thread;
                    // drawChart posts its own view changes back.
                    new Thread(new Runnable() {
                        @Override
            			public void run() {
                            // Looks up the channel number whose alias is T1; the last match wins
                            // and -1 remains when none matches. drawChart picks its slot from the
                            // data instead.
                            int channelId = -1;
                            for (DeviceChannelConfig deviceChannelConfig : deviceType.getDeviceChannelConfigVo()) {
                                if (deviceChannelConfig.getChannelTestNameAlias().equalsIgnoreCase("T1")) {
                                    channelId = deviceChannelConfig.getChannelNum();
                                }
                            }
                            // An empty response leaves the chart untouched; JSON errors are
                            // printed and likewise draw nothing.
                            if (!json.isEmpty()) {
                                JSONObject m_jSONObject;
                                try {
                                    m_jSONObject = new JSONObject(json);

                                    JSONArray m_jSONArray = m_jSONObject
                                            .getJSONArray("data");
                                    if (m_jSONArray.length() > 0) {
                                        for (int i = 0; i < m_jSONArray.length(); i++) {
                                            JSONObject item = null;
                                            try {
                                                item = m_jSONArray.getJSONObject(i);
                                                if (item != null) {
                                                    // dataTime is read as a long and data1 as a float,
                                                    // and every sample goes into slot 0; a bad item is
                                                    // skipped while the rest still load.
                                                    long eventTimestamp = Long.parseLong(item.getString("dataTime"));
                                                    float tmp = Float.parseFloat(item.getString("data1"));
                                                    values[0].add(tmp);
                                                    timestamps[0].add(eventTimestamp);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The chart is drawn only when the data array has items.
                                        activity.drawChart(chartView, channelId, "123");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }).start();
                    break;

                // 4113 shares the event parsing with 257, but only 257 clears the lists first, so
                // a 4113 payload is appended to the events already shown.
                case 4113:
                // event list result
                case 257:
                    infor = msg.obj.toString();
                    // An empty response is ignored and leaves the current list as it is.
                    if (!infor.isEmpty()) {
                        if (msg.what == 257) {
                            events.clear();
                            markedEvents.clear();
                            adapter.notifyDataSetChanged();
                        }
                        JSONObject m_jSONObject;
                        try {
                            m_jSONObject = new JSONObject(
                                    infor);

                            JSONArray m_jSONArray = m_jSONObject
                                    .getJSONArray("data");
                            if (m_jSONArray.length() > 0) {
                                for (int i = 0; i < m_jSONArray
                                        .length(); i++) {

                                    JSONObject item = null;
                                    try {
                                        item = m_jSONArray
                                                .getJSONObject(i);
                                        if (item != null) {
                                            // Every event goes into both lists; a missing field
                                            // throws JSONException and only that item is skipped.
                                            Event ev = new Event();
                                            ev.setId(item.getString("id"));
                                            ev.setEventType(
                                                    item.getString("eventType"));
                                            ev.setEventTitle(
                                                    item.getString("eventTitle"));
                                            ev.setEventContent(
                                                    item.getString("eventContent"));
                                            ev.setEventTime(
                                                    item.getString("eventTime"));
                                            ev.setEventImgUrl(
                                                    item.getString("eventImgUrl"));
                                            ev.setTestListId(
                                                    item.getString("testListId"));
                                            ev.setEventValue(
                                                    item.getString("eventValue").equalsIgnoreCase("null") ? ""
                                                            : "");

                                            events.add(ev);
                                            markedEvents.add(ev);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Only events is reversed, so the list shows the server's last
                                // item first while markedEvents keeps server order for the chart;
                                // the list height is then set to fit all rows.
                                Collections.reverse(events) ;
                                adapter.notifyDataSetChanged();
                                fixListViewHeight(listView);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;

            }
        }
    }

    /**
     * Adapter over the activity's events list, held by reference. Rows are recycled through
     * ViewHolder, so getView resets every image before filling it.
     */
    class EventAdapter extends BaseAdapter {

        List<Event> events;
        Context context;

        Map<Integer, View> views = new HashMap<Integer, View>();

        ImageLoader2 imageLoader = new ImageLoader2();

        Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

        public EventAdapter(Context context, List<Event> events) {
            this.events = events;
            this.context = context;
        }

        /**
         * Date of the previously built row; getView hides a row's date when it equals this value,
         * which groups rows by date only when rows are built in position order.
         */
        String lastDate = "";

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public Object getItem(int position) {
            return events.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, not event ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_events_item, null, false);
                viewHolder = new ViewHolder();

                viewHolder.dateText = (TextView) convertView
                        .findViewById(R.id.tv_history_date);
                viewHolder.eventText = (TextView) convertView
                        .findViewById(R.id.tv_event);
                viewHolder.timeText = (TextView) convertView
                        .findViewById(R.id.tv_history_time);
                viewHolder.commentsText = (TextView) convertView
                        .findViewById(R.id.tv_comments);
                viewHolder.commentImage1 = (ImageView) convertView
                        .findViewById(R.id.iv_comments_image_1);
                viewHolder.commentImage2 = (ImageView) convertView
                        .findViewById(R.id.iv_comments_image_2);
                viewHolder.commentImage3 = (ImageView) convertView
                        .findViewById(R.id.iv_comments_image_3);
                viewHolder.bulletImage = (ImageView) convertView
                        .findViewById(R.id.iv_bullet);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Position 0 always shows its date; later rows show it only when it differs from the
            // previous row's date, so two events on the same day share one date header.
            viewHolder.date = TimeUtils.formatDate(events.get(position).getEventTime());
            if (position > 0) {
                if (viewHolder.date.equalsIgnoreCase(lastDate)) {
                    viewHolder.dateText.setVisibility(View.GONE);
                } else {
                    viewHolder.dateText.setText(viewHolder.date);
                    viewHolder.dateText.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.dateText.setText(viewHolder.date);
            }

            // The CommonUtils checks are tried in the order highlight, green, orange, gray, and
            // the first one that matches sets the bullet background.
            if (CommonUtils
                    .isHighlightEvent(position, events)) {
                viewHolder.bulletImage
                        .setBackgroundResource(R.drawable.bullet_highlight);
            } else if (CommonUtils
                    .isGreenEvent(position, events)) {
                viewHolder.bulletImage
                        .setBackgroundResource(R.drawable.bullet_green);
            } else if (CommonUtils.isOrangeEvent(
                    position, events)) {
                viewHolder.bulletImage
                        .setBackgroundResource(R.drawable.bullet_orange);
            } else if (CommonUtils
                    .isGrayEvent(position, events)) {
                viewHolder.bulletImage
                        .setBackgroundResource(R.drawable.bullet_gray);
            }

            lastDate = viewHolder.date;
            LogUtils.debug("EVENT_ADD", " -> MeasuringReport:  "
                    + String.valueOf(events.get(position)) + " -> "
					+ events.get(position).getEventValue());

            viewHolder.eventText.setText(events.get(position).getEventTitle()); // set
            // type
            viewHolder.timeText.setText(CommonUtils
                    .formatEventTime(events.get(position).getEventTime()));
            String affiliate = TextUtils
                    .isEmpty(events.get(position).getEventValue()) ? ""
                    : events.get(position).getEventValue();

            String affiliate1 = TextUtils
                    .isEmpty(events.get(position).getEventContent()) ? ""
                    : events.get(position).getEventContent();
            LogUtils.debug("EVENT_ADD", " -> affiliate:  " + affiliate
                    + " affiliate1-> " + affiliate1);
            // The comments field shows eventContent; eventValue is only logged.
            viewHolder.commentsText.setText(affiliate1);

            // set default background
            viewHolder.commentImage1
                    .setImageResource(R.drawable.presurgery);
            viewHolder.commentImage2
                    .setImageResource(R.drawable.presurgery);
            viewHolder.commentImage3
                    .setImageResource(R.drawable.presurgery);
            // set image visibility gone
            viewHolder.commentImage1.setVisibility(View.GONE);
            viewHolder.commentImage2.setVisibility(View.GONE);
            viewHolder.commentImage3.setVisibility(View.GONE);

            // eventImgUrl is a comma-separated list; only the first three entries can be shown,
            // and empty or "null" entries are skipped. Example: "a.jpg,,c.jpg" shows the first and
            // third image views and keeps the second hidden.
            String[] urls = events.get(position)
                    .getEventImgUrl().split(",");
            LogUtils.debug("image1", position + ", urls --------> "
                    + events.get(position).getEventImgUrl());

            for (int i = 0; i < urls.length; i++) {
                String urll = urls[i];
                int total = position * 10 + i;
                LogUtils.debug("image1", i + ", urll -> " + urll);
                if (!TextUtils.isEmpty(urll)
                        && !urll.equalsIgnoreCase("null")) {
                    LogUtils.debug("image1", i + ", false " + urll.length());
                    LogUtils.debug("image1", i + ", url -> " + urll);
                    if (i == 0) {
                        viewHolder.commentImage1.setVisibility(View.VISIBLE);

                        // Glide loads the URL center-cropped into the view; the URL is also kept
                        // as the view's tag for ImageClickListener.
                        final RequestBuilder<Drawable> r = Glide.with(MeasuringReportActivity.this).load(
                                urls[0]) ;
                        r.centerCrop();
                        r.into(viewHolder.commentImage1) ;
                        viewHolder.commentImage1.setTag(urls[0]);
                        viewHolder.commentImage1.setOnClickListener(clickListener);
                    }

                    if (i == 1) {
                        viewHolder.commentImage2.setVisibility(View.VISIBLE);
                        final RequestBuilder<Drawable> r = Glide.with(MeasuringReportActivity.this).load(
                                urls[1]) ;
                        r.centerCrop();
                        r.into(viewHolder.commentImage2) ;
                        viewHolder.commentImage2.setTag(urls[1]);
                        viewHolder.commentImage2.setOnClickListener(clickListener);
                    }

                    if (i == 2) {
                        viewHolder.commentImage3.setVisibility(View.VISIBLE);

                        final RequestBuilder<Drawable> r = Glide.with(MeasuringReportActivity.this).load(
                                urls[2]) ;
                        r.centerCrop();
                        r.into(viewHolder.commentImage3) ;
                        viewHolder.commentImage3.setTag(urls[2]);
                        viewHolder.commentImage3.setOnClickListener(clickListener);
                    }

                } else {
                    LogUtils.debug("image1", i + ", true ");
                }
            }

            return convertView;
        }

        /**
         * One listener is shared by all image views; it reads the URL from the clicked view's tag.
         */
        ImageClickListener clickListener = new ImageClickListener();

        class ImageClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // Opens ImageAttachActivity with the URL in the SHOW_IMAGE_FLE_PATH extra.
                Intent intent = new Intent(MeasuringReportActivity.this,
                        ImageAttachActivity.class);
                intent.putExtra("SHOW_IMAGE_FLE_PATH", (String) v.getTag());
                startActivity(intent);
            }

        }

        /**
         * Holds the views found once per inflated row and kept in the row's tag; date holds the
         * formatted date that getView copies into lastDate.
         */
        class ViewHolder {
            String date;

            TextView eventText;
            TextView dateText;

            TextView timeText;
            TextView commentsText;

            ImageView bulletImage;

            ImageView commentImage1;
            ImageView commentImage2;
            ImageView commentImage3;
        }


    }

}
