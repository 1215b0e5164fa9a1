/*
 * Bottom sheet for voice-to-text messages: holding the mic records an AAC file into app storage,
 * releasing stops it, and recordings of at least MIN_RECORD_DURATION_MS are sent to
 * WhisperTranscriptionService. The resulting text is shown and can be cleared or sent as a text
 * message through the parent fragment's MessageViewModel. The recording and transcribing flags
 * drive the touch handling, the prompt and the looping wave rings, and each temporary audio file
 * is deleted once its outcome is known.
 */
package cn.brimetec.chat.kit.voice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class VoiceInputBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private static final String ARG_CONVERSATION = "conversation";
    private static final String ARG_TARGET_USER = "target_user";
    /**
     * Recordings released sooner are discarded, e.g. a 500 ms press shows the too-short message.
     */
    private static final long MIN_RECORD_DURATION_MS = 800L;

    private MessageViewModel messageViewModel;
    private Conversation conversation;
    /**
     * Null when no target user was given; passed as-is to sendTextMsg.
     */
    private List<String> toUsers;

    private TextView transcriptTextView;
    private TextView promptTextView;
    private View actionContainer;
    private View clearButton;
    private View sendButton;
    private View collapseButton;
    private View dismissMaskView;
    private View micTouchArea;
    private View micOuterView;
    private View waveViewPrimary;
    private View waveViewSecondary;

    private AnimatorSet primaryWaveAnimator;
    private AnimatorSet secondaryWaveAnimator;

    /**
     * Non-null only between a successful start and the matching stop; beginRecord nulls it again
     * when start throws.
     */
    private VoiceInputRecorder recorder;
    private File currentAudioFile;
    private boolean recording;
    /**
     * While true, mic touches are ignored and the action buttons stay hidden.
     */
    private boolean transcribing;
    private long recordStartAt;
    /**
     * Empty means there is nothing to send; clear and send buttons are disabled.
     */
    private String currentTranscript = "";

    /**
     * The conversation and target user travel as arguments and are read back in onViewCreated.
     */
    public static VoiceInputBottomSheetDialogFragment newInstance(Conversation conversation, String targetUser) {
        VoiceInputBottomSheetDialogFragment fragment = new VoiceInputBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CONVERSATION, conversation);
        bundle.putString(ARG_TARGET_USER, targetUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_voice_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no conversation, onMicTouch ignores every touch and send simply dismisses.
        conversation = getArguments() != null ? getArguments().getParcelable(ARG_CONVERSATION) : null;
        String targetUser = getArguments() != null ? getArguments().getString(ARG_TARGET_USER) : null;
        toUsers = TextUtils.isEmpty(targetUser) ? null : Collections.singletonList(targetUser);

        // Shares the parent fragment's view model, so this sheet must be shown as a child fragment
        // or requireParentFragment throws.
        messageViewModel = ViewModelProviders.of(requireParentFragment()).get(MessageViewModel.class);

        transcriptTextView = view.findViewById(R.id.transcriptTextView);
        promptTextView = view.findViewById(R.id.promptTextView);
        actionContainer = view.findViewById(R.id.actionContainer);
        clearButton = view.findViewById(R.id.clearButton);
        sendButton = view.findViewById(R.id.sendButton);
        collapseButton = view.findViewById(R.id.collapseButton);
        dismissMaskView = view.findViewById(R.id.dismissMaskView);
        micTouchArea = view.findViewById(R.id.micTouchArea);
        micOuterView = view.findViewById(R.id.micOuterView);
        waveViewPrimary = view.findViewById(R.id.waveViewPrimary);
        waveViewSecondary = view.findViewById(R.id.waveViewSecondary);

        collapseButton.setOnClickListener(v -> dismissAllowingStateLoss());
        dismissMaskView.setOnClickListener(v -> dismissAllowingStateLoss());
        clearButton.setOnClickListener(v -> clearTranscription());
        sendButton.setOnClickListener(v -> sendTranscription());
        micTouchArea.setOnTouchListener(this::onMicTouch);

        updateTranscriptText(getString(R.string.voice_input_please_speak));
        updateUiState();
    }

    @NonNull
    @Override
    public BottomSheetDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Anonymous dialog subclass restyles the Material sheet in onStart, when its container
        // view exists.
        return new BottomSheetDialog(requireContext(), getTheme()) {
            @Override
            protected void onStart() {
                super.onStart();
                Window window = getWindow();
                if (window != null) {
                    window.setDimAmount(0.45f);
                }
                // If the Material sheet container is not found, the dim amount is the only change
                // made.
                View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (sheet == null) {
                    return;
                }
                sheet.setBackgroundResource(android.R.color.transparent);
                ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
                // MATCH_PARENT lets the layout fill the screen, including the tap-to-dismiss mask.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                sheet.setLayoutParams(layoutParams);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(false);
                behavior.setHideable(true);
            }
        };
    }

    @Override
    public void onDestroyView() {
        // An active recording is cancelled, releasing the microphone and audio focus, before its
        // partial file is deleted.
        // recording is cleared before the waves stop, or their onAnimationEnd restarts them.
        if (recording && recorder != null) {
            recording = false;
            recorder.cancel();
        }
        stopWaveAnimation();
        cleanupTempFile();
        super.onDestroyView();
    }

    /**
     * Always returns true, since consuming ACTION_DOWN is what makes the later ACTION_UP arrive
     * here. ACTION_CANCEL is handled as a release, so a gesture taken over by a parent view still
     * stops the recording.
     */
    private boolean onMicTouch(View v, MotionEvent event) {
        if (conversation == null || transcribing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginRecord();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishRecord();
                return true;
            default:
                return true;
        }
    }

    /**
     * Checks configuration first, so no file or recorder is created when transcription cannot run.
     * recording is set only after start succeeds; on failure cancel frees the microphone and audio
     * focus and the empty file is deleted.
     */
    private void beginRecord() {
        if (!WhisperTranscriptionService.isConfigured(requireContext())) {
            Toast.makeText(requireContext(), R.string.voice_input_not_configured, Toast.LENGTH_SHORT).show();
            return;
        }
        currentAudioFile = buildRecordFile(requireContext());
        recorder = new VoiceInputRecorder(requireContext());
        try {
            recorder.start(currentAudioFile);
        } catch (IOException | RuntimeException e) {
            recorder.cancel();
            recorder = null;
            Toast.makeText(requireContext(), R.string.voice_input_record_failed, Toast.LENGTH_SHORT).show();
            cleanupTempFile();
            return;
        }
        recording = true;
        recordStartAt = System.currentTimeMillis();
        // A new press discards any previous transcript.
        currentTranscript = "";
        updateTranscriptText(getString(R.string.voice_input_please_speak));
        setMicPressed(true);
        startWaveAnimation();
        updateUiState();
    }

    /**
     * Without an active recording (start failed or not configured) only the mic scale and waves
     * are reset. recording is cleared before the waves stop so their onAnimationEnd does not
     * restart them. E.g. a press released after 500 ms is under 800 and is dropped along with its
     * file.
     */
    private void finishRecord() {
        if (!recording || recorder == null) {
            setMicPressed(false);
            stopWaveAnimation();
            return;
        }
        recording = false;
        recorder.stop();
        recorder = null;
        setMicPressed(false);
        stopWaveAnimation();

        long duration = System.currentTimeMillis() - recordStartAt;
        if (duration < MIN_RECORD_DURATION_MS) {
            updateTranscriptText(getString(R.string.voice_input_too_short));
            cleanupTempFile();
            updateUiState();
            return;
        }
        transcribeCurrentAudio();
    }

    private void transcribeCurrentAudio() {
        // A missing file leaves the sheet idle with the failure message.
        if (currentAudioFile == null || !currentAudioFile.exists()) {
            updateTranscriptText(getString(R.string.voice_input_record_failed));
            updateUiState();
            return;
        }
        // Set before the service call so touches are blocked until a callback clears it.
        transcribing = true;
        updateTranscriptText(getString(R.string.voice_input_transcribing));
        updateUiState();
        WhisperTranscriptionService.transcribe(requireContext(), currentAudioFile, new WhisperTranscriptionService.TranscriptionCallback() {
            @Override
            public void onSuccess(String text) {
                // The flag is cleared even when the view is gone; the getView check stops the
                // callback touching views that no longer exist.
                transcribing = false;
                if (getView() == null) {
                    return;
                }
                currentTranscript = text == null ? "" : text.trim();
                // An empty result shows a notice but leaves currentTranscript empty, so nothing
                // can be sent.
                updateTranscriptText(TextUtils.isEmpty(currentTranscript)
                    ? getString(R.string.voice_input_empty_result)
                    : currentTranscript);
                cleanupTempFile();
                updateUiState();
            }

            @Override
            public void onFailure(String message) {
                transcribing = false;
                if (getView() == null) {
                    return;
                }
                currentTranscript = "";
                // The service's own message is shown when present, otherwise a generic failure
                // text.
                updateTranscriptText(TextUtils.isEmpty(message)
                    ? getString(R.string.voice_input_transcribe_failed)
                    : message);
                cleanupTempFile();
                updateUiState();
            }
        });
    }

    private void clearTranscription() {
        currentTranscript = "";
        updateTranscriptText(getString(R.string.voice_input_please_speak));
        updateUiState();
    }

    /**
     * A blank transcript is a no-op that keeps the sheet open; a successful send posts through the
     * view model, then dismisses.
     */
    private void sendTranscription() {
        if (conversation == null) {
            dismissAllowingStateLoss();
            return;
        }
        String text = currentTranscript == null ? "" : currentTranscript.trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        messageViewModel.sendTextMsg(conversation, toUsers, new TextMessageContent(text));
        dismissAllowingStateLoss();
    }

    /**
     * The promptTextView check skips work before onViewCreated has bound the views. The prompt
     * gives transcribing precedence over recording; the actions show only when idle with text.
     */
    private void updateUiState() {
        if (promptTextView == null) {
            return;
        }
        if (transcribing) {
            promptTextView.setText(R.string.voice_input_transcribing_short);
        } else if (recording) {
            promptTextView.setText(R.string.voice_input_release_finish);
        } else {
            promptTextView.setText(R.string.voice_input_press_to_talk);
        }

        boolean hasText = !TextUtils.isEmpty(currentTranscript);
        actionContainer.setVisibility(recording || transcribing || !hasText ? View.GONE : View.VISIBLE);
        clearButton.setEnabled(hasText);
        sendButton.setEnabled(hasText);
    }

    /**
     * Empty text falls back to the please-speak prompt, so the transcript line never shows blank.
     */
    private void updateTranscriptText(String text) {
        transcriptTextView.setText(TextUtils.isEmpty(text) ? getString(R.string.voice_input_please_speak) : text);
    }

    private void setMicPressed(boolean pressed) {
        float scale = pressed ? 0.94f : 1.0f;
        micOuterView.animate().scaleX(scale).scaleY(scale).setDuration(120).start();
    }

    /**
     * Stops any running rings first so restarting never leaves two animator sets driving one view.
     * The second ring is delayed 600 ms, a third of the 1800 ms cycle, so the rings pulse
     * staggered.
     */
    private void startWaveAnimation() {
        stopWaveAnimation();
        primaryWaveAnimator = createWaveAnimator(waveViewPrimary, 0L);
        secondaryWaveAnimator = createWaveAnimator(waveViewSecondary, 600L);
        primaryWaveAnimator.start();
        secondaryWaveAnimator.start();
    }

    private void stopWaveAnimation() {
        cancelAnimator(primaryWaveAnimator, waveViewPrimary);
        cancelAnimator(secondaryWaveAnimator, waveViewSecondary);
        primaryWaveAnimator = null;
        secondaryWaveAnimator = null;
    }

    /**
     * AnimatorSet.cancel also fires onAnimationEnd, which restarts the ring if recording is still
     * true. Afterwards the ring is reset to transparent at normal scale.
     */
    private void cancelAnimator(AnimatorSet animatorSet, View target) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        target.setAlpha(0f);
        target.setScaleX(1f);
        target.setScaleY(1f);
    }

    /**
     * One cycle grows the ring from 1x to 1.85x while fading from 0.28 to 0 alpha over 1800 ms.
     */
    private AnimatorSet createWaveAnimator(View target, long startDelay) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.85f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.85f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.28f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setDuration(1800L);
        animatorSet.setStartDelay(startDelay);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Loops by restarting the same set from its starting values while recording lasts;
                // otherwise it leaves the ring transparent.
                if (recording) {
                    target.setScaleX(1f);
                    target.setScaleY(1f);
                    target.setAlpha(0.28f);
                    animator.start();
                } else {
                    target.setAlpha(0f);
                }
            }
        });
        return animatorSet;
    }

    @NonNull
    private static File buildRecordFile(@NonNull Context context) {
        File dir = new File(context.getFilesDir(), "voice-input");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "voice_input_" + System.currentTimeMillis() + ".m4a");
    }

    /**
     * Nulls the reference even if deletion fails, so repeated calls find null and do nothing.
     */
    private void cleanupTempFile() {
        if (currentAudioFile != null && currentAudioFile.exists()) {
            currentAudioFile.delete();
        }
        currentAudioFile = null;
    }

    /**
     * Owns audio focus and one MediaRecorder for one recording; the fragment makes a new instance
     * per press, and both stop and cancel end in release.
     */
    private static class VoiceInputRecorder implements AudioManager.OnAudioFocusChangeListener {
        private final Context context;
        private AudioManager audioManager;
        private AudioFocusRequest audioFocusRequest;
        private MediaRecorder mediaRecorder;

        VoiceInputRecorder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Audio focus is requested before recording starts, through AudioFocusRequest on API 26+
         * with its listener on the main looper and the stream-based call below that. The setters
         * follow MediaRecorder's required order: source, format, encoder settings, file, prepare,
         * start. AAC in MPEG-4 at 16 kHz and 64 kbps matches the .m4a name.
         */
        void start(File outputFile) throws IOException {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this, new Handler(Looper.getMainLooper()))
                    .build();
                audioManager.requestAudioFocus(audioFocusRequest);
            } else {
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioEncodingBitRate(64000);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        }

        /**
         * MediaRecorder.stop throws when no audio was captured; that is ignored so release still
         * frees the recorder and focus.
         */
        void stop() {
            try {
                if (mediaRecorder != null) {
                    mediaRecorder.stop();
                }
            } catch (Exception ignored) {
            } finally {
                release();
            }
        }

        /**
         * reset drops the recording without finalizing the file, used when start fails or the view
         * is destroyed.
         */
        void cancel() {
            try {
                if (mediaRecorder != null) {
                    mediaRecorder.reset();
                }
            } catch (Exception ignored) {
            } finally {
                release();
            }
        }

        /**
         * Abandons focus through the same API branch start used, then nulls every field, so a
         * second call only repeats the version check.
         */
        private void release() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (audioManager != null && audioFocusRequest != null) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                }
            } else if (audioManager != null) {
                audioManager.abandonAudioFocus(this);
            }
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            audioManager = null;
            audioFocusRequest = null;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only permanent loss stops recording; transient losses are ignored. The fragment's
            // recording flag stays true, so the later release calls stop again, which finds no
            // recorder and only runs release.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                stop();
            }
        }
    }
}
