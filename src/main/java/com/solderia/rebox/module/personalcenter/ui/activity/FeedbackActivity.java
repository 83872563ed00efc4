/*
 * Collects user feedback: the user picks one type from a fixed list, writes a description,
 * optionally attaches images, and submits. Submitting checks the input, sends the trimmed text to
 * a text-censor request, and only when that returns "合规" posts a FeedbackApi with the type code,
 * phone, description and accepted image URLs, then opens the main temperature screen after 500 ms.
 * Each image is picked, uploaded as multipart, and then sent by its returned URL to an
 * image-censor request; only a passing image is added to the thumbnail grid, the URL list and the
 * base64 string. The adapter's click handler sets feedbackType and feedbackTypeName, which the
 * text watcher and the submit path read.
 */
package com.solderia.rebox.module.personalcenter.ui.activity;

import android.Manifest;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.dialog.PermissionDialog;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.adapter.ImageAdapter;
import com.solderia.rebox.common.ui.dialog.MessageDialog;
import com.solderia.rebox.common.utils.GlideEngine;
import com.solderia.rebox.common.utils.HttpUtils;
import com.solderia.rebox.common.utils.ImageCompressEngine;
import com.solderia.rebox.common.utils.ImageUtil;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.PictureSelectorUtil;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.common.utils.Tools;
import com.solderia.rebox.common.utils.VersionUtils;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;
import com.solderia.rebox.module.personalcenter.http.api.FeedbackApi;
import com.solderia.rebox.module.personalcenter.http.api.ImgCensorApi;
import com.solderia.rebox.module.personalcenter.http.api.TextCensorApi;
import com.solderia.rebox.module.personalcenter.http.api.UpdateImageApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brinerex.ap.refresh_ble_sdk.utils.PermissionCheckUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ThreadPool;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * initData attaches a watcher to tvFeedbackRemark, which initView assigns, so initView has to run
 * before initData.
 */
public class FeedbackActivity extends AppActivity {

    private ImageView BtnBack;
    private TextView tvFeedbackRemark;
    private TextView tvContlength;
    /**
     * Declared as TextView but bound to an EditText; its text is read as the phone number in
     * SendFeedBack and DataPost.
     */
    private TextView etFeedbackPhone;
    private TextView btActivityFeedback;
    private RecyclerView addPic;
    private ListView feedbackTypeListView;

