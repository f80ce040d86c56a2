// Stand-in for OkGo's GetRequest (com.lzy.net:okgo is not served): a GET of one URL.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Request generateRequest(long fromByte) {
        Request.Builder builder = new Request.Builder().url(url).get();
        if (fromByte > 0) builder.header("Range", "bytes=" + fromByte + "-");
        return builder.build();
    }
}
