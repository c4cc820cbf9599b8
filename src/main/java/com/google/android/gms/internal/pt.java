package com.google.android.gms.internal;

/** One step over a shared {@link pr}: its implementations change that state in place. */
interface pt {
    void a(byte[] input, byte[] output);
}
