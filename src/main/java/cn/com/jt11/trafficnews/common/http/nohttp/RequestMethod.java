/*
 * HTTP methods a Request may use; each name is sent verbatim.
 */
package cn.com.jt11.trafficnews.common.http.nohttp;

/**
 * 请求方式
 */
public enum RequestMethod {
    POST
}
