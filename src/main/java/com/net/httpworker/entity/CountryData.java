/*
 * Gson holder for two lists of CountryBean, read from the languages and new_languages keys; each
 * list stays null when its key is absent.
 */
package com.net.httpworker.entity;

import java.util.List;

public class CountryData {
    private List<CountryBean> languages;
    private List<CountryBean> new_languages;

    public List<CountryBean> getLanguages() {
        return languages;
    }

    public List<CountryBean> getNew_languages() {
        return new_languages;
    }
}
