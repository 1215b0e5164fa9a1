/* Stand-in for MaterialDialogs 0.9's button kinds (see MaterialDialog). */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
