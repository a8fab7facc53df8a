/*
 * Horizontal paging scroll view that shows one image per page, each page as wide as the view, and
 * snaps to whole pages. SetLinearLayout must run before touches arrive, because onTouchEvent uses
 * the gesture detector it creates first. SetScrollWidth must run after layout, because it takes
 * the page width from getWidth. A fling longer than a third of a page moves one page through
 * MoveIndex; otherwise lifting the finger snaps to the nearest page. Page changes and previews go
 * to the ChangeImage listener, so one must be set before scrolling.
 */
package jp.zaldabex.fishanalysisn;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SnapView extends HorizontalScrollView {
    public interface ChangeImage{
        void onChangeImage(int index);
    }
    private LinearLayout linearLayout;
    private int windowSizeX;
    private int currentIndex = 0;
    private int scrollWidth;
    /**
     * Page count used to clamp MoveIndex; SetScrollWidth replaces it with the number of strings it
     * is given.
     */
    private int imageNum = 5;
    ChangeImage changeImage;
    GestureDetector gestureDetector = null;

    public SnapView(Context context) {
        super(context);
    }
    public SnapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);


    }
    public SnapView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context,attributeSet,defaultStyle);
    }
    public void SetOnChangeImageEvent(ChangeImage changeImage){
        this.changeImage = changeImage;
    }
    public void SetLinearLayout(LinearLayout linearLayout){
        this.linearLayout = linearLayout;
        gestureDetector = new GestureDetector(getContext(), new GestureController());
    }
    public class GestureController  extends  GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float startX = e1.getX();
            float endX = e2.getX();
            float movedDistance = Math.abs(startX - endX);
            // A fling must cover more than a third of a page: with scrollWidth 900 that is over
            // 300 px. Right-to-left moves to the next page and left-to-right to the previous one.
            if(startX > endX && movedDistance > scrollWidth/3){
                MoveIndex(1);
                return true;
            } else if (startX < endX && movedDistance > scrollWidth/3) {
                MoveIndex(-1);
                return true;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }
    }
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // A fling already handled by MoveIndex ends the event here, so the delayed snap below is
        // skipped for it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                CheckCurrentPage(getScrollX());
                break;
        case MotionEvent.ACTION_UP:
                // The snap runs 50 ms later, after super.onTouchEvent below has handled the lift.
                this.postDelayed(new Runnable() {
                    @Override
                    public void run(){
                        SetDisplayPosition();
                    }
                },50);
                break;
        }
        return super.onTouchEvent(event);
    }
    private void SetDisplayPosition(){
        int x = this.getScrollX();
        // Adding half a page rounds to the nearest page: with scrollWidth 900 and scrollX 1300,
        // (1300+450)/900 = 1, so it scrolls to 900.
        int scrollNum = x + scrollWidth/2;
        int position = scrollNum / scrollWidth;
        currentIndex = position;
        smoothScrollTo( position*scrollWidth,0);
        changeImage.onChangeImage(currentIndex);
    }
    public void MoveIndex(int index){
        currentIndex = currentIndex + index;
        // Clamped to 0..imageNum-1, so repeated flings at either end stay on the first or last
        // page.
        if(currentIndex < 0) currentIndex = 0;
        if(currentIndex > imageNum- 1) currentIndex = imageNum -1;
        smoothScrollTo(currentIndex*scrollWidth,0);
        changeImage.onChangeImage(currentIndex);
    }
    public void CheckCurrentPage(int x){
        // Reports a neighbour page once the scroll is a third of the way into it: with scrollWidth
        // 900 and currentIndex 1, x >= 1200 reports 2 and x <= 300 reports 0. Between those, the
        // view's current scroll is rounded as in SetDisplayPosition. currentIndex itself is not
        // changed.
        int unitPosition = scrollWidth/3;
        int firstPosition =  (currentIndex -1)* scrollWidth + unitPosition;
        int lastPosition = currentIndex * scrollWidth + unitPosition;
        if ( x >= lastPosition)
            changeImage.onChangeImage(currentIndex + 1);
        else if (x <= firstPosition){
            changeImage.onChangeImage(currentIndex - 1);
        }else{
            int scrollNum = this.getScrollX() + scrollWidth/2;
             changeImage.onChangeImage(scrollNum / scrollWidth);
        }
    }
    public void SetDisplaySize(Point size){
        windowSizeX = size.x;
    }

    public void SetScrollWidth(String[] strings){
        // Page width is the view's current width, so this must run after layout, since all index
        // maths divides by it.
        scrollWidth = getWidth();
        imageNum = strings.length;
        for (int index = 0; index < strings.length; index++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams lparams =
                    new LinearLayout.LayoutParams(getWidth(),
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.gravity = Gravity.BOTTOM;
            imageView.setLayoutParams(lparams);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each ImageView is passed to GetImage with its string and then added as a page, in
            // array order.
            new GetImage(imageView)
                    .execute(strings[index]);
            linearLayout.addView(imageView);
        }
    }
    public int getCurrentIndex(){
        return currentIndex;
    }
}
