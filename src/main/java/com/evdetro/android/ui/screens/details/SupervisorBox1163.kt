/*
 * Composable lambda drawing the fixed Persian label for the female chip in label size and the
 * shared font family. It uses Color.d only while the captured chip is Chips.Woman; Chips.Man, any
 * other chip and null give the theme's near-black. When the chip is Man or Woman, exactly one of
 * this label and the male label uses Color.d; when it is null, neither does.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Chips

class SupervisorBox1163(private val chips: Chips?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Draws unless the masked flags equal 2 and the composer is skipping; the skip decision
        // rests on the flags and the composer state alone.
        if ((changed and 0x0000000B) != 0x00000002 || !composer.skipping) {
            // Only the near-black branch reads the colour scheme, so the choice is grouped to keep
            // the slot layout fixed as the chip moves between Woman and anything else.
            composer.startReplaceableGroup(1041484580)
            // The text is highlighted while the female chip is selected.
            val color = if (chips is Chips.Woman) {
                Color.d
            } else {
                MaterialTheme.colorScheme.getNearBlack()
            }
            composer.endReplaceableGroup()
            val labelSize = AsanaTheme.fontSizes.label
            val family = fontFamily
            TextKt.b(
                /**
                 * متنی که برای زن نمایش داده می شود.
                 */
                "خانم",
                null,
                color,
                labelSize,
                null,
                FontWeight.r,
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
