/*
 * Turns a decoded response string into a typed result; null means failure.
 */
package mobi.zendanix.integrate.http;

/**
 * 网络请求返回结果解析接口。
 *
 * 可针对不同的网络请求编写不同的解析算法。
 */
public interface ResponseParser<T> {
    public T parse(String content);
}
