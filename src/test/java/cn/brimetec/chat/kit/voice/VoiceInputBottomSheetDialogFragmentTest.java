/*
 * Opens the voice input sheet for a single chat and checks that, with transcription off, a touch
 * on the microphone shows a toast and nothing is recorded. The test also calls
 * WhisperTranscriptionService.transcribe directly and checks that it fails with its own message.
 */
package cn.brimetec.chat.kit.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import cn.brimetec.chat.kit.R;
import cn.wildfirechat.model.Conversation;

/** The voice input sheet of a conversation, in this version with transcription switched off. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputBottomSheetDialogFragmentTest {

    @Test
    public void saysTranscriptionIsOffAndRecordsNothing() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment conversationScreen = new Fragment();
        // commitNow attaches the host fragment at once, so its child fragment manager can show the
        // sheet on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(conversationScreen, "conversation").commitNow();
        VoiceInputBottomSheetDialogFragment sheet = VoiceInputBottomSheetDialogFragment.newInstance(
                new Conversation(Conversation.ConversationType.Single, "lisi", 0), "lisi");
        sheet.show(conversationScreen.getChildFragmentManager(), "voice");
        // Idling lets the dialog fragment create its view before requireView is called.
        shadowOf(Looper.getMainLooper()).idle();

        View view = sheet.requireView();
        assertEquals("请说话…", ((TextView) view.findViewById(R.id.transcriptTextView)).getText().toString());
        assertEquals("按住 说话", ((TextView) view.findViewById(R.id.promptTextView)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.actionContainer).getVisibility());

        long now = SystemClock.uptimeMillis();
        // Only a press is dispatched; the toast and the absence of any recording follow from that
        // ACTION_DOWN alone.
        view.findViewById(R.id.micTouchArea).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("当前版本未开放语音转文字", ShadowToast.getTextOfLatestToast());
        File takes = new File(activity.getFilesDir(), "voice-input");
        // A missing voice-input directory also counts as no recordings.
        assertEquals(0, takes.exists() ? takes.list().length : 0);

        AtomicReference<String> failure = new AtomicReference<>();
        // The file does not exist. A success would be stored with a "success: " prefix, which
        // makes the equality check below fail.
        WhisperTranscriptionService.transcribe(activity, new File(takes, "none.m4a"), new WhisperTranscriptionService.TranscriptionCallback() {
            @Override
            public void onSuccess(String text) {
                failure.set("success: " + text);
            }

            @Override
            public void onFailure(String message) {
                failure.set(message);
            }
        });
        // The callback may be posted to the main thread, so the looper runs before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前版本未开放转录功能", failure.get());
    }
}
