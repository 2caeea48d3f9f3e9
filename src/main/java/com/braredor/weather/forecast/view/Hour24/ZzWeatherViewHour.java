/*
 * Lays out a horizontally scrolling row of hourly weather items from a list of WeatherModelHour
 * and draws a temperature line across them. setList finds the lowest and highest temperature,
 * replaces the scroll view's single child with a horizontal LinearLayout holding one
 * WeatherItemViewHour per entry, and forwards item clicks to the listener. onDraw then reads each
 * item's temperature view position plus the marker offsets of its ttv_day view, and joins the
 * points with either cubic Bézier segments or straight lines, depending on lineType. The setters
 * for colour, width and line type call invalidate so the next draw uses them.
 */
package com.braredor.weather.forecast.view.Hour24;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.braredor.weather.forecast.R;
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds at most one direct child, the horizontal LinearLayout built by setList. onDraw casts that
 * child's children to WeatherItemViewHour, so only setList should add views here.
 */
public class ZzWeatherViewHour extends HorizontalScrollView {

    /**
     * 曲线路径
     */
    public static final int LINE_TYPE_CURVE = 1;
    /**
     * 折线路径
     */
    public static final int LINE_TYPE_POLYLINE = 2;


    /**
     * 路径类型
     */
    private int lineType = LINE_TYPE_CURVE;
    /**
     * 白天路径画笔
     */
    private Paint dayPaint;
    /**
     * 夜晚路径画笔
     */
    private Paint nightPaint;
    /**
     * 曲线宽度
     */
    private float lineWidth = 6;
    /**
     * 白天线颜色
     */
    private int dayLineColor = 0XFF78AD23;

    /**
     * 夜晚线颜色
     */
    private int nightLineColor = 0XFF23ACB3;
    /**
     * 数据源
     */
    private List<WeatherModelHour> list;
    /**
     * 一屏显示的列数
     */
    private int columnNumber = 5;
    /**
     * 白天的路径
     */
    protected Path pathDay;
    /**
     * 夜晚的路径
     */
    protected Path pathNight;
    /**
     * 屏幕宽度，用来计算Item宽度
     */
    private int ScreenWidth;
    /**
     * item点击监听器
     */
    private OnWeatherItemClickListener weatherItemClickListener;

    public ZzWeatherViewHour(Context context) {
        this(context, null);
    }

