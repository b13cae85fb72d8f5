/*
 * A mutable holder for the logged-in user's profile as parsed from the server. Every String starts
 * as an empty string, and extraJson and vipStatus start as fresh instances, so they can be read
 * without null checks. jsonObject starts null, numbers start at zero and switches start false.
 */
package com.lanmelor;

import org.json.JSONObject;

/**
 * 登录用户信息（服务端返回，由 GameJsonParser.parseGameInfo 解析）
 */
public class GameInfo2 {
    public String userId = "";
    public String nickname = "";
    public String headPortrait = "";
    public String weixinOpenId = "";
    public String weixinUnionId = "";
    public String wechatId = "";
    public String aliUserId = "";
    public String alipayId = "";
    public String embeddedPrdId = "";
    public String embeddedProductName = "";
    public int rank;
    public boolean auditSwitch;
    public boolean appStoreAuditSwitch;
    public boolean oasasFlag;
    /**
     * A new JSONObject is created per instance, so two GameInfo2 objects share extraJson only if
     * one is assigned to the other.
     */
    public JSONObject extraJson = new JSONObject();
    public VipStatus vipStatus = new VipStatus();

    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
    public String fourthText = "";
    public String fifthText = "";
    public String sixthText = "";
    public String seventhText = "";
    public String eighthText = "";
    public String ninthText = "";
    public String tenthText = "";
    public String eleventhText = "";
    public String twelfthText = "";
    public String thirteenthText = "";
    public String fourteenthText = "";
    public String fifteenthText = "";
    public String sixteenthText = "";
    public String seventeenthText = "";
    public String eighteenthText = "";
    public String nineteenthText = "";
    public String twentiethText = "";
    public long firstLong;
    public long secondLong;
    public int number;
    public double firstDouble;
    public double secondDouble;
    public boolean firstSwitch;
    public boolean secondSwitch;
    public boolean thirdSwitch;
    public boolean fourthSwitch;
    public boolean fifthSwitch;
    public boolean sixthSwitch;
    /**
     * Unlike extraJson, this field has no default and stays null until assigned.
     */
    public JSONObject jsonObject;
}
