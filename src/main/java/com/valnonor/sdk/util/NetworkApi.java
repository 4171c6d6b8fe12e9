package com.valnonor.sdk.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valnonor.sdk.domain.CommentResult;
import com.valnonor.sdk.domain.FuLiResult;
import com.valnonor.sdk.domain.StrategyResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

// The client of the platform's server at base_url. Each call blocks, so it runs off the main thread;
// it answers null when the server can't be reached.
public class NetworkApi {
    private static NetworkApi instance;
    private final String baseUrl;
    private final Gson gson = new Gson();

    private NetworkApi(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static synchronized NetworkApi getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkApi(context.getString(MResource.getIdByName(context, "string", "base_url")));
        }
        return instance;
    }

    public String getUrl(String path) {
        return baseUrl + path;
    }

    public FuLiResult getFuLi() {
        return request("fuli", null, null, FuLiResult.class);
    }

    public StrategyResult getStrategyList(int page) {
        return request("strategy?page=" + page, null, null, StrategyResult.class);
    }

    public CommentResult getCommentList(int page, String sortType) {
        return request("comments?page=" + page + "&sort=" + sortType, null, null, CommentResult.class);
    }

    // The answers hold code (1 when accepted), msg and, for a counted like, the comment's good
    public JsonObject sendComment(String content) {
        return request("comment", "content", content, JsonObject.class);
    }

    public JsonObject likeComment(String id) {
        return request("like", "id", id, JsonObject.class);
    }

    // GETs the path, or POSTs the one form field when it is given
    private <T> T request(String path, String field, String value, Class<T> type) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            if (field != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write((field + "=" + URLEncoder.encode(value, "UTF-8")).getBytes("UTF-8"));
            }
            return gson.fromJson(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next(), type);
        } catch (IOException e) {
            return null;
        }
    }
}
