/*
 * Records a medicine event or, in common-event mode, a general event with a description, a time
 * and up to three photos, and sends it to the server. onCreate binds the views and starts
 * loadMedicineList on a background executor. When that list arrives, messageHandler fills two
 * option grids on the handler's thread, and tapping an option copies its text into the name or
 * dose field. Photos come back through onActivityResult as Base64 strings held in three slots that
 * fill in order and shift forward when one is deleted. Submitting validates the fields, builds an
 * Event, and posts it with addEvent on a background task; the handler then stores a local copy and
 * finishes on a success code.
 */
package com.solderia.rebox.Activity;

import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.widget.pickers.common.LineConfig;
import com.solderia.rebox.widget.pickers.picker.DateTimePicker;

import com.solderia.rebox.R;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.bean.event.EventResponse;
import com.solderia.rebox.bean.event.NewEvent;
import com.solderia.rebox.bean.medicine.MedicineResponse;
import com.solderia.rebox.Model.Event;
import com.solderia.rebox.Utils.DimenUtil;
import com.solderia.rebox.Utils.StatusBarUtil;
import com.solderia.rebox.Utils.TimeUtils;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.Utils.CommonUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.BitmapUtil;
import com.solderia.rebox.Utils.DensityUtil;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.database.EventDbHelper;
import com.solderia.rebox.widget.ActionSheetDialog;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnFocusChangeListener so the medicine name and dose views show their option grids
 * only while they hold focus.
 */
public class MedicineRecordActivity extends BaseActivity implements View.OnFocusChangeListener {


    /**
     * Sections that onResume shows or hides depending on whether this screen records a common
     * event.
     */
    private LinearLayout medicineSection, doseSection, extraSection;

    /**
     * Option grids filled from the medicine list reply; each child is a TextView built by
     * createOptionView.
     */
    private FlexboxLayout medicineOptions, doseOptions;
    /**
     * Name and dose text is set by tapping an option and read on submit; timeView holds the chosen
     * time as text, which submit converts with TimeUtils.parseTime.
     */
    private TextView medicineNameView, doseView, timeView;
    private ImageView addPhotoButton;
    private Button submitButton;
    private EditText contentEdit;

    /**
     * Read from the IS_COMMON_EVENT extra in onResume. When true, the medicine and dose sections
     * are hidden, their required checks are skipped, the description becomes required and event
     * type 4 is sent instead of 3.
     */
    private boolean isCommonEvent;

    /**
     * Test list id from the TEST_ID extra, sent with the event and also stored in the local copy.
     */
    private String testId;

    /**
     * Photo previews, one per slot, each showing its slot's image as its background; each is
     * visible only while its slot holds data.
     */
    private LinearLayout photoLayout1,photoLayout2,photoLayout3;

    private ImageView deletePhotoButton1,deletePhotoButton2,deletePhotoButton3;

    /**
     * Written by the background load and read by populateOptionViews once message 5 reaches the
     * handler.
     */
    private MedicineResponse medicineResponse;

    /**
     * Camera target file, set just before the capture intent starts and read back when request 291
     * returns.
     */
    private File photoFile;

    /**
     * Base64 data for each photo slot; an empty string marks a free slot. Slots fill in order and
     * deletions shift later slots forward, so filled slots always form a prefix: image3 is
     * non-empty only when all three are in use.
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";


    /**
     * Filled by handler message 0 from each item's eventTypeDefault and eventType1 to eventType5
     * fields; the shown code never clears it, so entries accumulate across messages.
     */
    private List<String> eventTypes = new ArrayList<>();

