/*
 * Image button that darkens its image with a translucent black filter while pressed and removes
 * the filter on release.
 */
package jp.zaldabex.fishanalysisn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

//画像タップ時に透過度変更

public class TransitionColorImageButton extends AppCompatImageButton {
    public TransitionColorImageButton(Context context) {
        super(context);
    }

    public TransitionColorImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Alpha 150 of 255 is about 59 percent black; a null filter restores the plain image. super
     * runs afterwards, so the normal pressed state still applies.
     */
    @Override
    public void setPressed(boolean pressed) {
        if (pressed) {
            // setImageDrawable()に置き換えるならこの辺の処理を記述
            this.setColorFilter(Color.argb(150, 0, 0, 0));
        } else {
            // setImageDrawable()に置き換えるならこの辺の処理を記述
            this.setColorFilter(null);
        }
        super.setPressed(pressed);
    }
}
