package com.jalnetor.zxc;

public final class R$raw {
    /**
     * The only raw resource. Its ID opens the file and is not the file's content.
     */
    public static final int ormlite_config=0x7f050000;
}
