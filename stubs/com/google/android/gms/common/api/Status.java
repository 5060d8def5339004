// Stand-in for Play services' Status (com.google.android.gms.common.api.Status): a code (0 = success) and a message.
package com.google.android.gms.common.api;

public final class Status {

    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean d() {
        return code == 0;
    }

    public int b() {
        return code;
    }

    public Message e() {
        return new Message();
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", message=" + message + "}";
    }

    /** The status's message (named here: the app reads it as e().b()). */
    public final class Message {

        public String b() {
            return message;
        }
    }
}
