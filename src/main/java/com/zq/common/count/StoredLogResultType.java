/*
 * Another Gson type token for LogResult, declared the same way as LogResultType.
 */
package com.zq.common.count;

import com.google.gson.reflect.TypeToken;

class StoredLogResultType extends TypeToken<LogResult> {
}
