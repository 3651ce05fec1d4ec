/*
 * Assembles the app's web addresses from the shared configuration and the current session. The
 * query builders append the app id, the app key and the session token, all read at call time, so a
 * URL carries whatever token was current when it was built. The legal-document lookups map the
 * configured app id to a fixed page and fall back to a default for unlisted ids.
 */
package activity

import config.AppConfig
import session.UserSession

object UrlBuilder {
    @JvmStatic
    fun appendAppParams(url: String): String {
        // '?' is always added, so the given url must not already carry a query string. All values
        // are inserted as they are, without encoding.
        return "$url?app_id=${AppConfig.appId}&app_key=${AppConfig.appKey}&token=${UserSession.getInstance().getToken()}"
    }

    @JvmStatic
    fun getOrdersUrl(): String {
        // Unlike appendAppParams, the base address comes from AppConfig.base_url and the path is
        // fixed.
        return "${AppConfig.base_url}/v1/payment/orders?app_id=${AppConfig.appId}&app_key=${AppConfig.appKey}&token=${UserSession.getInstance().getToken()}"
    }

    @JvmStatic
    fun buildTransactionUrl(payment: String, productId: String, source: String): String {
        // The three arguments fill the payment, id and page_location parameters, without encoding.
        // For example, payment "x", productId "9" and source "home" give a URL ending in
        // &payment=x&id=9&page_location=home.
        return AppConfig.h5Url + "/h5/payment/transaction?app_id=${AppConfig.appId}&app_key=${AppConfig.appKey}&token=${UserSession.getInstance().getToken()}&payment=$payment&id=$productId&page_location=$source"
    }

    @JvmStatic
    fun getPrivacyPolicyUrl(): String {
        val appId = AppConfig.appId
        // Each listed id maps to its own page, and ids 4 and 5 share one. Any id not listed, such
        // as 2, gets the https default page.
        return when (appId) {
            1 -> "http://site-a.example/privacy_policy"
            4, 5 -> "http://site-b.example/app-b/privacy.html"
            7 -> "https://site-c.example/app-c/privacy.html"
            10 -> "http://site-a.example/privacypro_policy"
            12 -> "https://site-d.example/app-d/privacy.html"
            22 -> "http://site-f.example/privacy.html"
            24 -> "http://site-e.example/privacypro.html"
            25 -> "http://site-f.example/privacypro.html"
            29 -> "http://site-e.example/privacylite.html"
            21 -> "http://site-e.example/privacy.html"
            28 -> "http://site-f.example/privacyLite.html"
            48 -> "http://site-b.example/privacy.html"
            49 -> "http://site-b.example/liteprivacy.html"
            31 -> "http://site-g.example/h5/privacy.html"
            32 -> "http://site-h.example/privacy.html"
            38 -> "http://site-j.example/h5/proprivacy.html"
            39 -> "http://site-j.example/h5/liteprivacy.html"
            43 -> "http://site-h.example/proprivacy.html"
            44 -> "http://site-h.example/liteprivacy.html"
            45 -> "http://site-l.example/privacy.html"
            46 -> "http://site-l.example/proprivacy.html"
            47 -> "http://site-l.example/liteprivacy.html"
            34 -> "http://site-i.example/h5/privacy.html"
            35 -> "http://site-i.example/h5/privacypro.html"
            71 -> "http://site-q.example/privacy.html"
            72 -> "http://site-q.example/proprivacy.html"
            73 -> "http://site-q.example/liteprivacy.html"
            40 -> "http://site-k.example/privacy.html"
            41 -> "http://site-k.example/pro/privacy.html"
            42 -> "http://site-k.example/lite/privacy.html"
            51 -> "http://site-m.example/privacy.html"
            52 -> "http://site-m.example/proprivacy.html"
            53 -> "http://site-m.example/liteprivacy.html"
            54 -> "http://site-n.example/privacy.html"
            55 -> "http://site-n.example/proprivacy.html"
            56 -> "http://site-n.example/liteprivacy.html"
            57 -> "http://site-o.example/privacy.html"
            62 -> "http://site-p.example/privacy.html"
            63 -> "http://site-p.example/proprivacy.html"
            else -> "https://site-e.example/privacy.html"
        }
    }

    @JvmStatic
    fun getTermsUrl(): String {
        val appId = AppConfig.appId
        // Mostly uses the same ids as getPrivacyPolicyUrl, so a new app id needs an entry in both
        // tables. Id 21 is listed only in the privacy table, so it gets the default terms page
        // here.
        return when (appId) {
            1 -> "http://site-a.example/terms.html"
            4, 5 -> "http://site-b.example/app-b/terms.html"
            7 -> "https://site-c.example/app-c/terms.html"
            10 -> "http://site-a.example/termspro.html"
            12 -> "https://site-d.example/app-d/terms.html"
            22 -> "http://site-f.example/terms.html"
            24 -> "http://site-e.example/termspro.html"
            25 -> "http://site-f.example/termspro.html"
            29 -> "http://site-e.example/termslite.html"
            28 -> "http://site-f.example/termslite.html"
            49 -> "http://site-b.example/liteterms.html"
            48 -> "http://site-b.example/terms.html"
            31 -> "http://site-g.example/terms.html"
            32 -> "http://site-h.example/terms.html"
            38 -> "http://site-j.example/proterms.html"
            39 -> "http://site-j.example/liteterms.html"
            43 -> "http://site-h.example/proterms.html"
            44 -> "http://site-h.example/liteterms.html"
            45 -> "http://site-l.example/terms.html"
            46 -> "http://site-l.example/proterms.html"
            47 -> "http://site-l.example/liteterms.html"
            34 -> "http://site-i.example/h5/User_terms"
            35 -> "http://site-i.example/h5/User_termspro"
            71 -> "http://site-q.example/terms.html"
            72 -> "http://site-q.example/proterms.html"
            73 -> "http://site-q.example/liteterms.html"
            40 -> "http://site-k.example/terms.html"
            41 -> "http://site-k.example/pro/terms.html"
            42 -> "http://site-k.example/lite/terms.html"
            51 -> "http://site-m.example/terms.html"
            52 -> "http://site-m.example/proterms.html"
            53 -> "http://site-m.example/liteterms.html"
            54 -> "http://site-n.example/terms.html"
            55 -> "http://site-n.example/proterms.html"
            56 -> "http://site-n.example/liteterms.html"
            57 -> "http://site-o.example/terms.html"
            62 -> "http://site-p.example/terms.html"
            63 -> "http://site-p.example/proterms.html"
            else -> "http://site-e.example/terms.html"
        }
    }
}
