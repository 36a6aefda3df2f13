/*
 * Adapts BLEManager.BleHelper to the SDK's Ireader interface. After close, read and available
 * throw IOException while clean does nothing.
 */
package com.garsavel.bloodoxygen.oximeter.module.ble.service;

import com.creative.base.Ireader;

import java.io.IOException;

/**
 * The oximeter SDK's input: reads the bytes the oximeter notified over the BLEManager link.
 */
public class ReaderBLE implements Ireader {

    private BLEManager.BleHelper mHelper;

    public ReaderBLE(BLEManager.BleHelper helper) {
        mHelper = helper;
    }

    private BLEManager.BleHelper helper() throws IOException {
        // A local copy means a close() on another thread cannot turn the value null between the
        // check and the return.
        BLEManager.BleHelper helper = mHelper;
        if (helper == null) {
            throw new IOException("reader closed");
        }
        return helper;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return helper().read(buffer);
    }

    @Override
    public int available() throws IOException {
        return helper().available();
    }

    @Override
    public void clean() {
        BLEManager.BleHelper helper = mHelper;
        if (helper != null) {
            helper.clean();
        }
    }

    @Override
    public void close() {
        // Only this reader forgets the helper; the GATT link and its buffer are left for
        // BLEManager to close.
        mHelper = null;
    }
}
