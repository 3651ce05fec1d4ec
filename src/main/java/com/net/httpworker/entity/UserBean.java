/*
 * Holds a user's profile in private fields that are reached only through getters and setters, with
 * no logic beyond storing values; UserData.saveUser copies several of them into the session
 * preferences.
 */
package com.net.httpworker.entity;

public class UserBean {
    private String avatar;
    /**
     * When this is non-empty, saveUser stores it as the user photo in place of avatar.
     */
    private String avatar_verify;
    /**
     * saveUser turns a non-empty birthday into an age through k_2.f and Integer.parseInt, so a
     * value that yields no integer makes that call throw.
     */
    private String birthday;
    private String country_code;
    private int gender;
    /**
     * saveUser stores this as its decimal string under user_id.
     */
    private long id;
    private String introduction;
    private int levels;
    /**
     * May be null; saveUser writes city and country name only when it is set.
     */
    private LocationBean location;
    private int login_type;
    private String nickname;
    private int recovery;
    /**
     * Role and status start at 1 rather than 0, so a bean whose data never sets them reports 1 for
     * both, while every other int field defaults to 0.
     */
    private int role = 1;
    private int status = 1;
    private int type;
    /**
     * Copied as text into the vip_expire_date tracking entry; a null value appears there as
     * "null".
     */
    private String vip_expire_at;
    /**
     * saveUser treats 1 and 2 as VIP and every other value as not VIP.
     */
    private int vip_state;

    public String getAvatar() {
        return this.avatar;
    }

    public String getAvatar_verify() {
        return this.avatar_verify;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCountry_code() {
        return this.country_code;
    }

    public int getGender() {
        return this.gender;
    }

    public long getId() {
        return this.id;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public int getLevels() {
        return this.levels;
    }

    public LocationBean getLocation() {
        return this.location;
    }

    public int getLogin_type() {
        return this.login_type;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getRecovery() {
        return this.recovery;
    }

    public int getRole() {
        return this.role;
    }

    public int getStatus() {
        return this.status;
    }

    public int getType() {
        return this.type;
    }

    public String getVip_expire_at() {
        return this.vip_expire_at;
    }

    public int getVip_state() {
        return this.vip_state;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_verify(String avatar_verify) {
        this.avatar_verify = avatar_verify;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public void setLocation(LocationBean locationBean) {
        this.location = locationBean;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecovery(int recovery) {
        this.recovery = recovery;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVip_expire_at(String vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }
}
