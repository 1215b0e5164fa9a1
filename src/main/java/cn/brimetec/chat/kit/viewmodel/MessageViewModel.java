package cn.brimetec.chat.kit.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.List;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** A conversation's messages as its screens send them: through the IM client. */
public class MessageViewModel extends ViewModel {

    /** Sends the text to the conversation; toUsers, when given, are the members it is meant for. */
    public void sendTextMsg(Conversation conversation, List<String> toUsers, TextMessageContent content) {
        String[] users = toUsers == null ? null : toUsers.toArray(new String[0]);
        ChatManager.Instance().sendMessage(conversation, content, users, 0, null);
    }
}
