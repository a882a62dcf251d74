/*
 * Fills a column with two outlined text fields, then a row holding a heading and two chips, then a
 * row holding a label and PassengerCapacityItem. The texts and the chips value come in through the
 * fields. Edits, chip clicks and count changes go back out only through the stored callbacks, so
 * nothing here updates its own values. Colors depend on whether each text is empty and on which
 * Chips subtype is held. Bit groups of changed are shifted down and handed to each child call, and
 * each row's composer calls open and close in a fixed nested order.
 */
package com.evdetro.android.ui.screens.details

import androidx.activity.result.a_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.ChipKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.components.PassengerCapacityItem
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Chips
import kotlin.jvm.internal.Lambda

/**
 * The fields are only read, passed on or compared, never reassigned; changed is used purely as
 * packed bits that are shifted per child call below.
 */
internal class SupervisorBoxContentLambda(
   @JvmField val firstText: String,
   @JvmField val onFirstChange: Function1<String, Unit>,
   @JvmField val changed: Int,
   @JvmField val secondText: String,
   @JvmField val onSecondChange: Function1<String, Unit>,
   @JvmField val focusManager: FocusManager,
   @JvmField val keyboardController: SoftwareKeyboardController?,
   @JvmField val chips: Chips,
   @JvmField val onManClick: Function0<Unit>,
   @JvmField val onWomanClick: Function0<Unit>,
   @JvmField val onPassengerCountChange: Function1<Int, Unit>
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
   override fun invoke(scope: ColumnScope, composer: Composer, lambdaChanged: Int) {
      // The body is skipped only when lambdaChanged masked with 81 equals 16 and composer.s()
      // returns true; then composer.x() runs instead. For example, lambdaChanged 0 always runs the
      // body, while 16 leaves the choice to composer.s().
      if ((lambdaChanged and 81) != 16 || !composer.s()) {
         val textModifier = SizeKt.e(PaddingKt.f(Modifier.Companion, AsanaTheme.dimensions.contentPadding))
         // The font family and weight read here are reused by the second field and both headings,
         // so all four text styles match in font and weight.
         val nameLabelID = fontFamily
         val nameLabelWeight = FontWeight.r
         val nameLabelSize = AsanaTheme.fontSizes.textSize
         val nameLabelColor = MaterialTheme.colorScheme.getNearBlack()
         val nameLabelStyle = TextStyle(nameLabelColor, nameLabelSize, nameLabelWeight, nameLabelID, 0L, 16777176)
         // The same 12f radius builds the second field's shape, so both fields get identical
         // corners.
         val cornerRadius = 12f
         val shape = RoundedCornerShapeKt.a(cornerRadius)
         val unfocusedColor = Color.d
         val textFieldColor: Long
         // An empty first text picks light grey and any other text picks navy: "" gives light
         // grey, "a" gives navy. Each branch uses its own composer.e key and closes it with
         // composer.H before the color is used.
         if (this.firstText.length == 0) {
            composer.e(-1173225260)
            textFieldColor = MaterialTheme.colorScheme.getLightGrey()
            composer.H()
         } else {
            composer.e(-1173225191)
            textFieldColor = MaterialTheme.colorScheme.getNavy()
            composer.H()
         }

         // Three separate navy reads, Color.d three times and the text-dependent color fill
         // distinct argument positions of OutlinedTextFieldDefaults.c.
         val the_color_we_want = MaterialTheme.colorScheme.getNavy()
         val secondColor = MaterialTheme.colorScheme.getNavy()
         val thirdColor = MaterialTheme.colorScheme.getNavy()
         val firstFieldColors = OutlinedTextFieldDefaults.c(
            0L,
            the_color_we_want,
            unfocusedColor,
            unfocusedColor,
            unfocusedColor,
            thirdColor,
            secondColor,
            textFieldColor,
            0L,
            composer,
            2147477131
         )
         val firstKeyboardOptions = KeyboardOptions(1, 6, 3)
         // Shifting right by 3 moves bits 4 to 9 of changed down to bits 1 to 6. The masks 0xe and
         // 0x70 then line them up with firstText and onFirstChange as the first two arguments.
         // Example: changed 0x30 becomes 0x6, and 0x6 and 0xe stays 6.
         val firstFieldFlags = this.changed shr 3
         // The label and icon lambdas are rebuilt from the current firstText on every run, so they
         // follow the text. The placeholder is a shared singleton that does not depend on any
         // input. The slot where the second field passes KeyboardActions is null here.
         OutlinedTextFieldKt.b(
            this.firstText,
            this.onFirstChange,
            textModifier,
            false,
            false,
            nameLabelStyle,
            ComposableLambdaKt.b(
               composer,
               -818507697,
               FirstFieldLabelLambda(this.firstText)
            ),
            `ComposableSingletons$DetailsScreenKt`.namePlaceholder,
            ComposableLambdaKt.b(
               composer,
               -17575983,
               FirstFieldIconLambda(this.firstText)
            ),
            null,
            null,
            null,
            null,
            false,
            null,
            firstKeyboardOptions,
            null,
            true,
            1,
            0,
            null,
            shape,
            firstFieldColors,
            composer,
            (firstFieldFlags and 0xe) or 0x6d80000 or (firstFieldFlags and 0x70),
            113442816,
            0,
            1670680
         )
         // Built with PaddingKt.j, using 0 in the second position and contentPadding elsewhere,
         // whereas the first field used PaddingKt.f with contentPadding alone.
         val textModifier2 = SizeKt.e(
            PaddingKt.j(
               Modifier.Companion,
               AsanaTheme.dimensions.contentPadding,
               0.0F,
               AsanaTheme.dimensions.contentPadding,
               AsanaTheme.dimensions.contentPadding,
               2
            )
         )
         val fontSize = AsanaTheme.fontSizes.textSize
         val secondLabelColor = MaterialTheme.colorScheme.getNearBlack()
         val secondLabelStyle = TextStyle(secondLabelColor, fontSize, nameLabelWeight, nameLabelID, 0L, 16777176)
         val secondShape = RoundedCornerShapeKt.a(cornerRadius)
         val secondFieldColor: Long
         // The same empty-versus-non-empty rule applies to secondText, with its own pair of
         // composer.e keys.
         if (this.secondText.length == 0) {
            composer.e(-1173222412)
            secondFieldColor = MaterialTheme.colorScheme.getLightGrey()
            composer.H()
         } else {
            composer.e(-1173222343)
            secondFieldColor = MaterialTheme.colorScheme.getNavy()
            composer.H()
         }

         val secondFieldFirstColor = MaterialTheme.colorScheme.getNavy()
         val secondFieldSecondColor = MaterialTheme.colorScheme.getNavy()
         val secondFieldThirdColor = MaterialTheme.colorScheme.getNavy()
         val secondFieldColors = OutlinedTextFieldDefaults.c(
            0L,
            secondFieldFirstColor,
            unfocusedColor,
            unfocusedColor,
            unfocusedColor,
            secondFieldThirdColor,
            secondFieldSecondColor,
            secondFieldColor,
            0L,
            composer,
            2147477131
         )
         // Only the second field gets keyboard actions. They are built from focusManager and
         // keyboardController, and keyboardController is nullable and handed over as is.
         val secondKeyboardOptions = KeyboardOptions(3, 7, 3)
         val secondKeyboardActions = KeyboardActions(
            KeyboardActionsLambda(this.focusManager, this.keyboardController),
            null,
            null,
            62
         )
         // Shifting by 9 brings bits 10 to 15 down to bits 1 to 6, lined up with secondText and
         // onSecondChange. Example: changed 0xC00 becomes 0x6, giving 6 after the 0xe mask.
         val secondFieldFlags = this.changed shr 9
         OutlinedTextFieldKt.b(
            this.secondText,
            this.onSecondChange,
            textModifier2,
            false,
            false,
            secondLabelStyle,
            ComposableLambdaKt.b(
               composer,
               -1313767688,
               SecondFieldLabelLambda(this.secondText)
            ),
            `ComposableSingletons$DetailsScreenKt`.phonePlaceholder,
            ComposableLambdaKt.b(
               composer,
               -417536518,
               SecondFieldIconLambda(this.secondText)
            ),
            null,
            null,
            null,
            null,
            false,
            null,
            secondKeyboardOptions,
            secondKeyboardActions,
            true,
            1,
            0,
            null,
            secondShape,
            secondFieldColors,
            composer,
            (secondFieldFlags and 0xe) or 0x6d80000 or (secondFieldFlags and 0x70),
            113442816,
            0,
            1605144
         )
         // Matches the second field's padding except that sectionSpacing replaces contentPadding
         // in the last position.
         val genderRowModifier = SizeKt.e(
            PaddingKt.j(
               Modifier.Companion,
               AsanaTheme.dimensions.contentPadding,
               0.0F,
               AsanaTheme.dimensions.contentPadding,
               AsanaTheme.dimensions.sectionSpacing,
               2
            )
         )
         // This alignment and arrangement are reused by the passenger row, so both labelled rows
         // are laid out alike. The nested chip row swaps in Arrangement.b.
         val verticalAlignment = Alignment.Companion.k
         val rowArrangement = Arrangement.g
         composer.e(693286680)
         val rowMeasurePolicy = RowKt.a(rowArrangement, verticalAlignment, composer)
         composer.e(-1323940314)
         val rowKeyHash = composer.E()
         val rowLocalMap = composer.A()
         // nodeConstructor here, and setMeasurePolicy, setLocalMap and setKeyHash below, are read
         // once in this row and reused by the chip and passenger rows.
         val nodeConstructor = ComposeUiNode.Companion.b
         val rowContent = LayoutKt.c(genderRowModifier)
         // If composer.u() is not an Applier, ComposablesKt.b() is called before any node setup.
         if (composer.u() !is Applier<*>) {
            ComposablesKt.b()
         }

         composer.r()
         // composer.m() chooses between v(nodeConstructor) and B(). The same test later forces the
         // key hash write.
         if (composer.m()) {
            composer.v(nodeConstructor)
         } else {
            composer.B()
         }

         val setMeasurePolicy = ComposeUiNode.Companion.g
         // The measure policy and local map are passed through Updater.b one after the other
         // before the key hash check.
         Updater.b(composer, rowMeasurePolicy, setMeasurePolicy)
         val setLocalMap = ComposeUiNode.Companion.f
         Updater.b(composer, rowLocalMap, setLocalMap)
         val setKeyHash = ComposeUiNode.Companion.j
         // The key hash is written when composer.m() is true or composer.f() differs from
         // rowKeyHash, so a matching hash is left alone.
         if (composer.m() || composer.f() != rowKeyHash) {
            a_2.x(rowKeyHash, composer, rowKeyHash, setKeyHash)
         }

         // The row content runs before composer.e(2058660585), which encloses the heading and the
         // nested chip row; the matching closes are in the unwind block after the woman chip.
         rowContent.invoke(SkippableUpdater(composer), composer, 0)
         composer.e(2058660585)
         // A Persian heading meaning gender, drawn in near-black with the shared font family and
         // weight.
         val title = "جنسیت"
         val fontSize2 = AsanaTheme.fontSizes.textSize
         TextKt.b(
            title,
            Modifier.Companion,
            MaterialTheme.colorScheme.getNearBlack(),
            fontSize2,
            null,
            nameLabelWeight,
            nameLabelID,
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
            196662,
            0,
            130960
         )
         // The chip row is nested inside the gender row, so the heading and the chips share one
         // outer row. It is sized by SizeKt.f with AssistChipDefaults.a.
         val genderFieldModifier = SizeKt.f(Modifier.Companion, AssistChipDefaults.a)
         val chipArrangement = Arrangement.b
         composer.e(693286680)
         val chipRowMeasurePolicy = RowKt.a(chipArrangement, verticalAlignment, composer)
         composer.e(-1323940314)
         val chipRowKeyHash = composer.E()
         val chipRowLocalMap = composer.A()
         val chipRowContent = LayoutKt.c(genderFieldModifier)
         if (composer.u() !is Applier<*>) {
            ComposablesKt.b()
         }

         composer.r()
         if (composer.m()) {
            composer.v(nodeConstructor)
         } else {
            composer.B()
         }

         // Unlike the gender row, the measure policy and local map updates go through a single
         // a_2.A call. Its boolean result, or a changed key hash, triggers the key hash write.
         if (androidx.compose.foundation.text2.input.internal.a_2.A(
               composer,
               chipRowMeasurePolicy,
               setMeasurePolicy,
               composer,
               chipRowLocalMap,
               setLocalMap
            ) || composer.f() != chipRowKeyHash
         ) {
            a_2.x(chipRowKeyHash, composer, chipRowKeyHash, setKeyHash)
         }

         // a_2.z receives the 2058660585 key that the gender row passes straight to composer.e.
         a_2.z(0, chipRowContent, SkippableUpdater(composer), composer, 2058660585)
         val chipPadding = 0f
         val manChipModifier = PaddingKt.f(Modifier.Companion, chipPadding)
         // Both chips build the same light grey border, so only their fill colors differ.
         val manChipBorder = AssistChipDefaults.a(MaterialTheme.colorScheme.getLightGrey(), 0L, composer, 6)
         composer.e(-155633734)
         // The man chip is navy only for Chips.Man. For Chips.Woman it takes Color.d while the
         // woman chip turns navy, and FemaleChipIconLambda tints with Color.d. If chips is neither
         // subtype, both chips take Color.d.
         val manChipColor: Long = if (this.chips is Chips.Man) {
            MaterialTheme.colorScheme.getNavy()
         } else {
            unfocusedColor
         }
         composer.H()
         val manChipColors = AssistChipDefaults.b(manChipColor, composer, 254)
         // The label and icon lambdas receive chips so they follow the selection. onManClick is
         // passed on untouched, so the highlight moves only when the caller supplies a new chips
         // value. The shift by 18 maps bits 19 to 21 to bits 1 to 3: 0x180000 becomes 6.
         ChipKt.a(
            this.onManClick,
            ComposableLambdaKt.b(composer, 411496478, MaleChipLabelLambda(this.chips)),
            manChipModifier,
            false,
            null,
            ComposableLambdaKt.b(composer, -270607462, MaleChipIconLambda(this.chips)),
            null,
            manChipColors,
            null,
            manChipBorder,
            null,
            composer,
            ((this.changed shr 18) and 0xe) or 0x301b0,
            0,
            1368
         )
         // A spacer sized from itemSpacing separates the two chips.
         SpacerKt.a(SizeKt.s(Modifier.Companion, AsanaTheme.dimensions.itemSpacing), composer)
         val womanChipModifier = PaddingKt.f(Modifier.Companion, chipPadding)
         val womanChipBorder = AssistChipDefaults.a(MaterialTheme.colorScheme.getLightGrey(), 0L, composer, 6)
         composer.e(-155631966)
         val womanChipColor: Long = if (this.chips is Chips.Woman) {
            MaterialTheme.colorScheme.getNavy()
         } else {
            unfocusedColor
         }
         composer.H()
         val womanChipColors = AssistChipDefaults.b(womanChipColor, composer, 254)
         // Mirrors the man chip. The shift by 21 maps bits 22 to 24, so 0xC00000 becomes 6 after
         // masking.
         ChipKt.a(
            this.onWomanClick,
            ComposableLambdaKt.b(composer, 375907719, FemaleChipLabelLambda(this.chips)),
            womanChipModifier,
            false,
            null,
            ComposableLambdaKt.b(composer, 2004017667, FemaleChipIconLambda(this.chips)),
            null,
            womanChipColors,
            null,
            womanChipBorder,
            null,
            composer,
            ((this.changed shr 21) and 0xe) or 0x301b0,
            0,
            1368
         )
         // These eight calls unwind, in reverse order, the composer.e, r and e calls made for the
         // chip row and then for the gender row. Dropping or reordering one breaks that pairing
         // for the passenger row that follows.
         composer.H()
         composer.I()
         composer.H()
         composer.H()
         composer.H()
         composer.I()
         composer.H()
         composer.H()
         // Uses the same padding as the gender row, so the two labelled rows line up.
         val passengerLabelModifier =
            SizeKt.e(
               PaddingKt.j(
                  Modifier.Companion,
                  AsanaTheme.dimensions.contentPadding,
                  0.0F,
                  AsanaTheme.dimensions.contentPadding,
                  AsanaTheme.dimensions.sectionSpacing,
                  2
               )
            )
         // The row setup repeats with the shared alignment, arrangement and node constants.
         composer.e(693286680)
         val passengerRowMeasurePolicy = RowKt.a(rowArrangement, verticalAlignment, composer)
         composer.e(-1323940314)
         val passengerRowKeyHash = composer.E()
         val passengerRowLocalMap = composer.A()
         val passengerRowContent = LayoutKt.c(passengerLabelModifier)
         if (composer.u() !is Applier<*>) {
            ComposablesKt.b()
         }

         composer.r()
         if (composer.m()) {
            composer.v(nodeConstructor)
         } else {
            composer.B()
         }

         if (androidx.compose.foundation.text2.input.internal.a_2.A(
               composer,
               passengerRowMeasurePolicy,
               setMeasurePolicy,
               composer,
               passengerRowLocalMap,
               setLocalMap
            ) || composer.f() != passengerRowKeyHash
         ) {
            a_2.x(passengerRowKeyHash, composer, passengerRowKeyHash, setKeyHash)
         }

         passengerRowContent.invoke(SkippableUpdater(composer), composer, 0)
         composer.e(2058660585)
         // A Persian label meaning passenger count, styled like the gender heading.
         val passengerCountLabel = "تعداد مسافر"
         val fontSize3 = AsanaTheme.fontSizes.textSize
         TextKt.b(
            passengerCountLabel,
            Modifier.Companion,
            MaterialTheme.colorScheme.getNearBlack(),
            fontSize3,
            null,
            nameLabelWeight,
            nameLabelID,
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
            196662,
            0,
            130960
         )
         // Only the callback is passed, with no count value. Its flags come from bits 25 to 27 of
         // changed: 0x6000000 shifted by 24 and masked with 0xe gives 6.
         PassengerCapacityItem(this.onPassengerCountChange, composer, (this.changed shr 24) and 0xe)
         // These four calls close the passenger row in reverse order of the e, r and e calls that
         // opened it.
         composer.H()
         composer.I()
         composer.H()
         composer.H()
      } else {
         composer.x()
      }
   }
}
