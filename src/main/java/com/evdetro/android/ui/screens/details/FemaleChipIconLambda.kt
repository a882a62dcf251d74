/*
 * Supplies the icon for the female chip. Each run gets a painter for a fixed drawable resource, a
 * 24f size modifier from SizeKt.o and a tint that follows the current chips value. It then passes
 * these, with the text "Female Icon", to IconKt.a.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.PainterResources_androidKt
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Chips
import kotlin.jvm.internal.Lambda

internal class FemaleChipIconLambda(
   @JvmField val chips: Chips
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
   override fun invoke(composer: Composer, changed: Int) {
      // The body is skipped only when changed masked with 11 equals 2 and composer.s() returns
      // true; then only composer.x() runs.
      if ((changed and 11) != 2 || !composer.s()) {
         val iconModifier = SizeKt.o(Modifier.Companion, 24f)
         val painter = PainterResources_androidKt.a(2131165345, composer)
         composer.e(1041485284)
         // Chips.Woman gives Color.d, and any other Chips value gives the theme's near-black.
         val iconTint: Long = if (this.chips is Chips.Woman) {
            Color.d
         } else {
            MaterialTheme.colorScheme.getNearBlack()
         }
         composer.H()

         IconKt.a(painter, "Female Icon", iconModifier, iconTint, composer, 440, 0)
      } else {
         composer.x()
      }
   }
}