    //use for feedback type
    private InnerAdapter mAdapter = new InnerAdapter();
    /**
     * Both stay null until a row in the type list is checked, and are always set together;
     * feedbackType holds the numeric code part (for example "10") and feedbackTypeName the label.
     */
    private String feedbackTypeName;
    private String feedbackType;
    private ImageAdapter mImageAdapter;
    /**
     * The same list object is handed to ImageAdapter, so adding a path and calling
     * notifyDataSetChanged is enough to show a new thumbnail.
     */
    private List<String> imgDataList;
    /**
     * Server URLs of images that passed the image check; SendFeedBack submits the non-empty ones.
     */
    private List<String> imgUrlList;

    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_feedback_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The field is typed TextView, but the view is cast to EditText, so text changes can be
        // watched in initData.
        tvFeedbackRemark = (EditText) findViewById(R.id.tv_feedback_remark);
        tvContlength = (TextView) findViewById(R.id.tv_contlength);
        etFeedbackPhone = (EditText) findViewById(R.id.et_feedback_phone);
        btActivityFeedback = (TextView) findViewById(R.id.bt_activity_feedback);
        // The type list and the image grid are built before the click listeners below are
        // attached.
        initFeedbackTypeList();
        buidAddPic();
        BtnBack = (ImageView) findViewById(R.id.ib_activity_common_back);
        BtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btActivityFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation and the censor call run inside a task given to ThreadPool, not
                // directly in the click callback.
                ThreadPool.getInstance().addTask(new Runnable() {
                    @Override
                    public void run() {
                        // The checks run in order and only the first failure is shown: no type
                        // chosen, then null text, then blank text, then fewer than 10 characters
                        // after trimming; for "  abc  " the trimmed length is 3, so the third
                        // message appears.
                        if (feedbackTypeName == null || feedbackTypeName.trim().length() < 1) {
                            ToastUtils.show("请选择意见/反馈类型");
                        } else if (tvFeedbackRemark != null && tvFeedbackRemark.getText() == null) {
                            ToastUtils.show("请填写问题/意见描述");
                        } else if (tvFeedbackRemark != null && tvFeedbackRemark.getText().toString().trim().length() < 1) {
                            ToastUtils.show("请填写问题/意见描述");
                        } else if (tvFeedbackRemark != null && tvFeedbackRemark.getText().toString().trim().length() < 10) {
                            ToastUtils.show("请填写10个字以上的问题描述");
                        } else {
                            if (tvFeedbackRemark != null) {
                                // A tracking event with the TEMP_FEEDBACK key and value "1" is
                                // recorded on each submit that passes validation, before the
                                // content check.
                                TrakcManager.getInstance()
                                        .addTrackReceiveData(TrakcManager.getInstance()
                                                .creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.TEMP_FEEDBACK.getKey(), "1"));
                                // The untrimmed text is passed; censorContent trims it before
                                // sending.
                                censorContent(tvFeedbackRemark.getText().toString());
                            }
                        }
                    }
                });

            }
        });


    }

    @Override
    protected void initData() {
        // Only recolours the submit button and updates the counter; it never enables or disables
        // the button.
        tvFeedbackRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = tvFeedbackRemark.getText().length();
                // The counter shows the raw length, spaces included, over 200; the submit check
                // uses the trimmed length instead.
                tvContlength.setText(length + "/200");
                LogUtils.i("20230217", "feedbackTypeName:" + feedbackTypeName + ";feedbackType:" + feedbackType);
                // Three looks: at least 10 characters with a type chosen gives the blue shape with
                // white text, at least 10 with no type gives the plain shape with the resource
                // colour, and fewer than 10 gives the plain shape with white text.
                if (length >= 10) {
                    if (feedbackTypeName != null) {
                        btActivityFeedback.setBackgroundResource(R.drawable.shape_submit_corner_blue);
                        btActivityFeedback.setTextColor(Color.parseColor("#FFFFFFFF"));
                    } else {
                        btActivityFeedback.setBackgroundResource(R.drawable.shape_submit_corner);
                        btActivityFeedback.setTextColor(getResources().getColor(R.color.personalcenter_feedback_submit_text_color));
                    }
                } else {
                    btActivityFeedback.setBackgroundResource(R.drawable.shape_submit_corner);
                    btActivityFeedback.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /////内容验证
    public void censorContent(String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ToastUtils.show("输入内容不能为空！");
        }
        // The request carries the user id as a string, a fixed system type, user type 1 and the
        // trimmed content; the progress dialog is shown in onStart and hidden in onEnd.
        EasyHttp.post(this)
                .api(new TextCensorApi()
                        .setUserId(MMKVManager.getInstance().getUserId()+"")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(content.trim()))
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean info) {
                        super.onSucceed(info);
                        // Feedback is sent only when the response code equals REQUEST_SUCCESS and
                        // the data equals "合规"; a different data value and a failed code show
                        // different messages.
                        if (RequestServer.REQUEST_SUCCESS == info.getCode()) {
                            if ("合规".equals(info.getData())) {
                                SendFeedBack();
                            } else {
                                ToastUtils.show("输入内容不合规！");
                            }
                        } else {
                            ToastUtils.show("输入内容验证失败！");
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show("输入内容验证失败！");
                    }
                });
    }


    /**
     * Single-choice list of (code, label) pairs; checked state is held in checkedPos, not in the
     * row views, so each bind restores it.
     */
    private class InnerAdapter extends BaseAdapter {
        private List<Pair<String, String>> feedbackTypeList = new ArrayList<>();
        /**
         * -1 means no row is checked yet.
         */
        private int checkedPos = -1;

        public void setCheckedAtPosition(int pos) {
            this.checkedPos = pos;
        }

        public void addFeedbackType(Pair<String, String> feedback) {
            this.feedbackTypeList.add(feedback);
        }

        @Override
        public int getCount() {
            return feedbackTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return feedbackTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused when given; otherwise the row layout is inflated.
                convertView = View.inflate(FeedbackActivity.this, R.layout.personalcenter_feedback_type_item, null);
            }
            final CheckedTextView tvFeedbackTitle = (CheckedTextView) convertView.findViewById(R.id.tv_feedback_title);
            tvFeedbackTitle.setText(feedbackTypeList.get(position).second);
            // The tag holds the row's Pair, so the click handler can find its position with
            // indexOf; Pair equality compares both parts, so two equal pairs would resolve to the
            // first one.
            tvFeedbackTitle.setTag(feedbackTypeList.get(position));
            View dividingLine = convertView.findViewById(R.id.v_dividing_line);
            // The divider is hidden only for the last row.
            if (position == feedbackTypeList.size() - 1) {
                dividingLine.setVisibility(View.GONE);
            }

            if (checkedPos == position) {
                tvFeedbackTitle.setChecked(true);
            } else {
                tvFeedbackTitle.setChecked(false);
            }
            tvFeedbackTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button look here depends only on whether the description has at least 10
                    // characters, since a type is being picked by this tap.
                    if (tvFeedbackRemark != null && tvFeedbackRemark.getText().length() >= 10) {
                        btActivityFeedback.setBackgroundResource(R.drawable.shape_submit_corner_blue);
                        btActivityFeedback.setTextColor(Color.parseColor("#FFFFFFFF"));
                    } else {
                        btActivityFeedback.setBackgroundResource(R.drawable.shape_submit_corner);
                        btActivityFeedback.setTextColor(getResources().getColor(R.color.personalcenter_feedback_submit_text_color));
                    }
                    // If the toggle leaves the row checked, its index, code and label are stored;
                    // if it leaves it unchecked, nothing changes, and the rebind below checks the
                    // row at checkedPos again, so tapping the selected row keeps it selected.
                    tvFeedbackTitle.toggle();
                    if (v.getTag() instanceof Pair) {
                        if (tvFeedbackTitle.isChecked()) {
                            int _position = feedbackTypeList.indexOf(v.getTag());
                            InnerAdapter.this.setCheckedAtPosition(_position);
                            feedbackType = "" + ((Pair<String, String>) v.getTag()).first;
                            feedbackTypeName = "" + ((Pair<String, String>) v.getTag()).second;
                        }
                    }
                    // Rebinding every row clears the check mark on the row chosen before.
                    InnerAdapter.this.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    private void initFeedbackTypeList() {

        feedbackTypeListView = (ListView) findViewById(R.id.feedback_type_list_view);
        feedbackTypeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        feedbackTypeListView.setAdapter(mAdapter);

        // Each entry is "code-label"; only the first array is read into the adapter.
        String[] fTypeArrayList = new String[6];
        String[] fTypeArrayList_En = new String[6];

        fTypeArrayList[0] = "10-测温误差超出±0.2℃";
        fTypeArrayList[1] = "11-无法连接手机APP";
        fTypeArrayList[2] = "12-APP使用不方便";
        fTypeArrayList[3] = "13-胶贴粘贴不稳";
        fTypeArrayList[4] = "14-缺少配件";
        fTypeArrayList[5] = "15-无法升级";

        fTypeArrayList_En[0] = "11-Temperature measurement error exceeds ± 0.2 ℃";
        fTypeArrayList_En[1] = "12-Can't connect to mobile app";
        fTypeArrayList_En[2] = "13-Inconvenient to use APP";
        fTypeArrayList_En[3] = "14-Adhesive sticky";
        fTypeArrayList_En[4] = "15-Missing accessories";
        fTypeArrayList_En[5] = "16-Unable to upgrade";

        String[] _tmpRel;
        for (int i = 0; i < fTypeArrayList.length; i++) {
            // Splitting on "-" gives index 0 as the code and index 1 as the label, e.g.
            // "11-无法连接手机APP" becomes ("11", "无法连接手机APP"); any text after a second hyphen would be
            // dropped.
            _tmpRel = fTypeArrayList[i].split("-");
            mAdapter.addFeedbackType(new Pair<String, String>(_tmpRel[0] + "", _tmpRel[1] + ""));
        }
        mAdapter.notifyDataSetChanged();

        // Called after all six items are added and the adapter notified, so the height is based on
        // the full list.
        Tools.setListViewHeightBasedOnChildren(feedbackTypeListView);
    }

    private void buidAddPic() {
        addPic = (RecyclerView) findViewById(R.id.iv_add_pic);
        imgDataList = new ArrayList<>();
        imgUrlList = new ArrayList<>();
        // 设置网格布局管理器
        addPic.setLayoutManager(new GridLayoutManager(this, 3));
        mImageAdapter = new ImageAdapter(imgDataList);
        mImageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                // The add cell of the grid starts photo selection.
                addPhoto();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        addPic.setAdapter(mImageAdapter);
    }

    private void addPhoto() {
        // Without the camera permission an explanation dialog is shown first; confirming continues
        // to the gallery, cancelling only closes the dialog.
        if (!PermissionCheckUtil.checkPermission(this, Manifest.permission.CAMERA)) {
            PermissionDialog.showPhotographPermissionContentDialog(this, new MessageDialog.OnListener() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    selectSingleImg();
                }

                @Override
                public void onCancel(BaseDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            selectSingleImg();
        }
    }

    private void selectSingleImg() {
        // Opens the gallery for images only, with Glide for loading, the compress engine, and at
        // most one pick, so the result list is read at index 0.
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The picked path goes to the String overload of uploadPicture, which
                        // uploads it and then runs the image check.
                        String filePath = PictureSelectorUtil.getImagePath(result.get(0));
                        LogUtils.i("filepath", filePath);
                        uploadPicture(filePath);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 passes the returned Intent to the Intent overload of uploadPicture, which
        // resolves the file through the content URI; other codes are ignored.
        switch (requestCode) {
            case 1:
                uploadPicture(data);
                break;
            default:
                break;
        }
    }


    // 发送反馈信息
    public void SendFeedBack() {
        // The submit check guarantees feedbackTypeName is set, and feedbackType is set with it;
        // Integer.valueOf turns a code such as "12" into 12 and throws on a non-numeric code.
        String type = feedbackType;
        String remark = tvFeedbackRemark.getText().toString();

        FeedbackApi.FeedbackData feedback = new FeedbackApi.FeedbackData();
        feedback.setType(Integer.valueOf(type));
        feedback.setPhone(etFeedbackPhone.getText().toString() + "");
        // Empty URL entries are dropped before the list is attached.
        List<String> imgList = new ArrayList<>();
        for (String val : imgUrlList) {
            if (!TextUtils.isEmpty(val)) {
                imgList.add(val);
            }
        }
        feedback.setImageList(imgList);
        feedback.setRemarks(remark);
        showDialog();
        EasyHttp.post(this)
                .api(new FeedbackApi(feedback))
                .request(new HttpCallback<FeedbackApi.FeedbackData>(this) {
                    @Override
                    public void onSucceed(FeedbackApi.FeedbackData result) {
                        super.onSucceed(result);
                        if (StringUtils.isEnLang()) {
                            ToastUtil.makeShortToast("Feedback success");
                        } else {
                            ToastUtil.makeShortToast("反馈成功");
                        }
                        // Navigation waits 500 ms on the main looper, so the success toast appears
                        // before TemperatureMainActivity opens and this screen closes.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(TemperatureMainActivity.class);
                                finish();
                            }
                        }, 500);

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (StringUtils.isEnLang()) {
                            ToastUtil.makeShortToast("Feedback fail");
                        } else {
                            ToastUtil.makeShortToast("反馈失败");
                        }
                    }
                });
    }

    private String buildImgs() {
        return null;
    }

    /**
     * Local path of the last image whose file was opened during the image check.
     */
    String imagepath = "";
    /**
     * Comma-joined base64 of accepted images, null until the first one; after two images A and B
     * it holds "A,B". Only DataPost reads it.
     */
    String img64 = null;

    /**
     * Sends a form map with user id, trimmed description, type code and name, img64, phone, device
     * brand, model, OS release and the second entry of the app version array, then returns the raw
     * response string.
     */
    public String DataPost() {
        Map<String, Object> iParams;
        iParams = new HashMap<String, Object>();
        iParams.put("userId", MMKVManager.getInstance().getUserId());
        iParams.put("content", tvFeedbackRemark.getText().toString().trim());
        iParams.put("adviseType", feedbackType);
        iParams.put("adviseTypeDesc", feedbackTypeName);
        iParams.put("adviseImage", img64);
        iParams.put("userMobile", etFeedbackPhone.getText().toString().trim()); //手机号

        iParams.put("mobileBrand", Build.BRAND); //手机品牌
        iParams.put("mobileModel", Build.MODEL); //手机型号
        iParams.put("mobileVersion", Build.VERSION.RELEASE); //手机系统版本
        iParams.put("appVersion", VersionUtils.getApplicationVersion()[1]); //app版本
        // HttpUtils.PostData returns the response body directly, which is then checked with
        // isCommonSuccess below.
        String rel = HttpUtils.PostData("https://service.example/app-api/api/appuser/addAdvise", iParams, "utf-8");

        // The submit button is re-enabled on the UI thread whatever the response, before the
        // outcome is checked.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btActivityFeedback.setEnabled(true);
            }
        });
        if (HttpUtils.isCommonSuccess(rel)) {
            if (StringUtils.isEnLang()) {
                ToastUtil.makeShortToast("Feedback success");
            } else {
                ToastUtil.makeShortToast("反馈成功");
            }
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    startActivity(TemperatureMainActivity.class);
                    finish();
                }
            }, 500);
        } else {
            if (StringUtils.isEnLang()) {
                ToastUtil.makeShortToast("Feedback fail");
            } else {
                ToastUtil.makeShortToast("反馈失败");
            }
        }
        return rel;
    }

    ///////内容验证
    public void censorImg(String urlPath, File file, String filename, Intent data) {
        if (!TextUtils.isEmpty(urlPath) && !TextUtils.isEmpty(urlPath)) {
            if ("".equals(urlPath.trim())) {
            }
        }
        // The check request carries the uploaded file's URL and the generated timestamp file name.
        ImgCensorApi.DataBean dataBean = new ImgCensorApi.DataBean();
        dataBean.setImgUrl(urlPath);
        dataBean.setImageName(filename);
        EasyHttp.post(this)
                .api(new ImgCensorApi()
                        .setUserId(MMKVManager.getInstance().getUserId()+"")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(dataBean))
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean info) {
                        super.onSucceed(info);
                        if (RequestServer.REQUEST_SUCCESS == info.getCode()) {
                            info.getData();
                            // An image is accepted only when the data is "合规", as in the text
                            // check.
                            if ("合规".equals(info.getData())) {

                                try {
                                    // The local path is read from the MediaStore DATA column of
                                    // the URI in the returned Intent.
                                    Uri imgUri = data.getData();
                                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                                    CursorLoader loader = new CursorLoader(FeedbackActivity.this, imgUri, filePathColumns, null, null, null);
                                    Cursor cursor = loader.loadInBackground();
                                    cursor.moveToFirst();
                                    int colnum = cursor.getColumnIndex(filePathColumns[0]);
                                    String imgPath = cursor.getString(colnum);

                                    // The thumbnail is added first; the file is then decoded to a
                                    // Bitmap and base64 encoded.
                                    imgDataList.add(imgPath);
                                    mImageAdapter.notifyDataSetChanged();

                                    FileInputStream is;
                                    try {
                                        is = new FileInputStream(imgPath);
                                        imagepath = imgPath;
                                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                                        String _tmpStr = ImageUtil.Bitmap2StrByBase64(bitmap);
                                        // The first encoded image starts img64; later ones are
                                        // appended after a comma.
                                        if (img64 == null) {
                                            img64 = _tmpStr;
                                        } else {
                                            img64 = img64 + "," + _tmpStr;
                                        }

                                        // The URL is recorded only after encoding succeeds, and
                                        // this list is what SendFeedBack submits.
                                        imgUrlList.add(urlPath);
                                    } catch (FileNotFoundException e) {
                                    }

                                } catch (Exception e) {
                                }

                            } else {
                                ToastUtils.show("图片不合规！");
                            }
                        } else {
                            ToastUtils.show("图片验证失败！");
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show("图片验证失败！");
                    }
                });
    }

    ///////内容验证
    public void censorImg(String urlPath, File file, String filename, String selectedImagePath) {
        if (!TextUtils.isEmpty(urlPath) && !TextUtils.isEmpty(urlPath)) {
            if ("".equals(urlPath.trim())) {
            }
        }
        ImgCensorApi.DataBean dataBean = new ImgCensorApi.DataBean();
        dataBean.setImgUrl(urlPath);
        dataBean.setImageName(filename);
        EasyHttp.post(this)
                .api(new ImgCensorApi()
                        .setUserId(MMKVManager.getInstance().getUserId() + "")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(dataBean))
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean info) {
                        super.onSucceed(info);
                        if (RequestServer.REQUEST_SUCCESS == info.getCode()) {
                            info.getData();
                            if ("合规".equals(info.getData())) {

                                try {
                                    Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                                    CursorLoader loader = new CursorLoader(FeedbackActivity.this, imgUri, filePathColumns, null, null, null);
                                    Cursor cursor = loader.loadInBackground();
                                    cursor.moveToFirst();
                                    // The path given by the picker is used as is, rather than one
                                    // read from the cursor.
                                    String imgPath = selectedImagePath;

                                    imgDataList.add(imgPath);
                                    mImageAdapter.notifyDataSetChanged();

                                    FileInputStream is;
                                    try {
                                        is = new FileInputStream(imgPath);
                                        imagepath = imgPath;
                                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                                        String _tmpStr = ImageUtil.Bitmap2StrByBase64(bitmap);
                                        if (img64 == null) {
                                            img64 = _tmpStr;
                                        } else {
                                            img64 = img64 + "," + _tmpStr;
                                        }

                                        imgUrlList.add(urlPath);
                                    } catch (FileNotFoundException e) {
                                    }

                                } catch (Exception e) {
                                }

                            } else {
                                ToastUtils.show("图片不合规！");
                            }
                        } else {
                            ToastUtils.show("图片验证失败！");
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show("图片验证失败！");
                    }
                });
    }

    /**
     * Resolves the image path from the Intent's URI, uploads the file as a multipart "file" part,
     * and on a success code passes the returned URL to the matching censorImg; any exception while
     * building the request is caught here.
     */
    private void uploadPicture(Intent data) {
        try {
            Uri imagePath = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            CursorLoader cursorLoader = new CursorLoader(this, imagePath, filePathColumns, null, null, null);
            Cursor cursor = cursorLoader.loadInBackground();
            cursor.moveToFirst();
            int colnum = cursor.getColumnIndex(filePathColumns[0]);
            String imgPath = cursor.getString(colnum);
            File file = FileUtils.getFileByPath(imgPath);
            // The upload name is the current millisecond count followed by ".jpg", and the same
            // name is sent with the image check.
            String filename = System.currentTimeMillis() + ".jpg";
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", filename, RequestBody.create(MediaType.parse("image/jpg"), file));

            // The dialog is shown in onStart and hidden in onEnd; a response without the success
            // code leads to no image check.
            EasyHttp.post(this)
                    .api(new UpdateImageApi(part))
                    .request(new OnUpdateListener<UpdateImageApi.ResponseDataBean>() {
                        @Override
                        public void onStart(Call call) {
                            showDialog();
                        }

                        @Override
                        public void onSucceed(UpdateImageApi.ResponseDataBean result) {
                            if (RequestServer.REQUEST_SUCCESS == result.getCode()) {
                                censorImg(result.getData().getFileUrl(), file, filename, data);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            ToastUtils.show("上传失败");
                        }

                        @Override
                        public void onEnd(Call call) {
                            hideDialog();
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Picker path variant: it builds the same multipart part from the given file path and calls
     * the String overload of censorImg on success.
     */
    private void uploadPicture(String selectedImagePath) {
        try {
            File file = FileUtils.getFileByPath(selectedImagePath);
            String filename = System.currentTimeMillis() + ".jpg";
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", filename, RequestBody.create(MediaType.parse("image/jpg"), file));

            EasyHttp.post(this)
                    .api(new UpdateImageApi(part))
                    .request(new OnUpdateListener<UpdateImageApi.ResponseDataBean>() {
                        @Override
                        public void onStart(Call call) {
                            showDialog();
                        }

                        @Override
                        public void onSucceed(UpdateImageApi.ResponseDataBean result) {
                            if (RequestServer.REQUEST_SUCCESS == result.getCode()) {
                                // The picker path is passed on so the image check can add it to
                                // the grid without a MediaStore lookup.
                                censorImg(result.getData().getFileUrl(), file, filename, selectedImagePath);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            ToastUtils.show("上传失败");
                        }

                        @Override
                        public void onEnd(Call call) {
                            hideDialog();
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });
        } catch (Exception e) {

        }
    }
}
