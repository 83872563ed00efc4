/*
 * Draws a scan viewfinder: a green square outline, a translucent dark mask around it, and a
 * centered tip line. initView places the square in screen pixels. Left and top come from
 * percentages of screen width and height, and the side from a percentage of width. The top is
 * pushed down by the action bar plus status bar height. onDraw paints preview, while
 * getPreviewFrame returns currentFrame, which initView points at the same Rect as preview.
 */
package com.solderia.rebox.common.scan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class ScanView extends View {

    private Rect defRect = new Rect(5,10,90,40);
    /**
     * These percentages feed initView. heightPercent is stored, but the square's side comes from
     * widthPercent alone.
     */
    private int leftPercent = 15;
    private int topPercent = 10;
    private int widthPercent = 70;
    private int heightPercent = 30;

    /**
     * Holds the action bar height, when the theme defines one, plus the status bar height in
     * pixels. setCoveractionBar shifts the frame back up by it.
     */
    int actionBarHeight = 0;

    /**
     * Records whether preview is shifted up. initView resets it to false because it builds an
     * unshifted rect.
     */
    private boolean coverActionBar = false;

    private Rect userSetRect = new Rect(5,25,90,15);

    private Rect preview;
    private Rect currentFrame;

    private Context context;

    private String tipText = "请设备二维码";

    private int mScreenWidth;
    private int mScreenHeight;

    public ScanView(Context context) {
        super(context);
        initView(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

        // With a 1080x2340 screen and defaults 15/10/70, x=162, y=234 before the bars are added,
        // and the side is 756.
        int x = leftPercent * mScreenWidth /100;
        int y = topPercent  * mScreenHeight/100;
        int width  = widthPercent * mScreenWidth/100;

        // 获取actionBar的高度
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize,tv,true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // 状态栏高度
        actionBarHeight += getStatusBarHeight(context);
        // 在考虑actionBar后，y要下移actionBar高度
        y = y + actionBarHeight;

        // The side is width for both axes, giving a square; x=162, width=756 gives right=917.
        Rect preview = new Rect(x,y,x+width-1,y+width-1);
        this.preview = preview;
        this.currentFrame = preview;
        this.coverActionBar = false;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // If the dimen is not found the id is 0, and the height is taken as 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /***
     * 设置取景框的位置,都是百分比,从左边开始，从上距离点开始, 宽高都是基于屏幕的宽度来算的
     * @param leftx  近左边的位置：%
     * @param topy   上距离点开始：%
     * @param widthPx 取景框的宽度：%
     * @param heightPx 取景框的高度：%
     */
    public void setPercent(int leftx,int topy,int widthPx,int heightPx){
        this.leftPercent = leftx;
        this.topPercent = topy;
        this.widthPercent = widthPx;
        this.heightPercent = heightPx;

        // userSetRect holds the four percentages in its left, top, right and bottom fields, with
        // the width and height percentages in right and bottom.
        this.userSetRect.set(leftx,topy,widthPx,heightPx);
        this.currentFrame = this.userSetRect;
        // initView rebuilds preview from the new percentages and then points currentFrame at it,
        // replacing the Rect set just above.
        initView(this.getContext());
    }

    public void updateQrCodeFrame(Rect rect){
        this.leftPercent = rect.left;
        this.topPercent = rect.top;
        // rect's right and bottom are read as width and height percentages, matching setPercent.
        this.widthPercent = rect.right;
        this.heightPercent = rect.bottom;

        this.currentFrame = rect;
        initView(this.getContext());
    }

    public void setCoveractionBar(boolean b){
        // When true, the frame is shifted up by actionBarHeight once; false puts it back. initView
        // recomputes the frame unshifted.
        if (b != coverActionBar) {
            // After initView, currentFrame is this same Rect object, so getPreviewFrame moves with
            // the shift.
            preview.offset(0, b ? -actionBarHeight : actionBarHeight);
            coverActionBar = b;
        }
        invalidate();
    }

    public Rect getPreviewFrame() {
        return currentFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = preview;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF00FF00); /* 线的颜色 */
        paint.setStrokeWidth(5); /* 线宽 */

        canvas.drawLine(rect.left,rect.top,rect.right,rect.top,paint);
        canvas.drawLine(rect.right,rect.top,rect.right,rect.bottom,paint);
        canvas.drawLine(rect.left,rect.top,rect.left,rect.bottom,paint);
        canvas.drawLine(rect.left,rect.bottom,rect.right,rect.bottom,paint);

        // The four rectangles tile the area around the frame in translucent black.
        paint.setColor(Color.parseColor("#A0000000"));
        // 上面遮罩
        canvas.drawRect(0, 0, mScreenWidth, rect.top, paint);

        // 左边遮罩
        canvas.drawRect( 0, rect.top, rect.left, rect.top + 1.0f * rect.height(), paint);

        // 右边遮罩
        canvas.drawRect(rect.right, rect.top, mScreenWidth, rect.top + 1.0f * rect.height(), paint);

        // 下面遮罩
        canvas.drawRect(0, rect.bottom, mScreenWidth, mScreenHeight + 1.0f * actionBarHeight, paint);

        // 文案
        drawText(canvas,this.preview);
    }

    public void setTipText(String tipText) {
        // The new text appears on the next draw; no invalidate is called here.
        this.tipText = tipText;
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Uses the system display density and rounds to nearest: 18dp at density 3.0 gives 54.5,
        // truncated to 54.
        return (int) (dpValue * scale + 0.5f);
    }

    private void drawText(Canvas canvas,Rect rect) {
        // 画文字
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dp2px(18));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);//水平center

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离

        // top is negative and bottom positive, so subtracting their average from centerY puts the
        // text's vertical middle on the frame's center.
        int baseLineY = (int) (rect.centerY()-top/2-bottom/2);//基线中间点的y轴计算公式

        canvas.drawText(tipText, rect.centerX(), baseLineY, textPaint);
    }

}
