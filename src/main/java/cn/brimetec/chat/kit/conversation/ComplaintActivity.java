/*
 * Lets the user report a chat conversation. The target is read from the launching intent, and
 * tapping one of five category rows opens a list of sub-reasons and then a description dialog. The
 * chosen category, sub-reason, target and text are packed into a map and sent through the app
 * service provider. The reply body is parsed as JSON to decide between closing the page on success
 * and showing an error toast. The progress bar is shown before sending and hidden on every
 * callback path.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.brimetec.chat.kit.AppServiceProvider;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天投诉页面
 * 提供投诉类型选择和描述输入，支持提交投诉信息
 */
public class ComplaintActivity extends WfcBaseActivity {

    // 意图参数常量
    public static final String EXTRA_CONVERSATION_INFO = "conversationInfo";
    /**
     * These three extras are read only when no ConversationInfo extra is present; start() sets
     * just the ConversationInfo extra.
     */
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TARGET_NAME = "targetName";
    public static final String EXTRA_CONVERSATION_TYPE = "conversationType";

    // 投诉类型枚举
    public enum ComplaintType {
        /**
         * Declaration order matters: showSubTypeDialog indexes SUB_TYPES by ordinal, so row 0
         * belongs to FRAUD and row 4 to OTHER. Reordering constants or rows would pair categories
         * with the wrong reasons.
         */
        FRAUD("欺诈", "1"),           // 欺诈
        WRONG_VALUE("不良价值导向", "2"),  // 不良价值导向
        HARASSMENT("骚扰", "3"),      // 骚扰
        INFRINGEMENT("侵犯权益", "4"), // 侵犯权益
        OTHER("其他", "5");           // 其他

        /**
         * The label returned by getName goes into the description prefix, and the code from
         * getCode is sent as complaintType.
         */
        private final String name;
        private final String code;