    /**
     * Posts one event to the addEventList endpoint and returns the response text directly, so the
     * caller waits for it. The submit listener calls it from a TaskExecutor task and passes the
     * text to messageHandler as message 1. Every field comes from the Event, plus a fixed msgPush
     * value of 2.
     */
    public static String addEvent(Event event) {
        LogUtils.log("EVENT_ADD",  " -> start  -> ");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("testListId", event.getTestListId());
        params.put("eventType", event.getEventType());
        params.put("eventTitle", event.getEventTitle());
        params.put("eventTime", event.getEventTime());
        params.put("eventContent", event.getEventContent());
        params.put("eventImgUrl", event.getEventImgUrl());
        params.put("eventValue", event.getEventValue());
        params.put("msgPush", "2");

        String strUrlPath = ApiConfig.BASE_URL + "api/eventList/addEventList/";

        LogUtils.log("EVENT_ADD",  " -> start  -> 1");

        // The returned text may be empty; case 1 of the handler returns early on empty text
        // without showing anything.
        String strResult = HttpUtils.post(strUrlPath, params, "utf-8");

        LogUtils.log("EVENT_ADD", " -> " + strResult + " \n \n -> " + event);

        return strResult;
    }


    /**
     * Fetches medicine names and dosages on a TaskExecutor thread. Views are only touched after
     * message 5 is sent, so the option grids are built on the handler's thread rather than on this
     * one.
     */
    public void loadMedicineList() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String strUrlPath = ApiConfig.BASE_URL + "api/sys/medicineList/";

                Map<String, Object> paramsMap = new HashMap<String, Object>();
                // The language parameter is en when the language string resource equals en,
                // ignoring case, and ch for any other value.
                String lang = "ch";
                if (LanguageUtils.getString(R.string.language).equalsIgnoreCase("en")) {
                    lang = "en";
                }
                paramsMap.put("language", lang);


                String strResult = HttpUtils.get(strUrlPath, paramsMap, "utf-8");

                LogUtils.log("Medicine ", "medicine -> " + strResult);

                Gson gson = new Gson();

                // A null reply, or one with a non-zero code, sends no message, so both option
                // grids stay empty.
                medicineResponse = gson.fromJson(strResult, MedicineResponse.class);

                if (medicineResponse != null && medicineResponse.getCode() == 0) {
                    messageHandler.sendEmptyMessage(5);
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_record);

        medicineSection = findViewById(R.id.medicine_section);
        doseSection = findViewById(R.id.does_section);
        extraSection = findViewById(R.id.extra);

        medicineNameView = findViewById(R.id.medicine_name_tv);
        doseView = findViewById(R.id.medicine_does_tv);
        timeView = findViewById(R.id.medicine_time_tv);

        medicineOptions = (FlexboxLayout) findViewById(R.id.medicine_options);
        doseOptions = (FlexboxLayout) findViewById(R.id.medicine_dose_options);

        contentEdit = findViewById(R.id.medicine_desc_edit);

        photoLayout1 = findViewById(R.id.photo_layout);
        photoLayout2 = findViewById(R.id.photo_layout2);
        photoLayout3 = findViewById(R.id.photo_layout3);

        deletePhotoButton1 = findViewById(R.id.photo_delete_button);
        deletePhotoButton2 = findViewById(R.id.photo_delete_button2);
        deletePhotoButton3 = findViewById(R.id.photo_delete_button3);

        addPhotoButton = findViewById(R.id.add_photo_button);

        submitButton = findViewById(R.id.submit_button);

        // The delete buttons and timeView share one listener type that branches on the clicked
        // view's id.
        deletePhotoButton1.setOnClickListener(new ImageClickListener());
        deletePhotoButton2.setOnClickListener(new ImageClickListener());
        deletePhotoButton3.setOnClickListener(new ImageClickListener());

        timeView.setOnClickListener(new ImageClickListener());

        submitButton.setOnClickListener(new SubmitClickListener());

