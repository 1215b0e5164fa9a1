/*
 * Starts a driving route between two points in response to a Weex JS call. mapNav copies the
 * call's parameters into the six public fields, init scans installed packages to set the two
 * flags, and then one open method builds a URI from those fields and starts an activity. The order
 * of preference is the openGaodeMapToGuide client, then the openBaiduMapToGuide client, then a
 * browser page. Fields and flags are overwritten on every call, so init must run after the fields
 * are filled and before dispatch.
 */
package com.daldetec.navigationlibrary;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.daldetec.baselibrary.authority.AuthorityManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航的方法类
 */
public class MapNavigationModule extends WXModule {

    /**
     * Coordinates stay strings and are concatenated unchanged into every URI, so a missing key
     * appears as the text "null".
     */
    public String startLatitude;
    public String startLongitude;
    public String endLatitude;
    public String endLongitude;
    /**
     * Addresses, unlike coordinates, pass through Uri.encode before being placed in a URI.
     */
    public String startAddress;
    public String endAddress;

    /**
     * Static, so the list is shared by every module instance and rebuilt by each init call.
     */
    public static List<String> mPackageNames = new ArrayList<>();

    //手机是否安装了高德地图
    public boolean haveGaodeMap;
    //手机是否安装了百度地图
    public boolean haveBaiduMap;

    private void init() {
        //通过PackageManager获取已安装的应用程序的PackageInfo类
        PackageManager pManager = mWXSDKInstance.getContext().getPackageManager();
        List<PackageInfo> packageInfoList = pManager.getInstalledPackages(0);

        // Clearing first keeps packages from an earlier call from surviving into this scan.
        mPackageNames.clear();
        if (null != packageInfoList) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                mPackageNames.add(pn);
            }
        }

        // Exact package-name matches; these two flags alone pick the branch in mapNav.
        haveGaodeMap = mPackageNames.contains("com.autonavi.minimap");
        haveBaiduMap = mPackageNames.contains("com.baidu.BaiduMap");
    }

    /**
     * 打开百度地图客户端
     */
    private void openBaiduMapToGuide(){
        Intent intent = new Intent();
        // Only the data URI is set here, while the other two open methods use the VIEW action.
        intent.setData(Uri.parse("baidumap://map/direction?" + "origin=latlng:"
                + startLatitude + "," + startLongitude + "|name:" + Uri.encode(startAddress)
                + "&destination=latlng:" + endLatitude + "," + endLongitude + "|name:"
                + Uri.encode(endAddress)
                +"&mode=driving&src=Name|AppName"
                + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"));
        mWXSDKInstance.getContext().startActivity(intent);
    }

    /**
     * 打开浏览器执行导航操作
     */
    private void openBrowserToGuide(){
        // Web fallback with output=html, reusing the same origin and destination layout as the
        // client URI.
        String url = "http://api.map.baidu.com/direction?" +

                "origin=latlng:"+startLatitude+","+startLongitude+"|name:"+ Uri.encode(startAddress)+  //起点

                "&destination=latlng:"+endLatitude+","+endLongitude+"|name:" + Uri.encode(endAddress)+ //终点

                "&mode=driving"+          //导航路线方式

                "&region=%7$s" +

                "&output=html" +          //固定

                "&src=Name|AppName" +     //应用名称

                "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

        Uri uri = Uri.parse(url);

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);

        mWXSDKInstance.getContext().startActivity(browserIntent); //启动调用
    }

    /**
     * 打开高德地图客户端进行导航
     */
    private void openGaodeMapToGuide(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // Start and end use separate slat/slon and dlat/dlon parameters rather than one combined
        // pair.
        Uri uri = Uri.parse("androidamap://route?" + "sourceApplication=amap&" + "slat="
                + startLatitude + "&slon=" + startLongitude + "&sname=" + Uri.encode(startAddress)
                + "&dlat=" + endLatitude + "&dlon=" + endLongitude + "&dname="+ Uri.encode(endAddress) +"&dev=" + 0 + "&m=" + 0 + "&t=" + 1);
        intent.setData(uri);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    /**
     * 地图导航
     */
    @JSMethod
    public void mapNav(HashMap<String, Object> paramement, final JSCallback jsCallback) {
        // Returns without invoking the callback, so JS gets no result in this case.
        if (!AuthorityManager.getInstance().init(mWXSDKInstance.getContext())) return;
        if (jsCallback == null) return;

        // Each value is cast to String, so a non-string value throws ClassCastException and a
        // missing key gives null.
        startLatitude = (String) paramement.get("startLatitude");
        startLongitude = (String) paramement.get("startLongitude");
        endLatitude = (String) paramement.get("endLatitude");
        endLongitude = (String) paramement.get("endLongitude");
        startAddress = (String) paramement.get("startAddress");
        endAddress = (String) paramement.get("endAddress");

        init();

        // If both clients are installed, the openGaodeMapToGuide branch wins.
        if(haveGaodeMap){
            openGaodeMapToGuide();
        }else if(haveBaiduMap){
            openBaiduMapToGuide();
        }else{
            //手机没有百度地图和高德地图，打开浏览器执行导航
            openBrowserToGuide();
        }

        // Reports success whichever branch ran, once startActivity has returned.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("resultCode", 1);
        resultMap.put("resultMsg", "成功");
        jsCallback.invoke(resultMap);
    }
}
