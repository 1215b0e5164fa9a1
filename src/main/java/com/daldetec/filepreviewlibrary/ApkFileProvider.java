/*
 * An empty FileProvider subclass; all of its behaviour comes from androidx FileProvider.
 */
package com.daldetec.filepreviewlibrary;

import androidx.core.content.FileProvider;

public class ApkFileProvider extends FileProvider {
}
