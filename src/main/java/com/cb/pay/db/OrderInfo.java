/*
 * Mutable record of one payment order: a Long id, an order number string, a Long time, an int pay
 * model code, a ClientStatus and a ServerResult. Each field has a plain getter and setter, and
 * nothing checks the values. The no-argument constructor leaves id, orderNo and time null,
 * payModel at 0, status at PAYING and result at NO_HANDLER.
 */
package com.cb.pay.db;

public class OrderInfo {
    private Long id;
    private String orderNo;
    private Long time;
    private int payModel;
    private ClientStatus status = ClientStatus.PAYING;
    private ServerResult result = ServerResult.NO_HANDLER;

    /**
     * Overwrites the PAYING and NO_HANDLER defaults with the arguments as given, so passing null
     * leaves those fields null.
     */
    public OrderInfo(Long id, String orderNo, Long time, int payModel, ClientStatus status, ServerResult result) {
        this.id = id;
        this.orderNo = orderNo;
        this.time = time;
        this.payModel = payModel;
        this.status = status;
        this.result = result;
    }

    public OrderInfo() {
    }

    public Long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayModel() {
        return payModel;
    }

    public ServerResult getResult() {
        return result;
    }

    public ClientStatus getStatus() {
        return status;
    }

    public Long getTime() {
        return time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayModel(int payModel) {
        this.payModel = payModel;
    }

    public void setResult(ServerResult result) {
        this.result = result;
    }

    public void setStatus(ClientStatus status) {
        this.status = status;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
