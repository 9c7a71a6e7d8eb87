/*
 * Any result other than 0 counts as a failed page in DataDelegateImpl, which logs msg.
 */
package com.mimedex.jiazhongxiao.base;

/**
 * The server's envelope: result 0 means success, obj carries the payload and msg the server's message.
 */
public class ResultBase<T> {
    public T obj;
    public int result;
    public String msg;
}
