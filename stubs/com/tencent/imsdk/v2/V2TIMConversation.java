/** Stand-in for Tencent IM's V2TIMConversation (a vendor IM service): the conversation types. */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
}
