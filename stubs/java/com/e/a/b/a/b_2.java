// Stand-in for the image loader's failure reason (obfuscated name): field a says what failed.
package com.e.a.b.a;

public final class b_2 {
    public enum FailType { IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN }

    public final FailType a;
    public final Throwable cause;

    public b_2(FailType type, Throwable cause) {
        this.a = type;
        this.cause = cause;
    }
}
