package cn.brimetec.chat.kit;

import cn.wildfirechat.remote.ChatManager;

/** The IM client the kit talks to. */
public class ChatManagerHolder {

    public static ChatManager gChatManager = ChatManager.Instance();
}
