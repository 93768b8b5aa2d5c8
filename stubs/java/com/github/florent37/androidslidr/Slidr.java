// Local stand-in for the androidslidr slider (served by no reachable registry): a bar from 0 to max
// with named steps, a thumb moved by touch, the min/max texts under the ends and the formatted
// current value over the thumb.
package com.github.florent37.androidslidr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Slidr extends View {

    public interface TextFormatter {
        String format(float value);
    }

    public static class Step {
        public final String name;
        public final float value;
        public final int colorBefore;
        public final int colorAfter;

        public Step(String name, float value, int colorBefore, int colorAfter) {
            this.name = name;
            this.value = value;
            this.colorBefore = colorBefore;
            this.colorAfter = colorAfter;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Step> steps = new ArrayList<>();
    private final float dp;
    private float max = 100;
    private float currentValue;
    private String textMin = "";
    private String textMax = "";
    private TextFormatter textFormatter = new TextFormatter() {
        @Override
        public String format(float value) {
            return String.valueOf((int) value);
        }
    };

    public Slidr(Context context) {
        this(context, null);
    }

    public Slidr(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) (64 * dp));
    }

    public void setTextMin(String textMin) {
        this.textMin = textMin;
        invalidate();
    }

    public void setTextMax(String textMax) {
        this.textMax = textMax;
        invalidate();
    }

    public void setTextFormatter(TextFormatter textFormatter) {
        this.textFormatter = textFormatter;
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        setCurrentValue(currentValue);
    }

    public float getMax() {
        return max;
    }

    public void addStep(Step step) {
        steps.add(step);
        invalidate();
    }

    public List<Step> getSteps() {
        return steps;
    }

    public void setCurrentValue(float value) {
        currentValue = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public float getCurrentValue() {
        return currentValue;
    }

    private float left() {
        return 24 * dp;
    }

    private float barWidth() {
        return Math.max(1, getWidth() - 2 * left());
    }

    private float xOf(float value) {
        return left() + (max > 0 ? value / max : 0) * barWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            setCurrentValue((event.getX() - left()) / barWidth() * max);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = xOf(currentValue);
        paint.setStrokeWidth(4 * dp);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, left() + barWidth(), y, paint);
        float from = 0;
        for (Step step : steps) {
            paint.setColor(step.colorBefore);
            canvas.drawLine(xOf(from), y, xOf(Math.min(step.value, currentValue)), y, paint);
            from = Math.min(step.value, currentValue);
            paint.setColor(step.colorAfter);
            canvas.drawText(step.name, xOf(step.value), y + 20 * dp, paint);
        }
        paint.setColor(steps.isEmpty() ? Color.parseColor("#007E90") : steps.get(steps.size() - 1).colorAfter);
        canvas.drawLine(xOf(from), y, x, y, paint);
        canvas.drawCircle(x, y, 8 * dp, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(textMin, left(), y + 20 * dp, paint);
        canvas.drawText(textMax, left() + barWidth(), y + 20 * dp, paint);
        canvas.drawText(textFormatter.format(currentValue), x, y - 14 * dp, paint);
    }
}
