/*
 * Draws the body of a description box by driving the Compose composer directly. It opens a padded
 * column layout node and nests inside it a row holding an icon, a spacer and a fixed label. Below
 * the row it adds a spacer and the description text. The row and column reuse the same node
 * constructor and node setters. Every group and node opened is closed again in reverse order,
 * first for the row and then for the column, so the group structure stays balanced on each
 * recomposition.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.j
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.s
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getNearBlack

/**
 * Captures the description string so this body can be passed where content taking a column scope,
 * a composer and a changed-flags int is expected.
 */
class DescriptionBoxContent(
    private val description: String
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips the whole body only when the changed bits masked by 0x51 equal 16 and the composer
        // allows skipping. For example, changed = 0x10 gives 0x10 and 0x51 = 16, so it skips.
        // Changed = 0x11 gives 0x11, which is not 16, so the body runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Card padding is applied on both the horizontal and vertical axes of the column.
            val columnModifier = Modifier
                .padding(AsanaTheme.dimensions.cardPadding, AsanaTheme.dimensions.cardPadding)
                .e()
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start

            // Column: open the layout node
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val columnMaterializer = modifierMaterializerOf(columnModifier)
            // Creating or reusing a layout node needs a real applier, so any other applier fails
            // before a node is touched.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created. On later compositions the node
            // already in that slot is reused and only updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written on insert, and afterwards only when the remembered
            // hash differs. This avoids reapplying an unchanged value on every recomposition.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setCompositeKeyHash)
            }
            // The column's modifier chain is applied to the node before any child is composed into
            // it.
            columnMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            val verticalAlignment = Alignment.CenterVertically
            val horizontalArrangement = Arrangement.Start

            // Row: open the layout node
            composer.startReplaceableGroup(693286680)
            val rowPolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap
            // The row gets a bare Modifier, so it has no padding of its own beyond the column's.
            val rowMaterializer = modifierMaterializerOf(Modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, setCompositeKeyHash)
            }
            rowMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // The icon is loaded by resource id through the composer, and the content description
            // gives accessibility services a text for it.
            val iconRes = painterResource(2131165337, composer)
            val contentDesc = "Description Icon"
            val iconModifier = Modifier.o(20.dp)
            val iconTint = MaterialTheme.colorScheme.getNearBlack()

            Icon(iconRes, contentDesc, iconModifier, iconTint, composer, 0x1B8, 0)

            Spacer(Modifier.s(AsanaTheme.dimensions.iconSpacing), composer)

            val labelSize = AsanaTheme.fontSizes.titleSize
            val weight = FontWeight.r
            val family = fontFamily
            val labelText = "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0633\u0641\u0631"
            val labelColor = MaterialTheme.colorScheme.getNearBlack()

            // The label text is fixed and does not depend on the description.
            Text(
                text = labelText,
                modifier = null,
                color = labelColor,
                fontSize = labelSize,
                fontStyle = null,
                fontWeight = weight,
                fontFamily = family,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 196614,
                changed1 = 0,
                defaults = 130962
            )

            // Row: close the layout node
            composer.endReplaceableGroup()
            // The node ends after its content group and before the two groups opened around it,
            // mirroring the open order in reverse.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Separates the row from the description text, using the item spacing dimension.
            Spacer(Modifier.f(AsanaTheme.dimensions.itemSpacing), composer)

            val contentModifier = Modifier.j(AsanaTheme.dimensions.itemSpacing, 0f, 0f, 0f, 14)
            var displayText = description
            // Only a zero-length description is replaced. A whitespace-only string such as "  " is
            // drawn as it is.
            if (displayText.length == 0) {
                displayText = "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a\u06cc \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a."
            }
            // The description uses the same near-black as the label, but at 80% opacity.
            val textColor = MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.8f)
            val textSize = AsanaTheme.fontSizes.body

            // Reuses the label's font weight and family, with the body font size.
            Text(
                text = displayText,
                modifier = contentModifier,
                color = textColor,
                fontSize = textSize,
                fontStyle = null,
                fontWeight = weight,
                fontFamily = family,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 196608,
                changed1 = 0,
                defaults = 130960
            )

            // Column: close the layout node
            composer.endReplaceableGroup()
            // Closes the column the same way the row was closed, ending its content group, node
            // and two outer groups.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
