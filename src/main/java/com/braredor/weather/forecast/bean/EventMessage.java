/*
 * An immutable code and payload. BaseFragment.onEventBusMessage receives it, and subclasses branch
 * on the code, then read the data by its type.
 */
package com.braredor.weather.forecast.bean;

/**
 * What the app posts on the event bus: a code from EventbusCode and its data.
 */
public class EventMessage<T> {
    private int code;
    private T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
