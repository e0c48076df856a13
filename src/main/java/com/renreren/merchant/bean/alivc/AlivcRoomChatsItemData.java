package com.renreren.merchant.bean.alivc;

import java.io.Serializable;

/**
 * One chat message of a live room (also one entry of the banned users list).
 */
public class AlivcRoomChatsItemData implements Serializable {

}
