// Stand-in for the Tencent Open SDK's NetworkUnavailableException.
package com.tencent.open;

public class NetworkUnavailableException extends Exception {
}
