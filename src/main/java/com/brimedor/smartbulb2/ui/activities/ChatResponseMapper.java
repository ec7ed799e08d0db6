/*
 * Stateless RxJava Func1 with one shared instance that casts each item to ChatBaseResponse and
 * returns whatever the static MainActivity.mapChatResponse returns.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.web.model.ChatBaseResponse;

import rx.functions.Func1;

final class ChatResponseMapper implements Func1 {
  private static final ChatResponseMapper INSTANCE = new ChatResponseMapper();

  private ChatResponseMapper() {
  }

  public static Func1 get() {
    return INSTANCE;
  }

  @Override public Object call(Object p1) {
    return MainActivity.mapChatResponse((ChatBaseResponse) p1);
  }
}
