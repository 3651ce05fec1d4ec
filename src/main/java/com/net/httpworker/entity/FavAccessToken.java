package com.net.httpworker.entity;

/**
 * Hands the favourite-language answer from the login presenter to the login screen, which then
 * opens the language choice.
 */
public class FavAccessToken {
    private FavLanguage favLanguage;

    public FavLanguage getFavLanguage() {
        return favLanguage;
    }

    public void setFavLanguage(FavLanguage favLanguage) {
        this.favLanguage = favLanguage;
    }
}
