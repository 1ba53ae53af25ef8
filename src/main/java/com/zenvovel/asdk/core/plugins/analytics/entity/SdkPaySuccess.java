/*
 * A plain holder for one payment that a channel SDK reports: order and product ids, amount and
 * currency.
 */
package com.zenvovel.asdk.core.plugins.analytics.entity;

/**
 * 渠道sdk的一笔支付成功
 */
public class SdkPaySuccess {
    private String orderId;
    private String productId;
    /**
     * A bare number such as 4.99; the currency field carries its unit.
     */
    private double amount;
    private String currency;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
