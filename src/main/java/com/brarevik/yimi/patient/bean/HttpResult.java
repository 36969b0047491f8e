/*
 * Generic wrapper holding a string return code, a message and typed data.
 */
package com.brarevik.yimi.patient.bean;

public class HttpResult<T> {
    public String retCode;
    public String retMsg;
    public T data;

    /**
     * With retCode "0", retMsg "ok" and no data this prints HttpResult{retCode='0', retMsg='ok',
     * data=null}.
     */
    @Override
    public String toString() {
        return "HttpResult{" +
                "retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
