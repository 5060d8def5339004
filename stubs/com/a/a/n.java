// Stand-in for the HTTP library's RequestQueue: each request is sent on a worker thread of its own.
package com.a.a;

import com.a.a.a.i;

public class n {

    public void a(i request) {
        // A new thread for every request, with no response cache, unlike Volley's RequestQueue,
        // which uses a fixed pool of network threads and a cache.
        new Thread(request, "http-request").start();
    }
}
