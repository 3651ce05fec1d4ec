/*
 * Holds the account data returned for a signed-in user: balances, counters, switches, a token and
 * a nested UserBean profile. saveUser copies selected profile values into the shared UserSession
 * preferences, deriving an age from the birthday, choosing a photo and turning vip_state into a
 * boolean. toTrackMap flattens balance and profile values into a string map for event tracking.
 * Both methods read the nested user without a null check, so it must be set before either one is
 * called.
 */
package com.net.httpworker.entity;

import android.support.v4.media.a_2;
import android.text.TextUtils;

import com.facebook.appevents.k_2;

import java.util.HashMap;
import java.util.Map;

import session.UserSession;

public class UserData {
    private int card_num;
    private int diamonds;//个人  账户资产 钻石
    private float earned;
    private int invite_switch;
    private int invited_income;
    private boolean is_card_flag;//false-关闭 true-开启
    private boolean is_vip_flag;//false-关闭 true-开启
    private int msg_card;
    private boolean register;
    private String share_link;
    private boolean task_redpoint;
    /**
     * Read through isTask_switch, which returns this int as it stands.
     */
    private int task_switch;
    private String token;
    private int total_calls;
    private int total_connected;
    private int total_duration;
    /**
     * Required by saveUser and toTrackMap, which dereference it without a check.
     */
    private UserBean user;
    private UserLevel user_levels_info;
    private boolean isBindUnion;

    /**
     * Writes each value under a fixed preferences key and never removes a key, so a value this
     * call skips keeps whatever an earlier save stored there.
     */
    public static void saveUser(UserData userData) {
        UserBean user = userData.getUser();
        UserSession.getInstance().prefs.putString("user_id", String.valueOf(user.getId()));
        UserSession.getInstance().prefs.putString("user_name", user.getNickname());
        // An empty or null birthday gives -1; otherwise the text from k_2.f must parse as an int,
        // or Integer.parseInt throws NumberFormatException and the remaining writes are skipped,
        // while user_id and user_name are already stored.
        int age = !TextUtils.isEmpty(user.getBirthday()) ? Integer.parseInt(k_2.f(user.getBirthday())) : -1;
        // Reads share_link from the argument itself, not from the nested user.
        UserSession.getInstance().prefs.putString("user_share_link", userData.share_link);
        UserSession.getInstance().prefs.putInt("user_age", age);
        UserSession.getInstance().prefs.putInt("user_gender", user.getGender());
        UserSession.getInstance().prefs.putInt("login_type", user.getLogin_type());
        UserSession.getInstance().prefs.putInt("user_role", user.getRole());
        UserSession.getInstance().prefs.putString("user_country_code", user.getCountry_code());
        // Without a location, the city and country name keys keep their earlier values.
        if (user.getLocation() != null) {
            UserSession.getInstance().prefs.putString("user_city", user.getLocation().getCity());
            UserSession.getInstance().prefs.putString("user_country_name", user.getLocation().getCountry_name());
        }
        // Prefers avatar_verify whenever it is non-empty and falls back to avatar, which may
        // itself be null or empty.
        if (!TextUtils.isEmpty(user.getAvatar_verify())) {
            UserSession.getInstance().prefs.putString("user_photo", user.getAvatar_verify());
        } else {
            UserSession.getInstance().prefs.putString("user_photo", user.getAvatar());
        }
        // Only states 1 and 2 store true; state 3 has its own branch but, like every other value,
        // stores false.
        int vip_state = user.getVip_state();
        if (vip_state == 1 || vip_state == 2) {
            UserSession.getInstance().prefs.putBoolean("user_is_vip", Boolean.TRUE);
        } else if (vip_state != 3) {
            UserSession.getInstance().prefs.putBoolean("user_is_vip", Boolean.FALSE);
        } else {
            UserSession.getInstance().prefs.putBoolean("user_is_vip", Boolean.FALSE);
        }
    }

    public int getCard_num() {
        return this.card_num;
    }

    public int getDiamonds() {
        return this.diamonds;
    }

    public float getEarned() {
        return this.earned;
    }

    public int getInvite_switch() {
        return this.invite_switch;
    }

    public int getInvited_income() {
        return this.invited_income;
    }

    public int getMsg_card() {
        return this.msg_card;
    }

    public String getShare_link() {
        return this.share_link;
    }

    public String getToken() {
        return this.token;
    }

