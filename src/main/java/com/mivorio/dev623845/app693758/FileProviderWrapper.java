/*
 * Subclass of the support library's FileProvider with no behavior of its own.
 */
package com.mivorio.dev623845.app693758;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {}
