/*
 * Singleton store of ad order lists: one ordered list per ad class, keyed by the class id as a
 * string, plus the current position in each list. getPriorityAdInfo starts at the stored position
 * and scans forward for the first order whose cooldown has run out, then saves that position.
 * showAdFailToNet moves the position one step on after a failed show. upDataAdCd computes an
 * order's next cooldown from AdCdConfigData after a show and stamps it onto the matching list
 * entry, which the scan later tests. Lists arrive whole through setData or setDefaultData, or per
 * class through setOrderListByAdClassID, and each load resets the positions.
 */
package org.cocos2dx.javascript.mySDK.Data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.mySDK.Tool.GameTimeTool;
import org.cocos2dx.javascript.mySDK.constant.AdCdConstant;
import org.cocos2dx.javascript.mySDK.constant.ServerInterFace;
import org.cocos2dx.javascript.mySDK.model.AdCdInfo;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

//广告管理 数据和对外接口
public class AdOrderData {


    private static AdOrderData instance;
    // 获取实例
    public static AdOrderData getInstance() {
        if (instance == null) {
            synchronized (AdOrderData.class) {
                if (instance == null) {
                    instance = new AdOrderData();
                }
            }
        }
        return instance;
    }

    //默认广告数据
    private String DefaultData="{\n" +
            "\t\"101\": [{\n" +
            "\t\t\"adCannalId\": 101,\n" +
            "\t\t\"adClassId\": 101,\n" +
            "\t\t\"adId\": \"1091602267915930\"\n" +
            "\t}, {\n" +
            "\t\t\"adCannalId\": 103,\n" +
            "\t\t\"adClassId\": 101,\n" +
            "\t\t\"adId\": \"6960278\"\n" +
            "\t}, {\n" +
            "\t\t\"adCannalId\": 102,\n" +
            "\t\t\"adClassId\": 101,\n" +
            "\t\t\"adId\": \"887310148\"\n" +
            "\t}],\n" +
            "\t\"102\": [{\n" +
            "\t\t\"adCannalId\": 103,\n" +
            "\t\t\"adClassId\": 102,\n" +
            "\t\t\"adId\": \"6965406\"\n" +
            "\t}, {\n" +
            "\t\t\"adCannalId\": 102,\n" +
            "\t\t\"adClassId\": 102,\n" +
            "\t\t\"adId\": \"945106263\"\n" +
            "\t}, {\n" +
            "\t\t\"adCannalId\": 101,\n" +
            "\t\t\"adClassId\": 102,\n" +
            "\t\t\"adId\": \"7091403219498938\"\n" +
            "\t}],\n" +
            "\t\"103\": [{\n" +
            "\t\t\"adCannalId\": 101,\n" +
            "\t\t\"adClassId\": 103,\n" +
            "\t\t\"adId\": \"5031201320220466\"\n" +
            "\t},{\n" +
            "\t\t\"adCannalId\": 103,\n" +
            "\t\t\"adClassId\": 103,\n" +
            "\t\t\"adId\": \"6975690\"\n" +
            "\t},  {\n" +
            "\t\t\"adCannalId\": 102,\n" +
            "\t\t\"adClassId\": 103,\n" +
            "\t\t\"adId\": \"945126942\"\n" +
            "\t}],\n" +
            "\t\"104\": [{\n" +
            "\t\t\"adCannalId\": 101,\n" +
            "\t\t\"adClassId\": 104,\n" +
            "\t\t\"adId\": \"2041002530179702\"\n" +
            "\t}, {\n" +
            "\t\t\"adCannalId\": 102,\n" +
            "\t\t\"adClassId\": 104,\n" +
            "\t\t\"adId\": \"945085642\"\n" +
            "\t}],\n" +
            "\t\"105\": [{\n" +
            "\t\t\"adCannalId\": 101,\n" +
            "\t\t\"adClassId\": 105,\n" +
            "\t\t\"adId\": \"1061508292063751\"\n" +
            "\t}, {\n" +
            "\t\t\"adCannalId\": 102,\n" +
            "\t\t\"adClassId\": 105,\n" +
            "\t\t\"adId\": \"945126941\"\n" +
            "\t}],\n" +
            "\t\"106\": [{\n" +
            "\t\t\"adCannalId\": 102,\n" +
            "\t\t\"adClassId\": 106,\n" +
            "\t\t\"adId\": \"945105492\"\n" +
            "\t}],\n" +
            "\t\"107\": [{\n" +
            "\t\t\"adCannalId\": 102,\n" +
            "\t\t\"adClassId\": 107,\n" +
            "\t\t\"adId\": \"945105494\"\n" +
            "\t}]\n" +
            "}";

