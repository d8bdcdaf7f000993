/*
 * IMManager reports sends through it; sendImage passes showBottom false when isDel is set.
 */
package lib.im.callback;

/**
 * IM 消息发送结果
 */
public interface IMCallback {
    void success(boolean showBottom);

    void error();
}
