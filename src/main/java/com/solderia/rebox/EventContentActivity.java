/*
 * Shows one saved event by its id, read from the "id" intent extra. The event is fetched on a
 * background thread and the reply returns to the main-thread Handler as message code 1. Each event
 * in the reply fills the text views and starts an asynchronous load of its comma-separated images.
 * When an image arrives, it is put in the view matching its position, and tapping that view opens
 * a full-size copy in another screen.
 */
package com.solderia.rebox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.rebox.Model.Event;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.BitmapUtil;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventContentActivity extends AppCompatActivity {
    private TextView titleText;
    private TextView timeText;
    private TextView typeText;
    private TextView contentText;
    private ImageView backButton;
    /**
     * Loads each image task asynchronously and reports back through a callback; imageTags keeps
     * the task for each image position.
     */
    private ImageLoader2 imageLoader;
    private ImageView image1,image2,image3;
    private HashMap<Integer, ImageTask> imageTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_content);

        getSupportActionBar().hide();

        titleText=(TextView)findViewById(R.id.content_title);
        timeText=(TextView)findViewById(R.id.content_time);
        typeText=(TextView)findViewById(R.id.content_type);
        contentText=(TextView)findViewById(R.id.content_content);

        backButton=(ImageView)findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String id=getIntent().getStringExtra("id");
        if(id!=null) {
            LogUtils.d("id:", id);
            // The fetch starts before the image views and loader below are assigned. This works
            // because the reply is handled on the main thread only after onCreate returns.
            loadEvent(id);
        }

        image1=(ImageView)findViewById(R.id.image_1);
        image2=(ImageView)findViewById(R.id.image_2);
        image3=(ImageView)findViewById(R.id.image_3);

        // Image views stay hidden until their image loads, so empty slots take no space and cannot
        // be tapped.
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);

        image1.setOnClickListener(new ImageClickListener());
        image2.setOnClickListener(new ImageClickListener());
        image3.setOnClickListener(new ImageClickListener());

        Map<String,Object> param=new HashMap<>();
        imageLoader=new ImageLoader2();
        imageTags=new HashMap<>();

    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 carries the fetch reply; code 0 is accepted but does nothing.
            String json=msg.obj.toString();
            switch (msg.what)
            {
                case 1:
                    try {
                        JSONObject jo = new JSONObject(json);
                        JSONArray infArray = jo.getJSONArray("data");
                        if(infArray.length()>0){
                            // Each item is shown in turn, so with several items the last one
                            // parsed stays on screen. A bad item is logged and skipped without
                            // stopping the rest.
                            for (int i=0;i<infArray.length();i++){
                                try {
                                    JSONObject item=infArray.getJSONObject(i);
                                    if(item!=null) {
                                        Event event=new Event();
                                        event.setId(item.getString("id"));
                                        event.setEventType(item.getString("eventType"));
                                        event.setEventTitle(item.getString("eventTitle"));
                                        event.setEventContent(item.getString("eventContent"));
                                        event.setEventTime(item.getString("eventTime"));
                                        event.setEventImgUrl(item.getString("eventImgUrl"));
                                        event.setTestListId(item.getString("testListId"));
                                        showEvent(event);
                                    }
                                }
                                catch (JSONException e) {
                                    LogUtils.d("",e.toString());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    break;

            }
        }
    };

    private void showEvent(Event event){
        titleText.setText(event.getEventTitle());
        timeText.setText(event.getEventTime());
        typeText.setText(event.getEventType());
        contentText.setText(event.getEventContent());
        // Splitting by comma matches the join used when the event was added. An empty string still
        // gives one element, so one load with an empty URL is started.
        String[] url=event.getEventImgUrl().split(",");
        for(int i=0;i<url.length;i++) {

            final int index=i;
            final String imgurl = url[i];
            ImageTask tag=new ImageTask();
            tag.setIndex(index);
            tag.setUrl(imgurl);
            // Keyed by position, so a repeated showEvent replaces the earlier task for each index.
            imageTags.put(index,tag);

            imageLoader.load(tag, new ImageLoader2.ImageLoadCallback() {
                @Override
                public void onLoaded(ImageTask loadedTask) {
                    // Only positions 0 to 2 have views; tasks for later positions load, but their
                    // result is not shown.
                    if(loadedTask.getIndex()==0){
                        image1.setImageDrawable(loadedTask.getDrawable());
                        image1.setVisibility(View.VISIBLE);
                    }
                    else if(loadedTask.getIndex()==1){
                        image2.setImageDrawable(loadedTask.getDrawable());
                        image2.setVisibility(View.VISIBLE);
                    }
                    else if(loadedTask.getIndex()==2){
                        image3.setImageDrawable(loadedTask.getDrawable());
                        image3.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    private void loadEvent(final String id) {
        new Thread() {
            public void run() {
                String result = fetchEvent(id);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }.start();
    }

    private String fetchEvent(String id) {
        Map<String, Object> params=new HashMap<>();
        params.put("Id",id);
        return HttpUtils.getRequest(ApiConfig.BASE_URL+ "api/eventList/findByEventId",params,"utf-8");
    }

    /**
     * The bitmap travels as a Base64 string in the "bitmap" extra, so the receiving screen must
     * decode it.
     */
    private void openBigImage(Bitmap bmp) {
        if(bmp!=null) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), ShowBigImageActivity.class);
            intent.putExtra("bitmap", BitmapUtil.bitmapToBase64(bmp));
            startActivity(intent);
        }
    }

    private class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.image_1:

                    // Copies the displayed bitmap before encoding, so the big-image screen gets
                    // its own bitmap.
                    openBigImage(Bitmap.createBitmap(((BitmapDrawable)image1.getDrawable()).getBitmap()));
                    break;
                case R.id.image_2:
                    openBigImage(Bitmap.createBitmap(((BitmapDrawable)image2.getDrawable()).getBitmap()));
                    break;
                case R.id.image_3:
                    openBigImage(Bitmap.createBitmap(((BitmapDrawable)image3.getDrawable()).getBitmap()));
                    break;
            }
        }
    }

}
