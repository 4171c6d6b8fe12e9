package com.valnonor.sdk.domain;

import java.util.List;

// One page of strategies, as the server sends it
public class StrategyResult {
    private int now_page;
    private int total_page;
    private List<ListsBean> lists;

    public int getNow_page() { return now_page; }
    public int getTotal_page() { return total_page; }
    public List<ListsBean> getLists() { return lists; }

    public static class ListsBean {
        private String post_title;
        private String post_date;
        private String pic1;
        private String openurl;

        public String getPost_title() { return post_title; }
        public String getPost_date() { return post_date; }
        public String getPic1() { return pic1; }
        public String getOpenurl() { return openurl; }
    }
}
