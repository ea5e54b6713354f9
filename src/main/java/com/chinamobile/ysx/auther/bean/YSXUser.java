/*
 * Serializable bean that carries a signed-in user's account data between layers: identifiers,
 * name, personal meeting id, token with its expiry, trial flag, API ticket and a contacts value.
 * It holds no logic; every member is a plain getter or setter over a private field.
 */
package com.chinamobile.ysx.auther.bean;

import java.io.Serializable;

public class YSXUser implements Serializable {

    /**
     * Field names start with capitals, so setters assign without this, except where a parameter
     * has the same name, as in setIMId and setPMI.
     */
    private String UserId;
    private String Email;
    private String IMId;
    private String ZhumuId;

    private String EnterpriseId;
    private String UserName;
    private String PMI;
    private String Token;
    /**
     * Stored as a plain int with no unit or range checks; any value passed to setExpires is kept
     * as given.
     */
    private int Expires;
    /**
     * Exposed through isTrial and setTrial rather than accessors named after the field.
     */
    private boolean IsTrial;
    private String ApiTicket;
    /**
     * Kept as a String, not a boolean, so the value passes through exactly as set.
     */
    private String HaveContacts;

    public boolean isTrial() {
        return IsTrial;
    }

    public void setTrial(boolean trial) {
        IsTrial = trial;
    }

    public String getZhumuId() {
        return ZhumuId;
    }

    public String getApiTicket() {
        return ApiTicket;
    }

    public String getHaveContacts() {
        return HaveContacts;
    }

    public void setZhumuId(String zhumuId) {
        ZhumuId = zhumuId;
    }

    public void setApiTicket(String apiTicket) {
        ApiTicket = apiTicket;
    }

    public void setHaveContacts(String haveContacts) {
        HaveContacts = haveContacts;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEmail() {
        return Email;
    }

    public void setIMId(String IMId) {
        this.IMId = IMId;
    }

    public String getIMId() {
        return IMId;
    }

    public void setEnterpriseId(String enterpriseId) {
        EnterpriseId = enterpriseId;
    }

    public String getEnterpriseId() {
        return EnterpriseId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setPMI(String PMI) {
        this.PMI = PMI;
    }

    public String getPMI() {
        return PMI;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getToken() {
        return Token;
    }

    public void setExpires(int expires) {
        Expires = expires;
    }

    public int getExpires() {
        return Expires;
    }
}
