package com.daldetec.maplibrary.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.amap.api.maps.MapView;
import com.daldetec.maplibrary.R;

/** The place screens' common frame: the map-and-address layout, a back button, and the map kept in step with the screen's life. */
abstract class MapPlaceActivity extends Activity {

    protected MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_map_place);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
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
