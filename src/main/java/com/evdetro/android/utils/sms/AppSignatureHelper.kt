/*
 * Context wrapper around the given context, with an empty companion object.
 */
package com.evdetro.android.utils.sms

import android.content.Context
import android.content.ContextWrapper

class AppSignatureHelper(context: Context?) : ContextWrapper(context) {

    companion object
}
