/*
 * Runs an auto-advancing guide of full-screen images. The Builder passes a list of image resource
 * IDs through the intent, and onCreate builds one indicator dot and one GuideFragment per ID in
 * the same order, so index i names the same image in both lists. A three-second RxJava timer moves
 * the ViewPager one page forward and updates the dots, and on the tick that finds the last page it
 * opens the load-address page and finishes. Swipes update the dots through a page-change listener,
 * and the timer is disposed in onDestroy.
 */
package com.daldetec.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daldetec.baselibrary.utils.DeviceInfoUtils;
import com.daldetec.framework.utils.AppStatusUtils;
import com.daldetec.framework.utils.SkipUtils;
import com.daldetec.framework.utils.StatusBarUtils;
import com.daldetec.sharedpreferenceslibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * function: 引导页
 */
public class GuideActivity extends AppCompatActivity {
    /**
     * 启动方式：new Builder(this).setImageResIds(list).start();
     */

    private static final String IMAGE_RESIDS = "image_resIds";

    private LinearLayout linearLayout;
    private ViewPager vpGuide;
    /**
     * Dot views, indexed in step with the fragments and the pages.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<Integer> imageResids;
    /**
     * Cached image count; the timer compares the current page with length - 1 to decide when to
     * leave.
     */
    private int length;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the MoreTimeStartApp flag to true as soon as the guide opens, before any page is
        // shown.
        SharedPreferencesUtils.getInstance().putBoolean("MoreTimeStartApp", true,this);
        StatusBarUtils.setStatusBarStyle(this);
        DeviceInfoUtils.setActivityOrientation(this);
        setContentView(R.layout.activity_guide);
        vpGuide = findViewById(R.id.vp_guide);
        // The launching intent must carry a non-empty list, as Builder.start supplies: size() is
        // called on it here and initView selects dot 0.
        imageResids = getIntent().getIntegerArrayListExtra(IMAGE_RESIDS);
        length = imageResids.size();
        linearLayout = findViewById(R.id.ll_point);
        initView();
    }

    private void initView() {
        //初始化点，并赋值
        for (int i = 0; i < imageResids.size(); i++) {
            //获取点
            View myPoint = getLayoutInflater().inflate(R.layout.view_ponit, null);
            ImageView imageView = myPoint.findViewById(R.id.img_point);
            //获取imageviews
            imageViews.add(imageView);
            //添加到布局中
            linearLayout.addView(myPoint);
        }

        //初始化图片
        for (Integer id : imageResids) {
            //获取guidefragment
            GuideFragment guideFragment = GuideFragment.newInstance(id);
            //获取fragments
            fragments.add(guideFragment);
        }

        //设置vp适配器
        vpGuide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        //使用rxjava实现轮询功能
        disposable = Observable.interval(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                int currentItem = vpGuide.getCurrentItem();
                //取消当前点的选中状态
                imageViews.get(currentItem).setSelected(false);
                //如果当前位置为最尾部
                if (currentItem == length - 1) {
                    //跳至changeUrl页面
                    SkipUtils.skipChangeLoadUrlActivity(GuideActivity.this);
                    //关闭当前页面
                    finish();
                } else {
                    //索引+1
                    currentItem++;
                }
                //选中对应的页面
                vpGuide.setCurrentItem(currentItem);
                //设置点选中
                imageViews.get(currentItem).setSelected(true);
            }
        });

        //设置页面滑动监听
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Clears every other dot so that exactly one stays lit after a swipe.
                setSelectPoint(i);
                vpGuide.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //页面启动后点为第一个选中
        imageViews.get(0).setSelected(true);
        vpGuide.setCurrentItem(0);
    }

    private void setSelectPoint(int selectIndex) {
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setSelected(selectIndex == i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps it from moving pages or starting the next screen after the
        // activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        AppStatusUtils.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppStatusUtils.getInstance().onPause(this);
        super.onPause();
    }

    public static class Builder {

        private Context mContext;
        private ArrayList<Integer> mImageResIds;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setImageResIds(ArrayList<Integer> imageResIds) {
            this.mImageResIds = imageResIds;
            return this;
        }

        /**
         * Passes the list set through setImageResIds; it must be non-empty, since GuideActivity
         * reads its size and selects its first dot.
         */
        public void start() {
            Intent intent = new Intent(mContext, GuideActivity.class);
            intent.putIntegerArrayListExtra(IMAGE_RESIDS, mImageResIds);
            mContext.startActivity(intent);
        }
    }


}
