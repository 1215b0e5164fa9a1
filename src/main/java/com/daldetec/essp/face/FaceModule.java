/*
 * Static entry points for capturing a face with liveness checks and for searching a captured image
 * against a face group in the cloud. Capture first initializes FaceServiceManager with the license
 * names from Config; only on result code 1000 does it turn off HttpService safe mode, build a
 * FaceLiveConfig from the console config and start collection. Capture outcomes reach the caller
 * as a map, with code and msg keys on failure. Matching first fetches an access token with Keys.AK
 * and Keys.SK, then runs the search, reporting null to the callback on any error.
 */
package com.daldetec.essp.face;

import android.content.Context;
import android.util.Log;

import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.baidu.idl.face.api.manager.FaceServiceCallbck;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.api.manager.HttpService;
import com.baidu.idl.face.api.model.ConsoleConfig;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.FaceLivenessType;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.daldetec.essp.face.exception.FaceException;
import com.daldetec.essp.face.model.AccessToken;
import com.daldetec.essp.face.model.MatchResult;

import java.util.HashMap;
import java.util.Map;

public class FaceModule {


    /**
     * 启动人脸识别模块，进行人脸采集
     * @param context  应用上下文
     * @param faceModuleCallback  人脸采集回调，回调采集数据
     */
    public static void startFaceRecognize(final Context context,final FaceModuleCallback<Map<String,Object>> faceModuleCallback ){

        // 初始化人脸服务，成功后开始人脸采集
        FaceServiceManager.getInstance().init(context, Config.LICENSE_KEY, Config.LICENSE_NAME, Config.KEY_NAME, new FaceInitCallback() {
            @Override
            public void onCallback(int resultCode, String resultMsg) {
                // 1000 is the only init result treated as success; any other code is passed on
                // with the SDK message appended to the failure text.
                if (resultCode == 1000) {
                    HttpService.getInstance().setSafe(false);
                    // Thresholds are pushed to FaceLiveManager in this same callback before
                    // startFaceCollect is called.
                    setFaceQualityConfig(context);
                    //开始人脸采集
                    FaceServiceManager.getInstance().startFaceCollect(context, new FaceServiceCallbck() {

                        @Override
                        public void onCallback(int me,Map<String, Object> map) {
                            //采集数据处理
                            Log.d( "FaceModule", map.toString() );
                            // The SDK's map is forwarded unchanged; unlike faceCollect no code
                            // entry is added, so callers here see a code only on failure.
                            faceModuleCallback.onCallback(map);
                        }



                        @Override
                        public void onCancel() {
                            //人脸采集取消
                            faceModuleCallback.onCallback(failure(-2, "人脸采集已取消"));
                        }
                    });
                } else {
                    faceModuleCallback.onCallback(failure(resultCode, "人脸模块启动失败" + resultMsg));
                }
                // Logged for both the success and failure branches.
                Log.d("init callback","resultCode:"+resultCode+",resultMsg:"+resultMsg);
            }
        });

    }


    /**
     * Same flow as startFaceRecognize, but a successful capture gets code 1000 added to the SDK
     * map, so callers can tell success from failure by the code entry alone.
     */
    public static void faceCollect(final Context context, final FaceModuleCallback<Map<String,Object>> callback) {
        FaceServiceManager.getInstance().init(context, Config.LICENSE_KEY, Config.LICENSE_NAME, Config.KEY_NAME,
                new FaceInitCallback() {
                    @Override
                    public void onCallback(int resultCode, String resultMsg) {
                        if(resultCode==1000){
                            HttpService.getInstance().setSafe(false);
                            setFaceQualityConfig(context);
                            FaceServiceManager.getInstance().startFaceCollect(context, new FaceServiceCallbck() {
                                @Override
                                public void onCallback(int resLength, Map<String, Object> params) {
                                    // Writes into the map the SDK passed in, so that map must
                                    // accept puts.
                                    params.put("code",1000);
                                    callback.onCallback(params);
                                }
                                @Override
                                public void onCancel() {
                                    callback.onCallback(failure(-2, "人脸采集已取消"));
                                }
                            });
                        }else{
                            // Double-brace initialization builds an anonymous HashMap subclass
                            // holding the same code and msg keys that failure() produces.
                            HashMap<String, Object> resultMap = new HashMap<String, Object>(){{
                                put("code",resultCode);
                                put("msg","人脸模块启动失败"+resultMsg);
                            }};
                            callback.onCallback(resultMap);
                        }
                        Log.d("init callback","resultCode:"+resultCode+",resultMsg:"+resultMsg);
                    }
                });


    }





