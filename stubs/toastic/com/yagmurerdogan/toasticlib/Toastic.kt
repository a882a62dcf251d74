/*
 * Stand-in for the Toastic library (com.yagmurerdogan.toasticlib), which no registry here serves.
 * It keeps only the call the app makes and shows a plain android.widget.Toast with the message;
 * the library's coloured layout and animated icon for each type are not drawn.
 */
package com.yagmurerdogan.toasticlib

import android.content.Context
import android.widget.Toast

class Toastic {
    companion object {
        const val LENGTH_SHORT = Toast.LENGTH_SHORT
        const val ERROR = 1

        fun toastic(context: Context, message: String, duration: Int, type: Int): Toast =
            Toast.makeText(context, message, duration)
    }
}
