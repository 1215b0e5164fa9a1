/*
 * Registered on the viewer's pager, it rewrites the dialog's page text each time a page is
 * selected; scrolling callbacks are ignored.
 */
package listener;

import androidx.viewpager.widget.ViewPager;

import com.daldetec.viewbigpicturelibrary.core.ShowBigViewDialog;

/** Keeps the big-picture dialog's "n/total" counter on the page shown. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final ShowBigViewDialog dialog;

    public PageChangeListener(ShowBigViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so the first of five pictures shows 1/5; the total is the length
        // of the array getUrls returns.
        dialog.pageText.setText((position + 1) + "/" + ShowBigViewDialog.getUrls(dialog).length);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
