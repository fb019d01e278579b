// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android), a payment service that cannot be used here:
// every payment answers as if the user cancelled ("6001"); only a test's own answerPaid(true) makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public static void answerPaid(boolean value) {
        paid = value;
    }

    /**
     * Neither orderInfo nor isShowPayLoading is read, and the call returns at once instead of
     * blocking through Alipay's payment flow.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
