/*
 * Holds the cooldown settings for one ad type: the final cooldown after repeated failed requests,
 * the retry count per ad, and the step and cap for growing the cooldown after each success. It has
 * only getters and setters and no logic.
 */
package org.cocos2dx.javascript.mySDK.model;

public class AdCdInfo {


    /**
     * Each getter returns the Integer wrapper, so a field never set comes back null, and unboxing
     * that into an int throws NullPointerException.
     */
    public Integer getAdClassId() {
        return adClassId;
    }

    public Integer getAdFailCd() {
        return adFailCd;
    }

    public Integer getAdOrderNum() {
        return adOrderNum;
    }

    public Integer getAdSucCdSpace() {
        return adSucCdSpace;
    }

    public Integer getMaxAdSucCd() {
        return maxAdSucCd;
    }

    public void setAdClassId(Integer adClassId) {
        this.adClassId = adClassId;
    }

    public void setAdFailCd(Integer adFailCd) {
        this.adFailCd = adFailCd;
    }

    public void setAdOrderNum(Integer adOrderNum) {
        this.adOrderNum = adOrderNum;
    }

    public void setAdSucCdSpace(Integer adSucCdSpace) {
        this.adSucCdSpace = adSucCdSpace;
    }

    public void setMaxAdSucCd(Integer maxAdSucCd) {
        this.maxAdSucCd = maxAdSucCd;
    }

    //广告类型id
    private Integer adClassId;
    //广告请求多次失败时(联网失败） 最终拉去广告cd
    private Integer adFailCd;
    //单个广告请求失败请求次数
    private Integer adOrderNum;
    //广告请求成功时，在请求cd上的增加间隔
    private Integer adSucCdSpace;
    //广告每次请求成功时，在请求cd上累加的上限值
    private Integer maxAdSucCd;

}
