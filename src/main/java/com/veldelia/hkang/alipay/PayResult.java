package com.veldelia.hkang.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回结果: resultStatus ("9000" 成功, "6001" 取消, ...), result, memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null. getResultStatus then returns "".
        if (rawResult == null) {
            return;
        }
        // Keys must match exactly, case included. Any other key is ignored, and TextUtils.equals
        // tolerates a null key.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
    }

    /**
     * Empty string when the map had no status, so callers can switch on it safely.
     */
    public String getResultStatus() {
        return resultStatus == null ? "" : resultStatus;
    }

    @Override
    public String toString() {
        // Missing fields print as "null", which keeps this log line readable for a partial map.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
