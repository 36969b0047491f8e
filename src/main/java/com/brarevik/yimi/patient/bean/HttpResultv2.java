/*
 * Generic response wrapper with int code and status, a message, typed data, and state, url and
 * token strings.
 */
package com.brarevik.yimi.patient.bean;

//res:{"code":0,"status":0,"message":"暂未找到预约数据","url":""}
public class HttpResultv2<T> {
    public int code;
    public int status;
    public String state;  //后台返回数据时会携带
    public String message;
    public T data;
    public String url;//后台返回数据时会携带
    public String token;

    /**
     * Prints code, status, message, url and data, quoting the ints; state and token are left out
     * of the text.
     */
    @Override
    public String toString() {
        return "HttpResult{" +
                "code='" + code + '\'' +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                ", data=" + data +
                '}';
    }
}
