/*
 * Draws an on/off switch as a rounded track with a circular thumb, sized in onSizeChanged and
 * painted in onDraw. The constructor reads the thumb colour and the off-state track colour from
 * styled attributes, and initDefaults fixes the on colour. A click, setState or setChecked changes
 * state at once; 100 ms later applyState animates thumbX and backColor toward that state and
 * reports it to the listener. The animators and the drawing code share thumbX, backColor and
 * backPaint.
 */
package com.solderia.rebox.widget.switchs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.solderia.rebox.R;

/**
 * 开关按钮
 */
public class SwitchButton extends ImageView {
    /**
     * Cached by onSizeChanged and used only to build backRect.
     */
    private int height;
    private int width;

    private RectF backRect;

    //背景画笔
    private Paint backPaint;
    //按钮画笔
    private Paint thumbPaint;

    //按钮的填充颜色
    private int thumbColor ;
    //背景的填充颜色
    private int backColor;

    //关时的背景
    private int offColor;
    //开启时的背景
    private int onColor;

    //按钮半径
    private float thumbRadius;
    //边框宽度
    private float borderWidth;
    //自身圆角宽度
    private int halfHeight;

    /**
     * Set before any animation runs, so getState returns the target state even during the 100 ms
     * delay or mid-animation.
     */
    private State state;

    /**
     * Current x of the thumb centre. The position animator moves it between halfHeight (off) and
     * onPositionX (on).
     */
    private float thumbX;
    private int onPositionX;

    public enum State{
        OPEN,CLOSE
    }

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context,null);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any colour not set by attributes or by the default style stays 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.SwitchView,defStyleAttr,2131755423);
        int attrCount = typedArray.getIndexCount();
        for (int i = 0; i <attrCount ; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // 按钮颜色
                case R.styleable.SwitchView_sb_thumb_color:
                    thumbColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                // 背景颜色
                case R.styleable.SwitchView_sb_back_color:
                    backColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();
        // Must run after the attribute loop, because offColor copies backColor and both paints
        // take the colours read there.
        initDefaults();
        // 点击切换开关
        setOnClickListener(v -> setState(state == State.OPEN ? State.CLOSE : State.OPEN));
    }



    /**
     * offColor keeps the starting backColor because the colour animator later overwrites
     * backColor. Without this copy, closing would animate back to whatever colour was last shown.
     */
    private void initDefaults(){
        //关时的背景
        offColor=backColor;
        //开启时的背景
        onColor= Color.parseColor("#298FDF");

        //按钮画笔
        thumbPaint = createPaint(thumbColor,0,Paint.Style.FILL,0);
        //背景画笔
        backPaint = createPaint(backColor,0,Paint.Style.FILL,0);
        //默认关闭状态
        state = State.CLOSE;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        height = h;
        width = w;
        //设置边框
        borderWidth = w*1.0f/30;
        thumbRadius = (h - borderWidth * 2) / 2;
        halfHeight = h/2;
        //设置开启按钮圆心的x坐标
        onPositionX  = w - halfHeight;
        //设置关闭按钮圆心的X坐标
        thumbX = halfHeight;
        backRect = new RectF(0, 0, width,height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // A width that is not exact becomes 120dp and a height that is not exact becomes 60dp,
        // giving a 2:1 shape. Any AT_MOST limit from the parent is not applied.
        if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED) {
            int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        }
        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawThumb(canvas);
    }

    /**
     * 绘制按钮
     * @param canvas
     */
    private void drawThumb(Canvas canvas) {
        // The thumb is centred vertically at halfHeight, the same value used as the track's corner
        // radius.
        canvas.drawCircle(thumbX,halfHeight,thumbRadius,thumbPaint);
    }

    /**
     * 绘制背景
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        // A corner radius of halfHeight turns both ends of the track into semicircles that line up
        // with the thumb.
        canvas.drawRoundRect(backRect,halfHeight,halfHeight,backPaint);
    }

    /**
     * 创建画笔
     * @param color 线条颜色
     * @param textSize 文本字号
     * @param style 画笔的风格主要是 是否填充内部
     * @param strokeWidth 设置画笔宽度
     * @return
     */
    private Paint createPaint(int color,int textSize,Paint.Style style,int strokeWidth){
        // Text size, stroke width, cap and join have no effect on the FILL paints made here, since
        // both callers pass 0.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);//设置图像的抗抖动
        paint.setTextSize(textSize);
        paint.setStyle(style);//画笔的填充风格
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /**
     * 绑定状态改变的监听
     * @param listener
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        this.listener = listener;
    }

    /**
     * 改变回调监听
     */
    public interface  OnCheckedChangeListener{
        void onCheckedChanged(SwitchButton button,boolean isChecked);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false stops key events from reaching ImageView's own handling, so a keyboard
        // or D-pad cannot trigger the click toggle.
        return false;
    }

    /**
     * 切换开关状态
     */
    public void applyState(){
        // Nothing is toggled here; it animates toward the state already stored. For CLOSE, the
        // thumb goes from onPositionX to halfHeight and the colour from onColor to offColor.
        if(state==State.CLOSE){
            animateTransition(onPositionX, halfHeight, onColor, offColor);
        }else{
            animateTransition(halfHeight,onPositionX, offColor, onColor);
        }
        // The listener runs right after the animation starts, not when it ends.
        if(listener!=null){
            if(state==State.OPEN){
                listener.onCheckedChanged(this,true);
            }else{
                listener.onCheckedChanged(this,false);
            }
        }
    }

    /**
     * 设置开关状态
     * @param state
     */
    public void setState(State state){
        // Setting the same state again is ignored, so no repeated animation or callback.
        if(this.state!=state){
            this.state = state;
            // A Handler built with no arguments binds to the calling thread's Looper, so setState
            // must be called on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyState();
                }
            },100);
        }
    }

    public void setChecked(boolean checked){
        setState(checked ? State.OPEN : State.CLOSE);
    }

    public State getState(){
        return state;
    }
    /**
     * 属性动画
     * @param fromX 起始位置
     * @param toX 结束位置
     * @param fromColor 起始颜色
     * @param toColor 结束颜色
     */
    private void animateTransition(int fromX,int toX,int fromColor,int toColor){
        // The int positions are animated as floats, so the thumb can land between pixels while
        // moving.
        ValueAnimator positionAnimator = ValueAnimator.ofFloat(fromX, toX);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbX = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        // ArgbEvaluator blends each of the alpha, red, green and blue channels separately.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                backColor = (int) animation.getAnimatedValue();
                backPaint.setColor(backColor);
                postInvalidate();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(positionAnimator, colorAnimator);
        set.setDuration(200);
        //动画进行过程中控件设置为不可点击
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clicking is only disabled once the animation starts, so a click during the 100
                // ms delay can still toggle the state again.
                setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setClickable(true);
            }
        });
        // Position and colour both run over 200 ms and finish together.
        set.start();
    }

}
