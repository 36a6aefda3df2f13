package com.garsavel.bloodoxygen.oximeter.module.ble.service;

import com.creative.base.Isender;

import java.io.IOException;

/**
 * The oximeter SDK's output: writes its commands to the oximeter over the BLEManager link.
 */
public class SenderBLE implements Isender {

    private BLEManager.BleHelper mHelper;

    public SenderBLE(BLEManager.BleHelper helper) {
        mHelper = helper;
    }

    @Override
    public void send(byte[] data) throws IOException {
        BLEManager.BleHelper helper = mHelper;
        if (helper == null) {
            throw new IOException("sender closed");
        }
        helper.write(data);
    }

    @Override
    public void close() {
        mHelper = null;
    }
}