    //通过广告类型获取 广告单
    private Map<String,List<ResponseAdOder>> orderDataMap=new HashMap<String, List<ResponseAdOder>>();

    //当前要显示的广告单
    private Map<String,Integer> AdOderIndex =new HashMap<String,Integer>();

    //整理广告单数据 并重置播放位置
    private void mapDoubleToInt(){
        // For every class, each entry's class and channel ids are passed back through their own
        // setters, then the position is set to 0. setOrderIndex turns that 0 into FailAdIndex when
        // the list is empty. Integer.parseInt requires every key to be numeric.
        if(orderDataMap.size()>0){
            for (Map.Entry<String, List<ResponseAdOder>> entryBySdk : orderDataMap.entrySet()) {
                String AdClassId=entryBySdk.getKey();

                for (ResponseAdOder itemSdk: entryBySdk.getValue()) {
                    itemSdk.setAdClassId(itemSdk.getAdClassId());
                    itemSdk.setAdCannalId(itemSdk.getAdCannalId());
                    System.out.println("集合数据："+itemSdk.getAdId()+" "+itemSdk.getAdSize());
                }

                //重新设置 降广告的播放位置设置为0
                setOrderIndex(Integer.parseInt(AdClassId),0);
            }
        }
    }


    private boolean AdCanUseOrCd(ResponseAdOder adOder){
        boolean isCan=false;
        int time=GameTimeTool.getSecondTime();

        // An order is usable once the current second time reaches its stored next-request time.
        // With a next-request time of 1020 it is blocked at 1019 and usable at 1020.
        if(time>=adOder.getAdCanReQueatTime()){
            return true;
        }
        return isCan;
    }



    private String appMark;
    public void setAppMark(String appMark) {
        this.appMark = appMark;
    }

    public String getAppMark() {
        return appMark;
    }



