/*
 * Composable lambda drawing the male icon with a content description, tinted Color.d while the
 * captured chip is Chips.Man and the theme's near-black for any other chip or null, so it changes
 * colour together with the male text label.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.PainterResources_androidKt

import com.evdetro.android.R
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Chips

class SupervisorBox1162(private val chips: Chips?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000B) != 0x00000002 || !composer.skipping) {
            val modifier = SizeKt.o(Modifier, 24f)
            // انتخاب آیکون
            val painter = PainterResources_androidKt.a(R.drawable.male_icon, composer)
            // The group wraps the tint choice because only the near-black branch reads the theme;
            // the painter is requested before the group on every pass.
            composer.startReplaceableGroup(1041483518)
            // The icon is highlighted while the male chip is selected.
            val tint = if (chips is Chips.Man) {
                Color.d
            } else {
                MaterialTheme.colorScheme.getNearBlack()
            }
            composer.endReplaceableGroup()
            IconKt.a(
                painter,
                "Male Icon",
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
