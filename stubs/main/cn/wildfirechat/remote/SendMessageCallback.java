/* Stand-in for the IM client SDK's send callback (cn.wildfirechat; see ChatManager). */
package cn.wildfirechat.remote;

public interface SendMessageCallback {

    void onSuccess(long messageUid, long timestamp);

    void onFail(int errorCode);
}
