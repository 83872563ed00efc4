/*
 * Builds and submits a new event, with up to three images attached from the gallery. On creation
 * it fetches the allowed event types for the "testdef" intent extra on a background thread, and
 * fills the type spinner when the reply arrives. Picked images are Base64-encoded into three
 * packed slot fields, with each encoded image also shown as the background of a matching layout.
 * Submitting joins the filled slots with commas, posts the event on another thread, and hands the
 * reply to the same main-thread Handler. Message code 0 carries the event-type reply and code 1
 * carries the submit reply.
 */
package com.solderia.rebox;

import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.solderia.rebox.Model.Event;
import com.solderia.rebox.Utils.StatusBarUtil;
import com.solderia.rebox.Utils.AppConfig;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.BitmapUtil;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.devices.BleManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventAddActivity extends AppCompatActivity
{  
    private TextView submitButton;
    private ImageView pickImageButton,backButton;
    private LinearLayout imageLayout1,imageLayout2,imageLayout3;
    private ImageView removeButton1,removeButton2,removeButton3;
    private EditText titleEdit;
    private TextView timeText;
    private TextView contentText;
    private com.solderia.rebox.widget.TimePicker timePicker;//时间选择器
    /**
     * Scratch buffer for the comma-joined image list; the submit thread resets it before building,
     * so earlier writes to it do not reach the request.
     */
    private String imageData="";
    Spinner typeSpinner;
    /**
     * Test definition key taken from the launching intent; it is the only input to the event-type
     * request.
     */
    private String testDef;
    /**
     * Spinner entries; the type reply appends to this list and never clears it.
     */
    private List<String> eventTypes=new ArrayList<>();

    /**
     * Three image slots kept packed from the front: slot 2 holds data only if slot 1 does, and
     * slot 3 only if slot 2 does. An empty string marks an empty slot.
     */
    private String image1Base64="";
    private String image2Base64="";
    private String image3Base64="";
  
    @Override  
    protected void onCreate(Bundle savedInstanceState)
    {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_add);

        imageLayout1=(LinearLayout)this.findViewById(R.id.image_1_layout);
        imageLayout2=(LinearLayout)this.findViewById(R.id.image_2_layout);
        imageLayout3=(LinearLayout)this.findViewById(R.id.image_3_layout);

        removeButton1=(ImageView)this.findViewById(R.id.remove_image_1);
        removeButton2=(ImageView)this.findViewById(R.id.remove_image_2);
        removeButton3=(ImageView)this.findViewById(R.id.remove_image_3);

        removeButton1.setOnClickListener(new RemoveImageListener());
        removeButton2.setOnClickListener(new RemoveImageListener());
        removeButton3.setOnClickListener(new RemoveImageListener());

        titleEdit=(EditText)this.findViewById(R.id.edit_title);
        timeText=(TextView)this.findViewById(R.id.text_time);
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current text so the picker opens on the time already shown.
                timePicker.show(timeText.getText().toString());
            }
        });

        contentText=(TextView)this.findViewById(R.id.text_content);

        backButton=(ImageView)this.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pickImageButton=(ImageView)this.findViewById(R.id.button_pick);
        pickImageButton.setOnClickListener(new View.OnClickListener()  
        {  
            @Override
            public void onClick(View v)  
            {  
                Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
                // Request code 1 is matched in onActivityResult to route the picked image into a
                // slot.
                startActivityForResult(intent, 1);  
            }  
        });  
      
        submitButton=(TextView)this.findViewById(R.id.button_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the title and content are required; the type comes from whatever the
                // spinner holds.
                if(titleEdit.getText().toString().isEmpty())
                {
                    CommonUtils.showToast("请输入项目名称",getApplicationContext());
                    return;
                }
                if(contentText.getText().toString().isEmpty())
                {
                    CommonUtils.showToast("请输入事件描述",getApplicationContext());
                    return;
                }
                // The request blocks, so it runs on a plain thread, and its reply goes back to the
                // main thread through the handler as message code 1.
                new Thread() {
                    public void run() {
                        Event event=new Event();
                        // Test list and dummy ids come from the device stored under the current
                        // device key in the BLE manager's device map.
                        event.setTestListId(BleManager.getInstance().getDevices().get(AppConfig.currentDeviceKey).getTestid());
                        event.setDummyId(BleManager.getInstance().getDevices().get(AppConfig.currentDeviceKey).getDummyId());
                        event.setEventTitle(titleEdit.getText().toString());
                        event.setEventTime(timeText.getText().toString());
                        // The picked time is sent as epoch milliseconds. If it cannot be parsed,
                        // the current epoch milliseconds are sent instead.
                        try {
                            event.setEventTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(timeText.getText().toString()).getTime() + "");
                        } catch (ParseException e) {
                            event.setEventTime(System.currentTimeMillis() + "");
                        }
                        event.setEventType((String)typeSpinner.getSelectedItem());
                        event.setEventContent(contentText.getText().toString());
                        // Because the slots are packed, the join yields no leading or double
                        // commas. For example, slots "A","B","" give "A,B"; all empty gives "".
                        imageData="";
                        if(!image1Base64.isEmpty()) {
                            imageData=image1Base64;
                            LogUtils.d("imgBase1",image1Base64);
                        }
                        if(!image2Base64.isEmpty()) {
                            imageData+=","+image2Base64;
                            LogUtils.d("imgBase2",image2Base64);
                        }
                        if(!image3Base64.isEmpty()) {
                            imageData+=","+image3Base64;
                            LogUtils.d("imgBase3",image3Base64);
                        }
                        LogUtils.d("imgBase64","imgBase64:"+imageData);
                        event.setEventImgUrl(imageData);
                        String result=postEvent(event);
                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                    }.start();
            }
        });

        typeSpinner=(Spinner)findViewById(R.id.type_spinner);
        testDef=getIntent().getStringExtra("testdef");
        new Thread() {
            public void run() {
                // Event types are fetched as soon as the screen opens; the spinner stays empty
                // until the code 0 reply is parsed.
                String result = fetchEventTypes(testDef);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }.start();

        // Runs after the listeners are set but before any click can arrive, so timePicker is set
        // before the time text can be tapped.
        setupTimePicker();
        StatusBarUtil.setStatusBar(this,this);
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json=null;
            switch (msg.what) {
                case 0:
                    try
                    {
                        // Code 0: each item in "data" adds its non-empty type names in a fixed
                        // order: default, then 1 to 5. An item with default "A", type1 "" and
                        // type2 "B" adds "A" and then "B".
                        json = msg.obj.toString();
                        JSONObject jo = new JSONObject(json);
                        JSONArray infArray = jo.getJSONArray("data");
                        if(infArray.length()>0) {
                            for (int i = 0; i < infArray.length(); i++) {
                                JSONObject item=infArray.getJSONObject(i);
                                // getString throws if a key is missing; the catch then skips the
                                // rest, so the adapter is not set and the spinner stays empty.
                                if(!item.getString("eventTypeDefault").isEmpty())
                                    eventTypes.add(item.getString("eventTypeDefault"));
                                if(!item.getString("eventType1").isEmpty())
                                    eventTypes.add(item.getString("eventType1"));
                                if(!item.getString("eventType2").isEmpty())
                                    eventTypes.add(item.getString("eventType2"));
                                if(!item.getString("eventType3").isEmpty())
                                    eventTypes.add(item.getString("eventType3"));
                                if(!item.getString("eventType4").isEmpty())
                                    eventTypes.add(item.getString("eventType4"));
                                if(!item.getString("eventType5").isEmpty())
                                    eventTypes.add(item.getString("eventType5"));
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventAddActivity.this.getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, eventTypes);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        typeSpinner.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                        try
                        {
                            // Code 1: on success, the activity returns result code 4098 to its
                            // caller and closes. Otherwise it shows the server's "msg" text and
                            // stays open for another try.
                            json = msg.obj.toString();
                            JSONObject io = new JSONObject(json);
                            if (HttpUtils.isSuccess(json)){
                                CommonUtils.showToast("事件添加成功",getApplicationContext());
                                new Intent();
                                setResult(4098);
                                finish();
                            }
                            else {
                                CommonUtils.showToast(io.getString("msg"),getApplicationContext());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
            }
        }
    };


    /**
     * Removing an image shifts the later slots down to keep the list packed. For example, removing
     * slot 1 from "A","B","C" leaves "B","C","". The background drawables shift with the slots,
     * and a layout is shown only while its slot holds an image.
     */
    private class RemoveImageListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.remove_image_1:
                    image1Base64=image2Base64;
                    image2Base64=image3Base64;
                    image3Base64="";
                    // Order matters: slot 2's drawable must move into slot 1 before slot 3's
                    // drawable overwrites slot 2.
                    moveBackground(imageLayout2, imageLayout1);
                    moveBackground(imageLayout3, imageLayout2);
                    imageLayout1.setVisibility(image1Base64.isEmpty()?View.GONE:View.VISIBLE);
                    imageLayout2.setVisibility(image2Base64.isEmpty()?View.GONE:View.VISIBLE);
                    imageLayout3.setVisibility(View.GONE);
                    break;
                case R.id.remove_image_2:
                    image2Base64=image3Base64;
                    image3Base64="";
                    moveBackground(imageLayout3, imageLayout2);
                    imageLayout2.setVisibility(image2Base64.isEmpty()?View.GONE:View.VISIBLE);
                    imageLayout3.setVisibility(View.GONE);
                    break;

                // The last slot has nothing after it, so clearing it and hiding its layout is
                // enough.
                case R.id.remove_image_3:
                    image3Base64="";
                    imageLayout3.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Clears the source so the vacated layout shows no leftover image after the shift.
     */
    private void moveBackground(LinearLayout from, LinearLayout to) {
        Drawable drawable=from.getBackground();
        from.setBackground(null);
        to.setBackground(drawable);
    }

    /**
     * The time text starts at the current moment, in the same "yyyy-MM-dd HH:mm:ss" pattern that
     * submit parses. The picker receives an earliest bound of 2010-01-01 and the current time.
     */
    private void setupTimePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String now = sdf.format(new Date());
        timeText.setText(now);
        timePicker = new com.solderia.rebox.widget.TimePicker(this, new com.solderia.rebox.widget.TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String time) {
                timeText.setText(time);
            }
        }, "2010-01-01 00:00:00", now);
        timePicker.setLoop(true);
        timePicker.setShowTime(true);
    }
      
    /**
     * Fire-and-forget variant for callers off this screen; the server reply is discarded.
     */
    public static void addEventAsync(final Event event) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                postEvent(event);
            }
        });
    }

    /**
     * Blocking HTTP POST; both callers here run it off the main thread. msgPush is always sent as
     * "2", and eventImgUrl carries the comma-joined Base64 images, not links.
     */
    public static String postEvent(Event event) {
        Map<String, Object> params=new HashMap<>();
        params.put("testListId",event.getTestListId());
        params.put("eventType",event.getEventType());
        params.put("eventTitle",event.getEventTitle());
        params.put("eventTime",event.getEventTime());
        params.put("eventContent",event.getEventContent());
        params.put("eventImgUrl",event.getEventImgUrl());
        params.put("msgPush","2");
        return HttpUtils.postRequest(ApiConfig.BASE_URL+ "api/eventList/addEventList/",params,"utf-8");
    }

    /**
     * Blocking HTTP GET keyed by test definition; the reply is parsed by the handler's code 0
     * branch.
     */
    public static String fetchEventTypes(String _testdef) {
        Map<String, Object> params=new HashMap<>();
        params.put("testDef",_testdef);
        return HttpUtils.getRequest(ApiConfig.BASE_URL + "api/testEventType/findByTestDef/",params,"utf-8");
    }
      
    @Override  
    protected void onActivityResult(int requestCode, int resultCode,  
            Intent data)  
    {  
        // A cancelled pick returns no data, so nothing changes.
        if(data==null)  
        {  
            return;  
        }  
        if (requestCode == 1)
        {  
            Uri uri = data.getData();  
            // Resolves the picked content URI to a file path through the MediaStore DATA column,
            // so the file can be read directly.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };  
            CursorLoader loader = new CursorLoader(this, uri, filePathColumn, null,  
                    null, null);  
            Cursor c = loader.loadInBackground();  
  
            c.moveToFirst();  
  
            String fileName = "";
            try
            {  
                // If reading the path fails, the fallback only shows the "data" extra thumbnail on
                // the pick button. fileName stays "", so the file read below fails and no slot is
                // filled.
                fileName = c.getString(c.getColumnIndex(filePathColumn[0]));
                System.out.println(fileName+"----------3");  
            }
            catch (Exception e) {
                Bundle extras = data.getExtras();  
                if (extras != null) {  
                    Bitmap photo = extras.getParcelable("data");  
                    pickImageButton.setImageBitmap(photo);  
  
                    System.out.println(fileName+"----------3");  
                }  
            }  
            for(int i=0;i<c.getColumnCount();i++)  
            {  
            }  
            System.out.println(fileName+"----------保存路径2");

            try {
                // A FileNotFoundException from this open is caught below, so the pick is then
                // ignored.
                FileInputStream fis = new FileInputStream(fileName);
                Bitmap bitmap  = BitmapFactory.decodeStream(fis);
                String imageBase64=BitmapUtil.bitmapToBase64(bitmap);
                imageData=imageBase64;

                Drawable drawable= Drawable.createFromPath(fileName);

                // Fills the first empty slot. When all three are full, the image is encoded but
                // not stored or shown.
                if(image1Base64.isEmpty())
                {
                    image1Base64=imageBase64;
                    imageLayout1.setBackground(drawable);
                    imageLayout1.setVisibility(View.VISIBLE);
                }

                else if(image2Base64.isEmpty())
                {
                    image2Base64=imageBase64;
                    imageLayout2.setBackground(drawable);
                    imageLayout2.setVisibility(View.VISIBLE);
                }

                else if(image3Base64.isEmpty())
                {
                    image3Base64=imageBase64;
                    imageLayout3.setBackground(drawable);
                    imageLayout3.setVisibility(View.VISIBLE);
                }


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }  
    }  

}