        ComplaintType(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    // 子类型配置
    private static final String[][] SUB_TYPES = {
            {"假冒客服", "假冒警方", "金融诈骗", "虚假投资", "其他诈骗"},
            {"违法违规内容", "传播谣言", "色情低俗", "政治敏感", "其他不良内容"},
            {"恶意骚扰", "垃圾信息", "暴力内容", "侮辱漫骂", "其他骚扰"},
            {"侵权抄袭", "搬运内容", "泄露隐私", "冒充他人", "其他侵权"},
            {"与内容无关", "重复投诉", "其他原因"}
    };

    // UI控件
    private LinearLayout fraudLayout;
    private LinearLayout wrongValueLayout;
    private LinearLayout harassmentLayout;
    private LinearLayout infringementLayout;
    private LinearLayout otherLayout;
    /**
     * Made visible at the start of submitComplaint and hidden again in each outcome of
     * submitToStaffVoiceAPI.
     */
    private ProgressBar progressBar;

    // 数据
    private ConversationInfo conversationInfo;
    /**
     * targetId must be non-empty or initData closes the page. conversationType holds the integer
     * value of a ConversationType, which getTargetInfo maps back to pick a prefix.
     */
    private String targetId;
    /**
     * Can stay null, for example in a single chat whose user info lookup returns null, or for chat
     * rooms and channels.
     */
    private String targetName;
    private int conversationType;

    /**
     * 启动投诉页面
     *
     * @param context          上下文
     * @param conversationInfo 会话信息
     */
    public static void start(Context context, ConversationInfo conversationInfo) {
        // Only the ConversationInfo extra is put here; callers that want the fallback path must
        // set the targetId, targetName and conversationType extras themselves.
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra(EXTRA_CONVERSATION_INFO, conversationInfo);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayout() {
        // The layout must contain the five category row ids and the progressBar id looked up in
        // initViews.
        return R.layout.activity_complaint;
    }

    @Override
    protected void afterViews() {
        // Data is read before views are bound. A failed lookup in initData calls finish(), which
        // only schedules closing, so initViews and initListeners still run afterwards.
        initData();
        initViews();
        initListeners();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 获取会话信息
        conversationInfo = getIntent().getParcelableExtra(EXTRA_CONVERSATION_INFO);
        if (conversationInfo != null) {
            targetId = conversationInfo.conversation.target;
            // Stored as an int so the fallback path, which only has an int extra, can fill the
            // same field.
            conversationType = conversationInfo.conversation.type.getValue();

            // 获取目标名称（用户名或群组名）
            if (conversationInfo.conversation.type == Conversation.ConversationType.Single) {
                // 单聊，获取对方用户信息
                UserInfo userInfo = ChatManager.Instance().getUserInfo(targetId, false);
                // When the lookup returns null, targetName stays null and getTargetInfo falls back
                // to the raw targetId.
                if (userInfo != null) {
                    targetName = userInfo.name;
                }
            } else if (conversationInfo.conversation.type == Conversation.ConversationType.Group) {
                // 群聊，使用固定名称
                targetName = "群聊";
            }
        } else {
            // 尝试从其他Extra获取参数
            targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
            targetName = getIntent().getStringExtra(EXTRA_TARGET_NAME);
            // Defaults to 0 when the extra is missing.
            conversationType = getIntent().getIntExtra(EXTRA_CONVERSATION_TYPE, 0);
        }

        // isEmpty covers both null and "", so a missing targetId on either path ends the page with
        // a toast.
        if (TextUtils.isEmpty(targetId)) {
            Toast.makeText(this, "获取会话信息失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        fraudLayout = findViewById(R.id.fraudLayout);
        wrongValueLayout = findViewById(R.id.wrongValueLayout);
        harassmentLayout = findViewById(R.id.harassmentLayout);
        infringementLayout = findViewById(R.id.infringementLayout);
        otherLayout = findViewById(R.id.otherLayout);
        progressBar = findViewById(R.id.progressBar);

        // 设置标题
        if (getSupportActionBar() != null) {
            // The action bar can be absent depending on the theme, hence the null check.
            getSupportActionBar().setTitle("投诉");
        }
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // 欺诈
        fraudLayout.setOnClickListener(v -> showSubTypeDialog(ComplaintType.FRAUD));

        // 不良价值导向
        wrongValueLayout.setOnClickListener(v -> showSubTypeDialog(ComplaintType.WRONG_VALUE));

        // 骚扰
        harassmentLayout.setOnClickListener(v -> showSubTypeDialog(ComplaintType.HARASSMENT));

        // 侵犯权益
        infringementLayout.setOnClickListener(v -> showSubTypeDialog(ComplaintType.INFRINGEMENT));

        // 其他
        otherLayout.setOnClickListener(v -> showSubTypeDialog(ComplaintType.OTHER));
    }

    /**
     * 显示子类型选择对话框
     *
     * @param complaintType 投诉类型
     */
    private void showSubTypeDialog(ComplaintType complaintType) {
        // For example, OTHER has ordinal 4 and gets the last row, which holds three reasons
        // instead of five.
        String[] subTypes = SUB_TYPES[complaintType.ordinal()];

        new MaterialDialog.Builder(this)
                .title("选择具体原因")
                .items(subTypes)
                .itemsCallback((dialog, view, which, text) -> {
                    // which is the tapped item's index in subTypes, so the reason string passed on
                    // is exactly the one displayed.
                    String selectedSubType = subTypes[which];
                    showDescriptionInputDialog(complaintType, selectedSubType);
                })
                .negativeText("取消")
                .show();
    }

    /**
     * 显示描述输入对话框
     *
     * @param complaintType   投诉类型
     * @param selectedSubType 选中的子类型
     */
    private void showDescriptionInputDialog(ComplaintType complaintType, String selectedSubType) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_complaint_description, null);
        EditText etDescription = dialogView.findViewById(R.id.etDescription);

        new MaterialDialog.Builder(this)
                .title("请输入投诉描述")
                .customView(dialogView, true)
                .positiveText("提交")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    // Trimming comes first, so a blank entry fails the empty check and the
                    // five-character minimum counts only inner text: "  abcd " becomes "abcd" (4)
                    // and is rejected.
                    String description = etDescription.getText().toString().trim();
                    if (TextUtils.isEmpty(description)) {
                        Toast.makeText(this, "请输入投诉描述", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The length counts UTF-16 chars, so five Chinese characters pass.
                    if (description.length() < 5) {
                        Toast.makeText(this, "描述内容至少5个字", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 提交投诉
                    submitComplaint(complaintType, selectedSubType, description);
                })
                .show();
    }

    /**
     * 提交投诉
     *
     * @param complaintType   投诉类型
     * @param selectedSubType 选中的子类型
     * @param description     描述内容
     */
    private void submitComplaint(ComplaintType complaintType, String selectedSubType, String description) {
        // 显示进度条
        progressBar.setVisibility(View.VISIBLE);

        // 获取投诉类型名称和代码
        String complaintTypeName = complaintType.getName();
        String complaintTypeCode = complaintType.getCode();

        // 获取投诉对象信息
        String targetInfo = getTargetInfo();

        // 构建请求参数
        Map<String, Object> requestParams = new HashMap<>();
        // These two fixed values are sent unchanged with every complaint.
        requestParams.put("feedbackType", "11");
        requestParams.put("aspType", "4");
        // 修改描述字段，增加投诉类型前缀
        String modifiedDescription = "来自聊天投诉页面：【" + complaintTypeName + "】- " + selectedSubType + "\n投诉对象: " + targetInfo + "\n详细描述: " + description;
        requestParams.put("description", modifiedDescription); // 描述
        requestParams.put("complaintType", complaintTypeCode); // 投诉类型代码
        requestParams.put("subType", selectedSubType); // 子类型
        requestParams.put("targetId", targetId); // 目标ID
        // A null name is sent as an empty string so the key is always present.
        requestParams.put("targetName", targetName != null ? targetName : ""); // 目标名称

        // 直接提交到staffvoice接口
        submitToStaffVoiceAPI(requestParams);
    }

    /**
     * 提交投诉到staffvoice接口
     *
     * @param requestParams 请求参数
     */
    private void submitToStaffVoiceAPI(Map<String, Object> requestParams) {
        // 提交到staffvoice接口
        AppServiceProvider appService = WfcUIKit.getWfcUIKit().getAppServiceProvider();
        // Without a provider no request is made; the bar is hidden here because the callbacks
        // below will never run.
        if (appService == null) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "提交失败: 应用服务未初始化", Toast.LENGTH_SHORT).show();
            return;
        }
        appService.submitComplaint(requestParams, new SimpleCallback<String>() {
            @Override
            public void onUiSuccess(String response) {
                // The full raw response is logged under the class name before it is examined.
                Log.d("ComplaintActivity", response);
                progressBar.setVisibility(View.GONE);
                // A delivered response can still be a failure, judged from its JSON status. On
                // failure the page stays open so the user can pick a category again and resubmit.
                if (isSuccessResponse(response)) {
                    Toast.makeText(ComplaintActivity.this, "投诉已提交", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ComplaintActivity.this, "提交失败: " + getResponseMessage(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                progressBar.setVisibility(View.GONE);
                // Transport or server errors surface msg directly; code is not shown.
                Toast.makeText(ComplaintActivity.this, "提交失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 判断响应是否成功
     *
     * @param response 响应字符串
     * @return 是否成功
     */
    private boolean isSuccessResponse(String response) {
        try {
            // 解析响应字符串为JSONObject
            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
            // 检查status字段是否为200
            String status = jsonObject.optString("status");
            // optString converts numbers to text and returns "" when the key is missing, so both
            // "status":200 and "status":"200" succeed, while a missing status fails.
            return "200".equals(status);
        } catch (org.json.JSONException e) {
            // 解析失败，认为响应不成功
            return false;
        }
    }

    /**
     * 获取响应消息
     *
     * @param response 响应字符串
     * @return 消息文本
     */
    private String getResponseMessage(String response) {
        try {
            // 解析响应字符串为JSONObject
            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
            // 获取description字段
            return jsonObject.optString("description");
        } catch (org.json.JSONException e) {
            // 解析失败，返回默认消息
            return "未知错误";
        }
    }

    /**
     * 获取投诉对象信息
     *
     * @return 投诉对象信息
     */
    private String getTargetInfo() {
        StringBuilder targetInfo = new StringBuilder();

        // targetName is used only for single and group chats; the other types always show targetId
        // after their prefix.
        switch (Conversation.ConversationType.type(conversationType)) {
            case Single:
                targetInfo.append("用户: ");
                if (!TextUtils.isEmpty(targetName)) {
                    targetInfo.append(targetName);
                } else {
                    targetInfo.append(targetId);
                }
                break;
            case Group:
                targetInfo.append("群聊: ");
                if (!TextUtils.isEmpty(targetName)) {
                    targetInfo.append(targetName);
                } else {
                    targetInfo.append(targetId);
                }
                break;
            case ChatRoom:
                targetInfo.append("聊天室: ").append(targetId);
                break;
            case Channel:
                targetInfo.append("频道: ").append(targetId);
                break;
            default:
                targetInfo.append("会话: ").append(targetId);
                break;
        }

        return targetInfo.toString();

    }


    /**
     * 应用响应包装类
     */
    public static class AppResponse {
        public int code;
        public String msg;
        public String data;
    }
}
