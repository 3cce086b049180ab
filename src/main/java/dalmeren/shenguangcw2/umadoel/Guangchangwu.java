/*
 * Plain data holder for one video entry with four string fields, each with a getter and setter; it
 * implements Serializable so an instance can be written out and read back as serialized data.
 */
package dalmeren.shenguangcw2.umadoel;

import java.io.Serializable;

/**
 * 一条广场舞视频：标题、分类、图片、视频链接
 */
public class Guangchangwu implements Serializable {
    /**
     * No constructor is declared, so the implicit no-arg one leaves all four fields null until the
     * setters run.
     */
    private String biaoti;
    private String fenlei;
    private String tupian;
    private String shipinlianjie;

    public String getBiaoti() {
        return biaoti;
    }

    public void setBiaoti(String biaoti) {
        this.biaoti = biaoti;
    }

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getTupian() {
        return tupian;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public String getShipinlianjie() {
        return shipinlianjie;
    }

    public void setShipinlianjie(String shipinlianjie) {
        this.shipinlianjie = shipinlianjie;
    }
}
