/*
 * Draws a circular progress gauge with three layers: a fixed background arc, a progress arc whose
 * sweep follows the current percent, and a ring of radial tick lines. Ticks before the progress
 * angle take one colour and the rest another. The constructor reads the XML attributes, builds the
 * paints and then calls setValue, which starts a ValueAnimator from the current percent to the
 * target. Each animation frame stores the percent in mPercent, updates mValue, notifies the
 * listener and invalidates the view, and onDraw then reads mPercent. onSizeChanged must run before
 * the first draw, because it computes the arc rectangle, the tick radii and the progress shader
 * from the view size.
 */
package com.cyrevex.www.raltadex.customizeview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cyrevex.www.raltadex.R;

public class CircleProgress extends View {

    private static final String TAG = "CircleProgress";
    /**
     * When true, onSizeChanged gives the progress paint a gradient shader and mArcColor is never
     * applied; when false, the progress paint uses mArcColor.
     */
    protected boolean useGradient = true;//区域进度条和指示点颜色是否采用颜色渐变
    private int foreStartColor;//前景色起始颜色,如果useGradient=true
    /**
     * Used as the first gradient colour, placed at the top-left corner (0,0), while foreStartColor
     * sits at the bottom-right.
     */
    private int foreEndColcor;//前景色结束颜色,如果useGradient=true


    /**
     * Receives the animated percent (target value divided by mMaxValue) on every animation frame,
     * before mValue is recomputed.
     */
    public interface OnAnimationPercentUpdateListener {

        void onPercentUpdate(float percent);

    }
    public OnAnimationPercentUpdateListener mUpdateListener;

    private Paint mArcPaint;//当前进度画笔
    private Paint mArcBgPaint;//背景扇形画笔
    private Paint mDottedLinePaint;//点画线画笔

    private Point mCenterPoint;//整个界面中心点坐标

    private ValueAnimator mAnimator;

    private Context mContext;
    private boolean antiAlias;//抗锯齿

    private float mDottedLineLength;//点线的长度
    private float mDottedLineWidth = 40;//点画线宽度
    private int mDottedLineCount = 92;//点线的个数
    private int mLineDistance = 20;//打点的间隔
    private int mArcBgColor;//背景扇形框的颜色
    private int mArcColor;//扇形接待进度条的颜色
    private int mDottedLineColor;//点画线背景颜色
    private int mDottedLineBgColor;

    private float mArcWidth;//圆弧宽度
    private float mStartAngle;//起始角度
    private float mSweepAngle;//滑过的角度
    private float mMaxValue;//数据最大值
    private float mValue;//当前值
    private float mPercent;//百分比
    private float mTextOffsetPercentInRadius;
    private float mCircleSpace;//扇形与周边的间距
    private float mMaxArcWidth;//最大值
    /**
     * X centre of the tick ring, set to half the view width in onSizeChanged.
     */
    private int mArcCenterX;
    /**
     * Fallback size in pixels used by measureView when the parent does not give an exact size.
     */
    private int mDefaultSize;


    private float mExternalDottedLineRadius;//外扇形的半径
    private float mInsideDottedLineRadius;//里面扇形的半径
    private float mRadius;//（扇框）圆弧的半径

    private int mPrecision;//用于控制输出的数值精度，比如0.00 or 0

    //动画时长
    private long mAnimTime;

    //用于画圆弧的矩形
    private RectF mRectF;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 进行一些初始化操作
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void init(Context context, AttributeSet attrs) {

        mContext = context;
        // 150 dp becomes 300 px at density 2, because dipToPx computes 150 * 2 + 0.5 = 300.5 and
        // truncates it.
        mDefaultSize = dipToPx(mContext, 150);

        mAnimator = new ValueAnimator();

        mRectF = new RectF();
        mCenterPoint = new Point();

        initAttrs(attrs);//初始化数据
        initPaint();//初始化画笔
        // mPercent is still 0 here, so the first draw animates from empty up to mValue /
        // mMaxValue; with the defaults 50 / 50, that is the full sweep over mAnimTime.
        setValue(mValue);//初始化百分比
    }

