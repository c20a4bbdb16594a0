// Stand-in for the Baidu face SDK's capture status (com.baidu.idl.face.platform.FaceStatusEnum).
package com.baidu.idl.face.platform;

/** Outcome of a face capture passed to FaceDetectActivity.onDetectCompletion. */
public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
