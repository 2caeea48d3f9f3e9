/*
 * On every draw, tells an attached Hour24ForecastView how far this horizontal scroll view has
 * scrolled and how far it can scroll. Nothing is reported until setToday24HourView supplies the
 * target.
 */
package com.braredor.weather.forecast.view.Hour24ForecastView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class IndexHorizontalScrollView extends HorizontalScrollView{

    private static final String TAG = "IndexHorizontal";
    private Hour24ForecastView today24HourView;
    private Paint textPaint;
    private Context context;

    public IndexHorizontalScrollView(Context context) {
        this(context, null);
        this.context = context;
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int scrollOffset=this.computeHorizontalScrollOffset();//距离左侧滚动条的距离
        int scrollRange=this.computeHorizontalScrollRange();//水平滚动条滚动的范围
        int width=this.getMeasuredWidth();//HorizontalScrollView的宽度
        // The furthest possible offset is the content width minus the visible width: 2000 px of
        // content in a 1080 px view gives 920.
        int maxScrollOffset = scrollRange - width;

        if(today24HourView!= null){
            today24HourView.setScrollOffset(scrollOffset,maxScrollOffset);
        }
    }

    /**
     * Can be set at any time after construction. Passing null stops the updates.
     */
    public void setToday24HourView(Hour24ForecastView today24HourView) {
        this.today24HourView = today24HourView;
    }
}
