/*
 * Reuses MapPlaceActivity's frame with the list hidden, centres the camera on the incoming place
 * and draws its range circle. While the user drags, onCameraChange moves the circle, and
 * onCameraChangeFinish also stores the settled centre in info. The confirm button adds the typed
 * address and returns info. The base back button finishes without setting a result, so the caller
 * gets RESULT_CANCELED.
 */
package com.daldetec.maplibrary.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.daldetec.maplibrary.R;
import com.daldetec.maplibrary.bean.GroupLocationInfo;

/**
 * Edits a group's attendance place: the map's centre is the place (its range circle follows it),
 * the address is typed below; confirm hands both back as "groupLocationInfo", back leaves it unchanged.
 */
public class GroupLocationActivity extends MapPlaceActivity implements AMap.OnCameraChangeListener {

    private GroupLocationInfo info;
    private Circle range;
    private EditText address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.listview).setVisibility(View.GONE);
        AMap map = mapView.getMap();
        map.setOnCameraChangeListener(this);

        // Without the extra, a new GroupLocationInfo starts at 0,0 with radius 0 and no address,
        // so the map opens there with a circle of no size.
        info = (GroupLocationInfo) getIntent().getSerializableExtra("groupLocationInfo");
        if (info == null) {
            info = new GroupLocationInfo();
        }
        LatLng place = new LatLng(info.getLatitude(), info.getLongitude());
        range = map.addCircle(new CircleOptions().center(place).radius(info.getRadius())
                .strokeWidth(2).strokeColor(0xff1f6fd1).fillColor(0x221f6fd1));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 16));
        address = findViewById(R.id.tv_address);
        address.setText(info.getAddress());

        View submit = findViewById(R.id.submitBtn);
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(v -> {
            // Only the address is read here; the coordinates are whatever the last finished camera
            // move stored.
            info.setAddress(address.getText().toString());
            setResult(RESULT_OK, new Intent().putExtra("groupLocationInfo", info));
            finish();
        });
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        range.setCenter(position.target);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        info.setLatitude(position.target.latitude);
        info.setLongitude(position.target.longitude);
        range.setCenter(position.target);
    }
}
