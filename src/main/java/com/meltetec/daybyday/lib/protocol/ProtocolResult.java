/*
 * Result handed to ResponseCallback. The four static ids tell where a request ended, while code
 * holds the server's success field and is compared against SUCCESS_CODE.
 */
package com.meltetec.daybyday.lib.protocol;

/**
 * ProtocolResult<br>
 * request result<br>
 * 
 * 
 */
public final class ProtocolResult {

    public final static int PARSE_FAILED = 3;
    public final static int FAILED = 2;
    public final static int NETWORK_UNAVAILABLE = 1;
    public final static int SUCCESS = 0;

    public final static int SUCCESS_CODE = 0;
    public final static int FAILURE_CODE = -1;

    public int code;
    public String message;
    public Object data;

    /**
     * failure result
     * 
     * @return ProtocolResult
     */
    public final static ProtocolResult failure() {
        ProtocolResult result = new ProtocolResult();
        result.code = FAILURE_CODE;
        // The data is set to an empty string rather than null, and message stays null.
        result.data = "";

        return result;
    }
}
