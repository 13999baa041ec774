/*
 * Plain holder of four update strings: version code, version text, update address and descriptive
 * text, each with a getter and setter.
 */
package com.pritalor.cn.bean;

public class UpdateBean {

    /**
     * versionCode is a String, so comparing or ordering versions needs parsing by the caller.
     */
    private String versionCode;
    private String versionText;
    private String updateUrl;
    private String textInfor;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionText() {
        return versionText;
    }

    public void setVersionText(String versionText) {
        this.versionText = versionText;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getTextInfor() {
        return textInfor;
    }

    public void setTextInfor(String textInfor) {
        this.textInfor = textInfor;
    }


}
