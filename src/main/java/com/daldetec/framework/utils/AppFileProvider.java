/*
 * Subclass of androidx FileProvider that adds no behaviour of its own.
 */
package com.daldetec.framework.utils;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
