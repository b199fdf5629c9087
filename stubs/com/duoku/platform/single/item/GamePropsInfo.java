package com.duoku.platform.single.item;

/**
 * Stand-in for Baidu DK billing's description of the props on sale.
 */
public class GamePropsInfo {
    public final String propsId;
    public final String price;

    public GamePropsInfo(String propsId, String price, String title, String userData) {
        this.propsId = propsId;
        this.price = price;
    }
}
