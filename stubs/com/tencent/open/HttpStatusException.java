// Stand-in for the Tencent Open SDK's HttpStatusException.
package com.tencent.open;

public class HttpStatusException extends Exception {
}
