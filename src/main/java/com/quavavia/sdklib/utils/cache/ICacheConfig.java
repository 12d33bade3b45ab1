/*
 * Supplies the directory for cached files; its one method lets callers pass a lambda.
 */
package com.quavavia.sdklib.utils.cache;

import java.io.File;

public interface ICacheConfig {
    File cacheDir();
}