    public int getTotal_calls() {
        return this.total_calls;
    }

    public int getTotal_connected() {
        return this.total_connected;
    }

    public int getTotal_duration() {
        return this.total_duration;
    }

    public UserBean getUser() {
        return this.user;
    }

    public UserLevel getUser_levels_info() {
        return this.user_levels_info;
    }

    public boolean isBindUnion() {
        return this.isBindUnion;
    }

    public boolean isIs_card_flag() {
        return this.is_card_flag;
    }

    public boolean isIs_vip_flag() {
        return this.is_vip_flag;
    }

    public boolean isRegister() {
        return this.register;
    }

    public boolean isTask_redpoint() {
        return this.task_redpoint;
    }

    public int isTask_switch() {
        return this.task_switch;
    }

    public void setBindUnion(boolean isBindUnion) {
        this.isBindUnion = isBindUnion;
    }

    public void setCard_num(int card_num) {
        this.card_num = card_num;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setEarned(float earned) {
        this.earned = earned;
    }

    public void setInvite_switch(int invite_switch) {
        this.invite_switch = invite_switch;
    }

    public void setInvited_income(int invited_income) {
        this.invited_income = invited_income;
    }

    public void setIs_card_flag(boolean is_card_flag) {
        this.is_card_flag = is_card_flag;
    }

    public void setIs_vip_flag(boolean is_vip_flag) {
        this.is_vip_flag = is_vip_flag;
    }

    public void setMsg_card(int msg_card) {
        this.msg_card = msg_card;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public void setTask_redpoint(boolean task_redpoint) {
        this.task_redpoint = task_redpoint;
    }

    public void setTask_switch(int task_switch) {
        this.task_switch = task_switch;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal_calls(int total_calls) {
        this.total_calls = total_calls;
    }

    public void setTotal_connected(int total_connected) {
        this.total_connected = total_connected;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }

    public void setUser(UserBean userBean) {
        this.user = userBean;
    }

    public void setUser_levels_info(UserLevel userLevels) {
        this.user_levels_info = userLevels;
    }

    /**
     * Builds a fresh map with eleven string entries on each call; the values come from this
     * object's diamonds and from the nested user, which must not be null.
     */
    public Map<String, String> toTrackMap() {
        // The raw HashMap is returned as Map<String, String>; only String keys and values are put
        // into it.
        HashMap hashMap = new HashMap();
        // Concatenating with "" turns the int into its decimal text, so 120 diamonds gives "120".
        hashMap.put("diamond_amount", "" + this.diamonds);
        // Each profile value is appended to the builder that a_2.g returns for "", and that
        // builder's text is stored; a null string getter such as avatar is appended as the text
        // "null".
        StringBuilder avatarText = a_2.g("");
        avatarText.append(this.user.getAvatar());
        hashMap.put("protrait_url", avatarText.toString());
        StringBuilder nicknameText = a_2.g("");
        nicknameText.append(this.user.getNickname());
        hashMap.put("nickname", nicknameText.toString());
        StringBuilder genderText = a_2.g("");
        genderText.append(this.user.getGender());
        hashMap.put("gender", genderText.toString());
        StringBuilder birthdayText = a_2.g("");
        birthdayText.append(this.user.getBirthday());
        hashMap.put("birthday", birthdayText.toString());
        StringBuilder statusText = a_2.g("");
        statusText.append(this.user.getStatus());
        hashMap.put("status", statusText.toString());
        hashMap.put("identity", "" + this.diamonds);
        StringBuilder loginTypeText = a_2.g("");
        loginTypeText.append(this.user.getLogin_type());
        // Keys are sent exactly as spelled here, including protrait_url and accout_type, so
        // renaming one changes the tracked field.
        hashMap.put("accout_type", loginTypeText.toString());
        StringBuilder vipStateText = a_2.g("");
        vipStateText.append(this.user.getVip_state());
        // vip carries the raw vip_state number, not the boolean that saveUser derives from it.
        hashMap.put("vip", vipStateText.toString());
        StringBuilder vipExpireText = a_2.g("");
        vipExpireText.append(this.user.getVip_expire_at());
        hashMap.put("vip_expire_date", vipExpireText.toString());
        StringBuilder roleText = a_2.g("");
        roleText.append(this.user.getRole());
        hashMap.put("role", roleText.toString());
        return hashMap;
    }
}
