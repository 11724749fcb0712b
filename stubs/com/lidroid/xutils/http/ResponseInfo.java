// Stand-in for xUtils 2's ResponseInfo: only what this app calls; not the real library.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseInfo{result=" + result + "}";
    }
}
