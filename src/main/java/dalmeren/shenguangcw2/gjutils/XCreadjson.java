/*
 * Turns JSON array text into a list of Guangchangwu objects. Four string fields are copied from
 * each element, and the two link fields are prefixed with VideoConstant.fuwuqidiz.
 */
package dalmeren.shenguangcw2.gjutils;

import dalmeren.shenguangcw2.VideoConstant;
import dalmeren.shenguangcw2.umadoel.Guangchangwu;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XCreadjson {
    public static ArrayList<Guangchangwu> getGuangchangwuList(String jsonval){
        ArrayList<Guangchangwu> huatilistmy=new ArrayList<Guangchangwu>();
        try {
            JSONArray array = new JSONArray(jsonval);
            int size = array.length();
            // optString gives "" for a missing key. For example, {"biaoti":"a","tupian":"b.jpg"}
            // yields fenlei "" and tupian fuwuqidiz+"b.jpg", and the missing shipinlianjie becomes
            // fuwuqidiz alone.
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String biaoti = jsonObject.optString("biaoti");
                String fenlei = jsonObject.optString("fenlei");
                String tupian = jsonObject.optString("tupian");
                String shipinlianjie = jsonObject.optString("shipinlianjie");
                Guangchangwu allmyclass = new Guangchangwu();
                allmyclass.setBiaoti(biaoti);
                allmyclass.setFenlei(fenlei);
                allmyclass.setTupian(VideoConstant.fuwuqidiz+tupian);
                allmyclass.setShipinlianjie(VideoConstant.fuwuqidiz+shipinlianjie);
                huatilistmy.add(allmyclass);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return huatilistmy;
    }
}
