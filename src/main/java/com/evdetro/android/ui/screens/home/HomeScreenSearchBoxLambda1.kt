/*
 * Draws the body of the home search card inside a column: three tappable outlined fields for
 * origin, destination and free-text query, a row with a title and two filter chips, and a gradient
 * search button. Every value and callback is a constructor field that is only read when invoke
 * runs, so showing new regions, a new query or a new chip choice needs a new instance. Taps go
 * through clickable modifiers, chip click lambdas and the button to the captured callbacks.
 * Interaction sources and chip click lambdas come from composer.f(); only new ones are handed to
 * composer.D(), and later passes reuse the returned object.
 */
package com.evdetro.android.ui.screens.home

import androidx.activity.result.a_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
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
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.StringResource

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Implements Function3 so it can be passed as column content taking a ColumnScope, a Composer and
 * an Int. Within invoke, fromIndex and queryIndex are only forwarded to trailing-icon lambdas or
 * shifted right by 3 and masked with 0xe to build int arguments.
 */
internal class HomeScreenSearchBoxLambda1(val onFromClick: (() -> Unit),val fromRegion: RegionResult?,val onToClick: (() -> Unit),val toRegion: RegionResult?,val onQueryClick: (() -> Unit),val query: String,val queryIndex: Int,val onSearchClick: (() -> Unit),val fromIndex: Int,val onFromActionClick: (() -> Unit),val onToActionClick: (() -> Unit),val onQueryActionClick: (() -> Unit),val chips: Chips?,val onVehicleChipSelected: ((String?) -> Unit),val onPassengerChipSelected: ((String?) -> Unit)) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * cardScope is never read; the column and rows are built with explicit layout calls. Only the
     * 0x51 bits of changed are tested. For example, changed = 0x10 gives 0x10 and 0x51 = 16, so
     * the skip branch is taken whenever composer.s() is true; changed = 0x11 gives 0x11, which is
     * not 16, so the content is always drawn.
     */
    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip the whole card content
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            // Every child modifier below starts from this same companion value, so padding or size
            // set on one child never reaches another.
            val companion = Modifier.Companion.c
            // The column padding comes from AsanaTheme.dimensions.cardPadding, so changing that
            // one dimension moves all fields, chips and the button together.
            val columnModifier = SizeKt.e(PaddingKt.f(companion, AsanaTheme.dimensions.cardPadding))
            composer.e(-483455358)
            val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
            composer.e(-1323940314)
            // The key hash and locals are read before the node exists and are passed to the
            // updaters once the node is in place.
            val columnKeyHash = composer.E()
            val columnLocals = composer.A()
            val constructor = ComposeUiNode.Companion.b
            val columnContent = LayoutKt.c(columnModifier)
            // If composer.u() is not an Applier, ComposablesKt.b() runs and a NullPointerException
            // is thrown, so nothing below executes. The same guard repeats before each row.
            if (composer.u() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.r()
            // composer.m() decides whether the node constructor goes to composer.v or composer.B()
            // is called instead. The same test below also forces the key-hash write.
            if (composer.m()) {
                composer.v(constructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            Updater.b(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.f
            Updater.b(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.j
            // The key hash is written when composer.m() is true or when composer.f() differs from
            // columnKeyHash; otherwise the stored value is left alone.
            if (composer.m() || composer.f() != columnKeyHash) {
                a_2.x(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            // columnContent runs only after the measure policy, locals and key hash have gone
            // through the updaters.
            columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.e(2058660585)

            // "From" field
            val fromModifier = SizeKt.e(PaddingKt.j(companion, 0.0f, 0.0f, 0.0f, AsanaTheme.dimensions.itemSpacing, 7))
            // A new source from InteractionSourceKt.a() is created and passed to composer.D only
            // when composer.f() returns the same object as the empty value. Otherwise the returned
            // object is cast and reused, so the field keeps one source across passes.
            composer.e(-492369756)
            var fromInteraction = composer.f()
            val empty = Composer.Companion.a
            if (fromInteraction === empty) {
                fromInteraction = InteractionSourceKt.a()
                composer.D(fromInteraction)
            }
            composer.H()
            // Taps on the From field call onFromClick through this clickable modifier. The
            // displayed text comes from fromRegion, not from typing.
            val fromClickable = ClickableKt.b(fromModifier, fromInteraction as MutableInteractionSource, null, false, null, onFromClick, 28)
            // fromRegion may be null here, and regionName is called either way; its result is the
            // text the field shows.
            val fromText = StringResource.regionName(fromRegion)
            val family = fontFamily
            val weight = FontWeight.r
            val fromTextSize = AsanaTheme.fontSizes.body
            // weight and family are shared by all three field styles; only the size is read from
            // AsanaTheme.fontSizes.body.
            val fromStyle = TextStyle(0L, fromTextSize, weight, family, 0L, 16777177)
            val cornerRadius = 12f
            // The 12f radius is reused for all three field shapes and for both the button clip and
            // the button shape.
            val fromShape = RoundedCornerShapeKt.a(cornerRadius)
            val transparent = Color.d
            // With a region chosen, the border and label are both navy; with fromRegion null, both
            // are light grey. The text and icon values stay navy in either case.
            val fromBorderColor = if (fromRegion != null) {
                // Each branch calls composer.e with its own number before picking a colour, and
                // both branches meet at the composer.H() below. The same pattern wraps every
                // conditional colour in this method.
                composer.e(1664821736)
                MaterialTheme.colorScheme.getNavy()
            } else {
                composer.e(1664821801)
                MaterialTheme.colorScheme.getLightGrey()
            }
            composer.H()
            val fromLabelColor = if (fromRegion != null) {
                composer.e(1664821909)
                MaterialTheme.colorScheme.getNavy()
            } else {
                composer.e(1664821974)
                MaterialTheme.colorScheme.getLightGrey()
            }
            composer.H()
            val fromTextColor = MaterialTheme.colorScheme.getNavy()
            val fromIconColor = MaterialTheme.colorScheme.getNavy()
            val fromColors = OutlinedTextFieldDefaults.c(0L, fromTextColor, transparent, transparent, transparent,
                    MaterialTheme.colorScheme.getNavy(), fromIconColor, fromLabelColor, fromBorderColor, composer, 2147468939)
            // The label, leading-icon and trailing-icon lambdas all receive fromRegion. The
            // trailing one also gets onFromActionClick and fromIndex, so its action is separate
            // from the field-wide onFromClick.
            OutlinedTextFieldKt.b(fromText, HomeScreenSearchBoxFromValueChangeLambda, fromClickable, false, false, fromStyle,
                    ComposableLambdaKt.b(composer, -149832148, HomeScreenSearchBoxFromLabelLambda(fromRegion)),
                    null,
                    ComposableLambdaKt.b(composer, -1976670870, HomeScreenSearchBoxFromLeadingIconLambda(fromRegion)),
                    ComposableLambdaKt.b(composer, -742606583,
                            HomeScreenSearchBoxFromTrailingIconLambda(fromRegion, onFromActionClick, fromIndex)),
                    null, null, null, false, null,
                    null, null, true, 1, 0, null, fromShape, fromColors, composer, 907545648, 113246208, 0, 1703056)

            // "To" field
            val toModifier = SizeKt.e(PaddingKt.j(companion, 0.0f, 0.0f, 0.0f, AsanaTheme.dimensions.itemSpacing, 7))
            // The To field follows the From pattern with its own interaction source, obtained the
            // same way from composer.f().
            composer.e(-492369756)
            var toInteraction = composer.f()
            if (toInteraction === empty) {
                toInteraction = InteractionSourceKt.a()
                composer.D(toInteraction)
            }
            composer.H()
            val toClickable = ClickableKt.b(toModifier, toInteraction as MutableInteractionSource, null, false, null, onToClick, 28)
            val toText = StringResource.regionName(toRegion)
            val toTextSize = AsanaTheme.fontSizes.body
            val toStyle = TextStyle(0L, toTextSize, weight, family, 0L, 16777177)
            val toShape = RoundedCornerShapeKt.a(cornerRadius)
            // Unlike the From field, the To label colour is always light grey. Only the border and
            // icon values follow whether toRegion is null.
            val toBorderColor = if (toRegion != null) {
                composer.e(1664824894)
                MaterialTheme.colorScheme.getNavy()
            } else {
                composer.e(1664824959)
                MaterialTheme.colorScheme.getLightGrey()
            }
            composer.H()
            val toTextColor = MaterialTheme.colorScheme.getNavy()
            val toLabelColor = MaterialTheme.colorScheme.getLightGrey()
            val toIconColor = if (toRegion != null) {
                composer.e(1664825239)
                MaterialTheme.colorScheme.getNavy()
            } else {
                composer.e(1664825304)
                MaterialTheme.colorScheme.getLightGrey()
            }
            composer.H()
            val toColors = OutlinedTextFieldDefaults.c(0L, toTextColor, transparent, transparent, transparent,
                    MaterialTheme.colorScheme.getNavy(), toIconColor, toLabelColor, toBorderColor, composer, 2147468939)
            // The To trailing-icon lambda receives toRegion, onToActionClick and queryIndex.
            OutlinedTextFieldKt.b(toText, HomeScreenSearchBoxToValueChangeLambda, toClickable, false, false, toStyle,
                    ComposableLambdaKt.b(composer, 1072386531, HomeScreenSearchBoxToLabelLambda(toRegion)),
                    null,
                    ComposableLambdaKt.b(composer, 2121998753, HomeScreenSearchBoxToLeadingIconLambda(toRegion)),
                    ComposableLambdaKt.b(composer, -1648162432,
                            HomeScreenSearchBoxToTrailingIconLambda(toRegion, onToActionClick, queryIndex)),
                    null, null, null, false,
                    null, null, null, true, 1, 0, null, toShape, toColors, composer, 907545648, 113246208, 0, 1703056)

            // Query field
            val queryModifier = SizeKt.e(PaddingKt.j(companion, 0.0f, 0.0f, 0.0f, AsanaTheme.dimensions.groupSpacing, 7))
            // The query field gets a third, separate interaction source and calls onQueryClick
            // when tapped.
            composer.e(-492369756)
            var queryInteraction = composer.f()
            if (queryInteraction === empty) {
                queryInteraction = InteractionSourceKt.a()
                composer.D(queryInteraction)
            }
            composer.H()
            val queryClickable = ClickableKt.b(queryModifier, queryInteraction as MutableInteractionSource, null, false, null, onQueryClick, 28)
            val queryTextSize = AsanaTheme.fontSizes.body
            val queryStyle = TextStyle(0L, queryTextSize, weight, family, 0L, 16777177)
            val queryShape = RoundedCornerShapeKt.a(cornerRadius)
            // The query counts as filled when query.length > 0. An empty string gives a light-grey
            // border and icon, while a single character such as "a" switches both to navy.
            val queryBorderColor = if (query.length > 0) {
                composer.e(1664827986)
                MaterialTheme.colorScheme.getNavy()
            } else {
                composer.e(1664828051)
                MaterialTheme.colorScheme.getLightGrey()
            }
            composer.H()
            val queryTextColor = MaterialTheme.colorScheme.getNavy()
            val queryLabelColor = MaterialTheme.colorScheme.getLightGrey()
            val queryIconColor = if (query.length > 0) {
                composer.e(1664828329)
                MaterialTheme.colorScheme.getNavy()
            } else {
                composer.e(1664828394)
                MaterialTheme.colorScheme.getLightGrey()
            }
            composer.H()
            val queryColors = OutlinedTextFieldDefaults.c(0L, queryTextColor, transparent, transparent, transparent,
                    MaterialTheme.colorScheme.getNavy(), queryIconColor, queryLabelColor, queryBorderColor, composer, 2147468939)
            val queryValueChange = HomeScreenSearchBoxQueryValueChangeLambda
            val queryLabel = ComposableLambdaKt.b(composer, -827529948,
                    HomeScreenSearchBoxQueryLabelLambda(query))
            // Unlike the region fields, the shown text is query itself, and the label and icons
            // receive query. For example, queryIndex = 0x30 gives 0x30 shr 3 = 0x6, and 0x6 and
            // 0xe = 0x6, so the first flag passed is 0x36180c36.
            OutlinedTextFieldKt.b(query, queryValueChange, queryClickable, false, false, queryStyle, queryLabel, null,
                    ComposableLambdaKt.b(composer, 222082274, HomeScreenSearchBoxQueryLeadingIconLambda(query)),
                    ComposableLambdaKt.b(composer, 746888385,
                            HomeScreenSearchBoxQueryTrailingIconLambda(query, onQueryActionClick, queryIndex)),
                    null, null, null, false, null, null, null, true, 1, 0, null, queryShape, queryColors, composer,
                    ((queryIndex shr 3) and 0xe) or 0x36180c30, 113246208, 0, 1703056)

            // Row with the title and the chips
            val rowModifier = SizeKt.e(PaddingKt.j(companion, 0.0f, 0.0f, 0.0f, AsanaTheme.dimensions.sectionSpacing, 7))
            // The title row is padded with sectionSpacing, while the fields use itemSpacing and
            // groupSpacing. It lays out its title and chip row with Alignment.Companion.k and
            // Arrangement.g.
            val verticalAlignment = Alignment.Companion.k
            val rowArrangement = Arrangement.g
            composer.e(693286680)
            val rowPolicy = RowKt.a(rowArrangement, verticalAlignment, composer)
            composer.e(-1323940314)
            val rowKeyHash = composer.E()
            val rowLocals = composer.A()
            val rowContent = LayoutKt.c(rowModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.v(constructor)
            } else {
                composer.B()
            }
            // The row reuses the column's updaters through a_2.A. The key hash is written when
            // that call returns true or when composer.f() differs from rowKeyHash.
            if (androidx.compose.foundation.text2.input.internal.a_2.A(composer, rowPolicy, setMeasurePolicy, composer, rowLocals, setLocals)
                    || composer.f() != rowKeyHash) {
                a_2.x(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            rowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.e(2058660585)
            val titleSize = AsanaTheme.fontSizes.label
            // The title is a fixed literal, so it stays the same in every locale. It uses the
            // shared weight and family at the label font size.
            TextKt.b("\u062c\u0633\u062a\u062c\u0648 \u0628\u0631 \u0627\u0633\u0627\u0633", companion,
                    MaterialTheme.colorScheme.getNavy(), titleSize, null, weight, family, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 196662, 0, 130960)
            val chipsRowModifier = SizeKt.f(companion, AssistChipDefaults.a)
            val chipsArrangement = Arrangement.b
            composer.e(693286680)
            // The chip row uses Arrangement.b with the same vertical alignment as its parent row,
            // and it repeats the node setup with its own policy, locals and key hash.
            val chipsPolicy = RowKt.a(chipsArrangement, verticalAlignment, composer)
            composer.e(-1323940314)
            val chipsKeyHash = composer.E()
            val chipsLocals = composer.A()
            val chipsContent = LayoutKt.c(chipsRowModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.v(constructor)
            } else {
                composer.B()
            }
            if (androidx.compose.foundation.text2.input.internal.a_2.A(composer, chipsPolicy, setMeasurePolicy, composer, chipsLocals, setLocals)
                    || composer.f() != chipsKeyHash) {
                a_2.x(chipsKeyHash, composer, chipsKeyHash, setKeyHash)
            }
            a_2.z(0, chipsContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

            // Vehicle chip, highlighted while selected
            val noPadding = 0f
            val vehicleModifier = PaddingKt.f(companion, noPadding)
            composer.e(-1421076418)
            // The vehicle chip is highlighted only when chips is non-null and chips.type equals
            // "vehicle_chips". A null chips or any other type, such as "passenger_chips", gives a
            // light-grey border and a transparent container.
            val vehicleBorderColor = if (chips?.type == "vehicle_chips") Color.h
                    else MaterialTheme.colorScheme.getLightGrey()
            composer.H()
            val vehicleBorder = AssistChipDefaults.a(vehicleBorderColor, 0L, composer, 6)
            composer.e(-1421076141)
            val vehicleContainerColor = if (chips?.type == "vehicle_chips")
                    MaterialTheme.colorScheme.getNavy() else transparent
            composer.H()
            val vehicleColors = AssistChipDefaults.b(vehicleContainerColor, composer, 254)
            composer.e(1157296644)
            val vehicleChanged = composer.J(onVehicleChipSelected)
            var vehicleClick = composer.f()
            // The click lambda around onVehicleChipSelected is rebuilt when composer.J returns
            // true for that callback or when composer.f() returns the empty value. Otherwise the
            // stored lambda is reused.
            if (vehicleChanged || vehicleClick === empty) {
                vehicleClick = HomeScreenSearchBoxVehicleChipClickLambda(onVehicleChipSelected)
                composer.D(vehicleClick)
            }
            composer.H()
            // The label and icon lambdas receive the whole chips value rather than a precomputed
            // flag.
            ChipKt.a(vehicleClick as () -> Unit,
                    ComposableLambdaKt.b(composer, -515149571, HomeScreenSearchBoxVehicleChipLabelLambda(chips)),
                    vehicleModifier, true, null,
                    ComposableLambdaKt.b(composer, 756754433, HomeScreenSearchBoxVehicleChipIconLambda(chips)), null,
                    vehicleColors, null, vehicleBorder, null, composer, 200112, 0, 1360)
            // A spacer sized by AsanaTheme.dimensions.itemSpacing sits between the two chips.
            SpacerKt.a(SizeKt.s(companion, AsanaTheme.dimensions.itemSpacing), composer)

            // Passenger chip, highlighted while selected
            val passengerModifier = PaddingKt.f(companion, noPadding)
            composer.e(-1421074494)
            // The passenger chip uses the same rule with "passenger_chips". Because type holds one
            // value, at most one of the two chips is highlighted at a time.
            val passengerBorderColor = if (chips?.type == "passenger_chips") Color.h
                    else MaterialTheme.colorScheme.getLightGrey()
            composer.H()
            val passengerBorder = AssistChipDefaults.a(passengerBorderColor, 0L, composer, 6)
            composer.e(-1421074215)
            val passengerContainerColor = if (chips?.type == "passenger_chips")
                    MaterialTheme.colorScheme.getNavy() else transparent
            composer.H()
            val passengerColors = AssistChipDefaults.b(passengerContainerColor, composer, 254)
            composer.e(1157296644)
            val passengerChanged = composer.J(onPassengerChipSelected)
            var passengerClick = composer.f()
            // The passenger click lambda is rebuilt or reused under the same conditions as the
            // vehicle one, keyed on onPassengerChipSelected.
            if (passengerChanged || passengerClick === empty) {
                passengerClick = HomeScreenSearchBoxPassengerChipClickLambda(onPassengerChipSelected)
                composer.D(passengerClick)
            }
            composer.H()
            val passengerOnClick = passengerClick as () -> Unit
            val passengerLabel = ComposableLambdaKt.b(composer, -795097612,
                    HomeScreenSearchBoxPassengerChipLabelLambda(chips))
            val passengerIcon = ComposableLambdaKt.b(composer, 1733938168,
                    HomeScreenSearchBoxPassengerChipIconLambda(chips))
            ChipKt.a(passengerOnClick, passengerLabel, passengerModifier, false, null, passengerIcon, null, passengerColors, null, passengerBorder, null, composer,
                    197040, 0, 1368)
            // These eight closing calls match the eight composer.e calls still open from the
            // column, the title row and the chip row. Keep the counts equal if the nesting
            // changes.
            composer.H()
            composer.I()
            composer.H()
            composer.H()
            composer.H()
            composer.I()
            composer.H()
            composer.H()

            // Search button with a gradient background
            val buttonModifier = ClipKt.a(companion, RoundedCornerShapeKt.a(cornerRadius))
            // The background brush is built from a list holding navy first and bright blue second,
            // and it is applied after clipping to the rounded shape.
            val gradientStart = MaterialTheme.colorScheme.getNavy()
            val gradientEnd = MaterialTheme.colorScheme.getBrightBlue()
            val buttonBackground = SizeKt.e(SizeKt.f(BackgroundKt.a(buttonModifier,
                    Brush.Companion.a(listOf(Color(gradientStart), Color(gradientEnd)))), 52f))
            val buttonShape = RoundedCornerShapeKt.a(cornerRadius)
            // Pressing the button calls onSearchClick, and its content comes from
            // searchButtonContent, so it uses no field of this class. For example, fromIndex =
            // 0x10 gives 0x10 shr 3 = 0x2, and 0x2 and 0xe = 0x2, so the flag passed is
            // 0x30000002.
            ButtonKt.a(onSearchClick, buttonBackground, false, buttonShape, ButtonDefaults.a(Color.h, composer, 14), null, null, null, null,
                    `ComposableSingletons$HomeScreenKt`.searchButtonContent, composer, ((fromIndex shr 3) and 0xe) or 0x30000000, 484)
            androidx.compose.foundation.text2.input.internal.a_2.w(composer)
        }
    }
}
