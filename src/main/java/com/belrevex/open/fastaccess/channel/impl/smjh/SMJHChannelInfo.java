/*
 * Bean for the SMJH channel's product list, filled through setters so a JSON parser can build it.
 * getPay finds the entry for a purchase by product id. Each Pay pairs a product id with the
 * store's description and price text.
 */
package com.belrevex.open.fastaccess.channel.impl.smjh;

import com.belrevex.open.fastaccess.channel.PayParams;

import java.util.List;

/**
 * The SMJH channel's extend info: the products it sells.
 */
public class SMJHChannelInfo {
    private List<Pay> pays;

    public List<Pay> getPays() {
        return pays;
    }

    public void setPays(List<Pay> pays) {
        this.pays = pays;
    }

    /**
     * The product the pay params ask for, or null when the channel does not sell it.
     */
    public Pay getPay(PayParams payParams) {
        // A null list, a pay with a null productId, or no match all end in null. With duplicates
        // the first entry in list order wins: for pays [A, B, A'], where A and A' share id "p1",
        // getPay for "p1" answers A.
        if (pays != null) {
            for (Pay pay : pays) {
                if (pay.getProductId() != null && pay.getProductId().equals(payParams.getProductId())) {
                    return pay;
                }
            }
        }
        return null;
    }

    public static class Pay {
        private String productId;
        private String storeDes;
        /**
         * Price as text, not a number; nothing here converts it or compares it with
         * PayParams.amount.
         */
        private String storePrice;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getStoreDes() {
            return storeDes;
        }

        public void setStoreDes(String storeDes) {
            this.storeDes = storeDes;
        }

        public String getStorePrice() {
            return storePrice;
        }

        public void setStorePrice(String storePrice) {
            this.storePrice = storePrice;
        }
    }
}
