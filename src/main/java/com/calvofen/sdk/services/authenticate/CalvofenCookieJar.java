/*
 * Keeps OkHttp cookies in memory, grouped under an origin string made of scheme, host and port,
 * and mirrors one login cookie to preferences. OkHttp calls saveFromResponse after responses and
 * loadForRequest before requests, and both build the same key, so cookies saved from an origin are
 * sent back only to that origin. retrieveCookie links the jar with preferences. If a stored login
 * cookie exists, it is parsed back into the jar against the configured url. Otherwise the first
 * matching cookie in the jar is copied out to preferences.
 */
package com.calvofen.sdk.services.authenticate;

import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.preferences.CalvofenPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CalvofenCookieJar implements CookieJar
{
    /**
     * Base url given at construction: createCookie parses cookie text against it, and
     * retrieveCookie searches the store with it.
     */
    private final String url;

    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());

    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    public CalvofenCookieJar(String url)
    {
        this.url = url;
    }

    public String createCookie(String value)
    {
        HttpUrl url = HttpUrl.parse(this.url);
        if (null == url) return null;

        // Replaces the configured url's entry with this single cookie. It is keyed by the url's
        // origin, built the same way as in loadForRequest. Returns null if the url or cookie text
        // does not parse.
        Cookie cookie = Cookie.parse(url, value);
        if (null != cookie && cookie.toString().length() > 0)
        {
            this.cookieStore.put(url.scheme() + "://" + url.host() + ":" + url.port(), Collections.singletonList(cookie));
            return cookie.value();
        }
        return null;
    }

    /**
     * Matching is by substring on the whole key, and HashMap iteration order is unspecified, so
     * with several matching keys any one may be returned; null when none match.
     */
    public List<Cookie> getCookies(String host)
    {
        //stop iterating as soon as a stored url containing the host is found
        for (Map.Entry<String, List<Cookie>> entry : cookieStore.entrySet())
            if (entry.getKey().contains(host))
            {
                return cookieStore.get(entry.getKey());
            }
        return null;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url)
    {
        String storedUrl = url.scheme() + "://" + url.host() + ":" + url.port();
        List<Cookie> cookies = cookieStore.get(storedUrl);
        if (null != cookies)
            for (Cookie cookie : cookies)
            {
                logger.d("loadForRequest: " + cookie.name());
            }
        // Gives OkHttp an empty list rather than null when the origin has no cookies.
        return (cookies != null) ? cookies : new ArrayList<Cookie>();
    }

    /**
     * If preferences hold non-empty cookie text, it is re-parsed into the jar and the parsed value
     * returned, or null if it fails to parse. Otherwise the first cookie under a key containing
     * url is saved in full header form and its value returned. With neither, the empty or null
     * preference value is returned.
     */
    public String retrieveCookie()
    {
        String cookieValue = CalvofenPreferences.getLoginCookie();
        if (null != cookieValue && cookieValue.length() > 0)
        {
            //re-create cookie in jar
            cookieValue = createCookie(cookieValue);
        }
        else
        {
            List<Cookie> cookies = getCookies(url);
            if (null != cookies && cookies.size() > 0)
            {
                cookieValue = cookies.get(0).value();
                //save to preferences
                CalvofenPreferences.saveLoginCookie(cookies.get(0).toString());
            }
        }
        return cookieValue;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies)
    {
        String storedUrl = url.scheme() + "://" + url.host() + ":" + url.port();
        logger.d("saveFromResponse: " + storedUrl + " " + cookies.size());
        List<Cookie> newList = new ArrayList<>();
        List<Cookie> oldList = cookieStore.get(storedUrl);
        if (null != oldList)
            for (Cookie old : oldList)
            {
                boolean replaced = false;
                // An incoming cookie with the same name, domain and path supersedes the old one
                // even if that incoming cookie is later dropped. So old session=abc plus incoming
                // session=deleted leaves no session cookie.
                for (Cookie cookie : cookies)
                    if (cookie != null && cookie.name().equals(old.name()) && cookie.domain().equals(old.domain()) && cookie.path().equals(old.path()))
                        replaced = true;
                // Old cookies whose expiry time has already passed are not carried over.
                if (!replaced && new Date().before(new Date(old.expiresAt())))
                    newList.add(old);
            }
        // drop deleted and expired cookies

        for (Cookie cookie : cookies)
            if (cookie != null && !"deleted".equalsIgnoreCase(cookie.value()))
                if (new Date().before(new Date(cookie.expiresAt())))
                    newList.add(cookie);

        // The filtered list merges with the origin's earlier cookies, replacing same-named ones.
        cookieStore.put(storedUrl, newList);
    }
}
