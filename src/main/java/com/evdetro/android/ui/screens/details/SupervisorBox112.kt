/*
 * Composable lambda that draws the user icon with a content description; its tint moves from grey
 * to the theme's navy as the captured value goes from empty to filled, the same rule the name
 * label follows.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PainterResources_androidKt

import com.evdetro.android.R
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.grey

/**
 * Tints the user icon by whether the captured value is empty; an empty string selects
 * grey.
 */
class SupervisorBox112(private val value: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000B) != 0x00000002 || !composer.skipping) {
            val modifier = SizeKt.o(Modifier, 24f)
            // انتخاب آیکون
            val painter = PainterResources_androidKt.a(R.drawable.user_icon, composer)
            // Grouped because only the non-empty branch reads the colour scheme; the painter is
            // requested before the group, so it is loaded on every pass whichever tint is chosen.
            composer.startReplaceableGroup(-1445027055)
            // The tint depends on whether the field is empty.
            val tint = if (value.isEmpty()) {
                grey
            } else {
                MaterialTheme.colorScheme.getNavy()
            }
            composer.endReplaceableGroup()
            IconKt.a(
                painter,
                "User Icon",
                modifier,
                tint,
                composer,
                440,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
