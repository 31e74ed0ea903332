/*
 * Content view of the top popup: it inflates the message layout with a background image and
 * watches touches to classify each move as up, down, left or right. Every move and lift is
 * measured from the last touch-down point. An upward swipe past the touch slop calls the scroll-up
 * listener, and if that returns true the event stops here instead of reaching the children.
 */
package com.fenlarex.home.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarex.R;

import unnamed.ImageLoader;

public class TopWindowContentView extends RelativeLayout {

    public TextView contentText;

    public int touchSlop;
    public float downX;
    public float downY;
    public boolean horizontalSwipe;
    /**
     * Angle limit in degrees; a move counts as vertical or horizontal only when its angle from the
     * other axis is strictly above 45.
     */
    public final float threshold = 45;

    public TopWindowContentView(Context context) {
        this(context, null);
    }

    public TopWindowContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopWindowContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Final because the constructor calls it, so a subclass cannot override it and run before its
     * own fields are set. With a non-null root, inflate attaches the layout to this view and
     * returns this view.
     */
    public final void initViews(Context context) {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_toast_top, this);
        contentText = contentView.findViewById(R.id.content);
        ImageView imgView = contentView.findViewById(R.id.imgView);
        ImageLoader.with(context)
                .load(R.drawable.bg_card_questionnaire)
                .into(imgView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                float moveX = event.getX();
                float moveY = event.getY();
                float offsetX = Math.abs(moveX - downX);
                float offsetY = Math.abs(moveY - downY);
                // Straight-line distance; when the finger has not moved it is 0, the divisions
                // below give NaN, and Math.round turns that into 0, so no direction is chosen.
                double distance = Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                //与水平方向的夹角
                int tanY = Math.round((float) (Math.asin(offsetY / distance) / Math.PI * 180));
                //与竖直方向的夹角
                int tanX = Math.round((float) (Math.asin(offsetX / distance) / Math.PI * 180));
                // The two angles add up to 90, so at most one test passes: offsets (30, 40) give
                // distance 50, tanY 53 and tanX 37, a vertical move, while an exact diagonal gives
                // 45 and 45, neither.
                boolean isMovingVertical = tanY > threshold;
                boolean isMovingHorizontal = tanX > threshold;
                // Screen y grows downward, so up means moveY is less than downY; each MOVE is
                // judged from the same down point, so the listener can fire on every later move of
                // one swipe.
                boolean isScrollUp = moveY < downY && Math.abs(moveY - downY) > touchSlop && isMovingVertical;
                boolean isScrollDown = moveY > downY && Math.abs(moveY - downY) > touchSlop && isMovingVertical;
                boolean isScrollMoveLeft = moveX < downX && Math.abs(moveX - downX) > touchSlop && isMovingHorizontal;
                boolean isScrollMoveRight = moveX > downX && Math.abs(moveX - downX) > touchSlop && isMovingHorizontal;
                Log.d("TopWindowContentView", "moveY:" + moveY + ",downY:" + downY + "," + Math.abs(moveY - downY) + "," + isMovingVertical);
                if (isScrollUp) {
                    Log.d("TopWindowContentView", "向上滑动");
                    horizontalSwipe = false;
                    if (scrollUpListener != null && scrollUpListener.onScrollUp()) {
                        // Returning without calling super keeps this event from the child views.
                        return true;
                    }
                } else if (isScrollDown) {
                    Log.d("TopWindowContentView", "向下滑动");
                    horizontalSwipe = false;
                } else if (isScrollMoveLeft) {
                    horizontalSwipe = true;
                    Log.d("TopWindowContentView", "向左边滑动");
                } else if (isScrollMoveRight) {
                    horizontalSwipe = true;
                    Log.d("TopWindowContentView", "向右边滑动");
                }
                break;
            }

            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public interface OnScrollUpListener {
        /**
         * 向上手势滑动
         *
         * @return true已处理滑动事件 false未处理
         */
        boolean onScrollUp();
    }

    public OnScrollUpListener scrollUpListener;

    public void setOnScrollUpListener(OnScrollUpListener scrollUpListener) {
        this.scrollUpListener = scrollUpListener;
    }
}
