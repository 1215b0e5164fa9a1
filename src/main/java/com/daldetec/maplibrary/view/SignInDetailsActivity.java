package com.daldetec.maplibrary.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.daldetec.maplibrary.R;
import com.daldetec.maplibrary.bean.SignInDetailsInfo;

/** Where a sign-in was made: a marker on the map and the address below it. */
public class SignInDetailsActivity extends Activity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_map_place);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        TextView address = findViewById(R.id.tv_address);
        address.setEnabled(false);
        findViewById(R.id.listview).setVisibility(View.GONE);

        SignInDetailsInfo info = (SignInDetailsInfo) getIntent().getSerializableExtra("signInDetailsInfo");
        if (info != null) {
            LatLng place = new LatLng(info.getLatitude(), info.getLongitude());
            AMap map = mapView.getMap();
            map.addMarker(new MarkerOptions().position(place).title(info.getAddress())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 16));
            address.setText(info.getAddress());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
