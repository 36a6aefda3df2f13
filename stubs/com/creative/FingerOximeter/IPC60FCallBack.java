// Stand-in for the Creative PC-60F oximeter SDK (com.creative vendor jar, on no repository): the PC-60F work
// status (mode 1 point measurement: step 2 measuring with param seconds left of 30, step 4 done
// with param the pulse-rhythm result; mode 2 continuous).
package com.creative.FingerOximeter;

public interface IPC60FCallBack {
    void onGetWorkStatus_60F(int mode, int step, int param, int pr);
}
