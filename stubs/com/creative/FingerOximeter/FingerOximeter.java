// Stand-in for the Creative PC-60F oximeter SDK (com.creative vendor jar, on no repository). It polls the reader
// on the main thread and reports what it parses to the callback. The frame format is this
// stand-in's own, the one standin.oximeter.SimulatedOximeter sends: AA 55 type len payload sum,
// sum = (type + len + payload bytes) & 0xff. Types: 1 parameters (spo2, pr, pi*10, probe in,
// step, battery V*10, power level), 2 wave samples, 3 work status (mode, step, param, pr);
// commands to the device: 0x10 start, 0x11 stop, 0x12 version query.
package com.creative.FingerOximeter;

import android.os.Handler;
import android.os.Looper;

import com.creative.base.BaseDate;
import com.creative.base.Ireader;
import com.creative.base.Isender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FingerOximeter {

    private static final long POLL_MS = 20;
    private final Ireader mReader;
    private final Isender mSender;
    private final IFingerOximeterCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private byte[] mData = new byte[0];
    private boolean mRunning;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            try {
                int n = mReader.available();
                if (n > 0) {
                    byte[] buffer = new byte[n];
                    n = mReader.read(buffer);
                    mData = concat(mData, Arrays.copyOf(buffer, n));
                    parse();
                }
            } catch (IOException e) {
                mRunning = false;
                mCallBack.OnConnectLose();
                return;
            }
            mHandler.postDelayed(this, POLL_MS);
        }
    };

    public FingerOximeter(Ireader reader, Isender sender, IFingerOximeterCallBack callBack) {
        mReader = reader;
        mSender = sender;
        mCallBack = callBack;
    }

    public void Start() {
        if (!mRunning) {
            mRunning = true;
            mReader.clean();
            command(0x10);
            mHandler.post(mPoll);
        }
    }

    public void Stop() {
        mRunning = false;
        mHandler.removeCallbacks(mPoll);
        command(0x11);
        mReader.close();
        mSender.close();
    }

    public void QueryDeviceVer() {
        command(0x12);
    }

    private void command(int type) {
        try {
            mSender.send(new byte[]{(byte) 0xaa, 0x55, (byte) type, 0, (byte) type});
        } catch (IOException e) {
            // The link is gone; OnConnectLose follows from the reader.
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private void parse() {
        int i = 0;
        while (mData.length - i >= 5) {
            int len = mData[i + 3] & 0xff;
            if ((mData[i] & 0xff) != 0xaa || mData[i + 1] != 0x55) {
                i++;
                continue;
            }
            if (mData.length - i < 5 + len) {
                break;
            }
            int sum = 0;
            for (int k = i + 2; k < i + 4 + len; k++) {
                sum += mData[k] & 0xff;
            }
            if ((sum & 0xff) != (mData[i + 4 + len] & 0xff)) {
                i++;
                continue;
            }
            handle(mData[i + 2] & 0xff, Arrays.copyOfRange(mData, i + 4, i + 4 + len));
            i += 5 + len;
        }
        mData = Arrays.copyOfRange(mData, i, mData.length);
    }

    private void handle(int type, byte[] p) {
        if (type == 1 && p.length >= 7) {
            mCallBack.OnGetSpO2Param(p[0] & 0xff, p[1] & 0xff, (p[2] & 0xff) / 10f, p[3] != 0,
                    p[4] & 0xff, (p[5] & 0xff) / 10f, p[6] & 0xff);
        } else if (type == 2) {
            List<BaseDate.Wave> wave = new ArrayList<>();
            for (byte b : p) {
                wave.add(new BaseDate.Wave(b & 0xff));
            }
            mCallBack.OnGetSpO2Wave(wave);
        } else if (type == 3 && p.length >= 4 && mCallBack instanceof IPC60FCallBack) {
            ((IPC60FCallBack) mCallBack).onGetWorkStatus_60F(p[0] & 0xff, p[1] & 0xff, p[2] & 0xff, p[3] & 0xff);
        }
    }
}
