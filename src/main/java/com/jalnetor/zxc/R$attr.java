package com.jalnetor.zxc;

/**
 * Declares no constants, so any reference to an R$attr field fails to compile.
 */
public final class R$attr {
}
