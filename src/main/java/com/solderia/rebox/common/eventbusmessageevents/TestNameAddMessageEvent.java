/*
 * Carries one item id, set in the constructor and never changed afterwards.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class TestNameAddMessageEvent extends MessageEvent{
    private int itemId;

    public int getItemId() {
        return itemId;
    }

    public TestNameAddMessageEvent(int itemId){
        this.itemId = itemId;
    }
}
