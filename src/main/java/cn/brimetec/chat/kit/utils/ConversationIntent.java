/*
 * Carries a chat conversation through an Intent as three extras (type value, target, line) and
 * rebuilds it on the receiving side. putConversation writes them and getConversation reads them
 * back, returning null whenever the extras cannot form a usable conversation.
 */
package cn.brimetec.chat.kit.utils;

import android.content.Intent;
import android.text.TextUtils;

import cn.wildfirechat.model.Conversation;

public final class ConversationIntent {
  public static final String EXTRA_CONVERSATION_TYPE = "conversationType";
  public static final String EXTRA_CONVERSATION_TARGET = "conversationTarget";
  public static final String EXTRA_CONVERSATION_LINE = "conversationLine";

  private ConversationIntent() {
  }

  public static void putConversation(Intent intent, Conversation conversation) {
    if (intent == null || conversation == null) {
      return;
    }

    // A null type is written as -1, which getConversation then treats as absent.
    intent.putExtra(EXTRA_CONVERSATION_TYPE, conversation.type == null ? -1 : conversation.type.getValue());
    intent.putExtra(EXTRA_CONVERSATION_TARGET, conversation.target);
    intent.putExtra(EXTRA_CONVERSATION_LINE, conversation.line);
  }

  public static Conversation getConversation(Intent intent) {
    if (intent == null) {
      return null;
    }

    int type = intent.getIntExtra(EXTRA_CONVERSATION_TYPE, -1);
    String target = intent.getStringExtra(EXTRA_CONVERSATION_TARGET);
    int line = intent.getIntExtra(EXTRA_CONVERSATION_LINE, 0);

    // Rejects a negative type or an empty target; an Intent never filled by putConversation has
    // neither extra and so yields null.
    if (type < 0 || TextUtils.isEmpty(target)) {
      return null;
    }

    try {
      return new Conversation(Conversation.ConversationType.type(type), target, line);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
}
