/*
 * Immutable once built. saveCallbackInfo sends both values with the server order, and
 * SMJHChannelInfo.getPay looks the product up by productId.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * What the game asks to buy: the product and its amount in fen.
 */
public class PayParams {
    private final String productId;
    private final int amount;

    public PayParams(String productId, int amount) {
        this.productId = productId;
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public int getAmount() {
        return amount;
    }
}
