/* Stand-in for the Baidu face SDK (not served; see FaceServiceManager): the liveness actions and threshold. */
package com.baidu.idl.facelive.api.entity;

import java.util.ArrayList;
import java.util.List;

public class LivenessValueModel {
    public List<String> actionList = new ArrayList<>();
    public int actionRandomNumber;
    public float livenessScore;
}
