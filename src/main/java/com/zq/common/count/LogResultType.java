/*
 * Gson type token for LogResult; subclassing lets Gson read the type argument.
 */
package com.zq.common.count;

import com.google.gson.reflect.TypeToken;

class LogResultType extends TypeToken<LogResult> {
}
