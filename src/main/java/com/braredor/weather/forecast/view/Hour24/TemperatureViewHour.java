package com.braredor.weather.forecast.view.Hour24;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The temperature of one hourly column: a dot at its height between the lowest and the highest
 * temperature of the day, with the value above it. ZzWeatherViewHour joins the dots of the columns.
 */
public class TemperatureViewHour extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxTemp;
    private int minTemp;
    private int temperatureDay;
    private int temperatureNight;
    private int radius = 8;

    public TemperatureViewHour(Context context) {
        this(context, null);
    }

    public TemperatureViewHour(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
        invalidate();
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
        invalidate();
    }

    public void setTemperatureDay(int temperatureDay) {
        this.temperatureDay = temperatureDay;
        invalidate();
    }

    public void setTemperatureNight(int temperatureNight) {
        this.temperatureNight = temperatureNight;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** The height of a temperature: the highest at the top, below room for its text. */
    private float yOf(int temperature) {
        float top = paint.getTextSize() + radius * 2;
        float usable = getHeight() - top - radius;
        float range = Math.max(1, maxTemp - minTemp);
        return top + usable * (maxTemp - temperature) / range;
    }

    public int getxPointDay() {
        return getWidth() / 2;
    }

    public int getyPointDay() {
        return (int) yOf(temperatureDay);
    }

    public int getxPointNight() {
        return getWidth() / 2;
    }

    public int getyPointNight() {
        return (int) yOf(temperatureNight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.rgb(255, 152, 0));
        canvas.drawCircle(getxPointDay(), getyPointDay(), radius / 2f, paint);
        paint.setColor(Color.rgb(51, 51, 51));
        canvas.drawText(temperatureDay + "°", getxPointDay(), getyPointDay() - radius, paint);
    }
}
