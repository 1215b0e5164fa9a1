/*
 * Builds the tab screen once in onCreate. The pager holds the three pages, and the bottom bar and
 * the pager are kept in step by two listeners, one for each direction. The pages array is shared
 * by the adapter and the reload path. The adapter writes back whichever fragment the
 * FragmentManager actually hands out, so a reload reaches the fragments on screen, including ones
 * restored after re-creation, and not fresh unattached instances. The reload check runs both from
 * onCreate and from onNewIntent.
 */
package com.daldetec.app.essp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daldetec.app.essp.ui.fragment.HomeFragment;
import com.daldetec.app.essp.ui.fragment.MeFragment;
import com.daldetec.app.essp.ui.fragment.WorkSpaceFragment;
import com.daldetec.framework.frament.WeexViewFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import cn.brimetec.chat.R;

/**
 * The main screen: the home, workspace and me tabs (Weex pages) paged above the bottom bar. While
 * a page shows a dialog the bar is covered (hoverBottomBar). An intent carrying
 * extra_hot_update_reload, at start or later, reloads every tab from the new bundles.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Boolean extra: only true triggers a reload, and a missing extra reads as false.
     */
    public static final String EXTRA_HOT_UPDATE_RELOAD = "extra_hot_update_reload";
    /**
     * Menu ids in page order. Index i here is page i in pages, and both listeners rely on that
     * match.
     */
    private static final int[] TABS = {R.id.home, R.id.workspace, R.id.me};

    /**
     * Initial instances only; instantiateItem may replace an entry with the fragment the
     * FragmentManager restored.
     */
    private final WeexViewFragment[] pages = {new HomeFragment(), new WorkSpaceFragment(), new MeFragment()};
    private ViewPager contentViewPager;
    private BottomNavigationView bottomNavigationView;
    private View hoverMask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        contentViewPager = findViewById(R.id.contentViewPager);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        hoverMask = findViewById(R.id.hoverMask);

        // With three pages, a limit of 2 keeps every page alive offscreen from any position, so
        // switching tabs never tears down a page.
        contentViewPager.setOffscreenPageLimit(pages.length - 1);
        contentViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super may return a fragment already held by the FragmentManager instead of the
                // one from getItem. The array is updated to point at the fragment actually shown.
                WeexViewFragment page = (WeexViewFragment) super.instantiateItem(container, position);
                pages[position] = page;
                return page;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        contentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bar's checked item in step after a swipe.
                bottomNavigationView.getMenu().findItem(TABS[position]).setChecked(true);
            }
        });
        bottomNavigationView.setOnItemSelectedListener((MenuItem item) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == item.getItemId()) {
                    // false jumps to the page without the scroll animation. An id not found in
                    // TABS changes no page but is still reported as handled.
                    contentViewPager.setCurrentItem(i, false);
                }
            }
            return true;
        });
        // The empty click listener makes the mask consume taps, so they never reach the bar
        // underneath it.
        hoverMask.setOnClickListener(v -> { });
        reloadIfUpdated(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so later getIntent calls see it and not the launch intent.
        setIntent(intent);
        reloadIfUpdated(intent);
    }

    private void reloadIfUpdated(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_HOT_UPDATE_RELOAD, false)) {
            for (WeexViewFragment page : pages) {
                // Only attached pages are reloaded; a page not yet added is skipped.
                if (page.isAdded()) {
                    page.reloadWeexView();
                }
            }
        }
    }

    /** Covers the bottom bar while a page shows a dialog, so the tabs can't be switched under it. */
    public void hoverBottomBar(boolean show) {
        hoverMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
