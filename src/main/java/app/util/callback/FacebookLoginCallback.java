package app.util.callback;

/** 登录回调接口 */
public interface FacebookLoginCallback {
    /**
     * 回调成功
     *
     * @param facebookId 登录返回的用户id
     */
    void onSuccess(String facebookId);

    /**
     * 回调取消
     */
    void onCancel();

    /**
     * 回调错误
     */
    void onError(String message);
}
