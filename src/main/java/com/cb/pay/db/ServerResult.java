package com.cb.pay.db;

/** What the server has answered about an order (OrderInfo.result). */
public enum ServerResult {
    NO_HANDLER
}
