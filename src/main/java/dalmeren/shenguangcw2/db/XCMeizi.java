/*
 * Holds one record of four values, a nullable Long id and three strings, each with a getter and
 * setter; the constructor sets all four at once.
 */
package dalmeren.shenguangcw2.db;

/**
 * greenDAO 实体：表 XCMeizi（MeiziDao）
 */
public class XCMeizi {
    /**
     * Boxed Long, so null is a valid value here, unlike a primitive long.
     */
    private Long _id;
    private String huati;
    private String fenlei;
    private String biaoti;

    public XCMeizi(Long _id, String huati, String fenlei, String biaoti) {
        this._id = _id;
        this.huati = huati;
        this.fenlei = fenlei;
        this.biaoti = biaoti;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getHuati() {
        return huati;
    }

    public void setHuati(String huati) {
        this.huati = huati;
    }

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getBiaoti() {
        return biaoti;
    }

    public void setBiaoti(String biaoti) {
        this.biaoti = biaoti;
    }
}
