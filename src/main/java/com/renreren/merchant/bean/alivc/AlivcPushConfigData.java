/*
 * Carries twenty-one numbered userId slots, userId0 through userId20, plus a liveBroadcastList,
 * all as Data values with plain accessors. getUserIdByPosition lets callers index the slots by
 * number instead of calling each getter. The class is Serializable, so instances can be passed in
 * serialized form.
 */
package com.renreren.merchant.bean.alivc;

import com.renreren.merchant.bean.template.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 详情 :直播的用户ID和配置
 */
public class AlivcPushConfigData implements Serializable {

    /**
     * Each numbered slot starts as null and stays so until its setter runs; nothing ties a slot to
     * an entry of liveBroadcastList.
     */
    private Data userId0;
    private Data userId1;
    private Data userId2;
    private Data userId3;
    private Data userId4;
    private Data userId5;
    private Data userId6;
    private Data userId7;
    private Data userId8;
    private Data userId9;
    private Data userId10;
    private Data userId11;
    private Data userId12;
    private Data userId13;
    private Data userId14;
    private Data userId15;
    private Data userId16;
    private Data userId17;
    private Data userId18;
    private Data userId19;
    private Data userId20;
    /**
     * Independent of the numbered slots; the getter returns this list itself, so changes made
     * through it reach this object.
     */
    private List<Data> liveBroadcastList;


    /**
     * Walks a chain of equality checks from 0 to 20 and returns the matching slot's getter result,
     * so position 5 yields getUserId5() and position 20 yields getUserId20(). Any position outside
     * 0..20, such as -1 or 21, falls through to null. An unset slot also returns null, so a null
     * result does not tell a caller which case occurred.
     */
    public  Data getUserIdByPosition(int position){
        return  (position == 0) ? getUserId0()  :
                (position == 1) ? getUserId1()  :
                (position == 2) ? getUserId2()  :
                (position == 3) ? getUserId3()  :
                (position == 4) ? getUserId4()  :
                (position == 5) ? getUserId5()  :
                (position == 6) ? getUserId6()  :
                (position == 7) ? getUserId7()  :
                (position == 8) ? getUserId8()  :
                (position == 9) ? getUserId9()  :
                (position == 10) ? getUserId10()  :
                (position == 11) ? getUserId11()  :
                (position == 12) ? getUserId12()  :
                (position == 13) ? getUserId13()  :
                (position == 14) ? getUserId14()  :
                (position == 15) ? getUserId15()  :
                (position == 16) ? getUserId16()  :
                (position == 17) ? getUserId17()  :
                (position == 18) ? getUserId18()  :
                (position == 19) ? getUserId19()  :
                (position == 20) ? getUserId20()  :
                        null;
    }


    /**
     * Returns the stored reference, which is null until setLiveBroadcastList runs.
     */
    public List<Data> getLiveBroadcastList() {
        return liveBroadcastList;
    }

    public Data getUserId0() {
        return userId0;
    }

    public Data getUserId1() {
        return userId1;
    }

    /**
     * Accessors are ordered by the string sort of their names, so userId10 to userId19 sit between
     * userId1 and userId2; getUserIdByPosition does not depend on this order.
     */
    public Data getUserId10() {
        return userId10;
    }

    public Data getUserId11() {
        return userId11;
    }

    public Data getUserId12() {
        return userId12;
    }

    public Data getUserId13() {
        return userId13;
    }

    public Data getUserId14() {
        return userId14;
    }

    public Data getUserId15() {
        return userId15;
    }

    public Data getUserId16() {
        return userId16;
    }

    public Data getUserId17() {
        return userId17;
    }

    public Data getUserId18() {
        return userId18;
    }

    public Data getUserId19() {
        return userId19;
    }

    public Data getUserId2() {
        return userId2;
    }

    public Data getUserId20() {
        return userId20;
    }

    public Data getUserId3() {
        return userId3;
    }

    public Data getUserId4() {
        return userId4;
    }

    public Data getUserId5() {
        return userId5;
    }

    public Data getUserId6() {
        return userId6;
    }

    public Data getUserId7() {
        return userId7;
    }

    public Data getUserId8() {
        return userId8;
    }

    public Data getUserId9() {
        return userId9;
    }

    /**
     * Replaces the whole list reference without copying, so the caller's list and this field are
     * the same object.
     */
    public void setLiveBroadcastList(List<Data> liveBroadcastList) {
        this.liveBroadcastList = liveBroadcastList;
    }

    /**
     * Setters just store the reference; null is accepted and makes getUserIdByPosition return null
     * for that position.
     */
    public void setUserId0(Data userId0) {
        this.userId0 = userId0;
    }

    public void setUserId1(Data userId1) {
        this.userId1 = userId1;
    }

    public void setUserId10(Data userId10) {
        this.userId10 = userId10;
    }

    public void setUserId11(Data userId11) {
        this.userId11 = userId11;
    }

    public void setUserId12(Data userId12) {
        this.userId12 = userId12;
    }

    public void setUserId13(Data userId13) {
        this.userId13 = userId13;
    }

    public void setUserId14(Data userId14) {
        this.userId14 = userId14;
    }

    public void setUserId15(Data userId15) {
        this.userId15 = userId15;
    }

    public void setUserId16(Data userId16) {
        this.userId16 = userId16;
    }

    public void setUserId17(Data userId17) {
        this.userId17 = userId17;
    }

    public void setUserId18(Data userId18) {
        this.userId18 = userId18;
    }

    public void setUserId19(Data userId19) {
        this.userId19 = userId19;
    }

    public void setUserId2(Data userId2) {
        this.userId2 = userId2;
    }

    /**
     * userId20 is the highest slot that getUserIdByPosition can reach; adding a userId21 field
     * would also need a new branch there.
     */
    public void setUserId20(Data userId20) {
        this.userId20 = userId20;
    }

    public void setUserId3(Data userId3) {
        this.userId3 = userId3;
    }

    public void setUserId4(Data userId4) {
        this.userId4 = userId4;
    }

    public void setUserId5(Data userId5) {
        this.userId5 = userId5;
    }

    public void setUserId6(Data userId6) {
        this.userId6 = userId6;
    }

    public void setUserId7(Data userId7) {
        this.userId7 = userId7;
    }

    public void setUserId8(Data userId8) {
        this.userId8 = userId8;
    }

    public void setUserId9(Data userId9) {
        this.userId9 = userId9;
    }


}
