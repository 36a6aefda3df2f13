// Stand-in for the Creative PC-60F oximeter SDK (com.creative vendor jar, on no repository): what the SDK reports.
package com.creative.FingerOximeter;

import com.creative.base.BaseDate;

import java.util.List;

public interface IFingerOximeterCallBack {
    /** leadoff carries the probe status: true while a finger is in. */
    void OnGetSpO2Param(int spo2, int pr, float pi, boolean leadoff, int step, float batt, int powerLevel);

    void OnGetSpO2Wave(List<BaseDate.Wave> wave);

    void OnGetDeviceVer(String workStatus, String firmVer, String hardVer);

    void OnConnectLose();
}
