/*
 * Declares a single callback that receives a clicked Android menu item and returns a boolean.
 */
package cn.brimetec.chat.kit;

import android.view.MenuItem;

public interface OnFragmentMenuFunction {
    boolean onMenuFunctionClick(MenuItem item);
}
