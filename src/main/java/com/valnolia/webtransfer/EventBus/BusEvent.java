/*
 * Wraps one typed payload, set once in the constructor and read through getData.
 */
package com.valnolia.webtransfer.EventBus;

public class BusEvent<T> {
    private T data;

    public BusEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
