/*
 * Shows one recorded test: the tester's face picture and name, the start and stop times, a list of
 * events and up to eight line charts, one per data channel. onCreate draws what the TestRecord in
 * the launching intent already holds, then starts background threads that fetch the face image,
 * the event list and the channel data. Each thread posts its response to the handler field, which
 * parses it on the UI thread, fills eventList or the channel lists, and redraws. The event list
 * sits inside a ScrollView, so adjustListViewHeight sets its height to the sum of all its rows
 * each time rows or images change.
 */
package com.solderia.rebox;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Model.Event;
import com.solderia.rebox.Model.TestRecord;
import com.solderia.rebox.Utils.ZGBezierView;
import com.solderia.rebox.Utils.ImageUtils;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.data.DeviceUserRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowContentActivity extends AppCompatActivity {
    private ImageView  backButton,faceImage;
    private TextView startTimeView,stopTimeView,nickView;
    private ScrollView scrollView;
    private ListView listView;
    private EventAdapter adapter;
    /**
     * The adapter keeps this same list object, so the handler can clear it or add to it and then
     * call notifyDataSetChanged to show the change.
     */
    private List<Event> eventList=new ArrayList<Event>();
    private LineChartView chartView;
    private Axis xAxis,yAxis;
    private ZGBezierView bezierView;
    private List<AxisValue> axisValues=new ArrayList<>();
    int []pxy={20,50,55,70,90};
    /**
     * Indexed by channel number 0 to 7, and kept parallel to channelTimes: entry i of a channel's
     * value list was sampled at entry i of its time list, in milliseconds.
     */
    public ArrayList[]channelValues=new ArrayList[8];
    public ArrayList[] channelTimes= new ArrayList[8];
    /**
     * Replaced in onCreate by the record passed in the intent, whose device user picks the face
     * file and the nick shown.
     */
    private TestRecord testRecord=new TestRecord();
    DeviceUser deviceUser=new DeviceUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_content);
        getSupportActionBar().hide();
        // All eight lists must exist before loadTestData starts, because the handler adds to them
        // by channel number without checking for null.
        for (int i = 0; i < 8; i++) {
            channelValues[i] = new ArrayList<>();
            channelTimes[i] = new ArrayList<>();
        }
        testRecord = (TestRecord) getIntent().getSerializableExtra("testrecord");
        deviceUser=DeviceUserRepository.parseDeviceUser(testRecord.getDeviceUser());
        LogUtils.log("deviceUser", deviceUser.toString());
        LogUtils.log("deviceUser", testRecord.getDeviceUser());
        faceImage  = (ImageView) findViewById(R.id.show_face);
        // The face is cached per user id, for example id 7 gives cacheDir/face/face7.jpg, and the
        // handler builds the same path again for message 66.
        File file = new File(this.getApplicationContext().getCacheDir().getAbsolutePath() + "/face/face" + deviceUser.getId() + ".jpg");
        String path=this.getApplicationContext().getCacheDir().getAbsolutePath() + "/face/face" + deviceUser.getId() + ".jpg";
        LogUtils.log("face", path);
        if (file.exists()) {
            faceImage.setImageBitmap(ImageUtils.toFaceBitmap(ImageUtils.loadBitmap(path)));
        } else {
            faceImage.setImageResource(R.drawable.defaul1t_head);
            // Only a successful download sends message 66. If the download yields no bitmap, the
            // default head picture stays in place.
            new Thread() {
                public void run() {
                      String url=deviceUser.getImg();
                      Bitmap bitmap = ImageUtils.downloadBitmap(url);
                       if (bitmap  != null) {
                            ImageUtils.saveBitmap(bitmap , "face"+deviceUser.getId()+".jpg", getApplicationContext());
                            Message msg = new Message();
                            msg.what = 66;
                            msg.obj = deviceUser.getId();
                            handler.sendMessage(msg);
                       }
                 }
            }.start();
        }



        backButton = (ImageView) findViewById(R.id.backbtn_device_manager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowContentActivity.this.finish();
            }
        });
        listView=(ListView)findViewById(R.id.listView_content);
        // One placeholder row is shown until the event list arrives. The handler clears it before
        // it adds the real events.
        for (int i=0;i<1;i++){
            Event event=new Event();
            event.setEventTitle("张三123");
            eventList.add(event);
        }
        adapter=new EventAdapter(this,eventList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // When scrolling stops with the last row visible, the adapter is refreshed. That
                // runs getView again, and getView only starts an image load for URLs it recorded
                // on an earlier pass.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), EventContentActivity.class);
                // The events' server ids are handed to the detail screen, so the placeholder row,
                // which has no id set, passes whatever its getId returns.
                intent.putExtra("id",  eventList.get(position).getId());
                startActivity(intent);
            }
        });
        // Without a testid nothing is fetched: the placeholder event stays and no channel chart is
        // drawn.
        String testid= getIntent().getStringExtra("testid");
        if(testid!=null){loadTestData(testid);}
        bezierView=(ZGBezierView)findViewById(R.id.bezier) ;
        List<Point>pointList=new ArrayList<>();
        // The bezier view gets 100 points with x from 0 to 990 in steps of 10 and a random y from
        // 20 to 29.
        for(int i=0;i<100;i++){
            Random r=new Random();
            int result = r.nextInt(10);
            Point point=new Point(i*10,result+20);
            pointList.add(point);
        }
        bezierView.setPointList(pointList);
        startTimeView=(TextView)findViewById(R.id.tv_starttime);
        stopTimeView=(TextView)findViewById(R.id.tv_stoptime);
        nickView=(TextView)findViewById(R.id.tv_nick);
        startTimeView.setText(CommonUtils.formatTime(testRecord.getTestStartTime()));
        stopTimeView.setText(CommonUtils.formatTime(testRecord.getTestStopTime()));
        nickView.setText(deviceUser.getNick());
        scrollView=(ScrollView)findViewById(R.id.scrollView);
        // The list is measured now so that the single placeholder row fits, and then the page
        // scrolls back to the top.
        adjustListViewHeight(listView);
        scrollView.smoothScrollTo(0,0);
    }

    /**
     * Rebuilds the shared axisValues list with one label per entry, placed at its index. For
     * example, times [1000, 2000] give labels "1000" at 0 and "2000" at 1.
     */
    private void setXAxisLabels(ArrayList arrayList) {

        axisValues.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            axisValues.add(new AxisValue(i).setLabel("" + arrayList.get(i).toString()));
        }
    }
     /**
      * Draws one channel as a single straight-segment line. Each sample's list index is its x
      * value and its number is y, and the matching formatted time labels the x axis at the same
      * index.
      */
     private void drawChart(LineChartView _lineChart, int channel, String channelName) {

        //在xy轴上的所有的点
        List<PointValue> _mPointValues = new ArrayList<>();
        //x轴的标注
        List<AxisValue> _mAxisXValues = new ArrayList<>();
        _mPointValues.clear();
        // A value that does not parse is skipped, but i still advances, so the later points keep
        // their x positions and stay aligned with their time labels.
        for (int i = 0; i < channelValues[channel].size(); i++) {
            try {
                float value = Float.parseFloat(channelValues[channel].get(i).toString());
                _mPointValues.add(new PointValue(i, value));
            } catch (Exception e) {

            }

        }
        _mAxisXValues.clear();
        // A time that cannot be formatted leaves that index without a label rather than stopping
        // the chart.
        for (int i = 0; i < channelTimes[channel].size(); i++) {
            try {

                if (i % 1 == 0) {
                    _mAxisXValues.add(new AxisValue(i).
                            setLabel(CommonUtils.formatTimestamp(channelTimes[channel].get(i).toString())));
                    LogUtils.log("dataTime","dataTime  "+channelTimes[channel].get(i).toString());
                    LogUtils.log("dataTime","dataTime  "+CommonUtils.formatTimestamp(channelTimes[channel].get(i).toString()));
                }
            } catch (Exception e) {

            }

        }

        // One yellow line, with no point markers, no fill and no value labels, is drawn through
        // all samples of the channel.
        Line line = new Line(_mPointValues).setColor(Color.parseColor("#FFCD41"));  //折线的颜色
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状
        line.setCubic(false);//曲线是否平滑
        line.setStrokeWidth(1);//线条的粗细
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLines(true);
        line.setHasPoints(false);

        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        xAxis = new Axis();
        xAxis.setHasTiltedLabels(true);
        xAxis.setTextColor(Color.parseColor("#D6D6D9"));  //设置字体颜色
        xAxis.setTextSize(11);   //设置字体大小

        xAxis.setMaxLabelChars(12); //X轴标签最多字符数
        xAxis.setValues(_mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(xAxis); //x 轴在底部
        xAxis.setHasLines(false);

        yAxis = new Axis();
        yAxis.setName("");
        yAxis.setTextSize(11);
        data.setAxisYLeft(yAxis);

         _lineChart.setZoomEnabled(true);
        _lineChart.setInteractive(true);
        _lineChart.setZoomType(ZoomType.HORIZONTAL);
        _lineChart.setLineChartData(data);
        _lineChart.setVisibility(View.VISIBLE);
         // The starting window is copied from the full viewport and then fixed to y from 0 to 1000
         // and x from 0 to 300. Later samples are reached by horizontal zoom or pan, and larger
         // values fall above the window.
         Viewport _mPort = new Viewport(_lineChart.getMaximumViewport());
        _mPort.top = (float) 1e3;
        _mPort.bottom =0;
        _mPort.left = 0;
        _mPort.right = (float) 30e1;
        _lineChart.setCurrentViewport(_mPort);

    }
    /**
     * One thread runs the two requests in turn. It posts the event list as message 1 before it
     * starts the details request, and the details are posted later as message 0.
     */
    private void loadTestData(final String testid){
        new Thread(){
            public void run(){
                 String result=fetchEventList(testid);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 1;
                handler.sendMessage(msg);
                result=fetchTestDetails(testid);
                msg = new Message();
                msg.obj = result;
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }.start();
    }
    private String fetchEventList(final String testid) {
        Map<String, Object> params = new HashMap<>();
        params.put("testListId", testid);

        return HttpUtils.doGet( ApiConfig.baseUrl + "api/eventList/findByTestListId", params, "utf-8");
    }
    private String fetchTestDetails(final String testid) {
        Map<String, Object> params = new HashMap<>();
        params.put("testListId", testid);

        return HttpUtils.doGet( ApiConfig.baseUrl + "api/testDetails/findByTestListId", params, "utf-8");
    }
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs on
     * the UI thread, where the views it changes may be touched.
     */
    private Handler handler =new  Handler() {
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);

            // Every message carries a string: a response body for codes 0 and 1, or the user id
            // for 66. An empty body means the request gave nothing back.
            String ret = msg.obj.toString();

            if (msg.what==0&&!ret.isEmpty()){
                try {
                    JSONObject josnObj= new JSONObject(ret);
                    JSONArray inf_Array=josnObj.getJSONArray("data");
                    if(inf_Array.length()>0){
                        for (int idx = 0; idx < inf_Array.length(); idx++) {
                            try {
                                JSONObject temp = inf_Array.getJSONObject(idx);
                                 if (temp != null) {

                                    // The channel number indexes the eight-slot arrays directly
                                    // and must be 0 to 7; any other value skips the record.
                                    int channel = Integer.parseInt(temp.getString("dataChannel"));
                                    // The interval is added to the seconds value for each sample,
                                    // so it is read as seconds between samples.
                                    int interval = Integer.parseInt(temp.getString("dataInterval"));

                                    // The stored time is the first nine characters of dataTime
                                    // taken as whole seconds, then multiplied by 1000 below to
                                    // give milliseconds; a shorter or non-numeric value skips the
                                    // record.
                                    int dataTime0 = Integer.parseInt(temp.getString("dataTime").substring(0, 9));
                                    // Each record holds ten samples, data1 to data10. For example,
                                    // a dataTime starting 160000000 with interval 2 gives times
                                    // 160000000000, 160000002000 and so on, up to 160000018000.
                                    for (int i = 1; i<= 10; i++) {
                                        float dataValue = Float.parseFloat(temp.getString("data" + i));
                                        channelValues[channel].add(dataValue);
                                        // The product is taken as a long so large times do not wrap.
                                        channelTimes[channel].add(dataTime0 * 1000L);
                                        dataTime0 += interval;

                                    }
                                }
                            } catch (JSONException | RuntimeException ex) {
                                continue;
                            }
                        }
                                // Only a channel with at least ten samples, which is one full
                                // record, gets a chart. The switch maps channel n to the view
                                // lc_channel(n+1), and channels that stay empty keep their charts
                                // as the layout set them.
                                for(int i=0;i<8;i++){
                                     if(channelValues[i].size()>=10){
                                         setXAxisLabels(channelTimes[i]);
                                         switch(i){
                                             case 0:chartView=(LineChartView)findViewById(R.id.lc_channel1);break;
                                             case 1:chartView=(LineChartView)findViewById(R.id.lc_channel2);break;
                                             case 2:chartView=(LineChartView)findViewById(R.id.lc_channel3);break;
                                             case 3:chartView=(LineChartView)findViewById(R.id.lc_channel4);break;
                                             case 4:chartView=(LineChartView)findViewById(R.id.lc_channel5);break;
                                             case 5:chartView=(LineChartView)findViewById(R.id.lc_channel6);break;
                                             case 6:chartView=(LineChartView)findViewById(R.id.lc_channel7);break;
                                             case 7:chartView=(LineChartView)findViewById(R.id.lc_channel8);break;
                                             default:break;
                                         }
                                         drawChart(chartView, i,"123");
                                         chartView.setVisibility(View.VISIBLE);
                                     }


                                }



                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==0&&ret.isEmpty()){
                CommonUtils.showToast("服务器繁忙",getApplicationContext());
            }else if(msg.what==1&&!ret.isEmpty()){
                // The placeholder or any earlier rows are removed first, so the list ends up
                // holding just the server's events.
                eventList.clear();
                adapter.notifyDataSetChanged();
                try {
                    JSONObject josnObj= new JSONObject(ret);
                    JSONArray inf_Array=josnObj.getJSONArray("data");
                    if(inf_Array.length()>0){
                        for (int i = 0; i < inf_Array.length(); i++) {
                            try {
                                JSONObject temp = inf_Array.getJSONObject(i);
                                if (temp != null) {
                                    // All seven fields are read with getString, so an event
                                    // missing any one of them throws and is left out of the list.
                                    Event event=new Event();
                                    event.setId(temp.getString("id"));
                                    event.setEventType(temp.getString("eventType"));
                                    event.setEventTitle(temp.getString("eventTitle"));
                                    event.setEventContent(temp.getString("eventContent"));
                                    event.setEventTime(temp.getString("eventTime"));
                                    event.setEventImgUrl(temp.getString("eventImgUrl"));
                                    event.setTestListId(temp.getString("testListId"));
                                    eventList.add(event);
                                }
                            } catch (JSONException ex) {
                                continue;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // New rows change the list's height, so it is measured again.
                        adjustListViewHeight(listView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==1&&ret.isEmpty()){
                CommonUtils.showToast("服务器繁忙",getApplicationContext());
            }else if(msg.what==66){
                // The path is rebuilt from the id in the message. The picture is shown only if
                // that file now exists.
                File file=new File(getApplicationContext().getCacheDir().getAbsolutePath() + "/face/face" + ret + ".jpg");
                if(file.exists()){
                    faceImage.setImageBitmap(ImageUtils.toFaceBitmap(ImageUtils.loadBitmap(getApplicationContext().getCacheDir().getAbsolutePath() + "/face/face" + ret + ".jpg")));
                }
            }
        }
    };
    /**
     * Sets the list's height to the sum of its rows so that it does not scroll by itself inside
     * the ScrollView. Afterwards it scrolls the page back to the top.
     */
    public void adjustListViewHeight(ListView listView){
        ListAdapter listAdapter=listView.getAdapter();
        if(listAdapter==null){
            return;
        }
        int totalHeight=0;
        for(int i=0;i<listAdapter.getCount();i++){
            // Each row is built fresh with no recycled view and measured with both sizes
            // unspecified, which gives the height the row wants. This calls getView, so it also
            // runs the adapter's image bookkeeping.
            View listItem=listAdapter.getView(i,null,listView);
            listItem.measure(0,0);

            totalHeight+=listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params=listView.getLayoutParams();
        // Rows plus the gaps between them. For example, three rows of 100 px with a 2 px divider
        // give 300 + 2 × 2 = 304.
        params.height=totalHeight+ listView.getDividerHeight()*(listAdapter.getCount()-1) ;
        listView.setLayoutParams(params);
        // Keeps the list from taking focus, since a focused child can make the enclosing
        // ScrollView scroll to it.
        listView.setFocusable(false);

        scrollView.smoothScrollTo(0,0);
    }
    /**
     * Shows the events, each row with up to three images whose URLs come from the event's
     * comma-separated eventImgUrl.
     */
    class EventAdapter extends BaseAdapter {
        Context context;
        List<Event> events;
        /**
         * Tasks keyed by position*10 + image slot, the same number used as the image view's tag.
         */
        HashMap<Integer, ImageTask> pendingTasks;
        /**
         * A URL present with a null drawable has been seen but not loaded. A non-null entry means
         * the image has loaded.
         */
        HashMap<String, Drawable> imageCache;
        com.solderia.rebox.ImageLoader imageLoader;

        public EventAdapter(Context context,List<Event> events) {
            this.context = context;
            this.events = events;
            imageCache = new HashMap<>();
            imageLoader = new ImageLoader();
            pendingTasks=new HashMap<>();
        }
        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public Object getItem(int i) {
            return events.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row's position serves as its id, and the click handler reads the event's own id
            // from eventList.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder view ;
            // New rows are inflated and their child views are kept in a ViewHolder tag. Recycled
            // rows reuse that holder instead of searching for the views again.
            if(convertView==null){
                convertView=LayoutInflater.from(context).inflate(R.layout.event_item,null,false);
                view=new ViewHolder();
                view.title=(TextView)convertView.findViewById(R.id.tv_event_title);
                view.time=(TextView)convertView.findViewById(R.id.tv_event_time);
                view.type=(TextView)convertView.findViewById(R.id.tv_event_type);
                view.content=(TextView)convertView.findViewById(R.id.tv_event_content);
                view.image1=(ImageView) convertView.findViewById(R.id.iv_event1);
                view.image2=(ImageView) convertView.findViewById(R.id.iv_event2);
                view.image3=(ImageView) convertView.findViewById(R.id.iv_event3);
                convertView.setTag(view);
            }else{
                view=(ViewHolder) convertView.getTag();
            }
            view.title.setText(events.get(position).getEventTitle());
            view.time.setText(CommonUtils.formatTime(events.get(position).getEventTime()));
            view.type.setText(events.get(position).getEventType());
            view.content.setText(events.get(position).getEventContent());
            // A recycled row still shows the previous row's pictures, so every slot is reset to
            // the placeholder before any load.
            view.image1.setImageResource(R.drawable.tupian);
            view.image2.setImageResource(R.drawable.tupian);
            view.image3.setImageResource(R.drawable.tupian);

            String[] data=events.get(position).getEventImgUrl().split(",");
            for (int i=0;i<data.length;i++){

                String imageUrl=data[i];
                // The number for an image is its row times ten plus its slot. For example, row 2's
                // third URL is 22, matching the tag of that row's image3.
                int index=position*10+i;
                // The first time a URL is seen it is only recorded with a null drawable. The load
                // starts on a later getView for the same row, such as one from a refresh or from a
                // re-measure.
                if(imageCache.containsKey(imageUrl)){
                    ImageTask task=new ImageTask();
                    task.setTag(index);
                    task.setUrl(imageUrl);
                    pendingTasks.put(index,task);
                    // All three views are tagged each time, so a recycled row's views carry the
                    // numbers of the row now shown.
                    view.image1.setTag(position*10+0);
                    view.image2.setTag(position*10+1);
                    view.image3.setTag(position*10+2);

                    LogUtils.log("image1",position+"  "+index+"  "+imageUrl);
                    imageLoader.loadImage(task, new ImageLoader.ImageCallback() {
                        @Override
                        public void onImageLoaded(ImageTask loadedTask) {
                            // The view is looked up by number inside the list. This gives null
                            // when the row is not showing or when the slot is past the third, so a
                            // fourth URL (index 23 for row 2) is never shown.
                            ImageView imageView = (ImageView) listView.findViewWithTag(loadedTask.getTag());
                            if (imageView != null && loadedTask.getDrawable() != null) {

                                imageView.setImageDrawable(loadedTask.getDrawable());
                                imageView.setVisibility(View.VISIBLE);
                                // The first load of each image re-measures the list, because the
                                // list's height is fixed by adjustListViewHeight rather than by its
                                // own scrolling.
                                if (imageCache.put(imageUrl, loadedTask.getDrawable()) == null) {
                                    adjustListViewHeight(listView);
                                }

                            }
                        }
                    });
                }else{
                    imageCache.put(imageUrl, null);
                }

            }

            return convertView;
        }

        /**
         * Holds one row's views so that getView does not search the row's layout again.
         */
        class ViewHolder{
            TextView title,time,type,content;
            ImageView image1,image2,image3;
        }
    }

}
