/*
 * Reuses MapPlaceActivity's frame with the address field hidden. Each PunchRangeInfo from the
 * "punchRangeList" extra gets a marker titled with its address and a circle of its radius. The
 * camera opens on the first place, and the list below names them all. Tapping a row moves the
 * camera to that place at zoom 15.
 */
package com.daldetec.maplibrary.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.daldetec.maplibrary.R;
import com.daldetec.maplibrary.bean.PunchRangeInfo;

import java.util.ArrayList;
import java.util.List;

/** The places where punching in counts: each with its marker and range circle, listed by address; a tap shows it. */
public class PunchRangeActivity extends MapPlaceActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_address).setVisibility(View.GONE);
        AMap map = mapView.getMap();

        // The extra must be a Serializable List of PunchRangeInfo, such as an ArrayList; the cast
        // is unchecked, so an element of the wrong type fails only when it is read.
        List<PunchRangeInfo> ranges = (List<PunchRangeInfo>) getIntent().getSerializableExtra("punchRangeList");
        List<String> addresses = new ArrayList<>();
        if (ranges != null) {
            for (PunchRangeInfo range : ranges) {
                LatLng place = new LatLng(range.getLatitude(), range.getLongitude());
                map.addMarker(new MarkerOptions().position(place).title(range.getAddress())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
                map.addCircle(new CircleOptions().center(place).radius(range.getRadius())
                        .strokeWidth(2).strokeColor(0xff1f6fd1).fillColor(0x221f6fd1));
                // addresses is filled in the same order as ranges, so a row's position indexes the
                // matching range in the click listener.
                addresses.add(range.getAddress());
            }
            if (!ranges.isEmpty()) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(ranges.get(0).getLatitude(), ranges.get(0).getLongitude()), 15));
            }
        }
        ListView list = findViewById(R.id.listview);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, addresses));
        // When the extra is missing, the list has no rows, so this listener never runs while
        // ranges is null.
        list.setOnItemClickListener((parent, view, position, id) -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(ranges.get(position).getLatitude(), ranges.get(position).getLongitude()), 15)));
    }
}
