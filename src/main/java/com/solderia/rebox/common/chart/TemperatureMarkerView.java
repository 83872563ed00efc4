/*
 * Draws the popup shown over a highlighted chart point. refreshContent reads the
 * TemperatureMarkerViewData attached to the entry and fills one of two panels with the formatted
 * temperature, its time and a status word. The chart then positions the view through getOffset and
 * getOffsetForDrawingAtPoint. The child views are looked up in field initializers, which run after
 * the MarkerView constructor has inflated layout_marker_view, so the lookups find the inflated
 * children.
 */
package com.solderia.rebox.common.chart;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solderia.rebox.R;
import com.solderia.rebox.common.utils.DateUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class TemperatureMarkerView extends MarkerView {
    private MPPointF mOffset;
    private boolean  isEvent =false;
    AppCompatTextView value = findViewById(R.id.value);
    AppCompatTextView state = findViewById(R.id.state);
    AppCompatTextView time = findViewById(R.id.time);
    ConstraintLayout mark = findViewById(R.id.mark);
    private AppCompatTextView markHighLocationValue = findViewById(R.id.mark_highLocation_value);
    private AppCompatTextView markHighLocationState = findViewById(R.id.mark_highLocation_state);
    private AppCompatTextView markHighLocationTime = findViewById(R.id.mark_highLocation_time);
    ConstraintLayout eventMark = findViewById(R.id.eventMark);
    ConstraintLayout markHighLocation = findViewById(R.id.mark_highLocation);
    AppCompatTextView shijian = findViewById(R.id.shijian);
    AppCompatTextView shijiantime = findViewById(R.id.shijiantime);
    public TemperatureMarkerView(Context context) {
        super(context, R.layout.layout_marker_view);
        // The event panel starts hidden, and refreshContent hides it again on each call.
        eventMark.setVisibility(GONE);
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // A data object of another type throws here before anything changes, leaving the
            // previous content. Null gets as far as hiding every panel, so the marker shows empty.
            // Either exception is caught, and the base refresh still runs.
            TemperatureMarkerViewData myData = (TemperatureMarkerViewData) e.getData();
            shijian.setText("");
            shijiantime.setText("");
            eventMark.setVisibility(GONE);
            mark.setVisibility(GONE);
            markHighLocation.setVisibility(GONE);
            // Values under 39 use the regular panel and 39 or more use the high-position panel
            // (38.9 versus 39.0); both show the same three texts.
            if (myData.getValue() < 39) {
                mark.setVisibility(View.VISIBLE);
                markHighLocation.setVisibility(GONE);
                value.setText("" + getTemperatureStyle(myData.getValue()));
                time.setText("" + DateUtils.formatDate1(myData.getDataTime()));
                state.setText("" + getTemperatureType(myData.getValue()));
            } else {
                mark.setVisibility(GONE);
                markHighLocation.setVisibility(View.VISIBLE);
                markHighLocationValue.setText("" + getTemperatureStyle(myData.getValue()));
                markHighLocationTime.setText("" + DateUtils.formatDate1(myData.getDataTime()));
                markHighLocationState.setText("" + getTemperatureType(myData.getValue()));
            }
        }catch (Exception ex){
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Computed from the view size on the first call and then cached, so a later size change
        // does not move the anchor; a 200 × 80 marker gives (-100, -80), centred above the point.
        if (mOffset == null) {
            // center the marker horizontally and place it above the point
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return mOffset;
    }

    /**
     * Reused for every draw and returned directly, so each call hands back the same object.
     */
    private MPPointF mOffset2 = new MPPointF();
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;
        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        if (isEvent) {
            if (posX + mOffset2.x < 0) {
                mOffset2.x = -posX;
            } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
                mOffset2.x = chart.getWidth() - posX;
            }

            if (posY + mOffset2.y < 0) {
                mOffset2.y = posY/6;
            } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
                mOffset2.y = chart.getHeight() - posY;
            }
        }else{
            // Keeps the marker inside the chart: with offset x -100 at posX 30 the left edge would
            // be at -70, so x becomes -30; at posX 950 on a 1000-wide chart a 200-wide marker
            // would end at 1050, so x becomes -150.
            if (posX + mOffset2.x < 0) {
                mOffset2.x = -posX;
            } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
                mOffset2.x = chart.getWidth() - posX - width;
            }

            if (posY + mOffset2.y < 0) {
                mOffset2.y = -posY;
            } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
                mOffset2.y = chart.getHeight() - posY - height;
            }
        }

        return mOffset2;
    }


    private String getTemperatureStyle(double value){

        double shownValue;
        // Values are clamped for display: below 24.5 shows "00.00℃", above 45.5 shows "45.50℃",
        // and 36.7 shows "36.70℃".
        if (value<24.5){
            shownValue = 0.00;
        }else if (value >45.5){
            shownValue = 45.5f;
        }else{
            shownValue = value;
        }

        DecimalFormat mDecimalFormat = new DecimalFormat("##00.00");

        return mDecimalFormat.format(shownValue) + "℃";
    }

    private String getEventTypeStr(int type) {
        String str ="";
        // Codes 1 to 7 map to event category names; any other code gives an empty string.
        switch (type){
            case 1:
                str = "饮食";
                break;
            case 2:
                str = "运动";
                break;
            case 3:
                str = "用药";
                break;
            case 4:
                str = "胰岛素";
                break;
            case 5:
                str = "指血";
                break;
            case 6:
                str = "睡眠";
                break;
            case 7:
                str = "身体状态";
                break;
        }
        return str;
    }

    private String getTemperatureType(double value){

        // The bands are half-open, with the lower bound included: 30 up to 37.5 is "正常", and NaN
        // fails every comparison and falls through to "超上限".
        if (value < 24.5){
            return "超下限";
        }else if (24.5 <= value && value < 30){
            return "未贴合";
        }else if ((30 <= value && value < 36) || (36 <= value && value < 37.5)){
            return "正常";
        }else if (37.5 <= value && value < 38){
            return "低温";
        }else if (38 <= value && value < 39){
            return "中温";
        }else if (39 <= value && value < 41){
            return "高温";
        }else if (41 <= value && value < 45.5){
            return "超高温";
        }else {
            return "超上限";
        }
    }
}
