package cn.brimetec.chat.kit.net.base;

/** An app server answer that carries only a code (0 is success) and a message. */
public class StatusResult {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
