// Replacement for the ke.tang.ruler library (not served by any registry here): only the members
// this app calls.
package ke.tang.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler of whole values from -180 to 180, one tick each, its current value under the
 * centre line. Dragging moves the ticks under the line; each change of value is reported with its
 * text from the formatter.
 */
public class RulerView extends View {
    private static final int MIN = -180;
    private static final int MAX = 180;
    private final float tickSpacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;
    private float offset;
    private float lastX;
    private RulerValueFormatter formatter = String::valueOf;
    private OnRulerValueChangeListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = 8 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setRulerValueFormatter(RulerValueFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnRulerValueChangeListener(OnRulerValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging to the left brings higher values under the centre line.
                offset += lastX - event.getX();
                lastX = event.getX();
                int newValue = Math.max(MIN, Math.min(MAX, value + Math.round(offset / tickSpacing)));
                offset -= (newValue - value) * tickSpacing;
                if (newValue == MIN || newValue == MAX) offset = 0;
                if (newValue != value) {
                    value = newValue;
                    if (listener != null) listener.onRulerValueChanged(value, formatter.formatValue(value));
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float height = getHeight();
        paint.setColor(Color.DKGRAY);
        for (int v = MIN; v <= MAX; v++) {
            float x = centre + (v - value) * tickSpacing - offset;
            if (x < 0 || x > getWidth()) continue;
            float length = v % 10 == 0 ? height * 0.6f : height * 0.3f;
            canvas.drawLine(x, height - length, x, height, paint);
        }
        paint.setColor(Color.rgb(0xC8, 0x55, 0x1B));
        canvas.drawLine(centre, 0, centre, height, paint);
    }
}
