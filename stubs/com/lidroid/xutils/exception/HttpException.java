// Stand-in for xUtils 2's HttpException: only what this app calls; not the real library.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int exceptionCode;

    public HttpException(String msg) {
        this(0, msg);
    }

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status code, or 0 when there was none (e.g. an I/O error). */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
