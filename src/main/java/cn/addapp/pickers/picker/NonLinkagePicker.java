/*
 * Builds a picker of two or three side-by-side wheel columns on top of WheelPicker and reports the
 * chosen values. The first two columns show fixed lists that the constructors fill in. The third
 * column, and whether it exists at all, comes from a DataProvider. makeCenterView lays the columns
 * out in a horizontal LinearLayout, using WheelView when wheelModeEnable is set and WheelListView
 * otherwise, with an optional label TextView after each column. Column listeners write the
 * selected index and item into shared fields and forward each move to an OnMoreWheelListener;
 * onSubmit reads those indices back to report the final choice.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.listeners.OnMoreWheelListener;
import cn.addapp.pickers.util.LogUtils;
import cn.addapp.pickers.widget.WheelListView;
import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 非联动选择器
 */
public class NonLinkagePicker extends WheelPicker {
    /**
     * 初始化选择的条目
     */
    protected String selectedFirstItem = "";
    /**
     * Cached item texts; the getters, the column listeners and onSubmit overwrite them, so they
     * are only current after one of those has run.
     */
    protected String selectedSecondItem = "";
    protected String selectedThirdItem = "";
    /**
     * UI标签
     */
    protected String firstLabel = ".";
    /**
     * Each label is shown as a TextView right after its column when non-empty; an empty label also
     * changes how that column is sized in makeCenterView.
     */
    protected String secondLabel = "℃";
    protected String thirdLabel = "";
    /**
     * 初始化选择的位置
     */
    protected int selectedFirstIndex = 0;
    /**
     * Starting positions for the columns, later overwritten by the column listeners; nothing
     * checks them against the list sizes, so an index past the end throws when a getter or
     * onSubmit reads the list.
     */
    protected int selectedSecondIndex = 0;
    protected int selectedThirdIndex = 0;

    /**
     * Fixed content of the first two columns; makeCenterView, the getters, setSelectedItem and
     * onSubmit read these lists rather than the provider's first and second data.
     */
    private List<String> mFirstColumnContent = new ArrayList<>();
    private List<String> mSecondColumnContent = new ArrayList<>();

    /**
     * Column weights; a value whose integer part is 0 counts as zero in getColumnWidths, and the
     * raw value is applied as a LinearLayout weight when weightEnable is set or a label is
     * present.
     */
    private float firstColumnWeight = 0f, secondColumnWeight = 0f, thirdColumnWeight = 0f;
    /**
     * Only the three-argument constructor sets this, so it stays null otherwise and the touch
     * handlers skip the tip.
     */
    private UpperLimitTip upperLimitTip;


    /**
     * Decides in makeCenterView and onSubmit whether a third column exists and supplies its items.
     */
    protected DataProvider provider;

