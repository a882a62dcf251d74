/*
 * Visual transformation that displays numeric field input with locale grouping separators while
 * leaving the stored text unchanged.
 */
package com.evdetro.android.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import java.text.DecimalFormat
import java.text.NumberFormat

class ThousandSeparatorTransformation  : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Uses the default locale's decimal separator to locate the fractional part.
        val symbols = DecimalFormat().decimalFormatSymbols
        val decimalSeparator = symbols.decimalSeparator

        var out = ""
        val value = text.text
        // Empty input yields empty output.
        if (value.isNotEmpty()) {
            val input = value.toDouble().toLong()
            out += NumberFormat.getIntegerInstance().format(input)
            if (value.contains(decimalSeparator)) {
                // Keeps everything from the first separator onward, separator included.
                val decimal = value.substring(value.indexOf(decimalSeparator))
                if (decimal.isNotEmpty()) out += decimal
            }
        }

        val numberOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return out.length
            }

            override fun transformedToOriginal(offset: Int): Int {
                return text.length
            }
        }

        return TransformedText(AnnotatedString(out), numberOffsetTranslator)
    }
}
