/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): the kinds of liveness check. */
package com.baidu.idl.facelive.api.entity;

public enum FaceLivenessType {
    COLORLIVENESS, ACTIONLIVENESS, SILENTLIVENESS
}
