/*
 * Renders one details-card row: a car icon, a fixed Persian title and the driver label passed in,
 * all tinted near-black. The class is the column-scoped content lambda, and invoke either emits
 * the row or skips past its group. Emitting follows a fixed order: open the groups, create or
 * reuse the layout node, write its policy, locals and key hash, run the modifier materializer,
 * emit the children, then close everything in reverse.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack

/**
 * changed holds the caller's flags and is read only to build the label text's flags; label is the
 * text placed in the widest slot.
 */
class DriverNameBox1(
    private val changed: Int,
    private val label: String
) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Content is emitted unless the masked flags equal 0x0010 and the composer is skipping; in
        // that case skipToGroupEnd keeps the row as last composed.
        if ((changed and 0x0051) != 0x0010 || !composer.skipping) {
            val modifier = Modifier
                .padding(
                    horizontal = AsanaTheme.dimensions.cardPadding,
                    vertical = AsanaTheme.dimensions.cardPadding
                )
            val verticalAlignment = Alignment.Companion.k
            val horizontalArrangement = Arrangement.a
            val label = this.label

            // Row layout: measure policy, node creation and content group
            composer.startReplaceableGroup(693286680)
            val measurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = LayoutKt.c(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a node is built from the constructor; on recomposition useNode
            // reuses the node already in that slot, so the updates below apply to it.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is kept in a remembered slot and written to the node only on insert or
            // when it differs, so an unchanged hash costs no node update.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, setCompositeKeyHash)
            }
            // Runs the materializer built from the padding modifier after the node's policy and
            // locals are set and before the child group opens.
            materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            val rowScope = RowScopeInstance
            val iconModifier = SizeKt.o(Modifier, 20f)
            IconKt.a(
                PainterResources_androidKt.a(R.drawable.car_icon, composer),
                "Driver Icon",
                iconModifier,
                MaterialTheme.colorScheme.getNearBlack(),
                composer,
                440,
                0
            )
            SpacerKt.a(SizeKt.s(Modifier, AsanaTheme.dimensions.iconSpacing), composer)
            // With fill set, the title and label split the width left after the icon and spacer 2
            // to 6; with 400 units left, the title gets 100 and the label 300.
            val titleModifier = with(rowScope) { Modifier.weight(2.0f, true) }
            val titleSize = AsanaTheme.fontSizes.titleSize
            val fontWeight = FontWeight.r
            val family = fontFamily
            TextKt.b(
                "راننده سفر",
                titleModifier,
                MaterialTheme.colorScheme.getNearBlack(),
                titleSize,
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
                130960
            )

            /**
             * The RowScope.weight modifier allows you to specify how much space
             * this Text should take relative to others.
             */
            val labelModifier = PaddingKt.j(
                with(rowScope) { Modifier.weight(6.0f, true) },
                AsanaTheme.dimensions.textSpacing,
                0.0f,
                0.0f,
                0.0f,
                14
            )
            val bodySize = AsanaTheme.fontSizes.body
            // Reuses the title's weight and family; the flags come from the constructor's changed,
            // not invoke's parameter: for 0x70, (0x70 shr 3) and 0xe is 0xe, and or 0x30000 gives
            // 0x3000e.
            TextKt.b(
                label,
                labelModifier,
                MaterialTheme.colorScheme.getNearBlack(),
                bodySize,
                null,
                fontWeight,
                family,
                0L,
                null,
                TextAlign(6),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                ((this.changed shr 3) and 0xe) or 0x30000,
                0,
                130448
            )

            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