        // Opens a sheet offering camera or gallery; each choice returns through onActivityResult
        // with its own request code.
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because filled slots form a prefix, a non-empty image3 means three photos
                // already exist, so the sheet is refused.
                if (image3.isEmpty()) {

                } else {
                    ToastUtils.show(LanguageUtils.choose(
                            "最多选择三张图片",
                            "Only three pictures are allowed."));
                    return;
                }

                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(MedicineRecordActivity.this);
                actionSheetDialog.builder();
                actionSheetDialog.setCancelable(false);
                actionSheetDialog.setCanceledOnTouchOutside(false);
                actionSheetDialog.addSheetItem(LanguageUtils.choose(
                        "拍照",
                        "Camera"),
                        ActionSheetDialog.SheetColor.L_BLCAK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                // Each capture gets a new file named by the current millisecond
                                // count under a test folder on external storage. The parent
                                // folders are created first so that createNewFile has a directory
                                // to write into.
                                photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/" +System.currentTimeMillis()+ ".jpg");
                                photoFile.getParentFile().mkdirs();
                                try {
                                    photoFile.createNewFile();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }

                                // The camera app receives a content URI from the FileProvider with
                                // this authority instead of a raw file path, and the intent grants
                                // read permission on it.
                                Uri uri = FileProvider.getUriForFile(MedicineRecordActivity.this, "com.solderia.rebox.fileProvider", photoFile);
                                //添加权限
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                // onActivityResult matches 291 to decode photoFile.
                                startActivityForResult(intent, 291);
                            }
                        });

                actionSheetDialog.addSheetItem(LanguageUtils.choose(
                        "从相册选择",
                        "From gallery"),
                        ActionSheetDialog.SheetColor.L_BLCAK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                Intent intent = new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // onActivityResult matches 4097 and reads the returned image URI.
                                startActivityForResult(intent, 4097);
                            }
                        });

                actionSheetDialog.show();

            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicineRecordActivity.this.finish();
            }
        });


        // Focus changes on these two views show or hide their option grids through onFocusChange.
        medicineNameView.setOnFocusChangeListener(this);
        doseView.setOnFocusChangeListener(this);

        medicineOptions.setFlexWrap(FlexWrap.WRAP);
        doseOptions.setFlexWrap(FlexWrap.WRAP);

        // Starts with the current time, formatted by TimeUtils.formatTime from the millisecond
        // count.
        timeView.setText(TimeUtils.formatTime("" + System.currentTimeMillis()));

        // Returns at once; the option grids are filled later, when message 5 arrives.
        loadMedicineList();

        StatusBarUtil.setup(this, MedicineRecordActivity.this);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Extras are re-read on every resume, so the mode and test id follow the intent attached
        // to the activity at that moment.
        isCommonEvent = getIntent().getBooleanExtra("IS_COMMON_EVENT", false);

        testId = getIntent().getStringExtra("TEST_ID");

        LogUtils.log("EVENT_ADD", "mTestID -> " + testId);


        // The common branch leaves extraSection as the layout sets it, while the other branch
        // makes it visible.
        if (isCommonEvent) {
            doseSection.setVisibility(View.GONE);
            medicineSection.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.title)).setText(LanguageUtils.getString(R.string.event_name));
            ((TextView)findViewById(R.id.time_tv)).setText(LanguageUtils.getString(R.string.event_time));
            timeView.setHint("请记录时间");
            submitButton.setText(LanguageUtils.getString(R.string.event_name));
        }
        else {
            extraSection.setVisibility(View.VISIBLE);
            doseSection.setVisibility(View.VISIBLE);
            medicineSection.setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("EVENT_ADD", "requestCode -> " + requestCode + ", resultCode -> " + resultCode);

        // Gallery result: the image's file path is read from the MediaStore DATA column for the
        // returned URI, then decoded, encoded and placed in the first free slot.
        if (requestCode == 4097 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            CursorLoader loader = new CursorLoader(MedicineRecordActivity.this, uri, filePathColumn, null, null, null);
            // loadInBackground is called directly, so the query runs on this thread and its cursor
            // is used at once.
            Cursor cursor = loader.loadInBackground();
            cursor.moveToFirst();
            String srcPath="";
            try{
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                srcPath = cursor.getString(columnIndex);
                System.out.println(srcPath+"----------3");
            }catch(Exception e){
                // When reading the path throws, a bitmap stored under the data extra, if present,
                // is shown on the add button, and srcPath stays empty.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = (Bitmap) extras.getParcelable("data");
                    addPhotoButton.setImageBitmap(photo);
                }
            }
            System.out.println(srcPath+"----------保存路径2");

            //add image
            try {
                File file = new File(srcPath);
                LogUtils.log("EVENT_ADD", "size -> " + file.length());

                // An empty or unreadable path makes FileInputStream throw FileNotFoundException,
                // which is only printed, so no slot changes.
                FileInputStream fis = new FileInputStream(srcPath);
                //这种方法得到的位图没有图片的属性，会丢失图片的旋转角度
                Bitmap resource = BitmapFactory.decodeStream(fis);

                // Unlike the camera branch, the gallery image is encoded at its full decoded size,
                // without BitmapUtil.compress.
                String imageData = BitmapUtil.toBase64(resource);
                this.imageData = imageData;

                Drawable drawable = Drawable.createFromPath(srcPath);

                LogUtils.log("EVENT_ADD", "64 size -> " + imageData.length());

                // The first empty slot takes the image. If all three are filled the encoded data
                // is dropped, but addPhotoButton already refuses a fourth pick.
                if (image1.isEmpty()) {
                    this.image1 = imageData;
                    photoLayout1.setBackground(drawable);
                    photoLayout1.setVisibility(View.VISIBLE);
                } else if (image2.isEmpty()) {
                    this.image2 = imageData;
                    photoLayout2.setBackground(drawable);
                    photoLayout2.setVisibility(View.VISIBLE);
                } else if (image3.isEmpty()) {
                    this.image3 = imageData;
                    photoLayout3.setBackground(drawable);
                    photoLayout3.setVisibility(View.VISIBLE);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }

        else if (requestCode == 291 && resultCode == RESULT_OK) {
            // Camera result: the file the camera wrote is decoded once only to log its size, then
            // reloaded through BitmapUtil.compress, and the compressed bitmap is what gets
            // encoded. The preview drawable still comes from the full file.
            Bitmap bmp = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            LogUtils.log("EVENT_ADD", "before size -> " + bmp.getByteCount());
            bmp = BitmapUtil.compress(null, photoFile.getAbsolutePath());
            LogUtils.log("EVENT_ADD", "after size1 -> " + bmp.getByteCount());
            String imageData = BitmapUtil.toBase64(bmp);
            this.imageData = imageData;

            Drawable drawable = Drawable.createFromPath(photoFile.getAbsolutePath());
            LogUtils.log("EVENT_ADD", "CF size -> " + photoFile.length());
            LogUtils.log("EVENT_ADD", "CP size -> " + bmp.getByteCount());
            LogUtils.log("EVENT_ADD", "64 size -> " + imageData.length());
            // Same slot filling as the gallery branch: the first empty slot wins, and nothing is
            // stored when all three are taken.
            if (image1.isEmpty()) {
                this.image1 = imageData;
                photoLayout1.setBackground(drawable);
                photoLayout1.setVisibility(View.VISIBLE);
            } else if (image2.isEmpty()) {
                this.image2 = imageData;
                photoLayout2.setBackground(drawable);
                photoLayout2.setVisibility(View.VISIBLE);
            } else if (image3.isEmpty()) {
                this.image3 = imageData;
                photoLayout3.setBackground(drawable);
                photoLayout3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens a picker seeded with the current date and time, limited to the range 2017-01-01 to
     * the current date. Calendar months start at 0, hence the +1 before seeding.
     */
    public void showDateTimePicker() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        LogUtils.log("CALENDER", " year -> " + year +
                ", month -> " + month + ", day -> " + day);

        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setLabel("年", "月", "日", "时", "分");
        picker.setTextSize(16);

        picker.setCancelTextSize(16);
        picker.setSubmitTextSize(16);
        picker.setTitleTextSize(16);

        picker.setCancelVisible(true);
        picker.setDateRangeStart(2017, 1, 1);
        picker.setDateRangeEnd(year, month, day);
        picker.setSelectedItem(year, month, day, hour, minute);
        picker.setHeight(DensityUtil.dp2px(250.0F));
        picker.setTopLineVisible(false);
        picker.setWeightEnable(true);
        picker.setWheelModeEnable(true);

        LineConfig config = new LineConfig();
        config.setColor(0xFF0080FF);
        config.setWidth(100);
        config.setThick(4f);
        config.setAlpha(120);
        config.setVisible(true);
        picker.setLineConfig(null);

        picker.setLabel(null, null, null, null, null);

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Writes the picked parts in year-month-day hour:minute order; submit later
                // converts this text with TimeUtils.parseTime.
                timeView.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        });

        picker.show();

    }

    /**
     * Adds one option view per medicine name and one per dosage, tagged 1 and 2 so that a tap
     * fills the matching field. It is called only from message 5, which is sent after the reply
     * parsed with code 0. Earlier children are kept, so each call appends.
     */
    private void populateOptionViews() {
        List<String> medicineList = medicineResponse.getData().getMedicineList();
        List<String> doseList = medicineResponse.getData().getDosageList();


        int mSize = medicineList.size();
        int dSize = doseList.size();


        for (int i = 0; i < mSize; i++) {
            medicineOptions.addView(createOptionView(medicineList.get(i), 1));
        }
        for (int i = 0; i < dSize; i++) {
            doseOptions.addView(createOptionView(doseList.get(i), 2));
        }
    }

    /**
     * Builds a tappable option chip whose click passes its tag and text to applyOption. Horizontal
     * padding uses the 2x length and vertical padding the normal length, and margins use the 1x
     * length on all four sides.
     */
    private TextView createOptionView(String desc, int tag) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(desc);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.getDimensionPixelSize(R.dimen.text_18_px));
        textView.setTextColor(getResources().getColor(R.color.color_E2E9F2));
        textView.setBackgroundResource(R.drawable.main_report_item_selector);

        // 1 = medicine name option, 2 = dose option
        textView.setTag(tag);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read back at click time and unboxed from Integer, so it has to stay
                // an Integer for this cast to work.
                applyOption((Integer) textView.getTag(), desc);
            }
        });

        int pv = (int) DimenUtil.getDimension(R.dimen.common_normal_length);
        int ph = (int) DimenUtil.getDimension(R.dimen.common_normal_length_2x);

        ViewCompat.setPaddingRelative(textView, ph, pv, ph, pv);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        int mH = (int) DimenUtil.getDimension(R.dimen.common_normal_length_1x);
        int mV = (int) DimenUtil.getDimension(R.dimen.common_normal_length_1x);

        layoutParams.setMargins(mH, mV, mH, mV);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Any code other than 1 or 2 changes nothing.
     */
    private void applyOption(int code, String describe) {
        if (code == 1) medicineNameView.setText(describe);
        else if (code == 2) doseView.setText(describe);
    }

    /**
     * Shows each option grid while its text view has focus and hides it when focus is lost; any
     * other view id is ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
            case R.id.medicine_name_tv:
                if (hasFocus) {
                    medicineOptions.setVisibility(View.VISIBLE);
                }
                else {
                    medicineOptions.setVisibility(View.GONE);
                }
                break;
            case R.id.medicine_does_tv:
                if (hasFocus) {
                    doseOptions.setVisibility(View.VISIBLE);
                }
                else {
                    doseOptions.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * Click handler shared by the three delete buttons and the time field. It also has cases that
     * toggle the two option grids for views with the name and dose ids.
     */
    private class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            switch (id) {
                // deleting an image shifts the following images forward
                case R.id.photo_delete_button:
                    // For example, slots A, B and C become B, C and empty; with only A filled,
                    // slot 1 becomes empty and its layout is hidden.
                    image1 = image2;
                    image2 = image3;
                    image3 = "";
                    // The backgrounds are read before being cleared so that the preview drawables
                    // move along with their data.
                    Drawable second = photoLayout2.getBackground();
                    Drawable third = photoLayout3.getBackground();
                    photoLayout2.setBackground(null);
                    photoLayout3.setBackground(null);
                    photoLayout1.setBackground(second);
                    photoLayout2.setBackground(third);
                    photoLayout1.setVisibility(image1.isEmpty() ? View.GONE : View.VISIBLE);
                    photoLayout2.setVisibility(image2.isEmpty() ? View.GONE : View.VISIBLE);
                    photoLayout3.setVisibility(View.GONE);
                    break;
                case R.id.photo_delete_button2:
                    // Only slot 3 moves forward; slot 1 is left as it is.
                    image2 =image3;
                    image3 = "";
                    Drawable moved = photoLayout3.getBackground();
                    photoLayout3.setBackground(null);
                    photoLayout2.setBackground(moved);
                    photoLayout2.setVisibility(image2.isEmpty() ? View.GONE : View.VISIBLE);
                    photoLayout3.setVisibility(View.GONE);
                    break;
                case R.id.photo_delete_button3:
                    // The last slot has nothing after it, so it is simply cleared and hidden.
                    image3 = "";
                    photoLayout3.setVisibility(View.GONE);
                    break;
                case R.id.medicine_name_tv:
                    // Each click flips the grid between shown and gone.
                    if (medicineOptions.getVisibility() == View.VISIBLE) {
                        medicineOptions.setVisibility(View.GONE);
                    }
                    else medicineOptions.setVisibility(View.VISIBLE);
                    break;
                case R.id.medicine_does_tv:
                    if (doseOptions.getVisibility() == View.VISIBLE) {
                        doseOptions.setVisibility(View.GONE);
                    }
                    else doseOptions.setVisibility(View.VISIBLE);
                    break;
                case R.id.medicine_time_tv:
                    showDateTimePicker();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Validates by mode: a medicine event needs a name and a dose, and a common event needs
     * description text. It then disables the button and builds and posts the event on a
     * TaskExecutor thread; message 1 re-enables the button.
     */
    private class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // In common mode an empty name falls through, since that section is hidden there.
            if (medicineNameView.getText().toString().isEmpty()) {
                //自定义事件,无药品名称
                if (!isCommonEvent) {
                    CommonUtils.showToast(
                            "请选择药品名称",
                            getApplicationContext()
                    );
                    return;
                }

            }

            if (doseView.getText().toString().isEmpty()) {
                //自定义事件,无药品剂量
                if (!isCommonEvent) {
                    CommonUtils.showToast(
                            "请选择药品剂量",
                            getApplicationContext()
                    );
                    return;
                }
            }

            if (isCommonEvent) {
                if (contentEdit.getText().toString().isEmpty()) {
                    CommonUtils.showToast(
                            "请输入事件描述",
                            getApplicationContext()
                    );
                    return;
                }
            }

            // Blocks repeat taps until the handler's case 1 re-enables the button, whatever the
            // reply.
            submitButton.setClickable(false);

            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String medicine = medicineNameView.getText().toString().trim();
                    String dose = doseView.getText().toString().trim();

                    Event event = new Event();
                    event.setTestListId(testId);

                    if (isCommonEvent) {
                        event.setEventTitle(LanguageUtils.choose(
                                "其它",
                                "Other event "
                        ));
                    }
                    else {
                        event.setEventTitle(LanguageUtils.choose(
                                "用药",
                                "Medicine "
                        ));
                    }
                    event.setEventValue(dose);
                    LogUtils.log("EVENT_ADD", " -> eventDose " + doseView.getText().toString());
                    // The sent time is the time chosen in timeView, the same one the local copy
                    // stored after success uses.
                    event.setEventTime("" + TimeUtils.parseTime(timeView.getText().toString()));
                    // Type 3 is sent for a medicine event and type 4 for a common one.
                    event.setEventType("3");
                    if (isCommonEvent) event.setEventType("4");
                    // Content joins name, dose and description with single spaces; for example X,
                    // 10 mg and note give X 10 mg note.
                    event.setEventContent(medicine + " " + dose + " " + contentEdit.getText().toString());

                    // Rebuilt from the slots on each submit by joining the filled slots with
                    // commas; for example, A and B with slot 3 empty give A,B. Because filled
                    // slots form a prefix, the result never starts with a comma.
                    imageData = "";

                    if (!image1.isEmpty()) {
                        imageData = image1;
                        LogUtils.log("imgBase1",image1);
                    }
                    if (!image2.isEmpty()) {
                        imageData += "," + image2;
                        LogUtils.log("imgBase2",image2);
                    }
                    if (!image3.isEmpty()) {
                        imageData += "," + image3;
                        LogUtils.log("imgBase3",image3);
                    }



                    event.setEventImgUrl(imageData);


                    LogUtils.log(TAG, "add - event " + event);
                    // The reply text travels to the handler as message 1, carried in obj.
                    String result = addEvent(event);
                    Message msg = new Message();

                    msg.obj = result;
                    msg.what = 1;
                    messageHandler.sendMessage(msg);

                }
            });

        }
    }


    // 0: event type list, 1: add event result, 5: medicine list loaded
    private Handler messageHandler = new Handler() {
        // new Handler() binds to the looper of the thread that creates it. This field is set while
        // the activity is constructed, so results posted from TaskExecutor threads are handled
        // there and can update views.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:


                    // Each data item adds up to six non-empty type names. getString throws
                    // JSONException for a missing key, which also stops parsing of any remaining
                    // items.
                    try {
                        String jsobObj = msg.obj.toString();
                        JSONObject jsonObject = new JSONObject(jsobObj);

                        JSONArray infArray = jsonObject.getJSONArray("data");

                        if (infArray.length()>0) {
                            for (int i=0;i<infArray.length();i++) {
                                JSONObject item = infArray.getJSONObject(i);

                                if (!item.getString("eventTypeDefault").isEmpty())
                                    eventTypes.add(item.getString("eventTypeDefault"));

                                if (!item.getString("eventType1").isEmpty())
                                    eventTypes.add(item.getString("eventType1"));

                                if (!item.getString("eventType2").isEmpty())
                                    eventTypes.add(item.getString("eventType2"));

                                if (!item.getString("eventType3").isEmpty())
                                    eventTypes.add(item.getString("eventType3"));

                                if (!item.getString("eventType4").isEmpty())
                                    eventTypes.add(item.getString("eventType4"));

                                if (!item.getString("eventType5").isEmpty())
                                    eventTypes.add(item.getString("eventType5"));

                            }
                        }

                        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_item, eventTypes);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    // Re-enabled before any checks, so a null, empty or failed reply still lets
                    // the user try again.
                    submitButton.setClickable(true);
                    if (msg == null || msg.obj == null) return;
                    try {
                        String strResult = msg.obj.toString();

                        if (TextUtils.isEmpty(strResult)) return;

                        JSONObject jsonObject = new JSONObject(strResult);
                        // Success is the code compared as the string 0; getString also returns a
                        // numeric code as its text, so a number 0 passes too.
                        if (jsonObject.getString("code").equals("0")) {
                            Gson gson = new Gson();
                            EventResponse eventResponse = gson.fromJson(strResult, EventResponse.class);
                            NewEvent newEvent = eventResponse.getNewEvent();

                            // The local copy differs from the sent event: its title is the
                            // medicine name rather than the Medicine label, its content is only
                            // the description, and its image field is the URL the server returned
                            // in newEvent instead of Base64.
                            Event event = new Event();
                            event.setTestListId(testId);
                            if (isCommonEvent) {
                                event.setEventTitle(LanguageUtils.choose(
                                        "其它",
                                        "Other event "
                                ));
                            } else event.setEventTitle(medicineNameView.getText().toString());
                            event.setEventValue(doseView.getText().toString());
                            event.setEventTime(""  + TimeUtils.parseTime(timeView.getText().toString()));
                            event.setEventType("3");
                            if (isCommonEvent) event.setEventType("4");
                            event.setEventContent(contentEdit.getText().toString());
                            event.setEventImgUrl(newEvent.getEventImgUrl());

                            // The local copy is stored only after the server has accepted the
                            // event.
                            EventDbHelper.getInstance().insertEvent(event);

                            CommonUtils.showToast(
                                    LanguageUtils.choose("事件添加成功", "Success"),
                                    getApplicationContext()
                            );

                            Intent intent = new Intent();

                            // The caller receives result code 4098 with no data.
                            setResult(4098);

                            MedicineRecordActivity.this.finish();
                        }
                        else {
                            // On a non-zero code the server's msg text is shown and the activity
                            // stays open for another try.
                            CommonUtils.showToast(
                                    jsonObject.getString("msg"),
                                    getApplicationContext()
                            );
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 5:
                    // Runs on the handler's thread, so the option views are created and added
                    // there.
                    populateOptionViews();
                    break;
            }

        }

    };

    /**
     * Holds the latest encoded photo after onActivityResult and is replaced by the comma-joined
     * slots on each submit.
     */
    private String imageData = "";


}
