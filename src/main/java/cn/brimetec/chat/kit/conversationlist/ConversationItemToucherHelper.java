/*
 * Turns left swipes on conversation rows into a reveal of two fixed-width action buttons rather
 * than a swipe-to-dismiss. While the finger moves, ItemTouchHelper calls onChildDraw, which clamps
 * the offset, paints the buttons in the uncovered strip and records the row and offset in shared
 * fields. clearView then snaps the row open or shut from that recorded offset. handleClick must be
 * fed touch events from outside; only while a row is marked open does it map the touch onto a
 * button and pass the row's adapter position to the OnActionListener.
 */
package cn.brimetec.chat.kit.conversationlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationItemToucherHelper extends ItemTouchHelper.Callback {


    private static final String TAG = "ConversationItemToucher";
    private final Context context;
    private final OnActionListener listener;
    /**
     * Width of each button in pixels, so with two buttons a row opens at most 400 px.
     */
    private final float buttonWidth = 200;
    private final float buttonMargin = 2;
    /**
     * Row and clamped offset from the latest swipe draw, which clearView and handleClick read
     * after the finger lifts.
     */
    private RecyclerView.ViewHolder currentViewHolder;
    private float currentDx = 0;
    private boolean isActive = false;
    /**
     * True whenever the last drawn offset was non-zero or clearView snapped the row open, and it
     * gates handleClick.
     */
    private boolean isOpened = false;
    /**
     * Held per instance of this callback.
     */
    private RecyclerView.ViewHolder openedViewHolder;

    public ConversationItemToucherHelper(Context ctx,OnActionListener listener) {
        context = ctx;
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions, and left swipe only.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 不触发删除
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A fling never completes a swipe either.
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // With an unreachable threshold and escape velocity, no swipe ever completes, so onSwiped
        // never fires and the row is never dismissed.
        return Float.MAX_VALUE;
    }



    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            Log.d(TAG, "dx" + dX);
            // 限制滑动距离不超过全部按钮的宽度
            dX = Math.max(dX, -buttonWidth * getButtons().size());
            // Once the finger lifts, ItemTouchHelper animates the row back towards 0; the row keeps
            // the dragged position instead, so clearView decides from where the finger left it.
            if (!isCurrentlyActive) {
                dX = currentDx;
            }
            // 如果之前有打开项，并且不是当前滑动的项，重置打开状态
            if (currentViewHolder != null && currentViewHolder != viewHolder) {
                if (currentViewHolder.itemView.getTranslationX() != 0) {
                     if (openedViewHolder != null&& openedViewHolder != viewHolder) {
                        isOpened = false;
                    }
                }
            }
            currentViewHolder = viewHolder;
            // Stored after clamping, so a drag to -600 is recorded as -400, and clearView judges
            // the release from this value.
            currentDx = dX;
            isActive = isCurrentlyActive;
            View itemView = viewHolder.itemView;

            // 绘制按钮
            drawButtons(c, itemView, dX);

            viewHolder.itemView.setTranslationX(dX);

            // 固定按钮状态
            isOpened = Math.abs(dX) > 0;
            // Any non-zero offset counts as open here, so even a 1 px drag lets handleClick act.
            if (isOpened) {
                openedViewHolder = viewHolder;
            } else if (openedViewHolder == viewHolder) {
                openedViewHolder = null;
            }
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Paints the buttons left to right from the row's shifted right edge, after reversing so the
     * onDelete button comes first. For example, right 1080 and dX -400 put onDelete at 680–880 and
     * onTop at 880–1080.
     */
    private void drawButtons(Canvas c, View itemView, float dX) {
        List<SwipeButton> buttons = getButtons();
        Collections.reverse(buttons);

        float rightEdge = itemView.getRight() + dX;
        float top = itemView.getTop();
        float bottom = itemView.getBottom();

        for (SwipeButton button : buttons) {
            RectF buttonRect = new RectF(rightEdge, top, rightEdge + buttonWidth, bottom);

            // 画背景
            Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setColor(button.bgColor);
            c.drawRect(buttonRect, bgPaint);

            // 画文字
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(40);
            textPaint.setTextAlign(Paint.Align.CENTER);

            float textX = buttonRect.centerX();
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // until the glyphs are centred vertically.
            float textY = buttonRect.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2);
            c.drawText(button.text, textX, textY, textPaint);

            rightEdge += buttonWidth;
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        Log.d(TAG, "clearView");
        // 用户松手后，决定打开还是关闭
        float threshold = buttonWidth * getButtons().size() * 0.5f;
        View itemView = viewHolder.itemView;
        Log.d(TAG, "threshold" + threshold + ",currentDx" + currentDx);
        if (Math.abs(currentDx) > threshold) {
            if (itemView.getTranslationX() != -buttonWidth * getButtons().size()) {
                viewHolder.itemView.animate()
                        .translationX(-buttonWidth * getButtons().size())
                        .setDuration(200)
                        .start();
                isOpened = true;
                openedViewHolder = viewHolder;
            }
        } else {
            viewHolder.itemView.animate()
                    .translationX(0)
                    .setDuration(200)
                    .start();
            isOpened = false;
            if (openedViewHolder == viewHolder) {
                openedViewHolder = null;
            }
        }

        // Reset so the next gesture does not inherit this release's offset.
        currentDx = 0;
        isActive = false;
    }

    /**
     * Builds a new list on every call, ordered onTop then onDelete, so callers can reverse their
     * own copy. Its size sets the clamp, the threshold and the hit area.
     */
    private List<SwipeButton> getButtons() {
        List<SwipeButton> buttons = new ArrayList<>();
        buttons.add(new SwipeButton("置顶", Color.parseColor("#FFA726"), adapterPosition -> {
            listener.onTop(adapterPosition);
        }));
        buttons.add(new SwipeButton("删除", Color.parseColor("#F44336"), adapterPosition -> {
            listener.onDelete(adapterPosition);
        }));
        return buttons;
    }

    /**
     * Hit-tests against the fully open layout (right edge minus 400), which matches drawButtons at
     * dX -400. The event's x and y are compared directly with the row's bounds.
     */
    public void handleClick(MotionEvent e, RecyclerView recyclerView) {
        Log.d(TAG, "handleClick");
        if (!isOpened) return;
        if(currentViewHolder==null)return;

        List<SwipeButton> buttons = getButtons();
        Collections.reverse(buttons);
        View itemView = currentViewHolder.itemView;

        float defaultRightEdge = itemView.getRight();
        float fullWidth = buttonWidth * buttons.size();

        float startX = defaultRightEdge - fullWidth;
        float rightEdge = startX;
        for (SwipeButton button : buttons) {
            RectF buttonRect = new RectF(rightEdge, itemView.getTop(), rightEdge + buttonWidth, itemView.getBottom());

            // 命中判断
            if (buttonRect.contains(e.getX(), e.getY())) {
                int adapterPosition = currentViewHolder.getAdapterPosition();
                // Only the first button hit fires. A touch outside both buttons leaves the row
                // open.
                button.action.onClick(adapterPosition);
                //恢复
                itemView.animate()
                        .translationX(0)
                        .setDuration(200)
                        .start();
                isOpened = false;
                openedViewHolder = null;
                break;
            }

            rightEdge += buttonWidth;
        }

    }

    /**
     * A label, a background colour and the callback that receives the row's adapter position.
     */
    private static class SwipeButton {
        String text;
        int bgColor;
        ButtonAction action;

        SwipeButton(String text, int bgColor, ButtonAction action) {
            this.text = text;
            this.bgColor = bgColor;
            this.action = action;
        }

        interface ButtonAction {
            void onClick(int adapterPosition);
        }
    }

    /**
     * Receives the adapter position read from the open row when its button is tapped.
     */
    public interface OnActionListener {
        void onTop(int adapterPosition);
        void onDelete(int adapterPosition);
    }
}