    public ZzWeatherViewHour(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * defStyleAttr is not passed on. Every constructor ends in the two-argument one, so init runs
     * once per instance.
     */
    public ZzWeatherViewHour(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * Both paints stroke only, so drawPath outlines the curve instead of filling the area the path
     * encloses.
     */
    private void init(Context context) {
        // Replaces the field's initial value, so the day line is white until setDayLineColor or
        // setDayAndNightLineColor is called.
        dayLineColor = Color.WHITE;
        // Read once here. setScreenWidth changes it afterwards, but only items built by a later
        // setList get the new width.
        ScreenWidth = getScreenWidth();
        dayPaint = new Paint();
        dayPaint.setColor(dayLineColor);
        dayPaint.setAntiAlias(true);
        dayPaint.setStrokeWidth(lineWidth);
        dayPaint.setStyle(Paint.Style.STROKE);

        nightPaint = new Paint();
        nightPaint.setColor(nightLineColor);
        nightPaint.setAntiAlias(true);
        nightPaint.setStrokeWidth(lineWidth);
        nightPaint.setStyle(Paint.Style.STROKE);

        // Allocated once and reset at the start of every onDraw, so drawing reuses these objects
        // each frame.
        pathDay = new Path();
        pathNight = new Path();
    }

    /**
     * Does nothing until setList has added the row and the row has at least one item. Each point
     * is the item's column start (index times item width), plus the temperature view position from
     * getTempX/getTempY, plus the marker offset reported by its ttv_day view. This relies on all
     * items sharing one width, as setList lays them out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getChildCount() > 0) {
            ViewGroup mLinearLayout = (ViewGroup) this.getChildAt(0);
            if (mLinearLayout.getChildCount() > 0) {
                WeatherItemViewHour mWeatherItemView = (WeatherItemViewHour) mLinearLayout.getChildAt(0);

                int startNightX = (int) mWeatherItemView.getTempX();
                int startNightY = (int) mWeatherItemView.getTempY();
                int startDayX = (int) mWeatherItemView.getTempX();
                int startDayY = (int) mWeatherItemView.getTempY();

                TemperatureViewHour temperatureViewHour = (TemperatureViewHour) mWeatherItemView.findViewById(R.id.ttv_day);
                temperatureViewHour.setRadius(10);
                startNightX += (int) temperatureViewHour.getxPointDay();
                startNightY += (int) temperatureViewHour.getyPointDay();
                startDayX += (int) temperatureViewHour.getxPointNight();
                startDayY += (int) temperatureViewHour.getyPointNight();

                // Without reset, each frame would append to the previous frame's segments and the
                // line would grow on every redraw.
                pathDay.reset();
                pathNight.reset();
                pathDay.moveTo(startNightX, startNightY);
                pathNight.moveTo(startDayX, startDayY);

                WeatherItemViewHour mCurItem;
                // LINE_TYPE_CURVE builds one smooth path. Every other value, including
                // LINE_TYPE_POLYLINE, falls to the default branch and draws straight segments.
                switch (lineType) {
                    case LINE_TYPE_CURVE:
                        //创建三阶贝塞尔曲线
                        //0.16确定控制点的位置   这个数值越大 波动越大 
                        float ratio = 0.16f;
                        // The loop keeps a sliding window of four points per line: the point
                        // before the previous one (llast), the previous one (last), the current
                        // one (cur) and the next one. NaN marks a slot that is not filled yet.
                        int childCount = mLinearLayout.getChildCount();
                        float curDayX = Float.NaN;
                        float curDayY = Float.NaN;
                        float lastDayX = Float.NaN;
                        float lastDayY = Float.NaN;
                        float llastDayX = Float.NaN;
                        float llastDayY = Float.NaN;
                        float curNightX = Float.NaN;
                        float curNightY = Float.NaN;
                        float lastNightX = Float.NaN;
                        float lastNightY = Float.NaN;
                        float llastNightX = Float.NaN;
                        float llastNightY = Float.NaN;
                        // Each pass adds the segment from the previous point to the current one.
                        // After the first pass, only the next point is read from a child, because
                        // the window shifts at the bottom of the loop.
                        for (int i = 0; i < childCount; i++) {
                            float nextDayX;
                            float nextDayY;
                            float nextNightX;
                            float nextNightY;

                            // True only on the first pass. Afterwards cur already holds the
                            // previous pass's next point.
                            if (Float.isNaN(curDayX)) {
                                //得到当前数据点的坐标值
                                mCurItem = (WeatherItemViewHour) mLinearLayout.getChildAt(i);
                                curDayX = i * mCurItem.getWidth() + mCurItem.getTempX();
                                curDayY = mCurItem.getTempY();
                                startDayX = (int) mCurItem.getTempX();
                                startDayY = mCurItem.getWidth();
                                startNightX = (int) mCurItem.getTempY();

                                TemperatureViewHour tt = (TemperatureViewHour) mCurItem.findViewById(R.id.ttv_day);
                                tt.setRadius(10);
                                curDayX = curDayX + tt.getxPointDay();
                                curDayY = curDayY + tt.getyPointDay();
                                startDayX = startDayX + tt.getxPointNight();
                                startDayY = startDayY + tt.getyPointNight();
                            }
                            //当前点得前一个点 即前一个点的x y坐标值
                            if (Float.isNaN(lastDayX)) {
                                // On the first pass i is 0, so the previous point falls back to
                                // the current one. The shift at the end of every pass fills
                                // lastDayX, so this block is not entered again.
                                if (i > 0) {
                                    mCurItem = (WeatherItemViewHour) mLinearLayout.getChildAt(Math.max(i - 1, 0));
                                    lastDayX = (i - 1) * mCurItem.getWidth() + mCurItem.getTempX();
                                    lastDayY = mCurItem.getTempY();
                                    startNightX = (int) mCurItem.getTempX();
                                    startNightY = mCurItem.getWidth();
                                    startDayX = (int) mCurItem.getTempY();

                                    TemperatureViewHour temperatureViewHour2 = (TemperatureViewHour) mCurItem.findViewById(R.id.ttv_day);
                                    temperatureViewHour2.setRadius(10);
                                    lastDayX = lastDayX + temperatureViewHour2.getxPointDay();
                                    lastDayY = lastDayY + temperatureViewHour2.getyPointDay();
                                    startNightX = startNightX + temperatureViewHour2.getxPointNight();
                                    startNightY = startNightY + temperatureViewHour2.getyPointNight();
                                } else {
                                    //前一个点就是当前点
                                    lastDayX = curDayX;
                                    lastDayY = curDayY;
                                }
                            }
                            //当前点得前两个点
                            if (Float.isNaN(llastDayX)) {
                                // Likewise, the point two back starts as a copy of the previous
                                // point. The first segment's first control point therefore starts
                                // with zero lead-in.
                                if (i > 1) {
                                    mCurItem = (WeatherItemViewHour) mLinearLayout.getChildAt(Math.max(i - 2, 0));
                                    llastDayX = (i - 2) * mCurItem.getWidth() + mCurItem.getTempX();
                                    llastDayY = mCurItem.getTempY();
                                    startNightX = (int) mCurItem.getTempX();
                                    startNightY = mCurItem.getWidth();
                                    startDayX = (int) mCurItem.getTempY();

                                    TemperatureViewHour temperatureViewHour3 = (TemperatureViewHour) mCurItem.findViewById(R.id.ttv_day);
                                    temperatureViewHour3.setRadius(10);
                                    llastDayX = llastDayX + temperatureViewHour3.getxPointDay();
                                    llastDayY = llastDayY + temperatureViewHour3.getyPointDay();
                                } else {
                                    llastDayX = lastDayX;
                                    llastDayY = lastDayY;
                                }
                            }

                            //当前点的后一个点
                            if (i < childCount - 1) {
                                mCurItem = (WeatherItemViewHour) mLinearLayout.getChildAt(Math.min(mLinearLayout.getChildCount() - 1, i + 1));
                                nextDayX = (i + 1) * mCurItem.getWidth() + mCurItem.getTempX();
                                nextDayY = mCurItem.getTempY();
                                startNightX = (int) mCurItem.getTempX();
                                startNightY = mCurItem.getWidth();
                                startDayX = (int) mCurItem.getTempY();

                                TemperatureViewHour temperatureViewHour4 = (TemperatureViewHour) mCurItem.findViewById(R.id.ttv_day);
                                temperatureViewHour4.setRadius(10);
                                nextDayX = nextDayX + temperatureViewHour4.getxPointDay();
                                nextDayY = nextDayY + temperatureViewHour4.getyPointDay();
                                startNightX = startNightX + temperatureViewHour4.getxPointNight();
                                startNightY = startNightY + temperatureViewHour4.getyPointNight();
                            } else {
                                //没有后一个点时取当前点
                                nextDayX = curDayX;
                                // With no following item, the next point repeats the current one.
                                // The last segment's second control point is then built from (cur
                                // - last) alone.
                                nextDayY = curDayY;
                            }

                            /*
                             * 以上是得到4个点的坐标值 前前一个点 前一个点 当前点 后一个点
                             */
                            //得到当前点的夜数据
                            mCurItem = (WeatherItemViewHour) mLinearLayout.getChildAt(i);
                            // The night line uses the same window, with the ttv_day view's night
                            // offsets (getxPointNight/getyPointNight) in place of the day ones.
                            if (Float.isNaN(curNightX)) {
                                curNightX = i * mCurItem.getWidth() + mCurItem.getTempX();
                                curNightY = mCurItem.getTempY();

                                TemperatureViewHour temperatureViewHour4 = (TemperatureViewHour) mCurItem.findViewById(R.id.ttv_day);
                                temperatureViewHour4.setRadius(10);
                                curNightX = curNightX + temperatureViewHour4.getxPointNight();
                                curNightY = curNightY + temperatureViewHour4.getyPointNight();
                            }
                            //得到当前点的前一个点的夜数据
                            if (Float.isNaN(lastNightX)) {
                                if (i > 0) {
                                    mCurItem = (WeatherItemViewHour) mLinearLayout.getChildAt(Math.max(i - 1, 0));
                                    lastNightX = (i - 1) * mCurItem.getWidth() + mCurItem.getTempX();
                                    lastNightY = mCurItem.getTempY();

                                    TemperatureViewHour temperatureViewHour4 = (TemperatureViewHour) mCurItem.findViewById(R.id.ttv_day);
                                    temperatureViewHour4.setRadius(10);
                                    lastNightX = lastNightX + temperatureViewHour4.getxPointNight();
                                    lastNightY = lastNightY + temperatureViewHour4.getyPointNight();
                                } else {
                                    lastNightX = curNightX;
                                    lastNightY = curNightY;
                                }
                            }
                            //得到当前点的前两个点的夜数据
                            if (Float.isNaN(llastNightX)) {
                                if (i > 1) {
                                    mCurItem = (WeatherItemViewHour) mLinearLayout.getChildAt(Math.max(i - 2, 0));
                                    llastNightX = (i - 2) * mCurItem.getWidth() + mCurItem.getTempX();
                                    llastNightY = mCurItem.getTempY();

                                    TemperatureViewHour temperatureViewHour4 = (TemperatureViewHour) mCurItem.findViewById(R.id.ttv_day);
                                    temperatureViewHour4.setRadius(10);
                                    llastNightX = llastNightX + temperatureViewHour4.getxPointNight();
                                    llastNightY = llastNightY + temperatureViewHour4.getyPointNight();
                                } else {
                                    llastNightX = lastNightX;
                                    llastNightY = lastNightY;
                                }
                            }
                            //得到当前点的后一个点的夜数据
                            if (i < childCount - 1) {
                                mCurItem = (WeatherItemViewHour) mLinearLayout.getChildAt(Math.min(mLinearLayout.getChildCount() - 1, i + 1));
                                nextNightX = (i + 1) * mCurItem.getWidth() + mCurItem.getTempX();
                                nextNightY = mCurItem.getTempY();

                                TemperatureViewHour temperatureViewHour4 = (TemperatureViewHour) mCurItem.findViewById(R.id.ttv_day);
                                temperatureViewHour4.setRadius(10);
                                nextNightX = nextNightX + temperatureViewHour4.getxPointNight();
                                nextNightY = nextNightY + temperatureViewHour4.getyPointNight();
                            } else {
                                nextNightX = curNightX;
                                nextNightY = curNightY;
                            }
                            // A current y of exactly 0 becomes -10. That value also fails the y >
                            // 10 test below, so no day segment ends at this point.
                            if (curDayY == 0f) {
                                curDayY = -10;
                            }
                            // The first point only positions each path. Segments start from the
                            // second item.
                            if (i == 0) {
                                pathDay.moveTo(curDayX, curDayY);
                                pathNight.moveTo(curNightX, curNightY);
                            } else {
                                //计算当前点和前一个点的控制点的坐标值
                                float xc1 = lastDayX + (curDayX - llastDayX) * ratio;
                                // The control points follow a Catmull-Rom style tangent scaled by
                                // ratio: the first leaves last along (cur - llast), and the second
                                // enters cur along (next - last). Example with x = 50, 150, 250 at
                                // i = 1, where llast fell back to 50: xc1 = 50 + (150 - 50) * 0.16
                                // = 66, xc2 = 150 - (250 - 50) * 0.16 = 118.
                                float yc1 = lastDayY + (curDayY - llastDayY) * ratio;
                                float xc2 = curDayX - (nextDayX - lastDayX) * ratio;
                                float yc2 = curDayY - (nextDayY - lastDayY) * ratio;
                                //画白天的路径
                                if (curDayY > 10) {
                                    // A segment is appended only when its end point's y is above
                                    // 10. When a point is skipped, the path's current point stays
                                    // where it was, so the next appended segment starts from the
                                    // last point that was added.
                                    pathDay.cubicTo(xc1, yc1, xc2, yc2, curDayX, curDayY);
                                }
                                //计算夜晚的控制点的坐标值
                                xc1 = lastNightX + (curNightX - llastNightX) * ratio;
                                yc1 = lastNightY + (curNightY - llastNightY) * ratio;
                                xc2 = curNightX - (nextNightX - lastNightX) * ratio;
                                yc2 = curNightY - (nextNightY - lastNightY) * ratio;
                                //画夜晚的路径
                                if (curNightY > 10) {
                                    pathNight.cubicTo(xc1, yc1, xc2, yc2, curNightX, curNightY);
                                }
                            }

                            //各点向后移动一位
                            llastDayX = lastDayX;
                            llastDayY = lastDayY;
                            lastDayX = curDayX;
                            lastDayY = curDayY;
                            curDayX = nextDayX;
                            curDayY = nextDayY;
                            llastNightX = lastNightX;
                            llastNightY = lastNightY;
                            lastNightX = curNightX;
                            lastNightY = curNightY;
                            curNightX = nextNightX;
                            curNightY = nextNightY;
                        }
                        //画白天的数据曲线
                        canvas.drawPath(pathDay, dayPaint);
                        break;
                    default:
                        // Joins each item's day point to the next item's with a straight line, so
                        // n items give n - 1 lines. With one item, nothing is drawn.
                        for (int i = 0; i < mLinearLayout.getChildCount() - 1; i++) {
                            WeatherItemViewHour curItem = (WeatherItemViewHour) mLinearLayout.getChildAt(i);
                            WeatherItemViewHour nextItem = (WeatherItemViewHour) mLinearLayout.getChildAt(i + 1);
                            startDayX = i * curItem.getWidth() + curItem.getTempX();
                            startDayY = curItem.getTempY();
                            startNightX = (int) curItem.getTempX();
                            startNightY = curItem.getWidth();

                            int stopDayX = (i + 1) * nextItem.getWidth() + nextItem.getTempX();
                            int stopDayY = nextItem.getTempY();
                            int stopNightX = (int) nextItem.getTempX();
                            int stopNightY = nextItem.getWidth();
                            int stopDayX1 = (int) nextItem.getTempY();
                            // 连接线
                            TemperatureViewHour curTemperatureView = (TemperatureViewHour) curItem.findViewById(R.id.ttv_day);
                            TemperatureViewHour temperatureViewHour2 = (TemperatureViewHour) nextItem.findViewById(R.id.ttv_day);
                            curTemperatureView.setRadius(10);
                            temperatureViewHour2.setRadius(10);
                            startDayX = startDayX + curTemperatureView.getxPointDay();
                            startDayY = startDayY + curTemperatureView.getyPointDay();
                            startNightX = startNightX + curTemperatureView.getxPointNight();
                            startNightY = startNightY + curTemperatureView.getyPointNight();

                            stopDayX = stopDayX + temperatureViewHour2.getxPointDay();
                            stopDayY = stopDayY + temperatureViewHour2.getyPointDay();
                            stopNightX = stopNightX + temperatureViewHour2.getxPointNight();
                            stopNightY = stopNightY + temperatureViewHour2.getyPointNight();

                            canvas.drawLine(startDayX, startDayY, stopDayX, stopDayY, dayPaint);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 获得path的宽度
     */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * 设置path的宽度
     */
    public void setLineWidth(float lineWidth) {
        // Applies the width to both paints and redraws, so the day and night strokes always share
        // one width.
        this.lineWidth = lineWidth;
        dayPaint.setStrokeWidth(lineWidth);
        nightPaint.setStrokeWidth(lineWidth);
        invalidate();
    }


    /**
     * 设置白天曲线的颜色
     */
    public void setDayLineColor(int dayLineColor) {
        this.dayLineColor = dayLineColor;
        dayPaint.setColor(dayLineColor);
        invalidate();
    }

    /**
     * 设置夜晚曲线的颜色
     */
    public void setNightLineColor(int nightLineColor) {
        this.nightLineColor = nightLineColor;
        nightPaint.setColor(nightLineColor);
        invalidate();
    }

    /**
     * 设置白天 和 夜晚曲线的颜色
     */
    public void setDayAndNightLineColor(int dayLineColor, int nightLineColor) {
        // Sets both colours before one invalidate, which avoids the two redraws that separate
        // setter calls would request.
        this.dayLineColor = dayLineColor;
        this.nightLineColor = nightLineColor;
        dayPaint.setColor(dayLineColor);
        nightPaint.setColor(nightLineColor);
        invalidate();
    }

    public List<WeatherModelHour> getList() {
        return list;
    }

    public void setOnWeatherItemClickListener(OnWeatherItemClickListener itemClickListener) {
        this.weatherItemClickListener = itemClickListener;
    }

    /**
     * Rebuilds the whole row on every call. The list must be non-null and non-empty, because
     * list.size() is read and Collections.max/min throw NoSuchElementException on an empty
     * collection.
     */
    public void setList(final List<WeatherModelHour> list) {
        this.list = list;

        // Every item gets the same min and max, so all items place their temperature on one shared
        // scale.
        int max = getMaxTemp(list);
        int min = getMinTemp(list);

        // Removing first keeps this scroll view at a single child. HorizontalScrollView throws
        // IllegalStateException if a second direct child is added.
        this.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        final int len = list.size();

        for (int i = 0; i < len; i++) {
            final WeatherModelHour weatherModel = list.get(i);
            final WeatherItemViewHour weatherItemView = new WeatherItemViewHour(getContext());

            weatherItemView.setMaxTemp(max);
            weatherItemView.setMinTemp(min);
            weatherItemView.setWeather(LiveWeatherUtil.getStringFromTxt(getContext(), weatherModel.getDayWeather()));
            // Entries with a negative id skip setImg, so no image resource is set for them.
            if (weatherModel.getDayWeatherId() >= 0) {
                weatherItemView.setImg(LiveWeatherUtil.getWeatherPicId(weatherModel.getDayWeatherId()));
            }
            weatherItemView.setDayTemp(weatherModel.getTemp());
            weatherItemView.setWindOri(weatherModel.getWindOrientation());
            // Zero-pads single-digit hours: 7 gives "07:00", 14 gives "14:00".
            if (weatherModel.getHours() < 10) {
                weatherItemView.setHours("0" + weatherModel.getHours() + ":00");
            } else {
                weatherItemView.setHours(weatherModel.getHours() + ":00");

            }
            weatherItemView.setWindLevel(weatherModel.getWindLevel());
            // Each item is a fixed fraction of the screen width, for example 1080 / 5 = 216
            // pixels. The row is wider than the screen once there are more entries than
            // columnNumber, which is what makes it scroll.
            weatherItemView.setLayoutParams(new LinearLayout.LayoutParams(ScreenWidth / columnNumber, ViewGroup.LayoutParams.WRAP_CONTENT));
            weatherItemView.setClickable(true);
            // Captures the index for each item, so the listener receives that position and the
            // entry from the list passed to this call.
            final int position = i;
            weatherItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (weatherItemClickListener != null) {
                        weatherItemClickListener.onItemClick(weatherItemView, position, list.get(position));
                    }
                }
            });
            linearLayout.addView(weatherItemView);
        }
        addView(linearLayout);
        invalidate();
    }

    /**
     * 设置每一屏显示的列数
     *
     * @throws Exception 列数不大于2时
     */
    public void setColumnNumber(int columnNumber) throws Exception {
        // Values of 2 or less are rejected before any state changes. An accepted value rebuilds
        // the row through setList so item widths follow it, which needs a list to have been set
        // already.
        if (columnNumber <= 2) {
            throw new Exception("ColumnNumber should lager than 2");
        }
        this.columnNumber = columnNumber;
        setList(list);
    }

    /**
     * Returns the default display's width in pixels, not this view's own measured width.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        return screenWidth;
    }

    /**
     * Returns 0 for a null list. Otherwise returns the highest getTemp found with TempComparator.
     */
    private int getMaxTemp(List<WeatherModelHour> list) {
        int temp = 0;
        if (list != null) {
            WeatherModelHour model = Collections.max(list, new TempComparator());
            temp = model.getTemp();
        }
        return temp;
    }

    /**
     * Returns 0 for a null list. Otherwise returns the lowest getTemp found with TempComparator.
     */
    private int getMinTemp(List<WeatherModelHour> list) {
        int temp = 0;
        if (list != null) {
            WeatherModelHour model = Collections.min(list, new TempComparator());
            temp = model.getTemp();
        }
        return temp;
    }

    /**
     * Item点击监听
     */
    public interface OnWeatherItemClickListener {
        public void onItemClick(WeatherItemViewHour mWearherItemView, int position, WeatherModelHour weatherModel);
    }

    /**
     * 最高和最低气温比较器
     */
    private static class TempComparator implements Comparator<WeatherModelHour> {
        /**
         * Orders entries by getTemp, ascending. The result is -1, 0 or 1 as the first temperature
         * is below, equal to or above the second.
         */
        @Override
        public int compare(WeatherModelHour weatherModel, WeatherModelHour t1) {
            if (weatherModel.getTemp() == t1.getTemp()) {
                return 0;
            } else if (weatherModel.getTemp() > t1.getTemp()) {
                return 1;
            }
            return -1;
        }
    }

    public int getLineType() {
        return lineType;
    }

    /**
     * Any int is accepted. Values other than LINE_TYPE_CURVE draw straight lines.
     */
    public void setLineType(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    /**
     * Neither rebuilds nor redraws. The new width applies from the next setList or setColumnNumber
     * call.
     */
    public void setScreenWidth(int screenWidth) {
        ScreenWidth = screenWidth;
    }
}
