// Stands in for a listener of the Huawei HMS tasks library (not served here).
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
