/*
 * Connects the app to an optional speech-to-text kit that is reached only through reflection, with
 * no direct reference to its types. Each public entry point first checks the feature switch. It
 * then builds a config object from the "config" shared preferences via readConfig, fetches the
 * kit's singleton, and asks the kit whether that config is usable. transcribe then wraps the
 * caller's callback in a dynamic proxy that implements the kit's callback interface, and passes
 * the file, config and proxy to the kit. Reflective and kit failures become false or an onFailure
 * call instead of propagating.
 */
package cn.brimetec.chat.kit.voice;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class WhisperTranscriptionService {
    private static final String DEFAULT_ASSET_MODEL = "ggml-base-q5_1.bin";
    private static final String WHISPER_KIT_CLASS = "com.daldetec.whisperkit.WhisperKit";
    private static final String WHISPER_CONFIG_CLASS = "com.daldetec.whisperkit.WhisperConfig";
    private static final String WHISPER_CALLBACK_CLASS = "com.daldetec.whisperkit.WhisperCallback";
    private static final String WHISPER_MODEL_MANAGER_CLASS = "com.daldetec.whisperkit.WhisperModelManager";

    public interface TranscriptionCallback {
        void onSuccess(String text);

        void onFailure(String error);
    }

    private WhisperTranscriptionService() {
    }

    /**
     * Returns a constant false, so isConfigured yields false and transcribe reports failure before
     * any reflection runs.
     */
    public static boolean isFeatureEnabled() {
        return false;
    }

    public static boolean isConfigured(Context context) {
        if (!isFeatureEnabled()) {
            return false;
        }
        // Catching Throwable means that an absent class, an absent method, or an error raised
        // inside the kit all end up as false.
        try {
            Object config = readConfig(context);
            Object whisperKit = getWhisperKit();
            Method method = whisperKit.getClass().getMethod("isConfigured", Class.forName(WHISPER_CONFIG_CLASS));
            Object result = method.invoke(whisperKit, config);
            return result instanceof Boolean && (Boolean) result;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void transcribe(Context context, File audioFile, TranscriptionCallback callback) {
        // A null callback returns silently, because the result can only be delivered through the
        // callback.
        if (callback == null) {
            return;
        }
        if (!isFeatureEnabled()) {
            callback.onFailure("当前版本未开放转录功能");
            return;
        }
        try {
            Object config = readConfig(context);
            Object whisperKit = getWhisperKit();
            Class<?> configClass = Class.forName(WHISPER_CONFIG_CLASS);
            if (!invokeIsConfigured(whisperKit, configClass, config)) {
                callback.onFailure("Whisper 模型不可用");
                return;
            }

            Class<?> callbackClass = Class.forName(WHISPER_CALLBACK_CLASS);
            // The proxy is created with the callback interface's own class loader, so its type
            // matches the parameter type that the kit's transcribe method looks up below.
            Object proxy = Proxy.newProxyInstance(
                    callbackClass.getClassLoader(),
                    new Class[]{callbackClass},
                    new CallbackInvocationHandler(callback));

            Method transcribe = whisperKit.getClass().getMethod("transcribe", File.class, configClass, callbackClass);
            transcribe.invoke(whisperKit, audioFile, config, proxy);
        } catch (Throwable throwable) {
            // Exceptions thrown inside the kit arrive wrapped in InvocationTargetException, whose
            // own message is normally null, so the fixed fallback text is what is usually reported
            // in that case.
            callback.onFailure(TextUtils.isEmpty(throwable.getMessage()) ? "Whisper 转写失败" : throwable.getMessage());
        }
    }

    /**
     * Any result that is not a Boolean, including null, counts as not configured.
     */
    private static boolean invokeIsConfigured(Object whisperKit, Class<?> configClass, Object config) throws Exception {
        Method method = whisperKit.getClass().getMethod("isConfigured", configClass);
        Object result = method.invoke(whisperKit, config);
        return result instanceof Boolean && (Boolean) result;
    }

    /**
     * getInstance is static, so it is invoked with a null receiver.
     */
    private static Object getWhisperKit() throws Exception {
        Class<?> whisperKitClass = Class.forName(WHISPER_KIT_CLASS);
        Method getInstance = whisperKitClass.getMethod("getInstance");
        return getInstance.invoke(null);
    }

    /**
     * The defaults are an empty model path, language "zh", an empty prompt and 2 threads.
     */
    private static Object readConfig(Context context) throws Exception {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String modelPath = sp.getString("whisper_model_path", "");
        String language = normalizeLanguage(sp.getString("whisper_language", "zh"));
        String prompt = sp.getString("whisper_prompt", "");
        int threads = sp.getInt("whisper_threads", 2);

        // A stored path whose file no longer exists is cleared, so that the bundled-asset fallback
        // below runs.
        if (!TextUtils.isEmpty(modelPath)) {
            File modelFile = new File(modelPath);
            if (!modelFile.exists()) {
                modelPath = "";
            }
        }

        // Has the model manager produce the bundled asset model and stores its absolute path in
        // preferences, so later calls skip this step. Any failure is swallowed and leaves
        // modelPath empty, so the builder is then given no model path at all.
        if (TextUtils.isEmpty(modelPath)) {
            try {
                Class<?> modelManagerClass = Class.forName(WHISPER_MODEL_MANAGER_CLASS);
                Method ensureModel = modelManagerClass.getMethod("ensureModelFromAssets", Context.class, String.class);
                File modelFile = (File) ensureModel.invoke(null, context, DEFAULT_ASSET_MODEL);
                modelPath = modelFile.getAbsolutePath();
                sp.edit().putString("whisper_model_path", modelPath).apply();
            } catch (Throwable ignored) {
            }
        }

        Class<?> builderClass = Class.forName("com.daldetec.whisperkit.WhisperConfig$Builder");
        Constructor<?> ctor = builderClass.getConstructor();
        Object builder = ctor.newInstance();
        builderClass.getMethod("language", String.class).invoke(builder, language);
        builderClass.getMethod("prompt", String.class).invoke(builder, prompt);
        // Clamps the thread count to at least 1; for example, a stored 0 or -3 becomes 1.
        builderClass.getMethod("threads", int.class).invoke(builder, Math.max(1, threads));
        if (!TextUtils.isEmpty(modelPath)) {
            builderClass.getMethod("modelPath", String.class).invoke(builder, modelPath);
        }
        return builderClass.getMethod("build").invoke(builder);
    }

    /**
     * Examples: null or "" gives "zh"; " ZH_CN " becomes "zh-cn" and then "zh"; "EN_us" becomes
     * "en-us"; "Chinese" gives "zh". The native-script name is compared against the original
     * string, not the normalized one.
     */
    private static String normalizeLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return "zh";
        }
        String value = language.trim().toLowerCase().replace('_', '-');
        if (value.startsWith("zh")) {
            return "zh";
        }
        if ("chinese".equals(value) || "simplified-chinese".equals(value) || "简体中文".equals(language)) {
            return "zh";
        }
        return value;
    }

    /**
     * Routes the kit's callback methods by name to the app callback. Methods with any other name
     * do nothing and return null.
     */
    private static final class CallbackInvocationHandler implements InvocationHandler {
        private final TranscriptionCallback callback;

        private CallbackInvocationHandler(TranscriptionCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if ("onSuccess".equals(name)) {
                // A missing or null first argument becomes empty text on success and the fixed
                // fallback message on failure. Other argument types are converted with
                // String.valueOf.
                String text = args != null && args.length > 0 && args[0] != null
                        ? String.valueOf(args[0])
                        : "";
                callback.onSuccess(text);
            } else if ("onFailure".equals(name)) {
                String error = args != null && args.length > 0 && args[0] != null
                        ? String.valueOf(args[0])
                        : "Whisper 转写失败";
                callback.onFailure(error);
            }
            return null;
        }
    }
}
