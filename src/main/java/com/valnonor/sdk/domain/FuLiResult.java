package com.valnonor.sdk.domain;

import java.util.List;

// The welfare data: the VIP rows, the rebate text and the welfare text, as the server sends them
public class FuLiResult {
    private List<VipBean> vip;
    private String fanli_content;
    private String fuli_content;

    public List<VipBean> getVip() { return vip; }
    public String getFanli_content() { return fanli_content; }
    public String getFuli_content() { return fuli_content; }

    public static class VipBean {
        private String level;
        private String recharge;
        private String reward;

        public String getLevel() { return level; }
        public String getRecharge() { return recharge; }
        public String getReward() { return reward; }
    }
}
