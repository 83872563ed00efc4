/*
 * Builds a two- or three-column wheel picker whose first two columns come from built-in lists:
 * whole numbers 30 to 45 and single digits 0 to 9. With the default labels "." and "℃", picks of
 * 36 and 5 read as 36.5℃. The optional third column and the two-or-three decision come from a
 * DataProvider. Callers set the provider, selection, labels and weights before makeCenterView
 * builds the views, because the build reads them once. Pick listeners then keep the selected index
 * and item fields current, and onSubmit reports them through OnMoreItemPickListener. In wheel
 * mode, choosing 45 pins the second column to 0 and blocks touches on it, showing an UpperLimitTip
 * instead.
 */
package com.solderia.rebox.widget.pickers.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.widget.pickers.adapter.ArrayWheelAdapter;
import com.solderia.rebox.widget.pickers.common.LineConfig;
import com.solderia.rebox.widget.pickers.listeners.OnItemPickListener;
import com.solderia.rebox.widget.pickers.listeners.OnMoreItemPickListener;
import com.solderia.rebox.widget.pickers.listeners.OnMoreWheelListener;
import com.solderia.rebox.widget.pickers.util.LogUtils;
import com.solderia.rebox.widget.pickers.widget.WheelListView;
import com.solderia.rebox.widget.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NonLinkagePicker extends WheelPicker {

    // data
    protected String selectedFirstItem = "";
    protected String selectedSecondItem = "";
    protected String selectedThirdItem = "";
    protected String firstLabel = ".";
    protected String secondLabel = "℃";
    protected String thirdLabel = "";
    protected int selectedFirstIndex = 0;
    protected int selectedSecondIndex = 0;
    protected int selectedThirdIndex = 0;
    /**
     * Fixed content of the first column, filled by both constructors. The getters, onSubmit and
     * makeCenterView all read it in place of provider data, so selectedFirstIndex must stay within
     * 0 to 15.
     */
    private List<String> mFirstColumnContent=new ArrayList<>();
    /**
     * Fixed content of the second column, the digits 0 to 9, so selectedSecondIndex must stay
     * within 0 to 9.
     */
    private List<String> mSecondColumnContent=new ArrayList<>();
    /**
     * Only isOnlyTwo and provideThirdData are called by this class. A null provider makes
     * makeCenterView and setSelectedItem throw IllegalArgumentException.
     */
    protected DataProvider provider;

    // column weight in LinearLayout
    private float firstColumnWeight = 0.0f;
    /**
     * A weight below 1 still counts as zero in getColumnWidths, because that method casts each
     * weight to int before testing. The raw value is still used as a LinearLayout weight.
     */
    private float secondColumnWeight = 0.0f;
    private float thirdColumnWeight = 0.0f;

    // listener
    private OnMoreWheelListener onMoreWheelListener;
    private OnMoreItemPickListener onMoreItemPickListener;

    /**
     * Leaves provider null, so makeCenterView and setSelectedItem throw until setProvider is
     * called, and setProvider is protected.
     */
    public NonLinkagePicker(Activity activity) {
        super(activity);
        //初始化温度 先写死
        mFirstColumnContent.add("30");
        mFirstColumnContent.add("31");
        mFirstColumnContent.add("32");
        mFirstColumnContent.add("33");
        mFirstColumnContent.add("34");
        mFirstColumnContent.add("35");
        mFirstColumnContent.add("36");
        mFirstColumnContent.add("37");
        mFirstColumnContent.add("38");
        mFirstColumnContent.add("39");
        mFirstColumnContent.add("40");
        mFirstColumnContent.add("41");
        mFirstColumnContent.add("42");
        mFirstColumnContent.add("43");
        mFirstColumnContent.add("44");
        mFirstColumnContent.add("45");
        // 初始化小数点先写死
        mSecondColumnContent.add("0");
        mSecondColumnContent.add("1");
        mSecondColumnContent.add("2");
        mSecondColumnContent.add("3");
        mSecondColumnContent.add("4");
        mSecondColumnContent.add("5");
        mSecondColumnContent.add("6");
        mSecondColumnContent.add("7");
        mSecondColumnContent.add("8");
        mSecondColumnContent.add("9");
    }

    /**
     * Shown by the wheel-mode touch blocker when the user touches the second column while 45 is
     * selected. Null means no tip is shown, but touches are still blocked.
     */
    private UpperLimitTip upperLimitTip;

    /**
     * 增加 上限提示，数据固定为两列
     * @param provider 未使用，内部固定为两列的数据提供者
     * @param upperLimitTip 限制提示
     */
    public NonLinkagePicker(Activity activity, DataProvider provider,UpperLimitTip upperLimitTip) {
        super(activity);
        //初始化温度 先写死
        mFirstColumnContent.add("30");
        mFirstColumnContent.add("31");
        mFirstColumnContent.add("32");
        mFirstColumnContent.add("33");
        mFirstColumnContent.add("34");
        mFirstColumnContent.add("35");
        mFirstColumnContent.add("36");
        mFirstColumnContent.add("37");
        mFirstColumnContent.add("38");
        mFirstColumnContent.add("39");
        mFirstColumnContent.add("40");
        mFirstColumnContent.add("41");
        mFirstColumnContent.add("42");
        mFirstColumnContent.add("43");
        mFirstColumnContent.add("44");
        mFirstColumnContent.add("45");
        // 初始化小数点先写死
        mSecondColumnContent.add("0");
        mSecondColumnContent.add("1");
        mSecondColumnContent.add("2");
        mSecondColumnContent.add("3");
        mSecondColumnContent.add("4");
        mSecondColumnContent.add("5");
        mSecondColumnContent.add("6");
        mSecondColumnContent.add("7");
        mSecondColumnContent.add("8");
        mSecondColumnContent.add("9");
            this.upperLimitTip=upperLimitTip;
        // Reports two columns and returns null for every data call. makeCenterView and onSubmit
        // check isOnlyTwo before asking for third-column data, and they take the first two columns
        // from the built-in lists.
        this.provider = new DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                return true;
            }
            @Override
            public List<String> provideFirstData() {
                return null;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return null;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
    }



    protected void setProvider(DataProvider provider) {
        this.provider = provider;
    }

    /**
     * Also resets the third index to 0 through the three-argument overload.
     */
    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    /**
     * Stores the indexes without range checks. An index outside a list shows up later as an
     * IndexOutOfBoundsException from List.get in the getters or onSubmit. The indexes must be set
     * before makeCenterView to set the wheels' starting positions.
     */
    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        selectedFirstIndex = firstIndex;
        selectedSecondIndex = secondIndex;
        selectedThirdIndex = thirdIndex;
    }

    public void setSelectedItem(String first, String second) {
        setSelectedItem(first, second, "");
    }

    /**
     * Searches the built-in lists, not the provider, and keeps the first item that contains the
     * given text. For example, "36" lands on index 6, and "4" lands on "34" at index 4, ahead of
     * "40". When nothing matches, the previous index is kept.
     */
    public void setSelectedItem(String first, String second, String third) {
        if (provider == null) {
            throw new IllegalArgumentException("please set data provider at first");
        }

        int firstIndex = 0;
        List<String> firstData = mFirstColumnContent;
        while (firstIndex < firstData.size()) {
            String item = firstData.get(firstIndex);
            if (item.contains(first)) {
                selectedFirstIndex = firstIndex;
                LogUtils.verbose("init select first text: " + item + ", index:" + selectedFirstIndex);
                break;
            }
            firstIndex++;
        }

        int secondIndex = 0;
        List<String> secondData = mSecondColumnContent;
        while (secondIndex < secondData.size()) {
            String item = secondData.get(secondIndex);
            if (item.contains(second)) {
                selectedSecondIndex = secondIndex;
                LogUtils.verbose("init select second text: " + item + ", index:" + selectedSecondIndex);
                break;
            }
            secondIndex++;
        }
    }

    /**
     * Passes an empty third label, so no third label view is added.
     */
    public void setLabel(String one, String two) {
        setLabel(one, two, "");
    }

    /**
     * An empty label means that column gets no TextView and uses its fixed width from
     * getColumnWidths. A non-empty label adds a TextView right after that column's wheel.
     */
    public void setLabel(String one, String two, String three) {
        firstLabel = one;
        secondLabel = two;
        thirdLabel = three;
    }

    /**
     * Refreshes the cached item from the fixed list at the current index, so the result follows
     * the latest pick or setSelectedIndex call.
     */
    public String getSelectedFirstItem() {
        selectedFirstItem = mFirstColumnContent.get(selectedFirstIndex);
        return selectedFirstItem;
    }

    public String getSelectedSecondItem() {
        selectedSecondItem = mSecondColumnContent.get(selectedSecondIndex);
        return selectedSecondItem;
    }

    /**
     * Depends on the provider's third-column list for the current first and second indexes.
     */
    public String getSelectedThirdItem() {
        selectedThirdItem = provider.provideThirdData(selectedFirstIndex, selectedSecondIndex).get(selectedThirdIndex);
        return selectedThirdItem;
    }

    public int getSelectedFirstIndex() {
        return selectedFirstIndex;
    }

    public int getSelectedSecondIndex() {
        return selectedSecondIndex;
    }

    public int getSelectedThirdIndex() {
        return selectedThirdIndex;
    }


    public void setColumnWeight(float weight1, float weight2, float weight3) {
        this.firstColumnWeight = weight1;
        this.secondColumnWeight = weight2;
        this.thirdColumnWeight = weight3;
    }

    /**
     * Zeroes the third weight. With the first two weights also below 1, getColumnWidths falls back
     * to its default widths.
     */
    public void setColumnWeight(float weight1, float weight2) {
        this.firstColumnWeight = weight1;
        this.secondColumnWeight = weight2;
        this.thirdColumnWeight = 0.0f;
    }

    public void setOnMoreWheelListener(OnMoreWheelListener onMoreWheelListener) {
        this.onMoreWheelListener = onMoreWheelListener;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener onMoreItemPickListener) {
        this.onMoreItemPickListener = onMoreItemPickListener;
    }

    /**
     * Returns pixel widths for the three columns. The defaults apply only when every weight
     * truncates to 0. Otherwise each width is the screen width times its weight.
     */
    protected int[] getColumnWidths(boolean onlyTwo) {
        LogUtils.verbose(this, String.format(Locale.CHINA, "column weight is: %f-%f-%f",
                firstColumnWeight, secondColumnWeight, thirdColumnWeight));
        int[] widths = new int[3];
        LogUtils.error("WHEEL_WEIGHT", "weights -> " + "0 1 2");
        // Each weight is truncated to int, so weights such as 0.5, 0.5, 0 all count as zero and
        // select the default branch.
        if ((int) firstColumnWeight == 0 && (int) secondColumnWeight == 0 && (int) thirdColumnWeight == 0) {
            if (onlyTwo) {
                // On a 1080-pixel screen, the two columns each get 360 and the third gets 0.
                widths[0] = screenWidthPixels / 3;
                widths[1] = widths[0];
                widths[2] = 0;
            } else {
                // On a 1080-pixel screen, each of the three columns gets 180.
                widths[0] = screenWidthPixels / 6;
                widths[1] = widths[0];
                widths[2] = widths[0];
            }
        } else {
            // With weights 1.0 and 0.5 on a 1080-pixel screen, the widths are 1080 and 540. The
            // int cast drops any fraction of a pixel.
            widths[0] = (int) (screenWidthPixels * firstColumnWeight);
            widths[1] = (int) (screenWidthPixels * secondColumnWeight);
            widths[2] = (int) (screenWidthPixels * thirdColumnWeight);
            LogUtils.error("WHEEL_WEIGHT", "weights -> " + widths[0] + ", " + widths[1] + ", " + widths[2]);
        }
        return widths;
    }

    /**
     * Builds one horizontal LinearLayout holding the columns, each followed by its label if it has
     * one. In wheel mode it uses WheelView; otherwise it uses WheelListView. It wires pick
     * listeners that write the selection fields, forward to onMoreWheelListener, and in wheel mode
     * apply the 45 lock.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected View makeCenterView() {
        if (provider == null) {
            throw new IllegalArgumentException("please set data provider before make view");
        }

        // The two-or-three decision is taken once here and again before each third-column step
        // below. The provider's answer must stay the same for the whole build.
        int[] widths = getColumnWidths(provider.isOnlyTwo());

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Weights are shares of 1.5, not 1. A column weighted 0.5 receives a third of the space
        // left over after fixed-width and wrap-content children.
        layout.setWeightSum(1.5f);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(widths[0], ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams wheelParams1 = new LinearLayout.LayoutParams(widths[1], ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams wheelParams2 = new LinearLayout.LayoutParams(widths[2], ViewGroup.LayoutParams.WRAP_CONTENT);
        // These weighted params serve only unlabeled columns. Labeled columns in wheel mode build
        // their own params below.
        if (weightEnable) {
            LogUtils.error("WHEEL_WEIGHT", "weightEnable " + firstColumnWeight + ", s: " + secondColumnWeight);

            wheelParams.weight = firstColumnWeight;
            wheelParams1.weight = secondColumnWeight;
            wheelParams2.weight = thirdColumnWeight;
        }
        if (wheelModeEnable) {
            LogUtils.error("WHEEL_WEIGHT", "wheelModeEnable");

            // first column
            WheelView wheelView = new WheelView(activity);
            wheelView.setCanLoop(canLoop);
            wheelView.setTextSize(textSize);
            wheelView.setSelectedTextColor(textColorFocus);
            wheelView.setUnSelectedTextColor(textColorNormal);
            wheelView.setLineConfig(lineConfig);
            wheelView.setDividerType(LineConfig.DividerType.WRAP);
            // The wheel shows the fixed list, not provider data.
            wheelView.setAdapter(new ArrayWheelAdapter(mFirstColumnContent));
            wheelView.setCurrentItem(selectedFirstIndex);

            layout.addView(wheelView);
            // An unlabeled column keeps its fixed width from getColumnWidths.
            if (TextUtils.isEmpty(firstLabel)) {
                wheelView.setLayoutParams(wheelParams);
            } else {
                LogUtils.error("WHEEL_WEIGHT", "wheelParams.weight = firstColumnWeight " + firstColumnWeight);

                // weight to be filled
                LinearLayout.LayoutParams wheelViewParams = new LinearLayout.LayoutParams(firstColumnWeight == 0 ? widths[0] : 0, ViewGroup.LayoutParams.WRAP_CONTENT);
                wheelViewParams.weight = firstColumnWeight;
                wheelView.setLayoutParams(wheelViewParams);

                TextView label = new TextView(activity);
                label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                label.setTextSize(textSize);
                label.setTextColor(textColorFocus);
                label.setText(firstLabel);
                layout.addView(label);
            }

            // second column
            WheelView wheelView1 = new WheelView(activity);
            wheelView1.setCanLoop(canLoop);
            wheelView1.setTextSize(textSize);
            wheelView1.setSelectedTextColor(textColorFocus);
            wheelView1.setUnSelectedTextColor(textColorNormal);
            wheelView1.setLineConfig(lineConfig);
            wheelView1.setDividerType(LineConfig.DividerType.WRAP);
            wheelView1.setAdapter(new ArrayWheelAdapter(mSecondColumnContent));
            wheelView1.setCurrentItem(selectedSecondIndex);

            layout.addView(wheelView1);
            // Same width rule as the first column, using the second weight and widths[1].
            if (TextUtils.isEmpty(secondLabel)) {
                wheelView1.setLayoutParams(wheelParams1);
            } else {
                LogUtils.error("WHEEL_WEIGHT", "wheelParams1.weight = secondColumnWeight " + secondColumnWeight);

                // weight to be filled
                LinearLayout.LayoutParams wheelViewParams = new LinearLayout.LayoutParams(secondColumnWeight == 0 ? widths[1] : 0, ViewGroup.LayoutParams.WRAP_CONTENT);
                wheelViewParams.weight = secondColumnWeight;
                wheelView1.setLayoutParams(wheelViewParams);

                TextView label = new TextView(activity);
                label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                label.setTextSize(textSize);
                label.setTextColor(textColorFocus);
                label.setText(secondLabel);
                layout.addView(label);
            }

            // third column
            WheelView wheelView2 = new WheelView(activity);
            if (!provider.isOnlyTwo()) {
                wheelView2.setCanLoop(canLoop);
                wheelView2.setTextSize(textSize);
                wheelView2.setSelectedTextColor(textColorFocus);
                wheelView2.setUnSelectedTextColor(textColorNormal);
                wheelView2.setLineConfig(lineConfig);
                wheelView2.setDividerType(LineConfig.DividerType.WRAP);
                // The third list is fetched once for the starting indexes. In wheel mode, later
                // picks in the first two columns do not reload it.
                wheelView2.setAdapter(new ArrayWheelAdapter(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex)));
                wheelView2.setCurrentItem(selectedThirdIndex);

                layout.addView(wheelView2);
                if (TextUtils.isEmpty(thirdLabel)) {
                    wheelView2.setLayoutParams(wheelParams2);
                } else {
                    // A labeled third column wraps its content, ignoring both the weights and
                    // widths[2].
                    wheelView2.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(thirdLabel);
                    layout.addView(label);
                }
            }

            // set listener
            wheelView.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    selectedFirstIndex = index;
                    selectedFirstItem = item;
                    // at the upper limit the decimal wheel is locked to 0
                    if ("45".equals(item)){
                        wheelView1.setCurrentItem(0);
                        setSelectedIndex(getSelectedFirstIndex(),0);
                        // Returning true consumes every touch event, so the second wheel cannot
                        // scroll. The tip runs on each event of a gesture, and any exception it
                        // throws is discarded.
                        wheelView1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (upperLimitTip!=null){
                                    try {
                                        upperLimitTip.showUpperLimitTip();
                                    }catch (Exception e){

                                    }
                                }
                                return true;
                            }
                        });
                    }else {
                        // Returning false lets the wheel handle touches again, undoing the block
                        // set while 45 was selected.
                        wheelView1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                    }
                    if (onMoreWheelListener != null) {
                        onMoreWheelListener.onFirstWheeled(selectedFirstIndex, selectedFirstItem);
                    }

                    LogUtils.error(this, "change second data after first wheeled");
                }
            });
            wheelView1.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // Checks the cached first item, not the index. If the second wheel moves while
                    // the first is at 45, it snaps back to 0 and onSecondWheeled is not called.
                    if ("45".equals(selectedFirstItem)){
                        wheelView1.setCurrentItem(0);
                        setSelectedIndex(getSelectedFirstIndex(),0);
                        wheelView1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (upperLimitTip!=null){
                                    try {
                                        upperLimitTip.showUpperLimitTip();
                                    }catch (Exception e){

                                    }
                                }
                                return true;
                            }
                        });
                    }else {
                        selectedSecondItem = item;
                        selectedSecondIndex = index;
                        // A new second value starts the third column from its first entry.
                        selectedThirdIndex = 0; // reset
                        if (onMoreWheelListener != null) {
                            onMoreWheelListener.onSecondWheeled(selectedSecondIndex, selectedSecondItem);
                        }
                    }
                }
            });
            if (!provider.isOnlyTwo()) {
                wheelView2.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        selectedThirdItem = item;
                        selectedThirdIndex = index;
                        if (onMoreWheelListener != null) {
                            onMoreWheelListener.onThirdWheeled(selectedThirdIndex, selectedThirdItem);
                        }
                    }
                });
            }
        } else {
            // List mode has no 45 lock. Any digit can pair with any first-column value here.
            LogUtils.error("WHEEL_WEIGHT", "wheelModeDisable");

            // first column
            WheelListView listView = new WheelListView(activity);
            listView.setTextSize(textSize);
            listView.setSelectedTextColor(textColorFocus);
            listView.setUnSelectedTextColor(textColorNormal);
            listView.setLineConfig(lineConfig);
            listView.setOffset(offset);
            listView.setCanLoop(canLoop);
            layout.addView(listView);
            // Labeled columns in list mode wrap their content, so weights apply only to unlabeled
            // ones.
            if (TextUtils.isEmpty(firstLabel)) {
                listView.setLayoutParams(wheelParams);
            } else {
                listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView label = new TextView(activity);
                label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                label.setTextSize(textSize);
                label.setTextColor(textColorFocus);
                label.setText(firstLabel);
                layout.addView(label);
            }

            // second column
            WheelListView listView1 = new WheelListView(activity);
            listView1.setTextSize(textSize);
            listView1.setSelectedTextColor(textColorFocus);
            listView1.setUnSelectedTextColor(textColorNormal);
            listView1.setLineConfig(lineConfig);
            listView1.setOffset(offset);
            listView1.setCanLoop(canLoop);
            layout.addView(listView1);
            if (TextUtils.isEmpty(secondLabel)) {
                listView1.setLayoutParams(wheelParams1);
            } else {
                listView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView label = new TextView(activity);
                label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                label.setTextSize(textSize);
                label.setTextColor(textColorFocus);
                label.setText(secondLabel);
                layout.addView(label);
            }

            // third column
            WheelListView listView2 = new WheelListView(activity);
            if (!provider.isOnlyTwo()) {
                listView2.setTextSize(textSize);
                listView2.setSelectedTextColor(textColorFocus);
                listView2.setUnSelectedTextColor(textColorNormal);
                listView2.setLineConfig(lineConfig);
                listView2.setOffset(offset);
                listView2.setCanLoop(canLoop);
                layout.addView(listView2);
                if (TextUtils.isEmpty(thirdLabel)) {
                    listView2.setLayoutParams(wheelParams2);
                } else {
                    listView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(thirdLabel);
                    layout.addView(label);
                }
            }

            // set listener
            listView.setItems(mFirstColumnContent, selectedFirstIndex);
            listView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                @Override
                public void onItemSelected(int index, String item) {
                    selectedFirstItem = item;
                    selectedFirstIndex = index;
                    if (onMoreWheelListener != null) {
                        onMoreWheelListener.onFirstWheeled(selectedFirstIndex, selectedFirstItem);
                    }
                }
            });
            listView1.setItems(mSecondColumnContent, selectedSecondIndex);
            listView1.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                @Override
                public void onItemSelected(int index, String item) {
                    selectedSecondItem = item;
                    selectedSecondIndex = index;
                    // The third index goes back to 0 before the third list is reloaded below, so
                    // the reloaded list starts at its first entry.
                    selectedThirdIndex = 0; // reset

                    if (onMoreWheelListener != null) {
                        onMoreWheelListener.onSecondWheeled(selectedSecondIndex, selectedSecondItem);
                    }
                    // Unlike wheel mode, list mode reloads the third column for each new
                    // second-column pick, using the current first and second indexes.
                    if (!provider.isOnlyTwo()) {
                        listView2.setItems(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex), selectedThirdIndex);
                    }
                }
            });
            if (!provider.isOnlyTwo()) {
                listView2.setItems(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex), selectedThirdIndex);
                listView2.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        selectedThirdItem = item;
                        selectedThirdIndex = index;
                        if (onMoreWheelListener != null) {
                            onMoreWheelListener.onThirdWheeled(selectedThirdIndex, selectedThirdItem);
                        }
                    }
                });
            }
        }

        return layout;
    }

    /**
     * Does nothing without an OnMoreItemPickListener. Otherwise it reads the items at the stored
     * indexes and reports them.
     */
    @Override
    public void onSubmit() {
        if (onMoreItemPickListener == null) {
            return;
        }

        // Like the getters, submit reads the first two columns from the built-in lists; only the
        // third column comes from the provider.
        selectedFirstItem = mFirstColumnContent.get(selectedFirstIndex);
        selectedSecondItem = mSecondColumnContent.get(selectedSecondIndex);
        // Two-column pickers report null as the third item.
        if (provider.isOnlyTwo()) {
            onMoreItemPickListener.onItemPicked(selectedFirstItem, selectedSecondItem, null);
        } else {
            // The third item comes from the provider's list for the current first and second
            // indexes, at the stored third index.
            selectedThirdItem = provider.provideThirdData(selectedFirstIndex, selectedSecondIndex).get(selectedThirdIndex);
            onMoreItemPickListener.onItemPicked(selectedFirstItem, selectedSecondItem, selectedThirdItem);
        }
    }

    /**
     * the DataProvider provides data for pickers
     */
    public interface DataProvider {
        List<String> provideFirstData();
        List<String> provideSecondData(int firstIndex);
        List<String> provideThirdData(int firstIndex, int secondIndex);
        /**
         * Decides whether makeCenterView builds a third column and whether onSubmit reports a
         * third item or null.
         */
        boolean isOnlyTwo();
    }

    /**
     * Holds nested lists. The second-level list is chosen by the first index, and the third-level
     * list by the first and then the second index.
     */
    public static class DefaultDataProvider implements DataProvider {
        private List<String> firstList = new ArrayList<>();
        private List<List<String>> secondList = new ArrayList<>();
        private List<List<List<String>>> thirdList = new ArrayList<>();
        private boolean onlyTwo = false;

        public DefaultDataProvider(List<String> firstList, List<List<String>> secondList, List<List<List<String>>> thirdList) {
            this.firstList = firstList;
            this.secondList = secondList;
            // A null or empty third list turns the provider into a two-column one and leaves the
            // field as its empty default.
            if (thirdList == null || thirdList.size() == 0) {
                onlyTwo = true;
            } else {
                this.thirdList = thirdList;
            }
        }
        @Override
        public boolean isOnlyTwo() {
            return onlyTwo;
        }

        @Override
        public List<String> provideFirstData() {
            return firstList;
        }

        @Override
        public List<String> provideSecondData(int firstIndex) {
            // Picks the inner list by first index, so firstIndex must be within secondList's size.
            return secondList.get(firstIndex);
        }

        @Override
        public List<String> provideThirdData(int firstIndex, int secondIndex) {
            // Two-column providers return a fresh empty list instead of indexing thirdList.
            if (onlyTwo) {
                return new ArrayList<>();
            } else {
                return thirdList.get(firstIndex).get(secondIndex);
            }
        }
    }
    /**
     * The showUpperLimitTip body is empty, so a plain instance shows nothing. A subclass can
     * override it to display the upper-limit message.
     */
    public static class UpperLimitTip {
        /**
         * 展示温度联动限制的思提示
         */
        public void showUpperLimitTip() {
        }
    }

}
