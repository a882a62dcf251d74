/*
 * Shows plate input as up to four groups of 1, 3, 2 and 3 characters separated by spaces, without
 * changing the stored text. filter strips disallowed characters, builds the grouped display
 * string, and pairs it with an OffsetMapping that shifts cursor positions by the number of spaces
 * before them.
 */
package com.evdetro.android.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PersianPlateFormatter : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Only characters from U+0622 to U+06CC and ASCII digits are kept, so typed spaces and
        // Latin letters never reach the grouping.
        val rawText = text.text.replace(Regex("[^\u0622-\u06cc0-9]"), "")
        val builder = AnnotatedString.Builder()

        // A group appears only once it is complete. With 2 or 3 kept characters only the first one
        // shows, and kept characters past the ninth are never shown.
        if (rawText.length >= 1) {
            builder.append(rawText.substring(0, 1))

            if (rawText.length >= 4) {
                builder.append(" ")
                builder.append(rawText.substring(1, 4))

                if (rawText.length >= 6) {
                    builder.append(" ")
                    builder.append(rawText.substring(4, 6))

                    if (rawText.length >= 9) {
                        builder.append(" ")
                        builder.append(rawText.substring(6, 9))
                    }
                }
            }
        }

        // A space stands after the 1st, 4th and 6th characters; an offset past the shown groups
        // takes the end of the shown text.
        val offsetMapping = object : OffsetMapping {
            // Example: with all 12 display characters, transformed offset 7 lies after two spaces,
            // so it maps to 5.
            override fun transformedToOriginal(offset: Int): Int {
                if (offset <= 1) return offset
                if (offset <= 5) return offset - 1
                if (offset <= 8) return offset - 2
                if (offset <= 12) return offset - 3
                return rawText.length
            }

            override fun originalToTransformed(offset: Int): Int {
                // This guard keeps results inside the shown text. For example, 5 kept characters
                // show "A BCD" of length 5, which maps back to 4. Offset 5 then returns 5 instead
                // of 7.
                if (offset > transformedToOriginal(builder.length)) return builder.length
                if (offset <= 1) return offset
                if (offset <= 4) return offset + 1
                if (offset <= 6) return offset + 2
                if (offset <= 9) return offset + 3
                return rawText.length + 3
            }
        }

        return TransformedText(builder.toAnnotatedString(), offsetMapping)
    }
}
