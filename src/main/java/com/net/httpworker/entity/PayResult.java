package com.net.httpworker.entity;

/**
 * Result of an order query (/v1/payment/query*): the order (number, state, payment method) and the
 * product bought.
 */
public class PayResult {
    private Order order;
    private Product product;

    public Order getOrder() {
        return order;
    }

    public Product getProduct() {
        return product;
    }

    /** An order: number and status. */
    public static class Order {
        private String order_no;
        private int status;
        private String payment;

        public String getOrder_no() {
            return order_no;
        }

        public int getStatus() {
            return status;
        }

        public String getPayment() {
            return payment;
        }
    }
}
