/*
 * Displays one guide image: newInstance stores the resource ID in the argument bundle, and
 * onCreateView inflates the guide layout and sets that image.
 */
package com.daldetec.framework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * function: 引导页内fragment
 */
public class GuideFragment extends Fragment {

    private static final String IMAGE_ID = "image_id";
    private int mImageId;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mImageId = args.getInt(IMAGE_ID);
    }

    public static GuideFragment newInstance(int imageId) {
        Bundle args = new Bundle();
        args.putInt(IMAGE_ID, imageId);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ImageView imageView = view.findViewById(R.id.img_guide);
        imageView.setImageResource(mImageId);
        return view;
    }
}
