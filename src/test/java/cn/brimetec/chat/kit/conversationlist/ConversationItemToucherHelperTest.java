/*
 * Tests ConversationItemToucherHelper against a real RecyclerView on a 360 by 640 dp xhdpi screen,
 * with native graphics so drawn pixels can be read back. showList lays out three rows 150 px tall
 * and keeps the holder at position 1, and the helper's listener records each action as text.
 * swipeLeftAndLift replays the callbacks of a swipe that is let go, and tap sends an ACTION_UP at
 * a given x to handleClick. Together they check what the swipe draws and which action a later tap
 * triggers.
 */
package cn.brimetec.chat.kit.conversationlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Swiping a conversation row: its two actions, and a tap on one after the finger lifts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConversationItemToucherHelperTest {

    /**
     * Listener calls in the order they happen, for example "top 1" and then "delete 1".
     */
    private final List<String> actions = new ArrayList<>();
    private RecyclerView list;
    private RecyclerView.ViewHolder row;
    private ConversationItemToucherHelper helper;

    private void showList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("会话 " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Runs the pending layout pass so that position 1 has a holder and real bounds.
        shadowOf(Looper.getMainLooper()).idle();
        row = list.findViewHolderForAdapterPosition(1);
        helper = new ConversationItemToucherHelper(activity, new ConversationItemToucherHelper.OnActionListener() {
            @Override
            public void onTop(int adapterPosition) {
                actions.add("top " + adapterPosition);
            }

            @Override
            public void onDelete(int adapterPosition) {
                actions.add("delete " + adapterPosition);
            }
        });
    }

    /** A left swipe by the finger, then ItemTouchHelper's recover frames and the end of the gesture. */
    private Bitmap swipeLeftAndLift(float distance) {
        // Only this first frame, drawn with the finger down at the full distance, is returned and
        // read; the later frames go to a throwaway canvas.
        Bitmap frame = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        helper.onChildDraw(new Canvas(frame), list, row, -distance, 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        Canvas recover = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        // The calls with isCurrentlyActive false and a shrinking offset model the row sliding back
        // after the finger lifts, and clearView then ends the gesture.
        helper.onChildDraw(recover, list, row, -distance / 2, 0, ItemTouchHelper.ACTION_STATE_SWIPE, false);
        helper.onChildDraw(recover, list, row, 0, 0, ItemTouchHelper.ACTION_STATE_SWIPE, false);
        helper.clearView(list, row);
        return frame;
    }

    private void tap(float x) {
        // The tap lands at the row's vertical center in list coordinates, because handleClick
        // receives the list.
        float y = (row.itemView.getTop() + row.itemView.getBottom()) / 2f;
        helper.handleClick(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0), list);
    }

    @Test
    public void showsTopAndDeleteAndATapAfterTheSwipeCallsIt() {
        showList();
        View item = row.itemView;
        int middle = (item.getTop() + item.getBottom()) / 2;

        Bitmap drawn = swipeLeftAndLift(500);
        // After a 500 px swipe, the spot 300 px in from the row's right edge shows one action
        // color and the spot 100 px in shows the other.
        assertEquals(Color.parseColor("#F44336"), drawn.getPixel(item.getRight() - 300, middle));
        assertEquals(Color.parseColor("#FFA726"), drawn.getPixel(item.getRight() - 100, middle));

        // The tap 100 px in from the right edge calls onTop and the tap 300 px in calls onDelete,
        // both with adapter position 1; the row is swiped again before the second tap.
        tap(item.getRight() - 100);
        swipeLeftAndLift(500);
        tap(item.getRight() - 300);
        assertEquals(List.of("top 1", "delete 1"), actions);

        // After a swipe of only 100 px, a tap where the top action appeared triggers nothing, so
        // the list keeps two entries.
        swipeLeftAndLift(100);
        tap(item.getRight() - 100);
        assertEquals(2, actions.size());
    }
}