    /**
     * Shared failure shape with code and msg keys, e.g. failure(-2, "人脸采集已取消") for a cancelled
     * capture.
     */
    private static Map<String, Object> failure(int code, String msg) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }

    /**
     * Copies blur, lighting, occlusion and head-pose thresholds from the console config onto a new
     * FaceLiveConfig, fixes the display and recording flags, then lets setFaceLivenessConfig add
     * liveness settings and install it. Any exception here, including one from a null config, is
     * printed and swallowed, and FaceLiveManager is then not updated.
     */
    private static void setFaceQualityConfig(Context context) {

        //此段代码需要判断一下配置不为空
        ConsoleConfig config = ConsoleConfigManager.getInstance(context).getConfig();
        try {

            //具体含义，请参照FaceLiveConfig类解释
            FaceLiveConfig faceLiveConfig = new FaceLiveConfig();
            faceLiveConfig.setShowResultView(false);
            faceLiveConfig.setBlurnessValue( config.getBlur()); // 模糊图片判断阈值
            faceLiveConfig.setBrightnessValue(config.getIllumination()); // 光照
            faceLiveConfig.setBrightnessMaxValue(config.getMaxIllumination()); // 光照最大
            faceLiveConfig.setOcclusionLeftEyeValue(config.getLeftEyeOcclu()); // 眼睛
            faceLiveConfig.setOcclusionRightEyeValue(config.getRightEyeOcclu()); // 眼睛
            faceLiveConfig.setOcclusionNoseValue(config.getNoseOcclu()); // 鼻子
            faceLiveConfig.setOcclusionMouthValue(config.getMouthOcclu());// 嘴巴
            faceLiveConfig.setOcclusionLeftContourValue(config.getLeftCheekOcclu());// 左脸颊
            faceLiveConfig.setOcclusionRightContourValue(config.getRightCheekOcclu());// 右脸颊
            faceLiveConfig.setOcclusionChinValue(config.getChinOcclu()); // 下巴遮挡阈值
            faceLiveConfig.setHeadPitchValue(config.getPitch()); // 上下
            faceLiveConfig.setHeadYawValue(config.getYaw()); // 左右
            faceLiveConfig.setHeadRollValue(config.getRoll()); // 旋转
            faceLiveConfig.setOpenRecord(false);
            faceLiveConfig.setIsShowTimeoutDialog(true);
            faceLiveConfig.setOutputImageType(0);
            faceLiveConfig.setIgnoreRecordError(true);
            faceLiveConfig.setActiveStrict(true);
            faceLiveConfig.setShowLanguageSwitch(false);
            // This call also installs the config on FaceLiveManager, so nothing is installed if an
            // earlier setter throws.
            setFaceLivenessConfig(faceLiveConfig,config);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the liveness mode from getFaceLiveType: 0 turns on colour and action checks, 1
     * action only, 2 neither and sets only the score, 3 colour only and leaves the model as it is,
     * and any other value clears the liveness model. Its own try means failures here never reach
     * setFaceQualityConfig.
     */
    private static void setFaceLivenessConfig(FaceLiveConfig faceLiveConfig,ConsoleConfig config) {

        try {
            //此段代码需要判断一下配置不为空

            //具体含义，请参照FaceLiveConfig类解释
            if (config.getFaceLiveType() == 0) {
                FaceLivenessType type = FaceLivenessType.COLORLIVENESS;
                faceLiveConfig.setIsOpenColorLive(true); //彩光活体检测功能开关
                faceLiveConfig.setIsOpenActionLive(true); //动作活体检测功能开关
                LivenessValueModel model = faceLiveConfig.getLivenessValueModel();
                // Appends the configured actions to whatever list the model already holds rather
                // than replacing it.
                model.actionList.addAll(config.getActions());
                // Action count and liveness score come straight from the console config.
                model.actionRandomNumber =config.getFaceActionNum(); // 动作个数
                model.livenessScore =config.getLiveScore();  //活体阈值
                faceLiveConfig.setLivenessValueModel(model);
            } else if (config.getFaceLiveType() == 1) {
                FaceLivenessType type = FaceLivenessType.ACTIONLIVENESS;
                faceLiveConfig.setIsOpenColorLive(false); //彩光活体检测功能开关
                faceLiveConfig.setIsOpenActionLive(true); //动作活体检测功能开关
                LivenessValueModel model = faceLiveConfig.getLivenessValueModel();
                model.actionList.addAll(config.getActions());
                model.actionRandomNumber =config.getFaceActionNum(); // 动作个数
                model.livenessScore =config.getLiveScore();  //活体阈值
                faceLiveConfig.setLivenessValueModel(model);
            } else if(config.getFaceLiveType() == 2){
                FaceLivenessType type = FaceLivenessType.SILENTLIVENESS;
                faceLiveConfig.setIsOpenColorLive(false); //彩光活体检测功能开关
                faceLiveConfig.setIsOpenActionLive(false); //动作活体检测功能开关
                LivenessValueModel model = faceLiveConfig.getLivenessValueModel();
                model.livenessScore =config.getLiveScore();  //活体阈值
                faceLiveConfig.setLivenessValueModel(model);
            } else if(config.getFaceLiveType() == 3){
                faceLiveConfig.setIsOpenColorLive(true); //彩光活体检测功能开关
                faceLiveConfig.setIsOpenActionLive(false); //动作活体检测功能开关
                LivenessValueModel model = faceLiveConfig.getLivenessValueModel();
                faceLiveConfig.setLivenessValueModel(model);
            } else {
                // An unrecognized type leaves the config with no liveness model.
                faceLiveConfig.setLivenessValueModel(null);
            }
            // Reached from every branch, so the config is installed even when the type was
            // unrecognized.
            FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a fresh access token on every call, then searches; a token failure reports null just
     * as a search failure does, so the callback cannot tell the two apart.
     */
    public static void faceMatch(String imageBase64, String groupId, String userId, FaceModuleCallback<MatchResult> callback) {

        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                faceMatchFromServe(imageBase64,groupId ,userId,callback);
            }

            @Override
            public void onError(FaceException error) {
                callback.onCallback(null);
            }
        }, Keys.AK, Keys.SK);

    }

    /**
     * Builds the search request: a BASE64 image, the group list as one string and the user id,
     * with quality and liveness control set to NONE.
     */
    private static void faceMatchFromServe(String imageBase64,String groupId,String userId,FaceModuleCallback<MatchResult> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("image", imageBase64);
        params.put("user_id",userId);
        params.put("image_type", "BASE64");
        params.put("group_id_list", groupId);
        params.put("quality_control", "NONE");
        params.put("liveness_control", "NONE");
        APIService.getInstance().faceMatch(params, new OnResultListener<MatchResult>() {
            @Override
            public void onResult(MatchResult result) {
                callback.onCallback(result);
            }

            @Override
            public void onError(FaceException error) {
                callback.onCallback(null);
            }
        });
    }

}