    /**
     * Fills the two fixed column lists but leaves provider null, so setSelectedItem and
     * makeCenterView throw IllegalArgumentException until setProvider has been called.
     */
    public NonLinkagePicker(Activity activity) {
        super(activity);
        //第一项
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
        //第二项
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
     * Same fixed column lists, plus the tip object used when the first column sits on "45" and an
     * inline provider.
     */
    public NonLinkagePicker(Activity activity, DataProvider provider, UpperLimitTip upperLimitTip) {
        super(activity);

        //第一项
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
        //第二项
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
        this.upperLimitTip = upperLimitTip;

        // isOnlyTwo returns true, so makeCenterView builds only two columns and onSubmit passes
        // null as the third item without asking this provider for any list.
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

    ///////////////////////////////////////////
    ///////////////// API start//////////////////
    ///////////////////////////////////////////

    protected void setProvider(DataProvider provider) {
        // Must be called before setSelectedItem or makeCenterView when the one-argument
        // constructor was used.
        this.provider = provider;
    }

    /**
     * 设置初始化选择的位置(0开始)
     */
    public void setSelectedIndex(int firstIndex, int secondIndex) {
        // Delegates with third index 0.
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    /**
     * Stores the indices without range checks; they take effect on the wheels only when
     * makeCenterView later reads them.
     */
    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        this.selectedFirstIndex = firstIndex;
        this.selectedSecondIndex = secondIndex;
        this.selectedThirdIndex = thirdIndex;
    }

    /**
     * 设置初始化选择的条目
     */
    public void setSelectedItem(String first, String second) {
        // Delegates with an empty third item.
        setSelectedItem(first, second, "");
    }

    /**
     * The third argument is not used for matching; only the first two columns are searched.
     */
    public void setSelectedItem(String first, String second, String third) {
        // Requires a provider even though the lists searched below are the fixed column lists.
        if (provider == null) {
            throw new IllegalArgumentException("please set data provider at first");
        }
        // Picks the first entry that contains the given text, not one equal to it: "3" matches
        // "30" at index 0, and "" matches index 0 as well. If nothing matches, the index keeps its
        // previous value, and a null argument makes String.contains throw NullPointerException.
        List<String> firstList = mFirstColumnContent;
        for (int i = 0; i < firstList.size(); i++) {
            String pro = firstList.get(i);
            if (pro.contains(first)) {
                this.selectedFirstIndex = i;
                LogUtils.verbose("init select first text: " + pro + ", index:" + selectedFirstIndex);
                break;
            }
        }

        // Same substring rule for the second column: "5" matches "5" at index 5.
        List<String> secondList = mSecondColumnContent;
        for (int i = 0; i < secondList.size(); i++) {
            String city = secondList.get(i);
            if (city.contains(second)) {
                this.selectedSecondIndex = i;
                LogUtils.verbose("init select second text: " + city + ", index:" + selectedSecondIndex);
                break;
            }
        }
    }

    /**
     * UI标签
     */
    public void setLabel(String firstLabel, String secondLabel) {
        setLabel(firstLabel, secondLabel, "");
    }

    /**
     * Only stores the texts; makeCenterView reads them when it builds each column.
     */
    public void setLabel(String firstLabel, String secondLabel, String thirdLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public String getSelectedFirstItem() {
        // Reads the fixed list at the current index and caches the text in the field.
        selectedFirstItem = mFirstColumnContent.get(selectedFirstIndex);
        return selectedFirstItem;
    }

    public String getSelectedSecondItem() {
        selectedSecondItem = mSecondColumnContent.get(selectedSecondIndex);
        return selectedSecondItem;
    }

    public String getSelectedThirdItem() {
        // Asks the provider for the third list matching the current first and second indices, then
        // takes the third index from it.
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

    /**
     * Weights must be set before makeCenterView runs; see getColumnWidths for how they become
     * pixel widths.
     */
    public void setColumnWeight(float weightFirst, float weightSecond, float weightThird) {
        this.firstColumnWeight = weightFirst;
        this.secondColumnWeight = weightSecond;
        this.thirdColumnWeight = weightThird;
    }

    /**
     * The two-column form forces the third weight to 0.
     */
    public void setColumnWeight(float weightFirst, float weightSecond) {
        this.firstColumnWeight = weightFirst;
        this.secondColumnWeight = weightSecond;
        this.thirdColumnWeight = 0;
    }

    /////////////////////////////////////////
    ///////////////// API end//////////////////
    /////////////////////////////////////////


    /////////////////////////////////////////
    ///////////////// 回调 start//////////////////
    /////////////////////////////////////////

    private OnMoreWheelListener onMoreWheelListener;       // 选择监听
    private OnMoreItemPickListener onMoreItemPickListener; // 选择监听


    /**
     * Receives each column movement as it happens, in both wheel and list mode.
     */
    public void setOnMoreWheelListener(OnMoreWheelListener onMoreWheelListener) {
        this.onMoreWheelListener = onMoreWheelListener;
    }

    /**
     * Receives the final result only from onSubmit; without it, submitting does nothing.
     */
    public void setOnMoreItemPickListener(OnMoreItemPickListener onMoreItemPickListener) {
        this.onMoreItemPickListener = onMoreItemPickListener;
    }

    /////////////////////////////////////////
    ///////////////// 回调 end//////////////////
    /////////////////////////////////////////

    /**
     * 权重全为0时按屏幕宽度平分各列，否则各列宽度为屏幕宽度乘以对应权重
     */
    protected int[] getColumnWidths(boolean onlyTwo) {

        LogUtils.verbose(this,
                String.format(Locale.CHINA, "column weight is: %f-%f-%f", firstColumnWeight, secondColumnWeight, thirdColumnWeight));

        // 布局宽度
        int[] columnWidths = new int[3];
        LogUtils.error("WHEEL_WEIGHT", "weights -> 0 1 2");
        // Each weight is truncated to int before comparing, so fractional weights such as 0.5
        // still take the equal-split branch.
        if ((int) firstColumnWeight == 0 && (int) secondColumnWeight == 0 && (int) thirdColumnWeight == 0) {
            if (onlyTwo) {
                // With screenWidthPixels 1080, two columns get 360 px each and the third 0.
                columnWidths[0] = columnWidths[1] = screenWidthPixels / 3;
                columnWidths[2] = 0;
            } else {
                // Three columns split a third of the width: 1080 / 3 / 2 gives 180 px each.
                columnWidths[0] = columnWidths[1] = columnWidths[2] = screenWidthPixels / 3 / 2;
            }
        } else {
            // Widths are plain screen width times weight, so weights 1, 0.5, 0 on a 1080 px screen
            // give 1080, 540 and 0 px.
            columnWidths[0] = (int) (screenWidthPixels * firstColumnWeight);
            columnWidths[1] = (int) (screenWidthPixels * secondColumnWeight);
            columnWidths[2] = (int) (screenWidthPixels * thirdColumnWeight);
            LogUtils.error("WHEEL_WEIGHT", "weights -> " + columnWidths[0] + ", " + columnWidths[1] + ", " + columnWidths[2]);
        }


        return columnWidths;
    }

    /**
     * Builds the column views, seeds them from the selection indices and wires listeners that keep
     * those indices current. Every column and label is added in order to one horizontal layout.
     */
    @Override
    protected View makeCenterView() {
        // Provider is needed at once to decide whether a third column is built.
        if (provider == null) {
            throw new IllegalArgumentException("please set data provider before make view");
        }
        // 是否只有两项
        boolean onlyTwo = provider.isOnlyTwo();

        // 布局宽度
        int[] columnWidths = getColumnWidths(onlyTwo);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // The layout's weight sum is fixed at 1.5, so weighted children share space in proportion
        // to their weight out of 1.5.
        layout.setWeightSum(1.5f);

        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(columnWidths[0], ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(columnWidths[1], ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams thirdParams = new LinearLayout.LayoutParams(columnWidths[2], ViewGroup.LayoutParams.WRAP_CONTENT);
        // weightEnable comes from WheelPicker; without it these params keep only the pixel widths
        // from getColumnWidths.
        if (weightEnable) {
            LogUtils.error("WHEEL_WEIGHT", "weightEnable " + this.firstColumnWeight + ", s: " + this.secondColumnWeight);
            firstParams.weight = firstColumnWeight;
            secondParams.weight = secondColumnWeight;
            thirdParams.weight = thirdColumnWeight;
        }
        if (wheelModeEnable) {
            LogUtils.error("WHEEL_WEIGHT", "wheelModeEnable");
            // Wheel mode: each WheelView gets an ArrayWheelAdapter over its list and starts at the
            // stored index.
            final WheelView firstView = new WheelView(activity);
            firstView.setCanLoop(canLoop);
            firstView.setTextSize(textSize);
            firstView.setSelectedTextColor(textColorFocus);
            firstView.setUnSelectedTextColor(textColorNormal);
            firstView.setLineConfig(lineConfig);
            firstView.setDividerType(LineConfig.DividerType.WRAP);
            firstView.setAdapter(new ArrayWheelAdapter<>(mFirstColumnContent));
            firstView.setCurrentItem(selectedFirstIndex);
            layout.addView(firstView);
            // Without a label, the wheel uses the computed column width. With a label, the wheel
            // gets width 0 and the column weight, so its size comes only from its weight share;
            // with no weight set it keeps the computed width.
            // The label is added after the wheel, so it sits to the right of it.
            if (TextUtils.isEmpty(firstLabel)) {
                firstView.setLayoutParams(firstParams);
            } else {

                LogUtils.error("WHEEL_WEIGHT", "wheelParams.weight = firstColumnWeight " + firstColumnWeight);

                LinearLayout.LayoutParams firstParamsText = new LinearLayout.LayoutParams(firstColumnWeight == 0 ? columnWidths[0] : 0, ViewGroup.LayoutParams.WRAP_CONTENT);
                firstParamsText.weight = firstColumnWeight;
                firstView.setLayoutParams(firstParamsText);

                TextView label = new TextView(activity);
                final LinearLayout.LayoutParams firstLabelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                label.setLayoutParams(firstLabelParams);
                label.setTextSize(textSize);
                label.setTextColor(textColorFocus);
                label.setText(firstLabel);
                layout.addView(label);
            }

            // The second column follows the same label and width rule as the first, using the
            // second weight and width.
            final WheelView secondView = new WheelView(activity);
            secondView.setCanLoop(canLoop);
            secondView.setTextSize(textSize);
            secondView.setSelectedTextColor(textColorFocus);
            secondView.setUnSelectedTextColor(textColorNormal);
            secondView.setLineConfig(lineConfig);
            secondView.setDividerType(LineConfig.DividerType.WRAP);
            secondView.setAdapter(new ArrayWheelAdapter<>(mSecondColumnContent));
            secondView.setCurrentItem(selectedSecondIndex);
            layout.addView(secondView);
            if (TextUtils.isEmpty(secondLabel)) {
                secondView.setLayoutParams(secondParams);
            } else {

                LogUtils.error("WHEEL_WEIGHT", "wheelParams1.weight = secondColumnWeight " + secondColumnWeight);

                LinearLayout.LayoutParams secondParamsText = new LinearLayout.LayoutParams(secondColumnWeight == 0 ? columnWidths[1] : 0, ViewGroup.LayoutParams.WRAP_CONTENT);
                secondParamsText.weight = secondColumnWeight;
                secondView.setLayoutParams(secondParamsText);

                TextView label = new TextView(activity);
                final LinearLayout.LayoutParams secondLabelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                label.setLayoutParams(secondLabelParams);
                label.setTextSize(textSize);
                label.setTextColor(textColorFocus);
                label.setText(secondLabel);
                layout.addView(label);
            }

            // The third view is created even for two columns so that later code can reference it;
            // it is only configured and added to the layout when a third column exists.
            final WheelView thirdView = new WheelView(activity);
            if (!onlyTwo) {
                thirdView.setCanLoop(canLoop);
                thirdView.setTextSize(textSize);
                thirdView.setSelectedTextColor(textColorFocus);
                thirdView.setUnSelectedTextColor(textColorNormal);
                thirdView.setLineConfig(lineConfig);
                thirdView.setDividerType(LineConfig.DividerType.WRAP);
                // The third adapter is filled once, from the indices at build time.
                thirdView.setAdapter(new ArrayWheelAdapter<>(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex)));
                thirdView.setCurrentItem(selectedThirdIndex);
                layout.addView(thirdView);
                if (TextUtils.isEmpty(thirdLabel)) {
                    thirdView.setLayoutParams(thirdParams);
                } else {
                    // A labelled third column wraps its content and ignores its weight and
                    // computed width, unlike the first two.
                    thirdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(thirdLabel);
                    layout.addView(label);
                }
            }

            // Besides recording the pick, this listener applies the "45" rule to the second
            // column.
            firstView.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    selectedFirstIndex = index;
                    selectedFirstItem = item;
                    // "45" is the last entry of the first column. Choosing it snaps the second
                    // column to index 0 and blocks touches on it. Any other item restores touch.
                    if ("45".equals(item)) {
                        secondView.setCurrentItem(0);
                        // Goes through the three-argument overload, so the third index is reset to
                        // 0 as well as the second.
                        NonLinkagePicker.this.setSelectedIndex(getSelectedFirstIndex(), 0);
                        // Returning true consumes every touch, so the second wheel cannot be
                        // scrolled by hand while this listener is installed; exceptions from the
                        // tip are swallowed so a failing tip cannot break touch handling.
                        secondView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (upperLimitTip!=null){
                                    try{
                                        upperLimitTip.showUpperLimitTip();
                                    }catch (Exception e){

                                    }
                                }
                                return true;
                            }
                        });
                    } else {
                        // Returning false lets touches reach the wheel again, undoing the block
                        // installed for "45".
                        secondView.setOnTouchListener(new View.OnTouchListener() {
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
            // Guards against the second column moving away from 0 while the first column is on
            // "45", for example through a fling that began before the block.
            secondView.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // Reads the cached first item, which the first column's listener or a getter
                    // sets, not the wheel itself.
                    if ("45".equals(selectedFirstItem)) {
                        // Snaps back without recording the index or notifying onSecondWheeled, so
                        // listeners see no second-column change.
                        secondView.setCurrentItem(0);
                        NonLinkagePicker.this.setSelectedIndex(getSelectedFirstIndex(), 0);
                        secondView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (upperLimitTip!=null){
                                    try{
                                        upperLimitTip.showUpperLimitTip();
                                    }catch (Exception e){

                                    }
                                }
                                return true;
                            }
                        });
                    } else {
                        selectedSecondItem = item;
                        selectedSecondIndex = index;
                        // A new second value invalidates the third selection, so its index goes
                        // back to 0.
                        selectedThirdIndex = 0;
                        if (onMoreWheelListener != null) {
                            onMoreWheelListener.onSecondWheeled(selectedSecondIndex, selectedSecondItem);
                        }
                    }
                }
            });
            // The third listener exists only when the third column was built.
            if (!onlyTwo) {
                thirdView.setOnItemPickListener(new OnItemPickListener<String>() {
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
            LogUtils.error("WHEEL_WEIGHT", "wheelModeDisable");
            // List mode: WheelListView columns take an extra offset and receive their items
            // through setItems after all views are added.
            final WheelListView firstView = new WheelListView(activity);
            firstView.setTextSize(textSize);
            firstView.setSelectedTextColor(textColorFocus);
            firstView.setUnSelectedTextColor(textColorNormal);
            firstView.setLineConfig(lineConfig);
            firstView.setOffset(offset);
            firstView.setCanLoop(canLoop);
            layout.addView(firstView);
            if (TextUtils.isEmpty(firstLabel)) {
                firstView.setLayoutParams(firstParams);
            } else {
                // In list mode a labelled column wraps its content and ignores both weight and
                // computed width.
                firstView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView label = new TextView(activity);
                label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                label.setTextSize(textSize);
                label.setTextColor(textColorFocus);
                label.setText(firstLabel);
                layout.addView(label);
            }

            final WheelListView secondView = new WheelListView(activity);
            secondView.setTextSize(textSize);
            secondView.setSelectedTextColor(textColorFocus);
            secondView.setUnSelectedTextColor(textColorNormal);
            secondView.setLineConfig(lineConfig);
            secondView.setOffset(offset);
            secondView.setCanLoop(canLoop);
            layout.addView(secondView);
            if (TextUtils.isEmpty(secondLabel)) {
                secondView.setLayoutParams(secondParams);
            } else {
                secondView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView label = new TextView(activity);
                label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                label.setTextSize(textSize);
                label.setTextColor(textColorFocus);
                label.setText(secondLabel);
                layout.addView(label);
            }

            // Created unconditionally so the second column's listener below can refer to it.
            final WheelListView thirdView = new WheelListView(activity);
            if (!onlyTwo) {
                thirdView.setTextSize(textSize);
                thirdView.setSelectedTextColor(textColorFocus);
                thirdView.setUnSelectedTextColor(textColorNormal);
                thirdView.setLineConfig(lineConfig);
                thirdView.setOffset(offset);
                thirdView.setCanLoop(canLoop);
                layout.addView(thirdView);
                if (TextUtils.isEmpty(thirdLabel)) {
                    thirdView.setLayoutParams(thirdParams);
                } else {
                    thirdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    TextView label = new TextView(activity);
                    label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    label.setTextSize(textSize);
                    label.setTextColor(textColorFocus);
                    label.setText(thirdLabel);
                    layout.addView(label);
                }
            }

            // 第一项
            firstView.setItems(mFirstColumnContent, selectedFirstIndex);
            firstView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {

                @Override
                public void onItemSelected(int index, String item) {
                    // List mode has no "45" rule; the first column only records and forwards the
                    // pick.
                    selectedFirstItem = item;
                    selectedFirstIndex = index;

                    if (onMoreWheelListener != null) {
                        onMoreWheelListener.onFirstWheeled(selectedFirstIndex, selectedFirstItem);
                    }
                }
            });
            // 第二项
            secondView.setItems(mSecondColumnContent, selectedSecondIndex);
            secondView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                @Override
                public void onItemSelected(int index, String item) {
                    selectedSecondItem = item;
                    selectedSecondIndex = index;
                    // Resets the third index, then reloads the third column for the new first and
                    // second indices. Example: second index 3 asks the provider for
                    // provideThirdData(selectedFirstIndex, 3) and shows its entry 0.
                    selectedThirdIndex = 0;
                    if (onMoreWheelListener != null) {
                        onMoreWheelListener.onSecondWheeled(selectedSecondIndex, selectedSecondItem);
                    }
                    // Asks the provider again rather than using the onlyTwo value captured at
                    // build time.
                    if (!provider.isOnlyTwo()) {
                        thirdView.setItems(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex), selectedThirdIndex);
                    }
                }
            });
            // 第三项
            if (!onlyTwo) {
                // The third list is fetched here at build time and again when the second column changes.
                final List<String> thirdList = provider.provideThirdData(selectedFirstIndex, selectedSecondIndex);
                // This initial third list uses the starting indices; later reloads come from the
                // second column's listener.
                thirdView.setItems(thirdList, selectedThirdIndex);
                thirdView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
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
     * Reports the current selection, taking texts from the fixed lists and the provider at the
     * stored indices rather than from the wheel views.
     */
    @Override
    public void onSubmit() {
        // Without a pick listener nothing is computed or cached.
        if (onMoreItemPickListener == null) {
            return;
        }

        // 是否只有两项
        boolean onlyTwo = provider.isOnlyTwo();
        // Out-of-range stored indices throw IndexOutOfBoundsException here.
        selectedFirstItem = mFirstColumnContent.get(selectedFirstIndex);
        selectedSecondItem = mSecondColumnContent.get(selectedSecondIndex);
        // Two-column pickers pass null as the third item.
        if (onlyTwo) {
            onMoreItemPickListener.onItemPicked(selectedFirstItem, selectedSecondItem, null);
        } else {
            // Re-fetches the third list for the final first and second indices and takes the
            // stored third index from it.
            selectedThirdItem = provider.provideThirdData(selectedFirstIndex, selectedSecondIndex).get(selectedThirdIndex);
            onMoreItemPickListener.onItemPicked(selectedFirstItem, selectedSecondItem, selectedThirdItem);
        }
    }

    /**
     * makeCenterView, onSubmit and getSelectedThirdItem call only isOnlyTwo and provideThirdData.
     */
    public interface DataProvider {

        /**
         * True means no third column is built and onSubmit reports null as the third item.
         */
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        /**
         * Must return the third-column items for the given first and second indices.
         */
        List<String> provideThirdData(int firstIndex, int secondIndex);

    }

    /**
     * Serves nested lists indexed first by first-column position and then by second-column
     * position; the given lists are kept, not copied.
     */
    public static class DefaultDataProvider implements DataProvider {

        private List<String> firstList = new ArrayList<>();
        private List<List<String>> secondList = new ArrayList<>();
        private List<List<List<String>>> thirdList = new ArrayList<>();

        private boolean onlyTwo = false;

        /**
         * The second list is stored as given, even when null.
         */
        public DefaultDataProvider(List<String> firstList, List<List<String>> secondList, List<List<List<String>>> thirdList) {
            this.firstList = firstList;
            this.secondList = secondList;
            // A null or empty third list switches the provider to two-column mode and keeps the
            // empty default list.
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
            // secondList.get(firstIndex) throws IndexOutOfBoundsException when the outer list is
            // shorter than the first index.
            return secondList.get(firstIndex);
        }

        @Override
        public List<String> provideThirdData(int firstIndex, int secondIndex) {
            // In two-column mode callers get a fresh empty list, never null.
            if (onlyTwo) {
                return new ArrayList<>();
            }
            // Example: indices 1 and 2 return thirdList.get(1).get(2).
            return thirdList.get(firstIndex).get(secondIndex);
        }
    }

    /**
     * Called when a touch hits the blocked second column; the default does nothing, so a subclass
     * has to override showUpperLimitTip to show anything.
     */
    public static class UpperLimitTip {
        public void showUpperLimitTip() {}
    }
}
