/*
 * Reuses MapPlaceActivity's frame with the list hidden and the address field disabled, so the
 * screen only displays. It shows a marker at the sign-in place titled with its address, moves the
 * camera there at zoom 16, and shows the address text.
 */
package com.daldetec.maplibrary.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.daldetec.maplibrary.R;
import com.daldetec.maplibrary.bean.SignInDetailsInfo;

/** Where a sign-in was made: a marker on the map and the address below it. */
public class SignInDetailsActivity extends MapPlaceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView address = findViewById(R.id.tv_address);
        address.setEnabled(false);
        findViewById(R.id.listview).setVisibility(View.GONE);

        SignInDetailsInfo info = (SignInDetailsInfo) getIntent().getSerializableExtra("signInDetailsInfo");
        // Without the "signInDetailsInfo" extra, the map keeps its default camera with no marker,
        // and the address field is left as the layout sets it.
        if (info != null) {
            LatLng place = new LatLng(info.getLatitude(), info.getLongitude());
            AMap map = mapView.getMap();
            map.addMarker(new MarkerOptions().position(place).title(info.getAddress())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 16));
            address.setText(info.getAddress());
        }
    }
}