    /**
     * 初始化数据
     *
     * @param attrs attrs
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        antiAlias = typedArray.getBoolean(R.styleable.CircleProgressBar_cpAntiAlias, true);
        mValue = typedArray.getFloat(R.styleable.CircleProgressBar_cpValue, 50);
        mMaxValue = typedArray.getFloat(R.styleable.CircleProgressBar_cpMaxValue, 50);
        mPrecision = typedArray.getInt(R.styleable.CircleProgressBar_cpPrecision, 0);
        mArcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_cpArcWidth, 15f);
        mStartAngle = typedArray.getFloat(R.styleable.CircleProgressBar_cpStartAngle, 270f);
        // The 360 default makes 100% a full circle, since drawArc multiplies this sweep by
        // mPercent.
        mSweepAngle = typedArray.getFloat(R.styleable.CircleProgressBar_cpSweepAngle, 360f);
        mCircleSpace = typedArray.getDimension(R.styleable.CircleProgressBar_cpCircleSpace, 50);
        mDottedLineBgColor = typedArray.getColor(R.styleable.CircleProgressBar_cpDottedLineBgColor, Color.WHITE);
        mArcBgColor = typedArray.getColor(R.styleable.CircleProgressBar_cpArcBgColor, Color.BLACK);
        mDottedLineColor = typedArray.getColor(R.styleable.CircleProgressBar_cpDottedLineColor, Color.WHITE);
        mArcColor = typedArray.getColor(R.styleable.CircleProgressBar_cpArcColor, Color.RED);
        mTextOffsetPercentInRadius = typedArray.getFloat(R.styleable.CircleProgressBar_cpTextOffsetPercentInRadius, 0.33f);
        mAnimTime = typedArray.getInt(R.styleable.CircleProgressBar_cpAnimTime, 1000);
        mDottedLineCount = typedArray.getInteger(R.styleable.CircleProgressBar_cpDottedLineCount, mDottedLineCount);
        mLineDistance = typedArray.getInteger(R.styleable.CircleProgressBar_cpLineDistance, mLineDistance);
        mDottedLineWidth = typedArray.getDimension(R.styleable.CircleProgressBar_cpDottedLineWidth, mDottedLineWidth);
        mDottedLineLength = typedArray.getDimension(R.styleable.CircleProgressBar_cpDottedLineLength, mDottedLineWidth);
        foreStartColor = typedArray.getColor(R.styleable.CircleProgressBar_cpForeStartColor, Color.BLUE);
        foreEndColcor = typedArray.getColor(R.styleable.CircleProgressBar_cpForeEndColor, Color.BLUE);
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        //进度弧形画笔
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(antiAlias);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        // Round caps extend each end of the stroke by half the stroke width beyond the arc's
        // geometric ends.
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);//线帽设置

        //背景圆弧画笔
        mArcBgPaint = new Paint();
        mArcBgPaint.setAntiAlias(antiAlias);
        mArcBgPaint.setStyle(Paint.Style.STROKE);
        mArcBgPaint.setStrokeWidth(mArcWidth);
        mArcBgPaint.setStrokeCap(Paint.Cap.ROUND);//线帽设置
        mArcBgPaint.setColor(mArcBgColor);

        //进度点线画笔
        mDottedLinePaint = new Paint();
        mDottedLinePaint.setAntiAlias(antiAlias);
        mDottedLinePaint.setColor(mDottedLineColor);
        mDottedLinePaint.setStyle(Paint.Style.STROKE);
        mDottedLinePaint.setStrokeWidth(mDottedLineWidth);
        mDottedLinePaint.setStrokeCap(Paint.Cap.ROUND);//线帽设置


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size chosen by super is replaced straight away by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = measureView(widthMeasureSpec, mDefaultSize);
        int measureHeight = measureView(heightMeasureSpec, mDefaultSize);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mArcCenterX = w/2;
        // Copies the arc width so the arc rectangle can be inset by it further down.
        mMaxArcWidth = mArcWidth;
        Log.d(getClass().getSimpleName()+"-App","onSizeChanged:mMaxArcWidth " + mMaxArcWidth);

        //进度条中心坐标
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;

        // The rectangle starts as the padded content area and is shrunk further once the tick
        // radii are derived from it.
        mRectF.left = getPaddingLeft();
        mRectF.top = getPaddingTop();
        mRectF.right = w - getPaddingRight();
        mRectF.bottom = h - getPaddingBottom();

        Log.d(getClass().getSimpleName()+"-App","onSizeChanged:maxArcWidth " + mMaxArcWidth);

        Log.d(getClass().getSimpleName()+"-App","onSizeChanged:w / 2 "+(w / 2));

        if (useGradient) {
            // The gradient runs diagonally across the whole view with CLAMP, so it is built here,
            // where the width and height are known.
            LinearGradient linearGradient = new LinearGradient(0, 0, w, h, foreEndColcor, foreStartColor, Shader.TileMode.CLAMP);//渐变器
            mArcPaint.setShader(linearGradient);
        } else {
            mArcPaint.setColor(mArcColor);
        }
        // Only the width sets the outer tick radius. For w = 300 with 10 px padding on each side,
        // the rect width is 280, giving 140 - 10 = 130.
        mExternalDottedLineRadius = (int)(mRectF.width() / 2.0f) - getPaddingLeft();//外面点线的半径

        // With no padding, w = 300 and a tick length of 40, the ticks run from radius 110 to 150.
        mInsideDottedLineRadius = mExternalDottedLineRadius - mDottedLineLength;//里面点线的半径

        //重设圆弧所在的矩形的大小
        mRectF.left += mCircleSpace + mMaxArcWidth;
        mRectF.top += mCircleSpace + mMaxArcWidth;
        mRectF.right -= mCircleSpace + mMaxArcWidth;
        mRectF.bottom -= mCircleSpace + mMaxArcWidth;
    }

    /**
     * Half of (|ascent| - descent) is the amount added to a centre y to get a text baseline that
     * centres the glyphs vertically.
     */
    private float getBaselineOffsetFromY(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (Math.abs(fm.ascent) - fm.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //先固定画出背景的扇形
        canvas.drawArc(mRectF, mStartAngle + 2, 265, false, mArcBgPaint);
        drawArc(canvas);                        //在画当前的进度的扇形

    }

    /**
     * Draws the progress arc and the tick ring inside a save/restore pair, so the two rotations
     * applied here do not affect later drawing.
     */
    private void drawArc(Canvas canvas){
        canvas.save();
        //当前进度对应的扫过角度
        float sweepAngle = mSweepAngle * mPercent;

        // Radians per tick: with 92 ticks, 2π / 92 ≈ 0.0683.
        float Angle = (float) ((Math.PI * 2 )/ mDottedLineCount);                  //每一份增加的弧度值
        // The 2-degree offset matches the 2-degree start of the arc below. At 50% of 360 degrees,
        // temp = 182, giving endAngle ≈ 3.176 rad.
        double temp = (sweepAngle + 2);                                           //初始偏移角度是 2
        float endAngle = (float) (temp* Math.PI/180);                              //获得转换的弧度值
        // Rotating by mStartAngle about the centre lets the arc below start at a local angle of 2,
        // which still lands at mStartAngle + 2 on screen.
        canvas.rotate(mStartAngle,mCenterPoint.x,mCenterPoint.y);

        canvas.drawArc(mRectF,2,sweepAngle,false,mArcPaint);                    //先画当前的进度

        // The two rotations add up to mStartAngle + 180 - mStartAngle + 45 = 225 degrees, so tick
        // 0 always sits at the lower left whatever mStartAngle is.
        canvas.rotate(180 - mStartAngle + 45,mCenterPoint.x,mCenterPoint.y);    //小圆点再旋转45度

        // Tick angles run clockwise from 12 o'clock (sin for x, -cos for y). The ring is centred
        // at half the width and half the height, so it shares the centre of the arc.
        for(int i=0;i<mDottedLineCount;i++){                                    //绘制圆环形

            float curAngle = ( i * Angle);                                      //转换角度

            // With endAngle ≈ 3.176 and a 0.0683 step, ticks 0 to 46 get the progress colour (46 ×
            // 0.0683 ≈ 3.14) and ticks from 47 on get the background colour.
            if (curAngle < endAngle) {
                mDottedLinePaint.setColor(mDottedLineColor);
            } else {
                mDottedLinePaint.setColor(mDottedLineBgColor);
            }
            //画圆点
            canvas.drawLine(mArcCenterX + (float)Math.sin((double)curAngle) * mInsideDottedLineRadius,
                    mCenterPoint.y - (float)Math.cos((double)curAngle) * mInsideDottedLineRadius,
                    mArcCenterX + (float)Math.sin((double)curAngle) * mExternalDottedLineRadius,
                    mCenterPoint.y - (float)Math.cos((double)curAngle) * mExternalDottedLineRadius,mDottedLinePaint);

        }

        // Pops both rotations pushed since the save at the top of this method.
        canvas.restore();

    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public float getValue() {
        return mValue;
    }

    public void setValue(float value) {
        // Only values above the maximum are clamped; for example 80 with a max of 50 becomes 50,
        // giving end = 1.0. Under float division, a max of 0 makes end Infinity or NaN.
        float target = value > mMaxValue ? mMaxValue : value;//判断有无超过数据中的最大值
        // Starting from the displayed percent lets a new value taking over mid-animation continue
        // from where the arc currently is.
        float start = mPercent;//开始的当前百分比
        float end = target / mMaxValue;//结束时的百分比，扇形弧度的百分比
        startAnimator(start, end, mAnimTime);
    }

    /**
     * 改变数据
     *
     * @param start    起点百分比
     * @param end      终点百分比
     * @param animTime 动画时间
     */
    private void startAnimator(float start, float end, long animTime) {
        // Cancelling first stops the previous animator, so two listeners never write mPercent at
        // once; each call builds a new animator with its own listener.
        mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //当前百分比
                mPercent = (float) animation.getAnimatedValue();
                if (null != mUpdateListener) {
                    mUpdateListener.onPercentUpdate(mPercent);
                }
                //当前所在的值
                mValue = mPercent * mMaxValue;
                // Schedules onDraw, which reads the mPercent just stored.
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void setUpdateListener(OnAnimationPercentUpdateListener mUpdateListener) {
        this.mUpdateListener = mUpdateListener;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(float mMaxValue) {
        // Changing the maximum starts no animation; it takes effect at the next setValue and at
        // later animation frames, which recompute mValue from it.
        this.mMaxValue = mMaxValue;
    }

    public int getPrecision() {
        return mPrecision;
    }

    public void setPrecision(int precision) {
        mPrecision = precision;
    }

    public long getAnimTime() {
        return mAnimTime;
    }

    public void setAnimTime(long animTime) {
        mAnimTime = animTime;
    }

    //重置进度
    public void reset() {
        // Animates from the current percent down to 0 over a fixed 1000 ms rather than mAnimTime,
        // and mValue reaches 0 with it.
        startAnimator(mPercent,0.0f,1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 测量
     *
     * @param measureSpec  measureSpec
     * @param defaultValue defaultValue
     * @return value
     */
    private static int measureView(int measureSpec, int defaultValue) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY uses the given size, AT_MOST caps the default at the limit, and UNSPECIFIED
        // takes the default; for example, AT_MOST 1080 with a 300 default gives 300.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultValue, specSize);
        } else {
            result = defaultValue;
        }
        return result;
    }

    //dip转像素工具方法
    public static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding ±0.5 before the int cast, which truncates toward zero, rounds to the nearest
        // pixel: 150 dip at density 2.625 gives 393.75 + 0.5, which truncates to 394.
        return (int) (dip * scale + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    public static String getPrecisionFormat(int precision) {
        // Builds a String.format pattern; a precision of 2 gives "%.2f" and 0 gives "%.0f".
        return "%." + precision + "f";
    }

}
