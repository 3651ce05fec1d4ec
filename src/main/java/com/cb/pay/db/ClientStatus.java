package com.cb.pay.db;

/** Where an order stands on the client (OrderInfo.status). */
public enum ClientStatus {
    PAYING
}