    private String equipId;
    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }
    public String getEquipId() {
        return equipId;
    }

    /**
     * A class with no stored position reads as 0; a stored FailAdIndex is returned as is.
     */
    public int getOrderIndex(int adClassId)   {

        String key=adClassId+"";

        System.out.println("getOrderIndex:"+key);
        System.out.println(AdOderIndex);


        Integer index= AdOderIndex.get(key);

        if(index==null){//只有获取广告单
            return 0;
        }
        return  index;

    }


    //返回可用的广告单
    private int getFirstCdOpenAdIndex(int adClassId,int indexPos)   {


        List<ResponseAdOder> itemAdList = getOrderListByAdClassID(adClassId);
        // This first loop only logs each entry's cooldown state.
        for(int i=0;i<itemAdList.size();i++){
            ResponseAdOder itemAdOder=itemAdList.get(i);
            System.out.println("广告CD测试打印 ID："+itemAdOder.getAdId()+" 当前时间:"+GameTimeTool.getSecondTime()+" cd开放时间："+itemAdOder.getAdCanReQueatTime());
        }
        // FailAdIndex is returned when no entry from indexPos onward is usable.
        int index=ServerInterFace.FailAdIndex;
        for(int i=0;i<itemAdList.size();i++){
            // The scan runs from indexPos to the end of the list without wrapping and skips
            // out-of-range positions. With three entries and indexPos 1 it tests entries 1 and 2,
            // and entry 0 is never tested.
            int itemIndex=indexPos+i;
            if(itemIndex>=0&&itemIndex<itemAdList.size()){
                ResponseAdOder itemAdOder=itemAdList.get(itemIndex);
                System.out.println("getFirstCdOpenAdIndex "+itemIndex);
                if(AdCanUseOrCd(itemAdOder)){
                    System.out.println("getFirstCdOpenAdIndexCan "+itemIndex);
                    index=itemIndex;
                    return index;

                }
            }

        }
        return index;
    }

    //返回当前广告单
    public ResponseAdOder getPriorityAdInfo(int adClassId) {
        ResponseAdOder responseAdOder = null;
        // An empty position map means nothing has been loaded yet, so null is returned.
        if (AdOderIndex.isEmpty()) {
            return responseAdOder;
        }
        if (orderDataMap.isEmpty() || getOrderListByAdClassID(adClassId) == null) {
            return responseAdOder;
        }
        //首先返回 第一个可以展示的广告
        int index = getOrderIndex(adClassId);

        System.out.println("getPriorityAdInfo index:"+index);

        int canUseIndex=getFirstCdOpenAdIndex(adClassId,index);


        System.out.println("getPriorityAdInfo canUseIndex:"+index);
        //赋值

        List<ResponseAdOder> itemAdList = getOrderListByAdClassID(adClassId);

        // A usable index is saved as the new position and its order is returned. For example,
        // stored 0 with entry 0 cooling down and entry 1 ready saves and returns 1. Otherwise the
        // position goes back to 0 (FailAdIndex for an empty list) and null is returned, so the
        // next call scans from the front.
        if (canUseIndex>= itemAdList.size()||canUseIndex<0){

        }else{
            setOrderIndex(adClassId,canUseIndex);
            return itemAdList.get(canUseIndex);
        }
        setOrderIndex(adClassId,0);
        return responseAdOder;
    }

    //播放失败 切换到下一个
    public void showAdFailToNet(int adClassId){

        // The position advances by one unless it is FailAdIndex. Stepping past the last entry
        // makes setOrderIndex store FailAdIndex, e.g. 2 becomes FailAdIndex in a three-entry list.
        int index=getOrderIndex(adClassId);

        if(index!=ServerInterFace.FailAdIndex){
            index=index+1;
            setOrderIndex(adClassId,index);
        }
    }

    //播放广告后刷新cd
    public void upDataAdCd(ResponseAdOder responseAdOder,boolean isSecond ){
        // This is the entry's previous change type, used only by the default branch below.
        int cdTimePlus=responseAdOder.getAdCdChangeType();

        int cdTime=0;
        int changeCdType=0;
        int realNowTime= GameTimeTool.getSecondTime();
        //获得当前拿CD中数据
        AdCdInfo itemAdCd=AdCdConfigData.getInstance().getAdCdInfoByAdClassId(responseAdOder.getAdClassId());

        System.out.println(realNowTime);
        System.out.println("广告配置："+itemAdCd.getAdClassId()+" "+itemAdCd.getAdSucCdSpace()+" "+itemAdCd.getAdOrderNum()+" "+itemAdCd.getAdFailCd());

        // On success the CD cycles between the class's success spacing and a ceiling of spacing
        // times order count; with spacing 20 and order count 3 the ceiling is 60. cdPlus adds the
        // spacing to the previous CD, so 20 becomes 40, then 60, where it caps and switches to
        // cdMinus. cdMinus subtracts the spacing, so 60 becomes 40, and the next step lands on 20
        // and switches back to cdPlus.
        if(isSecond==true) {
            //播放成功
            int maxCdTime=itemAdCd.getAdSucCdSpace()*itemAdCd.getAdOrderNum();
            System.out.println("自然增长最大CD上限："+ maxCdTime+" 当前增长类型："+responseAdOder.getAdCdChangeType());
            //判断当前广告单数据
            switch (responseAdOder.getAdCdChangeType()){
                //时间是累计计算状态
                case AdCdConstant.cdPlus:
                    //时间达到最大值
                    System.out.println("cdPlus:"+itemAdCd.getAdSucCdSpace()+" "+responseAdOder.getAdGetCD());
                    int cdPlus=itemAdCd.getAdSucCdSpace()+responseAdOder.getAdGetCD();
                    System.out.println("cdPlus222: "+cdPlus +" "+maxCdTime);
                    if(cdPlus>=maxCdTime){
                        cdTime=maxCdTime;
                        System.out.println("cdPlus333: "+maxCdTime);
                        //进入下降状态
                        changeCdType=AdCdConstant.cdMinus;
                    }else{
                        cdTime=cdPlus;
                        changeCdType=AdCdConstant.cdPlus;
                    }
                    break;
                //时间是下降状态
                case AdCdConstant.cdMinus:
                    cdTime=responseAdOder.getAdGetCD()-itemAdCd.getAdSucCdSpace();
                    if(cdTime>itemAdCd.getAdSucCdSpace()){
                        changeCdType=AdCdConstant.cdMinus;
                    }else{
                        //降到成功间隔后 重新累计
                        cdTime=itemAdCd.getAdSucCdSpace();
                        changeCdType=AdCdConstant.cdPlus;
                    }
                    break;
                //上次播放失败
                case AdCdConstant.cdFail:
                    // After a failed show, the first success restarts at the spacing in the rising
                    // state.
                    cdTime=itemAdCd.getAdSucCdSpace();
                    changeCdType=AdCdConstant.cdPlus;
                    break;
                default:
                    // Any other change type gets no cooldown and keeps its type.
                    cdTime=0;
                    changeCdType=cdTimePlus;
                    break;
            }

        }else{
            //播放失败 使用失败CD
            cdTime=itemAdCd.getAdFailCd();
            // A failed show applies the class's fail CD and marks cdFail, so the next success
            // restarts the cycle.
            changeCdType=AdCdConstant.cdFail;

        }
        // The next allowed request time is now plus the CD, e.g. 1000 + 40 = 1040, in the same
        // units as getSecondTime.
        int adCanReQueatTime=realNowTime+cdTime;
        List<ResponseAdOder> itemAdOrderListId=getOrderListByAdClassID(responseAdOder.getAdClassId());
        for(int i=0;i<itemAdOrderListId.size();i++){
            ResponseAdOder itemAdOder=itemAdOrderListId.get(i);

            System.out.println(GameTimeTool.getSecondTime());
            System.out.println("upDataAdCd2 for:"+i+" ClassID:"+itemAdOder.getAdClassId()+" adID:"+itemAdOder.getAdId()+" CD"+itemAdOder.getAdGetCD()+" time:"+itemAdOder.getAdCanReQueatTime()+" type:"+itemAdOder.getAdCdChangeType());

            // Only the first entry in this class's list whose getAdId() == the shown order's id is
            // updated. The loop stops there, and other entries keep their cooldowns.
            if(itemAdOder.getAdId()==responseAdOder.getAdId() ){
                itemAdOder.setAdGetCD(cdTime);
                itemAdOder.setAdCanReQueatTime(adCanReQueatTime);
                itemAdOder.setAdCdChangeType(changeCdType);
                break;
            }else {
                System.out.println("upDataAdCd:"+i+" ClassID:"+itemAdOder.getAdClassId()+" adID:"+itemAdOder.getAdId()+" CD"+itemAdOder.getAdGetCD()+" time:"+itemAdOder.getAdCanReQueatTime()+" type:"+itemAdOder.getAdCdChangeType());
            }
        }
    }






    //通过广告类型获取 广告单
    public List<ResponseAdOder> getOrderListByAdClassID(int adClassId)   {

        // Returns null when the class has no list.
        String key=adClassId+"";
        List<ResponseAdOder> orderList=orderDataMap.get(key);
        return orderList;
    }

    //设置广告单播放位置
    public void setOrderIndex(int adClassId, int index){

        String key=adClassId+"";
        // A missing class, or an index past the last entry (e.g. 3 in a three-entry list), stores
        // FailAdIndex instead. Indexes below 0 are stored unchanged.
        if(orderDataMap.get(key) == null || index>orderDataMap.get(key).size()-1){
            index=ServerInterFace.FailAdIndex;
        }
        AdOderIndex.put(key,index);
    }

    public void setData(Map<String,List<ResponseAdOder>> data){
        // The given map becomes the live store, and mapDoubleToInt then sets each class's
        // position.
        orderDataMap=data;
        mapDoubleToInt();
        System.out.println("setData000:");
        System.out.println(orderDataMap);
        //将所有广告播放位置信息设置为0
        for (Map.Entry entry : AdOderIndex.entrySet()) {
            entry.setValue(0);
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }
    }


    // 根据广告类型 设置广告单数据
    public void setOrderListByAdClassID(int adClassId,List<ResponseAdOder> orderList){
        String key=adClassId+"";

        // Replaces only this class's list; the position becomes 0, or FailAdIndex for an empty
        // list.
        orderDataMap.put(key,orderList);

        int indexType=0;
        if(orderList.size()==0){
            indexType=ServerInterFace.FailAdIndex;
        }
        setOrderIndex(adClassId,indexType) ;

    }



    //注册广告单
    public void setDefaultData() {
        // The TypeToken keeps the element type, so Gson builds ResponseAdOder lists.
        Type type = new TypeToken<Map<String,List<ResponseAdOder>>>() {}.getType();
        Map jsonMap = new Gson().fromJson(DefaultData, type);
        setData(jsonMap);
    }

}
