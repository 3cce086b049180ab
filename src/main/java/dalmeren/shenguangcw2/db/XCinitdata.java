/*
 * A plain data holder for one row of the XCinitdata table, made of a Long key and seven string
 * fields. The constructor sets all eight values together, and each value can then be read or
 * replaced through its own getter and setter. No method checks or changes a value.
 */
package dalmeren.shenguangcw2.db;

/**
 * greenDAO 实体：表 XCinitdata（initdataDao）
 */
public class XCinitdata {
    /**
     * A boxed Long, so null is a valid value here, unlike with a primitive long.
     */
    private Long _id;
    private String biaoti;
    private String fenlei;
    private String zishu;
    private String zuowen;
    private String nianji;
    private String content;
    private String shijian;

    /**
     * Takes all eight values in field order; the class has no no-argument constructor.
     */
    public XCinitdata(Long _id, String biaoti, String fenlei, String zishu, String zuowen, String nianji,
                      String content, String shijian) {
        this._id = _id;
        this.biaoti = biaoti;
        this.fenlei = fenlei;
        this.zishu = zishu;
        this.zuowen = zuowen;
        this.nianji = nianji;
        this.content = content;
        this.shijian = shijian;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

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

    public String getZishu() {
        return zishu;
    }

    public void setZishu(String zishu) {
        this.zishu = zishu;
    }

    public String getZuowen() {
        return zuowen;
    }

    public void setZuowen(String zuowen) {
        this.zuowen = zuowen;
    }

    public String getNianji() {
        return nianji;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }
}
