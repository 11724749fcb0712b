// Stand-in for xUtils 2's HttpRequest: only what this app calls (the HttpMethod enum); not the real library.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod { GET, POST }

    private HttpRequest() {
    }
}
