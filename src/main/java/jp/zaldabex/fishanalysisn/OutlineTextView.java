/*
 * Redraws a text view's text as a single centred line with a white outline. draw lets the base
 * class paint, wipes the canvas, then paints the text twice at the same point. The first pass is a
 * 10 px round-joined white stroke; the second is a fill in the current text color over it, so the
 * outer part of the stroke remains as the border.
 */
package jp.zaldabex.fishanalysisn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class OutlineTextView extends AppCompatTextView {

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Clearing discards what super.draw painted, so only the two passes below appear. Padding
        // and gravity are not applied.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        String text = getText().toString();

        int textColor = getCurrentTextColor();
        int textSize = (int) getTextSize();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);

        int paddingLeft = 0;

        Rect rect = new Rect();

        //外縁を白で描画
        paint.setStrokeWidth(10);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);

        paint.getTextBounds(text, 0, text.length(), rect);
        float textWidth = paint.measureText(text);
        float x = (int) (paddingLeft + (getWidth() - textWidth) / 2);
        // Centres the text bounds vertically. For example, height 100 with bounds top -30 and
        // bottom 6 gives y = 50 + 18 - 6 = 62, so the glyphs span 32 to 68, centred on 50.
        float y = getHeight() / 2 + rect.height() / 2 - rect.bottom;
        canvas.drawText(text, x, y, paint);

        //内側を任意の色で描画
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, x, y, paint);
    }
}
