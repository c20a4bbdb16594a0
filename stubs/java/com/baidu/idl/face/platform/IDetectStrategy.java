// Stand-in for the Baidu face SDK's detection strategy (com.baidu.idl.face.platform.IDetectStrategy).
package com.baidu.idl.face.platform;

/** The running detection; only its prompt-sound switch is used. */
public interface IDetectStrategy {
    void setDetectStrategySoundEnable(boolean enable);
}
