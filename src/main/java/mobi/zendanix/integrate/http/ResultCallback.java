/*
 * Receives a request's outcome on the main thread: a non-null result or an error.
 */
package mobi.zendanix.integrate.http;

/**
 * 网络请求结果回调接口。
 *
 * @param <T>
 */
public interface ResultCallback<T> {

    public void onError(int errorCode, String errorMsg);

    public void onSuccess(T result);

}
