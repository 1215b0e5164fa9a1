package cn.brimetec.chat.kit.common;

/** The outcome of an operation the kit hands to its screens: an error code, 0 for success. */
public class OperateResult<T> {

    private final T result;

    public OperateResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
