// Stand-in for the HTTP library's DefaultRetryPolicy: timeout per try, retries after a timeout, timeout growth.
package com.a.a;

public class d {

    public final int timeoutMs;
    public final int maxRetries;
    public final float backoff;

    public d(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
