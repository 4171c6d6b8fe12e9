/*
 * Holds one page of strategies as Gson builds it from the server's JSON by field name: PageResult
 * supplies the paging fields, and each ListsBean holds one row's title, date, picture and openurl.
 */
package com.valnonor.sdk.domain;

// One page of strategies, as the server sends it
public class StrategyResult extends PageResult<StrategyResult.ListsBean> {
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
