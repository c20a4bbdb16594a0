// Stand-in for the Baidu location SDK's listener (com.baidu.location.BDAbstractLocationListener).
package com.baidu.location;

/** Receives the fixes of a LocationClient on the main thread. The stand-in sends no diagnostics. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
