/*
 * Edits or creates a device user profile. onCreate reads the DeviceUser and two flow flags from
 * the launching Intent, fills the form, and wires pickers that write display text back into the
 * fields. Save validates each field, copies it into the shared deviceUser object, and runs
 * addDeviceUser or updateDeviceUser on a background thread, which posts the server's reply to
 * handler on the main thread. Picking a gallery image stores it as Base64 on deviceUser and, when
 * the record already exists, sends an update at once. handler then caches and shows the avatar
 * and, for a full save, either finishes the screen or moves on, depending on the flow.
 */
package com.solderia.rebox;

import android.graphics.drawable.Drawable;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.Activity.IntroduceActivity;
import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Image.ImageLoadListener;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Utils.ImageUtils;
import com.solderia.rebox.Utils.StatusBarUtil;
import com.solderia.rebox.Utils.TimeUtils;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.BitmapUtil;
import com.solderia.rebox.Utils.DensityUtil;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.db.DeviceUserRepository;
import com.solderia.rebox.manager.DeviceController;
import com.solderia.rebox.widget.pickers.picker.DatePicker;
import com.solderia.rebox.widget.pickers.picker.NumberPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class DeviceUserEditActivity extends BaseActivity {
    private ImageView backButton;
    private TextView saveButton;
    private ImageView avatarImage;
    private EditText nickEdit;
    private TextView genderText;
    private TextView birthdayText;
    private TextView heightText;
    private TextView weightText;
    private LinearLayout genderLayout;
    private LinearLayout birthdayLayout;
    private LinearLayout heightLayout;
    private LinearLayout weightLayout;
    /**
     * These are two display labels read from string resources. Index 0 pairs with gender code "0"
     * and index 1 with "1", both when onCreate fills the form and when Save turns the chosen text
     * back into a code.
     */
    private String[] genderOptions = new String[]{LanguageUtils.getString(2131689653), LanguageUtils.getString(2131689622)};
    /**
     * Holds the filesystem path of the last picked gallery image and stays empty until
     * onActivityResult opens a file. handler caches an avatar only when this path decodes to a
     * bitmap.
     */
    private String imagePath = "";
    /**
     * Either flag sends Save and image picks through updateDeviceUser instead of addDeviceUser.
     * fromRegister also changes what a successful save does in handler.
     */
    private boolean fromRegister;
    private boolean isRevise;


    /**
     * This is the working copy edited by the form and sent to the server. onCreate replaces it
     * with the Intent extra, and Save mutates that same instance in place.
     */
    private DeviceUser deviceUser = new DeviceUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427370);

        avatarImage = findViewById(R.id.avatar_image);
        deviceUser = (DeviceUser) getIntent().getSerializableExtra("DEVICE_USER");
        LogUtils.debug(tag, "user -> " + deviceUser);
        fromRegister = getIntent().getBooleanExtra("IS_REVISE_DEVICE_USER_FROM_REGISTER", false);
        isRevise = getIntent().getBooleanExtra("IS_REVISE_DEVICE_USER", false);

        // The extra may be absent, which leaves deviceUser null after the cast above; a blank
        // DeviceUser then takes its place so the form code below has an object to read.
        if(deviceUser != null){

            // The avatar is loaded through Glide only when an image value is set; otherwise the
            // layout's own image stays.
            if (!TextUtils.isEmpty(deviceUser.getImg())) {
                RequestBuilder<Drawable> imageRequest = Glide.with(this).load(deviceUser.getImg());
                imageRequest.centerCrop();
                imageRequest.listener(new ImageLoadListener(this));
                imageRequest.into(avatarImage);
            }
        } else{
            deviceUser = new DeviceUser();
        }

        avatarImage.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 is the only code onActivityResult acts on.
            startActivityForResult(intent, 1);
        });
        nickEdit = findViewById(R.id.nick);
        genderText = findViewById(R.id.gender);
        birthdayText = findViewById(R.id.birthday);
        heightText = findViewById(R.id.height);
        weightText = findViewById(R.id.weight);

        TextView titleText = findViewById(R.id.title);
        nickEdit.setText(deviceUser.getNick());
        // Gender code "0" selects the first label and any other value selects the second.
        // getGender is dereferenced here, so it needs a non-null value.
        genderText.setText(LanguageUtils.getString(deviceUser.getGender().equalsIgnoreCase("0") ? 2131689653 : 2131689622));
        birthdayText.setText(deviceUser.getBirthday());
        // The unit suffix is appended for display only; Save strips "cm" or "kg" so a bare
        // number is stored.
        heightText.setText(deviceUser.getHeight() +"cm");
        weightText.setText(deviceUser.getWeight() + "kg");
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> finish());

        saveButton = findViewById(R.id.save_button);


        saveButton.setOnClickListener(v -> {
            // user and deviceUser name one object, so edits through either name land on the
            // instance the worker thread sends.
            DeviceUser user = deviceUser;
            user.setUserId(ApiConfig.currentUser.getId());
            // Each check returns on the first empty field. Any value already copied onto
            // deviceUser stays there even though nothing is sent.
            if (checkNotEmpty(nickEdit, "昵称不能为空")) {
                return;
            } else {
                deviceUser.setNick(nickEdit.getText().toString());
            }
            if (checkNotEmpty(genderText, "性别不能为空")) {
                return;
            } else {
                user.setGender(genderText.getText().toString().equals(genderOptions[0]) ? "0" : "1");
            }
            // The birthday text is only checked, not copied. The stored birthday is set by the
            // date picker, so a birthday loaded from the record keeps its stored form.
            if (checkNotEmpty(birthdayText, "生日不能为空")) return;

            if (checkNotEmpty(heightText, "身高不能为空")) {
                return;
            } else {
                // For example, the display text "170cm" is stored as "170".
                user.setHeight(heightText.getText().toString().replace("cm", "").trim());
            }
            if (checkNotEmpty(weightText, "体重不能为空")) {
                return;
            } else {
                user.setWeight(weightText.getText().toString().replace("kg", "").trim());
            }
            LogUtils.debug(tag, "nickname -> " + nickEdit.getText().toString());
            // Save stays disabled while the request runs and is re-enabled by handler when the
            // result message arrives, so a second tap cannot submit twice.
            saveButton.setClickable(false);
            new Thread() {
                @Override
                public void run() {

                    String result;
                    if (fromRegister || isRevise) {
                        result = updateDeviceUser(user);
                    } else {
                        result = addDeviceUser(user);
                    }

                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = 1;
                    // A new Message leaves arg1 at 0, which marks this as a full save, so handler
                    // goes on to the success handling.
                    handler.sendMessage(msg);
                }
            }.start();
        });


        LinearLayout backLayout = findViewById(R.id.background_layout);


        genderLayout = findViewById(R.id.gender_layout);
        genderLayout.setOnClickListener(v -> {
            showGenderDialog();
        });
        birthdayLayout = findViewById(R.id.birthday_layout);
        birthdayLayout.setOnClickListener(this::onYearMonthDayPicker);

        heightLayout = findViewById(R.id.height_layout);
        heightLayout.setOnClickListener(v -> {
            showNumberPicker(v, true);
        });

        weightLayout = findViewById(R.id.weight_layout);
        weightLayout.setOnClickListener(view -> {
            showNumberPicker(view, false);
        });

        StatusBarUtil.setStatusBar(this, this);
    }

    // Shows the message and returns true when the field is empty.
    private boolean checkNotEmpty(TextView textView, String s) {
        // Because of the trim, text made only of whitespace also counts as empty.
        if (TextUtils.isEmpty(textView.getText().toString().trim())) {
            ToastUtils.showWarning(s);
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread, which is where the worker threads' results reach the UI. Message 1
     * carries the raw server reply in obj; message 2 only reloads an avatar already cached for
     * this user.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    saveButton.setClickable(true);
                    // When a picked image decodes, it is passed to saveToCache under the name
                    // face<id>.jpg. The image shown is read back from cacheDir/face/face<id>.jpg
                    // and run through toAvatar. For example, id 7 gives face7.jpg.
                    if (ImageUtils.decodeFile(imagePath) != null) {
                        ImageUtils.saveToCache(ImageUtils.decodeFile(imagePath), "face" + deviceUser.getId() + ".jpg", getApplicationContext());
                        avatarImage.setImageBitmap(ImageUtils.toAvatar(ImageUtils.decodeFile(getApplicationContext().getCacheDir().getAbsolutePath() + "/face/face" + deviceUser.getId() + ".jpg")));
                    }
                    // A result from an avatar-only update stops here.
                    if (msg.arg1 == 1) {
                        break;
                    }
                    // In the register flow the user is added to the shared list and the next
                    // screen opens only when the server reports success.
                    if (fromRegister) {
                        if (HttpUtils.isSuccess((String) msg.obj)) {
                            ApiConfig.deviceUsers.add(deviceUser);
                            Intent intent = new Intent(DeviceUserEditActivity.this, IntroduceActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    } else {

                        if (HttpUtils.isSuccess((String) msg.obj)) {
                            // In the other flows, a successful save refreshes DeviceController,
                            // shows a success toast and closes the screen. On failure the screen
                            // stays open and Save is clickable again.
                            DeviceController.getInstance().refresh();
                            ToastUtils.showSuccess("操作成功");
                            finish();
                        }
                    }
                    break;
                case 2:
                    File file = new File(getApplicationContext().getCacheDir().getAbsolutePath() + "/face/face" + deviceUser.getId() + ".jpg");
                    if (file.exists()) {
                        avatarImage.setImageBitmap(ImageUtils.toAvatar(ImageUtils.decodeFile(getApplicationContext().getCacheDir().getAbsolutePath() + "/face/face" + deviceUser.getId() + ".jpg")));

                    }
                default:
                    break;
            }
        }

    };

    /**
     * Builds the create request from the form's user and posts it, returning the raw response
     * string that handler tests with HttpUtils.isSuccess. It is called on a worker thread because
     * HttpUtils.post runs inline.
     */
    private String addDeviceUser(DeviceUser user) {
        Map<String, Object> params = new HashMap<>();
        params.put("imgUrl", user.getImg());
        params.put("nickName", user.getNick());
        params.put("userId", ApiConfig.currentUser.getUserID());
        params.put("mobile", ApiConfig.currentUser.getMobile());
        params.put("imgUrl", deviceUser.getImg());
        // Gender is sent as the stored code.
        params.put("gender", user.getGender());
        params.put("height", user.getHeight());
        params.put("weight", user.getWeight());
        params.put("birthday", user.getBirthday());
        // Relationship is always sent empty on create.
        params.put("userRelationship", "");
        String result = HttpUtils.post(ApiConfig.baseUrl + "api/deviceuser/addDeviceUser/", params, "utf-8");
        LogUtils.debug(tag, "params -> " + LanguageUtils.toJson(params));
        LogUtils.debug(tag, "add -> " + result);
        return result;
    }


    /**
     * Being static, it reads no form state and uses only the given user and ApiConfig. After the
     * post it writes the user to DeviceUserRepository and refreshes DeviceController whatever the
     * server answered, then returns the raw response.
     */
    public static String updateDeviceUser(DeviceUser user) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", user.getId());
        params.put("imgUrl", user.getImg());
        params.put("nickName", user.getNick());
        params.put("mobile", ApiConfig.currentUser.getMobile());
        // Maps the gender to the server code: "0" or "男" becomes "0", anything else "1".
        params.put("gender", user.getGender().equalsIgnoreCase("男") || user.getGender().equals("0") ? "0" : "1");
        params.put("height", user.getHeight());
        params.put("weight", user.getWeight());
        params.put("birthday", user.getBirthday());
        params.put("userRelationship", user.getRelation());
        String result = HttpUtils.post(ApiConfig.baseUrl + "api/deviceuser/updateDeviceUser", params, "utf-8");
        LogUtils.debug("DeviceUserEditActivity", "edit -> " + result + " \n \n " + user.toString());
        DeviceUserRepository.update(user);
        DeviceController.getInstance().refresh();

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1:
                try {
                    // A null Intent, an empty cursor or any other failure in this block is caught
                    // by the outer catch, and the form is left as it was.
                    Uri uri = intent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    CursorLoader cursorLoader = new CursorLoader(DeviceUserEditActivity.this, uri, filePathColumn, null, null, null);
                    Cursor cursor = cursorLoader.loadInBackground();
                    cursor.moveToFirst();
                    // The DATA column gives a filesystem path for the picked image, which is then
                    // opened directly with a FileInputStream.
                    String path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    try {
                        FileInputStream inputStream = new FileInputStream(path);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        // imagePath and the Base64 image are set only after the file opens. If the
                        // file is missing, both keep their previous values, but the update below
                        // still runs.
                        imagePath = path;
                        String imageBase64 = BitmapUtil.toBase64(bitmap);
                        deviceUser.setImg(imageBase64);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // For an existing record, picking an image saves it immediately through
                    // update, even before the form is saved.
                    if (fromRegister || isRevise) {
                        new Thread() {
                            @Override
                            public void run() {
                                String result = updateDeviceUser(deviceUser);
                                System.out.println(result);
                                Message msg = new Message();
                                msg.obj = result;
                                msg.what = 1;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);
                            }
                        }.start();
                    }
                } catch (Exception e) {

                }
                break;

            default:
                break;
        }
    }

    private void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The dialog opens with index 1 checked, whatever the current gender. Choosing an item
        // writes its label into genderText, and Save maps that label back to a code.
        builder.setSingleChoiceItems(genderOptions, 1,

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        genderText.setText(genderOptions[which]);
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    public void onYearMonthDayPicker(View view) {
        DatePicker picker = new DatePicker(this,
                1);
        // The range runs from 1950-01-01 to today's date from TimeUtils, and the wheel opens at
        // 2015, month 1.
        picker.setRangeStart(1950, 1, 1);
        picker.setRangeEnd(TimeUtils.currentYear, TimeUtils.currentMonth,
                TimeUtils.currentDay);
        picker.setSelectedItem(2015, 1);
        picker.setTextSize(14);
        picker.setHeight(DensityUtil.dp2px(250));
        picker.setWeightEnable(true);
        picker.setWheelModeEnable(true);
        picker
                .setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        birthdayText.setText(year + "-" + month);
                        // The screen shows year and month only, while the stored birthday adds day
                        // 1. If the picker reports "1990" and "05", the field shows "1990-05" and
                        // "1990-05-1" is stored.
                        deviceUser.setBirthday(year + "-" + month + "-" + 1);
                    }
                });
        picker.show();
    }


    /**
     * isHeight chooses both the numeric range and the unit label for a single wheel.
     */
    public void showNumberPicker(View v, boolean isHeight) {
        String describe;
        if (isHeight) {
            describe = "cm";
        } else {
            describe = "kg";
        }
        NumberPicker picker = new NumberPicker(this);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
        picker.setWheelModeEnable(false);
        picker.setTextSize(20);
        picker.setOffset(2);
        picker.setHeight(DensityUtil.dp2px(250));
        if (isHeight) {
            // Heights run from 50 to 200 in steps of 5 and open at 90. Weights run from 5 to 100
            // in steps of 1 and open at 15.
            picker.setRange(50, 200, 5);
            picker.setSelectedItem(90);
        } else {
            picker.setRange(5, 100, 1);
            picker.setSelectedItem(15);

        }
        picker.setLabel(describe);
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {

            @Override
            public void onNumberPicked(int index, Number item) {
                if (isHeight) {
                    heightText.setText(item.intValue() + "cm");
                } else {
                    // The unit written here is the one Save strips. Picking 60 shows "60kg", and
                    // "60" is saved.
                    weightText.setText(item.intValue() + "kg");
                }
            }
        });
        picker.show();
    }


}
