/*
 * Forwards chat messages to a target conversation through ChatManager and reports completion
 * through LiveData. forward points each non-null message at the target conversation. Article
 * messages are split into separate link messages, which are sent one by one. Every other message
 * passes through filterMessageContent, so call-start and voice content go out as plain text. The
 * result holds 0 once all sends have been issued.
 */
package cn.brimetec.chat.kit.conversation.forward;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import cn.brimetec.chat.kit.common.OperateResult;
import cn.wildfirechat.message.ArticlesMessageContent;
import cn.wildfirechat.message.CallStartMessageContent;
import cn.wildfirechat.message.LinkMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

public class ForwardViewModel extends ViewModel {

    public MutableLiveData<OperateResult<Integer>> forward(Conversation conversation, Message... messages) {
        MutableLiveData<OperateResult<Integer>> forwardResult = new MutableLiveData<>();
        for (Message message : messages) {
            if (message == null) {
                continue;
            }
            // This changes the caller's own Message object, so the caller's reference now points
            // at the target conversation as well.
            message.conversation = conversation;
            if (message.content instanceof ArticlesMessageContent) {
                // 图文消息拆分为链接消息逐条发送
                ArticlesMessageContent content = (ArticlesMessageContent) message.content;
                List<LinkMessageContent> linkMessageContentList = content.toLinkMessageContent();
                for (LinkMessageContent linkMessageContent : linkMessageContentList) {
                    ChatManager.Instance().sendMessage(conversation, linkMessageContent, null, 0, null);
                }
            } else {
                message.content = filterMessageContent(message);
                ChatManager.Instance().sendMessage(message, null);
            }
        }
        // The result is posted once, after the loop, whatever the individual sends do, because no
        // send callback is passed to them.
        forwardResult.postValue(new OperateResult<>(0));
        return forwardResult;
    }

    public MessageContent filterMessageContent(Message message) {
        MessageContent messageContent = message.content;
        // Call-start and voice content are replaced by text built from digest. For voice, a
        // 5-second clip gives the digest followed by " 5''". Any other content is returned
        // unchanged.
        if (messageContent instanceof CallStartMessageContent) {
            messageContent = new TextMessageContent(messageContent.digest(message));
        } else if (messageContent instanceof SoundMessageContent) {
            messageContent = new TextMessageContent(messageContent.digest(message) + " " + ((SoundMessageContent) messageContent).getDuration() + "''");
        }
        return messageContent;
    }
}
