package com.lanrivo.school.student.pay;

import java.util.Map;

/**
 * The map that the Alipay SDK's PayTask.payV2 returns, read into its three entries:
 * resultStatus ("9000" = paid), result (the signed answer to check on the server) and memo.
 * A missing map or entry leaves the value null.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
