/*
 * A one-method callback taking a single value of type T.
 */
package info.cd120.module_push.uMeng.push;

public interface PushCallBack<T> {

    void callBack(T t);
}
