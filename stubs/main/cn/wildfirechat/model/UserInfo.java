/* Stand-in for the IM client SDK's user (cn.wildfirechat; see remote/ChatManager). */
package cn.wildfirechat.model;

public class UserInfo {

    public String uid;
    public String name;

    public UserInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
