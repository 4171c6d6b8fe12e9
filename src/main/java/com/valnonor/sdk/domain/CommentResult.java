/*
 * Holds one page of comments as Gson builds it from the server's JSON. PageResult brings now_page,
 * total_page and lists, and each ListsBean is one comment. Gson matches JSON keys to these field
 * names, so renaming a field leaves it at its default without any error.
 */
package com.valnonor.sdk.domain;

import java.io.Serializable;

// One page of comments, as the server sends it
public class CommentResult extends PageResult<CommentResult.ListsBean> {
    /**
     * Serializable so a whole comment can travel in an Intent extra; CommentActivity casts
     * getSerializableExtra("data") back to this type.
     */
    public static class ListsBean implements Serializable {
        private int id;
        private String avatar;
        private String full_name;
        private String createtime;
        private String content;
        private int isgood;
        private int good;
        private int level;
        private int goldcoin;
        private String vippic;
        private PaypicBean paypic;

        public int getId() { return id; }
        public String getAvatar() { return avatar; }
        public String getFull_name() { return full_name; }
        public String getCreatetime() { return createtime; }
        public String getContent() { return content; }
        public int getIsgood() { return isgood; }
        /**
         * isgood and good are the only fields with setters: after a counted like, CommentFragment
         * sets good from the answer and isgood to 1.
         */
        public void setIsgood(int isgood) { this.isgood = isgood; }
        public int getGood() { return good; }
        public void setGood(int good) { this.good = good; }
        public int getLevel() { return level; }
        public int getGoldcoin() { return goldcoin; }
        public String getVippic() { return vippic; }
        public PaypicBean getPaypic() { return paypic; }
    }

    /**
     * Must stay Serializable, because paypic is serialized along with the ListsBean that holds it.
     */
    public static class PaypicBean implements Serializable {
        private String pic;

        public String getPic() { return pic; }
    }
}
