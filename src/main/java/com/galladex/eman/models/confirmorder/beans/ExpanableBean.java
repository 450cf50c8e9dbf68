/*
 * Describes one insurance option: its id, title, subtitle, an isUsed flag, a description and a
 * list of tips. Each tip is a TipsListBean holding one string.
 */
package com.galladex.eman.models.confirmorder.beans;

import java.util.List;

public class ExpanableBean {

    private String insuranceId;
    private String title;
    private String subtitle;
    /**
     * isUsed is a string, not a boolean, so checks on it compare text, and it reads null when
     * unset.
     */
    private String isUsed;
    private String insuranceDesc;
    /**
     * The getter returns the same list that was set, so changes made through it reach this bean.
     */
    private List<TipsListBean> tipsList;

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    public List<TipsListBean> getTipsList() {
        return tipsList;
    }

    public void setTipsList(List<TipsListBean> tipsList) {
        this.tipsList = tipsList;
    }

    /**
     * Static nested, so tips can be built without an outer ExpanableBean instance.
     */
    public static class TipsListBean {

        private String tip;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
