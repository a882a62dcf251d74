/*
 * Composable lambda that draws the fixed Persian name label in the theme's label size and shared
 * font family, coloured grey while the captured value is empty and navy once it holds text.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.grey

class SupervisorBox111(private val value: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Draws unless the masked flags equal 2 and the composer is skipping, in which case
        // skipToGroupEnd keeps the last output.
        if ((changed and 0x0000000B) != 0x00000002 || !composer.skipping) {
            val labelSize = AsanaTheme.fontSizes.label
            val fontWeight = FontWeight.r
            val family = fontFamily
            // The colour choice sits in its own replaceable group because only the non-empty
            // branch reads the theme's colour scheme, so the slot layout stays the same whichever
            // branch runs.
            composer.startReplaceableGroup(-1445027829)
            val color = if (value.isEmpty())
                grey
            else MaterialTheme.colorScheme.getNavy()
            composer.endReplaceableGroup()
            TextKt.b(
                /**
                 * supervisor Name and SurName
                 */
                "نام و نام خانوادگی",
                null,
                color,
                labelSize,
                null,
                fontWeight,
                family,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196614,
                0,
                130962
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
